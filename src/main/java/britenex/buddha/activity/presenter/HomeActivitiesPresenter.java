/*
 * Fetches study banners of one type in the background and passes them to an IBannerListV.
 * loadBanners starts a GetAcitivitiesPost task with the type. The task fetches through
 * AppCallPost.ListByType and DataHandle, then on the UI thread either shows the list with its type
 * or reports a failure. cancel stops the task and drops the view.
 */
package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.IBannerListP;
import britenex.buddha.activity.interf.IBannerListV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class HomeActivitiesPresenter extends BasePresenter implements IBannerListP {

    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private IBannerListV view;

    public HomeActivitiesPresenter(Context context, IBannerListV view) {
        super(context);
        this.view = view;
    }

    @Override
    public void cancel()
    {
        super.cancel();
        try {
            if (bannerTask != null) {
                // cancel(true) keeps onPostExecute from running, so a cancelled fetch never calls
                // the view.
                bannerTask.cancel(true);
                bannerTask = null;
            }

            if(view != null)
               view = null;
        }
        catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void  loadBanners(int type)
    {
        bannerTask = new GetAcitivitiesPost().executeOnExecutor(Executors.newCachedThreadPool(), type);
    }

    @Override
    public List<StudyBannerBean> getBanners() {
        // Returns null; the presenter keeps no copy of the banners, which reach the view only
        // through showBanners.
        return null;
    }

    /**
     * Fetches study banners by type.
     */
    class GetAcitivitiesPost extends AsyncTask<Integer,Void,List<StudyBannerBean>> {

        /**
         * Replaced by the requested type in requestBanners and sent back to the view with the
         * list, so it can tell which banner set arrived.
         */
        private int bannerType = 1;

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... a)
        {
            return  requestBanners(a);
        }

        @Override
        protected  void onPostExecute(List<StudyBannerBean> banners)
        {
           deliverBanners(banners);
        }

        protected List<StudyBannerBean> requestBanners(Integer... a) {

            List<StudyBannerBean> b = null;
            bannerType = a[0];
            try {
                Object[] appCallPost = AppCallPost.ListByType(bannerType);
                DataHandle<List<StudyBannerBean>> data = new DataHandle<>(new ArrayList<StudyBannerBean>());
                data.appCallPost(appCallPost, new TypeToken<List<StudyBannerBean>>(){}.getType());

                data.getAppcallJson();
                data.getError();
                b = data.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return  b;
        }

        protected void deliverBanners(final List<StudyBannerBean> list)
        {
            super.onPostExecute(list);

            try {
                if(view != null) {
                    // A null or empty list, or a null inherited mContext, counts as failure. The
                    // flag passed here is always false, so this method never reports a network
                    // error.
                    if (list != null && list.size() != 0 && mContext != null) {
                        // Show banner
                        view.showBanners(list, bannerType);
                    } else
                        view.showBannerFailure(false);
                }
            } catch (Exception e) {
                // Exceptions here go to printStackTrace rather than to ExCatch.
                e.printStackTrace();
            }
        }
    }
}
