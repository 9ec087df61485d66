package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A mark made from a layout file; its size comes from the layout's width and height. */
public class LayoutBar implements ScrollBar {
    private final View view;
    private final Gravity gravity;
    private final int width;
    private final int height;

    public LayoutBar(Context context, int layoutId, Gravity gravity) {
        this.view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        this.gravity = gravity;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        this.width = lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT;
        this.height = lp != null && lp.height > 0 ? lp.height : view.getMeasuredHeight();
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getWidth(int tabWidth) {
        if (width > 0) return width;
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) return view.getMeasuredWidth();
        return tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height > 0 ? height : tabHeight;
    }
}
