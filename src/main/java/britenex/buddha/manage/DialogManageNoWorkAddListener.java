/*
 * Click handler that closes the dialog in manage.gcDialog and then opens AddWorkActivity, using
 * the stored activity as the Intent's context.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.work.activity.AddWorkActivity;

class DialogManageNoWorkAddListener implements View.OnClickListener {
    final DialogManage manage;
    final Activity activity;


    DialogManageNoWorkAddListener(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // gcDialog is not nulled here, and it must be set when the click arrives.
        this.manage.gcDialog.dismissCancel();
        this.activity.startActivity((new Intent(this.activity, AddWorkActivity.class)));
    }
}
