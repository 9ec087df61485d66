/*
 * Forwards clicks on the agreement tip to RechargeHomeActivity.onViewClicked, keeping the binder
 * and target it was built with, and inherits debouncing of rapid repeat taps.
 */
package britenex.buddha.center.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeHomeActivitySecretTipClickListener extends DebouncingOnClickListener {
  final RechargeHomeActivity$$ViewBinder binder;

  final RechargeHomeActivity target;

  RechargeHomeActivitySecretTipClickListener(RechargeHomeActivity$$ViewBinder binder, RechargeHomeActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onViewClicked(view);
  }
}
