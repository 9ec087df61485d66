/*
 * Draws a gold ring over a text view and shrinks its sweep from a full circle to nothing over a
 * set time. A ValueAnimator drives it: each update stores the fraction left and redraws.
 * setDuration cancels any run in progress before starting a new one, and the finished flag lets
 * only the first update that reaches zero call the listener. onDestory, also called on detach,
 * removes the update listener before cancelling, so a cancelled run never reports.
 */
package britenex.buddha.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * A round "skip" button whose ring runs down over the given duration; when it has run out the
 * listener hears onFinish (once). onDestory stops it without telling the listener.
 */
public class CountDownProgressBar extends TextView {

    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Fraction of the ring still shown, from 1 (full) down to 0; it starts full, so the ring is
     * drawn complete before any run begins.
     */
    private float progress = 1f;
    private ValueAnimator animator;
    private boolean finished;

    public CountDownProgressBar(Context context) {
        this(context, null);
    }

    public CountDownProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 3 dp converted to pixels, for example 9 px at density 3.
        ringPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(0xffccad52);
    }

    public void setDuration(int durationMillis, final OnFinishListener listener) {
        // Stops any earlier run first so two animators never write progress at once; finished is
        // reset so the new listener can fire.
        onDestory();
        finished = false;
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
                // Tests with <= and the flag so onFinish runs once even if several updates arrive
                // at 0.
                if (progress <= 0f && !finished) {
                    finished = true;
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        });
        animator.start();
    }

    public void onDestory() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke because the arc is stroked centred on its bounds; a 9 px
        // stroke in a 100 px view gives bounds 4.5 to 95.5, keeping the ring inside.
        float inset = ringPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Starts at twelve o'clock (-90 degrees) and sweeps clockwise; at progress 0.25 a
        // 90-degree arc remains.
        canvas.drawArc(bounds, -90, 360 * progress, false, ringPaint);
        // The text is drawn after the arc, so it lies on top of the ring.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves its window, so it no longer redraws a detached
        // view.
        onDestory();
        super.onDetachedFromWindow();
    }
}
