/*
 * Completion handler for mediaPlayer. While musicPlayCount is above 1 it restarts the track.
 * Otherwise it pauses the track, shows the stopped icon and replaces auxMediaPlayer with a new
 * player for the current Buddha, which starts only when the gd_fotang_music preference (default
 * true) is on.
 */
package britenex.buddha.fotang.activity;

import android.media.MediaPlayer;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

class TempleActivityInitMusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final TempleActivity activity;

    TempleActivityInitMusicCompletionListener(TempleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            // The background track plays musicPlayCount times, then the Buddha's own music loops.
            if (this.activity.musicPlayCount > 1) {
                this.activity.musicPlayCount--;
                this.activity.mediaPlayer.start();
            } else {
                this.activity.mediaPlayer.pause();
                this.activity.mTempleMusic.setImageResource(R.drawable.fotang_music_stop_white);
                if (this.activity.buddhaList != null && this.activity.buddhaList.get(this.activity.currentPosition) != null) {
                    // The old player is released before it is replaced.
                    if (this.activity.auxMediaPlayer != null) {
                        this.activity.auxMediaPlayer.release();
                    }
                    // When this returns null, nothing starts and the stopped icon stays.
                    this.activity.auxMediaPlayer = this.activity.createBuddhaMusicPlayer();
                    if (SpUtil.getBoolean(this.activity, "gd_fotang_music", true) && this.activity.auxMediaPlayer != null) {
                        this.activity.auxMediaPlayer.start();
                        this.activity.mTempleMusic.setImageResource(R.drawable.fotang_music_white);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
