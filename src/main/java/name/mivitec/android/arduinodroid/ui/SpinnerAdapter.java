/*
 * Adapts a list of SpinnerItem to a Spinner, showing each item's toString, which is its title, in
 * both the closed view and the drop-down through Android's stock spinner layouts.
 */
package name.mivitec.android.arduinodroid.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows the titles of the filter spinners' items.
 */
public class SpinnerAdapter extends BaseAdapter {

	private List<SpinnerItem> items;

	public SpinnerAdapter(List<SpinnerItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public SpinnerItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return textView(position, convertView, parent, android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return textView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
	}

	private View textView(int position, View convertView, ViewGroup parent, int layout) {
		// A recycled convertView is only retitled; otherwise the layout is inflated without
		// attaching it to parent, as adapter views must be.
		TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
		view.setText(items.get(position).toString());
		return view;
	}
}
