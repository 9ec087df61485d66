/*
 * Click handler for a confirming button: it closes its dialog and then notifies the manager's
 * confirmListener.
 */
package britenex.buddha.manage;

import android.app.Dialog;
import android.view.View;

class DialogManger$8 implements View.OnClickListener {
    final DialogManger manager;
    final Dialog dialog;

    DialogManger$8(DialogManger manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no confirmListener set, the click does nothing, so the dialog stays open.
        if (this.manager.confirmListener != null) {
            this.dialog.dismiss();
            // Dismiss runs first, so the listener is called with the dialog already closed.
            this.manager.confirmListener.onConfirm();
        }

    }
}
