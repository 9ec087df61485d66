/*
 * Fetches a list of sounds one page at a time. refresh() asks for page 1 and loadMore() for the
 * page after the last one loaded. A LoadSounds task makes the call on a background thread. Its
 * onPostExecute then replaces or extends the shared list and tells the view which state to show.
 * setType must come before the load it should affect, since the type is read when the task builds
 * its call. cancel() stops the running load and drops the view.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicListV;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Loads a list of sounds page by page: the newest sounds (Sound.NewSoundList) for type 15, else
 * the sounds of that type (Sound.ListAllByType). Every page is added to the one list getList()
 * returns, so an adapter built on it shows all loaded pages.
 */
public class NewMusicsPresenter extends BasePresenter {

    /**
     * The newest sounds.
     */
    public static final int TYPE_NEW = 15;
    /**
     * Also the mark for the end: a page shorter than this means there are no more pages.
     */
    private static final int PAGE_SIZE = 20;

    private IMusicListV view;
    /**
     * With no setType, the newest sounds are loaded.
     */
    private int type = TYPE_NEW;
    /**
     * Moves only when a page loads successfully.
     */
    private int page = 1;
    private final ArrayList<DtoSanskritSound> list = new ArrayList<>();
    private AsyncTask<Integer, Void, List<DtoSanskritSound>> loadTask;

    public NewMusicsPresenter(Context context, IMusicListV view) {
        super(context);
        this.view = view;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The sounds of every page loaded so far.
     */
    public ArrayList<DtoSanskritSound> getList() {
        return list;
    }

    /**
     * The last page loaded (1 for the first).
     */
    public int getPage() {
        return page;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // After page 2 loads, the next call asks for page 3. If that fails, page stays 2, so
        // calling again retries page 3.
        load(page + 1);
    }

    private void load(int pageIndex) {
        // A refresh started during loadMore cancels it, so only the newest request updates the
        // list.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // onLoadStart is called before the request begins. onLoadEnd comes only from the task's
        // onPostExecute.
        if (view != null) {
            view.onLoadStart();
        }
        loadTask = new LoadSounds().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex);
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

    class LoadSounds extends AsyncTask<Integer, Void, List<DtoSanskritSound>> {
        private int pageIndex;

        @Override
        protected List<DtoSanskritSound> doInBackground(Integer... params) {
            // Kept so that onPostExecute knows which page this result belongs to.
            pageIndex = params[0];
            try {
                // Type 15 takes the newest-sounds call. Any other type lists the sounds of that
                // type.
                Object[] call = type == TYPE_NEW ? AppCallPost.newMusicList(pageIndex, PAGE_SIZE)
                        : AppCallPost.SoundListAllByType(type, pageIndex, PAGE_SIZE);
                return new DataHandle<List<DtoSanskritSound>>(null).appCallPost(call,
                        new TypeToken<List<DtoSanskritSound>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSanskritSound> result) {
            try {
                if (view == null) {
                    return;
                }
                view.onLoadEnd();
                if (result == null) {
                    // If the request fails with nothing loaded, the screen shows a network error.
                    // If sounds are already shown, they are handed back with noMore false, so more
                    // can still be asked for.
                    if (list.isEmpty()) {
                        view.showNetworkError();
                    } else {
                        view.onMusicsLoaded(list, false);
                    }
                    return;
                }
                // Set only here, on success, which is why a failed page is asked for again.
                page = pageIndex;
                // Page 1 replaces the list and later pages are appended. Nothing is removed if it
                // repeats.
                if (pageIndex == 1) {
                    list.clear();
                }
                list.addAll(result);
                // The list ends up empty only when a reply adds nothing to an empty list, as when
                // page 1 comes back empty.
                if (list.isEmpty()) {
                    view.showEmptyState();
                } else {
                    // With PAGE_SIZE 20, a reply of 13 sounds gives noMore true. A full reply of
                    // 20 gives false.
                    view.onMusicsLoaded(list, result.size() < PAGE_SIZE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
