/*
 * Closes the notice dialog by dismissing gcDialog and sends no callback. gcDialog must be set,
 * since it is not checked.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNoticeCloseListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageNoticeCloseListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
    }
}
