/*
 * Pages a list of DayToSignFragment instances in a ViewPager, handing out the list's own fragments
 * by position. replaceFragments swaps in a new list after removing the old fragments from the
 * FragmentManager. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager
 * drop and rebuild every page.
 */
package britenex.buddha.activity.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import britenex.buddha.fragment.DayToSignFragment;

import java.util.List;

/**
 * 日期签到页面Adapter
 */
public class DayToSignPageAdapter extends FragmentStatePagerAdapter {

    private List<DayToSignFragment> fragments;

    private FragmentManager fragmentManager;

    public DayToSignPageAdapter(FragmentManager fm, List<DayToSignFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one, so the list must hold a fragment
        // at every index below getCount().
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    public void replaceFragments(List<DayToSignFragment> fragments) {
        if (this.fragments != null) {
            // Old fragments are removed in one transaction, and executePendingTransactions runs it
            // at once, so they are gone before the pager rebuilds from the new list; a null
            // current list skips this step.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE for every item tells the pager no page keeps its place, so all pages are
        // recreated after notifyDataSetChanged.
        return POSITION_NONE;
    }
}
