/*
 * Handles accepting the privacy prompt: it stores true under "privacy" and posts
 * HomeFragmentShowGuideRunnable on the fragment's ll view to run 100 ms later. It then cancels the
 * dialog.
 */
package britenex.buddha.fragment;

import android.app.Dialog;
import android.support.annotation.RequiresApi;
import android.view.View;

import britenex.buddha.utils.SpUtil;

class HomeFragmentPrivacyAgreeListener implements View.OnClickListener {
   final HomeFragment fragment;

   final Dialog dialog;

   HomeFragmentPrivacyAgreeListener(HomeFragment fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @RequiresApi(
      api = 21
   )
   public void onClick(View view) {
      SpUtil.putBoolean(this.fragment.getActivity(), "privacy", true);
      this.fragment.ll.postDelayed(new HomeFragmentShowGuideRunnable(this), 100L);
      this.dialog.cancel();
   }
}
