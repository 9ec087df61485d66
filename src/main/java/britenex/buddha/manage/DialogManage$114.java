package britenex.buddha.manage;

import android.view.View;

class DialogManage$114 implements View.OnClickListener {
    final DialogManage dialogManage;

    DialogManage$114(DialogManage dialogManage) {
        this.dialogManage = dialogManage;
    }

    /**
     * Closes without notifying dateTimeListener. The dialog field must be non-null.
     */
    @Override
    public void onClick(View v) {
        this.dialogManage.dialog.dismiss();
    }
}
