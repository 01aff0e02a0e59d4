package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendetia.freevideodownloader.hd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import yt.sdk.access.YTSDK;
import yt.sdk.activity.MainActivity;
import yt.sdk.jar.player.PlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private final TestSupport.Events events = new TestSupport.Events();
	private MainActivity activity;
	private YTSDK sdk;
	private Dialog last;

	@Before
	public void setUp() throws Exception {
		TestSupport.setUp();
		activity = TestSupport.startApp(events);
		sdk = YTSDK.getInstance(activity);
		last = ShadowDialog.getLatestDialog();
	}

	/** The next dialog shown, once the progress dialog is gone. */
	private Dialog nextDialog() throws InterruptedException {
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != last
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		last = ShadowDialog.getLatestDialog();
		return last;
	}

	private static String labels(Adapter adapter) {
		StringBuilder labels = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			labels.append(i == 0 ? "" : ",").append(adapter.getItem(i));
		}
		return labels.toString();
	}

	@Test
	public void theButtonListsTheFormatsAndSavesThePickedOne() throws Exception {
		activity.findViewById(R.id.btn_download).performClick();
		Dialog dialog = nextDialog();

		assertEquals("Sample clip", ((TextView) dialog.findViewById(R.id.yt_download_title_Tv)).getText());
		ListView list = dialog.findViewById(R.id.yt_list);
		assertEquals("MP4 360p,MP4 720p,WebM 360p,MP3", labels(list.getAdapter()));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.yt_previewLayout).getVisibility());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.yt_setting_TV).getVisibility());
		list.performItemClick(null, 1, 1);
		TestSupport.assertSaved(events, "downloads/Sample clip.mp4", "7-7knsP2n5w/22.mp4");
	}

	@Test
	public void scrambledSignaturesAreDecipheredAndTheFolderSettingHolds() throws Exception {
		sdk.setDownloadFolderPath("/other/");
		sdk.download(activity, "https://www.youtube.com/watch?v=Umqb9KENgmk");
		ListView list = nextDialog().findViewById(R.id.yt_list);

		assertEquals("MP4 360p,3GP 240p", labels(list.getAdapter()));
		list.performItemClick(null, 1, 1);
		TestSupport.assertSaved(events, "other/Scrambled clip.3gp", "Umqb9KENgmk/36.3gp");
	}

	@Test
	public void anUnknownVideoOrAnEmptyUrlShowsTheDownloadError() throws Exception {
		for (String url : new String[] {"unknownVid0", ""}) {
			sdk.download(activity, url);
			Dialog error = nextDialog();
			assertEquals(activity.getString(R.string.yt_download_error_title), TestSupport.latestAlertTitle());
			error.dismiss();
		}
	}

	@Test
	public void withoutTheLayoutsThePlainListDownloads() throws Exception {
		sdk.showCustomDialog(activity, false, false);
		activity.findViewById(R.id.btn_download).performClick();
		nextDialog();
		assertEquals("Sample clip", TestSupport.latestAlertTitle());
		((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 0, 0);
		TestSupport.assertSaved(events, "downloads/Sample clip.mp4", "7-7knsP2n5w/18.mp4");
	}

	@Test
	public void mp4AndMp3SaveTheirOneFormat() throws Exception {
		sdk.download(activity, "7-7knsP2n5w", YTSDK.DownloadFormat.downloadmp3);
		assertEquals(activity.getString(R.string.yt_progress_msgmp3),
				shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		Dialog dialog = nextDialog();
		assertEquals("MP3", ((TextView) dialog.findViewById(R.id.yt_download_resolution_layout)).getText());
		dialog.findViewById(R.id.yt_download_layout).performClick();
		TestSupport.assertSaved(events, "downloads/Sample clip.mp3", "7-7knsP2n5w/500.mp3");

		events.lines.clear();
		sdk.download(activity, "7-7knsP2n5w", YTSDK.DownloadFormat.downloadmp4);
		dialog = nextDialog();
		assertEquals("MP4 360p", ((TextView) dialog.findViewById(R.id.yt_download_resolution_layout)).getText());
		dialog.findViewById(R.id.yt_download_layout).performClick();
		TestSupport.assertSaved(events, "downloads/Sample clip.mp4", "7-7knsP2n5w/18.mp4");

		sdk.download(activity, "Umqb9KENgmk", YTSDK.DownloadFormat.downloadmp3);
		nextDialog();
		assertEquals(activity.getString(R.string.yt_download_error_title), TestSupport.latestAlertTitle());
	}

	@Test
	public void thePreviewOpensThePlayerOnTheItag18Stream() throws Exception {
		sdk.download(activity, "Umqb9KENgmk", YTSDK.DownloadFormat.downloadmp4);
		nextDialog().findViewById(R.id.yt_previewLayout).performClick();

		ShadowActivity.IntentForResult player = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(PlayerActivity.class.getName(), player.intent.getComponent().getClassName());
		assertEquals(2, player.requestCode);
		assertEquals("scrambled clip, MP4 360p\n", Helpers.adController.fetchConfig(player.intent.getStringExtra("url")));
	}

	@Test
	public void theDownloadOptionsPickTheFolder() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Movies").mkdirs();
		new File(root, "Music").mkdirs();
		activity.findViewById(R.id.btn_download).performClick();
		Dialog formats = nextDialog();

		formats.findViewById(R.id.yt_setting_TV).performClick();
		Dialog options = nextDialog();
		assertEquals("/downloads/", ((TextView) options.findViewById(R.id.yt_downloadAbs_path_Tv)).getText());
		ListView folders = options.findViewById(R.id.yt_otherfolder_list);
		assertEquals("Movies,Music", labels(folders.getAdapter()));
		folders.setItemChecked(1, true);
		options.findViewById(R.id.yt_cancel_Btn).performClick();
		assertEquals("/downloads/", sdk.getDownloadFolderPath());

		formats.findViewById(R.id.yt_setting_TV).performClick();
		options = nextDialog();
		((ListView) options.findViewById(R.id.yt_otherfolder_list)).setItemChecked(1, true);
		options.findViewById(R.id.yt_confirm_Btn).performClick();
		assertEquals("/Music/", sdk.getDownloadFolderPath());
		((ListView) formats.findViewById(R.id.yt_list)).performItemClick(null, 0, 0);
		TestSupport.assertSaved(events, "Music/Sample clip.mp4", "7-7knsP2n5w/18.mp4");

		sdk.showCustomDialog(activity, true, false);
		activity.findViewById(R.id.btn_download).performClick();
		assertEquals(View.GONE, nextDialog().findViewById(R.id.yt_setting_TV).getVisibility());
	}
}
