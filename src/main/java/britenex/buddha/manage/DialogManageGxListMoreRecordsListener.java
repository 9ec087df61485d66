/*
 * Closes the more-options dialog and opens GongXiuRecordActivity for a logged-in user; otherwise
 * it opens LoginActivity and shows the no_login toast.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.gongxiu.activity.GongXiuRecordActivity;
import britenex.buddha.login.activity.LoginActivity;

class DialogManageGxListMoreRecordsListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageGxListMoreRecordsListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	public void onClick(View view) {
		// The null check lets this listener run even when no dialog is stored on the DialogManage.
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		if (!UserInfo.isLogin()) {
			this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
			Toast.makeText(this.activity, this.activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
		} else {
			// Reached only when UserInfo.isLogin() returns true.
			this.activity.startActivity(new Intent(this.activity, GongXiuRecordActivity.class));
		}
	}
}
