/*
 * Menu entry that opens MusicSettingActivity for the current hall, passing the hall's id under the
 * "hall_id" key.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.view.View;

    class MemorialHallHomeActivityMusicSettingClickListener implements View.OnClickListener {
        final MemorialHallHomeActivity activity;

        MemorialHallHomeActivityMusicSettingClickListener(MemorialHallHomeActivity memorialHallHomeActivity) {
            this.activity = memorialHallHomeActivity;
        }

        @Override
        public void onClick(View v) {
            // The popup closes first, so a click with no hallBean loaded still hides the menu but
            // opens nothing.
            activity.morePopup.dismiss();
            if (activity.hallBean != null) {
                activity.startActivity(new Intent(activity, MusicSettingActivity.class).putExtra("hall_id", activity.hallBean.getId()));
            }
        }
    }
