/*
 * Dismisses gcDialog and reports option 2 to optionClickListener if it is registered. Option 2 is
 * the code the no-top edit entry also sends.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNoticeEditButtonListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageNoticeEditButtonListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
        if (this.manage.optionClickListener != null) {
            this.manage.optionClickListener.onClick(2);
        }

    }
}
