/*
 * Loads pages of question types from a server in the background and keeps them in one growing list
 * that it pushes to the attached view. loadFirstPage cancels any running load, resets page to 1
 * and starts a request, and loadNextPage raises page and starts another. Each request runs
 * ListAllByTypeNewPost. Its background step fetches one page of pageSize items, and its
 * main-thread step merges the page into questionTypes and sets isEnd. cancel clears the context,
 * view and list, so a result that arrives later stops at the null-view check and draws nothing.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IQuestionTypeP;
import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class QuestionTypePresenter extends BasePresenter implements IQuestionTypeP {

    private Context context;
    private IQuestionTypeV view;
    private List<QuestionTypeBean> questionTypes;

    /**
     * isEnd becomes true when a page comes back null or empty and false when a page brings items;
     * it goes to the view along with the list.
     */
    private boolean isEnd = false;
    /**
     * page counts from 1, and both the request and the clear-on-first-page rule read its value at
     * the moment they run.
     */
    private int page = 1;
    private int pageSize = 15;
    private AsyncTask loadTask;

    public QuestionTypePresenter(Context context, IQuestionTypeV view) {
        super(context);
        this.context = context;
        this.view = view;
        this.questionTypes = new ArrayList<>();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public List<QuestionTypeBean> getQuestionTypes() {
        return questionTypes;
    }

    @Override
    public void loadFirstPage() {
        // Cancelling first keeps an older request from landing its page after the reset to page 1.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        page = 1;
        ListAllByTypeNewPost listAllByTypeNewPost = new ListAllByTypeNewPost();
        // Each call builds a new cached thread pool to run the task instead of using the task's
        // default serial executor.
        loadTask = listAllByTypeNewPost.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadNextPage() {
        // page is raised before the request starts, so the request asks for the next page; e.g.
        // after page 1 this fetches page 2.
        page += 1;
        ListAllByTypeNewPost listAllByTypeNewPost = new ListAllByTypeNewPost();
        loadTask = listAllByTypeNewPost.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel() {
        try {
            this.context = null;
            this.view = null;
            this.questionTypes = null;

            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    class ListAllByTypeNewPost extends AsyncTask<Void, Void, List<QuestionTypeBean>> {

        @Override
        protected List<QuestionTypeBean> doInBackground(Void... voids) {
            return requestQuestionTypes(voids);
        }

        @Override
        protected void onPostExecute(List<QuestionTypeBean> list) {
            deliverResult(list);
        }

        protected List<QuestionTypeBean> requestQuestionTypes(Void... voids) {
            try {
                // The handle starts with an empty list as its default result.
                DataHandle<List<QuestionTypeBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Object[] call = AppCallPost.getQuestionTypeList(page, pageSize);
                dataHandle = dataHandle.appCallPost(call, new TypeToken<List<QuestionTypeBean>>() {
                }.getType());

                dataHandle.getAppcall();
                List<QuestionTypeBean> temp = dataHandle.getResult();
                return temp;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null is returned when the request throws; deliverResult treats it like an empty page
            // and sets isEnd to true.
            return null;
        }

        protected void deliverResult(List<QuestionTypeBean> list) {
            super.onPostExecute(list);
            try {
                // After cancel both view and questionTypes are null, so returning here keeps the
                // code below away from both.
                if (view == null) {
                    return;
                }
                if (list != null && list.size() != 0) {
                    // Page 1 replaces the list and later pages append; e.g. pages 1 and 2 of 15
                    // items each leave 30 items.
                    if (page == 1) {
                        questionTypes.clear();
                    }
                    questionTypes.addAll(list);
                    isEnd = false;
                } else {
                    isEnd = true;
                }
                // Items are shown if any have been gathered, even when this page was empty;
                // otherwise the no-network view appears when there is no network, else the empty
                // view.
                if (questionTypes != null && questionTypes.size() > 0) {
                    view.showQuestionTypes(questionTypes, isEnd);
                } else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                    view.showNoNetwork();
                } else {
                    view.showEmpty();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
