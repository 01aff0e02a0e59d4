package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

import yt.sdk.access.YTSDK;

final class DownloadDialog$5 implements Runnable
{
    private DownloadDialog this$0;
    private final Activity val$activity;

    DownloadDialog$5(DownloadDialog downloadDialog, Activity activity) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
    }

    @Override
    public final void run() {
        if (this.this$0.downloadFormat == YTSDK.DownloadFormat.downloadmp4 || this.this$0.downloadFormat == YTSDK.DownloadFormat.downloadpopup) {
            this.this$0.progressDialog = ProgressDialog.show(this.val$activity, "", this.val$activity.getString(Helpers.adController.getResId(this.val$activity,"string", "yt_progress_msg")));
            this.this$0.progressDialog.setCancelable(false);
            this.this$0.progressDialog.show();
        }
        if (this.this$0.downloadFormat == YTSDK.DownloadFormat.downloadmp3) {
            this.this$0.progressDialog = ProgressDialog.show(this.val$activity, "", this.val$activity.getString(Helpers.adController.getResId(this.val$activity,"string", "yt_progress_msgmp3")));
            this.this$0.progressDialog.setCancelable(false);
            this.this$0.progressDialog.show();
        }
    }
}
