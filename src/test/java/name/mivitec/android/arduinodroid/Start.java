package name.mivitec.android.arduinodroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import name.mivitec.android.arduinodroid2.R;

/**
 * The start: plays the phone's part. Resolves the launcher intent through the manifest, starts the
 * activity with the sketch folder given as -Dsketch (none: the app's own choice), runs the looper,
 * saves a screenshot to target/start.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class Start {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
		String sketch = System.getProperty("sketch");
		if (sketch != null && !sketch.isEmpty()) {
			intent.setAction(Intent.ACTION_VIEW).setData(Uri.fromFile(new File(sketch).getAbsoluteFile()));
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File shot = new File("target/start.png");
		try (OutputStream out = new FileOutputStream(shot)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		System.out.println("title:  " + activity.getTitle());
		ActionBar bar = activity.getActionBar();
		StringBuilder tabs = new StringBuilder();
		for (int i = 0; bar != null && i < bar.getTabCount(); i++) {
			tabs.append(i == bar.getSelectedNavigationIndex() ? "[" + bar.getTabAt(i).getText() + "] " : bar.getTabAt(i).getText() + " ");
		}
		System.out.println("tabs:   " + tabs);
		System.out.println("status: " + ((TextView) activity.findViewById(R.id.Main_status)).getText());
		String[] lines = ((TextView) activity.findViewById(R.id.Main_editor)).getText().toString().split("\n");
		System.out.println("editor:");
		for (int i = 0; i < Math.min(lines.length, 12); i++) {
			System.out.println("  " + (i + 1) + "  " + lines[i]);
		}
		System.out.println("screenshot: " + shot.getAbsolutePath());
	}
}
