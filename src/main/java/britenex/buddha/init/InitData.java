package britenex.buddha.init;

import android.content.Context;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.db.DatabaseHelper;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.db.ShareSettingBean;
import britenex.buddha.db.ShareSettingDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * What the app prepares when it starts: SDKs, the image loader, the database (made from
 * assets/buddha.sql on first start), the daily counters, and the base data fetched from the
 * server (share settings, the gift catalogue, the tribute list). The background jobs run one
 * after another on one worker thread.
 */
public class InitData {
    /**
     * Free gift sends a user gets each day ("gift_count").
     */
    public static final int DAILY_GIFT_SENDS = 3;
    /**
     * Event posted after the tribute list was stored; the shrine screens reread it.
     */
    public static final int EVENT_TRIBUTES_LOADED = 342;
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static InitData instance;
    private Context context;
    /**
     * Daemon, so a finished start never keeps the process alive.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "InitData");
            thread.setDaemon(true);
            return thread;
        }
    });

    private InitData(Context context) {
        this.context = context;
    }

    public static synchronized InitData getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != appContext) {
            instance = new InitData(appContext);
        }
        return instance;
    }

    public void initSdks() {
        try {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, false);
            wxApi.registerApp(WECHAT_APP_ID);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void initImageLoading() {
        ImageLoadingManage.init(context);
    }

    /**
     * Creates the database from the shipped script (schema and reference rows) if this is the
     * first start.
     */
    public void startCopyDb() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                openDatabase();
            }
        });
    }

    /**
     * Makes sure the database with the default local homework items is there before the homework
     * screens read it.
     */
    public void startInitLocalWorkDb() {
        startCopyDb();
    }

    /**
     * Deletes database files an earlier version of the app left under another name.
     */
    public void cleanOldDbs() {
        File dir = context.getDatabasePath(DatabaseHelper.DATABASE_NAME).getParentFile();
        String[] names = dir != null ? dir.list() : null;
        if (names == null) {
            return;
        }
        for (String name : names) {
            if (name.startsWith("buddha") && name.endsWith(".db") && !name.equals(DatabaseHelper.DATABASE_NAME)) {
                context.deleteDatabase(name);
            }
        }
    }

    /**
     * On the first start of a day, gives back the day's free gift sends.
     */
    public void checkTodayReset() {
        try {
            if (Utils.shouldUpdateZeroTime(context)) {
                SpUtil.putInt(context, "gift_count", DAILY_GIFT_SENDS);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Fetches the share settings and the gift catalogue, and the tribute list once per install.
     */
    public void startGetBaseData() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadShareSettings();
                loadGifts();
                if (!SpUtil.getBoolean(context, TributeBeanDao.FIRST_LOAD_FLAG) && loadTributes()) {
                    SpUtil.putBoolean(context, TributeBeanDao.FIRST_LOAD_FLAG, true);
                }
            }
        });
    }

    public void startGetTributes() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                loadTributes();
            }
        });
    }

    /**
     * Replaces the stored tribute list with the server's and posts EVENT_TRIBUTES_LOADED. An
     * empty or failed answer keeps the stored list; returns whether it was replaced. Runs on the
     * caller's thread.
     */
    public boolean loadTributes() {
        try {
            List<TributeBean> tributes = new DataHandle<List<TributeBean>>(new ArrayList<TributeBean>())
                    .appCallPost(AppCallPost.GetTributesV2(), new TypeToken<List<TributeBean>>() {
                    }.getType()).getResult();
            if (tributes != null && tributes.size() > 0) {
                TributeBeanDao tributeBeanDao = new TributeBeanDao(context);
                tributeBeanDao.clear();
                tributeBeanDao.addList(tributes);
                EventBus.getDefault().post(new EventBusMessage(EVENT_TRIBUTES_LOADED));
                return true;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return false;
    }

    private void openDatabase() {
        try {
            DatabaseHelper.getInstance(context).getWritableDatabase();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void loadShareSettings() {
        try {
            List<ShareSettingBean> settings = new DataHandle<List<ShareSettingBean>>(new ArrayList<ShareSettingBean>())
                    .appCallPost(AppCallPost.GetShareSets(), new TypeToken<List<ShareSettingBean>>() {
                    }.getType()).getResult();
            new ShareSettingDao(context).saveOrUpdateList(settings);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void loadGifts() {
        try {
            List<DtoGetGifts> gifts = new DataHandle<List<DtoGetGifts>>(new ArrayList<DtoGetGifts>())
                    .appCallPost(AppCallPost.GetGifts(), new TypeToken<List<DtoGetGifts>>() {
                    }.getType()).getResult();
            new DtoGetGiftsDao(context).saveAll(gifts);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
