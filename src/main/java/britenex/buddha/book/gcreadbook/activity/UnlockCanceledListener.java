/*
 * When the unlock prompt reports a cancel, downloads the book anyway if an unlock result exists
 * and its nums value is below 15.
 */
package britenex.buddha.book.gcreadbook.activity;

import britenex.buddha.book.constants.BookUnLock;
import britenex.buddha.entity.BookBean;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;

class UnlockCanceledListener implements CanceledOnTouchOutsideInterf {
    final ReadOldActivity activity;
    final BookBean bookBean;

    UnlockCanceledListener(ReadOldActivity activity, BookBean bookBean) {
        this.activity = activity;
        this.bookBean = bookBean;
    }

    @Override
    public void CanceledListener() {
        // A null result means no download; nums of 14 downloads, 15 does not.
        if ((BookUnLock.getInstance(activity).getDtoUnLockResult() != null) && (BookUnLock.getInstance(activity).getDtoUnLockResult().getNums() < 15)) {
            activity.downBook(bookBean);
        }
    }
}
