/*
 * On click, closes DialogManage's gcDialog with plain dismiss. Unlike the edit confirm handler, it
 * does not report the wheel values chosen so far.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkDateEditCancelListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageWorkDateEditCancelListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismiss();
    }
}
