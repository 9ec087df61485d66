/*
 * Click handler for a confirm button that calls onConfirm on the supplied DialogClick callback,
 * then dismisses the manager's current dialog.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogMangerUnfollowConfirmListener implements View.OnClickListener {
    final DialogManger manager;
    final DialogManger.DialogClick click;

    DialogMangerUnfollowConfirmListener(DialogManger manager, DialogManger.DialogClick click) {
        this.manager = manager;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        // The order is the reverse of the cancel handler: the callback runs while the dialog is
        // still showing, and an exception here leaves it open.
        this.click.onConfirm();
        this.manager.dialog.dismiss();
    }
}
