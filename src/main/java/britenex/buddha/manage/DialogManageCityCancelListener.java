package britenex.buddha.manage;

import android.view.View;

class DialogManageCityCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageCityCancelListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Closes the dialog without calling cityListener; dialog must be non-null.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismiss();
	}
}
