/*
 * Rebuilds its child views from the attached factory's data whenever refresh is called. This
 * happens on setMarqueeFactory and, through the factory's back-reference, whenever the factory
 * receives new data. Each child gets a click listener that holds its own view, item and index and
 * reads onItemClickListener at click time, so the listener may be set before or after the views
 * are built.
 */
package britenex.buddha.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Shows a MarqueeFactory's items one after the other, flipping every three seconds with the
 * given in and out animations; a click on the shown item reaches the listener.
 */
public class MarqueeView extends ViewFlipper {
    private MarqueeFactory<? extends View, ?> factory;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three seconds between flips.
        setFlipInterval(3000);
    }

    public void setInAndOutAnim(int inAnimResId, int outAnimResId) {
        // The animations are loaded from the view's context; ViewFlipper plays them on each
        // switch.
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        this.factory = factory;
        // The back-reference lets factory.setData call refresh.
        factory.attach(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The factory's type parameters are wildcards, so raw types are used to hand each item back to
     * generateMarqueeItemView.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void refresh() {
        // Old children are removed first so repeated refreshes do not pile up views; an empty list
        // leaves no children.
        removeAllViews();
        if (factory == null) {
            return;
        }
        List data = factory.getData();
        for (int i = 0; i < data.size(); i++) {
            final Object item = data.get(i);
            final int position = i;
            // A new view is made for each item on every refresh.
            final View view = ((MarqueeFactory) factory).generateMarqueeItemView(item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(view, item, position);
                    }
                }
            });
            addView(view);
        }
    }
}
