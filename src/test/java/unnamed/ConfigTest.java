package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zendetia.freevideodownloader.hd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.Arrays;

import yt.sdk.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
	}

	@Test
	public void refusedAuthStoresTheItemsAndTheFirstDownloadOffersTheUpgrade() throws Exception {
		PackageInfo pro = new PackageInfo();
		pro.packageName = "com.zendetia.videodownloader.pro";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pro);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();

		assertEquals(activity.getString(R.string.yt_server_auth_failed_title), TestSupport.latestAlertTitle());
		assertEquals(2, ShadowLog.getLogsForTag("MobileCore").size());
		Cursor items = DownloadManager.getDatabase().rawQuery(
				"select group_concat(packageName || ':' || installed) from upgrade_items", null);
		items.moveToFirst();
		assertEquals("com.zendetia.videodownloader.pro:Y,com.zendetia.musicdownloader:N", items.getString(0));
		items.close();

		activity.findViewById(R.id.btn_download).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Music Downloader", shadowOf(offer).getTitle());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent upgrade = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, upgrade.getAction());
		assertEquals("http://play.example/details?id=com.zendetia.musicdownloader", upgrade.getDataString());

		activity.findViewById(R.id.btn_download).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		TestSupport.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
	}

	@Test
	public void noConfigAnswerKeepsTheAppAuthorized() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();

		Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();

		assertTrue(ConfigUrl.isAuthorized());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void findPromoTakesAPremiumUninstalledItemShownUnderThreeTimesOfAnotherApp() throws Exception {
		TestSupport.startApp(new TestSupport.Events());
		PromoDao promos = new PromoDao();
		promos.replaceAll(Arrays.asList(
				promo("free", "N", "N", 0), promo("installed", "Y", "Y", 0), promo("shown", "Y", "N", 3),
				promo("this app", "Y", "N", 0), promo("other", "Y", "N", 2)));

		assertEquals("other", promos.findPromo("com.zendetia.freevideodownloader.hd").title);
		promos.updatePopupCount("http://play.example/other", 3);
		assertNull(promos.findPromo("com.zendetia.freevideodownloader.hd"));
	}

	@Test
	public void aHigherDbVersionRecreatesTheTables() {
		SQLiteDatabase old = new PromoDbHelper(RuntimeEnvironment.getApplication(), "old.db", 1).getWritableDatabase();
		old.execSQL("drop table promo_items");
		old.execSQL("create table promo_items(_id integer primary key autoincrement, title text not null)");
		old.close();

		SQLiteDatabase db = new PromoDbHelper(RuntimeEnvironment.getApplication(), "old.db", 2).getWritableDatabase();
		db.rawQuery("select popup_count from promo_items", null).close();
		db.close();
	}

	private static PromoItem promo(String title, String premium, String installed, int popupCount) {
		PromoItem item = new PromoItem();
		item.title = title;
		item.url = title.equals("this app") ? "http://play.example/com.zendetia.freevideodownloader.hd"
				: "http://play.example/" + title;
		item.premium = premium;
		item.installed = installed;
		item.popupCount = popupCount;
		return item;
	}
}
