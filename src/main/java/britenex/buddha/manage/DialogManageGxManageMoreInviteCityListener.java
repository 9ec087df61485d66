/*
 * Click handler for the city invite option. It closes the dialog held by DialogManage and tells
 * the user the city is not open.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;

class DialogManageGxManageMoreInviteCityListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageGxManageMoreInviteCityListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	/**
	 * Only dismisses and shows the city_not_open toast; no listener is called.
	 */
	public void onClick(View view) {
		// dialog is not null-checked here, unlike the guarded siblings, so the dialog must exist
		// before this view can be clicked.
		this.manage.dialog.dismissCancel();
		Toast.makeText(this.activity, this.activity.getString(R.string.city_not_open),
				Toast.LENGTH_SHORT).show();
	}
}
