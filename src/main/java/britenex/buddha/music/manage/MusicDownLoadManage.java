package britenex.buddha.music.manage;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.utils.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/**
 * Where downloaded sounds live: the music directory, one file per sound named after the last
 * segment of its URL (or the sound's own save path when it has one). download fetches a sound
 * there; the player then plays it from the file.
 */
public class MusicDownLoadManage {

    /**
     * Sounds are served under this host; Config.url points it at the configured server.
     */
    private static final String MEDIA_HOST = "http://media.example/";
    private static MusicDownLoadManage instance;

    private MusicDownLoadManage() {
    }

    public static synchronized MusicDownLoadManage getInstance(Context context) {
        if (instance == null) {
            instance = new MusicDownLoadManage();
        }
        return instance;
    }

    /**
     * Makes sure the music directory exists.
     */
    public void init() {
        try {
            new File(PathUtil.getMusicPath()).mkdirs();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * @return the file the sound is or would be downloaded to, null without a URL
     */
    public File getLocalFile(DtoSanskritSound sound) {
        if (sound == null) {
            return null;
        }
        if (!TextUtils.isEmpty(sound.getSavePath())) {
            return new File(sound.getSavePath());
        }
        String url = sound.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(PathUtil.getMusicPath() + url.substring(url.lastIndexOf('/') + 1));
    }

    /**
     * Fetches the sound into its local file (getLocalFile); the user is told how it went, and the
     * listener, when there is one, once the file is there. MusicAppraise.downloadSound decides
     * beforehand whether the download is allowed and counts it.
     */
    public void download(final Context context, final DtoSanskritSound sound, final MusicAppraise.PostForDownListener listener) {
        final Context app = context.getApplicationContext();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                File file = getLocalFile(sound);
                if (file == null) {
                    return false;
                }
                File part = new File(file.getPath() + ".part");
                try {
                    file.getParentFile().mkdirs();
                    String url = sound.getUrl();
                    HttpURLConnection connection = (HttpURLConnection) new URL(Config.url(url.startsWith("http") ? url : MEDIA_HOST + url)).openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    if (connection.getResponseCode() != 200) {
                        connection.disconnect();
                        return false;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(part);
                    byte[] buffer = new byte[8 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    // the file shows under its name only when it is complete
                    return part.renameTo(file);
                } catch (Exception e) {
                    ExCatch.handle(e);
                    part.delete();
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean done) {
                Toast.makeText(app, app.getString(done ? R.string.download_complete : R.string.download_bad), Toast.LENGTH_SHORT).show();
                if (done && listener != null) {
                    listener.onDownloadFinished();
                }
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}
