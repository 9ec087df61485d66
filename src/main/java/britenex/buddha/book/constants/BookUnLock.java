package britenex.buddha.book.constants;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * The scripture unlock state of this device (MyScriptureBook.GetUnlockInfo): how many books were
 * opened (Nums) and whether the module is unlocked (UnLockStatus 1). It is asked once, when the
 * holder is first used; until the answer is in, isUnLockResult() is false.
 */
public class BookUnLock {

    private static volatile BookUnLock instance;

    private final Context context;
    private volatile DtoUnLockResult dtoUnLockResult;

    private BookUnLock(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BookUnLock getInstance(Context context) {
        if (instance == null) {
            synchronized (BookUnLock.class) {
                if (instance == null) {
                    instance = new BookUnLock(context);
                    instance.load();
                }
            }
        }
        return instance;
    }

    /**
     * True once the server's unlock state has come in.
     */
    public boolean isUnLockResult() {
        return dtoUnLockResult != null;
    }

    /**
     * The server's unlock state, null until it has come in.
     */
    public DtoUnLockResult getDtoUnLockResult() {
        return dtoUnLockResult;
    }

    private void load() {
        new GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    class GetUnlockInfoPost extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                String channel = ChannelUtil.getChannel(context, "fy100000");
                DataHandle<DtoUnLockResult> handle = new DataHandle<DtoUnLockResult>(null)
                        .appCallPost(AppCallPost.GetUnlockInfo(Utils.getDeviceId2(), channel),
                                new TypeToken<DtoUnLockResult>() {
                                }.getType());
                if (TextUtils.isEmpty(handle.getErrorToast()) && handle.getResult() != null) {
                    dtoUnLockResult = handle.getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }
}
