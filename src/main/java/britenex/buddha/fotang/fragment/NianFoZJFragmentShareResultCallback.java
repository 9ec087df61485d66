package britenex.buddha.fotang.fragment;

import britenex.buddha.abstr.ShareManageAbstr;

/**
 * Share callback held by NianFoZJFragmentBackResultDialogListener. It passes results only to the base class.
 */
class NianFoZJFragmentShareResultCallback extends ShareManageAbstr {
  final NianFoZJFragmentBackResultDialogListener actionHandler;

  NianFoZJFragmentShareResultCallback(NianFoZJFragmentBackResultDialogListener actionHandler) {
    super();
    this.actionHandler = actionHandler;
  }

  @Override
  public void onResult() {
    super.onResult();
  }
}
