package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for setting_clear. It forwards the click to SettingAcitvity.onClick after
 * ButterKnife's debounce.
 */
class SettingAcitvityClearClickListener extends DebouncingOnClickListener {
    final SettingAcitvity$$ViewBinder binder;
    final SettingAcitvity target;

    SettingAcitvityClearClickListener(SettingAcitvity$$ViewBinder binder, SettingAcitvity settingAcitvity) {
        this.binder = binder;
        this.target = settingAcitvity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
