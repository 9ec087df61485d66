/*
 * Chronometer tick listener bound to one fragment; each tick callback returns at once and leaves
 * the chronometer and fragment unchanged.
 */
package britenex.buddha.fotang.fragment;

import android.widget.Chronometer;

class NianFoZJFragmentChronometerListener implements Chronometer.OnChronometerTickListener {
  final NianFoZJFragment fragment;

  NianFoZJFragmentChronometerListener(NianFoZJFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChronometerTick(Chronometer chronometer) {
  }
}
