/*
 * Routes a tapped share item to onShare, onMoreAction or onShareToDynamic by its tag, then closes
 * and clears the DialogManage dialog field. Unlike the music listener, every tag triggers some
 * callback before closing.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.ShareItem;
import britenex.buddha.interf.ShareDialogInterNew;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DialogManageShareNewItemClickListener implements SuperBaseAdapter.OnItemClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterNew shareDialogInterNew;

    DialogManageShareNewItemClickListener(DialogManage dialogManage, ShareDialogInterNew shareDialogInterNew) {
        this.dialogManage = dialogManage;
        this.shareDialogInterNew = shareDialogInterNew;
    }

    @Override
    public void onItemClick(View view, Object o, int pos) {
        // A non-ShareItem item from the adapter throws ClassCastException.
        ShareItem shareItem = (ShareItem) o;
        // Tags below 10 go to onShare as-is. Tag 11 calls onMoreAction. Every other tag, 10 and
        // 12 included, calls onShareToDynamic.
        if (shareItem.getShareTag() < 10) {
            this.shareDialogInterNew.onShare(shareItem.getShareTag());
        } else if (shareItem.getShareTag() == 11) {
            this.shareDialogInterNew.onMoreAction();
        } else {
            // Out-of-range tags such as 20 also land here rather than being ignored.
            this.shareDialogInterNew.onShareToDynamic();
        }
        if (this.dialogManage.dialog != null) {
            // Nulling the field after dismissCancel lets a second tap skip closing while its
            // callback still fires.
            this.dialogManage.dialog.dismissCancel();
            this.dialogManage.dialog = null;
        }
    }
}
