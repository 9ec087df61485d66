/*
 * Supplies a pager with ticket fragments and their tab titles, both handed in by the caller at
 * construction. As a FragmentStatePagerAdapter it may destroy off-screen pages while keeping their
 * saved state.
 */
package britenex.buddha.prize.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyRaffleTicketPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String>   titles    = new ArrayList<>();

    public MyRaffleTicketPagerAdapter(FragmentManager fm,List<Fragment> fragments,List<String> titles) {
        super(fm);

        // Keeps the caller's lists themselves, so the empty defaults above are replaced.
        this.fragments = fragments;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles while pages come from fragments, so both lists must match in
        // length and order.
        return titles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int positon, Object object) {
        super.destroyItem(container, positon, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
