/*
 * Item click handler for a share list in manage.gcDialog: the selected ShareItem's tag picks
 * between onShare and onShareToDynamic, after which the dialog is dismissed.
 */
package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.entity.ShareItem;
import britenex.buddha.interf.ShareDialogInterNew;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

class DialogManageShareDynamicFullItemClickListener implements SuperBaseAdapter.OnItemClickListener {
    final DialogManage manage;
    final ShareDialogInterNew shareDialog;


    DialogManageShareDynamicFullItemClickListener(DialogManage manage, ShareDialogInterNew shareDialog) {
        this.manage = manage;
        this.shareDialog = shareDialog;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // A non-ShareItem in the adapter's data would fail this cast with ClassCastException.
        ShareItem item = (ShareItem) data;
        // Tags below 10 go to onShare. Every other tag, whether 11 or not, triggers onShareToDynamic.
        if (item.getShareTag() < 10) {
            this.shareDialog.onShare(item.getShareTag());
        } else if (item.getShareTag() == 11) {
            this.shareDialog.onShareToDynamic();
        } else {
            this.shareDialog.onShareToDynamic();
        }

        // Worked case: tag 15 takes the final else and fires onShareToDynamic, and this block then
        // dismisses gcDialog and nulls it.
        if (this.manage.gcDialog != null) {
            this.manage.gcDialog.dismissCancel();
            this.manage.gcDialog = null;
        }

    }
}
