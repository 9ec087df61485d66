/*
 * Closes the relationship picker by calling dismiss on pickerDialog and sends no selection to any
 * listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageRelationshipCancelListener implements View.OnClickListener {
	final DialogManage manage;

	DialogManageRelationshipCancelListener(DialogManage dialogManage) {
		this.manage = dialogManage;
	}

	public void onClick(View view) {
		this.manage.pickerDialog.dismiss();
	}
}
