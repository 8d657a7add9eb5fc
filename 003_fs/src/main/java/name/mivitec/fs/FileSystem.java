package name.mivitec.fs;

import java.util.List;

/**
 * Файловая система
 */
public interface FileSystem {

    List<FileEntry> list(String path) throws FileSystemException;

    boolean exists(String path) throws FileSystemException;

    /**
     * Unlike the other methods, these two declare no FileSystemException, so they cannot report
     * storage failures.
     */
    String getParent(String path);

    String combinePath(String path, String name);

    boolean fileExists(String path) throws FileSystemException;

    boolean isDirectory(String path) throws FileSystemException;

    /**
     * The returned handle has to be closed with FileHandle.close().
     */
    FileHandle open(String path) throws FileSystemException;

    FileHandle create(String path) throws FileSystemException;

    void createDirectory(String path) throws FileSystemException;

    void delete(String path) throws FileSystemException;

    void move(String source, String destination) throws FileSystemException;

    FileEntry getEntry(String path) throws FileSystemException;
}
