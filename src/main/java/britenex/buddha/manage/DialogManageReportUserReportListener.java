/*
 * Closes the report dialog and passes the manager's selectedItem to the OnNoticeEditListener given
 * at construction, not to a listener stored on DialogManage.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageReportUserReportListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final DialogManage.OnNoticeEditListener onNoticeEditListener;

    DialogManageReportUserReportListener(DialogManage dialogManage, DialogManage.OnNoticeEditListener onNoticeEditListener) {
        this.dialogManage = dialogManage;
        this.onNoticeEditListener = onNoticeEditListener;
    }

    @Override
    public void onClick(View v) {
        // selectedItem is read at click time, after dismiss, so it carries whatever value
        // DialogManage holds at that moment, null included.
        this.dialogManage.dialog.dismiss();
        if (this.onNoticeEditListener != null) {
            this.onNoticeEditListener.onNoticeEdit(this.dialogManage.selectedItem);
        }
    }
}
