/*
 * Dispatches a tapped share item to the share listener by its tag, then closes and clears gcDialog
 * when it is still set.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.ShareItem;
import britenex.buddha.interf.ShareDialogInterNew;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DialogManageShareDynamicDetailItemClickListener implements SuperBaseAdapter.OnItemClickListener {
    final DialogManage dialogManage;
    final ShareDialogInterNew shareListener;

    DialogManageShareDynamicDetailItemClickListener(DialogManage dialogManage, ShareDialogInterNew shareListener) {
        this.dialogManage = dialogManage;
        this.shareListener = shareListener;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        ShareItem shareItem = (ShareItem)item;
        int shareTag = shareItem.getShareTag();
        // tags below 10 are share targets, 12 and 13 are extra actions
        if(shareTag < 10) {
            this.shareListener.onShare(shareItem.getShareTag());
        } else if(shareTag == 12) {
            this.shareListener.onMoreAction();
        } else if(shareTag == 13) {
            this.shareListener.onShareToDynamic();
        }

        // The null check lets a repeated tap after gcDialog was cleared pass without a second
        // dismiss.
        if(this.dialogManage.gcDialog != null) {
            this.dialogManage.gcDialog.dismissCancel();
            this.dialogManage.gcDialog = null;
        }

    }
}
