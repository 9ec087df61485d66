/*
 * Pages a list of fragments through a FragmentStatePagerAdapter and records in currentFragment the
 * fragment the pager last made primary.
 */
package britenex.buddha.fotang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ChaoDuPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    public Fragment currentFragment;
    public ChaoDuPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int i) {

        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        super.destroyItem(container, position, object);
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time the pager picks a primary page; the field is public so outside code
        // can reach the visible fragment.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so edits to
        // the fragments list show up, at the cost of rebuilding unchanged pages too.
        return POSITION_NONE;
    }
}
