/*
 * SketchCompiler.compile wraps this callback so that every call is posted to the main looper in
 * the order it was made.
 */
package name.mivitec.android.arduinodroid.compile;

/**
 * Reports of a compilation, called on the main thread.
 */
public interface CompileCallback {

	void onBusy();

	void onStart();

	void onProgress(int value);

	void onOutput(String output);

	void onForcedOutput(String output);

	void onFinished(String sketchSrcHex);

	void onError(CompileException ex);
}
