package britenex.buddha.manage;

import android.view.View;

class DialogManageTempleCityCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageTempleCityCancelListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Closes pickerDialog only; cityTypeListener is not called on this path.
	 */
	public void onClick(View paramView) {
		this.manage.pickerDialog.dismiss();
	}
}
