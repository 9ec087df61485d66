/*
 * A ViewPager fills the frame, with a row of dots laid over its bottom edge. setCarouselFigureView
 * takes the adapter and page count, builds one dot per page and starts the timer. A main-thread
 * Handler runs the turn Runnable every INTERVAL_MS; it moves the pager one page on and wraps to 0
 * after the last. The pager's page-change listener recolours the dots, so swipes and timed turns
 * both update them. The timer is restarted on attach and removed on detach.
 */
package britenex.buddha.view.carouselfigure.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A banner carousel: pages of an adapter that turn by themselves every few seconds, with a row of
 * dots showing the current page. setViewPagerSpeed sets how long one page turn takes.
 */
public class CarouselFigureView extends FrameLayout {
    /**
     * Delay in milliseconds before the first automatic turn and between later ones.
     */
    static final long INTERVAL_MS = 4000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Page count given by the caller. It drives both the wrap-around and the number of dots, and
     * is not checked against the adapter's own count.
     */
    private int count;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With one page or none nothing moves, but the Runnable still reposts itself. For
            // example, count 3 on page 2 gives (2 + 1) % 3 = 0, back to the first page.
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // Reposting keeps the cycle running until removeCallbacks is called.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public CarouselFigureView(Context context) {
        this(context, null);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setCarouselFigureView(PagerAdapter adapter, int count) {
        this.count = count;
        viewPager.setAdapter(adapter);
        dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // A single page hides the dot row.
        dots.setVisibility(count > 1 ? VISIBLE : GONE);
        markDot(0);
        // Removing first keeps only one turn pending, so repeated calls don't stack timers and
        // make pages turn faster.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL_MS);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // Each dot gets a new oval drawable: the dot at position takes the first colour and
            // all the others take the second.
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(i == position ? 0xffccad52 : 0x99ffffff);
            dots.getChildAt(i).setBackgroundDrawable(bg);
        }
    }

    /**
     * Duration of one page turn in milliseconds.
     */
    public void setViewPagerSpeed(final int durationMs) {
        // Replaces ViewPager's private mScroller field by reflection with a Scroller whose two
        // startScroll overloads both use durationMs, ignoring any requested duration. If the field
        // can't be found or set, the exception is swallowed and the pager keeps its own scroller.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (Exception e) {
            // keep the default speed
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the timer, so reattaching starts it again with a full interval.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
