/*
 * Passes each line to every listener in the order given. The varargs array is kept as passed, and
 * an exception from one listener stops the rest.
 */
package name.mivitec.android.helper.stream;

public class CompositeListener implements LineListener {
	
	private LineListener[] listeners;
	
	public CompositeListener(LineListener... listeners) {
		this.listeners = listeners;
	}
	
	@Override
	public void onLine(String line) {
		for (LineListener l : listeners) {
			l.onLine(line);
		}
	}
	
}
