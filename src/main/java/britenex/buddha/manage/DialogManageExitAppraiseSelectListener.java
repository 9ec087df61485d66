/*
 * Swaps the left icon of the gcdialog_select text view in gcDialog and flips selectChecked, the
 * flag that the cancel and confirm handlers above read when they save the preference. gcDialog
 * must be non-null when this runs.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

class DialogManageExitAppraiseSelectListener implements View.OnClickListener {
    final DialogManage dialogManage;
    final Activity activity;

    DialogManageExitAppraiseSelectListener(DialogManage dialogManage, Activity activity) {
        this.dialogManage = dialogManage;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // toggle the check mark icon and the checked state
        TextView selectView = (TextView)this.dialogManage.gcDialog.getView(R.id.gcdialog_select);
        // The branch reads the old value. When it is true, gx_add_gou1 is shown and the flag
        // becomes false. When it is false, gx_add_gou2 is shown and the flag becomes true.
        if(this.dialogManage.selectChecked) {
            Drawable checkedDrawable = this.activity.getResources().getDrawable(R.drawable.gx_add_gou1);
            // setCompoundDrawables draws nothing without bounds, so each drawable gets a 64 by 64
            // pixel box first.
            checkedDrawable.setBounds(0, 0, 64, 64);
            selectView.setCompoundDrawables(checkedDrawable, null, null, null);
        } else {
            Drawable uncheckedDrawable = this.activity.getResources().getDrawable(R.drawable.gx_add_gou2);
            uncheckedDrawable.setBounds(0, 0, 64, 64);
            selectView.setCompoundDrawables(uncheckedDrawable, null, null, null);
        }

        // The flip must come after the icon update, because the branch above depends on the
        // previous value.
        this.dialogManage.selectChecked = !this.dialogManage.selectChecked;
    }
}
