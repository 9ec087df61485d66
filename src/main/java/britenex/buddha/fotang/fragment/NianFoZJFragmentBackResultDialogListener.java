/*
 * Two-button dialog listener for NianFoZJFragment. Cancelling finishes the host activity.
 * Confirming shares the fragment's lastOpId through ShareManage with arguments 13 and 0, and
 * reports back to a share-result callback.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;

class NianFoZJFragmentBackResultDialogListener implements DialogManage.OnBtn2Listener {
   final NianFoZJFragment fragment;

   NianFoZJFragmentBackResultDialogListener(NianFoZJFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel() {
      this.fragment.getActivity().finish();
   }

   @Override
   public void onConfirm() {
      (new ShareManage()).shareWithIds(this.fragment.getActivity(), this.fragment.lastOpId, 13, 0, new NianFoZJFragmentShareResultCallback(this));
   }
}
