package name.mivitec.clang;

/**
 * Exact text to be analyzed by Clang.
 */
public interface SourceFile {
	/**
	 * Name under which getProgram() is analyzed.
	 */
	String getFileName();
	
	String getProgram();
	
	boolean isPrimary();
	
	/**
	 * Receives each source file reported to the listener.
	 */
	public interface SourceFileListener {
		void onSourceFile(SourceFile sourceFile);
	}
}
