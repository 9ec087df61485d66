/*
 * Clickable coloured span that opens the user agreement page in CommonWebActivity under the
 * user_protocol title. The URL's p parameter carries the package code from PackageJudgeUtil.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.view.NoLineColorSpan;

class HomeFragment$2 extends NoLineColorSpan {
   final HomeFragment fragment;

   HomeFragment$2(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      String url = "https://m.app-host.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this.fragment.getActivity());
      CommonWebActivity.launch(this.fragment.getActivity(), this.fragment.getString(R.string.user_protocol), url, url, false, false);
   }
}
