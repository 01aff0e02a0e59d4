package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.zendetia.freevideodownloader.hd.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import yt.sdk.access.YTListener;
import yt.sdk.access.YTSDK;
import yt.sdk.activity.MainActivity;

/**
 * What the tests share: the stand-in server on stubs/data, the SDK's statics set back for each
 * test, and waiting for the app's background work.
 */
public final class TestSupport {

	private static int port;

	/** Starts the stand-in server once, points the JVM at it and sets the SDK's statics back. */
	public static void setUp() throws Exception {
		// port stays set between calls, so the server starts once and later tests reuse it.
		if (port == 0) {
			// Binding port 0 lets the OS pick a free port; the socket is closed so the server can
			// take it.
			ServerSocket free = new ServerSocket(0);
			port = free.getLocalPort();
			free.close();
			// StubServer is in the default package, which a named package cannot import, so it is
			// reached by reflection.
			Class.forName("StubServer").getMethod("start", int.class, File.class)
					.invoke(null, port, new File("stubs/data"));
		}
		// Plain http requests then go through the stub, which answers by the request's Host
		// header.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		set(YTSDK.class, "instance", null);
		set(YTSDK.class, "ytManagerInstance", null);
		set(DownloadManager.class, "instance", null);
		set(DownloadManager.class, "started", false);
		set(DownloadManager.class, "downloadDir", "/downloads/");
		set(DownloadManager.class, "videoPreviewEnabled", true);
		set(DownloadManager.class, "downloadFormat", YTSDK.DownloadFormat.downloadpopup);
		set(ConfigUrl.class, "authFlag", "Y");
		// the config request runs as MainActivity starts, so its answer is there once the looper idles
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Only static fields: the receiver is null. A wrong name throws NoSuchFieldException.
	 */
	private static void set(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * MainActivity started with the config read (its refused-auth dialog closed) and the upgrade
	 * offer of the first download skipped; the SDK tells events what it hears.
	 */
	public static MainActivity startApp(Events events) throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		// The stub's config always answers auth "N", so the refused-auth dialog must come first.
		assertEquals(activity.getString(R.string.yt_server_auth_failed_title), latestAlertTitle());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// The first download click offers an upgrade; its negative button declines it.
		activity.findViewById(R.id.btn_download).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The listener is set last, so events holds only what happens after startApp.
		YTSDK.getInstance(activity).setYTListener(events);
		return activity;
	}

	public static CharSequence latestAlertTitle() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getTitle();
	}

	/** Idles the main looper until done, for 10 s at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s; time spent in done and idling adds to that.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Waits for a download's start and completion and checks the file is the format's data. */
	public static void assertSaved(Events events, String path, String dataFile) throws Exception {
		// A failed download also ends the wait at two lines; the startsWith check then shows that
		// line.
		waitFor(() -> events.lines.size() == 2);
		File file = new File(Environment.getExternalStorageDirectory(), path);
		assertEquals("start " + file.getPath(), events.lines.get(0));
		assertTrue(events.lines.get(1), events.lines.get(1).startsWith("complete "));
		assertEquals(new String(Files.readAllBytes(new File("stubs/data/videos/" + dataFile).toPath())),
				new String(Files.readAllBytes(file.toPath())));
	}

	/** Records what the SDK tells its listener, a line an event. */
	public static final class Events implements YTListener {
		/**
		 * Synchronized because waitFor polls the list while the SDK may add to it from another
		 * thread.
		 */
		public final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

		@Override
		public void downloadFailed(String downloadUrl, String title, String format) {
			lines.add("failed " + format);
		}

		@Override
		public void downloadStart(String downloadUrl, String title, String filePath, String format) {
			lines.add("start " + filePath);
		}

		@Override
		public void downloadComplete(String downloadUrl, String title, String format) {
			lines.add("complete " + format);
		}
	}
}
