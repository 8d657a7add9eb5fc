/*
 * Unpacks a zip stream into a folder and reports the bytes written so far after each file. It can
 * also mark files executable through FileHelper.setPermissions. Every entry path goes through
 * ensureInside before anything is written. Entries whose name contains ".create_symlink" are set
 * aside until all entries are extracted. Each is then read as two lines, link name and target, and
 * becomes a link through FileHelper.makeSymLink. When no total size is passed, the whole stream is
 * buffered in memory, and getUncompressedSize reads that copy to get the total.
 */
package name.mivitec.android.helper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

	public static interface ProgressListener {
		void onProgress(int processed, int total);
	}
	
	private FileHelper fileHelper = new FileHelper();
	
	public long getUncompressedSize(InputStream in) throws IOException {
	
		ZipInputStream zipIn = null;
		long size = 0;
		
		try {
			zipIn = new ZipInputStream(in);
			ZipEntry zipEntry = null;		
			while ((zipEntry = zipIn.getNextEntry()) != null) {
				long entrySize = zipEntry.getSize();
				// getSize returns -1 when the entry header carries no size, and that counts as 0.
				// Any other negative value has 4294967295 added to it.
				if (entrySize < -1) entrySize += 4294967295L;
				else if (entrySize == -1) entrySize = 0;
				size += entrySize;
			};
			zipIn.closeEntry();
	
		}
		finally {
			// Closing zipIn closes in as well, so the stream can't be read again after the size
			// pass.
			if (zipIn != null) zipIn.close();
		}
		
		return size;
	}
	
	private byte[] buffer = new byte[10240];
			
	/**
	 * clean empties toDir but keeps the folder itself. When pTotalSize is given, in is read only
	 * once, directly. The shared buffer field means one instance should not extract two streams at
	 * once.
	 */
	public void extract(InputStream in, File toDir, boolean clean, boolean makeExecutable, ProgressListener progressListener, Integer pTotalSize) throws Exception {
		
		if (makeExecutable) FileHelper.initSetPermissions();
			        
		if (clean) fileHelper.deleteRecursively(toDir, false);
		
		ZipInputStream zipIn = null;

		// The size pass reads its stream to the end and closes it, so it reads a copy of the data.
		byte[] data = null;
		if (pTotalSize == null) {
			ByteArrayOutputStream copy = new ByteArrayOutputStream();
			for (int read; (read = in.read(buffer)) != -1; ) copy.write(buffer, 0, read);
			data = copy.toByteArray();
			in = new ByteArrayInputStream(data);
		}

		zipIn = new ZipInputStream(in);
		ZipEntry zipEntry = null;	
		
		int processed = 0;
		int totalSize = pTotalSize != null ? pTotalSize : (int) getUncompressedSize(new ByteArrayInputStream(data));
		
		List<File> symLinks = new ArrayList<File>();
		
		while ((zipEntry = zipIn.getNextEntry()) != null) { 		
			
	        ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        
			String entryName = zipEntry.getName();
			File targetFile = new File(toDir, entryName);
			// The check runs before mkdir or any write. An entry such as "../x" throws IOException
			// and ends the extraction, and entries already written stay in place.
			ensureInside(toDir, targetFile);
			if (zipEntry.isDirectory()) {
				targetFile.mkdir();
			}
			else {
				File toParentDir = targetFile.getParentFile();
				// A zip may have no directory entries, so parent folders are created here for each
				// file.
				toParentDir.mkdirs();					
				
				if (targetFile.exists()) targetFile.delete();
				FileOutputStream out = new FileOutputStream(targetFile);
		        int read = 0;
		        
		        while((read = zipIn.read(buffer)) != -1) {
		            bos.write(buffer, 0, read);
		            out.write(bos.toByteArray());
		            bos.reset();
		            
		            // processed counts uncompressed bytes written. When every entry's size is
		            // known, the last progress call gets processed equal to totalSize.
		            processed += read; 
		        }
		        
		        out.close();
		        
		        zipIn.closeEntry();
		        
		        // Link description files are written to disk like the others so they can be read
		        // after the loop, and they skip the chmod.
		        if (entryName.contains(".create_symlink")) { 
		        	symLinks.add(targetFile);
		        }
		        else {
			        if (makeExecutable && !targetFile.isDirectory()) {
						FileHelper.setPermissions(targetFile, 0755);
			        }
		        }
		        
		        // The listener is called once per file entry and never for directory entries.
		        if (progressListener != null) progressListener.onProgress(processed, totalSize);
			}
		}
		
		// create sym-links
		for (File f : symLinks) {
			// The first line is the link name and the second is the target, both relative to the
			// description file's own folder.
			BufferedReader fReader = new BufferedReader(new FileReader(f));
			String linkName = fReader.readLine();
			String targetName = fReader.readLine();
			fReader.close();
			
			// Both names are checked, so neither the link nor its target may resolve outside
			// toDir.
			ensureInside(toDir, new File(f.getParentFile(), linkName));
			ensureInside(toDir, new File(f.getParentFile(), targetName));
									
			FileHelper.makeSymLink(f.getParentFile(), linkName, targetName);
			// makeSymLink's result is not checked, so the description file is deleted whether or
			// not the link was made.
			f.delete();
		}
		
		 zipIn.close();
	}
	
	/**
	 * Canonical paths resolve ".." and existing links. A separator is appended to both sides so
	 * that a sibling with a shared prefix fails. For example, base "/data/out/" rejects
	 * "/data/outside", which becomes "/data/outside/", but accepts toDir itself as "/data/out/".
	 */
	private static void ensureInside(File baseDir, File target) throws IOException {
		String base = new File(baseDir, ".").getCanonicalPath();
		if (!base.endsWith(File.separator)) base += File.separator;
		String path = target.getCanonicalPath();
		if (!(path + File.separator).startsWith(base))
			throw new IOException("Zip entry is outside of the target dir: " + target);
	}
	
}
