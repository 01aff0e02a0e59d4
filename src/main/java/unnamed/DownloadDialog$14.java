package unnamed;

import android.view.View;

final class DownloadDialog$14 implements View.OnClickListener
{
    private DownloadDialog this$0;

    DownloadDialog$14(DownloadDialog this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onClick(View v) {
        this.this$0.dialog.dismiss();
    }
}
