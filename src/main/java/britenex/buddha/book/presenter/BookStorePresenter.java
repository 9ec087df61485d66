/*
 * Each action sends the book id from a background AsyncTask and reduces the reply to an error
 * string. onPostExecute turns that string into success or failure. On success the book's
 * isInTemple flag is changed in place and posted on the bus, and the view gets the book, the
 * outcome and the text. Both actions share one task field, so cancel() stops only the latest one.
 * After cancel() an earlier action still updates its book and posts its event, but skips the view.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;

/**
 * Puts a book on the user's shelf (Book.AddToBookShelf) or takes it off (Book.RemoveFromDownList).
 * The other screens learn of it on the bus: 189 with the book when it was added, 264 when it was
 * taken off.
 */
public class BookStorePresenter extends BasePresenter {

    private IBookStoreListV view;
    /**
     * Holds only the most recently started action; starting a new one does not cancel the previous
     * one.
     */
    private AsyncTask<BookBean, Void, String> task;

    public BookStorePresenter(Context context, IBookStoreListV view) {
        super(context);
        this.view = view;
    }

    public void addBookToStore(BookBean bookBean) {
        // The book must not be null. Otherwise reading its id throws inside doInBackground, the
        // exception is caught, and the view receives a failure with a null book.
        task = new AddToStore().executeOnExecutor(Executors.newCachedThreadPool(), bookBean);
    }

    public void deleteBookFromStore(BookBean bookBean) {
        task = new DeleteFromStore().executeOnExecutor(Executors.newCachedThreadPool(), bookBean);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        view = null;
    }

    /**
     * The result is the error text, "" when the book is on the shelf, null when the server said no
     * without a text.
     */
    class AddToStore extends AsyncTask<BookBean, Void, String> {
        private BookBean bookBean;

        @Override
        protected String doInBackground(BookBean... params) {
            bookBean = params[0];
            try {
                DataHandle<Integer> handle = new DataHandle<Integer>(0).appCallPost(AppCallPost.PostAddStore(bookBean.getScriptureBookId()),
                        new TypeToken<Integer>() {
                        }.getType());
                // A server error text takes precedence, so it is reported even when a result also
                // came back.
                if (!TextUtils.isEmpty(handle.getErrorToast())) {
                    return handle.getErrorToast();
                }
                // Any non-zero integer counts as added; 0 or a missing result becomes null, a
                // refusal without a text.
                return handle.getResult() != null && handle.getResult() != 0 ? "" : null;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            try {
                // Only the empty string means success; null and any error text are failures, and
                // null reaches the view as an empty text.
                boolean success = error != null && error.length() == 0;
                if (success) {
                    bookBean.setIsInTemple(1);
                    if (mContext != null) {
                        // Records in shared preferences that a book has been added; skipped when
                        // the presenter has no context.
                        SpUtil.putBoolean(mContext, "isJoinBook", true);
                    }
                    EventBus.getDefault().post(new EventBusMessage<BookBean>(189, bookBean));
                }
                if (view != null) {
                    view.addToStoreState(bookBean, success, error == null ? "" : error);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * The result is the error text, "" when the book is off the shelf, null when the server said
     * no without a text.
     */
    class DeleteFromStore extends AsyncTask<BookBean, Void, String> {
        private BookBean bookBean;

        @Override
        protected String doInBackground(BookBean... params) {
            bookBean = params[0];
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(AppCallPost.RemoveFromDownList(bookBean.getScriptureBookId()),
                        new TypeToken<Boolean>() {
                        }.getType());
                if (!TextUtils.isEmpty(handle.getErrorToast())) {
                    return handle.getErrorToast();
                }
                // Only an explicit true counts as removed; false or a missing result gives null.
                return Boolean.TRUE.equals(handle.getResult()) ? "" : null;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String error) {
            try {
                boolean success = error != null && error.length() == 0;
                if (success) {
                    // Changed before the event is posted, so receivers already see the book as off
                    // the shelf.
                    bookBean.setIsInTemple(0);
                    EventBus.getDefault().post(new EventBusMessage<BookBean>(264, bookBean));
                }
                if (view != null) {
                    view.deleteState(bookBean, success, error == null ? "" : error);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
