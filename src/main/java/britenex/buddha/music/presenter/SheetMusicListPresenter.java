/*
 * Fetches a sheet's sounds on a background task and feeds them to an IMusicSheetListV. refresh and
 * loadMore both go through load, which cancels any running task, tells the view a request started
 * and runs LoadSounds for the wanted page. LoadSounds reads the page's list and, when the raw
 * answer is a JSON object, its RowCount. Back on the main thread it merges the page into the
 * shared list and reports the outcome to the view. cancel detaches the view, so tasks that still
 * finish report nothing.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetListV;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads the sounds of one sheet page by page (Sound.SoundListInSheet). Every page is added to the
 * one list getSounds() returns; the sheet's total comes from the paged answer's RowCount.
 */
public class SheetMusicListPresenter extends BasePresenter {

    /**
     * Rows asked for per page; a page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    private IMusicSheetListV view;
    private final int sheetId;
    /**
     * Moves only when a page arrives, so a failed loadMore asks for the same page again next time.
     */
    private int pageIndex = 1;
    /**
     * The sheet's total as last reported, or the loaded count when the answer carried no RowCount.
     */
    private int totalCount;
    private final ArrayList<DtoSanskritSound> sounds = new ArrayList<>();
    /**
     * Kept so a new load or cancel can stop it; a cancelled AsyncTask skips onPostExecute, so its
     * page is never merged.
     */
    private AsyncTask<Integer, Void, List<DtoSanskritSound>> loadTask;

    public SheetMusicListPresenter(Context context, IMusicSheetListV view, int sheetId) {
        super(context);
        this.view = view;
        this.sheetId = sheetId;
    }

    /**
     * The sounds of every page loaded so far.
     */
    public ArrayList<DtoSanskritSound> getSounds() {
        return sounds;
    }

    /**
     * The last page loaded (1 for the first).
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // Example: after page 2 has loaded, pageIndex is 2 and this asks for page 3.
        load(pageIndex + 1);
    }

    private void load(int page) {
        // One request at a time: a refresh started during a pending load-more drops the load-more,
        // so pages cannot arrive out of order.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (view != null) {
            view.onRequestStart();
        }
        loadTask = new LoadSounds().executeOnExecutor(Executors.newCachedThreadPool(), page);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        // With the view cleared, any task that still finishes returns early in onPostExecute.
        view = null;
    }

    class LoadSounds extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {
        private int page;
        /**
         * Stays -1 when the answer had no usable RowCount.
         */
        private int rowCount = -1;

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            // Kept so onPostExecute knows whether to replace or append.
            page = params[0];
            try {
                DataHandle<List<DtoSanskritSound>> handle = new DataHandle<List<DtoSanskritSound>>(null)
                        .appCallPost(AppCallPost.sheetMusicList(sheetId, page, PAGE_SIZE),
                                new TypeToken<List<DtoSanskritSound>>() {
                                }.getType());
                String json = handle.getAppcallJson();
                // RowCount is looked for only when the raw answer is a JSON object; empty text or
                // a bare array leaves rowCount at -1.
                if (!TextUtils.isEmpty(json) && json.startsWith("{")) {
                    JsonObject paged = new JsonParser().parse(json).getAsJsonObject();
                    JsonElement count = paged.get("RowCount");
                    if (count != null && count.isJsonPrimitive()) {
                        // A RowCount primitive that is not a number throws here, and the whole
                        // page is then reported as failed.
                        rowCount = count.getAsInt();
                    }
                }
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null tells onPostExecute that the request failed.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            try {
                if (view == null) {
                    return;
                }
                // The loading state ends before any outcome is reported, failures included.
                view.onRequestEnd();
                if (result == null) {
                    view.onSoundsLoadFailed();
                    return;
                }
                pageIndex = page;
                // A first page replaces the list; later pages append to it.
                if (page == 1) {
                    sounds.clear();
                }
                sounds.addAll(result);
                // Example: a rowCount of 57 gives 57; -1 with 40 sounds loaded gives 40.
                totalCount = rowCount >= 0 ? rowCount : sounds.size();
                if (sounds.isEmpty()) {
                    view.onSoundsEmpty();
                } else {
                    // The last flag is true when this page was short, for example 13 rows out of
                    // 20, so there is nothing more to load.
                    view.onSoundsLoaded(sounds, totalCount, result.size() < PAGE_SIZE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
