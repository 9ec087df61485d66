/*
 * Handles a tap in the group's more menu: after closing the dialog it sends a logged-out user to
 * LoginActivity with the no_login toast, and otherwise uses the group's sadhana status to decide
 * whether GxNewSetActvity opens and in which mode. Any exception along the way goes to
 * ExCatch.handle instead of reaching the click dispatcher.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.login.activity.LoginActivity;

class DialogManageGongxiuMoreSettingsListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final GxData gxData;

	DialogManageGongxiuMoreSettingsListener(DialogManage dialogManage, Activity activity, GxData gxData) {
		this.manage = dialogManage;
		this.activity = activity;
		this.gxData = gxData;
	}

	public void onClick(View view) {
		try {
			if (this.manage.dialog != null)
				this.manage.dialog.dismissCancel();
			Intent intent;
			if (!UserInfo.isLogin()) {
				intent = new Intent(this.activity, LoginActivity.class);
				this.activity.startActivity(intent);
				Toast.makeText(this.activity, this.activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
			}else{
				// Statuses 0, 4 and 5 open the setup screen with only GxData; 1 and 2 also add
				// GxNewSet_type 2; 3 shows the gx_end_not_edit toast; any other value does
				// nothing.
				switch (this.gxData.getSadhanaStatus()) {
					case 0:
					case 4:
					case 5:
						intent = new Intent(activity,GxNewSetActvity.class) .putExtra("GxData", this.gxData);
						activity.startActivity(intent);
						break;
                    case 1:
                    case 2:
		                intent = new Intent(activity,GxNewSetActvity.class) .putExtra("GxData", this.gxData).putExtra("GxNewSet_type",2);
                        activity.startActivity(intent);
                        break;
					case 3:
						Toast.makeText(this.activity, this.activity.getString(R.string.gx_end_not_edit), Toast.LENGTH_SHORT).show();
						break;
				}
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}
}
