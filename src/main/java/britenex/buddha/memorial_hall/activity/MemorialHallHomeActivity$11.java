/*
 * Closes the activity's setting dialog when clicked; settingDialog must already be set, or the
 * click throws.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

class MemorialHallHomeActivity$11 implements View.OnClickListener {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivity$11(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingDialog.dismiss();
    }
}
