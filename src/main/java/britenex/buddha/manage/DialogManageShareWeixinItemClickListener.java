/*
 * Handles a tap on a share-list entry in the dialog held by manage.shareDialog, passing tags below
 * 10 to ShareDialogInterf before closing the dialog.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.ShareItem;
import britenex.buddha.interf.ShareDialogInterf;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DialogManageShareWeixinItemClickListener implements SuperBaseAdapter.OnItemClickListener {
    final DialogManage manage;
    final ShareDialogInterf shareDialog;


    DialogManageShareWeixinItemClickListener(DialogManage manage, ShareDialogInterf shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        ShareItem item = (ShareItem) data;
        // Example: tag 2 calls onShare(2), while tag 10 or higher calls nothing, and either way
        // the block below dismisses the dialog.
        if (item.getShareTag() < 10) {
            this.shareDialog.onShare(item.getShareTag());
        }

        if (this.manage.shareDialog != null) {
            this.manage.shareDialog.dismiss();
            this.manage.shareDialog = null;
        }

    }
}
