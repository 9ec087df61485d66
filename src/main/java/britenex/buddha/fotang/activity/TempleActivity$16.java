/*
 * Runnable whose run calls the activity's startMeritSync on whichever thread runs it.
 */
package britenex.buddha.fotang.activity;

class TempleActivity$16 implements Runnable {
    final TempleActivity activity;

    TempleActivity$16(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startMeritSync();
    }
}
