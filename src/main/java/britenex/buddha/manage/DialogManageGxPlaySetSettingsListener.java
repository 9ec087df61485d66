/*
 * Dismisses the dialog, which is used unchecked and so must be set, then passes code 10 to the
 * manager's listener if registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageGxPlaySetSettingsListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageGxPlaySetSettingsListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.dialog.dismissCancel();
		if (this.manage.listener != null)
			this.manage.listener.onClick(10);
	}
}
