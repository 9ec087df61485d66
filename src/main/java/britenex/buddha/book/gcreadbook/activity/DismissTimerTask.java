/*
 * Timer task that closes the popups; Timer threads must not touch views, so the work goes through
 * runOnUiThread.
 */
package britenex.buddha.book.gcreadbook.activity;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
    final ReadOldActivity activity;

    DismissTimerTask(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DismissRunnable(this));
    }
}
