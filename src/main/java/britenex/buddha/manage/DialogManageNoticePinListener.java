/*
 * Dismisses gcDialog, then reports option 1 to optionClickListener when present. The delete and
 * edit entries send options 3 and 2 through the same listener.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageNoticePinListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageNoticePinListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
        if (this.manage.optionClickListener != null) {
            this.manage.optionClickListener.onClick(1);
        }

    }
}
