/*
 * Closes the temple city picker by calling dismiss on pickerDialog and passes no selection to any
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageTempleCityCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageTempleCityCancelListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.pickerDialog.dismiss();
	}
}
