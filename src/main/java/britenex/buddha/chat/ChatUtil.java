package britenex.buddha.chat;

import android.graphics.Bitmap;

import britenex.buddha.exception.ExCatch;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes pictures to files for sending and uploading.
 */
public class ChatUtil {
    /** Longest side of a picture sent in a chat. */
    private static final int MAX_SIDE = 1280;

    /**
     * Writes the bitmap as a JPEG file at path (quality 90), making the folder when needed.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        write(bitmap, path, 90);
    }

    /**
     * Writes the bitmap smaller, for sending: scaled down to at most MAX_SIDE pixels on its
     * longest side and stored as a JPEG of quality 70.
     */
    public static void compressBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (longest > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / longest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
        }
        write(scaled, path, 70);
    }

    private static void write(Bitmap bitmap, String path, int quality) {
        if (bitmap == null || path == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }
}
