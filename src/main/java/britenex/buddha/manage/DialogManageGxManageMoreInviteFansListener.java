package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;

class DialogManageGxManageMoreInviteFansListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final int gongxiuId;

	DialogManageGxManageMoreInviteFansListener(DialogManage paramDialogManage, Activity paramActivity, int paramInt) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
		this.gongxiuId = paramInt;
	}

	/**
	 * Dialog must be non-null here. The extra key is gongxiuid, not the gongxiu_id key used by
	 * DialogManageGongxiuMoreRequestListener.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		this.activity.startActivity(new Intent(this.activity, GongXiuFocusFansActivity.class)
				.putExtra("gongxiuid", this.gongxiuId));
	}
}
