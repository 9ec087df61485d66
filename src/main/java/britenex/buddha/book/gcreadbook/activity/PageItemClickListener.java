/*
 * Opens a book tapped in the page recycler list by passing it to the activity's openBookCheckLock.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.view.View;

import britenex.buddha.book.adapter.PageRecyclerAdapter;
import britenex.buddha.entity.BookBean;

class PageItemClickListener implements PageRecyclerAdapter.PageViewOnItemListener {
    final ReadOldActivity activity;

    PageItemClickListener(ReadOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageViewItemListener(View v, Object o, int position) {
        // The adapter's item object must be a BookBean; anything else throws ClassCastException.
        BookBean bookBean = (BookBean) o;
        activity.openBookCheckLock(bookBean);
    }
}
