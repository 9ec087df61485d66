/*
 * Handles a tap in a DialogManage dialog. It closes that dialog through dismissCancel, then starts
 * MasterNewActivity from the held activity.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.chat.activity.MasterNewActivity;

class DialogManageXuefoMoreMastersListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageXuefoMoreMastersListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	/**
	 * Dialog must be non-null here. Opens MasterNewActivity with type 0; DialogManageXuefoMoreLayTeachersListener passes
	 * type 1.
	 */
	public void onClick(View view) {
		// The dialog is closed before the launch, so it is already gone when the user comes back
		// from the started screen.
		this.manage.dialog.dismissCancel();
		this.activity.startActivity(new Intent(this.activity, MasterNewActivity.class)
				.putExtra("type", 0));
	}
}
