/*
 * Click handler for a cancel button. It dismisses the manager's current dialog, then reports
 * onCancel to the DialogClick callback given at construction.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogMangerUnfollowCancelListener implements View.OnClickListener {
    final DialogManger manager;
    final DialogManger.DialogClick click;

    DialogMangerUnfollowCancelListener(DialogManger manager, DialogManger.DialogClick click) {
        this.manager = manager;
        this.click = click;
    }

    @Override
    public void onClick(View v) {
        this.manager.dialog.dismiss();
        // The callback runs after dismissal, so the dialog is already closed when it is called.
        this.click.onCancel();
    }
}
