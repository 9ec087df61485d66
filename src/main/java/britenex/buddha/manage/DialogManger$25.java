package britenex.buddha.manage;

import android.view.View;

class DialogManger$25 implements View.OnClickListener {
    final DialogManger manager;

    DialogManger$25(DialogManger manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog; no callback is reported.
        this.manager.dialog.dismiss();
    }
}
