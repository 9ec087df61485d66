package britenex.buddha.constant;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage folders of the app.
 */
public class ConstantsDir {

    public static class SDCardConstants {

        /**
         * The app's folder on external storage when it is mounted, else its private files folder.
         */
        public static String getSdCardPath(Context context) {
            File dir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = context.getExternalFilesDir(null);
            }
            if (dir == null) {
                dir = context.getFilesDir();
            }
            return dir.getAbsolutePath();
        }
    }
}
