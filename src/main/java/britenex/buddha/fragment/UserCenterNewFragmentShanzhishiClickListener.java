/*
 * Checks whether the user may apply for master authentication: at least 10 fans and then at least
 * 200 merit are needed, and otherwise a tip says how many are missing; when both hold,
 * MasterAuthActivity opens.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.master.activity.MasterAuthActivity;

class UserCenterNewFragmentShanzhishiClickListener implements View.OnClickListener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragmentShanzhishiClickListener(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    int fansCount = MainApplication.userInfo.getFansCount();
    int gongDe = MainApplication.userInfo.getMerit();
    // Fans are checked first, so a user short on both sees only the fans tip; 7 fans gives a
    // shortfall of 3.
    if (fansCount < 10) {
      this.fragment.showTipDialog(String.format(this.fragment.getString(R.string.shanzhishi_author), new Object[]{Integer.valueOf(10 - fansCount)}));
    } else if (gongDe < 200) {
      this.fragment.showTipDialog(String.format(this.fragment.getString(R.string.shanzhishi_author_gongde), new Object[]{Integer.valueOf(200 - gongDe)}));
    } else {
      this.fragment.startActivity(new Intent(this.fragment.getContext(), MasterAuthActivity.class));
    }
    // The master dialog closes in every branch.
    this.fragment.masterDialog.dismiss();
  }
}
