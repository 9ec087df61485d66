package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on title_back to target.onViewClicked. The base class drops repeated clicks in
 * quick succession.
 */
class SettingLittleActivityTitleBackClickListener extends DebouncingOnClickListener {
  final SettingLittleActivity$$ViewBinder binder;
  final SettingLittleActivity target;

  SettingLittleActivityTitleBackClickListener(SettingLittleActivity$$ViewBinder binder, SettingLittleActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
