/*
 * TimerTask that, from the timer thread, posts a NianFoZJFragmentTimerTaskRunnable to the
 * activity's UI thread.
 */
package britenex.buddha.fotang.fragment;

import java.util.TimerTask;

class NianFoZJFragmentTimerTask extends TimerTask {
  final NianFoZJFragment fragment;

  NianFoZJFragmentTimerTask(NianFoZJFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void run() {
    try {
      // A null activity once the fragment is detached throws here; the exception is swallowed so
      // the Timer is not cancelled.
      fragment.getActivity().runOnUiThread(new NianFoZJFragmentTimerTaskRunnable(this));
    } catch (Exception ignored) {
    }
  }
}
