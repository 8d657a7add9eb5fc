/*
 * Implements FileHandle on a local java.io.File. read and write each open a new stream and close
 * it before returning. openInputStream and openOutputStream hand out raw streams that the caller
 * must close. close closes and then empties the reader and writer lists.
 */
package name.mivitec.fs;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class JavaFileHandle implements FileHandle {	
	private File file;
	private List<FileInputStream> readers = new ArrayList<FileInputStream>();
	private List<FileOutputStream> writers = new ArrayList<FileOutputStream>();
	
	public JavaFileHandle(File file) {
		this.file = file;
	}

	@Override
	public void close() throws FileSystemException {
		try {
			// Readers are closed before writers, and an IOException from either is wrapped in
			// FileSystemException.
			closeReaders();
			closeWriters();
		} catch (IOException e) {
			throw new FileSystemException(e);
		}
	}
	
	/**
	 * The list is cleared only after every item has closed. An IOException from one item stops the
	 * loop and leaves the list unchanged.
	 */
	private void closeAll(List<? extends Closeable> items) throws IOException {
		for (Closeable item : items) {
			item.close();
		}
		items.clear();
	}
	
	private void closeWriters() throws IOException {
		closeAll(writers);
	}
	
	private void closeReaders() throws IOException {
		closeAll(readers);
	}	
	
	public InputStream openInputStream() throws FileSystemException {
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new FileSystemException(e);
		}
	}
	
	public OutputStream openOutputStream() throws FileSystemException {
		try {
			// FileOutputStream truncates an existing file, or creates a missing one.
			return new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			throw new FileSystemException(e);
		}
	}

	@Override
	public String read() throws FileSystemException {
		InputStream in = openInputStream();
		try {
			return StreamReader.readStream(in, 10240);
		} catch (IOException e) {
			throw new FileSystemException(e);
		} finally {
			// Runs whether reading succeeds or fails. A close error is dropped so that it cannot
			// replace the read result or exception.
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
	
	@Override
	public void write(String text) throws FileSystemException {
		OutputStream out = openOutputStream();		
		try {
			// getBytes uses the platform default charset. The text replaces the whole file because
			// the stream was opened without append.
			out.write(text.getBytes());
			out.close();
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException closeFailure) {
			}
			throw new FileSystemException(e);
		}
	}

	@Override
	public FileEntry getEntry() {
		return new JavaFileEntry(file);
	}
}
