/*
 * setImagesData rebuilds the children. It copies at most MAX items and asks the adapter for one
 * ImageView per item. Each view gets a click that passes its index and the copied list back to the
 * adapter, and the adapter then displays the item in it. onMeasure sizes every child as a square a
 * third of the inner width, whatever the column count, and onLayout places them row by row using
 * columns(). A new adapter is used only from the next setImagesData call.
 */
package britenex.buddha.view.ninelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine images in a square grid: three columns, or two for exactly four images; the images
 * come from the adapter, and a tap reaches the adapter with the image's index.
 *
 * @param <T> the item type of the image list
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX = 9;
    private NineGridImageViewAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    /**
     * Space between cells: 4 dp turned into pixels once, at construction.
     */
    private final int gap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Accepts a raw list and casts each item to T without a check.
     */
    @SuppressWarnings("unchecked")
    public void setImagesData(List list) {
        removeAllViews();
        data = new ArrayList<>();
        // With no list or no adapter the grid stays empty and measures to zero height.
        if (list == null || adapter == null) {
            requestLayout();
            return;
        }
        // Items after the ninth are dropped.
        for (int i = 0; i < list.size() && i < MAX; i++) {
            data.add((T) list.get(i));
        }
        for (int i = 0; i < data.size(); i++) {
            final int index = i;
            final ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the grid's copy of the items, not the caller's list.
                    adapter.onItemImageClick(getContext(), imageView, index, data);
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, data.get(i));
        }
        requestLayout();
    }

    private int columns() {
        // Four images use two columns, and fewer than three use one column per image. For example,
        // 1 gives 1, 2 gives 2, 4 gives 2 and 5 gives 3.
        return data.size() == 4 ? 2 : Math.min(3, Math.max(1, data.size()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // The cell is a third of the inner width after two gaps, even when only one or two columns
        // are used. For example, width 320, no padding and a 4 px gap give (320 - 8) / 3 = 104.
        int cell = (width - getPaddingLeft() - getPaddingRight() - gap * 2) / 3;
        // Rounds the row count up: 5 images in 3 columns take 2 rows.
        int rows = (count + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cell = child.getMeasuredWidth();
            // The column is i % cols and the row is i / cols, each step being one cell plus the
            // gap.
            int left = getPaddingLeft() + (i % cols) * (cell + gap);
            int top = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
