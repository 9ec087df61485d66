package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies CommonNavigator with its count, titles and mark. */
public abstract class CommonNavigatorAdapter {
    /** Number of titles. */
    public abstract int getCount();

    /** The title view at this index. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn over the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
