/*
 * Drives the animal release screen through an IAnimalListV view. loadLocal reads animals cached in
 * AnimalDao, shows them as cached, then always calls refresh to fetch the full list from the
 * server. The first non-empty server list replaces the database contents. The shared animals list
 * is what getAnimals returns and what the view is given. checkCanPost stores and shows the
 * server's posting message, and release posts one animal and reports the outcome, broadcasting
 * successes on EventBus. cancel stops the list and check tasks and drops the view, after which
 * network callbacks skip the view.
 */
package britenex.buddha.pool.presenters;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.interf.IAnimalListP;
import britenex.buddha.pool.interf.IAnimalListV;
import britenex.buddha.utils.Common;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class ReleaseAnimalPresenter extends BasePresenter implements IAnimalListP {

    private AnimalDao animalDao;

    /**
     * Shared with the view: showAnimals and showCachedAnimals receive this same instance.
     */
    private List<AnimalBean> animals;

    /**
     * When 1, the next network result replaces the list instead of being appended.
     */
    private int pageIndex = 1;

    private int pageSize = 15;

    /**
     * Only the first non-empty server list fetched by this presenter is written to the database.
     */
    private boolean firstLoad = true;

    /**
     * Empty when the check returned no error message, null when the check request threw, otherwise
     * the server's error text.
     */
    private String canPostMessage = "";

    /**
     * Set to null by cancel; the network result callbacks check for null before using it.
     */
    private IAnimalListV view;


    private AsyncTask<Void, Void, List<AnimalBean>> animalRequestTask;      //动物获取
    private AsyncTask<Void, Void, List<AnimalBean>> animalDbTask;          //数据库动物获取
    private AsyncTask<Void, Void, String> canPostTask;                    //是否可发布检查
    private AsyncTask<Object, Void, DtoMeritResult> releaseTask;

    public ReleaseAnimalPresenter(Context context, IAnimalListV view) {
        super(context);

        this.view = view;
        animals = new ArrayList<>();
        animalDao = new AnimalDao(context);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (animalRequestTask != null) {
            // A task cancelled with interrupt does not reach onPostExecute, so no callback runs
            // for it.
            animalRequestTask.cancel(true);
            animalRequestTask = null;
        }
        if (animalDbTask != null) {
            animalDbTask.cancel(true);
            animalDbTask = null;
        }
        if (canPostTask != null) {
            canPostTask.cancel(true);
            canPostTask = null;
        }
        // Results still arriving, such as from a running release, then skip the view.
        view = null;
    }

    @Override
    public void loadLocal() {   //开启任务，加载本地数据
        // Re-creates the DAO if it is missing so the background query has one.
        if (animalDao == null) {
            animalDao = new AnimalDao(mContext);
        }
        animalDbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void refresh() {
        // Page 1 makes onAnimalsLoaded clear the list before adding the new result.
        pageIndex = 1;
        animalRequestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void loadMore() {
        // The request carries no page number and returns the whole list, so loading more reloads
        // it; pageIndex stays 1 so that onAnimalsLoaded replaces the list instead of appending.
        pageIndex = 1;
        animalRequestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void checkCanPost() {
        canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void release(AnimalBean animal, int position, String remark) {
        // Arguments are passed in the order animal, position, remark, which doPost casts back by
        // index.
        releaseTask = new ReleasePost().executeOnExecutor(Executors.newCachedThreadPool(), animal, position, remark);
    }

    @Override
    public List<AnimalBean> getAnimals() {
        return animals;
    }

    @Override
    public String getCanPostMessage() {
        return canPostMessage;
    }

    /**
     * 从数据库获取
     */
    private class AnimalDb extends AsyncTask<Void, Void, List<AnimalBean>> {

        @Override
        protected List<AnimalBean> doInBackground(Void... params) {
            return loadAnimalsFromDb(params);
        }

        @Override
        protected void onPostExecute(List<AnimalBean> resp) {
            onDbAnimalsLoaded(resp);
        }

        /**
         * Returns null if the query throws.
         */
        protected List<AnimalBean> loadAnimalsFromDb(Void... voids) {
            List<AnimalBean> list = null;
            try {
                list = animalDao.queryAll();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void onDbAnimalsLoaded(List<AnimalBean> resp) {
            super.onPostExecute(resp);
            try {
                // A non-empty cache replaces the list and is shown at once; refresh runs in every
                // case, so the network fetch always follows the database load.
                if (resp != null && resp.size() > 0) {
                    animals.clear();
                    animals.addAll(resp);
                    view.showCachedAnimals(animals, true);
                }

                refresh();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 在网路上去获取数据
     */
    class AnimalRequest extends AsyncTask<Void, Void, List<AnimalBean>> {
        private AnimalRequest() {
        }

        @Override
        protected List<AnimalBean> doInBackground(Void... params) {
            return requestAnimals(params);
        }

        @Override
        protected void onPostExecute(List<AnimalBean> animalBeans) {
            onAnimalsLoaded(animalBeans);
        }

        protected List<AnimalBean> requestAnimals(Void... voids) {
            try {
                // The request takes no page number and returns the whole animal list.
                List<AnimalBean> animals = (List<AnimalBean>) new DataHandle(new ArrayList<AnimalBean>())
                        .appCallPost(AppCallPost.ListAnimal(), new TypeToken<List<AnimalBean>>() {
                        }.getType())
                        .getResult();

                // 本地化
                if (firstLoad && animals != null && animals.size() != 0) {
                    animalDao.deleteAll();
                    animalDao.insertAll(animals);
                    firstLoad = false;
                }

                return animals;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        /**
         * Runs on the UI thread; with pageIndex 1 the list is cleared, so the server result
         * replaces it.
         */
        protected void onAnimalsLoaded(List<AnimalBean> resp) {
            super.onPostExecute(resp);
            try {
                if (view != null) {
                    if (pageIndex == 1) {
                        animals.clear();
                    }
                    if (resp != null && resp.size() != 0) {
                        animals.addAll(resp);
                    }
                    // An empty list shows the network error when offline and the empty state when
                    // online; for example, no animals while offline calls showNetworkError.
                    boolean showEmpty = animals == null || animals.size() <= 0;
                    if (!showEmpty) {
                        view.showAnimals(animals, true);
                    } else if (!Common.isNetworkAvailable(MainApplication.instance)) {
                        view.showNetworkError();
                    } else {
                        view.showEmpty();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 检查是否可以发布放生
     */
    class IsCanPost extends AsyncTask<Void, Void, String> {
        private IsCanPost() {
        }

        @Override
        protected String doInBackground(Void... params) {
            return requestCanPost(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onCanPostResult(s);
        }

        /**
         * 开启网络请求
         */
        protected String requestCanPost(Void... voids) {
            try {
                // The response is parsed as a Boolean, but only the error toast is used;
                // TextUtils.isEmpty turns a null message into "".
                String errorMsg = new DataHandle(false)
                        .appCallPost(AppCallPost.IsCanPost(), new TypeToken<Boolean>() {
                        }.getType())
                        .getErrorToast();

                return TextUtils.isEmpty(errorMsg) ? "" : errorMsg;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        protected void onCanPostResult(String resp) {
            super.onPostExecute(resp);
            try {
                // Stored even when null, so getCanPostMessage returns null after a failed check.
                canPostMessage = resp;
                if (view != null) {
                    view.showCanPostMessage(resp);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 提交放生
     */
    class ReleasePost extends AsyncTask<Object, Void, DtoMeritResult> {
        /**
         * Filled in doPost on the background thread and read by onPostResult on the UI thread.
         */
        private AnimalBean animal;
        private String animalIds;
        private String errorToast = "";
        private String remark = "";
        private int position = 0;

        private ReleasePost() {
        }

        @Override
        protected DtoMeritResult doInBackground(Object... params) {
            return doPost(params);
        }

        @Override
        protected void onPostExecute(DtoMeritResult s) {
            onPostResult(s);
        }

        protected DtoMeritResult doPost(Object... params) {
            try {
                animal = (AnimalBean) params[0];
                position = (int) params[1];
                remark = (String) params[2];

                StringBuilder ids = new StringBuilder();
                // Builds an "id:position" pair and then drops the trailing comma; for example, Id
                // 7 at position 2 gives "7:2," and then "7:2".
                ids.append(animal.Id).append(":").append(position).append(",");

                animalIds = ids.toString().substring(0, ids.length() - 1);

                DataHandle<DtoMeritResult> dataHandle = new DataHandle(new DtoMeritResult())
                        .appCallPost(AppCallPost.PostReleaseV2(animalIds, remark), new TypeToken<DtoMeritResult>() {
                        }.getType());
                DtoMeritResult result = dataHandle.getResult();
                // The error toast is kept on success as well and is passed to the view as the
                // reason either way.
                errorToast = dataHandle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.handle(e);
                return null;
            }
        }

        protected void onPostResult(DtoMeritResult s) {
            super.onPostExecute(s);
            try {
                if (view != null) {
                    // A non-null result counts as success and is also posted on EventBus as
                    // message code 34; a null result, from a failed call or a thrown exception,
                    // reports failure.
                    if (s != null) {
                        view.onReleaseResult(true, animal, position, errorToast);
                        EventBus.getDefault().post(new EventBusMessage(34, s));
                    } else {
                        view.onReleaseResult(false, animal, position, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
