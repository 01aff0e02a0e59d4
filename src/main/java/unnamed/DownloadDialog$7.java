package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

final class DownloadDialog$7 implements View.OnClickListener
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final List val$list;

    DownloadDialog$7(DownloadDialog downloadDialog, Activity activity, List list) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$list = list;
    }

    @Override
    public final void onClick(View view) {
        DownloadDialog.access$4200(this.this$0, this.val$activity, this.val$list);
    }
}
