/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry.
 */
package britenex.buddha.talk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed fragment pages, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<Fragment> fragments;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions 0 to getCount() - 1.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
