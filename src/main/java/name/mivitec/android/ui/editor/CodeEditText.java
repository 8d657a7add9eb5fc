/*
 * An EditText that colours its text with ForegroundColorSpans taken from a Highlighter and a
 * Theme, colouring it again after every edit. Left of the text it draws a gutter line and line
 * numbers, in space made by widening the left padding beyond the layout's own padding, which
 * textPadding keeps. One BackgroundColorSpan marks a block, and selection changes go to the
 * CursorListener.
 */
package name.mivitec.android.ui.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import name.mivitec.android.ui.R;

/**
 * Code editor: colours the text through its Highlighter and Theme, draws a gutter with line numbers,
 * marks a block, and tells its CursorListener where the caret is.
 */
public class CodeEditText extends EditText {

	private static Logger logger = LoggerFactory.getLogger("CodeEditText");

	public interface CursorListener {
		void onCursorChanged(int startOffset, int endOffset);
	}

	public interface SizeListener {
		void onSizeChanged();
	}

	SizeListener sizeListener;
	private CursorListener cursorListener;
	private Highlighter highlighter;
	/**
	 * Starts as DefaultTheme so colours exist before any setTheme call.
	 */
	private Theme theme = new DefaultTheme();

	private boolean drawLineNumbers;
	private boolean drawGutter;
	private boolean drawWrappedLineNumbers;
	private boolean highlightText;
	private int gutterWidth;
	private int gutterPadding;

	private final Paint gutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BackgroundColorSpan blockSpan;
	/**
	 * The layout's left padding before gutter space is added; applyGutter adds to it rather than
	 * to the current padding, so repeated calls don't keep widening it.
	 */
	private int textPadding;

	public CodeEditText(Context context) {
		this(context, null);
	}

	public CodeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CodeEditor XML attributes; missing ones default to numbers, gutter and highlighting on,
		// wrapped numbers off and zero widths.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CodeEditor);
		try {
			drawLineNumbers = array.getBoolean(R.styleable.CodeEditor_drawLineNumbers, true);
			drawGutter = array.getBoolean(R.styleable.CodeEditor_drawGutter, true);
			drawWrappedLineNumbers = array.getBoolean(R.styleable.CodeEditor_drawWrappedLineNumbers, false);
			highlightText = array.getBoolean(R.styleable.CodeEditor_highlightText, true);
			gutterWidth = array.getDimensionPixelSize(R.styleable.CodeEditor_gutterWidth, 0);
			gutterPadding = array.getDimensionPixelSize(R.styleable.CodeEditor_gutterPadding, 0);
		} finally {
			array.recycle();
		}
		textPadding = getPaddingLeft();
		gutterPaint.setTypeface(getTypeface());
		gutterPaint.setTextAlign(Paint.Align.RIGHT);
		applyGutter();
		applyTheme();
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so each keystroke tokenizes the whole text again.
				highlight();
			}
		});
	}

	public void setCursorListener(CursorListener cursorListener) {
		this.cursorListener = cursorListener;
	}

	public void setHighlighter(Highlighter highlighter) {
		this.highlighter = highlighter;
		highlight();
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
		// applyTheme sets background and text colours, and highlight then recolours the tokens
		// with the new theme.
		applyTheme();
		highlight();
	}

	public void setDrawLineNumbers(boolean drawLineNumbers) {
		this.drawLineNumbers = drawLineNumbers;
		invalidate();
	}

	public void setDrawGutter(boolean drawGutter) {
		this.drawGutter = drawGutter;
		applyGutter();
	}

	private void applyGutter() {
		// Gutter space is reserved if either the line or the numbers are drawn; e.g. padding 8,
		// gutterWidth 40 and gutterPadding 10 give a left padding of 58.
		setPadding(textPadding + (drawGutter || drawLineNumbers ? gutterWidth + gutterPadding : 0), getPaddingTop(),
				getPaddingRight(), getPaddingBottom());
		invalidate();
	}

	private void applyTheme() {
		setBackgroundColor(theme.getBackgroundColor());
		setTextColor(theme.getTextColor());
		invalidate();
	}

	public int getCursorOffset() {
		return getSelectionStart();
	}

	/** Colours the text with the tokens the Highlighter gives for it. */
	public void highlight() {
		if (highlighter != null && highlightText) {
			highlight(highlighter.tokenize(getText()));
		}
	}

	/** Replaces the colours of the text with the given tokens' colours. */
	public void highlight(List<HighlightToken> tokens) {
		Spannable text = getText();
		// Only foreground spans are cleared, so the block's background span survives recolouring.
		for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
			text.removeSpan(span);
		}
		for (HighlightToken token : tokens) {
			// Empty, reversed or out-of-range tokens are skipped instead of letting setSpan throw.
			if (token.getStart() >= 0 && token.getStart() < token.getEnd() && token.getEnd() <= text.length()) {
				text.setSpan(new ForegroundColorSpan(highlighter.getTokenColor(token, theme, getText())), token.getStart(),
						token.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public boolean hasBlockHighlight() {
		return blockSpan != null;
	}

	public void clearBlockHighlight() {
		if (blockSpan != null) {
			getText().removeSpan(blockSpan);
			blockSpan = null;
		}
	}

	/** Marks the text from start to end, both given as offsets; a null or outside bound marks nothing. */
	public void highlightBlock(Integer start, Integer end) {
		// Clearing first keeps at most one block span in the text.
		clearBlockHighlight();
		if (start != null && end != null && start >= 0 && start < end && end <= getText().length()) {
			// The mask keeps the gutter line colour's RGB and cuts its alpha to at most 0x60, e.g.
			// 0xFF808080 becomes 0x60808080.
			blockSpan = new BackgroundColorSpan(theme.getGutterLineColor() & 0x60ffffff);
			getText().setSpan(blockSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		if (cursorListener != null) {
			cursorListener.onCursorChanged(selStart, selEnd);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Invalidation is posted rather than done at once, so it runs after the current layout
		// pass.
		post(new InvalidateTask(this));
	}

	void log(String message) {
		logger.debug(message);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Layout layout = getLayout();
		if (layout == null) {
			return;
		}
		// Adding getScrollX keeps the gutter in place on screen when the text scrolls sideways.
		int left = getScrollX() + textPadding;
		if (drawGutter) {
			gutterPaint.setColor(theme.getGutterLineColor());
			float x = left + gutterWidth + gutterPadding / 2f;
			canvas.drawLine(x, getScrollY(), x, getScrollY() + getHeight(), gutterPaint);
		}
		if (drawLineNumbers) {
			gutterPaint.setColor(theme.getGutterTextColor());
			gutterPaint.setTextSize(getTextSize() * 0.85f);
			CharSequence text = getText();
			int number = 1;
			for (int i = 0; i < layout.getLineCount(); i++) {
				int start = layout.getLineStart(i);
				// A layout row starts a source line when it is the first row or follows a newline;
				// wrapped rows don't.
				boolean logicalStart = start == 0 || text.charAt(start - 1) == '\n';
				// number counts source lines, not rows; e.g. a first line wrapped over two rows
				// keeps 1 on both rows, and the next line gets 2.
				if (i > 0 && logicalStart) {
					number++;
				}
				if (logicalStart || drawWrappedLineNumbers) {
					// Right-aligned text at left + gutterWidth ends at the gutter's edge; the top
					// padding is added because layout baselines exclude it.
					canvas.drawText(String.valueOf(number), left + gutterWidth, layout.getLineBaseline(i) + getTotalPaddingTop(),
							gutterPaint);
				}
			}
		}
	}
}
