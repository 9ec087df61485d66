package britenex.buddha.music.manage;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.PathUtil;

import java.io.File;

/**
 * Where downloaded sounds live: the music directory, one file per sound named after the last
 * segment of its URL (or the sound's own save path when it has one).
 */
public class MusicDownLoadManage {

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
}
