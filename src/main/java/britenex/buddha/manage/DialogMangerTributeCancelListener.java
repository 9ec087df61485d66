/*
 * Click handler that dismisses whatever dialog is held in the manager's dialog field when the
 * click happens, not at construction.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogMangerTributeCancelListener implements View.OnClickListener {
    final DialogManger manager;

    DialogMangerTributeCancelListener(DialogManger manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        this.manager.dialog.dismiss();
    }
}
