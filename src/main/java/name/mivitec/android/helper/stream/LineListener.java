/*
 * Receives one text piece per call, from LineReader or ListenerOutputStream.
 */
package name.mivitec.android.helper.stream;

public interface LineListener
{
	public void onLine(String line);
}
