/*
 * Confirm-button listener built with a fragment and a TipDialog; confirming dismisses that same
 * dialog whatever the isEN argument is.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.TipDialog;

class NianFoZJFragmentConfirmListener implements ConfirmClicklistener {
  final NianFoZJFragment fragment;

  final TipDialog dialog;

  NianFoZJFragmentConfirmListener(NianFoZJFragment fragment, TipDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm(boolean isEN) {
    this.dialog.dismiss();
  }
}
