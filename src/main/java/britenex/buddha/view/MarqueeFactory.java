package britenex.buddha.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the item views a MarqueeView scrolls through, one per data item.
 *
 * @param <T> the item view type
 * @param <E> the data type
 */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<E> data = new ArrayList<>();
    private MarqueeView marqueeView;

    public MarqueeFactory(Context context) {
        this.mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (marqueeView != null) {
            marqueeView.refresh();
        }
    }

    List<E> getData() {
        return data;
    }

    void attach(MarqueeView view) {
        this.marqueeView = view;
    }
}
