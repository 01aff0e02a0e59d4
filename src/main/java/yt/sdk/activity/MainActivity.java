/*
 * Shows a search layout and sets up the shared YTSDK with video preview, the custom dialog with
 * both formats enabled, and an empty listener. It then starts a download when the download button
 * is pressed.
 */
package yt.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zendetia.freevideodownloader.hd.R;

import yt.sdk.access.YTListener;
import yt.sdk.access.YTSDK;

public class MainActivity extends Activity {
    private YTSDK sdk;

    public MainActivity() {
        final String[] examples = new String[]{
            "Umqb9KENgmk",
            "W1tzURKYFNs",
            "OqhxWyQujEA",
            "",
            "",
            "",
            "",
            ""
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_video);

        // Any failure, including InitializationException from getInstance, is only printed; sdk
        // stays null when getInstance itself failed.
        try {
            sdk = YTSDK.getInstance(this);
            sdk.setVideoPreview(true);
            // Passes null as the folder path; what that selects is up to the download manager.
            sdk.setDownloadFolderPath(null);
            sdk.getDownloadFolderPath();
            sdk.showCustomDialog(this, true, true);
            sdk.setYTListener(new YTListener() {
                @Override
                public void downloadFailed(String downloadUrl, String title, String format) {
                }

                @Override
                public void downloadStart(String downloadUrl, String title, String filePath, String format) {
                }

                @Override
                public void downloadComplete(String downloadUrl, String title, String format) {
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With sdk null after a failed setup, the click does nothing.
                if (sdk != null) {
                    // The id string is passed unchanged as the url argument.
                    sdk.download(MainActivity.this, "7-7knsP2n5w");
                }
            }
        });
    }

}
