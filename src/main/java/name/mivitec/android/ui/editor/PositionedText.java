package name.mivitec.android.ui.editor;

/** Text with property 'position' which indicates the beginning of the text position */

public class PositionedText {

    private int position;
    private String text;

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    /**
     * position is the start offset of text. Neither value is checked.
     */
    public PositionedText(int position, String text) {
        this.position = position;
        this.text = text;
    }

}
