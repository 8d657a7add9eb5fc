/*
 * Preference row that shows an optional integer with an edit button and a reset button. The
 * allowed range comes from the minValue and maxValue XML attributes. The edit button opens a
 * number dialog whose OK result goes through setValueText, which stores the value and notifies the
 * Listener only when it parses and lies in range, and otherwise shows a toast. Reset clears the
 * value to null and notifies the Listener.
 */
package name.mivitec.android.ui.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.MessageFormat;

import name.mivitec.android.ui.R;

public class IntValuePreference extends EditTextPreference {

    /**
     * Null means no value, and it is shown as an empty string.
     */
    private Integer value;
    private TextView titleView;
    private TextView summaryView;
    private TextView valueView;
    private Button typeValueButton;
    private Listener listener;
    private Button resetButton;
    /**
     * Both default to 0 when the attribute is absent or the one-argument constructor is used,
     * which leaves 0 as the only accepted value.
     */
    private int minValue;
    private int maxValue;

    /**
     * Must be set before a value is accepted or reset, since both paths call it without a null
     * check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public IntValuePreference(Context context) {
        super(context, null);
        init();
    }

    public IntValuePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public IntValuePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.IntValuePreference, 0, 0);
        try {
            minValue = a.getInteger(R.styleable.IntValuePreference_minValue, 0);
            maxValue = a.getInteger(R.styleable.IntValuePreference_maxValue, 0);
        } finally {
            a.recycle();
        }
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
        updateValueView();
    }

    /**
     * The null check covers setValue before binding; setupListeners calls this again once the
     * views are bound.
     */
    private void updateValueView() {
        if (valueView != null) {
            valueView.setText(value != null ? String.valueOf(value) : "");
        }
    }

    private void init() {
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        ViewGroup root = (ViewGroup)super.onCreateView(parent);
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        // Copies the standard row's padding onto the custom row.
        View customRow = inflater.inflate(R.layout.int_value_preference, null);
        customRow.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());

        LinearLayout container = new LinearLayout(root.getContext());
        try {
            // Moves the standard view's first child into the new container; on failure it is
            // logged and only the custom row is shown.
            View listContainer = root.getChildAt(0);
            ViewGroup textContainer = (ViewGroup) listContainer.getParent();
            textContainer.removeView(listContainer);
            container.addView(listContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Throwable e) {
            Log.e(getClass().getSimpleName(), "Failed to use standard preference left padding");
        }

        container.addView(customRow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        return container;
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        bindViews(view);
        setupListeners();
    }

    private void bindViews(View root) {
        // title and summary ids must exist in the bound view, since setupListeners writes to them
        // unchecked.
        titleView = root.findViewById(R.id.title);
        summaryView = root.findViewById(R.id.summary);
        valueView = root.findViewById(R.id.IntValuePreference_value);
        typeValueButton = root.findViewById(R.id.IntValuePreference_typeValueButton);
        resetButton = root.findViewById(R.id.IntValuePreference_resetButton);
    }

    /**
     * Accepts the inclusive range minValue..maxValue: with 1..10, 7 is stored and reported, while
     * 12, an empty string or non-digits show the range toast and leave the value and Listener
     * untouched.
     */
    public void setValueText(String textValue) {
        try {
            int intValue = Integer.parseInt(textValue);
            if (intValue >= minValue && intValue <= maxValue) {
                setValue(intValue);
            } else {
                // Throwing here sends an out-of-range number down the same toast path as a parse
                // failure.
                throw new RuntimeException();
            }
        } catch (Exception e) {
            // MessageFormat fills min and max into the resource string with locale formatting, so
            // 1000 may appear as 1,000.
            String error = MessageFormat.format(getContext().getString(R.string.IntValuePreference_value_range), minValue, maxValue);
            Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only on success, and outside the try, so a Listener failure is not reported as a
        // range error.
        listener.onValueSet(this);
    }

    private void setupListeners() {
        titleView.setText(getTitle());
        summaryView.setText(getSummary());

        updateValueView();

        typeValueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ValueDialog dialog = new ValueDialog(getContext());
                // Prefills the dialog with the displayed text rather than value, and hints the
                // range, e.g. 1 - 10.
                dialog.getInputField().setText(valueView.getText());
                dialog.getInputField().setHint(minValue + " - " + maxValue);
                dialog.setTitle(getTitle());
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialogInterface, int i) {
                        setValueText(dialog.getInputField().getText().toString());
                    }
                });

                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            // Empty handler: the dialog just closes on Cancel.
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        });
                dialog.show();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is cleared before the Listener hears of the reset.
                setValue(null);
                listener.onValueReset(IntValuePreference.this);
            }
        });
    }

    /**
     * Dialog whose whole content is one EditText set to the number input class.
     */
    private class ValueDialog extends AlertDialog {

        private EditText inputField;

        public EditText getInputField() {
            return inputField;
        }

        protected ValueDialog(Context context) {
            super(context);
            inputField = new EditText(context);
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            setView(inputField);
        }
    }

    public static interface Listener {
        void onValueSet(IntValuePreference preference);
        void onValueReset(IntValuePreference preference);
    }

}
