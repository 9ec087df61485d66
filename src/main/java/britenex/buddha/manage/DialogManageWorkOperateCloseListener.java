/*
 * On click, closes DialogManage's dialog through dismissCancel and does nothing else. No listener
 * or activity is involved.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkOperateCloseListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageWorkOperateCloseListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
	}
}
