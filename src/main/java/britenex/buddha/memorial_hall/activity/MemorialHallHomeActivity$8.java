/*
 * Menu entry handler that closes the menu popup and then builds a confirmation dialog. The
 * dialog's button clicks are handled by MemorialHallHomeActivity$8$1, which performs the deletion.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.utils.DialogUtil;

    class MemorialHallHomeActivity$8 implements View.OnClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivity$8(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        @Override
        public void onClick(View v) {
            activity.menuPopup.dismiss();
            // The resulting DialogUtil is kept in the activity's deleteDialog field.
            activity.deleteDialog = new DialogUtil(activity, activity.getString(R.string.delete_group_tip), activity.getString(R.string.cancel), activity.getString(R.string.sure), new MemorialHallHomeActivity$8$1(this));
        }
    }
