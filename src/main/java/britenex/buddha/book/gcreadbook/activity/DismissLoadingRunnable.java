package britenex.buddha.book.gcreadbook.activity;

/**
 * Wraps dismissLoading so it can be posted or scheduled as a Runnable.
 */
class DismissLoadingRunnable implements java.lang.Runnable {
    final ReadOldActivity activity;

    DismissLoadingRunnable(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
    }
}
