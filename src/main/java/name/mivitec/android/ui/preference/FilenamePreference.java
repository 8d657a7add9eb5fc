/*
 * Preference row that shows a filename beside choose and default buttons. The filename comes from
 * the filename XML attribute or from setFilename; onCreateView wraps the standard preference view
 * and a custom row in one container, and onBindView finds the row's views, fills them and wires
 * both buttons to the Listener. Clicks only notify the Listener; the filename itself changes only
 * through setFilename.
 */
package name.mivitec.android.ui.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.EditTextPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import name.mivitec.android.ui.R;

public class FilenamePreference extends EditTextPreference {

    private String filename;
    private TextView titleView;
    private TextView summaryView;
    private TextView filenameView;
    private Button chooseButton;
    private Listener listener;
    private Button defaultButton;

    /**
     * Must be set before either button is clicked, since the click handlers call it without a null
     * check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Skips readAttributes, so filename starts null.
     */
    public FilenamePreference(Context context) {
        super(context, null);
        init();
    }

    public FilenamePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        init();
    }

    public FilenamePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        init();
    }

    private void readAttributes(AttributeSet attrs) {
        // The TypedArray is recycled in finally even if reading fails; filename is null when the
        // attribute is absent.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.FilenamePreference, 0, 0);
        try {
            filename = a.getString(R.styleable.FilenamePreference_filename);
        } finally {
            a.recycle();
        }
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
        updateView();
    }

    /**
     * The null check covers setFilename before the row is bound; binding calls this again to show
     * the stored value.
     */
    private void updateView() {
        if (filenameView != null) {
            filenameView.setText(filename);
        }
    }

    private void init() {
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        ViewGroup root = (ViewGroup)super.onCreateView(parent);
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        View customRow = inflater.inflate(R.layout.filename_preference, null);
        // Copies the standard row's padding so the custom row lines up with it.
        customRow.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom());

        LinearLayout container = new LinearLayout(root.getContext());
        try {
            // Moves the standard view's first child into the new container ahead of the custom
            // row; any failure is logged and the custom row is still added alone.
            View listContainer = root.getChildAt(0);
            // The child's parent is root itself, so this detaches it from root before re-adding
            // it.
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
        // title and summary ids must exist in the bound view, or setupListeners fails on a null
        // view.
        titleView = root.findViewById(R.id.title);
        summaryView = root.findViewById(R.id.summary);
        filenameView = root.findViewById(R.id.FilenamePreference_filename);
        chooseButton = root.findViewById(R.id.FilenamePreference_chooseFile);
        defaultButton = root.findViewById(R.id.FilenamePreference_defaultButton);
    }

    private void setupListeners() {
        titleView.setText(getTitle());
        summaryView.setText(getSummary());

        updateView();

        chooseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onChooseFile();
            }
        });

        defaultButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onResetFile();
            }
        });
    }

    public static interface Listener {
        void onChooseFile();
        void onResetFile();
    }

}
