/*
 * Lowers the reading font size by 5, not below 40, then syncs the size seek bar and redraws the
 * page.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

class FontSmallerClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    FontSmallerClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.defaultFontSizeContent = activity.defaultFontSizeContent - 5;
        // Clamping first keeps the seek bar from getting a negative progress: 42 - 5 = 37 becomes
        // 40, which is progress 0.
        if (activity.defaultFontSizeContent < 40) {
            activity.defaultFontSizeContent = 40;
        }
        activity.mPopSeekBarSize.setProgress(activity.defaultFontSizeContent - 40);
        activity.pagefactory.setTextFont(activity.defaultFontSizeContent);
        activity.freshenView();
    }
}
