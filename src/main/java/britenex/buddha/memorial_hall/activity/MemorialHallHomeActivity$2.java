/*
 * Calls the activity's loadHallData when run, so the load can be posted or scheduled as a task.
 */
package britenex.buddha.memorial_hall.activity;

class MemorialHallHomeActivity$2 implements Runnable {
    final MemorialHallHomeActivity activity;

    MemorialHallHomeActivity$2(MemorialHallHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHallData();
    }
}
