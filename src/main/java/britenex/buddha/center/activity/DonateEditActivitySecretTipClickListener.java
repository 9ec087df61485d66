/*
 * A named debouncing click listener that the view binder uses for the protocol-tip view; it
 * forwards each accepted click to the activity's onViewClicked and only stores the binder.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DonateEditActivitySecretTipClickListener extends DebouncingOnClickListener {
  final DonateEditActivity$$ViewBinder binder;

  final DonateEditActivity target;

  DonateEditActivitySecretTipClickListener(DonateEditActivity$$ViewBinder binder, DonateEditActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
