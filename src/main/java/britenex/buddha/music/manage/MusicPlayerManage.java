package britenex.buddha.music.manage;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import britenex.buddha.config.Config;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app-wide music player (Android's MediaPlayer). It plays a queue of sounds one after the
 * other and starts again at the first when the last one ends. A sound plays from its downloaded
 * file when there is one, otherwise from the media server. Screens with sounds of their own
 * (temple, chanting) pause it and resume it when they close.
 */
public class MusicPlayerManage {

    /**
     * Nothing loaded.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    /**
     * A sound is loaded and paused, so play() goes on where it stopped.
     */
    public static final int STATE_PAUSED = -1;

    private static final String MEDIA_HOST = "http://media.example/";
    private static MusicPlayerManage instance;

    private final Context context;
    private MediaPlayer player;
    private final List<DtoSanskritSound> playList = new ArrayList<>();
    private int index = 0;
    private int sheetId = -1;
    private String sheetBgUrl = "";
    private int playState = STATE_IDLE;
    private boolean prepared;
    /**
     * The sound the player holds, or -1 when it holds none.
     */
    private int loadedIndex = -1;

    private MusicPlayerManage(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicPlayerManage getInstance(Context context) {
        if (instance == null) {
            instance = new MusicPlayerManage(context);
        }
        return instance;
    }

    public void initPlayer() {
        if (player != null) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (playState == STATE_PLAYING) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (prepared && playState == STATE_PLAYING) {
                    next();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playState = STATE_IDLE;
                prepared = false;
                loadedIndex = -1;
                return true;
            }
        });
    }

    /**
     * Takes over the queue without starting it; play() starts the sound at position.
     */
    public void setPlayList(List<DtoSanskritSound> list, int position) {
        playList.clear();
        if (list != null) {
            playList.addAll(list);
        }
        index = Math.max(0, Math.min(position, playList.size() - 1));
        sheetId = -1;
        sheetBgUrl = "";
        reset();
    }

    /**
     * Takes over the queue of a sound sheet (sheetId -1 for none) and plays the sound at position.
     */
    public void playList(List<DtoSanskritSound> list, int position, int sheetId, String bgUrl) {
        setPlayList(list, position);
        this.sheetId = sheetId;
        this.sheetBgUrl = bgUrl;
        play();
    }

    /**
     * Loads the current sound of the queue, so that a paused queue can be played on.
     */
    public void prepare() {
        initPlayer();
        if (loadedIndex != index && !playList.isEmpty()) {
            load(index);
            if (playState == STATE_IDLE) {
                playState = STATE_PAUSED;
            }
        }
    }

    public int getPlayState() {
        return playState;
    }

    public int getSheetId() {
        return sheetId;
    }

    public String getSheetBgUrl() {
        return sheetBgUrl;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /**
     * Plays the current sound of the queue, going on where it was paused.
     */
    public void play() {
        try {
            initPlayer();
            if (playList.isEmpty()) {
                return;
            }
            playState = STATE_PLAYING;
            if (loadedIndex != index) {
                load(index);
            } else if (prepared) {
                player.start();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void pause() {
        try {
            if (playState == STATE_PLAYING) {
                playState = STATE_PAUSED;
                if (player != null && prepared && player.isPlaying()) {
                    player.pause();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Plays on after pause(); does nothing when nothing was paused.
     */
    public void resume() {
        if (playState == STATE_PAUSED) {
            play();
        }
    }

    public void stop() {
        reset();
    }

    public void next() {
        if (playList.isEmpty()) {
            return;
        }
        index = (index + 1) % playList.size();
        playState = STATE_PLAYING;
        load(index);
    }

    public void previous() {
        if (playList.isEmpty()) {
            return;
        }
        index = (index - 1 + playList.size()) % playList.size();
        playState = STATE_PLAYING;
        load(index);
    }

    public DtoSanskritSound getCurrentSound() {
        return playList.isEmpty() ? null : playList.get(index);
    }

    /**
     * @return milliseconds played of the current sound, 0 while none is ready
     */
    public int getCurrentPosition() {
        try {
            return player != null && prepared ? player.getCurrentPosition() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getDuration() {
        try {
            return player != null && prepared ? player.getDuration() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public void seekTo(int millis) {
        try {
            if (player != null && prepared) {
                player.seekTo(millis);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * @return true when the sound's file is on this device
     */
    public boolean isDownloaded(DtoSanskritSound sound) {
        File file = MusicDownLoadManage.getInstance(context).getLocalFile(sound);
        return file != null && file.exists() && file.length() > 0;
    }

    private void reset() {
        try {
            playState = STATE_IDLE;
            prepared = false;
            loadedIndex = -1;
            if (player != null) {
                player.reset();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void load(int position) {
        try {
            initPlayer();
            DtoSanskritSound sound = playList.get(position);
            prepared = false;
            player.reset();
            loadedIndex = position;
            if (isDownloaded(sound)) {
                player.setDataSource(MusicDownLoadManage.getInstance(context).getLocalFile(sound).getAbsolutePath());
            } else {
                String url = sound.getUrl();
                if (TextUtils.isEmpty(url)) {
                    loadedIndex = -1;
                    return;
                }
                player.setDataSource(Config.url(url.startsWith("http") ? url : MEDIA_HOST + url));
            }
            player.prepareAsync();
        } catch (Exception e) {
            loadedIndex = -1;
            ExCatch.handle(e);
        }
    }
}
