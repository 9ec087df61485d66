package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for setting_little. It forwards the click to SettingAcitvity.onClick after
 * ButterKnife's debounce.
 */
class SettingAcitvityLittleClickListener extends DebouncingOnClickListener {
    final SettingAcitvity$$ViewBinder binder;
    final SettingAcitvity target;

    SettingAcitvityLittleClickListener(SettingAcitvity$$ViewBinder binder, SettingAcitvity settingAcitvity) {
        this.binder = binder;
        this.target = settingAcitvity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
