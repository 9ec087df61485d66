/*
 * Builds a vertical layout from an inflated resource holding a lyrics view, a background image, a
 * disc image and a pointer image, and keeps the background and disc spinning. Both spins are
 * started at construction and rotate endlessly. pauseAnimation and resumeAnimation stop and
 * restart the two spins together, and each swings the pointer over 200 ms. From API 19 they use
 * pause and resume; below that they save the elapsed play time, cancel, and later restart and
 * seek. Detaching from the window saves the play times and cancels; the next attach restarts from
 * them and pauses again if the spins were paused.
 */
package britenex.buddha.music.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import britenex.buddha.R;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.lrcview.LrcView;

/**
 * describe: 音乐播放页 封面自定义
 */

public class MusicDiscLayout extends LinearLayout {
    //歌词控件
    public LrcView lrcView;
    public ImageView bgImage;
    public ImageView discImage;
    public ImageView pointImage;
    private ObjectAnimator discAnimator;
    private ObjectAnimator bgAnimator;
    private RotateAnimation rotateInAnim;
    private RotateAnimation rotateOutAnim;
    private ObjectAnimator extraAnimatorM;
    private ObjectAnimator extraAnimatorL;

    /**
     * Play positions in milliseconds, saved before a cancel and used to seek after a restart; with
     * the 30000 ms linear cycle, 15000 ms puts an image at 180 degrees.
     */
    private long discElapsed = 0;
    private long bgElapsed = 0;
    private DtoSanskritSound sound;
    /**
     * restartOnAttach is set only by onDetachedFromWindow when the disc spin had started, and is
     * cleared on the next attach; pausedOnDetach tells that attach to pause again after seeking.
     */
    private boolean restartOnAttach = false;
    private boolean pausedOnDetach = false;

    public MusicDiscLayout(Context context) {
        this(context, null);
    }

    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicDiscLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initExtras();
    }

    private void initExtras() {
    }

    private void initViews() {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.view_disc_layout, this, true);
            setOrientation(VERTICAL);
            lrcView = (LrcView) findViewById(R.id.player_disc_lrc);
            bgImage = (ImageView) findViewById(R.id.player_bg);
            discImage = (ImageView) findViewById(R.id.player_disc);
            pointImage = (ImageView) findViewById(R.id.player_disc_point);
            // Each spin turns 0 to 360 degrees over 30000 ms with a linear interpolator and
            // repeats forever, so both images turn at a steady 12 degrees per second.
            discAnimator = ObjectAnimator.ofFloat(discImage, "rotation", 0, 360);
            discAnimator.setRepeatCount(ValueAnimator.INFINITE);
            discAnimator.setInterpolator(new LinearInterpolator());
            discAnimator.setDuration(30000);
            discAnimator.start();
            bgAnimator = ObjectAnimator.ofFloat(bgImage, "rotation", 0, 360);
            bgAnimator.setRepeatCount(ValueAnimator.INFINITE);
            bgAnimator.setInterpolator(new LinearInterpolator());
            bgAnimator.setDuration(30000);
            bgAnimator.start();

            // The pointer turns from 0 to -30 degrees about a pivot at half its width and
            // 0.1224489 of its height; fillAfter holds the end angle after the 200 ms run, and
            // rotateOutAnim turns it back from -30 to 0.
            rotateInAnim = new RotateAnimation(0, -30,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.1224489f);
            rotateInAnim.setInterpolator(new LinearInterpolator());
            rotateInAnim.setDuration(200);
            rotateInAnim.setFillAfter(true);
            rotateOutAnim = new RotateAnimation(-30, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.1224489f);
            rotateOutAnim.setInterpolator(new LinearInterpolator());
            rotateOutAnim.setFillAfter(true);
            rotateOutAnim.setDuration(200);


        } catch (Exception e) {
            // A failure here leaves any field not yet assigned null; the attach, detach and API
            // 19+ paths check the animators for null before use.
            ExCatch.handle(e);
        }
    }

    public void setPlayerBg(String discBg) {
        // Loads the image at discBg into the rotating background view through ImageLoadingManage
        // with a GlideCircleTransform.
        ImageLoadingManage.loadWithTransformAndSize(getContext(), discBg, bgImage, R.drawable.music_sheet_bg, new GlideCircleTransform(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (restartOnAttach && discAnimator != null && bgAnimator != null) {
            restartOnAttach = false;
            // start() restarts from zero, so the seek must come after it; a disc saved at 7500 ms
            // comes back at 90 degrees.
            bgAnimator.start();
            bgAnimator.setCurrentPlayTime(bgElapsed);
            discAnimator.start();
            discAnimator.setCurrentPlayTime(discElapsed);
            // pause needs API 19; pausing right after the seek keeps a spin that was paused before
            // detach still at its saved angle.
            if (pausedOnDetach && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                bgAnimator.pause();
                discAnimator.pause();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (discAnimator != null && bgAnimator != null && discAnimator.isStarted()) {
            // Read before cancel, since cancel ends the run; below API 19 pausedOnDetach is always
            // false.
            pausedOnDetach = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && discAnimator.isPaused();
            discElapsed = discAnimator.getCurrentPlayTime();
            bgElapsed = bgAnimator.getCurrentPlayTime();
            restartOnAttach = true;
            discAnimator.cancel();
            bgAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void pauseAnimation() {

        // From API 19 the spins pause in place and keep their position for resume; the isPaused
        // checks make repeated calls harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (bgAnimator != null && !bgAnimator.isPaused()) {
                bgAnimator.pause();
            }
            if (discAnimator != null && !discAnimator.isPaused()) {
                discAnimator.pause();
            }
        } else {
            //低版本没有 pause()，记下播放位置后取消动画
            discElapsed = discAnimator.getCurrentPlayTime();  //得到当前的时间
            discAnimator.cancel();  //取消当前的动画
            bgElapsed = bgAnimator.getCurrentPlayTime();
            bgAnimator.cancel();
        }
        // The pointer swings to -30 degrees in both branches.
        pointImage.startAnimation(rotateInAnim);

    }

    public void resumeAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // resume continues each spin from the angle where pause stopped it.
            if (bgAnimator != null ) {
                bgAnimator.resume();
            }
            if (discAnimator != null ) {
                discAnimator.resume();
            }
        } else {

            // Below API 19 pauseAnimation cancelled the spins, so the background is restarted and
            // moved back to its saved time in the same way as the disc below.
            bgAnimator.start();
            bgAnimator.setCurrentPlayTime(bgElapsed);

            //动画从头开始启动 之后再设置起始时间(即之前结束时候所得到的时间)
            discAnimator.start();
            discAnimator.setCurrentPlayTime(discElapsed);
        }
        // The pointer swings back from -30 to 0 degrees.
        pointImage.startAnimation(rotateOutAnim);
    }
}
