package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.work.activity.EditWorkActivity;

import java.io.Serializable;
import java.util.List;

class DialogManageWorkOperateUpdateListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final List workTypes;
	final String workName;
	final int workId;

	DialogManageWorkOperateUpdateListener(DialogManage paramDialogManage, Activity paramActivity,
			List paramList, String paramString, int paramInt) {
		this.manage = paramDialogManage;
		this.activity = paramActivity;
		this.workTypes = paramList;
		this.workName = paramString;
		this.workId = paramInt;
	}

	/**
	 * Opens the editor with editwork_type 11. workTypes is cast to Serializable, so a list that is
	 * not serializable throws ClassCastException.
	 */
	public void onClick(View paramView) {
		this.manage.dialog.dismissCancel();
		this.activity.startActivity(new Intent(this.activity, EditWorkActivity.class)
				.putExtra("EditWorkType", (Serializable) this.workTypes)
				.putExtra("EditWorkNAME", this.workName)
				.putExtra("EditWorkId", this.workId).putExtra("editwork_type", 11));
		// Arguments 0, 0 disable the transition animation.
		this.activity.overridePendingTransition(0, 0);
	}
}
