/*
 * Handles declining the privacy prompt: it stores false under "privacy", cancels the dialog and
 * then ends the process with System.exit(0).
 */
package britenex.buddha.fragment;

import android.app.Dialog;
import android.view.View;

import britenex.buddha.utils.SpUtil;

class HomeFragment$4 implements View.OnClickListener {
   final HomeFragment fragment;

   final Dialog dialog;

   HomeFragment$4(HomeFragment fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      SpUtil.putBoolean(this.fragment.getActivity(), "privacy", false);
      this.dialog.cancel();
      System.exit(0);
   }
}
