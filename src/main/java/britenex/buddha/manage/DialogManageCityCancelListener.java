/*
 * Closes the manager's city dialog without notifying cityListener; dialog is dereferenced
 * unchecked, so it must be set.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageCityCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageCityCancelListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.dialog.dismiss();
	}
}
