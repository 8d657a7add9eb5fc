package name.mivitec.fs;

/**
 * Открытый файл
 */
public interface FileHandle {
    void close() throws FileSystemException;
    /**
     * Returns the content as one String, so the whole file is held in memory.
     */
    String read() throws FileSystemException;
    void write(String content) throws FileSystemException;
    FileEntry getEntry() throws FileSystemException;
}
