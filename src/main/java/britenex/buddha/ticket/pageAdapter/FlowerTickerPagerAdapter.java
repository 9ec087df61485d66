/*
 * Feeds a ViewPager from two parallel lists, so index i supplies both the page fragment and its
 * tab title.
 */
package britenex.buddha.ticket.pageAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowerTickerPagerAdapter extends FragmentStatePagerAdapter {
    private List<String> titles=new ArrayList<>();
    private List<Fragment> fragments=new ArrayList<>();

    public FlowerTickerPagerAdapter(FragmentManager fm, List<String> titles,List<Fragment> fragments) {
        super(fm);
        this.titles.clear();
        this.fragments.clear();
        // The caller's lists are kept by reference, so the clear calls above only emptied the
        // initial ArrayLists.
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone.
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws for the last
        // pages.
        return titles.get(position);
    }
}
