/*
 * Maps the font seek bar to a text size of progress plus 40 and redraws the page on every change.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.widget.SeekBar;

class FontSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadOldActivity activity;

    FontSeekListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress 0 gives size 40 and progress 25 gives 65; this is the same offset the larger
        // and smaller buttons use to set the bar.
        activity.defaultFontSizeContent = progress + 40;
        activity.pagefactory.setTextFont(activity.defaultFontSizeContent);
        activity.freshenView();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
