package britenex.buddha.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import britenex.buddha.MainApplication;
import britenex.buddha.config.Config;
import britenex.buddha.exception.ExCatch;

/**
 * Decoding, compressing, saving and downloading of images. Network addresses go through
 * Config.url.
 */
public class BitmapUtil {

    /**
     * Decodes a drawable resource scaled down by a power of two to about the requested size.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int height = options.outHeight;
        int width = options.outWidth;
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Writes the bitmap as a JPEG of the given quality (0-100) to dir/fileName.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName, int quality) {
        if (bitmap == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(dir == null ? "" : dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            ExCatch.handle(e);
            return null;
        } finally {
            close(out);
        }
    }

    /**
     * Reads the picture behind a content or file uri and writes it as a JPEG of the given quality
     * to path, scaled down so that its longer side is at most 1280 pixels.
     */
    public static void compressToFile(Context context, Uri uri, String path, int quality) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            close(in);
            options.inSampleSize = sampleSize(options, 1280, 1280);
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap != null) {
                File file = new File(path);
                saveBitmap(bitmap, file.getParent(), file.getName(), quality);
                bitmap.recycle();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            close(in);
        }
    }

    /**
     * Folder of the downloaded start-up pictures ("msg/head" under the app's files).
     */
    static String headPictureDir() {
        String base;
        if (MainApplication.instance.getExternalFilesDir("") != null) {
            base = MainApplication.instance.getExternalFilesDir("").getAbsolutePath();
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = Environment.getExternalStorageDirectory() + "/" + MainApplication.instance.getPackageName();
        } else {
            base = MainApplication.instance.getFilesDir().getAbsolutePath();
        }
        return base + "/msg/head";
    }

    /**
     * Downloads a start-up picture into the folder getBitmapByName reads. Blocks: call it off the
     * main thread.
     */
    public static void downloadImage(Context context, String url, String fileName) {
        File dir = new File(headPictureDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        InputStream in = null;
        OutputStream out = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Config.url(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != 200) {
                return;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            close(out);
            out = null;
            part.renameTo(target);
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            close(in);
            close(out);
            if (part.exists()) {
                part.delete();
            }
        }
    }

    /**
     * The start-up picture saved by downloadImage under that name, or null if there is none.
     */
    public static Bitmap getBitmapByName(String fileName) {
        File file = new File(headPictureDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Downloads and decodes the image at url. Blocks: call it off the main thread. Null when it
     * cannot be loaded.
     */
    public static Bitmap getBitmapFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream in = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Config.url(url)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            ExCatch.handle(e);
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
