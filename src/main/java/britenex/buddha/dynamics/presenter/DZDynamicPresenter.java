package britenex.buddha.dynamics.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.exception.ExCatch;

import java.util.concurrent.Executors;

/**
 * Thumbs (likes) a dynamic or a comment, or takes the thumb back: value 1 adds, 0 removes.
 */
public class DZDynamicPresenter extends BasePresenter {
    private DynamicDianzanPView view;

    public DZDynamicPresenter(Context context) {
        super(context);
    }

    public void setView(DynamicDianzanPView view) {
        this.view = view;
    }

    @Override
    public void cancel() {
        super.cancel();
        view = null;
    }

    /**
     * The answer goes to onThumbResult with isDynamic true and pos.
     */
    public void thumbDynamic(int dynamicId, int value, int pos) {
        new ThumbTask(true, pos).executeOnExecutor(Executors.newCachedThreadPool(), dynamicId, value);
    }

    /**
     * The answer goes to onThumbResult with isDynamic false and pos.
     */
    public void thumbComment(int commentId, int value, int pos) {
        new ThumbTask(false, pos).executeOnExecutor(Executors.newCachedThreadPool(), commentId, value);
    }

    class ThumbTask extends AsyncTask<Integer, Void, Boolean> {
        private final boolean isDynamic;
        private final int pos;
        private String errorToast = "";

        ThumbTask(boolean isDynamic, int pos) {
            this.isDynamic = isDynamic;
            this.pos = pos;
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean result = false;
            try {
                Object[] call = isDynamic ? AppCallPost.dianZanDynamic(params[0], params[1])
                        : AppCallPost.dianZanComment(params[0], params[1]);
                DataHandle<Object> handle = new DataHandle<Object>(null);
                handle = handle.appCallPost(call, Object.class);
                // Any answer without an error counts as done.
                result = "".equals(handle.getError());
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (view != null) {
                    view.onThumbResult(result != null && result, isDynamic, errorToast, pos);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
