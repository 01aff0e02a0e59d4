package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class DownloadDialog$1 implements DialogInterface.OnClickListener
{
    private final Activity val$activity;
    private final String val$url;

    DownloadDialog$1(Activity activity, String url) {
        this.val$activity = activity;
        this.val$url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.val$activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.val$url)));
        dialog.dismiss();
    }
}
