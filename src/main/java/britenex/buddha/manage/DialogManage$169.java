package britenex.buddha.manage;

import android.view.View;

class DialogManage$169 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$169(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.gcDialog.dismissCancel();
        if(this.dialogManage.oneButtonListener != null) {
            this.dialogManage.oneButtonListener.onClick();
        }

    }
}
