/*
 * Shows one saved life record and plays its audio. loadLifeData reads the record id from the "Id"
 * extra and starts GetPost, which fetches the record off the UI thread and converts it to a
 * DayPush. Only on success does it reveal and fill the layout. The play button drives a
 * three-state machine over a Player tied to the seek bar, with the frequency animation and button
 * icon following the state; completion and incoming calls stop the animation. Sharing goes through
 * ShareManage, with activity results forwarded to UMShareAPI. onDestroy releases the player,
 * cancels the fetch and releases the phone listener.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.LifeRecord;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.talk.ImagePagerActivity;
import britenex.buddha.utils.PlayerUtil;
import britenex.buddha.utils.TelephonyUtils;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.widget.Player;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class CollectionLife extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.life_title)
    TextView lifeTitle;
    @Bind(R.id.life_content)
    TextView lifeContent;
    @Bind(R.id.life_image)
    ImageView lifeImage;
    @Bind(R.id.music_progress)
    SeekBar musicProgress;
    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.music_frequency)
    ImageView musicFrequency;
    @Bind(R.id.life_music_state)
    ImageView lifeMusicState;
    @Bind(R.id.layout_life)
    LinearLayout layoutLife;
    @Bind(R.id.ll_life_music)
    LinearLayout llLifeMusic;
    /**
     * 0 when the intent has no "Id" extra.
     */
    private int lifeId;
    /**
     * Written on the background thread in fetchLifeRecord and read on the UI thread after
     * onPostExecute; stays null until a fetch succeeds.
     */
    DayPush dayPush;
    /**
     * Kept so onDestroy can cancel a fetch still in flight.
     */
    private AsyncTask postTask;
    private AnimationDrawable frequencyAnimation;
    /**
     * Registered with PlayerUtil, which is asked to stop the other players before each play-button
     * tap.
     */
    Player player;//播放音频
    /**
     * The state starts as STATE_STOPPED. After the first play it toggles between playing and
     * paused; completion stops the animation and returns playState to STATE_STOPPED.
     */
    private static int STATE_PLAYING = 0; //播放状态
    static int STATE_PAUSED = 1;
    private static int STATE_STOPPED = 2;
    /**
     * Starts at STATE_STOPPED in onCreate; the STATE_ values are plain static ints compared with
     * ==.
     */
    int playState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_life);
        ButterKnife.bind(this);
        try {
            initTitleBar();
            // Built before the listeners below, which all reach into player.mediaPlayer.
            player = new Player(musicProgress);
            PlayerUtil.addPlayer(player);
            playState = STATE_STOPPED;
            musicFrequency.setImageResource(R.drawable.music_paly_anim);
            // The cast holds only because music_paly_anim was set just before. If it fails,
            // ExCatch takes the exception and the rest of the block, loadLifeData included, is
            // skipped.
            frequencyAnimation = (AnimationDrawable) musicFrequency.getDrawable();
            musicProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());
            player.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Returning to STATE_STOPPED makes the next tap start playback from the URL
                    // again instead of resuming.
                    playState = STATE_STOPPED;
                    stopMusicAnimation();
                }
            });
            // Runs last so the player and listeners are ready before data arrives.
            loadLifeData();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // player is nulled after release so the phone listener's null check skips it.
        if (player != null) {
            player.release();
            player = null;
        }
        if(postTask!=null){
            // Passing true allows interrupting doInBackground. A cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so bindLifeView is not reached.
            postTask.cancel(true);
            postTask=null;
        }
        // Null when onCreate threw before listenPhoneState ran.
        if (telephonyUtils != null) {
            telephonyUtils.release();
        }
    }

    private void initTitleBar() {
        titleName.setText(getString(R.string.collection));
        titleText1.setVisibility(View.GONE);
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);

    }

    private void loadLifeData() {
        lifeId = getIntent().getIntExtra("Id", 0);
        // Each load creates a new cached thread pool; the "" argument reaches doInBackground, but
        // fetchLifeRecord ignores it.
        postTask = new GetPost().executeOnExecutor(Executors.newCachedThreadPool(), "");
        listenPhoneState();
    }

    private TelephonyUtils telephonyUtils;

    private void listenPhoneState() {
        try {
            telephonyUtils = new TelephonyUtils(this);
            telephonyUtils.setPhoneStateListener(new TelephonyUtils.PhoneStateListener() {
                @Override
                public void incomingCalls() {
                    try {
                        // Pauses only while actually playing; incomingCallsEnd does nothing, so
                        // playback stays paused after the call.
                        if (player != null && player.mediaPlayer.isPlaying()) {
                            player.pause();
                            stopMusicAnimation();
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }

                @Override
                public void incomingCallsEnd() {
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void bindLifeView() {
        try {
            // The layout becomes visible only here, after a successful fetch.
            layoutLife.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadUrlImage(dayPush.getPicUrls(), lifeImage);
            if (!TextUtils.isEmpty(dayPush.getContents())) {
                // Contents pass through TextViewUtil.formatHtml and are then rendered as HTML.
                lifeContent.setText(Html.fromHtml(TextViewUtil.formatHtml(dayPush.getContents())));
            }
            if (!TextUtils.isEmpty(dayPush.getTitle())) {
                lifeTitle.setText(dayPush.getTitle());
            }
            // The audio row is shown only for a non-null, non-empty audio title.
            if (!"".equals(dayPush.getAudioTitle()) && dayPush.getAudioTitle() != null) {
                textMusicName.setText(dayPush.getAudioTitle());
                llLifeMusic.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    /**
     * 开启音乐动画
     */
    private void startMusicAnimation() {
        try {
            frequencyAnimation.start();
            // The stop icon marks the playing state; stopMusicAnimation swaps it back.
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_stop_normal);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 停止音乐动画
     */
    final void stopMusicAnimation() {
        try {
            lifeMusicState.setImageResource(R.drawable.btn_notification_player_next_normal01);
            frequencyAnimation.stop();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_back, R.id.tv_share,R.id.life_image,R.id.life_music_state})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.tv_share:
                    // The share result callbacks are empty, so success, failure and cancel look
                    // the same to this screen.
                    new ShareManage().share(CollectionLife.this, DynamicsConstant.getShareContent(this,dayPush), dayPush.getId(),
                            dayPush == null ? "" : dayPush.getTitle(), new ShareManage.ShareResultEvent() {
                                @Override
                                public void onSuccess(String msg) {

                                }

                                @Override
                                public void onFailure(String msg) {

                                }

                                @Override
                                public void onCancel(String msg) {

                                }
                            });
                    break;
                case R.id.life_image:
                    // The pager gets a one-item list holding the record's single picture URL,
                    // opened at index 0.
                    ArrayList<String> dynamicsImageCache = new ArrayList<>();
                    dynamicsImageCache.add(dayPush.getPicUrls());
                    openImagePager(0, dynamicsImageCache);
                    break;
                case R.id.life_music_state:
                    // Other registered players are stopped before any state change.
                    PlayerUtil.stopOtherPlayers(player);
                    // From stopped, playback starts on a new thread with the audio URL, and the
                    // animation starts at once without waiting for play to return.
                    if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        //开启一个子线程播放网络音彳乐
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (dayPush != null) {
                                    player.play(dayPush.getAudioUrl());
                                }
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PLAYING) {
                        // Playing pauses; the next tap takes the STATE_PAUSED branch and calls
                        // resume.
                        playState = STATE_PAUSED;
                        player.pause();
                        stopMusicAnimation();
                    } else if (playState == STATE_STOPPED) {
                        playState = STATE_PLAYING;
                        new Thread(new Runnable() {
                            public void run() {
                                player.play(dayPush.getAudioUrl());
                            }
                        }).start();
                        startMusicAnimation();
                    } else if (playState == STATE_PAUSED) {
                        // Paused resumes rather than replaying the URL.
                        playState = STATE_PLAYING;
                        player.resume();
                        startMusicAnimation();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 使用完了必须调用onActivityResult
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Passes the URLs under "image_urls" and the starting page under "image_index".
     */
    protected void openImagePager(int currentItem, ArrayList<String> imageUrls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", currentItem);
        startActivity(intent);
    }
    /**
     * 获取生活记录数据
     */
    class GetPost extends AsyncTask<String, Integer, String> {

        /**
         * Runs off the UI thread; its status string goes to onPostExecute on the UI thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return fetchLifeRecord(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onFetchResult(s);
        }

        /**
         * Returns "10001" after a DayPush is parsed, "" when the call returns null or a non-empty
         * Error, and "10004" when anything throws. Error must equal "" exactly, so a null Error
         * also counts as failure.
         */
        protected String fetchLifeRecord(String... params) {
            String result = "";
            try {
                AppCall retData = LifeRecord.GetPost(lifeId);
                if (retData != null && "".equals(retData.Error)) {
                    Gson gson = new Gson();
                    // Result is serialized back to JSON and parsed again so its fields land in a
                    // typed DayPush.
                    String asString = gson.toJson(retData.Result);
                    dayPush = gson.fromJson(asString, DayPush.class);
                    result = "10001";
                } else {
                    result = "";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                result = "10004";
            }
            return result;
        }

        protected void onFetchResult(String json) {
            super.onPostExecute(json);
            try {
                // Only "10001" fills the view; any other result leaves the layout hidden without a
                // message.
                if ("10001".equals(json)) {
                    bindLifeView();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int seekPosition; // 记录手指拖动SeekBar, 停止在seekPosition处

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress1, boolean fromUser) {
            try {
                // Maps the bar position to milliseconds of the track: duration 200000, progress 50
                // and max 100 give 100000. It runs on every change, from the user or not, but only
                // onStopTrackingTouch applies it.
                int positon = player.mediaPlayer.getDuration() * progress1 / seekBar.getMax();
                seekPosition = positon;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                // Seeks once, when the finger lifts, to the last position computed above.
                player.mediaPlayer.seekTo(seekPosition);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }
}
