/*
 * History is read from SearchBookHistoryDao on the caller's thread and pushed to the view right
 * away. Hot words come from a background request whose result goes straight to the view and is
 * never stored here. refresh() does both, and insertHistory() writes and then reloads.
 * deleteHistory() edits the list and the database without telling the view. After cancel() the
 * history still loads but is no longer shown.
 */
package britenex.buddha.book.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.db.SearchBookHistoryDao;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Keywords of the book search: the search history kept on this device (SearchBookHistoryDao,
 * newest first) and the hot words from the server (Book.ListHotKeyWords). The history is kept in
 * the one list that getHistoryList() returns.
 */
public class BookKeywordPresenter extends BasePresenter {

    private IBookKeywordV view;
    private SearchBookHistoryDao historyDao;
    /**
     * Handed out by getHistoryList() and only ever cleared and refilled in place, so a reference
     * held by the caller keeps seeing the current entries.
     */
    private List<SearchBookHistoryBean> historyList = new ArrayList<>();
    private AsyncTask<Integer, Void, List<SearchBookHistoryBean>> hotTask;

    public BookKeywordPresenter(Context context, IBookKeywordV view) {
        super(context);
        this.view = view;
        historyDao = new SearchBookHistoryDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (hotTask != null) {
                hotTask.cancel(true);
                hotTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public List<SearchBookHistoryBean> getHistoryList() {
        return historyList;
    }

    /**
     * Reloads the history and fetches at most maxHotCount hot words.
     */
    public void refresh(int maxHotCount) {
        loadHistory();
        // Only the newest hot-word request reports, because a cancelled AsyncTask skips
        // onPostExecute.
        if (hotTask != null) {
            hotTask.cancel(true);
        }
        hotTask = new HotKeyRequest().executeOnExecutor(Executors.newCachedThreadPool(), maxHotCount);
    }

    public void insertHistory(String keyword) {
        try {
            // A failed insert is only passed to ExCatch; the history is reloaded either way.
            historyDao.insertKeyWords(keyword);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        loadHistory();
    }

    /**
     * Removes the entry at this position of getHistoryList() from the list and the database.
     */
    public void deleteHistory(int position) {
        try {
            // Positions outside the list are ignored. The view is not notified here; the removal
            // shows only through the shared list.
            if (position >= 0 && position < historyList.size()) {
                SearchBookHistoryBean bean = historyList.remove(position);
                historyDao.getDao().delete(bean);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void loadHistory() {
        try {
            List<SearchBookHistoryBean> stored = historyDao.getHistoryList();
            // Cleared only after the read has returned, so if the dao throws, the previous entries
            // stay in the list.
            historyList.clear();
            if (stored != null) {
                historyList.addAll(stored);
            }
            if (view != null) {
                if (historyList.isEmpty()) {
                    view.showEmptyHistorykey();
                } else {
                    view.refrashUIHistoryKey(historyList, false);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    class HotKeyRequest extends AsyncTask<Integer, Void, List<SearchBookHistoryBean>> {

        @Override
        protected List<SearchBookHistoryBean> doInBackground(Integer... params) {
            List<SearchBookHistoryBean> result = null;
            try {
                DataHandle<List<SearchBookHistoryBean>> data = new DataHandle<List<SearchBookHistoryBean>>(null).appCallPost(AppCallPost.getBookSearchHot(), new TypeToken<List<SearchBookHistoryBean>>() {
                }.getType());
                result = data.getResult();
                // A max of 0 or less keeps the whole reply. For example, 15 words with max 10 keep
                // the first 10, copied out of subList so the result no longer depends on the reply
                // list.
                int max = params[0];
                if (result != null && max > 0 && result.size() > max) {
                    result = new ArrayList<>(result.subList(0, max));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<SearchBookHistoryBean> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                // Null means the request failed or returned nothing; the network check chooses
                // between the no-network state and the empty state.
                if (result == null) {
                    if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.noNetWorkHotKey();
                    } else {
                        view.showEmptyHotKey();
                    }
                } else if (result.isEmpty()) {
                    view.showEmptyHotKey();
                } else {
                    view.refrashUIHotKey(result, false);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
