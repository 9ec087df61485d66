/*
 * LinearLayout that lets a multi-line EditText scroll inside an outer ScrollView. On DOWN, once
 * the text has reached maxLines, it stops the ScrollView from intercepting, and on UP it allows
 * interception again. It returns super's result in every case, so it adds no interception of its
 * own.
 */
package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class MyLinearLayout extends LinearLayout {

    private ScrollView parentScrollView;
    private EditText editText;
    //EditText最大行数（超过后可以滑动多文本框）
    private int maxLines = 0;
    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    /**
     * Requires LinearLayout params with a fixed pixel height. Example: height 300 and line height
     * 50 give maxLines 6.
     */
    public void setEditeText(EditText editText) {
        this.editText = editText;
        int height = ((LayoutParams)editText.getLayoutParams()).height;
        maxLines = height/editText.getLineHeight();
    }

    /**
     * 该方法负责拦截子控件触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //没有设置父布局，默认父控件处理拦截
        if(parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        //编辑框行数达到最大行数时处理滑动
        if(ev.getAction() == MotionEvent.ACTION_DOWN && editText.getLineCount()>=maxLines) {
            lockParentScroll(false);
        }else if (ev.getAction() == MotionEvent.ACTION_UP) {
            lockParentScroll(true);
        }

        return super.onInterceptTouchEvent(ev);//本来super.onInterceptTouchEvent(ev)返回的是false，不拦截子View的事件
    }
    /**
     * 锁定或者解锁ScrollView的滚动
     */
    private void lockParentScroll(boolean lockScroll) {
        parentScrollView.requestDisallowInterceptTouchEvent(!lockScroll);
    }
}
