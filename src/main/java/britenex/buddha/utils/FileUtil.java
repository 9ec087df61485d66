package britenex.buddha.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import britenex.buddha.config.Config;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.FileManage;

/**
 * File names, sizes, reading, copying and downloading. Downloads go through Config.url and report
 * on the main thread.
 */
public class FileUtil {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * The last path segment of a path or address, with or without its extension; a query string
     * is dropped.
     */
    public static String getFileName(String path, boolean withExtension) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (!withExtension && name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        return name;
    }

    public static String getFileName(String path) {
        return getFileName(path, true);
    }

    /**
     * The extension with its dot (".jpg"), or "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path, true);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    /**
     * File size in bytes, 0 when the file does not exist.
     */
    public static int getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? (int) file.length() : 0;
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    /**
     * A size given as text (bytes); text that is not a number comes back unchanged.
     */
    public static String formatFileSize(Context context, String size) {
        try {
            return formatFileSize(context, Long.parseLong(size.trim()));
        } catch (Exception e) {
            return size == null ? "" : size;
        }
    }

    public static boolean isFileExists(String dir, String fileName) {
        return !TextUtils.isEmpty(fileName) && new File(dir, fileName).exists();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * A stable cache file name for an address: the MD5 of the address, with its extension when
     * asked for.
     */
    public static String getCacheFileName(String url, boolean withExtension) {
        String name;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            name = sb.toString();
        } catch (Exception e) {
            name = String.valueOf(url.hashCode());
        }
        if (withExtension) {
            String extension = getFileExtension(url);
            if (extension.length() > 1 && extension.length() <= 5) {
                name += extension;
            }
        }
        return name;
    }

    public static byte[] readBytes(String path) {
        return Utils.readFileBytes(path);
    }

    /**
     * The charset the text file is written in: UTF-8 when its bytes decode as UTF-8, else GBK.
     */
    public static String getEncoding(String path) {
        byte[] bytes = readBytes(path);
        if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xef && (bytes[1] & 0xff) == 0xbb && (bytes[2] & 0xff) == 0xbf) {
            return "UTF-8";
        }
        try {
            Charset.forName("UTF-8").newDecoder().decode(java.nio.ByteBuffer.wrap(bytes));
            return "UTF-8";
        } catch (Exception e) {
            return "GBK";
        }
    }

    /**
     * The whole text file, read in its own charset.
     */
    public static String readText(String path) {
        try {
            return new String(readBytes(path), getEncoding(path));
        } catch (Exception e) {
            ExCatch.handle(e);
            return "";
        }
    }

    /**
     * The lines of the "emoji" asset ("faceName,[text]" each), or an empty list without it.
     */
    public static List<String> readEmojiLines(Context context) {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!TextUtils.isEmpty(line.trim())) {
                    lines.add(line.trim());
                }
            }
        } catch (IOException e) {
            // no emoji list shipped
        } finally {
            close(reader);
        }
        return lines;
    }

    public static void copyFile(String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            in = new BufferedInputStream(new FileInputStream(from));
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Downloads url to path in the background, reporting nothing.
     */
    public static void download(String url, String path) {
        download(null, url, path, null);
    }

    /**
     * Downloads url to path in the background; the listener hears on the main thread of the saved
     * path or of the failure (a short message and its detail).
     */
    public static void download(Context context, final String url, final String path, final FileManage.FileManageInterf listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String error = fetch(url, path);
                if (listener == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.onSuccess(path);
                        } else {
                            listener.onFailure("Download failed", error);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @return null on success, else what went wrong
     */
    static String fetch(String url, String path) {
        File target = new File(path);
        File part = new File(path + ".part");
        InputStream in = null;
        OutputStream out = null;
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // a path the server hands out (an upload's "msg") lives on the media host, as ImageLoadingManage reads it
            String full = url.contains("://") ? url : "http://media.example/" + url;
            HttpURLConnection connection = (HttpURLConnection) new URL(Config.url(full)).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code != 200) {
                return "HTTP " + code;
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
            if (target.exists()) {
                target.delete();
            }
            return part.renameTo(target) ? null : "cannot write " + path;
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        } finally {
            close(in);
            close(out);
            if (part.exists()) {
                part.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
