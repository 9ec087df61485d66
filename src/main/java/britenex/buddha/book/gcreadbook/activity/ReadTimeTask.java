/*
 * Timer task that adds one to the activity's bookReadTime on each run; ExitReadClickListener
 * divides that total by 60.
 */
package britenex.buddha.book.gcreadbook.activity;

import java.util.TimerTask;

class ReadTimeTask extends TimerTask {
    final ReadOldActivity activity;

    ReadTimeTask(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bookReadTime++;
    }
}
