package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

final class DownloadDialog$13 implements View.OnClickListener
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final List val$list;
    private final int val$position;
    private final DownloadOptions val$options;

    DownloadDialog$13(DownloadDialog downloadDialog, Activity activity, List list, int i, DownloadOptions downloadOptions) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$list = list;
        this.val$position = i;
        this.val$options = downloadOptions;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialog.access$4100(this.this$0, this.val$activity, (FormatItem) this.val$list.get(this.val$position), this.val$options);
        this.this$0.dialog.dismiss();
    }
}
