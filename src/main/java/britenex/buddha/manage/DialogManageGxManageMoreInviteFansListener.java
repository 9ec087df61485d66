package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;

class DialogManageGxManageMoreInviteFansListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final int gongxiuId;

	DialogManageGxManageMoreInviteFansListener(DialogManage dialogManage, Activity activity, int gongxiuId) {
		this.manage = dialogManage;
		this.activity = activity;
		this.gongxiuId = gongxiuId;
	}

	/**
	 * Dialog must be non-null here. The extra key is gongxiuid, not the gongxiu_id key used by
	 * DialogManageGongxiuMoreRequestListener.
	 */
	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
		this.activity.startActivity(new Intent(this.activity, GongXiuFocusFansActivity.class)
				.putExtra("gongxiuid", this.gongxiuId));
	}
}
