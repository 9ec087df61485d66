/*
 * Makes a ViewPager page vertically. Each page's built-in horizontal slide is cancelled and
 * replaced by an equal shift along Y. Touch events have their X and Y swapped, with scaling, so
 * that a vertical drag reaches the superclass as a horizontal one. Pages more than one position
 * away are hidden, and the over-scroll effect is turned off.
 */
package britenex.buddha.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 垂直滚动的ViewPager
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        super(context);
        initView();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The page transformer must be set before any scrolling so that every page gets the
        // vertical placement from its first layout.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {


            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Cancels the horizontal offset that the ViewPager gives the page; for example,
                // position 0.5 on a 400px-wide page gives translationX -200, so the page stays in
                // place horizontally while it moves along Y.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * 坐标系转化,将水平的xy坐标转换成垂直的.
     * x' = (event.y / height) * width
     * y' = (event.x / width) * height
     *
     * @param event 触屏事件
     * @return 交换xy后的事件
     */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Scales each axis into the other's range: on a 400x800 view, a touch at (100, 600)
        // becomes (300, 200).
        float swapedX = (event.getY() / height) * width;
        float swapedY = (event.getX() / width) * height;
        event.setLocation(swapedX, swapedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));//将事件进行x-y轴转换即可.
        // The mapping is its own inverse, so a second call puts the original coordinates back
        // before the same event object is used again for child views.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is swapped in place and is not swapped back here.
        return super.onTouchEvent(swapXY(ev));
    }

}
