package name.mivitec.android.arduinodroid.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import name.mivitec.android.arduinodroid.libraries.InstalledLibrary;
import name.mivitec.android.arduinodroid2.R;

/**
 * Rows of the installed tab: name and version, sentence, and an uninstall button for the libraries
 * in the user's libraries folder (system libraries have none). A click on the row asks for the
 * details.
 */
public class InstalledLibraryAdapter extends RecyclerView.Adapter<InstalledLibraryAdapter.ViewHolder> {

	public interface Listener {
		void onInstalledDetails(InstalledLibrary library);

		void onUninstallRequested(InstalledLibrary library);
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView title;
		TextView sentence;
		Button uninstall;

		ViewHolder(LinearLayout row) {
			super(row);
			Context context = row.getContext();
			title = new TextView(context);
			sentence = new TextView(context);
			uninstall = new Button(context);
			uninstall.setText(R.string.LibraryManager_uninstall);
			row.addView(title);
			row.addView(sentence);
			row.addView(uninstall);
		}
	}

	private List<InstalledLibrary> libraries;
	private Listener listener;
	private File librariesDir;

	public InstalledLibraryAdapter(List<InstalledLibrary> libraries, Listener listener, File librariesDir) {
		this.libraries = libraries;
		this.listener = listener;
		this.librariesDir = librariesDir;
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
		final InstalledLibrary library = libraries.get(position);
		h.title.setText(library.getName() + " " + library.getVersion());
		h.sentence.setText(library.getSentence());

		boolean userLibrary = library.getDir().getParentFile().equals(librariesDir);
		h.uninstall.setVisibility(userLibrary ? View.VISIBLE : View.GONE);
		h.uninstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onUninstallRequested(library);
			}
		});
		h.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onInstalledDetails(library);
			}
		});
	}

	@Override
	public int getItemCount() {
		return libraries.size();
	}
}
