/*
 * Loads questions of one type page by page in the background and hands the accumulated list to an
 * IQuestionListV. loadQuestions cancels any running task, resets to page 1 and stores the type and
 * page size; loadMore advances the page and starts another task. The task reads type, page and
 * pageSize from the presenter's fields when it runs. Back on the UI thread it merges the result
 * into questions and sets noMore. cancel clears the view, the context and the list, and stops the
 * task.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IQuestionListP;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * presenter for Question list.
 */
public class QuestionListPresenter extends BasePresenter implements IQuestionListP {

    private  List<QuestionListBean> questions;
    private AsyncTask loadTask;
    private Context context;
    private IQuestionListV view;
    private boolean noMore = false; // true when the last request returned no questions.
    private int page = 1;  // paging index for server call
    private int pageSize = 15;
    /**
     * Question category sent to the server; set by loadQuestions and reused by each loadMore.
     */
    private int type = 0;

    public QuestionListPresenter(Context context, IQuestionListV view) {
        super(context);
        this.context = context;
        this.view = view;
        questions = new ArrayList<>();
    }

    /**
     * Returns current page index
     */
    public int getPage() {
        return page;
    }

    /**
     * set paging index in server calls.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Get paging size in server calls.
     */
    public int getPageSize() {
        return pageSize;
    }

   /**
    * Set page size in server calls.
    */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

   /**
    * Whether there are no more pages to load.
    */
    public boolean isNoMore() {
        return noMore;
    }

    /**
     * Set whether there are no more pages to load.
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    @Override
    public List<QuestionListBean> getQuestions()
    {
        return questions;
    }

    @Override
    public void  loadQuestions(int type, int pageSize)
    {
        if (loadTask != null) {
            // Stopping the previous task keeps a stale page from being merged after the reset,
            // because cancel(true) skips its onPostExecute.
            loadTask.cancel(true);
        }
        page = 1;
        this.type = type;
        this.pageSize = pageSize;
        // No arguments are passed: requestQuestions reads type, page and pageSize from the fields
        // when it runs, so changing them before the task runs changes the request.
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void cancel()
    {
        // questions is nulled together with view, and deliverQuestions tests view first, so it
        // never reaches the null list.
        try {
            context = null;
            view = null;
            questions = null;
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }
        catch (Exception e){
            ExCatch.handle(e);
        }
    }


    @Override
    public void loadMore()
    {
        // The page advances before the task starts, and any task already running keeps going.
        page++;
        loadTask = new ListAllByTypeNewPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Loads a page of questions of the current type.
     */

    class ListAllByTypeNewPost extends AsyncTask<Void,Void,List<QuestionListBean>>{

        @Override
        protected List<QuestionListBean> doInBackground(Void... a)
        {
            return  requestQuestions(a);
        }

        @Override
        protected  void onPostExecute(List<QuestionListBean> l)
        {
           deliverQuestions(l);
        }

        protected List<QuestionListBean> requestQuestions(Void... a)
        {
            List<QuestionListBean> l = null;
            try {
                Object[] appCallPost = AppCallPost.getQuestionList(type, page, pageSize);
                DataHandle<List<QuestionListBean>> data = new DataHandle<>(new ArrayList<QuestionListBean>());
                data.appCallPost(appCallPost, new TypeToken<List<QuestionListBean>>() {
                }.getType());

                data.getAppcall();
                l = data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  l;
        }

        // send back question list.
        protected void deliverQuestions(List<QuestionListBean> qlist)
        {
            super.onPostExecute(qlist);
           try {
               if(view != null) {
                   // Example with pageSize 15: page 1 returning 15 questions clears the list,
                   // stores them and sets noMore false; page 2 returning none leaves the 15, sets
                   // noMore true and still shows the list.
                   if (qlist != null && qlist.size() != 0) {
                       // Only the first page replaces earlier results, so a reload through
                       // loadQuestions starts fresh while loadMore appends.
                       if(page == 1)
                           questions.clear();

                       questions.addAll(qlist);
                       noMore = false;
                   } else {
                       noMore = true;
                   }

                   // When a fetch comes back null or empty and the list is still empty, the
                   // network check decides: no connection shows a load error, otherwise the empty
                   // state is shown.
                   if (questions != null && questions.size() > 0)
                       view.showQuestions(questions,noMore);
                   else {
                       // Check internet.
                       if (!Common.isNetworkAvailable(MainApplication.instance)) {
                           view.showLoadError();
                       }
                       else {
                           view.showEmpty();
                       }
                   }
               }
            } catch (Exception e) {
                ExCatch.handle(e);
           }
        }
    }
}
