/*
 * Click handler that only dismisses the dialog passed to its constructor, with no callback to the
 * manager or to anyone else.
 */
package britenex.buddha.manage;

import android.app.Dialog;
import android.view.View;

class DialogManger$7 implements View.OnClickListener {
    final DialogManger manager;
    final Dialog dialog;

    DialogManger$7(DialogManger manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
