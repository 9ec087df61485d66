/*
 * DialogManage button callback for SettingAcitvity. When the reported type is 11, it starts a
 * LogOut task on a new cached thread pool, and any other type does nothing.
 */
package britenex.buddha.activity;

import britenex.buddha.manage.DialogManage;

import java.util.concurrent.Executors;

class SettingAcitvityLogoutConfirmListener implements DialogManage.OnBtnTypeListener {
    final SettingAcitvity activity;

    SettingAcitvityLogoutConfirmListener(SettingAcitvity settingAcitvity) {
        this.activity = settingAcitvity;
    }

    @Override
    public void onClick(int type) {
        // Any type other than 11 is ignored.
        if (type == 11) {
            this.activity.new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }
}
