/*
 * Supplies a ViewPager with one page per title, taking each page's fragment from the fragments
 * list at the same index; the page count comes from titles, so fragments must hold at least that
 * many entries.
 */
package britenex.buddha.vouchers.pagerAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class VouchersPagerAdapter extends FragmentStatePagerAdapter {


    private List<String> titles ;
    private List<Fragment> fragments;

    public VouchersPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles= titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
