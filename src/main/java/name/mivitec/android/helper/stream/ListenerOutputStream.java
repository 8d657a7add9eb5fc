package name.mivitec.android.helper.stream;

import java.io.OutputStream;

/**
 * Every write reaches the listener, one onLine call per chunk or byte rather than per line.
 * close and flush do nothing.
 */
public class ListenerOutputStream extends OutputStream {

	LineListener listener;
	
	public ListenerOutputStream(LineListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void close() {}
	
	@Override
	public void flush() {}
	
	@Override
	public void write(byte[] bb) {
		write(bb, 0, bb.length);
	}

	@Override
	public void write(byte[] bb, int off, int len) {
		listener.onLine(new String(bb, off, len));
	}
	
	@Override
	public void write(int b) {
		listener.onLine(String.valueOf((char) b));
	}

}
