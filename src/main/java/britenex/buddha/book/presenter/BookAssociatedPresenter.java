/*
 * getRecommendBooks starts a background request that posts the title with a page size, then drops
 * the current book by its id. On the main thread, the result replaces the shared list and the view
 * is told whether anything is left to show. A newer call cancels the request still running, and
 * cancel() detaches the view so that a late result is dropped without touching the list.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookRecommendView;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Books related to the one being read (Book.ListRelationBooks, related by title), without that
 * book itself. getBookList() is the one list the results are put into.
 */
public class BookAssociatedPresenter extends BasePresenter {

    /**
     * Number of related books asked for in the single page requested. Since the current book is
     * removed afterwards, at most 12 reach the view, and 11 when the current one is among them.
     */
    private static final int PAGE_SIZE = 12;

    private IBookRecommendView view;
    private final List<BookBean> bookList = new ArrayList<>();
    private AsyncTask<Object, Void, List<BookBean>> task;

    public BookAssociatedPresenter(Context context, IBookRecommendView view) {
        super(context);
        this.view = view;
    }

    public List<BookBean> getBookList() {
        return bookList;
    }

    public void getRecommendBooks(String bookName, int bookId) {
        // A cancelled AsyncTask never reaches onPostExecute, so an older title's result cannot
        // overwrite the list filled for a newer one.
        if (task != null) {
            task.cancel(true);
        }
        task = new RecommendRequest().executeOnExecutor(Executors.newCachedThreadPool(), bookName, bookId);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        // With the view gone, onPostExecute returns at once and leaves bookList as it was.
        view = null;
    }

    class RecommendRequest extends AsyncTask<Object, Void, List<BookBean>> {
        @Override
        protected List<BookBean> doInBackground(Object... params) {
            try {
                // A null title is sent as an empty string. params[1] must be an Integer, as
                // getRecommendBooks passes it; otherwise the cast throws, ExCatch handles it and
                // the result is null.
                String bookName = params[0] == null ? "" : (String) params[0];
                int bookId = (Integer) params[1];
                List<BookBean> books = new DataHandle<List<BookBean>>(null)
                        .appCallPost(AppCallPost.getRelationBookByType(bookName, 0, 1, PAGE_SIZE),
                                new TypeToken<List<BookBean>>() {
                                }.getType()).getResult();
                // A failed reply yields null, which onPostExecute treats the same as an empty list
                // and shows the empty state.
                if (books == null) {
                    return null;
                }
                List<BookBean> others = new ArrayList<>();
                for (BookBean book : books) {
                    // Null entries and every entry with the current id are skipped; e.g. ids 7, 9,
                    // 7 with bookId 7 leave only 9.
                    if (book != null && book.getScriptureBookId() != bookId) {
                        others.add(book);
                    }
                }
                return others;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<BookBean> books) {
            try {
                if (view == null) {
                    return;
                }
                bookList.clear();
                if (books != null) {
                    bookList.addAll(books);
                }
                if (bookList.isEmpty()) {
                    view.showBookRecomEmpty();
                } else {
                    view.refreshRecommendBooks(true);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
