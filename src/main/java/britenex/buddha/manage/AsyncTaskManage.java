package britenex.buddha.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;

/**
 * Marks a lesson item ("work") as done. A work item opens its screen with
 * MainApplication.launchCount set to the item id; the screen calls start, and after the user has
 * stayed FINISH_DELAY_MS the item is reported with Lessons.FinishLessonItem. saveTask reports it at
 * once (for screens where one action completes the item). launchCount is reset to 0 once the
 * item is reported, so it counts only once. cancel drops a pending or running report.
 */
public class AsyncTaskManage {
    static final long FINISH_DELAY_MS = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;
    private AsyncTask<Integer, Void, DtoMeritResult> task;

    public void start(final Context context, final int itemId) {
        cancel();
        if (itemId <= 0) {
            return;
        }
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                saveTask(context, itemId);
            }
        };
        handler.postDelayed(pending, FINISH_DELAY_MS);
    }

    public void saveTask(Context context, int itemId) {
        if (itemId <= 0 || task != null || MainApplication.launchCount != itemId) {
            return;
        }
        task = new FinishItemTask().executeOnExecutor(Executors.newCachedThreadPool(), itemId);
    }

    public void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class FinishItemTask extends AsyncTask<Integer, Void, DtoMeritResult> {
        private int itemId;

        @Override
        protected DtoMeritResult doInBackground(Integer... params) {
            itemId = params[0];
            try {
                DataHandle<DtoMeritResult> dataHandle = new DataHandle<>(new DtoMeritResult());
                dataHandle.appCallPost(AppCallPost.FinishLessonItem(itemId), new TypeToken<DtoMeritResult>() {
                }.getType());
                if (TextUtils.isEmpty(dataHandle.getErrorToast())) {
                    return dataHandle.getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult result) {
            task = null;
            if (result == null) {
                return;
            }
            if (MainApplication.launchCount == itemId) {
                MainApplication.launchCount = 0;
            }
            if (result.getMeritValue() > 0 && MainApplication.instance != null) {
                Toast.makeText(MainApplication.instance, String.format(MainApplication.instance.getString(R.string.get_gongdezhis), result.getMeritValue()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
