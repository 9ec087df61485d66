/*
 * On click, closes DialogManage's dialog through dismissCancel and opens EditWorkActivity for the
 * stored work. It passes the work's type list, name and id with editwork_type 11, where the delete
 * handler sends 12.
 */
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

	DialogManageWorkOperateUpdateListener(DialogManage dialogManage, Activity activity,
			List list, String string, int workId) {
		this.manage = dialogManage;
		this.activity = activity;
		this.workTypes = list;
		this.workName = string;
		this.workId = workId;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
		// The raw List must be Serializable at run time, or this cast throws ClassCastException.
		this.activity.startActivity(new Intent(this.activity, EditWorkActivity.class)
				.putExtra("EditWorkType", (Serializable) this.workTypes)
				.putExtra("EditWorkNAME", this.workName)
				.putExtra("EditWorkId", this.workId).putExtra("editwork_type", 11));
		// Passing 0 for both animations opens the screen with no transition.
		this.activity.overridePendingTransition(0, 0);
	}
}
