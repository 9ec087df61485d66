package britenex.buddha.manage;

import android.view.View;

class DialogManage$120 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$120(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Cancels first, then reports 10. With no clickListener the click only closes the dialog.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
        if (this.dialogManage.clickListener != null) {
            this.dialogManage.clickListener.onClick(10);
        }
    }
}
