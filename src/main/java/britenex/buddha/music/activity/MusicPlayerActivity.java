/*
 * Shows the shared player's current sound and progress. A Runnable posted in onResume and removed
 * in onPause refreshes the view every 500 ms, and every button click also redraws at once through
 * showState. While the user drags the seek bar, the seeking flag stops showState from moving it,
 * and on release the chosen position goes to player.seekTo. The download button first checks
 * whether the sound is already downloaded and asks MusicAppraise before handing the sound to
 * MusicDownLoadManage.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.manage.MusicDownLoadManage;
import britenex.buddha.music.manage.MusicPlayerManage;

/**
 * The player screen of the app-wide MusicPlayerManage: the sound playing now, its progress, and
 * play/pause, previous and next. Coming from a list ("sanskrit_sound" extra, the queue already
 * handed to the player), it starts the chosen sound unless it is playing already.
 */
public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {

    private MusicPlayerManage player;
    private TextView title, singer, time;
    private SeekBar seekBar;
    private Button playButton;
    /**
     * True between the start and the end of a touch on the seek bar.
     */
    private boolean seeking;
    private final Handler handler = new Handler();

    /**
     * Reposts itself after each run, so one post in onResume keeps it going until onPause removes
     * it.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showState();
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        player = MusicPlayerManage.getInstance(this);
        title = (TextView) findViewById(R.id.music_player_title);
        singer = (TextView) findViewById(R.id.music_player_singer);
        time = (TextView) findViewById(R.id.music_player_time);
        seekBar = (SeekBar) findViewById(R.id.music_player_seek);
        playButton = (Button) findViewById(R.id.music_player_play);
        findViewById(R.id.music_player_back).setOnClickListener(this);
        findViewById(R.id.music_player_timer).setOnClickListener(this);
        findViewById(R.id.music_player_down).setOnClickListener(this);
        findViewById(R.id.music_player_prev).setOnClickListener(this);
        findViewById(R.id.music_player_next).setOnClickListener(this);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                // Progress is in the same unit as getDuration, because showState sets the bar's
                // max to the duration.
                player.seekTo(bar.getProgress());
            }
        });

        DtoSanskritSound chosen = (DtoSanskritSound) getIntent().getSerializableExtra("sanskrit_sound");
        // Calls play only when nothing is playing, so reopening the screen during playback does
        // not call play again.
        if (chosen != null && !player.isPlaying()) {
            player.play();
        }
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(refresh);
    }

    private void showState() {
        DtoSanskritSound sound = player.getCurrentSound();
        title.setText(sound == null ? "" : sound.getTitle());
        singer.setText(sound == null ? "" : sound.getSinger());
        playButton.setText(player.isPlaying() ? R.string.music_player_pause : R.string.music_player_play);
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        if (!seeking) {
            // A negative duration is clamped to 0 so the bar never gets a negative max.
            seekBar.setMax(Math.max(duration, 0));
            seekBar.setProgress(position);
        }
        time.setText(format(position) + " / " + format(duration));
    }

    /**
     * Downloads the sound shown, when MusicAppraise allows it (the lock and the daily limit).
     */
    private void download() {
        DtoSanskritSound sound = player.getCurrentSound();
        if (sound == null) {
            return;
        }
        if (player.isDownloaded(sound)) {
            showToast(getString(R.string.download_file_already));
        } else if (MusicAppraise.getInstance().downloadSound(this, sound)) {
            MusicDownLoadManage.getInstance(this).download(this, sound, null);
        }
    }

    private static String format(int millis) {
        // Negative times show as 00:00. For example, 125000 ms is 125 s and shows as 02:05.
        // Minutes do not roll over into hours, so 3725000 ms shows as 62:05.
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.music_player_back) {
            finish();
        } else if (id == R.id.music_player_timer) {
            startActivity(new Intent(this, MusicTimeActivity.class));
        } else if (id == R.id.music_player_down) {
            download();
        } else if (id == R.id.music_player_play) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
        } else if (id == R.id.music_player_prev) {
            player.previous();
        } else if (id == R.id.music_player_next) {
            player.next();
        }
        // Redraws right away instead of waiting up to 500 ms for the next refresh.
        showState();
    }
}
