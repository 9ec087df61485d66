/*
 * Shows a practice session screen of looping frame animations, counters and hint text, and redraws
 * it from EventBus messages whose type chooses the work. Type 94 sends the screen, by the value of
 * getSadhanaStatus, to showWaiting, showStarted or showNotStarted, and type 44 advances tickCount.
 * Pearl taps raise chantCount, and showStarted periodically hands the unsent part of that count to
 * background AsyncTasks, which advance reportedCount on success. Type 1 sessions count taps, while
 * type 2 sessions count time and play looping music. gxData must come from newInstance before the
 * view exists, and onDestroyView cancels the tasks, releases the players and resets the one-time
 * flags.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditationLastData;
import britenex.buddha.entity.DtoNameNums;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.GxGForQFActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.gongxiu.activity.RankingActivity;
import britenex.buddha.gongxiu.view.NianFoView;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GxFragment extends BaseFragment {

    private static final String TAG="GxFragment";

    /**
     * This is the caller's object, shared as-is, and every handler and background task reads it.
     * It must be set before onViewCreated, because initContent calls getTypeId on it with no null
     * check. Handlers re-read its getters on each message, so the screen shows whatever gxData
     * holds at that moment.
     */
    GxData gxData;
    /**
     * Set in showWaiting from Utils.formatTimeLabel and read only there, between the hint's two
     * template strings.
     */
    private String timeText;
    @Bind(R.id.fo_tang_tribute_layout)
    LinearLayout foTangTributeLayout;
    /**
     * Created and started only in the type 2 branch of showStarted's one-time setup. The music
     * button pauses and restarts it, and onDestroyView releases it.
     */
    private MediaPlayer zuochanMusicPlayer;
    /**
     * Non-null once a finish dialog has been shown. showStarted checks it so that later messages
     * that still find the target reached do not open more dialogs; onDestroyView clears it.
     */
    private GCDialog finishDialog;
    /**
     * Holds only the most recent status post, because each new post overwrites it. onDestroyView
     * can therefore cancel just that latest task.
     */
    AsyncTask startStatusTask;
    @Bind(R.id.left_trans)
    LinearLayout leftTrans;
    /**
     * Set by the close option of the more dialog and cancelled in onDestroyView, so its
     * onPostExecute cannot finish the activity after the view is gone.
     */
    AsyncTask closeTask;

    /**
     * Stores the caller's object without copying it, so later changes to that GxData are seen
     * here.
     */
    public static GxFragment newInstance(GxData gxData) {
        GxFragment fragment = new GxFragment();
        fragment.gxData = gxData;
        return fragment;
    }

    @Bind(R.id.animation_view1)
    NianFoView mAnimationView1;
    @Bind(R.id.animation_view2)
    NianFoView mAnimationView2;
    @Bind(R.id.animation_view3)
    NianFoView mAnimationView3;
    @Bind(R.id.lifo_buddha)
    ImageView mLifoBuddha;
    @Bind(R.id.lifo_lightleft)
    ImageView mLifoLightleft;
    @Bind(R.id.lifo_lightright)
    ImageView mLifoLightright;
    @Bind(R.id.lifo_water)
    ImageView mLifoWater;
    @Bind(R.id.lifo_xiang)
    ImageView mLifoXiang;
    @Bind(R.id.lifo_flowerleft)
    ImageView mLifoFlowerleft;
    @Bind(R.id.lifo_flowerright)
    ImageView mLifoFlowerright;
    @Bind(R.id.lifo_fruitleft)
    ImageView mLifoFruitleft;
    @Bind(R.id.lifo_fruitright)
    ImageView mLifoFruitright;
    @Bind(R.id.gx_zuochan_music)
    ImageView mGxZuochanMusic;
    @Bind(R.id.lifo_xianganimation)
    ImageView mLifoXianganimation;
    @Bind(R.id.lifo_lightleftanimation)
    ImageView mLifoLightleftanimation;
    @Bind(R.id.lifo_lightrightanimation)
    ImageView mLifoLightrightanimation;
    @Bind(R.id.gx_gongfo)
    TextView mGxGongfo;
    @Bind(R.id.gx_qifu)
    TextView mGxQifu;
    @Bind(R.id.animation_view6)
    NianFoView mAnimationView6;
    @Bind(R.id.gx_person)
    TextView mGxPerson;
    @Bind(R.id.gx_person_num)
    TextView mGxPersonNum;
    @Bind(R.id.gx_last)
    TextView mGxLast;
    @Bind(R.id.gx_last_num)
    TextView mGxLastNum;
    @Bind(R.id.gx_total)
    TextView mGxTotal;
    @Bind(R.id.gx_total_num)
    TextView mGxTotalNum;
    @Bind(R.id.gx_nostart_data_ll)
    LinearLayout mGxNostartDataLl;
    @Bind(R.id.gx_target)
    TextView mGxTarget;
    @Bind(R.id.gx_target_num)
    TextView          mGxTargetNum;
    @Bind(R.id.gx_target_total)
    TextView          mGxTargetTotal;
    @Bind(R.id.gx_target_total_num)
    TextView mGxTargetTotalNum;
    @Bind(R.id.gx_start_data_ll)
    LinearLayout mGxStartDataLl;
    @Bind(R.id.ranking)
    TextView mRanking;
    @Bind(R.id.lifo_rl1)
    RelativeLayout    mLifoRl1;
    @Bind(R.id.gx_temp)
    TextView          mGxTemp;
    @Bind(R.id.gx_temp_num)
    TextView mGxTempNum;
    @Bind(R.id.gx_temp_total)
    TextView mGxTempTotal;
    @Bind(R.id.gx_temp_total_num)
    TextView          mGxTempTotalNum;
    @Bind(R.id.gx_zuochan_ll)
    LinearLayout      mGxZuochanLl;
    @Bind(R.id.gx_zuochan_count)
    TextView mGxZuochanCount;
    @Bind(R.id.gx_nostart_hint)
    TextView mGxNostartHint;
    @Bind(R.id.gx_start)
    TextView          mGxStart;
    @Bind(R.id.gx_pearl)
    ImageView         mGxPearlLeft;
    @Bind(R.id.gx_pearl2)
    ImageView mGxPearlRight;
    @Bind(R.id.gx_more)
    ImageView mGxMore;
    @Bind(R.id.right_trans)
    FrameLayout       rightTrans;

    /**
     * showWaiting runs on every type 94 message while the status is 0. This flag makes its
     * last-data request and its hint reveal happen only once per view.
     */
    private boolean lastDataRequested   = false;//是否刷新稍微数据;
    /**
     * Guards showStarted's one-time layout switch and its player or pearl setup. The counter
     * updates after that block run on every call.
     */
    private boolean started             = false;
    /**
     * For type 1 this counts the pearl taps made in this fragment. For type 2, each type 44
     * message overwrites it with gxData.getCountTime(). Both upload tasks compare it with
     * reportedCount to find what is still unsent.
     */
    private int     chantCount          = 0;
    /**
     * Advances only after the server accepts a post, so a failed post leaves the gap in place and
     * the next post sends the larger delta. Example: with 4 reported and 7 tapped, a post fails;
     * at 9 taps the next post sends 5.
     */
    private int     reportedCount       = 0;//已经报告过的记录
    /**
     * Raised by type 44 messages only while the status is 1 or 2. showStarted posts tap data when
     * it is a multiple of 3 and time data when it is a multiple of 10.
     */
    private int     tickCount           = 0;
    /**
     * Keeps the status 4 and 5 branch from requesting last data and rewriting the total more than
     * once per view.
     */
    private boolean lastDataLoaded      = false;
    /**
     * Positions in the top-user list, chosen by updateTopUsers. Both are 0 when the list has a
     * single entry, so that entry serves for both.
     */
    private int     topIndex            = 0;
    private int     secondIndex         = 0;
    /**
     * The largest getHdTotalNums value written to mGxTempTotalNum for type 1. The text changes
     * only when a larger value arrives, so 118 arriving after 120 leaves 120 on screen.
     */
    private int maxHdTotalNums  =0;//历史目标记录
    /**
     * Each task field keeps the latest task of its kind so that onDestroyView can cancel it.
     */
    private AsyncTask lastDataTask;
    private AsyncTask chantTask;
    private AsyncTask sitTask;
    /**
     * Built lazily by preparePearlAnimation on the first tap and restarted on each later tap. It
     * stays bound to whichever pearl view was prepared first, so taps on either side then restart
     * that same drawable.
     */
    private AnimationDrawable pearlAnimation;
    /**
     * Loaded in initViews from the pearl_is_vibrator preference, default true. onPearlTapped calls
     * playBell only when it is true.
     */
    private boolean pearlVibrate;//振动震动;
    /**
     * Created once in initContent and reused for every tap; onDestroyView stops and releases it.
     */
    private MediaPlayer        bellPlayer;//播放声音;

    /**
     * Registers with EventBus here and unregisters in onDestroyView. EventBus throws when the same
     * object registers twice, so the two calls must stay paired for a recreated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout root's layout_ attributes are not resolved against a
        // container. The fragment framework attaches the returned view itself.
        View       view = ViewGroup.inflate(getContext(), R.layout.fragment_gx, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Runs after onCreateView has bound the views, which initViews and initContent both use.
     * initContent also needs gxData to be set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();

        initContent();
        initListeners();
    }

    /**
     * Tears down in a fixed order: the view fields and the EventBus subscription first, then the
     * players and tasks, then the flags. Cancelling a task keeps AsyncTask from calling its
     * onPostExecute, which would otherwise write views or finish the activity after the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (zuochanMusicPlayer != null) {
            zuochanMusicPlayer.release();
            zuochanMusicPlayer = null;
        }
        if (mAnimationView1 != null) {
            mAnimationView1.stopAnimating();
        }
        if (mAnimationView2 != null) {
            mAnimationView2.stopAnimating();
        }

        if (mAnimationView3 != null) {
            mAnimationView3.stopAnimating();
        }
        if (startStatusTask != null) {
            startStatusTask.cancel(true);
            startStatusTask = null;
        }
        if (closeTask != null) {
            closeTask.cancel(true);
            closeTask = null;
        }
        if (lastDataTask != null) {
            lastDataTask.cancel(true);
            lastDataTask = null;
        }
        if (chantTask != null) {
            chantTask.cancel(true);
            chantTask = null;
        }
        if (sitTask != null) {
            sitTask.cancel(true);
            sitTask = null;
        }
        // Stops the player only if it is playing, then releases it. A released MediaPlayer cannot
        // be used again, hence the null assignment.
        if (bellPlayer != null) {
            if (bellPlayer.isPlaying()) {
                bellPlayer.stop();
            }
            bellPlayer.release();
            bellPlayer = null;
        }
        // Resetting these flags lets a recreated view run showStarted's setup, showWaiting's
        // request and the status 4/5 load again. chantCount and reportedCount keep their values
        // across this reset.
        started = false;
        lastDataRequested = false;
        lastDataLoaded = false;
        finishDialog = null;
        pearlAnimation = null;
        maxHdTotalNums = 0;
    }

    /**
     * Starts startLightAnimation on both light views and startIncenseAnimation, puts default
     * images in the xiang, flower and fruit views, and reads the tap-sound preference.
     * showTributes can later replace these images.
     */
    private void initViews() {
        startLightAnimation(mLifoLightleftanimation, mLifoLightrightanimation);
        mLifoXiang.setImageResource(R.drawable.xiuxing_xiang_haoyun);
        mLifoFlowerleft.setImageResource(R.drawable.xiuxing_huaping_hehua);
        mLifoFlowerright.setImageResource(R.drawable.xiuxing_huaping_hehua);
        mLifoFruitleft.setImageResource(R.drawable.xiuxing_fruit_putao);
        mLifoFruitright.setImageResource(R.drawable.xiuxing_fruit_putao);
        startIncenseAnimation(mLifoXianganimation);
        // Raises mGxStart above its siblings in its parent, so it is drawn and touched ahead of
        // any overlapping view.
        mGxStart.bringToFront();
        pearlVibrate=SpUtil.getBoolean(getContext(),"pearl_is_vibrator",true);
    }

    private void initContent() {
        // Type 2 starts its counters as zero durations and zero minutes. Every other type id, not
        // only 1, gets the count labels.
        if (gxData.getTypeId() == 2) {
            mGxTempNum.setText(Utils.formatDuration(0));
            mGxZuochanCount.setText(Utils.formatDuration(0));
            mGxTempTotalNum.setText("0" + getResources().getString(R.string.minute));
        } else {
            mGxTempNum.setText(Utils.formatCountWan(getContext(), 0)
                    + getResources().getString(R.string.gx_ci));
            mGxTempTotalNum.setText("0" + getResources().getString(R.string.gx_ci));
        }
        // MediaPlayer.create returns an already prepared player, which is why playBell can call
        // start directly.
        bellPlayer = MediaPlayer.create(getContext(), R.raw.muyusheng);
        //设置音频流的类型
        bellPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    private void initListeners() {

    }

    /**
     * 根据存储的数据设置左右手的位置
     */
    private void updatePearlLocation() {
        try {
            // Reads nian_fo_pearl_location, default 0. Value 0 shows left_trans and hides
            // right_trans, values 1 and 2 both show right_trans, and any other value leaves both
            // views as they were.
            int position = SpUtil.getInt(getContext(), "nian_fo_pearl_location", 0);
            switch (position) {
                case 0:
                    leftTrans.setVisibility(View.VISIBLE);
                    rightTrans.setVisibility(View.GONE);
                    break;
                case 1:
                    leftTrans.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    leftTrans.setVisibility(View.GONE);
                    rightTrans.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 念珠动画
     * @param location 0左手  1下方  2右手
     */
    private void playPearlAnimation(int location) {
        // Location 1 puts the bottom drawable on the right pearl view, the same view that location
        // 2 uses. Any other value leaves the drawable null, so nothing starts. The drawable is not
        // kept in pearlAnimation, so the first tap still calls preparePearlAnimation, which
        // replaces this background.
        AnimationDrawable nianzhuAnimDrawable = null;
        switch (location) {
            case 0:
                mGxPearlLeft.setBackgroundResource(R.drawable.animation_fotang_pearl_state_left);
                nianzhuAnimDrawable = (AnimationDrawable) mGxPearlLeft.getBackground();
                break;
            case 1:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                nianzhuAnimDrawable = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
            case 2:
                mGxPearlRight.setBackgroundResource(R.drawable.animation_fotang_pearl_state_right);
                nianzhuAnimDrawable = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
        }
        if (nianzhuAnimDrawable !=null) {
            nianzhuAnimDrawable.start();
        }
    }

    /**
     * 准备动画效果
     * @param location 0左边  1下方  2右边
     */
    private void preparePearlAnimation(int location ) {
        // Stores the new background in pearlAnimation for onPearlTapped to restart, and a location
        // outside 0–2 leaves pearlAnimation unchanged. Each cast needs the resource to be an
        // animation list.
        switch (location) {
            case 0:
                mGxPearlLeft.setBackgroundResource(R.drawable.anim_pearl_motion_left);
                pearlAnimation = (AnimationDrawable) mGxPearlLeft.getBackground();
                break;
            case 1:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_bottom);
                pearlAnimation = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
            case 2:
                mGxPearlRight.setBackgroundResource(R.drawable.anim_pearl_motion_right);
                pearlAnimation = (AnimationDrawable) mGxPearlRight.getBackground();
                break;
        }
    }

    /**
     * Every listed id arrives here. The whole dispatch runs inside one try, so a failure in any
     * branch goes to ExCatch instead of ending the click with a crash.
     */
    @OnClick({R.id.gx_gongfo, R.id.gx_qifu, R.id.gx_more, R.id.gx_zuochan_music, R.id.gx_start,
            R.id.left_trans, R.id.right_trans,R.id.gx_pearl, R.id.gx_pearl2,R.id.ranking })
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.gx_gongfo:
                    startActivity(new Intent(getContext(), GxGForQFActivity.class));
                    break;
                case R.id.gx_qifu:
                    // Both buttons open GxGForQFActivity and differ only in whether gxData is
                    // attached under the gx_gongfo_qifu extra.
                    startActivity(new Intent(getContext(), GxGForQFActivity.class).putExtra("gx_gongfo_qifu", gxData));
                    break;
                case R.id.gx_more:
                    DialogManage dialogManage = new DialogManage();
                    // The dialog reports a button type. Type 10 opens GxNewSetActvity with gxData
                    // and GxNewSet_type 2, 11 posts status 3, 12 closes the session, and 15 shows
                    // a tip dialog that closes on an outside touch; any other type does nothing.
                    dialogManage.showGxPlaySetDialog(getActivity(), new DialogManage.OnBtnTypeListener() {
                        @Override
                        public void onClick(int btnType) {
                            switch (btnType) {
                                case 10:
                                    startActivity(new Intent(getContext(), GxNewSetActvity.class).putExtra("GxData", gxData).putExtra("GxNewSet_type", 2));
                                    break;
                                case 11:
                                    // executeOnExecutor with a new cached pool runs the post on
                                    // its own thread instead of AsyncTask's default serial
                                    // executor, so it does not wait behind other running tasks.
                                    startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                                    break;
                                case 12:
                                    closeTask = new CloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                                    break;
                                case 15:
                                    GCDialog dialog = new GCDialog(getActivity());
                                    dialog.loadLayout(R.layout.dialog_gxplay_tishi).setGCCanceledOnTouchOutside(true).show();
                                    break;
                            }
                        }
                    });
                    break;
                case R.id.gx_zuochan_music:
                    // Pauses the player and shows the closed icon when it exists and is playing;
                    // otherwise shows the open icon and starts it.
                    if (zuochanMusicPlayer !=null &&  zuochanMusicPlayer.isPlaying()) {
                        mGxZuochanMusic.setImageResource(R.drawable.music_close);
                        zuochanMusicPlayer.pause();
                    } else {
                        mGxZuochanMusic.setImageResource(R.drawable.music_open);
                        zuochanMusicPlayer.start();
                    }
                    break;
                case R.id.gx_start:
                    // onEventMainThread below has no case for type 98, so this post changes
                    // nothing in this fragment itself.
                    EventBus.getDefault().post(new EventBusMessage(98));
                    break;
                case R.id.left_trans:
                case R.id.gx_pearl:
                    // Taps that Utils.isRapidClick flags are dropped. left_trans and gx_pearl
                    // share this branch with location 0, and right_trans and gx_pearl2 share the
                    // next with location 2, so tapping the area around a pearl counts the same as
                    // tapping the pearl.
                    if(!Utils.isRapidClick() ){
                        LogUtil.getInstance().logDebug(TAG, "initView: "+gxData);
                        if (pearlAnimation ==null){
                            preparePearlAnimation(0);
                        }
                        onPearlTapped(0);
                    }
                    break;
                case R.id.right_trans :
                case R.id.gx_pearl2:
                    if(!Utils.isRapidClick() ){
                        LogUtil.getInstance().logDebug(TAG, "initView: "+gxData);
                        if (pearlAnimation ==null){
                            preparePearlAnimation(2);
                        }
                        onPearlTapped(2);
                    }
                    break;

                case R.id.ranking:
                    startActivity(new Intent(getContext(),RankingActivity.class).putExtra("GxData",gxData));
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 94:
                    LogUtil.getInstance().logDebug(TAG, "getTypeId: "+gxData);
                    // Status 0 shows the waiting screen, 1 and 2 the running screen, and 3 the
                    // finished layout. Statuses 4 and 5 only load last data and set the total
                    // once; any other status does nothing.
                    switch (gxData.getSadhanaStatus()) {
                        case 0:
                            showWaiting();
                            break;
                        case 1:
                        case 2:
                            showStarted();
                            break;
                        case 3:
                            showNotStarted();
                            break;
                        case 4:
                        case 5:
                            //结束
                            if (!lastDataLoaded){
                                // The flag is set before the task starts, so a second type 94
                                // message that arrives before the task completes does not launch
                                // another.
                                lastDataLoaded = true;
                                lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                            switch (gxData.getTypeId()) {
                                case 1:
                                    mGxTotalNum.setText(Utils.formatCountWan(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                                    break;
                                case 2:
                                    mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
                                    break;
                            }
                            }
                            break;
                    }
                    break;
                case 44:
                    // Counts only while the status is 1 or 2. For type 2 it copies getCountTime
                    // into both duration labels and into chantCount, which
                    // PostSitInMeditationDataPost then divides by 60. For type 1 the tap count is
                    // left alone and only tickCount advances.
                    if (gxData.getSadhanaStatus() == 2 || gxData.getSadhanaStatus() == 1) {
                        if(gxData.getTypeId()==2){
                            mGxTempNum.setText(Utils.formatDuration(gxData.getCountTime()));
                            mGxZuochanCount.setText(Utils.formatDuration(gxData.getCountTime()));
                            chantCount=gxData.getCountTime();
                        }
                        tickCount++;
                    }
                    break;
                case 99:
                    // Type 99 requests last data every time, without checking the flags that the
                    // other paths use.
                    lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                    break;
                case 97:
                    // The cast checks only that the content is a List. An element of another type
                    // fails later, inside showTributes' own try.
                    final List<TributeBean> tributes = (List<TributeBean>) msg.getContent();
                    showTributes(tributes);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * Hides the running controls, leaves an empty hint visible and writes the total target. Unlike
     * showWaiting, it starts a last-data request on every call. It runs both for status 3 and when
     * showStarted finds the target reached.
     */
    private void showNotStarted() {
        try {
            //结束界面
            mGxZuochanLl.setVisibility(View.GONE);
            leftTrans.setVisibility(View.GONE);
            rightTrans.setVisibility(View.GONE);
            mGxGongfo.setVisibility(View.GONE);
            mGxQifu.setVisibility(View.GONE);
            mGxStartDataLl.setVisibility(View.GONE);

            mGxNostartHint.setText("");
            mGxNostartHint.setVisibility(View.VISIBLE);
            //念佛观音数
            switch (gxData.getTypeId()) {
                case 1:
                    mGxTotalNum.setText(Utils.formatCountWan(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                    break;
                case 2:
                    mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
                    break;
            }

            //更新稍微数据
            lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void showWaiting() {
        try {
            if (!lastDataRequested) {
                lastDataRequested = true;
                lastDataTask = new GetLastMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                mGxNostartHint.setVisibility(View.VISIBLE);
            }

            //念佛观音数
            switch (gxData.getTypeId()) {
                case 1:
                    mGxTotalNum.setText(Utils.formatCountWan(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                    break;
                case 2:
                    mGxTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
            }

            // Only userClassId 1 sees the start button and, once the start time has passed, the go
            // hint. Every other class gets an empty hint.
            if (gxData.getUserClassId() == 1) {
                mGxStart.setVisibility(View.VISIBLE);
            } else {
                mGxStart.setVisibility(View.GONE);
            }
            //时间显示

            String startTime = gxData.getStartTime();
            // Today comes from the server time in gxData, not the device clock. It is reduced by
            // DateUtil.getDayStartMillis before the day count from startTime is formed, and that
            // count feeds Utils.formatTimeLabel.
            long nowDayStart = DateUtil.parseDateTimeToMillis(gxData.getSysCurrentTime());
            nowDayStart = DateUtil.getDayStartMillis(nowDayStart);
            String nowDayStartTime = DateUtil.formatMillis(nowDayStart, DateUtil.dateTimeFormat);
            int dayCount = DateUtil.getDayDifference(startTime, nowDayStartTime, DateUtil.dateTimeFormat);
            timeText = Utils.formatTimeLabel(getContext(), startTime, dayCount);

            long startTimes = DateUtil.parseDateTimeToMillis(gxData.getStartTime());
            long nowTime    = DateUtil.parseDateTimeToMillis(gxData.getSysCurrentTime());

            // Both times are cut to whole seconds before the comparison, so a start 500 ms after
            // now already counts as reached: 5500/1000 - 5000/1000 = 5 - 5 = 0.
            if (startTimes / 1000 - nowTime / 1000 <= 0) {
                if (gxData.getUserClassId() == 1) {
                    //显示马上开始
                    mGxNostartHint.setText(getString(R.string.gx_time_go));
                } else {
                    mGxNostartHint.setText("");
                }

            } else {
                //显示时间模板
                String gx_start1 = getResources().getString(R.string.gx_start_hint);
                String gx_start2 = getResources().getString(R.string.gx_start_hint1);
                // The hint is built as the prefix string, then the time label, then the suffix
                // string.
                mGxNostartHint.setText(gx_start1 + timeText + gx_start2);

            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //分享需要
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to UMShareAPI so that share flows can get the activity results
        // delivered to this fragment.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刚开始的时候显示界面
     */
    private void showStarted() {
        // The first call does the one-time setup guarded by started. Every call then refreshes the
        // counters, throttles uploads by tickCount and checks whether the target is reached.
        try {
            if (!started) {
                started = true;
                mGxStart.setVisibility(View.GONE);
                mGxNostartHint.setVisibility(View.GONE);
                mRanking.setVisibility(View.GONE);
                mGxGongfo.setVisibility(View.GONE);
                mGxQifu.setVisibility(View.GONE);
                mGxTarget.setText(getResources().getString(R.string.gx_target));
                mGxTargetTotal.setText(getResources().getString(R.string.gx_total_target));

                switch (gxData.getTypeId()) {
                    case 1:
                        mGxTemp.setText(getResources().getString(R.string.gx_yinianfo));
                        mGxTempTotal.setText(getResources().getString(R.string.gx_total_nianfo));
                        // Type 1 reads the pearl preference twice: updatePearlLocation uses it to
                        // pick the visible side, and the same value picks the pearl animation.
                        updatePearlLocation();//跟过偏好设置设置
                        int pearlLocation = SpUtil.getInt(getContext(), "nian_fo_pearl_location", 0);
                        playPearlAnimation(pearlLocation);
                        break;
                    case 2:
                        mGxTemp.setText(getResources().getString(R.string.gx_yizuochan));
                        mGxTempTotal.setText(getResources().getString(R.string.gx_total_zuochan));
                        mGxZuochanLl.setVisibility(View.VISIBLE);
                        // Plays the second entry of FoTangConstants.buddhaMusicIds, looping until
                        // it is paused or released.
                        zuochanMusicPlayer = MediaPlayer.create(getActivity(), FoTangConstants.buddhaMusicIds[1]);
                        zuochanMusicPlayer.setLooping(true);
                        zuochanMusicPlayer.start();
                        break;
                }
                mGxStartDataLl.setVisibility(View.VISIBLE);
            }
            switch (gxData.getTypeId()) {
                case 1:
                    if (maxHdTotalNums <gxData.getHdTotalNums()) {
                        mGxTempTotalNum.setText(Utils.formatCountWan(getContext(), gxData.getHdTotalNums()) + getResources().getString(R.string.gx_ci));
                        maxHdTotalNums=gxData.getHdTotalNums();
                    }
                    mGxTargetNum.setText(Utils.formatCountWan(getContext(), gxData.getTargetNums()) +
                            getResources().getString(R.string.gx_ci));
                    mGxTargetTotalNum.setText(Utils.formatCountWan(getContext(), gxData.getTotalTargetNums()) + getResources().getString(R.string.gx_ci));
                    // tickCount changes only on type 44 messages, so this fires on every type 94
                    // message that arrives while tickCount is 0, 3, 6 and so on. It fires at ticks
                    // 3 and 6 but not at 4 or 5, and a post with nothing new returns without a
                    // request.
                    if(tickCount%3==0){//每三次计时上报一次念佛
                        chantTask=new PostChantBuddhaPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    if (gxData.getHdTotalNums() >= gxData.getTargetNums()) {
                        //完成了念佛目标数
                        startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                        // Reaching the target posts status 3 and switches to the finished layout.
                        // The finish dialog opens only if finishDialog is still null.
                        showNotStarted();
                        if (finishDialog == null) {
                            // The message joins label strings with formatted numbers: the taps
                            // counted in this fragment, the server total and the target, each
                            // followed by the count suffix.
                            finishDialog = new DialogManage().showGxFinishDialog(getActivity(),
                                    getResources().getString(R.string.gx_yinianfo_m) +
                                            Utils.formatCountWan(getContext(), chantCount) +
                                            getResources().getString(R.string.gx_ci) +
                                            getResources().getString(R.string.gx_total_nianfo_m) +
                                            Utils.formatCountWan(getContext(), gxData.getHdTotalNums()) +
                                            getResources().getString(R.string.gx_ci) +
                                            getResources().getString(R.string.gx_target_m) +
                                            Utils.formatCountWan(getContext(), gxData.getTargetNums()) +
                                            getResources().getString(R.string.gx_ci),
                                    new DialogManage.OnBtnTypeListener() {
                                        @Override
                                        public void onClick(int btnType) {
                                            switch (btnType) {
                                                case 10:
                                                    // Button type 10 opens the share dialog with an
                                                    // empty ShareManageAbstr subclass; other button
                                                    // types do nothing.
                                                    new ShareManage().showShareDialog(getActivity(),new ShareManageAbstr(){});
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                    // Only type 1 sessions refresh the top users.
                    updateTopUsers();
                    break;
                case 2:
                    // Type 2 shows its values as plain numbers plus the minute suffix. Unlike type
                    // 1, it rewrites the total on every call without the maximum check.
                    mGxTempTotalNum.setText(gxData.getHdTotalNums() + getResources().getString(R.string.minute));
                    mGxTargetNum.setText(gxData.getTargetNums() + getResources().getString(R.string.minute));
                    mGxTargetTotalNum.setText(gxData.getTotalTargetNums() + getResources().getString(R.string.minute));
                    // With 10 as the divisor, ticks 10 and 20 post but tick 15 does not.
                    if(tickCount%10==0){//每十次计时上报一次
                        sitTask=new PostSitInMeditationDataPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    if (gxData.getHdTotalNums() >= gxData.getTargetNums()) {
                        //完成了坐禅目标数
                        startStatusTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 3);
                        showNotStarted();
                        if (finishDialog == null) {
                            // getCountTime()/60 is integer division, so 125 becomes 2 in the
                            // message.
                            finishDialog = new DialogManage().showGxFinishDialog(getActivity(), getResources().getString(R.string.gx_yizuochan_m) +
                                            Utils.formatCountWan(getContext(), gxData.getCountTime() / 60) +
                                            getResources().getString(R.string.minute) +
                                            getResources().getString(R.string.gx_total_zuochan_m) +
                                            Utils.formatCountWan(getContext(), gxData.getHdTotalNums()) +
                                            getResources().getString(R.string.minute) +
                                            getResources().getString(R.string.gx_target_m) +
                                            Utils.formatCountWan(getContext(), gxData.getTargetNums()) +
                                            getResources().getString(R.string.minute) +
                                            getResources().getString(R.string.gx_total_target_m) +
                                            Utils.formatCountWan(getContext(), gxData.getTotalTargetNums()) +
                                            getResources().getString(R.string.minute),
                                    new DialogManage.OnBtnTypeListener() {
                                        @Override
                                        public void onClick(int btnType) {
                                            switch (btnType) {
                                                case 10:
                                                    new ShareManage().showShareDialog(getActivity(),new ShareManageAbstr(){});
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                    break;

            }

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 更新第一名，第二名
     */
    private void updateTopUsers(){
        // Parses getListTopUser as a JSON list of DtoNameNums; the TypeToken subclass carries the
        // element type, which a plain List class would lose to erasure. With one entry both
        // indexes point at it, and with more the first two are used. The first idle animation view
        // decides which entry's name is taken. Names longer than 4 characters keep their first 4
        // plus an asterisk, so a 6-character name becomes 5 characters.
        try{
            if(!TextUtils.isEmpty(gxData.getListTopUser())){
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<DtoNameNums>>() {}.getType();
                List<DtoNameNums> data = gson.fromJson(gxData.getListTopUser(), type);
                if(data != null && data.size() != 0){
                    if (data.size() == 1) {
                        topIndex = 0;
                        secondIndex = 0;
                    } else {
                        topIndex = 0;
                        secondIndex = 1;
                    }
                    if (!mAnimationView1.isAnimating()){
                        String name = data.get(topIndex).getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 4){
                            name = name.substring(0, 4) + "*";
                        }

                    }else if(!mAnimationView2.isAnimating()){
                        String name = data.get(secondIndex).getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 4){
                            name = name.substring(0, 4) + "*";
                        }
                    }
                    else if(!mAnimationView3.isAnimating()){
                        String name = data.get(topIndex).getName();
                        if (!TextUtils.isEmpty(name) && name.length() > 4){
                            name = name.substring(0, 4) + "*";
                        }
                    }
                }
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    /**
     * 点击念珠
     */
    private void onPearlTapped(int position) {
        // Counts the tap first, so the label still advances when the animation fails. The inner
        // try keeps a drawable failure from skipping the mantra, the label and the bell. stop is
        // called before start because AnimationDrawable.start does nothing on an animation that is
        // already running, so each tap replays from the first frame.
        try {
            chantCount++;
            try {
                if (pearlAnimation!=null) {
                    if (pearlAnimation.isRunning()) {
                        pearlAnimation.stop();
                    }
                    pearlAnimation.start();
                }else{
                    preparePearlAnimation(position);
                    pearlAnimation.start();// 启动动画
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            showMantra();
            // Shows the running tap total with the count suffix. For type 1 this is the same
            // number that PostChantBuddhaPost compares with reportedCount.
            mGxTempNum.setText(Utils.formatCountWan(getContext(), chantCount) + getResources().getString(R.string.gx_ci));
            if (pearlVibrate){
                playBell();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 播放木鱼声
     */
    private void playBell() {
        // MediaPlayer.start has no effect while the sound is still playing and restarts from the
        // beginning once playback has completed. Rapid taps therefore neither stack nor cut off
        // the sound.
        try {
            if(bellPlayer != null){
                bellPlayer.start();
                bellPlayer.setVolume(1, 1);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 展示咒语
     */
    private void showMantra(){
        // Needs MainApplication.userInfo to be non-null. It starts mAnimationView6 with
        // gxData.getBuddhaMantra only when that view is idle, so taps during its animation do not
        // restart it.
        try{
            if(MainApplication.userInfo != null){
                if (!mAnimationView6.isAnimating()){
                    String name = MainApplication.userInfo.getName();
                    if (!TextUtils.isEmpty(name) && name.length() > 4){
                        name = name.substring(0, 4) + "*";
                    }
                    mAnimationView6.setText(gxData.getBuddhaMantra());
                    mAnimationView6.startAnimating();
                }
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    /**
     * 显示供奉的供品
     */
    private void showTributes(List<TributeBean> tributes){
        // Walks the list in order. Type 1 changes mLifoXiang and restarts the animation on
        // mLifoXianganimation, type 3 changes both fruit views, type 4 both flower views, and any
        // other type id is skipped. A later entry of the same type overwrites an earlier one, and
        // a null or empty list changes nothing.
        try{
            if(tributes != null && tributes.size() > 0){
                for(int i=0; i<tributes.size();i++){
                    TributeBean tributeBean = tributes.get(i);
                    switch (tributeBean.getTributeTypeId()){
                        case 1:
                            Utils.setFoxiangImageByIndex(tributeBean.getId(), mLifoXiang);
                            startIncenseAnimation(mLifoXianganimation);
                            break;
                        case 3:
                            Utils.setFoxiangImageByIndex(tributeBean.getId(), mLifoFruitleft);
                            Utils.setFoxiangImageByIndex(tributeBean.getId(), mLifoFruitright);
                            break;
                        case 4:
                            Utils.setFoxiangImageByIndex(tributeBean.getId(), mLifoFlowerleft);
                            Utils.setFoxiangImageByIndex(tributeBean.getId(), mLifoFlowerright);
                            break;
                    }
                }
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    /**
     * 侧灯
     */
    private void startLightAnimation(ImageView lightLeftImg,ImageView lightRightImg){
        // getDrawable returns the drawable just set by setImageResource, so each cast requires
        // animation_fotang_light to be an animation list. Both sides get the same resource and
        // become visible only after their animation has started.
        try{
            lightLeftImg.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable lightLeftAnimDrawable = (AnimationDrawable) lightLeftImg.getDrawable();
            lightLeftAnimDrawable.start();
            lightLeftImg.setVisibility(View.VISIBLE);
            lightRightImg.setImageResource(R.drawable.animation_fotang_light);
            AnimationDrawable lightRightAnimDrawable = (AnimationDrawable) lightRightImg.getDrawable();
            lightRightAnimDrawable.start();
            lightRightImg.setVisibility(View.VISIBLE);

        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    /**
     * 香
     */
    private void startIncenseAnimation(ImageView xiangImg){
        // Every caller passes mLifoXianganimation. The drawable obtained after setImageResource is
        // cast to AnimationDrawable, so animation_fotang_xiang must be an animation list.
        try{
            xiangImg.setImageResource(R.drawable.animation_fotang_xiang);
            AnimationDrawable xiangAnimationDrawable = (AnimationDrawable) xiangImg.getDrawable();
            xiangAnimationDrawable.start();

        }catch (Exception ex){
            ExCatch.handle(ex);
        }
    }

    /**
     * Fetches the session's last data for gxData.getId() off the main thread and returns null on
     * any failure, in which case onPostExecute does nothing. It is started from showWaiting,
     * showNotStarted, the status 4/5 branch and type 99 messages.
     */
    class GetLastMeditationDataPost extends AsyncTask<Void,Void,DtoMeditationLastData>{

        @Override
        protected DtoMeditationLastData doInBackground(Void... voids) {
            DtoMeditationLastData result = null;
            try{
                // The anonymous TypeToken keeps the full target type for DataHandle to deserialize
                // into.
                DataHandle<DtoMeditationLastData> data   = new DataHandle<>(new DtoMeditationLastData()).appCallPost(AppCallPost.GetLastMeditationData(gxData.getId()), new TypeToken< DtoMeditationLastData >() {
                }.getType());
                String                            call = data.getAppcall();
                result = data.getResult();
                LogUtil.getInstance().logDebug(TAG, "DtoMeditationLastData: "+call);
            }catch (Exception ex){
                result = null;
                ExCatch.handle(ex);
            }
            return result;
        }


        @Override
        protected void onPostExecute(DtoMeditationLastData lastData) {
            super.onPostExecute(lastData);
            try{
                if(lastData != null){
                    // Each view write checks isAdded, because the result can arrive after the
                    // fragment has been detached.
                    if (isAdded()){
                        mGxPersonNum.setText(Utils.formatCountWan(getContext(), lastData.getMaxUsers()) + getString(R.string.dynamics_push_dian_peopel));
                    }
                    switch (gxData.getTypeId()) {
                        case 1:
                            if (isAdded()){
                                mRanking.setText(R.string.nianfo_ranking);
                            }
                            break;
                        case 2:
                            if (isAdded()){
                                mRanking.setText(R.string.zuochang_ranking);
                            }
                            break;
                    }

                    if(isAdded()){
                        // The ranking entry becomes visible only after a successful load, and
                        // showStarted hides it again on its first call.
                        mRanking.setVisibility(View.VISIBLE);
                    }


                }
            }catch (Exception ex){
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Posts the unsent tap count for type 1. The read, request and update all happen under the
     * fragment's lock, because each post runs in a new thread pool and two posts could otherwise
     * send the same delta. When nothing is new it returns null without a request, and since the
     * task has no onPostExecute its result is not used.
     */
    class PostChantBuddhaPost extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage;

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            try {
                synchronized (GxFragment.this) {
                    // Example: chantCount 10 and reportedCount 6 give a delta of 4; on success
                    // reportedCount becomes 10.
                    int delta = chantCount - reportedCount;
                    if(delta ==0){
                        return null;
                    }
                    // The delta is taken once and reportedCount advances by exactly that amount, because
                    // taps keep changing chantCount while this runs.
                    DataHandle<Boolean> data = new DataHandle<>(false).appCallPost(AppCallPost.PostChantBuddha(gxData.getId(),delta), new TypeToken<Boolean>() {
                    }.getType());
                    result = data.getResult();
                    errorMessage = data.getErrorToast();
                    String call = data.getAppcall();
                    if (result) {
                        reportedCount += delta;
                    }
                    LogUtil.getInstance().logDebug(TAG, "PostChantBuddhaPost: "+call);
                }
            } catch (Exception e) {
                result = false;
                ExCatch.handle(e);
            }
            return result;
        }
    }

    /**
     * Posts whole units of 60 for type 2, taken from chantCount, which the type 44 handler copies
     * from getCountTime. It returns null without a request when no new whole unit has passed.
     */
    class PostSitInMeditationDataPost extends AsyncTask<Void,Void,Boolean>{
        private String errorMessage;
        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            try{
                // Both values are divided before subtracting. With 125 reported and 170 now, 2 - 2
                // = 0 and nothing is sent; at 180 it sends 3 - 2 = 1.
                if(chantCount/60 -reportedCount/60 ==0){
                    return null;
                }
                DataHandle<Boolean>  dateHandle=new DataHandle<>(false).appCallPost(AppCallPost.PostSitInMeditationData(gxData.getId(),chantCount/60 -reportedCount/60),new TypeToken<Boolean>(){}.getType());
                result =dateHandle.getResult();
                errorMessage = dateHandle.getErrorToast();
                String call = dateHandle.getAppcallJson();
                if (result) {
                    // Storing the full chantCount rather than adding the units sent fits the
                    // division above: a stored 125 still counts as 2 whole units on the next run.
                    reportedCount =chantCount;
                }
            }catch (Exception ex){
                ExCatch.handle(ex);
                result =false;
            }
            return result;
        }
    }
    /**
     * Sends the status passed as the first execute argument (both callers pass 3) for gxData's
     * session. onPostExecute only logs, so the screen does not react to the outcome.
     */
    class PostStartSadhanaStatusPost extends AsyncTask<Integer, Void, Boolean> {
        private int sadhanaStatus;

        @Override
        protected Boolean doInBackground(Integer... integers) {
            Boolean result = false;
            try {
                sadhanaStatus = integers[0];
                DataHandle<Boolean> data = new DataHandle<>(false).appCallPost(AppCallPost.PostStartSadhanaStatus(gxData.getId(), sadhanaStatus), new TypeToken<Boolean>() {
                }.getType());
                result = data.getResult();
                String call = data.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "doInBackground: "+call);
            } catch (Exception e) {
                result = false;
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean status) {
            super.onPostExecute(status);
            try {
                LogUtil.getInstance().logDebug(TAG, "onPostExecute: "+sadhanaStatus);
                status.booleanValue();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Closes the session on the server. On success onPostExecute posts type 95 and finishes the
     * hosting activity. On failure it shows errorMessage in a toast, and errorMessage keeps its
     * initial value when the request throws before setting it.
     */
    class CloseMeditationPost extends AsyncTask<Void, Void, Boolean> {
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result = false;
            try {
                DataHandle<Boolean>  data        = new DataHandle<>(false).appCallPost(AppCallPost.CloseMeditation(gxData.getId()), new TypeToken<Boolean>() {
                }.getType());
                result = data.getResult();
                String call = data.getAppcall();
                errorMessage = data.getErrorToast();
            } catch (Exception e) {
                result = false;
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                if (success) {
                    EventBus.getDefault().post(new EventBusMessage(95));
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
