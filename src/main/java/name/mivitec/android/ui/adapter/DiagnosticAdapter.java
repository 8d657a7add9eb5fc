package name.mivitec.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import name.mivitec.android.ui.R;
import name.mivitec.android.ui.editor.HighlightTokenKind;
import name.mivitec.android.ui.editor.Theme;
import name.mivitec.clang.dto.diag.Diagnostic;

public class DiagnosticAdapter extends ArrayAdapter<Diagnostic>  {
	private OnFixSelectedListener listener;

	private Theme theme;
	
	/**
	 * Indexed by the severity value: 0 maps to resource 0, and 1 to 4 map to the info, warning,
	 * error and fatal icons.
	 */
	private int severityIcons[] = new int[] {
			0,
			R.drawable.info,
			R.drawable.warning,
			R.drawable.error,
			R.drawable.fatal};
	
	private LayoutInflater inflater;
	/**
	 * Set by showFixes before the menu opens, set again to the row's diagnostic when the menu is
	 * built, and cleared after an item is picked.
	 */
	Diagnostic pendingDiagnostic;
	
	/**
	 * Gets the diagnostic and the index, within its fixes array, of the fix that was chosen.
	 */
	public static interface OnFixSelectedListener {
		public void onFixSelected(Diagnostic diagnostic, int index);
	}
	
	MenuItem.OnMenuItemClickListener menuItemClickListener = new FixMenuItemClickListener(this);
	private View.OnCreateContextMenuListener contextMenuListener = new FixContextMenuListener(this);
	
	public void setOnFixSelectedListener(OnFixSelectedListener listener) {
		this.listener = listener;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public DiagnosticAdapter(Context context, List<Diagnostic> items) {
		super(context, 0, items);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// Listeners and context-menu registration are set up once per inflated row; the cast
		// requires the adapter's context to be an Activity.
		if (item == null) {
			item = inflater.inflate(R.layout.diagnostic_item, null);
			DiagnosticViewHolder holder = new DiagnosticViewHolder(item);	
			holder.fixButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFixButtonClick(view);
                }
            });
			((Activity)getContext()).registerForContextMenu(holder.fixButton);
			holder.fixButton.setOnCreateContextMenuListener(contextMenuListener);			
			item.setTag(holder);
		}
		final Diagnostic diag = getItem(position);
		DiagnosticViewHolder holder = (DiagnosticViewHolder)item.getTag();	
		// Stored on every bind so that the button handlers find the diagnostic now shown by a
		// recycled row.
		holder.position = position;
		// A severity outside 0 to 4, such as 5 or -1, throws, and the catch clears the icon
		// instead.
		try {
			holder.severityIcon.setImageResource(severityIcons[diag.getSeverity()]);
		} catch (ArrayIndexOutOfBoundsException e) {
			holder.severityIcon.setImageBitmap(null);
		}
		holder.fileText.setText(diag.getLocation().getFile());
		holder.lineText.setText(String.valueOf(diag.getLocation().getLine()));
		holder.columnText.setText(String.valueOf(diag.getLocation().getColumn()));
		holder.messageText.setText(diag.getSpelling());
		// The button is hidden when fixes is null or empty, so a tap never reaches showFixes with
		// such an array.
		holder.fixButton.setVisibility((diag.getFixes()!=null&&diag.getFixes().length>0)?View.VISIBLE:View.GONE);
		
		holder.root.setBackgroundColor(theme.getBackgroundColor());
		holder.fileText.setTextColor(theme.getTokenKindColor(HighlightTokenKind.PREPROCESSOR));
		holder.lineText.setTextColor(theme.getTokenKindColor(HighlightTokenKind.NUMBER));
		holder.columnText.setTextColor(theme.getTokenKindColor(HighlightTokenKind.NUMBER));
		holder.messageText.setTextColor(theme.getTextColor());
		
		return item;
	}

	private void onFixButtonClick(View view) {
        // The button's grandparent must be the row root that carries the holder tag, so this
        // depends on how the layout is nested.
        View rowView = (View) view.getParent().getParent();
        DiagnosticViewHolder holder = (DiagnosticViewHolder) rowView.getTag();
        Diagnostic item = getItem(holder.position);
        showFixes(view, item);
    }

    private void showFixes(View anchor, Diagnostic item) {
		// With exactly one fix, index 0 is applied with no menu. With two or more, the diagnostic
		// is remembered and the context menu opens, anchored on the button.
		if (item.getFixes().length==1) {
			applyFix(item, 0);
		} else {
			pendingDiagnostic = item;
			anchor.showContextMenu();
		}
		
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	void applyFix(Diagnostic diagnostic, int index) {
		if (listener!=null) listener.onFixSelected(diagnostic, index);	
	}

	public static class DiagnosticViewHolder {
		View root;
		ImageView severityIcon;
		TextView fileText; 
		TextView lineText; 
		TextView columnText; 
		TextView messageText;
		Button fixButton;
		int position;
		
		public DiagnosticViewHolder(View root) {
			this.root = root;
			severityIcon = root.findViewById(R.id.Diagnostic_severity);
			fileText = root.findViewById(R.id.Diagnostic_file);
			lineText = root.findViewById(R.id.Diagnostic_line);
			columnText = root.findViewById(R.id.Diagnostic_column);
			messageText = root.findViewById(R.id.Diagnostic_message);
			fixButton = root.findViewById(R.id.Diagnostic_fixButton);		
		}
		
	}
	
}
