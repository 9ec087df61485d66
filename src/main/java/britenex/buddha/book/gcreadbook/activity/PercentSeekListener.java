/*
 * Jumps through the book by percentage: each progress change updates the percent label, sets the
 * page factory's position and redraws the page.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.widget.SeekBar;

class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadOldActivity activity;

    PercentSeekListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        seekBar.setProgress(progress);
        // For progress 35 the label shows "35%", and the same 35 is given to setPersent.
        activity.mPopJumpPercent.setText(progress + "%");
         activity.pagefactory.setPersent(progress);
         activity.freshenView();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
