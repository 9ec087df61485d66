/*
 * Closes the fragment's tip dialog on click and clears the reference, so a later click or a null
 * dialog does nothing.
 */
package britenex.buddha.fragment;

import android.view.View;

class UserCenterNewFragmentTipCloseListener implements View.OnClickListener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragmentTipCloseListener(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (this.fragment.tipDialog != null) {
      this.fragment.tipDialog.dismissCancel();
      this.fragment.tipDialog = null;
    }
  }
}
