/*
 * Runs create, update and delete requests for experience entries on background threads and reports
 * each outcome to an IExperienceOperateV. Each public method starts its own AsyncTask subclass and
 * passes its arguments as varargs. The task unpacks them by position, calls the matching
 * AppCallPost builder and parses the reply into an ExperienceResultBean through DataHandle. Back
 * on the UI thread a request counts as successful only when a result was parsed and DataHandle
 * reported no error toast. cancel stops all three tasks and drops the view, so later results are
 * discarded.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.activity.interf.IExperienceOperateP;
import britenex.buddha.activity.interf.IExperienceOperateV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.ExperienceResultBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

// presenter for create/update/delete experience.
public class ExperienceOperatePresenter extends BasePresenter implements IExperienceOperateP {

    /**
     * Cleared by cancel; each deliver method checks it before reporting.
     */
    private IExperienceOperateV view;
    private AsyncTask<Object, Void, ExperienceResultBean> createTask;
    private AsyncTask<Object, Void, ExperienceResultBean> updateTask;
    private AsyncTask<Integer, Void, ExperienceResultBean> deleteTask;

    public ExperienceOperatePresenter(Context context, IExperienceOperateV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        try {

            if (deleteTask != null) {
                // cancel(true) makes the framework skip onPostExecute, so a cancelled request
                // reports nothing to the view.
                deleteTask.cancel(true);
                deleteTask = null;
            }

            if (createTask != null) {
                createTask.cancel(true);
                createTask = null;
            }

            if (updateTask != null) {
                updateTask.cancel(true);
                updateTask = null;
            }

            if(view != null)
                view = null;
        }
        catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void create(String message, int privacy, String picture)
    {
        // The order must match requestCreate: a[0] message, a[1] privacy (autoboxed to Integer),
        // a[2] picture. Each call creates a new cached thread pool.
        createTask = new CreateExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(), message, privacy, picture);
    }

    @Override
    public void update(int id, String message, int privacy)
    {
        // The order must match requestUpdate: a[0] id, a[1] message, a[2] privacy. If it doesn't,
        // a cast fails there, the exception is caught, and the view gets a failed update.
        updateTask = new UpdateExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(), id, message, privacy);
    }

    @Override
    public void delete(int id)
    {
        // The id goes through the task so that deliverDelete can tell the view which entry the
        // result belongs to.
        deleteTask = new DeleteExperienceRequest().executeOnExecutor(Executors.newCachedThreadPool(), id);
    }

    /**
     * Request for delete experience
     */
    class DeleteExperienceRequest extends AsyncTask<Integer,Void,ExperienceResultBean> {
        /**
         * Filled from DataHandle after the request; deliverDelete counts a result as successful
         * only while this is empty.
         */
        String errorToast = "";
        /**
         * Set on the worker thread in requestDelete and read on the UI thread in deliverDelete; it
         * stays 0 if unpacking the argument throws.
         */
        private int experienceId = 0;

        @Override
        protected ExperienceResultBean doInBackground(Integer... a) {
            return requestDelete(a);
        }

        @Override
        protected void onPostExecute(ExperienceResultBean r) {
            deliverDelete(r);
        }

        // do actual request
        protected ExperienceResultBean requestDelete(Integer... a) {
            // Stays null if building, sending or parsing the request throws, because the exception
            // is handled here and the null reaches deliverDelete as a failure.
            ExperienceResultBean r = null;
            try {
                experienceId = a[0];

                Object[] appCallPost = AppCallPost.deleteExperience(experienceId);
                DataHandle<ExperienceResultBean> data = new DataHandle<>(new ExperienceResultBean());
                data.appCallPost(appCallPost, new TypeToken<ExperienceResultBean>(){}.getType());

                r = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  r;
        }

        // send back result
        protected void deliverDelete(final ExperienceResultBean r) {
            super.onPostExecute(r);
            try {
                if(view != null) {
                    // Success needs both a parsed result and no error text. Otherwise the view
                    // gets false together with whatever result and message exist, which may be
                    // null and empty.
                    if (r != null && TextUtils.isEmpty(errorToast))
                        view.showDeleteResult(true, r, experienceId, errorToast);
                    else
                        view.showDeleteResult(false, r, experienceId, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Request for update experience
     */
    class UpdateExperienceRequest extends AsyncTask<Object,Void,ExperienceResultBean> {
        String errorToast = "";

        @Override
        protected ExperienceResultBean doInBackground(Object... a)
        {
            return  requestUpdate(a);
        }

        @Override
        protected  void onPostExecute(ExperienceResultBean r)
        {
            deliverUpdate(r);
        }

        protected  ExperienceResultBean requestUpdate(Object... a)
        {
            ExperienceResultBean r = null;
            try {
                // The cast from Object to int unboxes an Integer; any other type, or null, throws
                // and leaves r null.
                int id = (int) a[0];
                String message = (String) a[1];
                int privacy = (int) a[2];

                Object[] appCallPost = AppCallPost.updateExperience(id, message, privacy);
                DataHandle<ExperienceResultBean> data = new DataHandle<>(new ExperienceResultBean());
                data.appCallPost(appCallPost, new TypeToken<ExperienceResultBean>(){}.getType());

                r = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  r;
        }

        protected void deliverUpdate(final  ExperienceResultBean r)
        {
            super.onPostExecute(r);
            try {
                if(view != null) {
                    if (r != null && TextUtils.isEmpty(errorToast))
                        view.showUpdateResult(true, r, errorToast);
                    else
                        view.showUpdateResult(false, r, errorToast);
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Request for create experience
     */
    class CreateExperienceRequest extends AsyncTask<Object,Void,ExperienceResultBean> {
        String errorToast = "";

        @Override
        protected ExperienceResultBean doInBackground(Object... a)
        {
            return  requestCreate(a);
        }

        @Override
        protected  void onPostExecute(ExperienceResultBean r)
        {
            deliverCreate(r);
        }

        // do actual work
        protected  ExperienceResultBean requestCreate(Object... a)
        {
            ExperienceResultBean r = null;
            try {
                String message = (String) a[0];
                int privacy = (int) a[1];
                String picture = (String) a[2];

                Object[] appCallPost = AppCallPost.createExperience(message, privacy, picture);
                DataHandle<ExperienceResultBean> data = new DataHandle<>(new ExperienceResultBean());
                data.appCallPost(appCallPost, new TypeToken<ExperienceResultBean>(){}.getType());

                // If an exception is thrown before this point, errorToast stays empty but r stays
                // null, so deliverCreate still reports failure.
                r = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return  r;
        }

        // send back result
        protected void deliverCreate(final  ExperienceResultBean r)
        {
            super.onPostExecute(r);
            try {
                if(view != null) {
                    // Same success test as the other requests: a non-null result and an empty
                    // error toast.
                    if (r != null && TextUtils.isEmpty(errorToast))
                        view.showCreateResult(true, r, errorToast);
                    else
                        view.showCreateResult(false, r, errorToast);
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
