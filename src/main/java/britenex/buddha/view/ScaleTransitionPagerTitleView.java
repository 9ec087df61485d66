/*
 * Switches a tab title between two looks when MagicIndicator calls onSelected and onDeselected:
 * selected colour at scale 1, or normal colour at minScale. The colours and minScale are stored so
 * later state changes can apply them again. setNormalColor and setMinScale also apply at once, so
 * a new title looks deselected until it is selected.
 */
package britenex.buddha.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of a MagicIndicator: the selected tab in the selected colour at full size, the
 * others in the normal colour scaled down to the minimum scale.
 */
public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;
    /**
     * By default a deselected title is drawn at three quarters of its size.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        // A single line keeps the title from wrapping.
        setSingleLine();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        // Takes effect only at the next onSelected, unlike the normal colour.
        this.selectedColor = color;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        // Applied at once, so an unselected title starts small.
        setScaleX(minScale);
        setScaleY(minScale);
    }

    public void setText(String text) {
        super.setText(text);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // index and totalCount are ignored; every position gets the same look.
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setScaleX(minScale);
        setScaleY(minScale);
    }
}
