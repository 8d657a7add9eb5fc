/*
 * Carries an uploader failure's message. The cause constructor copies the cause's message, and
 * hideStackTrace empties the trace so a printed trace shows the message with no frames.
 */
package processing.app;

/**
 * An uploader run that failed, with the message shown to the user.
 */
public class RunnerException extends Exception {

    public RunnerException() {
    }

    public RunnerException(String message) {
        super(message);
    }

    public RunnerException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    /**
     * The message alone tells the user what went wrong.
     */
    public void hideStackTrace() {
        setStackTrace(new StackTraceElement[0]);
    }
}
