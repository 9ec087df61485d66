/*
 * A second debounced click listener from the binder, identical in behaviour. It holds the binder
 * and target it was constructed with and sends each accepted click to the activity's
 * onViewClicked.
 */
package britenex.buddha.light.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LightEditActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LightEditActivity$$ViewBinder binder;

  final LightEditActivity target;

  LightEditActivity$$ViewBinder$2(LightEditActivity$$ViewBinder binder, LightEditActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
