/*
 * Relays each click that ButterKnife's DebouncingOnClickListener lets through to the
 * SettingAcitvity passed in, calling its onClick with the view that was clicked.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingAcitvityPrivacyPolicyClickListener extends DebouncingOnClickListener {
    final SettingAcitvity$$ViewBinder binder;
    final SettingAcitvity target;

    SettingAcitvityPrivacyPolicyClickListener(SettingAcitvity$$ViewBinder binder, SettingAcitvity settingAcitvity) {
        this.binder = binder;
        this.target = settingAcitvity;
    }

    @Override
    public void doClick(View view) {
        // The view is forwarded without change.
        this.target.onClick(view);
    }
}
