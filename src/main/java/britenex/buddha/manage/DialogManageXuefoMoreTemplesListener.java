/*
 * On click, closes DialogManage's dialog through dismissCancel. It then shows the wait_temple
 * string as a short toast in the activity given at construction.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import britenex.buddha.R;

class DialogManageXuefoMoreTemplesListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageXuefoMoreTemplesListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
		Toast.makeText(this.activity, this.activity.getString(R.string.wait_temple),
				Toast.LENGTH_SHORT).show();
	}
}
