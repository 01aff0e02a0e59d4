package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import yt.sdk.jar.player.PlayerActivity;

final class DownloadDialog$4 implements Runnable
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final List val$list;

    DownloadDialog$4(DownloadDialog downloadDialog, Activity activity, List list) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$list = list;
    }

    @Override
    public final void run() {
    	Helpers.adController.showAd(val$activity,  1);
        Intent intent = new Intent(this.val$activity, PlayerActivity.class);
        intent.putExtra("url", DownloadDialog.access$3800(this.this$0, 18, this.val$list).url);
        this.val$activity.startActivityForResult(intent, 2);
    }
}
