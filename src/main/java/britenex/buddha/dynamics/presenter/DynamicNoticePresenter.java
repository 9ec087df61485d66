package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Loads how many dynamics notices (comments, thumbs) the user has not read yet.
 */
public class DynamicNoticePresenter extends BasePresenter {
    private DynamicNoticeV view;
    private DynamicUnreadModel unreadNotice;
    private AsyncTask task;

    public DynamicNoticePresenter(Context context, DynamicNoticeV view) {
        super(context);
        this.view = view;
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

    /**
     * The last counts loaded, null before the first answer.
     */
    public DynamicUnreadModel getUnreadNotice() {
        return unreadNotice;
    }

    public void loadUnreadNotice() {
        task = new GetNotReadInfoTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetNotReadInfoTask extends AsyncTask<Void, Void, DynamicUnreadModel> {

        @Override
        protected DynamicUnreadModel doInBackground(Void... params) {
            DynamicUnreadModel result = null;
            try {
                DataHandle<DynamicUnreadModel> handle = new DataHandle<DynamicUnreadModel>(null);
                handle = handle.appCallPost(AppCallPost.getNotReadNums(), new TypeToken<DynamicUnreadModel>() {
                }.getType());
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(DynamicUnreadModel result) {
            super.onPostExecute(result);
            try {
                if (result != null) {
                    unreadNotice = result;
                }
                if (view != null) {
                    view.onUnreadNoticeResult(result != null, result);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
