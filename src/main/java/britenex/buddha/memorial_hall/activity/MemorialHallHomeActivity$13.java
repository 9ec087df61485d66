/*
 * Closes the activity's share dialog when clicked; shareDialog must already be assigned before
 * this runs.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

class MemorialHallHomeActivity$13 implements View.OnClickListener {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivity$13(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareDialog.dismiss();
    }
}
