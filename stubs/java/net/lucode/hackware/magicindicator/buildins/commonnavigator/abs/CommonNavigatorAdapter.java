package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies CommonNavigator with, under the names the callers use, its count, titles and mark. */
public abstract class CommonNavigatorAdapter {
    /** Number of titles. */
    public abstract int a();

    /** The title view at this index. */
    public abstract IPagerTitleView a(Context context, int index);

    /** The indicator drawn over the titles, or null for none. */
    public abstract IPagerIndicator a(Context context);
}
