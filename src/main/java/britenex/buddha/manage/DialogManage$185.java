package britenex.buddha.manage;

import android.view.View;

class DialogManage$185 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$185(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    @Override
    public void onClick(View view) {
        this.dialogManage.popupDialog.dismissDialog();
    }
}
