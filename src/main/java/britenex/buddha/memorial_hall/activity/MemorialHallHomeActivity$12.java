/*
 * On a click, closes the setting dialog and then calls openMusicSetting, in that order;
 * settingDialog must be non-null.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

class MemorialHallHomeActivity$12 implements View.OnClickListener {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivity$12(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.settingDialog.dismiss();
        activity.openMusicSetting();
    }
}
