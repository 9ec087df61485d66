package britenex.buddha.manage;

import android.view.View;

class DialogManage$133 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$133(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Cancels without notifying anyone. The dialog field must still be non-null.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismissCancel();
    }
}
