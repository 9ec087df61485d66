/*
 * One MediaPlayer is created with the Player and reused. play resets it, sets the address resolved
 * through Config.url, prepares it synchronously and starts it. A main-looper Handler runs
 * progressTick every second from construction until release, mapping position over duration onto
 * the SeekBar's range. Failures in each MediaPlayer call are passed to ExCatch.handle rather than
 * thrown.
 */
package britenex.buddha.widget;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import britenex.buddha.config.Config;
import britenex.buddha.exception.ExCatch;

/**
 * Plays one audio address and moves a SeekBar along with the playback, once a second. play may
 * be called off the main thread; it blocks while the audio is prepared.
 */
public class Player {
    /**
     * Public, so callers can use the MediaPlayer directly; calls made that way skip the released
     * flag.
     */
    public MediaPlayer mediaPlayer;
    private final SeekBar seekBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            try {
                // Progress moves only during playback; when paused, the bar stays where it is.
                if (mediaPlayer != null && mediaPlayer.isPlaying() && seekBar != null) {
                    int duration = mediaPlayer.getDuration();
                    // getDuration is not positive when no duration is known, so the division is
                    // skipped.
                    if (duration > 0) {
                        // Long arithmetic keeps the product from overflowing: max 1000 times a
                        // position of 3,000,000 ms would pass the int range. For example, max 100,
                        // position 30,000 and duration 120,000 give 25.
                        seekBar.setProgress((int) ((long) seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // The tick reposts itself until release sets released.
            if (!released) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public Player(SeekBar seekBar) {
        this.seekBar = seekBar;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        handler.postDelayed(progressTick, 1000);
    }

    public void play(String url) {
        try {
            // reset lets play be called again while audio is playing or after a failed attempt.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(Config.url(url));
            // A failure at any of these steps goes to ExCatch and play returns normally, so the
            // caller can't tell from the call whether playback began.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void pause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void resume() {
        try {
            mediaPlayer.start();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public boolean isPlaying() {
        try {
            // Checking released first keeps a released MediaPlayer from being queried.
            return !released && mediaPlayer.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        // The flag is set first, so a tick that is already running will not repost itself.
        released = true;
        handler.removeCallbacks(progressTick);
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
