package britenex.buddha.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager with the given number of columns that does not scroll by itself, for a
 * list inside a scrolling page.
 */
public class MyLinearLayoutManager extends GridLayoutManager {

    public MyLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
