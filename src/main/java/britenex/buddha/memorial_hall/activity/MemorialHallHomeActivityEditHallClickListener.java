/*
 * Menu entry that opens EditMemorialHallActivity, passing the loaded hall as the "data" extra.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.view.View;

    class MemorialHallHomeActivityEditHallClickListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityEditHallClickListener(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        @Override
        public void onClick(View v) {
            // The popup is dismissed first, so the menu closes even when hallBean is still null
            // and nothing opens.
            activity.morePopup.dismiss();
            if (activity.hallBean != null) {
                activity.startActivity(new Intent(activity, EditMemorialHallActivity.class).putExtra("data", activity.hallBean));
            }
        }
    }
