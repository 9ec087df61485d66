/*
 * Close button for a message dialog. Clicking only dismisses the Dialog given to the constructor;
 * the activity reference is stored alongside it.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.view.View;

    class MemorialHallHomeActivityMessageDialogCloseListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;
        final Dialog dialog;

        MemorialHallHomeActivityMessageDialogCloseListener(MemorialHallHomeActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
