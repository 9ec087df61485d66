/*
 * Applies the background at the clicked position in HALL_BACKGROUNDS, saves it as this hall's
 * setting through hallSettingManager, and closes the dialog. The layout changes at once even when
 * no hall is loaded; in that case nothing is saved.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;

import britenex.buddha.MainApplication;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;

class MemorialHallHomeActivity$19 implements ItemClickListener {
    final MemorialHallHomeActivity activity;
    final Dialog dialog;

    MemorialHallHomeActivity$19(MemorialHallHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, Object data) {
        // position must be a valid index into HALL_BACKGROUNDS; otherwise this throws before the
        // dialog is dismissed.
        activity.layout.setBackgroundResource(MemorialHallConstants.HALL_BACKGROUNDS[position]);
        if (activity.hall != null) {
            // An existing setting keeps its music and index values; only the background changes
            // before it is saved.
            if (activity.hallSetting != null) {
                activity.hallSetting.setBg(MemorialHallConstants.HALL_BACKGROUNDS[position]);
                activity.hallSettingManager.save(activity.hallSetting);
            } else {
                // The first save for a hall creates a setting tied to the hall id and the current
                // user's code, with music and index both 0. MainApplication.userInfo must be set
                // at that point.
                activity.hallSetting = new HallSettingBean();
                activity.hallSetting.setHallId(activity.hall.getId());
                activity.hallSetting.setCode(MainApplication.userInfo.getCode());
                activity.hallSetting.setBg(MemorialHallConstants.HALL_BACKGROUNDS[position]);
                activity.hallSetting.setMusic(0);
                activity.hallSetting.setIndex(0);
                activity.hallSettingManager.save(activity.hallSetting);
            }
        }
        dialog.dismiss();
    }
}
