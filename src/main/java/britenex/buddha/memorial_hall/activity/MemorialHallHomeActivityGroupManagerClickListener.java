/*
 * Menu entry that opens ClubManagementActivity for the current hall. It passes the hall's id as
 * "hallId" and its group class id as "groupClassId".
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.view.View;

    class MemorialHallHomeActivityGroupManagerClickListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityGroupManagerClickListener(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        @Override
        public void onClick(View v) {
            // Dismissing before the null check closes the menu even when no hall is loaded yet and
            // no screen opens.
            activity.morePopup.dismiss();
            if (activity.hallBean != null) {
                activity.startActivity(new Intent(activity, ClubManagementActivity.class).putExtra("hallId", activity.hallBean.getId()).putExtra("groupClassId", activity.hallBean.getGroupClassId()));
            }
        }
    }
