/*
 * Raises the reading font size by 5, capped at 80, then syncs the size seek bar and redraws the
 * page.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class FontLargerClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    FontLargerClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defaultFontSizeContent = activity.defaultFontSizeContent + 5;
        if (activity.defaultFontSizeContent > 80) {
            activity.defaultFontSizeContent = 80;
        }
        // The seek bar's progress is the size minus 40, so a size of 80 maps to 40 and 55 to 15.
        activity.mPopSeekBarSize.setProgress(activity.defaultFontSizeContent - 40);
        activity.pagefactory.setTextFont(activity.defaultFontSizeContent);
        activity.freshenView();
    }
}
