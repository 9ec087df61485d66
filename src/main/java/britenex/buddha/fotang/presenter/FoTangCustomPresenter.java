package britenex.buddha.fotang.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.db.BuddhaCustomDao;
import britenex.buddha.entity.BuddhaCustomBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.interf.IFotangCustomV;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * The user's own prayer hall (custom Buddha hall). The hall is kept in the local database
 * (BuddhaCustomDao) and read from there when the presenter is created, so getCustomBean() can be
 * used right away. loadCustom() fetches the hall from the server (MyPray.GetMyPrayHall), stores it
 * and reports onCustomSaved only when it differs from the stored one. Changes of the hall's
 * Buddha and position are stored and sent to the server (MyPray.SetMyPrayHall_V2 with the hall
 * name, the Buddha image id as image, the Buddha type as type and the status as is_public;
 * MyPray.SetMyPrayHallOrders).
 */
public class FoTangCustomPresenter extends BasePresenter {

    private IFotangCustomV view;
    private BuddhaCustomDao customDao;
    private BuddhaCustomBean customBean;
    private AsyncTask<Void, Void, BuddhaCustomBean> loadTask;

    public FoTangCustomPresenter(Context context, IFotangCustomV view) {
        super(context);
        this.view = view;
        try {
            customDao = new BuddhaCustomDao(context);
            customBean = customDao.query();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        try {
            if (loadTask != null) {
                loadTask.cancel(true);
                loadTask = null;
            }
            view = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * @return the stored hall, or null when the user has none
     */
    public BuddhaCustomBean getCustomBean() {
        return customBean;
    }

    public BuddhaCustomBean getCustom() {
        return getCustomBean();
    }

    public BuddhaCustomBean getBuddhaCustom() {
        return getCustomBean();
    }

    public void loadCustom() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new LoadCustomRequest().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Moves the hall to another place among the shrine's Buddhas.
     */
    public void setOrders(int orders) {
        if (customBean == null) {
            return;
        }
        customBean.setOrders(orders);
        save();
        send(AppCallPost.setMyPrayHallOrders(orders));
    }

    /**
     * Puts another Buddha image into the hall; (0, 0) clears it.
     */
    public void updateCustomBuddha(int buddhaCustomId, int buddhaCustomType) {
        if (customBean == null) {
            return;
        }
        customBean.setBuddhaCustomId(buddhaCustomId);
        customBean.setBuddhaCustomType(buddhaCustomType);
        if (buddhaCustomId == 0 && buddhaCustomType == 0) {
            customBean.setBuddhaPath("");
        }
        save();
        send(AppCallPost.setMyPrayHall(customBean.getHallName(), "", String.valueOf(buddhaCustomId), "",
                buddhaCustomType, customBean.getStatus()));
    }

    /**
     * Names the hall, sets its background and own Buddha picture (local files) and whether it is
     * shown in the shrine (status 1); a first hall is placed after the given number of Buddhas.
     * Stored, then sent; reported through onCustomResult.
     */
    public void saveHall(String hallName, String bgPath, String buddhaPath, int status, int defaultOrders) {
        if (customBean == null) {
            customBean = new BuddhaCustomBean();
            customBean.setOrders(defaultOrders);
        }
        customBean.setHallName(hallName);
        customBean.setBgPath(bgPath);
        customBean.setBuddhaPath(buddhaPath);
        customBean.setStatus(status);
        save();
        send(AppCallPost.setMyPrayHall(hallName, "", String.valueOf(customBean.getBuddhaCustomId()), "",
                customBean.getBuddhaCustomType(), status));
    }

    private void save() {
        try {
            if (customDao != null) {
                customDao.saveOrUpdate(customBean);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void send(final Object[] call) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    DataHandle<Object> data = new DataHandle<Object>(null).appCallPost(call, new TypeToken<Object>() {
                    }.getType());
                    return data.getErrorToast();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(String errorToast) {
                try {
                    if (view != null) {
                        view.onCustomResult(errorToast != null && TextUtils.isEmpty(errorToast),
                                customBean == null ? 0 : customBean.getId(), errorToast);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private static boolean same(BuddhaCustomBean a, BuddhaCustomBean b) {
        return a.getId() == b.getId()
                && a.getStatus() == b.getStatus()
                && a.getOrders() == b.getOrders()
                && a.getBuddhaCustomId() == b.getBuddhaCustomId()
                && a.getBuddhaCustomType() == b.getBuddhaCustomType()
                && TextUtils.equals(a.getHallName(), b.getHallName());
    }

    class LoadCustomRequest extends AsyncTask<Void, Void, BuddhaCustomBean> {

        String errorToast = "";

        @Override
        protected BuddhaCustomBean doInBackground(Void... params) {
            BuddhaCustomBean result = null;
            try {
                DataHandle<BuddhaCustomBean> data = new DataHandle<BuddhaCustomBean>(null).appCallPost(AppCallPost.getMyPrayHall(), new TypeToken<BuddhaCustomBean>() {
                }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(BuddhaCustomBean result) {
            super.onPostExecute(result);
            try {
                if (result == null || !TextUtils.isEmpty(errorToast)) {
                    if (view != null) {
                        view.hideProgress();
                    }
                    return;
                }
                if (customBean != null && same(customBean, result)) {
                    // Nothing changed: the views are not reloaded.
                    if (view != null) {
                        view.hideProgress();
                    }
                    return;
                }
                // The pictures live on this device only and are kept.
                if (customBean != null) {
                    if (TextUtils.isEmpty(result.getBgPath())) {
                        result.setBgPath(customBean.getBgPath());
                    }
                    if (TextUtils.isEmpty(result.getBuddhaPath())) {
                        result.setBuddhaPath(customBean.getBuddhaPath());
                    }
                }
                customBean = result;
                save();
                if (view != null) {
                    view.onCustomSaved(true, customBean, errorToast);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
