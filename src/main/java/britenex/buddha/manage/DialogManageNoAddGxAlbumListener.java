/*
 * Dismisses the dialog when present, then passes code 10 to clickListener if one is registered.
 * Both steps are null-guarded, so either may be absent.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNoAddGxAlbumListener implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManageNoAddGxAlbumListener(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
        }
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(10);
        }
    }
}
