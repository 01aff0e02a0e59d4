/*
 * Drives MainActivity under Robolectric after TestSupport.setUp resets the SDK's statics and
 * routes HTTP through the local server. One test checks that a normal start builds the SDK with
 * the reset download settings, creates the database tables and asks MobileCore for an
 * interstitial. The other removes the network before onCreate and expects the connection-error
 * dialog and a failing getInstance.
 */
package yt.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.ConnectivityManager;

import com.zendetia.freevideodownloader.hd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.DownloadManager;
import unnamed.TestSupport;
import yt.sdk.access.InitializationException;
import yt.sdk.access.YTSDK;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		// Runs before each test so that statics set by one test don't carry into the next.
		TestSupport.setUp();
	}

	@Test
	public void startsWithTheSdkBuiltAndSet() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertNotNull(activity.findViewById(R.id.btn_download));
		YTSDK sdk = YTSDK.getInstance(activity);
		// These are the values TestSupport.setUp writes into DownloadManager.
		assertEquals("/downloads/", sdk.getDownloadFolderPath());
		assertTrue(sdk.isVideoPreviewEnabled());
		assertTrue(DownloadManager.getDialogLayoutId() != -1 && DownloadManager.getSettingLayoutId() != -1);
		// group_concat joins the names of every table ending in _items into one comma-separated
		// row.
		Cursor tables = DownloadManager.getDatabase().rawQuery(
				"select group_concat(name) from sqlite_master where type = 'table' and name like '%_items'", null);
		tables.moveToFirst();
		assertEquals("promo_items,upgrade_items", tables.getString(0));
		tables.close();
		// The interstitial request must be the first line logged under the MobileCore tag.
		assertEquals("showInterstitial " + MainActivity.class.getName(),
				ShadowLog.getLogsForTag("MobileCore").get(0).msg);
	}

	@Test
	public void offlineShowsTheConnectionErrorAndThrows() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The network is cleared on the built but not yet created activity, so onCreate already
		// sees no active connection.
		shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

		MainActivity activity = controller.setup().get();

		assertEquals(activity.getString(R.string.yt_connection_error_title), TestSupport.latestAlertTitle());
		// With no connection the SDK is not set up, so getInstance throws.
		assertThrows(InitializationException.class, () -> YTSDK.getInstance(activity));
	}
}
