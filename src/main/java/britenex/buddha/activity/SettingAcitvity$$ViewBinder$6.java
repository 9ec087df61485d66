package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for setting_update. It forwards the click to SettingAcitvity.onClick after
 * ButterKnife's debounce.
 */
class SettingAcitvity$$ViewBinder$6 extends DebouncingOnClickListener {
    final SettingAcitvity$$ViewBinder this$0;
    final SettingAcitvity val$target;

    SettingAcitvity$$ViewBinder$6(SettingAcitvity$$ViewBinder binder, SettingAcitvity settingAcitvity) {
        this.this$0 = binder;
        this.val$target = settingAcitvity;
    }

    @Override
    public void doClick(View view) {
        this.val$target.onClick(view);
    }
}
