/*
 * A Drawable whose whole state is one fraction in 0..1. A looping 2-second linear ValueAnimator
 * sets it and draw reads it. Each frame rotates the canvas a full turn times the fraction about
 * the bounds' centre and draws two dots at opposite ends of a vertical diameter. Both dots take
 * their size from one sine of the fraction, so one grows as the other shrinks. stop drops the
 * animator, so a later start builds a new one.
 */
package britenex.buddha.view.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: two dots chasing each other round a circle while they grow and shrink.
 * start and stop run and halt the animation.
 */
public class ChasingDots extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float fraction;

    public ChasingDots() {
        paint.setColor(0xffccad52);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Uses the shorter side so both dots fit; bounds with no area draw nothing.
        float size = Math.min(b.width(), b.height());
        if (size <= 0) {
            return;
        }
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        canvas.save();
        canvas.rotate(360f * fraction, cx, cy);
        // Each dot's largest radius is a quarter of the side, so at full size each circle touches
        // its end of the square.
        float maxR = size / 4f;
        // abs(sin(2πf)) goes 0, 1, 0, 1, 0 over one cycle, so each dot pulses twice per turn. At f
        // = 0.25 the scale is 1: the top dot has radius maxR and the bottom one 0.2 * maxR. At f =
        // 0 these are reversed.
        float scale = (float) Math.abs(Math.sin(Math.PI * fraction * 2));
        canvas.drawCircle(cx, cy - size / 2f + maxR, maxR * (0.2f + 0.8f * scale), paint);
        canvas.drawCircle(cx, cy + size / 2f - maxR, maxR * (1f - 0.8f * scale), paint);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // A 96 px square is the size reported when the host sizes the drawable from its intrinsic
        // dimensions.
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    @Override
    public void start() {
        // A running animator is kept, so repeated start calls don't stack animations.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            // Listeners are removed before cancel, so no further frames invalidate after stop.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Only the dots are painted and the rest stays transparent, hence TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }
}
