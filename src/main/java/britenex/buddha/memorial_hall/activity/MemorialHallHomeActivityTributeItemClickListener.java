/*
 * Handles a pick in the tribute dialog. It closes the dialog, stores the chosen TributeBean on the
 * activity and, if a hall is loaded, starts an AddMemorialLog task for it. Any exception, such as
 * data that is not a TributeBean, goes to ExCatch.handle instead of reaching the caller.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;

import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;

import java.util.concurrent.Executors;

class MemorialHallHomeActivityTributeItemClickListener implements ItemClickListener {
    final MemorialHallHomeActivity activity;
    final Dialog dialog;

    MemorialHallHomeActivityTributeItemClickListener(MemorialHallHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, Object data) {
        try {
            // The dialog closes first, so it is gone even if the cast or the task start below
            // fails.
            dialog.dismiss();
            activity.selectedTribute = (TributeBean) data;
            if (activity.hallBean != null) {
                // Arguments are the hall id, the tribute id and the constant 1. Each pick uses a
                // new cached thread pool, and the task is kept in addLogTask.
                activity.addLogTask = activity.new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{Integer.valueOf(activity.hallBean.getId()), Integer.valueOf(activity.selectedTribute.getId()), Integer.valueOf(1)});
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
