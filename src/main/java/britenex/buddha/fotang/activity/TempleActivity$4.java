package britenex.buddha.fotang.activity;

/**
 * Removes the buddha at the position captured when this was created.
 */
class TempleActivity$4 implements Runnable {
    final TempleActivity activity;
    final int tributePosition;

    TempleActivity$4(TempleActivity activity, int i) {
        this.activity = activity;
        this.tributePosition = i;
    }

    @Override
    public void run() {
        this.activity.removeBuddhaAt(this.tributePosition);
    }
}
