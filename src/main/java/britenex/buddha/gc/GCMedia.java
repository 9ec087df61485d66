/*
 * Starts the camera, the gallery picker or a file chooser with startActivityForResult, keeps the
 * caller's GCMediaCall in a lazily created single instance, and turns the result into a file path.
 * The activity must forward its onActivityResult here, and only one request is pending at a time:
 * starting another replaces the earlier callback.
 */
package britenex.buddha.gc;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera, or picks a picture or a file, and hands its local path to a
 * GCMediaCall once the activity passes its onActivityResult on to onActivityResult here.
 */
public class GCMedia {
    /**
     * Three distinct request codes let onActivityResult ignore results that belong to other
     * requests of the activity.
     */
    public static final int REQUEST_TAKE_PHOTO = 0x4751;
    public static final int REQUEST_PICK_PHOTO = 0x4752;
    public static final int REQUEST_SELECT_FILE = 0x4753;
    private static GCMedia instance;

    private GCMediaCall pendingCall;
    private File photoFile;

    public static GCMedia getInstance() {
        if (instance == null) {
            instance = new GCMedia();
        }
        return instance;
    }

    public void takePhoto(Activity activity, GCMediaCall call) {
        // The timestamp gives each photo a new file, kept in photoFile for the result to read.
        photoFile = new File(mediaDir(activity), "photo_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT makes the camera write the full image to that URI, and the grant flags let
        // the camera app write and read it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(activity, photoFile))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent, REQUEST_TAKE_PHOTO, call);
    }

    public void pickPhoto(Activity activity, GCMediaCall call) {
        start(activity, new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO, call);
    }

    public void selectFile(Activity activity, GCMediaCall call) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        start(activity, intent, REQUEST_SELECT_FILE, call);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other codes return before pendingCall is touched, so a pending media request survives
        // unrelated results.
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_PHOTO && requestCode != REQUEST_SELECT_FILE) {
            return;
        }
        GCMediaCall call = pendingCall;
        // The callback is taken and cleared before the result code is checked, so a cancelled pick
        // drops it and it can't fire twice.
        pendingCall = null;
        if (call == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // A missing file also has length 0, so a camera that returned OK without writing gives
            // no callback.
            path = photoFile != null && photoFile.length() > 0 ? photoFile.getAbsolutePath() : null;
        } else if (data != null && data.getData() != null) {
            path = localPath(activity, data.getData());
        }
        if (path != null) {
            call.onMediaResult(path);
        }
    }

    private void start(Activity activity, Intent intent, int requestCode, GCMediaCall call) {
        try {
            pendingCall = call;
            // If no app handles the intent, startActivityForResult throws; the callback is then
            // cleared so no later result reaches it.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            pendingCall = null;
            ExCatch.handle(e);
        }
    }

    private static File mediaDir(Activity activity) {
        // Null when external storage is not available; the app's cache folder is used then.
        File dir = activity.getExternalFilesDir("media");
        if (dir == null) {
            dir = new File(activity.getCacheDir(), "media");
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * A file path for the picked content: the media store's own file when it has one, else a copy
     * of the content in the app's media folder.
     */
    private static String localPath(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "file_" + System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The DATA column may be absent (index -1), null or point at a file the app can't
                // read; in each case the content is copied instead.
                int dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (dataIndex >= 0 && cursor.getString(dataIndex) != null && new File(cursor.getString(dataIndex)).canRead()) {
                    return cursor.getString(dataIndex);
                }
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0 && cursor.getString(nameIndex) != null) {
                    // getName drops any folder parts of the display name so the copy stays inside
                    // the media folder; "a/b.pdf" gives "b.pdf".
                    name = new File(cursor.getString(nameIndex)).getName();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A file of the same name already in the media folder is overwritten.
        File copy = new File(mediaDir(activity), name);
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();
            return copy.getAbsolutePath();
        } catch (Exception e) {
            ExCatch.handle(e);
            // A null path means onActivityResult makes no callback.
            return null;
        }
    }
}
