package britenex.buddha.manage;

import android.view.View;

class DialogManageReplyNoticeCloseListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageReplyNoticeCloseListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Only closes the dialog, which must be non-null; no listener call.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
	}
}
