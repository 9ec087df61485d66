/*
 * Loads experience entries in the background and hands the accumulated list to an
 * IExperienceListV. loadExperiences resets paging and starts a GetExperienceListRequest with a
 * type string and a status, and loadMore bumps the page counter and starts another. The task
 * fetches on a worker thread through AppCallPost and DataHandle. Back on the UI thread it merges
 * the result into the shared experiences list, which getExperiences returns directly. cancel stops
 * the current task and drops the view, after which no result reaches the screen.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.MainApplication;
import britenex.buddha.activity.interf.IExperienceListP;
import britenex.buddha.activity.interf.IExperienceListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * presenter class for experience list.
 */
public class ExperienceListPresenter  extends BasePresenter implements IExperienceListP {

    private IExperienceListV view;
    private AsyncTask<Object, Void, List<ExperienceBean>> loadTask;
    /**
     * Only deliverResult reads this: on page 1 it replaces the stored list, and on higher pages it
     * appends to it.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * Accumulates entries across pages; the same instance is passed to the view and returned by
     * getExperiences.
     */
    private List<ExperienceBean> experiences = new ArrayList<>();

    public ExperienceListPresenter(Context context, IExperienceListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel()
    {
      super.cancel();
      try {
            if (loadTask != null) {
                // With cancel(true) the framework calls onCancelled instead of onPostExecute, so a
                // cancelled fetch never reaches deliverResult.
                loadTask.cancel(true);
                loadTask = null;
            }

            if(view != null)
                view = null;
        }
        catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void loadExperiences(String type, int status)
    {
        // Resetting to 1 makes the next delivered page replace the existing entries instead of
        // appending to them.
        page = 1;
        // requestExperiences reads the arguments back by position: a[0] as the type String and
        // a[1] as the status Integer. Each call creates a new cached thread pool.
        loadTask = new GetExperienceListRequest().executeOnExecutor(Executors.newCachedThreadPool(), type, status);
    }

    @Override
    public void loadMore()
    {
       page++;
       loadTask = new GetExperienceListRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public  List<ExperienceBean> getExperiences()
    {
        return experiences;
    }

    /**
     * Request for experience list.
     */
    class GetExperienceListRequest extends AsyncTask<Object,Void,List<ExperienceBean>> {
        String errorToast = "";

       @Override
        protected List<ExperienceBean> doInBackground(Object... a)
        {
            return  requestExperiences(a);
        }

        @Override
        protected  void onPostExecute( List<ExperienceBean> l)
        {
           deliverResult(l);
        }

        protected  List<ExperienceBean> requestExperiences(Object... a)
        {
            List<ExperienceBean> l = null;
            try {
                String type = (String) a[0];
                int status = (Integer) a[1];
                Object[] appCallPost = AppCallPost.getExperienceList(type, status);
                DataHandle<List<ExperienceBean>> data = new DataHandle<>(new ArrayList<ExperienceBean>());
                data.appCallPost(appCallPost, new TypeToken<List<ExperienceBean>>() {
                }.getType());

                l = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  l;
        }

        protected void deliverResult(final  List<ExperienceBean> l)
        {
            super.onPostExecute(l);
            try {
                if(view != null) {

                    // isAll stays true when the fetch yields null or an empty list. Example: page
                    // 1 returning 15 entries clears the list, stores the 15 and reports isAll
                    // false; a later empty fetch keeps those 15 and reports isAll true.
                    boolean isAll = true;
                    if(l != null && l.size() != 0)
                    {
                        if(page == 1) // first page load. do not keep previous records.
                            experiences.clear();

                        experiences.addAll(l);
                        isAll = false;
                    }

                    if (experiences != null && experiences.size() > 0)
                    {
                        view.showExperiences(experiences, isAll);
                    }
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
