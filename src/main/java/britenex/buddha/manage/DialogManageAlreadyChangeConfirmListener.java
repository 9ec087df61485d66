/*
 * Closes the manager's dialog if one is set, then finishes the activity captured at construction
 * rather than anything reached through the clicked view.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;

class DialogManageAlreadyChangeConfirmListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageAlreadyChangeConfirmListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		this.activity.finish();
	}
}
