/*
 * Adapter that turns code-completion items into list rows, each showing an icon picked from the
 * item's cursor kind and the item's title. A row view is inflated only once, and it is reused
 * through a view holder stored in its tag. The filter comes from outside through setFilter, and
 * getFilter returns whatever was set, which may be null.
 */
package name.mivitec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import name.mivitec.android.ui.R;

public class CodeCompleteAdapter extends ArrayAdapter<CodeCompleteItem> {

	private LayoutInflater inflater;
	// empty listener
	private View.OnClickListener itemClickListener = new EmptyClickListener(this);
	
	private Filter filter;
	
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
	
	@Override
	public Filter getFilter() {
		return filter;
	}
	
	// maps a cursor kind value to its icon, 0 for none
	public static int iconForCursorKind(int cursorKind) {
        // A kind with no case, such as 7, leaves iconId at 0, and that 0 is what getView passes to
        // setImageResource.
        int iconId = 0;
        // Several kinds share one icon by falling through, so 6, 9 and 10 all give the variable
        // icon, and 22 and 33 both give the namespace icon.
        switch (cursorKind) {
            case 2:
                iconId = R.drawable.icon_struct;
                break;
            case 3:
                iconId = R.drawable.icon_union;
                break;
            case 4:
                iconId = R.drawable.icon_class;
                break;
            case 5:
                iconId = R.drawable.icon_enum;
                break;
            case 6:
            case 9:
            case 10:
                iconId = R.drawable.icon_variable;
                break;
            case 8:
            case 21:
            case 24:
            case 25:
            case 26:
                iconId = R.drawable.icon_function;
                break;
            case 22:
            case 33:
                iconId = R.drawable.icon_namespace;
                break;
        }
        return iconId;
    }
	
	public CodeCompleteAdapter(Context context, List<CodeCompleteItem> items) {
		super(context, 0, items);
		inflater = LayoutInflater.from(context);		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// Only freshly inflated rows get a holder and the shared click listener, so that setup
		// runs once per row view, not once per bind.
		if (item == null) {
			item = inflater.inflate(R.layout.codecomplete_item, null);
			CodeCompleteViewHolder holder = new CodeCompleteViewHolder(item);	
			// empty listener
			holder.referenceButton.setOnClickListener(itemClickListener);
			item.setTag(holder);
		}
		CodeCompleteItem codeCompleteItem = getItem(position);
		
		// A recycled row still shows its previous item, so the icon and the text are rewritten on
		// every call.
		CodeCompleteViewHolder holder = (CodeCompleteViewHolder) item.getTag();
		holder.icon.setImageResource(iconForCursorKind(codeCompleteItem.getEntity().getCursorKind()));
		holder.message.setText(codeCompleteItem.getTitle());
		
		return item;
	}
	
	/**
	 * Holds the row's child views, looked up once when the row is inflated.
	 */
	public static class CodeCompleteViewHolder {
		ImageView icon;
		TextView message;
		ImageView referenceButton;
		
		public CodeCompleteViewHolder(View root) {
			icon = root.findViewById(R.id.Autocomplete_image);
			message = root.findViewById(R.id.Autocomplete_message);
			referenceButton = root.findViewById(R.id.Autocomplete_referenceButton);
		}
	}

}
