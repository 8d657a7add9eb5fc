/*
 * Opens a url by starting an ACTION_VIEW intent for it from the given context.
 */
package name.mivitec.android.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Activities {

	/**
	 * Opens the url in the browser.
	 */
	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}
}
