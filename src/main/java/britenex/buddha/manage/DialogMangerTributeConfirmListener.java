/*
 * Click handler that passes the click and its View on to a caller-supplied listener, then
 * dismisses the manager's current dialog.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogMangerTributeConfirmListener implements View.OnClickListener {
    final DialogManger manager;
    final View.OnClickListener listener;

    DialogMangerTributeConfirmListener(DialogManger manager, View.OnClickListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismissal; if it throws, the dismiss below is never reached and
        // the dialog stays open.
        this.listener.onClick(v);
        this.manager.dialog.dismiss();
    }
}
