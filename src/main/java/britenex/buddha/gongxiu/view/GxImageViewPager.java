/*
 * ViewPager whose touch handling catches IllegalArgumentException from the base class and logs it,
 * then reports the event as neither handled nor intercepted instead of letting the exception
 * escape.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GxImageViewPager extends ViewPager {

    public GxImageViewPager(Context context) {
        super(context);
    }

    public GxImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // Returning false passes the event on as unconsumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
