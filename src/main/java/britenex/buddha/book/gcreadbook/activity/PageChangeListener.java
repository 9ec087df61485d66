/*
 * Pager listener that ignores scroll offsets and page selection and calls the activity's
 * checkState each time the pager's scroll state changes (idle, dragging or settling).
 */
package britenex.buddha.book.gcreadbook.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReadOldActivity activity;

    PageChangeListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.checkState();
    }
}
