package britenex.buddha.manage;

import android.view.View;

class DialogManage$78 implements View.OnClickListener {
	final DialogManage manage;

	DialogManage$78(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Closes pickerDialog without reporting a work type to workTypeListener.
	 */
	public void onClick(View paramView) {
		this.manage.pickerDialog.dismiss();
	}
}
