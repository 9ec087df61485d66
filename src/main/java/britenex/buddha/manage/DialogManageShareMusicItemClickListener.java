/*
 * Maps a tapped share item's tag to one callback on the new share interface, then closes and
 * clears the DialogManage dialog field that the other item listener also uses.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.ShareItem;
import britenex.buddha.interf.ShareDialogInterNew;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DialogManageShareMusicItemClickListener implements SuperBaseAdapter.OnItemClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterNew shareDialogInterNew;

    DialogManageShareMusicItemClickListener(DialogManage dialogManage, ShareDialogInterNew shareDialogInterNew) {
        this.dialogManage = dialogManage;
        this.shareDialogInterNew = shareDialogInterNew;
    }

    @Override
    public void onItemClick(View view, Object o, int pos) {
        // Assumes the adapter holds ShareItem objects; any other item type throws
        // ClassCastException here.
        ShareItem shareItem = (ShareItem) o;
        // Tags below 10 go to onShare and tag 12 to onShareToDynamic. Any other tag, 10 and 11
        // included, only closes the dialog.
        if (shareItem.getShareTag() < 10) {
            // The tag passes through unchanged, so tag 3 calls onShare(3).
            this.shareDialogInterNew.onShare(shareItem.getShareTag());
        } else if (shareItem.getShareTag() == 12) {
            this.shareDialogInterNew.onShareToDynamic();
        }
        // Closing runs after whichever branch was taken, and is skipped if the field was already
        // cleared.
        if (this.dialogManage.dialog != null) {
            this.dialogManage.dialog.dismissCancel();
            this.dialogManage.dialog = null;
        }
    }
}
