package unnamed;

import android.app.Activity;
import android.view.View;

final class DownloadDialog$16 implements View.OnClickListener
{
    private DownloadDialog this$0;
    private final Activity val$activity;

    DownloadDialog$16(DownloadDialog downloadDialog, Activity activity) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.this$0.showDownloadOptions(this.val$activity);
    }
}
