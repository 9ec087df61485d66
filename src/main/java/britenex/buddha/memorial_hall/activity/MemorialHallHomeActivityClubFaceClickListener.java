/*
 * Opens ClubManagementActivity for the loaded hall whenever an item is clicked, passing the hall's
 * id and groupClassId as extras. The position and data are ignored, and nothing happens until
 * hallBean is set.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;

import britenex.buddha.interf.ItemClickListener;

class MemorialHallHomeActivityClubFaceClickListener implements ItemClickListener {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivityClubFaceClickListener(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object data) {
        if (activity.hallBean != null) {
            activity.startActivity(new Intent(activity, ClubManagementActivity.class).putExtra("hallId", activity.hallBean.getId()).putExtra("groupClassId", activity.hallBean.getGroupClassId()));
        }
    }
}
