package unnamed;

import android.content.DialogInterface;

final class DownloadDialog$8 implements DialogInterface.OnClickListener
{
    DownloadDialog$8(DownloadDialog downloadDialog) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
