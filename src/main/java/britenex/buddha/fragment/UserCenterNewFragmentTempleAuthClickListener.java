/*
 * Choice in the user center's masterDialog that leads to temple authentication; the type travels
 * as the string "2", so it is read back with getStringExtra.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.master.activity.TempleAuthActivity;

/**
 * Opens TempleAuthActivity with userType "2", then closes masterDialog.
 */
class UserCenterNewFragmentTempleAuthClickListener implements View.OnClickListener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragmentTempleAuthClickListener(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.startActivity(new Intent(this.fragment.getContext(), TempleAuthActivity.class).putExtra("userType", "2"));
    this.fragment.masterDialog.dismiss();
  }
}
