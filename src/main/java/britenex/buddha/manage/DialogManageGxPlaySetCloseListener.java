/*
 * Dismisses the dialog, which must already be set since it is not null-checked, then passes code
 * 12 to the manager's listener when one is registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxPlaySetCloseListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageGxPlaySetCloseListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
		if (this.manage.listener != null)
			this.manage.listener.onClick(12);
	}
}
