package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/** The mark drawn under (or over) the selected tab. */
public interface ScrollBar {
    enum Gravity { TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND }

    View getSlideView();

    Gravity getGravity();

    /** Width of the mark for a tab of this width. */
    int getWidth(int tabWidth);

    /** Height of the mark for a tab of this height. */
    int getHeight(int tabHeight);
}
