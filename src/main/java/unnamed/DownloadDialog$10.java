package unnamed;

import android.app.Activity;

final class DownloadDialog$10 implements Runnable
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final FormatItem val$item;
    private final DownloadOptions val$options;

    DownloadDialog$10(DownloadDialog downloadDialog, Activity activity, FormatItem item, DownloadOptions downloadOptions) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$item = item;
        this.val$options = downloadOptions;
    }

    @Override
    public final void run() {
        this.this$0.save(this.val$activity, this.val$item, this.val$options);
    }
}
