/*
 * On click, this listener only dismisses the Dialog it was given, leaving the SettingAcitvity
 * state and any running task as they are.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.view.View;

class SettingAcitvityKeepAccountClickListener implements View.OnClickListener {
    final SettingAcitvity activity;
    final Dialog dialog;

    SettingAcitvityKeepAccountClickListener(SettingAcitvity settingAcitvity, Dialog dialog) {
        this.activity = settingAcitvity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Nothing else is triggered here.
        this.dialog.dismiss();
    }
}
