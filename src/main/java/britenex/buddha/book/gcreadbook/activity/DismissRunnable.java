/*
 * UI-thread step of DismissTimerTask that closes the activity's popups through the task's activity
 * reference.
 */
package britenex.buddha.book.gcreadbook.activity;

class DismissRunnable implements Runnable {
    final DismissTimerTask outer;

    DismissRunnable(DismissTimerTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.dismissPopupWindow();
    }
}
