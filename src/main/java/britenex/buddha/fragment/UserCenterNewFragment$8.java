/*
 * Shows the centre guide dialog, sized from the fragment's relativeLayout height plus the status
 * bar height, then stores false under "center_guide" in preferences.
 */
package britenex.buddha.fragment;

import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.SpUtil;

class UserCenterNewFragment$8 implements Runnable {
  final UserCenterNewFragment fragment;

  UserCenterNewFragment$8(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    this.fragment.guideDialog = new GuideDialog(this.fragment.getActivity(), this.fragment.relativeLayout.getHeight() + Common.getStatusBarHeight(this.fragment.getActivity()));
    this.fragment.guideDialog.showCenterGuide();
    SpUtil.putBoolean(this.fragment.getActivity(), "center_guide", false);
  }
}
