/*
 * refresh() asks for page 1, and loadMore() asks for the page after the last one that arrived.
 * Each starts a SearchRequest that runs the call off the main thread. In onPostExecute it records
 * the page, merges the rows into the shared list and tells the view whether more may follow.
 * Starting a search cancels the one in flight, and cancel() also detaches the view so that no
 * later result is applied.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Searches books by keyword (Book.Search) page by page. All pages are collected in the one list
 * that getList() returns, so an adapter built on it shows every page.
 */
public class BookSearchPresenter extends BasePresenter {

    private IBookListV view;
    private AsyncTask<Object, Void, List<BookBean>> requestTask;
    /**
     * The last page that actually arrived. Only onPostExecute moves it, so after a failed loadMore
     * the next loadMore asks for the same page again.
     */
    private int page = 1;
    /**
     * A page returning fewer rows than this is taken as the last one.
     */
    private int pageSize = 15;
    private List<BookBean> list = new ArrayList<>();

    public BookSearchPresenter(Context context, IBookListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (requestTask != null) {
                requestTask.cancel(true);
                requestTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public List<BookBean> getList() {
        return list;
    }

    public void refresh(String keyword) {
        search(keyword, 1);
    }

    public void loadMore(String keyword) {
        search(keyword, page + 1);
    }

    private void search(String keyword, int pageIndex) {
        // A null or empty keyword starts nothing and leaves any earlier request running.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (requestTask != null) {
            requestTask.cancel(true);
        }
        requestTask = new SearchRequest().executeOnExecutor(Executors.newCachedThreadPool(), keyword, pageIndex);
    }

    class SearchRequest extends AsyncTask<Object, Void, List<BookBean>> {

        /**
         * Set in doInBackground so that onPostExecute knows which page the rows belong to.
         */
        private int pageIndex;

        @Override
        protected List<BookBean> doInBackground(Object... params) {
            List<BookBean> result = null;
            try {
                String keyword = (String) params[0];
                pageIndex = (Integer) params[1];
                DataHandle<List<BookBean>> data = new DataHandle<List<BookBean>>(null).appCallPost(AppCallPost.searchBook(keyword, pageIndex, pageSize), new TypeToken<List<BookBean>>() {
                }.getType());
                result = data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<BookBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // On failure the list is kept. Without network the no-network state is shown.
                // Otherwise the rows already loaded are shown again with the last-page flag set,
                // which ends paging after a failed loadMore.
                if (result == null) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.noNetWorkBook();
                    } else if (list.isEmpty()) {
                        view.showEmptyBook();
                    } else {
                        view.refashUIBook(list, true);
                    }
                    return;
                }
                page = pageIndex;
                // Page 1 replaces the list; later pages are appended to it.
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(result);
                if (list.isEmpty()) {
                    view.showEmptyBook();
                } else {
                    // With pageSize 15, a full page of 15 rows leaves more to load, while a page
                    // of 9 marks the end.
                    view.refashUIBook(list, result.size() < pageSize);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
