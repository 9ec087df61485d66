/*
 * Click listener built by the view binder. It uses ButterKnife's debouncing to drop rapid repeat
 * clicks and passes each accepted click on its view to LightEditActivity.onViewClicked.
 */
package britenex.buddha.light.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LightEditActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final LightEditActivity$$ViewBinder binder;

  final LightEditActivity target;

  LightEditActivity$$ViewBinder$1(LightEditActivity$$ViewBinder binder, LightEditActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
