/*
 * Opens the share dialog for the current book, building the share content from its id and name.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.manage.ShareManage;

class ShareBookClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    ShareBookClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // The literal 11 goes to both buildShareContent and the dialog call, so the two must be
        // kept in step.
        new ShareManage().showShareToDynamicCollect(activity,
                DynamicsConstant.buildShareContent(activity, activity.mBookId, activity.mBookName, 11),
                activity.mBookId, activity.mBookName, 11,
                activity.mBookId, new ShareBookCallback(ShareBookClickListener.this));
    }
}
