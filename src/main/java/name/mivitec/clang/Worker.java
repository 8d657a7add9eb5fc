/*
 * Runs one abstract job on its own thread. Cancellation is cooperative: cancel only raises a flag
 * that doWork must poll itself, and run passes that flag to the callback once doWork ends.
 */
package name.mivitec.clang;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A thread that runs doWork once and then reports to its callback, also when doWork throws.
 */
public abstract class Worker extends Thread {

	public interface Callback {
		void onFinished(Worker worker, boolean isCancelled);
	}

	protected final AtomicBoolean cancelled = new AtomicBoolean(false);

	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * Does not interrupt the thread, so a doWork that never reads cancelled runs to its end.
	 */
	public void cancel() {
		cancelled.set(true);
	}

	protected abstract void doWork();

	@Override
	public void run() {
		try {
			doWork();
		} finally {
			if (callback != null) {
				callback.onFinished(this, cancelled.get());
			}
		}
	}
}
