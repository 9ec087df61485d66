/*
 * Runnable that dismisses the captured dialog when run. It holds the dialog passed to its
 * constructor, so it closes that exact dialog regardless of any other dialog the activity shows
 * later.
 */
package britenex.buddha.xiyou;

import android.app.Dialog;

class WestwardActivityTipDismissRunnable implements Runnable {
    final WestwardActivity activity;
    final Dialog dialog;

    WestwardActivityTipDismissRunnable(WestwardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
