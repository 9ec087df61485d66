/*
 * Seek-bar listener that acts only when a drag starts, copying the touched bar's progress into the
 * activity's mGcSeekBar.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadOldActivity activity;

    ProgressSeekListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress changes during the drag and the end of the drag are ignored.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.mGcSeekBar.setProgress(seekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
