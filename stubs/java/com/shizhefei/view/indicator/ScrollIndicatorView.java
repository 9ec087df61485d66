package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of tabs. The selected tab gets the scroll bar mark and is scrolled
 * into view; with split-auto the tabs share the width equally.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final FrameLayout frame;
    private final LinearLayout tabs;
    private final List<View> tabViews = new ArrayList<View>();
    private IndicatorAdapter adapter;
    private OnItemSelectedListener selectedListener;
    private OnTransitionListener transitionListener;
    private ScrollBar scrollBar;
    private boolean splitAuto = true;
    private int current;
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        frame = new FrameLayout(context);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        frame.addView(tabs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        rebuild();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    /** Builds the tab views again from the adapter. */
    public void notifyDataSetChanged() {
        rebuild();
    }

    private void rebuild() {
        if (adapter == null) return;
        List<View> old = new ArrayList<View>(tabViews);
        tabs.removeAllViews();
        tabViews.clear();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < old.size() ? old.get(i) : null, tabs);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = current;
                    setCurrentItem(position, true);
                    if (selectedListener != null) selectedListener.onItemSelected(v, position, pre);
                }
            });
            LinearLayout.LayoutParams lp = splitAuto
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabs.addView(tab, lp);
            tabViews.add(tab);
        }
        if (current >= count) current = Math.max(0, count - 1);
        scrollPosition = current;
        scrollOffset = 0;
        updateTabs();
        requestLayout();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.transitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar bar) {
        if (scrollBar != null) frame.removeView(scrollBar.getSlideView());
        this.scrollBar = bar;
        View slide = bar.getSlideView();
        if (slide.getParent() instanceof ViewGroup) ((ViewGroup) slide.getParent()).removeView(slide);
        frame.addView(slide, new FrameLayout.LayoutParams(0, 0));
        updateBar();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || (adapter != null && item >= adapter.getCount())) return;
        current = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        if (item < tabViews.size()) {
            View tab = tabViews.get(item);
            int x = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
            if (anim) smoothScrollTo(x, 0);
            else scrollTo(x, 0);
        }
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (transitionListener != null && position < tabViews.size()) {
            transitionListener.onTransition(tabViews.get(position), position, 1 - positionOffset);
            if (position + 1 < tabViews.size()) {
                transitionListener.onTransition(tabViews.get(position + 1), position + 1, positionOffset);
            }
        }
        updateBar();
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setSelected(i == current);
            if (transitionListener != null) transitionListener.onTransition(tabViews.get(i), i, i == current ? 1 : 0);
        }
        updateBar();
    }

    private void updateBar() {
        if (scrollBar == null || scrollPosition >= tabViews.size()) return;
        View tab = tabViews.get(scrollPosition);
        if (tab.getWidth() == 0) return;
        float left = tab.getLeft();
        float width = tab.getWidth();
        if (scrollOffset > 0 && scrollPosition + 1 < tabViews.size()) {
            View next = tabViews.get(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            width += (next.getWidth() - width) * scrollOffset;
        }
        View slide = scrollBar.getSlideView();
        int barWidth = scrollBar.getWidth((int) width);
        int barHeight = scrollBar.getHeight(tab.getHeight());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) slide.getLayoutParams();
        ScrollBar.Gravity g = scrollBar.getGravity();
        int gravity = g == ScrollBar.Gravity.TOP || g == ScrollBar.Gravity.TOP_FLOAT ? android.view.Gravity.TOP
                : g == ScrollBar.Gravity.BOTTOM || g == ScrollBar.Gravity.BOTTOM_FLOAT ? android.view.Gravity.BOTTOM
                : android.view.Gravity.CENTER_VERTICAL;
        if (lp.width != barWidth || lp.height != barHeight || lp.gravity != gravity) {
            lp.width = barWidth;
            lp.height = barHeight;
            lp.gravity = gravity;
            slide.setLayoutParams(lp);
        }
        slide.setTranslationX(left + (width - barWidth) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBar();
    }
}
