package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManageAlreadyChangeBackListener implements GCDialog.OnclickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageAlreadyChangeBackListener(DialogManage paramDialogManage, Activity paramActivity) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
	}

	/**
	 * Finishes the activity captured at construction, not the paramActivity handed to onConfirm.
	 */
	@Override
	public void onClick(Activity paramActivity) {
		this.activity.finish();
	}
}
