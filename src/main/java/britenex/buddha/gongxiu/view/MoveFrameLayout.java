/*
 * Floating frame the user drags by a strip at its bottom center or resizes from its bottom-right
 * corner, by rewriting its margins and size from raw screen coordinates. onTouchEvent picks the
 * mode on DOWN, applies it on each MOVE, and on UP enforces a minimum of half the screen width by
 * one sixth of its height. Preset sizes and nine alignments write the same params, and the screen
 * size and status bar height read in the constructors bound every calculation. The parent must
 * supply MarginLayoutParams, since each method casts to it.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

public class MoveFrameLayout extends FrameLayout {

    public static final int ALIGN_TOP_LEFT = 1;
    public static final int ALIGN_TOP_CENTER = 2;
    public static final int ALIGN_TOP_RIGHT = 3;
    public static final int ALIGN_MIDDLE_LEFT = 4;
    public static final int ALIGN_CENTER = 5;
    public static final int ALIGN_MIDDLE_RIGHT = 6;
    public static final int ALIGN_BOTTOM_LEFT = 7;
    public static final int ALIGN_BOTTOM_CENTER = 8;
    public static final int ALIGN_BOTTOM_RIGHT = 9;
    /**
     * Raw coordinates of the previous event, updated at the end of every touch event, so the first
     * MOVE measures from the DOWN point.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Pixel size from display metrics, set in the constructors and again on each readScreenSize
     * call.
     */
    int screenWidth;
    int screenHeight;
    /**
     * 0 when the reflection lookup fails, in which case every calculation uses the full screen
     * height.
     */
    int statusBarHeight;
    /**
     * resizing and moving hold the mode chosen on DOWN until UP; resizable and movable, set
     * through setIsViewWH and setIsMove, can block each mode.
     */
    private boolean resizing = false;
    private boolean resizable = true;
    private boolean moving = false;
    private boolean movable = true;
    private Context context;

    public MoveFrameLayout(Context context) {
        super(context);
        this.context = context;
        readScreenSize(context);
        statusBarHeight = getStatusBarHeight();
    }

    public MoveFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readScreenSize(context);
        statusBarHeight = getStatusBarHeight();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        int width = getWidth();
        int height = getHeight();

        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The resize zone is the last 100 px in both directions and is checked first, so
                // it wins where the zones overlap. The move zone is the bottom 100 px within 100
                // px of the horizontal center. Example with margins 0 and size 400 x 300: (350,
                // 250) resizes, (220, 250) moves, and (50, 250) does neither.
                if (rawX > layoutParams.leftMargin + width - 100
                        && rawY > layoutParams.topMargin + height - 100) {
                    resizing = true;
                }
                else if (rawX > (layoutParams.leftMargin + width/2)-100 && rawX < (layoutParams.leftMargin + width/2)+100
                        && rawY > layoutParams.topMargin+height-100) {
                    moving = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (resizing && resizable) {
                    // The corner follows the finger: the size is the distance from the top-left
                    // margin to the touch point.
                    layoutParams.width = rawX - layoutParams.leftMargin;
                    layoutParams.height = rawY - layoutParams.topMargin;
                }

                else if (moving && movable) {
                    // Shifts by the movement since the last event, then clamps inside the screen
                    // minus the status bar. Example with screen width 1080 and width 540: a
                    // computed left of 600 becomes 540.
                    int left = layoutParams.leftMargin + rawX - lastRawX;
                    int top = layoutParams.topMargin + rawY - lastRawY;
                    if (left < 0) {
                        left = 0;
                    }
                    if (top < 0) {
                        top = 0;
                    }
                    if ((left + width) > screenWidth) {
                        left = screenWidth - width;
                    }
                    if (top + height+statusBarHeight > screenHeight) {
                        top = screenHeight - height-statusBarHeight;
                    }
                    layoutParams.leftMargin = left;
                    layoutParams.topMargin = top;
                }
                // Applied on every MOVE, even when neither mode is active.
                setLayoutParams(layoutParams);
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
                resizing = false;
                moving = false;
                // width and height are the laid-out size at this event. Example on a 1080 x 1920
                // screen: the minimum is 540 x 320 (1920 / 3 / 2), and falling short in either
                // dimension resets both.
                if (width < screenWidth/2 || height < screenHeight/3/2) {
                    layoutParams.width = screenWidth/2;
                    layoutParams.height = screenHeight/3/2;
                }
                setLayoutParams(layoutParams);
                requestLayout();
                break;
            default:
                break;
        }
        lastRawX = rawX;
        lastRawY = rawY;
        return true;
    }

    public void setIsViewWH(boolean resizable) {
        this.resizable = resizable;
    }

    public void setIsMove(boolean movable) {
        this.movable = movable;
    }

    public void setFullScreen() {
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = screenWidth;
        layoutParams.height = screenHeight - statusBarHeight;//减去状态栏高度
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Full width and half the height left after the status bar, placed at the top-left.
     */
    public void setHalfScreen() {
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = screenWidth;
        layoutParams.height = (screenHeight - statusBarHeight)/2;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * The same size as the minimum enforced on UP, placed at the top-left.
     */
    public void setMinWindow() {
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        layoutParams.width = screenWidth/2;
        layoutParams.height = screenHeight/3/2;
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * Waits for the next pre-draw so getWidth and getHeight hold the laid-out size, runs only once
     * by removing itself, and returns false to cancel that frame since a new layout is requested.
     * Example for ALIGN_CENTER on 1080 x 1920 with status bar 60 and a 540 x 320 frame: left 270,
     * top 930 - 160 = 770. Any other value leaves the margins unchanged.
     */
    public void alignTo(final int alignment) {
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){
                    @Override
                    public boolean onPreDraw() {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
                        int width = getWidth();
                        int height = getHeight();
                        switch (alignment) {
                            case ALIGN_TOP_LEFT:
                                layoutParams.leftMargin = 0;
                                layoutParams.topMargin = 0;
                                break;
                            case ALIGN_TOP_CENTER:
                                layoutParams.leftMargin = screenWidth/2 - width/2;
                                layoutParams.topMargin = 0;
                                break;
                            case ALIGN_TOP_RIGHT:
                                layoutParams.leftMargin = screenWidth - width;
                                layoutParams.topMargin = 0;
                                break;
                            case ALIGN_MIDDLE_LEFT:
                                layoutParams.leftMargin = 0;
                                layoutParams.topMargin = (screenHeight-statusBarHeight)/2 - height/2;
                                break;
                            case ALIGN_CENTER:
                                layoutParams.leftMargin = screenWidth/2 - width/2;
                                layoutParams.topMargin = (screenHeight-statusBarHeight)/2 - height/2;
                                break;
                            case ALIGN_MIDDLE_RIGHT:
                                layoutParams.leftMargin = screenWidth - width;
                                layoutParams.topMargin = (screenHeight-statusBarHeight)/2 - height/2;
                                break;
                            case ALIGN_BOTTOM_LEFT:
                                layoutParams.leftMargin = 0;
                                layoutParams.topMargin = screenHeight - statusBarHeight - height;
                                break;
                            case ALIGN_BOTTOM_CENTER:
                                layoutParams.leftMargin = screenWidth/2 - width/2;
                                layoutParams.topMargin = screenHeight - statusBarHeight - height;
                                break;
                            case ALIGN_BOTTOM_RIGHT:
                                layoutParams.leftMargin = screenWidth - width;
                                layoutParams.topMargin = screenHeight - statusBarHeight - height;
                                break;
                            default:
                                break;
                        }
                        setLayoutParams(layoutParams);
                        requestLayout();
                        return false;
                    }
                });
    }


    public void readScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    //获取状态栏高度
    private int getStatusBarHeight() {
        int result = 0;
        try {
            // Reads the platform's internal dimen resource id by reflection and converts it to
            // pixels; any exception is logged and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = (Integer) field.get(o);
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
