/*
 * Click handler for the primary option of the local work dialog. It closes gcDialog, then opens
 * DiyWorkActivity from the stored activity with the work type extra set.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.constant.WorkConstant;

class DialogManageLocalWorkBookListener implements View.OnClickListener {
    final DialogManage manage;
    final Activity activity;


    DialogManageLocalWorkBookListener(DialogManage manage, Activity activity) {
        this.manage = manage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // gcDialog is not null-checked, so the dialog must exist before this view is clicked.
        this.manage.gcDialog.dismissCancel();
        // Sends DIY_WORK_TYPE_PRIMARY under the "DiyWorkType" extra. The sibling handler uses the
        // same key with SECONDARY.
        Intent intent = (new Intent(this.activity, DiyWorkActivity.class)).putExtra("DiyWorkType", WorkConstant.DIY_WORK_TYPE_PRIMARY);
        this.activity.startActivity(intent);
    }
}
