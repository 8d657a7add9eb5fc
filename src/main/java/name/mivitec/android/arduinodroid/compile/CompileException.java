/*
 * Wraps a build failure; SketchCompiler puts a tool's exit message here and the tool's full output
 * in the cause.
 */
package name.mivitec.android.arduinodroid.compile;

/**
 * A failed compilation; the cause carries the message shown to the user (the compiler's output).
 */
public class CompileException extends Exception {

	public CompileException(String message, Throwable cause) {
		super(message, cause);
	}
}
