/*
 * Turns each sheet change into one server call from AppCallPost and hands it to run. run starts a
 * SheetAction on its own thread pool. In the background the task yields the call's error text.
 * Back on the main thread, it posts bus events on success or shows a toast on failure, then
 * reports to the view. Only the newest task is held in task, so cancel() stops that one alone and
 * drops the view.
 */
package britenex.buddha.music.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BasePresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.interf.IMusicSheetAddV;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Changes the user's sound sheets: makes a sheet (Sound.AddSoundSheet), puts sounds into one
 * (Sound.AddSoundToSheet / AddSoundListToSheet), takes them out (Sound.DelSoundFromSheet /
 * DelSoundListFromSheet) and renames it (Sound.UpdateSoundSheet). After a change the sheet
 * screens are told on the bus: 221 with the new title after a rename, else 210 (the user's sheets
 * changed), with 50 before it when sounds left a sheet.
 */
public class MusicSheetPresenter extends BasePresenter {

    public static final int ACTION_ADD = 1;
    public static final int ACTION_REMOVE = 2;
    public static final int ACTION_RENAME = 3;
    private static final int ACTION_CREATE = 0;

    private IMusicSheetAddV view;
    private AsyncTask<Object, Void, String> task;

    public MusicSheetPresenter(Context context, IMusicSheetAddV view) {
        super(context);
        this.view = view;
    }

    public void createSheet(String name, String content) {
        // A null description is sent as an empty string. The name rides along as the task's title.
        run(ACTION_CREATE, AppCallPost.createSheet(name, content == null ? "" : content), name);
    }

    public void addToSheet(int sheetId, List<Integer> soundIds) {
        // One id takes the single-sound call. Any other count, an empty list included, takes the
        // list call with the ids joined.
        if (soundIds.size() == 1) {
            run(ACTION_ADD, AppCallPost.musicAddSheet(sheetId, soundIds.get(0)), null);
        } else {
            run(ACTION_ADD, AppCallPost.musicListAddSheet(sheetId, join(soundIds)), null);
        }
    }

    public void removeFromSheet(int sheetId, List<Integer> soundIds) {
        if (soundIds.size() == 1) {
            run(ACTION_REMOVE, AppCallPost.musicDelFromSheet(sheetId, soundIds.get(0)), null);
        } else {
            run(ACTION_REMOVE, AppCallPost.musicDeleteMany(sheetId, join(soundIds)), null);
        }
    }

    public void renameSheet(int sheetId, String title) {
        run(ACTION_RENAME, AppCallPost.sheetUpdateTitle(sheetId, title), title);
    }

    /**
     * Puts commas only between ids: [3, 8, 12] gives "3,8,12", and an empty list gives "".
     */
    private static String join(List<Integer> ids) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    private void run(int action, Object[] call, String title) {
        // Each call replaces task, so a task started earlier keeps running untracked when another
        // starts.
        task = new SheetAction(action, title).executeOnExecutor(Executors.newCachedThreadPool(), call);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        view = null;
    }

    /**
     * Runs one call; the result is the error text, "" on success.
     */
    class SheetAction extends AsyncTask<Object, Void, String> {
        /**
         * The title is put on the bus only after a rename. For the other actions it plays no part.
         */
        private final int action;
        private final String title;

        SheetAction(int action, String title) {
            this.action = action;
            this.title = title;
        }

        @Override
        protected String doInBackground(Object... call) {
            try {
                // The call's error text is the task's result. onPostExecute treats null or empty
                // as success.
                return new DataHandle<Object>(null).appCallPost(call, Object.class).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                // A thrown call becomes non-empty text, the exception's string, so it reports as a
                // failure.
                return String.valueOf(e);
            }
        }

        @Override
        protected void onPostExecute(String error) {
            try {
                // TextUtils.isEmpty is true for both null and "".
                boolean success = TextUtils.isEmpty(error);
                if (success) {
                    // A rename posts 221 with the new title and nothing else. A removal posts 50
                    // before 210. Create and add post 210 alone.
                    if (action == ACTION_RENAME) {
                        EventBus.getDefault().post(new EventBusMessage<String>(221, title));
                    } else {
                        if (action == ACTION_REMOVE) {
                            EventBus.getDefault().post(new EventBusMessage(50));
                        }
                        EventBus.getDefault().post(new EventBusMessage(210));
                    }
                } else {
                    // The bus events and this toast come before the view check, so a task that
                    // finishes after cancel() has dropped the view still posts them.
                    showToast(error);
                }
                if (view == null) {
                    return;
                }
                // Making a sheet is reported through onAddSheetResult. Every other action goes
                // through onActionResult with its ACTION_ code and the error text.
                if (action == ACTION_CREATE) {
                    view.onAddSheetResult(success, error);
                } else {
                    view.onActionResult(success, action, error);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
