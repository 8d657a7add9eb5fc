package name.mivitec.fs;

import java.io.Serializable;

/**
 * Фабрика файловых систем
 */
public interface IFileSystemFactory extends Serializable {

    /**
     * Even this status check can fail with FileSystemException, so callers must handle it.
     */
    boolean isInit() throws FileSystemException;

    /**
     * Создает и возвращает объект FileSystem
     */
    FileSystem build() throws FileSystemException;

    /**
     * Возвращает начальный путь
     */
    String getStartPath(String path);
}
