package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

/**
 * The download options' Confirm (with the folder list: sets the checked folder) and Cancel
 * (without it).
 */
final class DownloadDialog$11 implements View.OnClickListener
{
    private final Dialog val$options;
    private final ListView val$folders;

    DownloadDialog$11(Dialog options, ListView folders) {
        this.val$options = options;
        this.val$folders = folders;
    }

    @Override
    public final void onClick(View view) {
        if (this.val$folders != null && this.val$folders.getCheckedItemPosition() != ListView.INVALID_POSITION) {
            DownloadManager.setDownloadDir("/" + this.val$folders.getItemAtPosition(this.val$folders.getCheckedItemPosition()) + "/");
        }
        this.val$options.dismiss();
    }
}
