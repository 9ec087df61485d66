/*
 * Calls onViewClicked on the SettingLittleActivity held in target for every click that
 * ButterKnife's DebouncingOnClickListener passes to doClick.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLittleActivityOnceLayoutClickListener extends DebouncingOnClickListener {
  final SettingLittleActivity$$ViewBinder binder;
  final SettingLittleActivity target;

  SettingLittleActivityOnceLayoutClickListener(SettingLittleActivity$$ViewBinder binder, SettingLittleActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The clicked view goes to the activity as is.
    this.target.onViewClicked(view);
  }
}
