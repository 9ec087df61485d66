/*
 * Finds or fetches a book file, then opens it in ReadActivity. openBook looks for the file at
 * localPath. If the file is there it goes straight to readBook; otherwise downBook starts a
 * DownBook task, whose success calls readBook and whose failure shows a toast. readBook saves the
 * book with BookDao, posts an EventBus message, sends PostForRead in the background and starts the
 * reader with the file path in the Intent. Each downBook first cancels the task held in downTask,
 * so only the latest download reports back.
 */
package britenex.buddha.book.manage;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.book.interf.ListenerCallback;
import britenex.buddha.config.Config;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/**
 * Opens a scripture in the reader. The book file is kept in the book directory under the last
 * segment of its URL; when it is not there yet it is downloaded first. Opening records the book as
 * recently read (BookDao type 200, event 263) and tells the server (Book.PostForReadV2).
 */
public class BookManage {

    /**
     * Book files are served under this host; Config.url points it at the configured server.
     */
    private static final String MEDIA_HOST = "http://media.books.example/";

    private final Context context;
    /**
     * The task of the latest download, kept so that cancel can stop it; null before any download
     * and after cancel.
     */
    private AsyncTask<String, Void, String[]> downTask;

    public BookManage(Context context) {
        this.context = context;
    }

    public void openBook(BookBean bookBean) {
        openBook(bookBean, 0);
    }

