/*
 * Pages a fixed list of fragments in a ViewPager, returning the list's own instances by position
 * and taking the page count from the list size.
 */
package britenex.buddha.activity.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class WelcomeNavigationPageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public WelcomeNavigationPageAdapter(FragmentManager fm, List<Fragment> fragments) {

        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;

    }

    @Override

    public Fragment getItem(int position) {
        // Hands back the stored fragment itself, so the list needs an entry at every position the
        // pager asks for.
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

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes the pager recreate every page whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
