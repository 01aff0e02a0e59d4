package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public final class Dialogs {

	/**
	 * Shows a message dialog built from two string resources, on the UI thread.
	 */
	public static void show(final int title, final int msg, final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
