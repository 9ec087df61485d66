/*
 * Loads the signed-in user's sheets on a background thread and puts them into the one list this
 * presenter keeps, clearing it first, then hands that same list to the view. Only the first page
 * is asked for, with the size the caller gives. A new loadSheets cancels the load still running.
 * cancel() stops the last load and drops the view, so no later result reaches a closed screen.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicMySheetV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the signed-in user's own sound sheets (Sound.MySoundSheet) into the list getSheets()
 * returns, which is filled in place. Without a signed-in user the list stays empty.
 */
public class MusicSheetMinePresenter extends BasePresenter {

    private IMusicMySheetV view;
    private final ArrayList<SoundSheetModel> sheets = new ArrayList<>();
    private AsyncTask<Integer, Void, List<SoundSheetModel>> loadTask;

    public MusicSheetMinePresenter(Context context, IMusicMySheetV view) {
        super(context);
        this.view = view;
    }

    /**
     * The user's sheets loaded last.
     */
    public ArrayList<SoundSheetModel> getSheets() {
        return sheets;
    }

    /**
     * Loads the first pageSize sheets of the user anew.
     */
    public void loadSheets(int pageSize) {
        // A cancelled AsyncTask never reaches onPostExecute, so a slower, older request cannot
        // overwrite the sheets of a newer one.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // Signed out, nothing is asked of the server: the list is emptied at once and reported as
        // complete.
        if (!UserInfo.isLogin()) {
            sheets.clear();
            if (view != null) {
                view.onSheetsLoaded(sheets, true);
            }
            return;
        }
        // The page size travels as the task's parameter. The page is always 1, so each call
        // reloads from the start.
        loadTask = new LoadSheets().executeOnExecutor(Executors.newCachedThreadPool(), pageSize);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        view = null;
    }

    class LoadSheets extends AsyncTask<Integer, Void, List<SoundSheetModel>> {
        private int pageSize;

        @Override
        protected List<SoundSheetModel> doInBackground(Integer... params) {
            // Kept on the task so that onPostExecute can tell whether a full page came back.
            pageSize = params[0];
            try {
                return new DataHandle<List<SoundSheetModel>>(null).appCallPost(AppCallPost.musicSheetMine(1, pageSize),
                        new TypeToken<List<SoundSheetModel>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SoundSheetModel> result) {
            try {
                // A failed request returns null. The sheets from the last good load stay, and the
                // view is not called.
                if (result == null || view == null) {
                    return;
                }
                sheets.clear();
                sheets.addAll(result);
                // With pageSize 20, a reply of 7 sheets gives noMore true. A reply of exactly 20
                // gives false, even when the user has no more.
                view.onSheetsLoaded(sheets, result.size() < pageSize);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
