package britenex.buddha.manage;

import android.view.View;

class DialogManageRelationshipCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageRelationshipCancelListener(DialogManage paramDialogManage) {
		this.manage = paramDialogManage;
	}

	/**
	 * Closes pickerDialog without reporting a work type to workTypeListener.
	 */
	public void onClick(View paramView) {
		this.manage.pickerDialog.dismiss();
	}
}
