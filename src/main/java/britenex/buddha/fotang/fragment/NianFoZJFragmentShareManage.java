/*
 * Share callback that lets the base class handle the result first, then hides the fragment's
 * mNianfoShare view with GONE.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.abstr.ShareManageAbstr;

class NianFoZJFragmentShareManage extends ShareManageAbstr {
  final NianFoZJFragment fragment;

  NianFoZJFragmentShareManage(NianFoZJFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void onResult() {
    super.onResult();
    this.fragment.mNianfoShare.setVisibility(View.GONE);
  }
}
