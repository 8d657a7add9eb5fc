package processing.app;

/**
 * avrdude asked for a second run (exit code 156).
 */
public class NeedContinueException extends RunnerException {
}
