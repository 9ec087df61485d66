/*
 * On click, closes gcDialog through dismissCancel. It then hands firstWheelValue and
 * secondWheelValue, written by the hour and minute wheel listeners, to wheelSelectListener if one
 * is registered.
 */
package britenex.buddha.manage;

import android.view.View;

class DialogManageWorkDateConfirmListener implements View.OnClickListener {
    final DialogManage manage;


    DialogManageWorkDateConfirmListener(DialogManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        this.manage.gcDialog.dismissCancel();
        if (this.manage.wheelSelectListener != null) {
            this.manage.wheelSelectListener.onSelected(this.manage.firstWheelValue, this.manage.secondWheelValue);
        }

    }
}
