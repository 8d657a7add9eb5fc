/*
 * File-system factory decorator: isInit and deinit pass straight to the wrapped factory, while
 * build wraps each file system the inner factory builds in a ConfigDescriptorMsgOrBuilder.
 */
package name.mivitec.fs;

public class CacheWrapperFactory implements IFileSystemFactory {

    public IFileSystemFactory fileSystemFactory;

    public CacheWrapperFactory(IFileSystemFactory fileSystemFactory) {
        this.fileSystemFactory = fileSystemFactory;
    }

    @Override
    public boolean isInit() throws FileSystemException {
        return fileSystemFactory.isInit();
    }

    @Override
    public void deinit() throws FileSystemException {
        fileSystemFactory.deinit();
    }

    @Override
    public IFileSystem build() throws FileSystemException {
        return new ConfigDescriptorMsgOrBuilder(fileSystemFactory.build());
    }
}
