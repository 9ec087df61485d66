/*
 * Applies brightness seek-bar moves at once: each progress change, from the user or set in code,
 * is stored in mPopWindowBright and passed to changeAppBrightness.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadOldActivity activity;

    BrightnessSeekListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        activity.mPopWindowBright = progress;
        activity.changeAppBrightness(activity.mPopWindowBright);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
