package britenex.buddha.manage;

import android.view.View;

class DialogManageGongxiuJinanConfirmListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageGongxiuJinanConfirmListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Only closes the dialog, which must be non-null; no listener call.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
	}
}
