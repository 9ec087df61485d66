package britenex.buddha.manage;

import android.view.View;

class DialogManage$172 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$172(DialogManage dialogManage) {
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
