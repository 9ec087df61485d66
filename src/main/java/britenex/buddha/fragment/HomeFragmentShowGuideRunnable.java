/*
 * Builds and shows the index guide dialog once the privacy prompt has been accepted, then stores
 * false under "wnl_index_guide". The dialog's offset is the height of the fragment's ll view plus
 * the status bar height. ll must therefore be laid out first, since getHeight is 0 before layout.
 */
package britenex.buddha.fragment;

import android.support.annotation.RequiresApi;

import britenex.buddha.utils.Common;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.SpUtil;

class HomeFragmentShowGuideRunnable implements Runnable {
   final HomeFragmentPrivacyAgreeListener listener;

   HomeFragmentShowGuideRunnable(HomeFragmentPrivacyAgreeListener listener) {
      this.listener = listener;
   }

   @RequiresApi(
      api = 21
   )
   public void run() {
      this.listener.fragment.guideDialog = new GuideDialog(this.listener.fragment.getActivity(), this.listener.fragment.ll.getHeight() + Common.getStatusBarHeight(this.listener.fragment.getActivity()));
      this.listener.fragment.guideDialog.showWnlIndexGuide();
      SpUtil.putBoolean(this.listener.fragment.getActivity(), "wnl_index_guide", false);
   }
}
