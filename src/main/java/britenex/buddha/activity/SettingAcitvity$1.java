package britenex.buddha.activity;

import britenex.buddha.manage.DialogManage;

import java.util.concurrent.Executors;

/**
 * Confirmation callback for the logout dialog. Only type 11 starts LogOut, on a new thread pool.
 */
class SettingAcitvity$1 implements DialogManage.OnBtnTypeListener {
    final SettingAcitvity this$0;

    SettingAcitvity$1(SettingAcitvity settingAcitvity) {
        this.this$0 = settingAcitvity;
    }

    @Override
    public void onClick(int type) {
        if (type == 11) {
            this.this$0.new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }
    }
}
