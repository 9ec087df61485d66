/*
 * Uses the same pairing as PagerFragmentAdapter, but each tab from tab_top_tip holds a title view
 * and a dot view. The tips array is kept by reference, so the caller flips entries in its own
 * array and asks for a redraw. getViewForTab then reads the array again for each tab.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;

import com.shizhefei.view.indicator.IndicatorViewPager;

/**
 * Tabs over fixed fragment pages, like PagerFragmentAdapter, with a red dot on tab i while tips[i]
 * is true. The caller keeps the array and calls notifyDataSetChanged after changing it.
 */
public class PagerTipFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context context;
    private final Fragment[] fragments;
    private final String[] titles;
    /**
     * This is the same array object the caller passed, and its length may differ from fragments.
     */
    private final boolean[] tips;

    public PagerTipFragmentAdapter(FragmentManager fragmentManager, Context context, Fragment[] fragments, String[] titles, boolean[] tips) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.tips = tips;
    }

    @Override
    public int getCount() {
        // The count follows fragments only; titles and tips may be shorter.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top_tip, container, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tab_tip_title);
        title.setText(titles != null && position < titles.length ? titles[position] : "");
        // A null tips array or an index past its end counts as false. Tips of length 2 with three
        // pages leave the third tab without a dot.
        boolean tip = tips != null && position < tips.length && tips[position];
        // Visibility is set both ways on every call because tab views are reused.
        convertView.findViewById(R.id.tab_tip_dot).setVisibility(tip ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
}
