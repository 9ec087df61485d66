/*
 * Handles leaving the reader: converts the tick count to whole minutes, saves it, and either
 * starts the merit request or finishes the activity at once.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.utils.Common;
import britenex.buddha.utils.SpUtil;

import java.util.concurrent.Executors;

class ExitReadClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    ExitReadClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        // Integer division drops partial minutes: 119 ticks give 1, while 59 give 0, which skips
        // the request and finishes directly.
        activity.mReadTime = activity.bookReadTime / 60;
        SpUtil.putInt(activity, "total_book_time", activity.mReadTime);
        if (Common.isNetworkAvailable(activity) && activity.mReadTime > 0) {
            activity.mReadGetMeritValue = activity.new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            activity.finish();
        }

    }
}
