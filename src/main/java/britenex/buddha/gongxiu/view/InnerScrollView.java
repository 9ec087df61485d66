/*
 * ScrollView for nesting inside another scrolling parent. During a drag it stops ancestors from
 * intercepting while it can still scroll down and the finger has moved little sideways, and hands
 * the gesture back otherwise.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 内部滑动的 scrollview
 */
public class InnerScrollView extends ScrollView {
    int lastTouchX = 0;

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 默认的构造函数
     */
    public InnerScrollView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 这段代码是截取一开始的按下事件的横坐标
                lastTouchX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:

                int perX = (int) ev.getX() - lastTouchX;
                View parentScrollView = (View) getParent();
                while (!(parentScrollView instanceof ScrollView) && !(parentScrollView instanceof ListView)) {
                    parentScrollView = (View) parentScrollView.getParent();
                    if (parentScrollView == null) {
                        break;
                    }
                }
                // Example: DOWN at x 100 and MOVE at 160 give 60, which is over 50, so ancestors
                // may intercept. They may also intercept once scrollY plus the height reaches the
                // scroll range, which means only the bottom edge is checked.
                if (Math.abs(perX)>50) {
                    requestDisallowInterceptTouchEvent(false);
                } else if (getScrollY() + getHeight() >= computeVerticalScrollRange()) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
