package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;

class DialogManageXuefoMoreTemplesListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageXuefoMoreTemplesListener(DialogManage paramDialogManage, Activity paramActivity) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
	}

	/**
	 * Only dismisses and shows the wait_temple toast. No activity starts and no listener is
	 * called.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		Toast.makeText(this.activity, this.activity.getString(R.string.wait_temple),
				Toast.LENGTH_SHORT).show();
	}
}
