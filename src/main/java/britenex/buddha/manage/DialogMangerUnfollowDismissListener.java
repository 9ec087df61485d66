/*
 * Passes the end of DialogManger's unfollow dialog on to the manager's dismissListener.
 * showConfirmDialog sets that listener and showUnfollowDialog clears it, so only confirm-dialog
 * callers hear dismissals.
 */
package britenex.buddha.manage;

import android.content.DialogInterface;

class DialogMangerUnfollowDismissListener implements DialogInterface.OnDismissListener {
    final DialogManger manager;

    DialogMangerUnfollowDismissListener(DialogManger manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissListener is optional; with none set, dismissal is silent.
        if (this.manager.dismissListener != null) {
            this.manager.dismissListener.onDismiss();
        }

    }
}
