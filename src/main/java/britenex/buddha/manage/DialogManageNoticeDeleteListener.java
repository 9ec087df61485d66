/*
 * Dismisses gcDialog, then passes option 3 to optionClickListener when present. The pin and edit
 * entries use options 1 and 2 on the same listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNoticeDeleteListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageNoticeDeleteListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
        if (this.manage.optionClickListener != null) {
            this.manage.optionClickListener.onClick(3);
        }

    }
}
