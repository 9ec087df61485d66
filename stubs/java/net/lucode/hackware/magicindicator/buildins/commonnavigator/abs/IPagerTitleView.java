package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title of CommonNavigator; implemented by a View. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
