package britenex.buddha.manage;

import android.view.View;

import britenex.buddha.interf.ShareDialogInterNew;

class DialogManageShareNewSaveSheetListener implements View.OnClickListener {
	final DialogManage manage;
	final ShareDialogInterNew shareListener;

	DialogManageShareNewSaveSheetListener(DialogManage paramDialogManage, ShareDialogInterNew paramShareDialog) {
		this.manage = paramDialogManage;
		this.shareListener = paramShareDialog;
	}

	/**
	 * Shares first, then dismisses and clears dialog, so later null-checked handlers skip
	 * dismissal.
	 */
	public void onClick(View paramView) {
		this.shareListener.onMoreAction();
		this.manage.dialog.dismissCancel();
		this.manage.dialog = null;
	}
}
