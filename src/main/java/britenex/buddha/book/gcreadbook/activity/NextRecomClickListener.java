/*
 * Advances the recommendation pager one page unless it is already on the last page; any exception
 * is passed to ExCatch.handle.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.exception.ExCatch;

class NextRecomClickListener implements View.OnClickListener {
    final ReadOldActivity activity;

    NextRecomClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            int position = activity.mPopViewRecomPager.getCurrentItem();
            // With 5 items the last index is 4, so a click while on page 4 does nothing.
            if (position < activity.recyclerAdapter.getCount() - 1) {
                activity.mPopViewRecomPager.setCurrentItem(++position);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
