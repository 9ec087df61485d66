package britenex.buddha.view;

import android.view.View;

/**
 * Click on one of MarqueeView's items: the item's view, its data and its position.
 */
public interface OnItemClickListener {
    void onItemClickListener(View view, Object data, int position);
}
