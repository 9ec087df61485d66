/*
 * Closes the manager's dialog when present and opens CommonHtmlActivity on a fixed page address,
 * passed under the extra url, with the title_gongxiu_shuom string under title_name.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;

class DialogManageGxListMoreExplanationListener implements View.OnClickListener {
	final DialogManage manage;
	final Activity activity;

	DialogManageGxListMoreExplanationListener(DialogManage dialogManage, Activity activity) {
		this.manage = dialogManage;
		this.activity = activity;
	}

	public void onClick(View view) {
		if (this.manage.dialog != null)
			this.manage.dialog.dismissCancel();
		// The title is resolved from resources at click time, so it follows the activity's current
		// locale.
		this.activity.startActivity(new Intent(this.activity, CommonHtmlActivity.class)
				.putExtra("url", "http://m.site.example/gxsm.html")
				.putExtra("title_name", this.activity.getString(R.string.title_gongxiu_shuom)));
	}
}
