/*
 * Moves the recommendation pager back one page unless it is already on the first; any exception is
 * passed to ExCatch.handle.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.exception.ExCatch;

class PrevRecomClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    PrevRecomClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            int position = activity.mPopViewRecomPager.getCurrentItem();
            // Index 0 is the first page, so clicks there do nothing.
            if (position > 0) {
                activity.mPopViewRecomPager.setCurrentItem(--position);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
