/*
 * Runnable that, when run, calls the activity's removeBuddhaAt with the position given to its
 * constructor.
 */
package britenex.buddha.fotang.activity;

class TempleActivityRemoveBuddhaRunnable implements Runnable {
    final TempleActivity activity;
    final int tributePosition;

    TempleActivityRemoveBuddhaRunnable(TempleActivity activity, int i) {
        this.activity = activity;
        this.tributePosition = i;
    }

    @Override
    public void run() {
        this.activity.removeBuddhaAt(this.tributePosition);
    }
}
