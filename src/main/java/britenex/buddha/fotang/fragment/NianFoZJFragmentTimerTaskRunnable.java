/*
 * UI-thread runnable posted by NianFoZJFragmentTimerTask; it keeps that task, and its run body
 * changes nothing.
 */
package britenex.buddha.fotang.fragment;

class NianFoZJFragmentTimerTaskRunnable implements Runnable {
  final NianFoZJFragmentTimerTask timerTask;

  NianFoZJFragmentTimerTaskRunnable(NianFoZJFragmentTimerTask timerTask) {
    this.timerTask = timerTask;
  }

  @Override
  public void run() {
  }
}
