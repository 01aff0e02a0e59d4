package unnamed;

import android.app.Activity;

final class DownloadDialog$2 implements Runnable
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final String val$url;

    DownloadDialog$2(DownloadDialog downloadDialog, Activity activity, String url) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$url = url;
    }

    @Override
    public final void run() {
        this.this$0.loadFormats(this.val$activity, this.val$url);
    }
}
