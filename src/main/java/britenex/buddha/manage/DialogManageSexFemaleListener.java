package britenex.buddha.manage;

import android.view.View;

class DialogManageSexFemaleListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageSexFemaleListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Dialog must be non-null here; listener, when set, receives code 11.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		if (this.manage.listener != null)
			this.manage.listener.onClick(11);
	}
}
