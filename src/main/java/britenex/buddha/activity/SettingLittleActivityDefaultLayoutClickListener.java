/*
 * Passes each click that ButterKnife's DebouncingOnClickListener lets through to the
 * SettingLittleActivity given at construction, by calling its onViewClicked with the clicked view.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingLittleActivityDefaultLayoutClickListener extends DebouncingOnClickListener {
  final SettingLittleActivity$$ViewBinder binder;
  final SettingLittleActivity target;

  SettingLittleActivityDefaultLayoutClickListener(SettingLittleActivity$$ViewBinder binder, SettingLittleActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The view reaches the activity as is.
    this.target.onViewClicked(view);
  }
}
