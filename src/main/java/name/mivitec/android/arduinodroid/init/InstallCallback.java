/*
 * Mirrors InstallService's result codes, from the start through messages and percent progress to
 * an error or a finish.
 */
package name.mivitec.android.arduinodroid.init;

/**
 * What InstallResultReceiver hands the install service's reports to.
 */
public interface InstallCallback {

	void onStart();

	void onMessage(String message);

	void onProgress(int value);

	void onError(Throwable error);

	void onFinished();
}
