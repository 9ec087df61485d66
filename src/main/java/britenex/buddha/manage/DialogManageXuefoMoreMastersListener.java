package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.chat.activity.MasterNewActivity;

class DialogManageXuefoMoreMastersListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageXuefoMoreMastersListener(DialogManage paramDialogManage, Activity paramActivity) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
	}

	/**
	 * Dialog must be non-null here. Opens MasterNewActivity with type 0; DialogManageXuefoMoreLayTeachersListener passes
	 * type 1.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		this.activity.startActivity(new Intent(this.activity, MasterNewActivity.class)
				.putExtra("type", 0));
	}
}
