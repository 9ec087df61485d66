/*
 * Loads system messages page by page and keeps them in one list, which the view receives on each
 * load. loadData and refresh start at page 1, and loadMore asks for the next page. Each request
 * runs as a ListMessageTask that remembers its page; in onPostExecute, page 1 replaces the list
 * and later pages are appended. A failed later page lowers page again, so the next loadMore
 * repeats it. cancel drops the view and cancels the last task started.
 */
package britenex.buddha.chat.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Pages the user's system messages (SysMessage.ListMessageV2) into one list; getMessageList
 * returns that same list, which the adapter shows.
 */
public class SystemNoticePresenter extends BasePresenter {
    private ISystemNoticeV view;
    /**
     * The same instance goes to onNoticesLoaded and is returned by getMessageList. View and
     * presenter therefore share one list that only this class clears and fills.
     */
    private final ArrayList<DtoSysMessage> messageList = new ArrayList<>();
    private final int pageSize;
    private int page = 1;
    /**
     * Holds only the most recently started task, which is the one cancel stops.
     */
    private AsyncTask task;

    public SystemNoticePresenter(Context context, ISystemNoticeV view, int pageSize) {
        super(context);
        this.view = view;
        this.pageSize = pageSize;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    public ArrayList<DtoSysMessage> getMessageList() {
        return messageList;
    }

    /**
     * First load of the screen.
     */
    public void loadData() {
        refresh(true);
    }

    /**
     * Reloads from page 1. showLoading is kept for callers that show their own indicator.
     */
    public void refresh(boolean showLoading) {
        page = 1;
        // page is passed in as a parameter, so the task keeps the value it was started with.
        task = new ListMessageTask().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    public void loadMore() {
        // Example: with page 2 shown, this asks for page 3; if that fails, onPostExecute brings
        // page back to 2.
        page++;
        task = new ListMessageTask().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    class ListMessageTask extends AsyncTask<Integer, Void, List<DtoSysMessage>> {
        private int requestPage;

        @Override
        protected List<DtoSysMessage> doInBackground(Integer... params) {
            List<DtoSysMessage> result = null;
            try {
                requestPage = params[0];
                // The default is null, so a missing result reaches onPostExecute as a failure.
                DataHandle<List<DtoSysMessage>> handle = new DataHandle<List<DtoSysMessage>>(null);
                handle = handle.appCallPost(AppCallPost.ListMessageV2(requestPage, pageSize), new TypeToken<List<DtoSysMessage>>() {
                }.getType());
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> result) {
            super.onPostExecute(result);
            try {
                if (view == null) {
                    return;
                }
                if (result == null) {
                    // The request failed: keep what is shown and let the user try again.
                    if (requestPage == 1) {
                        // A failed first page only ends the refresh indicator, and the list shown
                        // stays as it was.
                        view.onRefreshFinished();
                    } else {
                        page--;
                        view.onLoadMoreFinished();
                    }
                    return;
                }
                if (requestPage == 1) {
                    messageList.clear();
                }
                messageList.addAll(result);
                // isEnd example with pageSize 20: 20 rows give false and 12 rows give true. A full
                // last page therefore needs one more, shorter request.
                view.onNoticesLoaded(messageList, result.size() < pageSize);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
