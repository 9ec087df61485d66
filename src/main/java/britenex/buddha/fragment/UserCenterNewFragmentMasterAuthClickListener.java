/*
 * Choice in the user center's masterDialog that leads to the authentication screen, marking the
 * request with the string extra userType.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.view.View;

import britenex.buddha.login.activity.AuthenticationActivity;

/**
 * Opens AuthenticationActivity with userType "1", then closes masterDialog.
 */
class UserCenterNewFragmentMasterAuthClickListener implements View.OnClickListener {
  final UserCenterNewFragment fragment;

  UserCenterNewFragmentMasterAuthClickListener(UserCenterNewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.startActivity(new Intent(this.fragment.getContext(), AuthenticationActivity.class).putExtra("userType", "1"));
    // The dialog is closed only after the new screen has been started.
    this.fragment.masterDialog.dismiss();
  }
}
