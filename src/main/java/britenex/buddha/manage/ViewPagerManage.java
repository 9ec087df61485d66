package britenex.buddha.manage;

import android.content.Context;
import android.support.v4.view.ViewPager;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * Joins a tab indicator and a ViewPager of fragments, styled like the app's other tab pages: the
 * gold slide bar under the selected tab, gold selected text and black unselected text.
 */
public class ViewPagerManage {

    /**
     * @param currentItem    the tab shown first
     * @param offscreenLimit pages kept alive on each side of the current one
     */
    public void initViewPager(Context context, ViewPager viewPager, ScrollIndicatorView indicator,
                              PagerFragmentAdapter adapter, int currentItem, int offscreenLimit) {
        indicator.setScrollBar(new LayoutBar(context, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor = context.getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = context.getResources().getColor(R.color.black);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16 * 1.1f, 16));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setPageOffscreenLimit(offscreenLimit);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setCurrentItem(currentItem, false);
    }
}
