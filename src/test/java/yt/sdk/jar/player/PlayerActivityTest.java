/*
 * Starts PlayerActivity with an intent carrying either a path or a url extra, and inspects its
 * VideoView through Robolectric's shadow. One test checks that the local file is handed to the
 * view unchanged and that a MobileCore stickee is requested. The other fires a playback error and
 * checks that the error dialog's positive button closes the player.
 */
package yt.sdk.jar.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zendetia.freevideodownloader.hd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

	private static PlayerActivity play(String extra, String source) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class).putExtra(extra, source);
		// setup() runs create, start and resume, so the view already has its source when the test
		// reads it.
		return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
	}

	private static ShadowVideoView video(PlayerActivity player) {
		// The VideoView is found by position: the first child of the activity's root layout, which
		// is the first child of the content frame.
		ViewGroup layout = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf((VideoView) layout.getChildAt(0));
	}

	@Test
	public void withOnlyAPathItPlaysTheFileAndStartsTheAds() {
		PlayerActivity player = play("path", "/sdcard/downloads/Sample clip.mp4");

		assertEquals("/sdcard/downloads/Sample clip.mp4", video(player).getVideoURIString());
		// The stickee request must be the second MobileCore log line.
		assertEquals("showStickee MAIN_MENU " + PlayerActivity.class.getName(),
				ShadowLog.getLogsForTag("MobileCore").get(1).msg);
	}

	@Test
	public void aPlaybackErrorShowsTheMessageAndBackClosesThePlayer() {
		PlayerActivity player = play("url", "http://media.example/videoplayback?id=x&itag=18");

		// Calls the registered listener directly with what 1 and extra 0; the player argument is
		// null.
		video(player).getOnErrorListener().onError(null, 1, 0);
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(player.getString(R.string.yt_msg_error), shadowOf(error).getMessage());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets work posted by the click run before isFinishing is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(player.isFinishing());
	}
}
