package britenex.buddha.gongxiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The tab pager of the session and list screens.
 */
public class GongXiuViewPager extends ViewPager {

    public GongXiuViewPager(Context context) {
        super(context);
    }

    public GongXiuViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
