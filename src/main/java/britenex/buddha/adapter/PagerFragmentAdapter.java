/*
 * Pairs a fixed array of fragments with tab titles for the IndicatorViewPager. Only the fragments
 * set the page count. Each tab is a TextView inflated from tab_top and reused, and titles match
 * fragments by index alone.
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
 * Tabs over fixed fragment pages: tab i shows titles[i] and page i is fragments[i].
 */
public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context context;
    private final Fragment[] fragments;
    private final String[] titles;

    public PagerFragmentAdapter(FragmentManager fragmentManager, Context context, Fragment[] fragments, String[] titles) {
        super(fragmentManager);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment array gives zero pages, so getFragmentForPage is never called.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        // The root of the tab_top layout must be a TextView, as this cast needs.
        TextView textView = (TextView) convertView;
        // A null titles array, or one shorter than fragments, leaves the extra tabs blank instead
        // of failing. Three fragments and two titles give an empty third tab.
        textView.setText(titles != null && position < titles.length ? titles[position] : "");
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments[position];
    }
}
