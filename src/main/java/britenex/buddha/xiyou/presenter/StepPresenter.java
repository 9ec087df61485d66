/*
 * Sends a step count to the server on a background thread through AddQujingLog, which posts
 * AppCallPost.AddQujingLog and parses the reply as a DtoQujingResult. Any exception goes to
 * ExCatch.handle and leaves the result null. On the main thread handleResult passes the result
 * only to the base AsyncTask onPostExecute.
 */
package britenex.buddha.xiyou.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.entity.DtoQujingResult;
import britenex.buddha.exception.ExCatch;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

public class StepPresenter {
    /**
     * Holds only the latest task, so an earlier one is no longer referenced once submitLog runs
     * again.
     */
    private AsyncTask task;

    public void attachContext(Context context) {
    }

    public void submitLog(int steps) {
        // Each call gets its own new cached thread pool, and the step count travels as params[0].
        task = new AddQujingLog().executeOnExecutor(
                Executors.newCachedThreadPool(), steps);
    }

    class AddQujingLog extends AsyncTask<Integer, Integer, DtoQujingResult> {

        @Override
        protected DtoQujingResult doInBackground(Integer... params) {
            return sendLog(params);
        }

        @Override
        protected void onPostExecute(DtoQujingResult result) {
            handleResult(result);
        }

        protected DtoQujingResult sendLog(Integer... params) {
            DtoQujingResult entities = null;
            try {
                // DataHandle is given an empty DtoQujingResult here, while the record list loader
                // passes null, and getResult is read only if the post did not throw.
                entities = new DataHandle<>(new DtoQujingResult())
                        .appCallPost(AppCallPost.AddQujingLog(params[0]),
                                new TypeToken<DtoQujingResult>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return entities;
        }

        protected void handleResult(DtoQujingResult result) {
            super.onPostExecute(result);
        }
    }
}
