package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The mark of the current tab of CommonNavigator; implemented by a View over the titles. */
public interface IPagerIndicator {
    /** Left and right edge, in pixels, of the title the mark is on (between two while scrolling). */
    void onTitleBounds(float left, float right);
}
