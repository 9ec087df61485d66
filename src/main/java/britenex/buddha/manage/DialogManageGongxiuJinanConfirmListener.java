/*
 * Only closes the manager's dialog and notifies no listener; dialog must be non-null when tapped.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGongxiuJinanConfirmListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageGongxiuJinanConfirmListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
	}
}
