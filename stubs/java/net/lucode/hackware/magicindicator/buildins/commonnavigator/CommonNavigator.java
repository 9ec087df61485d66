package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/** A row of title views from the adapter with the adapter's indicator drawn over them. */
public class CommonNavigator extends FrameLayout {
    private final LinearLayout titles;
    private final List<IPagerTitleView> titleViews = new ArrayList<IPagerTitleView>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int current;
    private float offset;

    public CommonNavigator(Context context) {
        super(context);
        // The titles sit in a plain LinearLayout that never scrolls, so titles wider than the view
        // are cut off; the library puts them in a HorizontalScrollView and scrolls the selected
        // title into view.
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        addView(titles, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** When set, the titles share the width equally. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        titles.removeAllViews();
        titleViews.clear();
        if (indicator != null) removeView((View) indicator);
        indicator = null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titles.addView((View) title, lp);
            titleViews.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(current, Math.max(0, titleViews.size() - 1)));
    }

    public void onPageSelected(int position) {
        current = position;
        offset = 0;
        for (int i = 0; i < titleViews.size(); i++) {
            if (i == position) titleViews.get(i).onSelected(i, titleViews.size());
            else titleViews.get(i).onDeselected(i, titleViews.size());
        }
        moveIndicator();
    }

    /**
     * Only the indicator moves during a scroll here; the library also calls the titles' onEnter
     * and onLeave with the scroll fraction.
     */
    public void onPageScrolled(int position, float positionOffset) {
        current = position;
        offset = positionOffset;
        moveIndicator();
    }

    private void moveIndicator() {
        if (indicator == null || current >= titles.getChildCount()) return;
        View title = titles.getChildAt(current);
        float left = title.getLeft();
        float right = title.getRight();
        if (offset > 0 && current + 1 < titles.getChildCount()) {
            View next = titles.getChildAt(current + 1);
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        indicator.onTitleBounds(left, right);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveIndicator();
    }
}
