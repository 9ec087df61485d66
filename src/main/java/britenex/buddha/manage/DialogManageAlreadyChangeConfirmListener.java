package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManageAlreadyChangeConfirmListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageAlreadyChangeConfirmListener(DialogManage paramDialogManage, Activity paramActivity) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
	}

	/**
	 * Dismissal is guarded against a missing dialog; the activity finishes in either case.
	 */
	public void onClick(View paramView) {
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		this.activity.finish();
	}
}
