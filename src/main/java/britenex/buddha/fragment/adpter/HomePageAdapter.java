/*
 * Pages endlessly through a fixed list of views by reporting a nearly unbounded page count and
 * showing the view at position modulo the list size, so with 3 views position 7 shows index 1. At
 * least one view is needed for the modulo. Because one view serves many positions, owners keeps
 * the raw position each view was last added for, and destroyItem removes a view only while that
 * position still owns it.
 */
package britenex.buddha.fragment.adpter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class HomePageAdapter extends PagerAdapter {

    private List<View> views;

    // The position each shared view was last instantiated for.
    private final Map<View, Integer> owners = new IdentityHashMap<>();

    public HomePageAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views != null ? Integer.MAX_VALUE : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Recorded before the position is reduced, so the key matches the raw position that
        // destroyItem later receives.
        owners.put(views.get(position % views.size()), position);
        position = position % views.size();
        if (container != null) {
            // A View can have only one parent, so it is detached first; addView would otherwise
            // throw.
            container.removeView(views.get(position));
        }
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view has since been instantiated for another position and is still shown there.
        if (!Integer.valueOf(position).equals(owners.get(object))) {
            return;
        }
        position = position % views.size();  //防止越界
        container.removeView(views.get(position));
    }
}
