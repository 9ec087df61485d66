package britenex.buddha.manage;

import android.view.View;

class DialogManage$126 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$126(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Closes without notifying timeListener. The dialog field must be non-null.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
