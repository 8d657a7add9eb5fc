package name.mivitec.android.arduinodroid.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;
import name.mivitec.android.arduinodroid.library.dto.LibraryWithVersions;
import name.mivitec.android.arduinodroid2.R;

/**
 * Rows of the available tab: name (marked when installed), sentence, the version to install and
 * the install button. A click on the row asks for the details.
 */
public class AvailableLibraryAdapter extends RecyclerView.Adapter<AvailableLibraryAdapter.ViewHolder> {

	public interface Listener {
		void onInstallRequested(LibraryWithVersions library);

		void onLibraryDetails(LibraryWithVersions library);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView sentence;
		Spinner versions;
		Button install;

		ViewHolder(LinearLayout row) {
			super(row);
			Context context = row.getContext();
			title = new TextView(context);
			sentence = new TextView(context);
			versions = new Spinner(context, Spinner.MODE_DROPDOWN);
			install = new Button(context);
			install.setText(R.string.LibraryManager_install);
			row.addView(title);
			row.addView(sentence);
			row.addView(versions);
			row.addView(install);
		}
	}

	private List<LibraryWithVersions> libraries;
	private Listener listener;

	public AvailableLibraryAdapter(List<LibraryWithVersions> libraries, Listener listener) {
		this.libraries = libraries;
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(16, 16, 16, 16);
		row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(row);
	}

	@Override
	public void onBindViewHolder(ViewHolder h, int position) {
		final LibraryWithVersions library = libraries.get(position);
		LibraryInfo current = library.getLibraries().get(library.getCurrentVersionIndex());
		Context context = h.itemView.getContext();

		String title = current.getName();
		if (library.isInstalled()) {
			title += " " + context.getString(R.string.LibraryManager_installedMark);
		}
		h.title.setText(title);
		h.sentence.setText(current.getSentence());

		List<String> versions = new ArrayList<String>();
		for (LibraryInfo info : library.getLibraries()) {
			versions.add(info.getVersion());
		}
		h.versions.setOnItemSelectedListener(null);
		h.versions.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, versions));
		h.versions.setSelection(library.getCurrentVersionIndex());
		h.versions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				library.setCurrentVersionIndex(i);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		h.install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onInstallRequested(library);
			}
		});
		h.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onLibraryDetails(library);
			}
		});
	}

	@Override
	public int getItemCount() {
		return libraries.size();
	}
}
