package unnamed;

import android.app.Activity;

import java.util.List;

final class DownloadDialog$3 implements Runnable
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final List val$list;
    private final DownloadOptions val$options;

    DownloadDialog$3(DownloadDialog downloadDialog, Activity activity, List list, DownloadOptions downloadOptions) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$list = list;
        this.val$options = downloadOptions;
    }

    @Override
    public final void run() {
        this.this$0.showFormats(this.val$activity, this.val$list, this.val$options);
    }
}
