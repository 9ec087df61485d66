package britenex.buddha.manage;

import android.view.View;

class DialogManage$168 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$168(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.twoButtonListener != null) {
            this.dialogManage.twoButtonListener.onCancel();
        }

    }
}
