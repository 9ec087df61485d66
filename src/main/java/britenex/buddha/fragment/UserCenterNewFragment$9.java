/*
 * Handles a dialog's confirm callback: if confirmed and logged in, it opens the login reward web
 * page in WebCommonActivity; if confirmed but logged out, it shows a no-login toast; false does
 * nothing.
 */
package britenex.buddha.fragment;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;

import java.net.URLEncoder;

class UserCenterNewFragment$9 implements ConfirmClicklistener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragment$9(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onConfirm(boolean bo) {
    if (bo) {
      if (UserInfo.isLogin()) {
        // The user code is URL-encoded into the id parameter, then the empty p= is filled with the
        // package code by string replace.
        WebCommonActivity.start(this.fragment.getContext(), this.fragment.getString(R.string.login_reward), ("https://app.example/temple/getRewardNew.html?p=&uc=&id=" + URLEncoder.encode(MainApplication.userInfo.getCode())).replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this.fragment.getContext())), true, false);
        return;
      }
      this.fragment.showToast(this.fragment.getString(R.string.no_login));
    }
  }
}
