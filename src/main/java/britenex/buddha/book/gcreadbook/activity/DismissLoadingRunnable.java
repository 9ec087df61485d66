package britenex.buddha.book.gcreadbook.activity;

/**
 * Runnable form of dismissLoading, for places that take a Runnable.
 * Wraps dismissLoading so it can be posted or scheduled as a Runnable.
 */
class DismissLoadingRunnable implements Runnable {
    final ReadOldActivity activity;

    DismissLoadingRunnable(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.dismissLoading();
    }
}
