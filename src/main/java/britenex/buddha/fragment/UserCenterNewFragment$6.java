package britenex.buddha.fragment;

import android.view.View;

/**
 * The close button only dismisses masterDialog and starts nothing.
 */
class UserCenterNewFragment$6 implements View.OnClickListener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragment$6(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.masterDialog.dismiss();
  }
}
