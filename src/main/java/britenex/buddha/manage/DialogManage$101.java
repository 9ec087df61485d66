package britenex.buddha.manage;

import android.view.View;

class DialogManage$101 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$101(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Closes without notifying dateListener. The dialog field must be non-null here.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
