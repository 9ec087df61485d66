/*
 * Each startAnimating call first cancels and resets any earlier run through stopAnimating, then
 * plays five property animators on this view together. stopAnimating puts translation, scale and
 * alpha back to rest, so every run starts from the same state.
 */
package britenex.buddha.gongxiu.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Text that floats up from its place, grows and fades out, shown once for each chant (the
 * Buddha's name or a chanter's name). The view is visible only while the animation runs;
 * NianFoViewAnimatorListener hides it and drops the animators at the end.
 */
public class NianFoView extends TextView {

    /**
     * Total run in ms: the fade-in takes a quarter of it (0 to 500 ms) and the fade-out the second
     * half (1000 to 2000 ms).
     */
    private static final long DURATION = 2000;

    ObjectAnimator firstAnimator;
    ObjectAnimator secondAnimator;
    ObjectAnimator thirdAnimator;
    ObjectAnimator fourthAnimator;
    ObjectAnimator fifthAnimator;
    private AnimatorSet animatorSet;

    public NianFoView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public NianFoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public NianFoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    public void setText(String text) {
        super.setText(text);
    }

    public boolean isAnimating() {
        return animatorSet != null && animatorSet.isRunning();
    }

    public void startAnimating() {
        stopAnimating();
        // A rise of 120 dp, converted to pixels and made negative so the text moves up; on a
        // density 2.0 screen it ends at -240 px.
        float rise = -getResources().getDisplayMetrics().density * 120;
        firstAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, rise);
        secondAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        secondAnimator.setDuration(DURATION / 4);
        thirdAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f);
        fourthAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f);
        // This second alpha animator only starts at 1000 ms, well after the fade-in has ended at
        // 500 ms, so the two alpha animators never write alpha at the same time.
        fifthAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fifthAnimator.setStartDelay(DURATION / 2);
        fifthAnimator.setDuration(DURATION / 2);
        firstAnimator.setDuration(DURATION);
        thirdAnimator.setDuration(DURATION);
        fourthAnimator.setDuration(DURATION);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstAnimator, secondAnimator, thirdAnimator, fourthAnimator, fifthAnimator);
        animatorSet.addListener(new NianFoViewAnimatorListener(this));
        animatorSet.start();
    }

    public void stopAnimating() {
        if (animatorSet != null) {
            // Listeners come off before cancel, because cancel on an AnimatorSet also reports the
            // end to its listeners, which would run the end listener for a run that was replaced.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        setTranslationY(0f);
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        setVisibility(View.GONE);
    }
}