    /**
     * @param bookSheetId the book sheet the book was opened from, 0 for none
     */
    public void openBook(final BookBean bookBean, final int bookSheetId) {
        try {
            // A missing book or an empty URL does nothing, since there is no file name to look for
            // and nothing to download.
            if (bookBean == null || TextUtils.isEmpty(bookBean.getUrl())) {
                return;
            }
            // For a URL ending in "books/abc.txt", the book is looked for at the book directory
            // plus "abc.txt"; the same path goes to the download and later to the reader.
            String bookPath = localPath(bookBean);
            if (new File(bookPath).exists()) {
                readBook(bookBean, bookSheetId);
            } else {
                downBook(bookBean.getUrl(), bookPath, new BookManageInterf() {
                    @Override
                    public void onResponse() {
                        readBook(bookBean, bookSheetId);
                    }

                    @Override
                    public void onError(String error, String showError) {
                        Toast.makeText(context, showError, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any exception here goes to ExCatch, and the book is not opened.
            ExCatch.handle(e);
        }
    }

    public void downBook(String url, String toPath, final ListenerCallback callback) {
        // Adapts the one-method ListenerCallback to BookManageInterf: success calls onSuccess if a
        // callback was given, and failure shows only the short message as a toast.
        downBook(url, toPath, new BookManageInterf() {
            @Override
            public void onResponse() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String error, String showError) {
                Toast.makeText(context, showError, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void downBook(String url, String toPath, BookManageInterf callback) {
        // Cancelling first means a download started before the previous one ends replaces it, and
        // only the new task's callback runs.
        cancel();
        // The task returned by executeOnExecutor is stored for cancel, and the pool runs it off
        // the main thread.
        downTask = new DownBook(callback).executeOnExecutor(Executors.newCachedThreadPool(), url, toPath);
    }

    /**
     * Stops a running download; its callback is not called.
     */
    public void cancel() {
        if (downTask != null) {
            downTask.cancel(true);
            downTask = null;
        }
    }

    private static String localPath(BookBean bookBean) {
        String url = bookBean.getUrl();
        // Takes everything after the last slash; with no slash, lastIndexOf gives -1, so the whole
        // URL becomes the file name.
        return PathUtil.getBookPath() + url.substring(url.lastIndexOf("/") + 1);
    }

    private void readBook(BookBean bookBean, int bookSheetId) {
        try {
            // The bean is stamped with type 200, id 0 and the current time before saving, and this
            // same stamped bean is the one put into the reader's Intent.
            bookBean.setType(200);
            bookBean.set_Id(0);
            bookBean.setLastReadTime(System.currentTimeMillis());
            new BookDao(context).saveBook(bookBean, 200);
            EventBus.getDefault().post(new EventBusMessage(263));
        } catch (Exception e) {
            // A failure while saving is only handed to ExCatch, so the server call and the reader
            // still go ahead.
            ExCatch.handle(e);
        }
        // Sent in the background and not awaited; a bookSheetId of 0 is passed on as it is when
        // the book was not opened from a sheet.
        new PostForRead().executeOnExecutor(Executors.newCachedThreadPool(), bookBean.getScriptureBookId(), bookSheetId);
        Intent intent = new Intent(context, ReadActivity.class)
                .putExtra("bookname", bookBean.getTitle())
                .putExtra("book_bean", bookBean)
                .putExtra("bookpath", localPath(bookBean))
                .putExtra("bookId", bookBean.getScriptureBookId())
                .putExtra("isDown", bookBean.getIsDown());
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK or Android refuses the call.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Counts the read on the server; the answer is not shown.
     */
    private class PostForRead extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            try {
                String channel = ChannelUtil.getChannel(context, "fy100000");
                // The Integer the server returns is parsed but not used, and failures only go to
                // ExCatch, so the user never sees the outcome.
                new DataHandle<Integer>(0).appCallPost(AppCallPost.PostForReadV2(params[0], Utils.getDeviceId2(), channel, params[1]), new TypeToken<Integer>() {
                }.getType());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    /**
     * Downloads url (relative to the book host) to the given path. The result is {error,
     * showError}, both empty on success.
     */
    private class DownBook extends AsyncTask<String, Void, String[]> {
        private final BookManageInterf callback;
        private String bookFile = "";

        DownBook(BookManageInterf callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            // The loading view is shown only when the context is a BaseActivity; onPostExecute and
            // onCancelled hide it the same way, so it does not stay up after a cancel.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showLoading();
            }
        }

        @Override
        protected String[] doInBackground(String... params) {
            String error = "";
            String showError = "";
            try {
                // A relative url is joined to MEDIA_HOST, so "books/abc.txt" becomes MEDIA_HOST
                // followed by "books/abc.txt" before Config.url; an address starting with http is
                // used as it is.
                String url = params[0].startsWith("http") ? params[0] : MEDIA_HOST + params[0];
                bookFile = params[1];
                HttpURLConnection connection = (HttpURLConnection) new URL(Config.url(url)).openConnection();
                connection.setRequestMethod("GET");
                // Connecting gives up after 5 seconds (5 * 1000 ms); the timeout ends in the catch
                // below with the book_get_fail message.
                connection.setConnectTimeout(5 * 1000);
                int code = connection.getResponseCode();
                if (code == 200) {
                    // mkdirs creates the book directory the first time any book is downloaded.
                    new File(bookFile).getParentFile().mkdirs();
                    InputStream inputStream = connection.getInputStream();
                    // Writing under the name plus ".part" keeps a half-written book away from
                    // openBook's exists check, which looks only at the final name.
                    File part = new File(bookFile + ".part");
                    FileOutputStream outputStream = new FileOutputStream(part);
                    // Copies in 4 KB chunks; read returns -1 at the end of the stream, which ends
                    // the loop.
                    byte[] bytes = new byte[1024 * 4];
                    int read;
                    while ((read = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, read);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // The file appears under its name only when it is complete.
                    if (!part.renameTo(new File(bookFile))) {
                        // A failed rename makes the download an error, with the
                        // book_local_not_exit text in both parts of the result.
                        showError = context.getString(R.string.book_local_not_exit);
                        error = showError;
                    }
                } else {
                    showError = context.getString(R.string.book_get_error);
                    // Any status other than 200 is an error: for 404, error reads the
                    // book_get_error text plus ": ResponseCode 404", while showError keeps only
                    // the text used for the toast.
                    error = showError + ": ResponseCode " + code;
                }
                connection.disconnect();
            } catch (Exception e) {
                showError = context.getString(R.string.book_get_fail);
                // error adds the exception's text; the callbacks in this class show only showError
                // to the user.
                error = showError + ": " + e;
                ExCatch.handle(e);
            }
            return new String[]{error, showError};
        }

        @Override
        protected void onPostExecute(String[] result) {
            try {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                }
                if (callback == null) {
                    return;
                }
                // Success needs both an empty error and a file at bookFile, so a run that reports
                // no error but leaves no file still goes to onError.
                if (TextUtils.isEmpty(result[0]) && new File(bookFile).exists()) {
                    callback.onResponse();
                } else {
                    callback.onError(result[0], result[1]);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onCancelled(String[] result) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).dismissLoading();
            }
        }
    }
}
