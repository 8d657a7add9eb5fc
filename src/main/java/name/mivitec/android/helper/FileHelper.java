/*
 * File utilities: recursive delete, search by extension, creating and copying folders, and listing
 * ".h" names. Two operations go to the platform. Symbolic links use a native method from the
 * library loaded when the class initializes. Permission changes use android.os.FileUtils, found by
 * reflection. initSetPermissions must run before setPermissions, because it fills the static
 * Method that setPermissions invokes. copyDirectory walks the tree itself and passes each plain
 * file to copyFile.
 */
package name.mivitec.android.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class FileHelper {
      
    static {
    	// Loading the library in the static initializer makes createSymLink callable once the
    	// class is used. If the library can't be loaded, class initialization fails.
    	System.loadLibrary("FileHelper");
    }
    
    /**
     * With includeThis false a directory is emptied but kept. For a plain file the flag is ignored
     * and the file is deleted. Children always get true, so nested folders go as well. The results
     * of delete are not checked.
     */
    public void deleteRecursively(File fileOrDirectory, boolean includeThis) 
    {
    	if ((fileOrDirectory == null) || ! fileOrDirectory.exists()) return;
    	
        if (fileOrDirectory.isDirectory() ) 
        {
            File[] children = fileOrDirectory.listFiles();
            // null for a folder that can't be read: its children stay
            if (children != null) for (File child : children) 
                deleteRecursively(child, true);
            
            if (includeThis) 
            	fileOrDirectory.delete();
        } else
        	fileOrDirectory.delete();
    }
    
    public static ArrayList<File> findFilesByPath(String path, String ext, boolean deep) {
    	return findFiles(new File(path), ext, deep);
    }
        
    /**
     * Matches come in listing order, and a subfolder's matches follow the subfolder's own entry.
     * Names starting with "." are skipped together with everything under them. A folder whose name
     * ends with the extension is added too. For ext "txt", "a.txt" matches, but "txt" and "a.TXT"
     * do not. A folder that can't be listed gives an empty list.
     */
    public static ArrayList<File> findFiles(File dir, String ext, boolean deep) 
    {
    	ArrayList<File> result = new ArrayList<File>();
    	
    	if (dir.listFiles() != null) 
    	{
	        for (File f : dir.listFiles()) 
	        {
	        	if (f.getName().startsWith(".")) continue;
	        	
	        	if (f.getName().endsWith("." + ext)) 
	        		result.add(f);
	        	
	        	if (deep && f.isDirectory()) 
	        		result.addAll(findFiles(f, ext, true));
	        }
    	}
    	
    	return result;
    }
    
    public static boolean ensureDirectory(File dir) {
    	// mkdir creates only the last level. It returns false when the parent is missing or a
    	// plain file already has that name.
    	if (dir.isDirectory()) return true;
    	return dir.mkdir();
    }
    
    public static String[] listHeaderFiles(String dirPath) throws IOException {
    	FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".h");
			}   		
    	};
    	    	
    	// list returns null when the path is not a readable directory, and that becomes an
    	// IOException. An empty array therefore means a directory with no ".h" names.
    	String[] result = new File(dirPath).list(filter);
    	if (result == null) throw new IOException();
    	
    	return result;
    }
    
    public static boolean makeSymLink(File dir, String symLinkName, String fileName) throws IOException {
		// symLinkName, resolved in dir, is the link to create, and fileName, resolved in dir, is
		// what it points to; both are passed as absolute paths. The method returns true only when
		// the native call returns 0.
		String targetFileName = new File(dir, symLinkName).getAbsolutePath();
		String sourceFileName = new File(dir, fileName).getAbsolutePath();
		
		return createSymLink(targetFileName, sourceFileName) == 0;
    }
    
    public static native int createSymLink(String targetFileName, String sourceFileName);
    
    // setPermissions method initialization
    private static Class fileUtilsClass;
    private static Method setPermissionsMethod;
    
    public	static void initSetPermissions() throws ClassNotFoundException, NoSuchMethodException {
    	// On platforms without this hidden class or method, this throws ClassNotFoundException or
    	// NoSuchMethodException.
    	fileUtilsClass = Class.forName("android.os.FileUtils");
    	setPermissionsMethod = fileUtilsClass.getMethod("setPermissions", String.class, int.class, int.class, int.class);
	}
	
    // set permissions
	public static int setPermissions(final File source, final int mode) throws Exception {
		// The call is static, so the receiver is null, and the last two arguments are -1. mode is
		// passed as given, for example 0755 octal. The int result comes back boxed and is unboxed
		// here. If initSetPermissions has not run, setPermissionsMethod is null and this throws
		// NullPointerException.
		return (Integer) setPermissionsMethod.invoke(null, source.getAbsolutePath(), mode, -1, -1);
	}
		
	// copy file
	private static void copyFile(final File src, final File dst) throws IOException {
		FileInputStream in = null;
		FileOutputStream out = null;
		
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);
			
			// The copy runs in 1024-byte chunks and stops when read returns -1 at the end. dst is
			// created or truncated by FileOutputStream.
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
		} finally {
			// Runs even when the copy fails; output closes before input, which closes when that fails too.
			try {
				if (out != null) out.close();
			} finally {
				if (in != null) in.close();
			}
		}
	}

	// copy directory
	public static void copyDirectory(final File src, final File dst) throws Exception {
		
		// A missing src does nothing. dst is created one level deep with mkdir. Files in dst with
		// the same names are overwritten, and other files there are left alone.
		if (src.exists()) {
			
			if (!dst.exists()) dst.mkdir();
			
			String[] names = src.list();
			// a plain file or a folder that can't be read
			if (names == null) throw new IOException("Can't list " + src);
			for (String name: names) {
				File srcEntry = new File(src, name);
				File dstEntry = new File(dst, name);
				
				if (srcEntry.isDirectory()) copyDirectory(srcEntry, dstEntry);
				else copyFile(srcEntry, dstEntry);
			}
		}
		
	}
    
}
