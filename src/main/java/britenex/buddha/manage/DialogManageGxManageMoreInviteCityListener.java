package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;

class DialogManageGxManageMoreInviteCityListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageGxManageMoreInviteCityListener(DialogManage paramDialogManage, Activity paramActivity) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
	}

	/**
	 * Only dismisses and shows the city_not_open toast; no listener is called.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		Toast.makeText(this.activity, this.activity.getString(R.string.city_not_open),
				Toast.LENGTH_SHORT).show();
	}
}
