package britenex.buddha.activity.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the light welfare entries (reward, light home and light user center pages) as soon as it
 * is created and hands them to the view.
 */
public class LightRewardPresenter extends BasePresenter {
    private ILightRewardV view;
    private AsyncTask<Void, Void, List<DtoLightWelfare>> task;

    public LightRewardPresenter(Context context, ILightRewardV view) {
        super(context);
        this.view = view;
        load();
    }

    /**
     * Requests the welfare list again; the view hears about it in showLightReward.
     */
    public void load() {
        task = new ListLightWelfareTask().executeOnExecutor(Executors.newCachedThreadPool());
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

    class ListLightWelfareTask extends AsyncTask<Void, Void, List<DtoLightWelfare>> {

        @Override
        protected List<DtoLightWelfare> doInBackground(Void... params) {
            List<DtoLightWelfare> result = null;
            try {
                DataHandle<List<DtoLightWelfare>> handle = new DataHandle<List<DtoLightWelfare>>(new ArrayList<DtoLightWelfare>());
                handle = handle.appCallPost(AppCallPost.lightReward(), new TypeToken<List<DtoLightWelfare>>() {
                }.getType());
                result = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoLightWelfare> result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    // The entry can be used only when the server listed at least one welfare.
                    view.showLightReward(result, result != null && result.size() > 0);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
