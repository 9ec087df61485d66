/*
 * Menu entry that opens HallRecordActivity for the current hall. The id goes under the "hall_id"
 * extra key, which differs from the "hallId" key used for club management.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.view.View;

    class MemorialHallHomeActivityHallRecordClickListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityHallRecordClickListener(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        @Override
        public void onClick(View v) {
            activity.morePopup.dismiss();
            // When hallBean is null, only the popup closes.
            if (activity.hallBean != null) {
                activity.startActivity(new Intent(activity, HallRecordActivity.class).putExtra("hall_id", activity.hallBean.getId()));
            }
        }
    }
