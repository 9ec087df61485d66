package britenex.buddha.manage;

import android.view.View;

class DialogManage$86 implements View.OnClickListener {
	final DialogManage manage;

	DialogManage$86(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Only closes the dialog, which must be non-null; no listener call.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
	}
}
