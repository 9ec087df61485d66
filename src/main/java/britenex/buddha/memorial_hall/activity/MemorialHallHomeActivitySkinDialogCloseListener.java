/*
 * A View.OnClickListener bound at construction to one dialog and its activity; each click
 * dismisses that dialog, and the listener keeps no other state beyond those two final references.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog and does nothing else.
 */
class MemorialHallHomeActivitySkinDialogCloseListener implements View.OnClickListener {
    final MemorialHallHomeActivity activity;
    final Dialog dialog;

    MemorialHallHomeActivitySkinDialogCloseListener(MemorialHallHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
