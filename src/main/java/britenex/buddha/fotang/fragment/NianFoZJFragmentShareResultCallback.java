package britenex.buddha.fotang.fragment;

import britenex.buddha.abstr.ShareManageAbstr;

/**
 * Share callback held by NianFoZJFragment$7. It passes results only to the base class.
 */
class NianFoZJFragmentShareResultCallback extends ShareManageAbstr {
  final NianFoZJFragment$7 actionHandler;

  NianFoZJFragmentShareResultCallback(NianFoZJFragment$7 actionHandler) {
    super();
    this.actionHandler = actionHandler;
  }

  @Override
  public void onResult() {
    super.onResult();
  }
}
