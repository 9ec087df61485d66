package britenex.buddha.manage;

import android.app.Activity;

import britenex.buddha.gc.GCDialog;

class DialogManageAlreadyChangeBackListener implements GCDialog.OnclickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageAlreadyChangeBackListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	/**
	 * Finishes the activity captured at construction, not the activity handed to onConfirm.
	 */
	@Override
	public void onClick(Activity activity) {
		this.activity.finish();
	}
}
