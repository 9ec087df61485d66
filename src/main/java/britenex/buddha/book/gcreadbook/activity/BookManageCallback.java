/*
 * Handles the result of a book-management request for one book and its local path. Success either
 * starts the activity's PostForDownV2Post task or opens the book directly, depending on
 * PackageJudgeUtil.isFjyyPackage; failure shows a no-network toast and may retry the download.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.PackageJudgeUtil;

import java.util.concurrent.Executors;

class BookManageCallback implements BookManageInterf {
    final ReadOldActivity activity;
    final BookBean bookBean;
    final String bookPath;

    BookManageCallback(ReadOldActivity activity, BookBean bookBean, String bookPath) {
        this.activity = activity;
        this.bookBean = bookBean;
        this.bookPath = bookPath;
    }

    @Override
    public void onResponse() {
        if (PackageJudgeUtil.isFjyyPackage(activity)) {
            activity.mPostForDownV2Post = activity.new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), bookBean, bookPath);
        } else {
            activity.openNewBook(bookBean, bookPath);
        }
    }

    @Override
    public void onError(String errorMessage, String url) {
        Toast.makeText(activity, activity.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        // Retries on the rewritten host only while activity.count is above zero, spending one per
        // retry; any other error, or a spent budget, resets the budget to 3.
        if (errorMessage.contains("failed to connect to media2.reader.example") && activity.count > 0) {
            String str = bookBean.Url.replace("media2", "media");
            bookBean.Url = str;
            activity.downBook(bookBean);
            activity.count--;
        } else {
            activity.count = 3;
        }
    }
}
