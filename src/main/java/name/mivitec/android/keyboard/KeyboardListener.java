package name.mivitec.android.keyboard;

/**
 * Receives keyboard output from KeyboardView, through touch handling and Handler callbacks.
 */
public interface KeyboardListener {
    /**
     * Type a character which is on a key
     * @param character character to be typed
     */
    void typeChar(char character);

    /**
     * Clear last typed character if any
     */
    void backspace();

    /**
     * Type space
     */
    void typeSpace();

    /**
     * Type enter
     */
    void typeEnter();
}
