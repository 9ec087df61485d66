/*
 * Plays one MediasItem in a VideoView with a standard MediaController. The item is read once from
 * the intent and is both the thing played and the thing posted back when the choose button is
 * used. Playback starts in onCreate and is paused in onPause.
 */
package britenex.buddha.dynamics.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.config.Config;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays a video ("video_data", a file or a link). With "video_choose" the title bar has a button
 * ("video_choose_tip") that hands the video back to the post editor (EventBus 110) and closes.
 */
public class VideoPlayActivity2 extends BaseActivity {
    /**
     * Held as a field so onPause can pause playback.
     */
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play2);
        // Null when the extra is missing. Nothing then plays, but the choose button still appears
        // if "video_choose" is set.
        final MediasItem video = (MediasItem) getIntent().getSerializableExtra("video_data");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView chooseButton = (TextView) findViewById(R.id.title_text1);
        if (getIntent().getBooleanExtra("video_choose", false)) {
            String tip = getIntent().getStringExtra("video_choose_tip");
            // Uses R.string.delete as the label whenever the tip is missing or empty.
            chooseButton.setText(TextUtils.isEmpty(tip) ? getString(R.string.delete) : tip);
            chooseButton.setVisibility(View.VISIBLE);
            chooseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the same item that was opened, then closes so the screen that asked
                    // for the choice is back in front.
                    EventBus.getDefault().post(new EventBusMessage(110, video));
                    finish();
                }
            });
        }
        videoView = (VideoView) findViewById(R.id.video_play_view);
        videoView.setMediaController(new MediaController(this));
        if (video != null && !TextUtils.isEmpty(video.mediaPath)) {
            String path = video.mediaPath;
            // Paths starting with "http" go through Config.url; anything else is used unchanged as
            // a local file path.
            videoView.setVideoPath(path.startsWith("http") ? Config.url(path) : path);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Guards against a pause arriving before the view field was assigned.
        if (videoView != null) {
            videoView.pause();
        }
    }
}
