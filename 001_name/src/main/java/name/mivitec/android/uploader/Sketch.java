package name.mivitec.android.uploader;

/**
 * Holds a sketch path and its bytes; Programmer.upload sends getData().
 */
public class Sketch {
    private String path;
    private byte[] data;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getData() {
        return data;
    }

    public Sketch(String sketchPath) {
        setPath(sketchPath);
    }
}
