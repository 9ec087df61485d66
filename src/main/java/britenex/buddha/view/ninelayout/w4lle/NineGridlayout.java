/*
 * setAdapter builds the children at once. It takes up to nine views from the adapter's getView,
 * with no view to reuse, and gives each ImageView a click that reports its position to the
 * listener. The listener is read at tap time, so it may be set before or after the adapter.
 * onMeasure picks the cell size from the child count and measures every child as that square, and
 * onLayout places them using columns(). setAdapter needs a non-null adapter.
 */
package britenex.buddha.view.ninelayout.w4lle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lays out an adapter's cells (at most nine) in a grid: one cell alone at two thirds of the
 * width, four cells two by two, otherwise three columns. A tap on an image cell reaches the
 * listener with its position.
 */
public class NineGridlayout extends ViewGroup {

    public interface OnItemClickListerner {
        void onItemClick(ImageView view, int position);
    }

    private NineGridAdapter adapter;
    private OnItemClickListerner listener;
    private final int gap;

    public NineGridlayout(Context context) {
        this(context, null);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Space between cells, fixed at 4 dp in pixels.
        gap = dip2px(context, 4);
    }

    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which becomes 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // The adapter may report more items, but only the first nine get views.
        int count = Math.min(adapter.getCount(), 9);
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = adapter.getView(i, null);
            // Only ImageView cells answer taps; any other view is added without a listener.
            if (view instanceof ImageView) {
                final ImageView imageView = (ImageView) view;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(imageView, position);
                        }
                    }
                });
            }
            addView(view);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One cell uses one column and four use two. Every other count uses three, so two cells
        // share a row of three.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        // A single cell is two thirds of the inner width, so 300 px gives 200. Other counts get a
        // third of the width left after two gaps.
        int cell = count == 1 ? inner * 2 / 3 : (inner - gap * 2) / 3;
        // Rounds the row count up: 7 cells in 3 columns take 3 rows.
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
            // Position is taken from the measured width, so one formula serves both the single
            // large cell and the grid cells.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % cols) * (cell + gap);
            int top = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
