/*
 * Clickable coloured span that opens the privacy policy page in CommonWebActivity under the
 * privacy_protocol title. The same fixed URL is passed for both URL arguments.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.view.NoLineColorSpan;

class HomeFragment$3 extends NoLineColorSpan {
   final HomeFragment fragment;

   HomeFragment$3(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      String url = "https://m.app-host.example/private.html";
      CommonWebActivity.launch(this.fragment.getActivity(), this.fragment.getString(R.string.privacy_protocol), url, url, false, false);
   }
}
