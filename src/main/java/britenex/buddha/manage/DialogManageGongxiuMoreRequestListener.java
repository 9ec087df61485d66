/*
 * Closes the manager's dialog when present and opens GxRequestActivity with the id captured at
 * construction, put under the extra key gongxiu_id.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.gongxiu.activity.GxRequestActivity;

class DialogManageGongxiuMoreRequestListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;
	final int gongxiuId;

	DialogManageGongxiuMoreRequestListener(DialogManage dialogManage, Activity activity, int gongxiuId) {
		this.manage = dialogManage;
		this.activity = activity;
		this.gongxiuId = gongxiuId;
	}

	public void onClick(View view) {
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		// The id is put as an int extra, so the receiving side has to read it with getIntExtra;
		// reading it as another type yields the default.
		Intent intent = new Intent(this.activity, GxRequestActivity.class)
				.putExtra("gongxiu_id", this.gongxiuId);
		this.activity.startActivity(intent);
	}
}
