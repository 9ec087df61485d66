/*
 * Closes the manager's dialog if set and opens GongXiuManageActivity, passing the GxData captured
 * at construction under the extra key GxData.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.entity.GxData;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;

class DialogManageGongxiuMoreManageListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final GxData gxData;

	DialogManageGongxiuMoreManageListener(DialogManage dialogManage, Activity activity, GxData gxData) {
		this.manage = dialogManage;
		this.activity = activity;
		this.gxData = gxData;
	}

	public void onClick(View view) {
		// A null dialog is tolerated here, and the screen still opens.
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		Intent intent = new Intent(this.activity,GongXiuManageActivity.class).putExtra("GxData", this.gxData);
		this.activity.startActivity(intent);
	}
}
