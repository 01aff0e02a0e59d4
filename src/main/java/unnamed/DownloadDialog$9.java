package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

final class DownloadDialog$9 implements AdapterView.OnItemClickListener
{
    private DownloadDialog this$0;
    private final Activity val$activity;
    private final List val$list;
    private final DownloadOptions val$options;

    DownloadDialog$9(DownloadDialog downloadDialog, Activity activity, List list, DownloadOptions downloadOptions) {
        this.this$0 = downloadDialog;
        this.val$activity = activity;
        this.val$list = list;
        this.val$options = downloadOptions;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.this$0.dialog.dismiss();
        DownloadDialog.access$4100(this.this$0, this.val$activity, (FormatItem) this.val$list.get(position), this.val$options);
    }
}
