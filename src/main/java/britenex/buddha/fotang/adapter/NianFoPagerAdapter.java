/*
 * Pages through a caller-supplied list of NianFoFoXiangFragment instances, returning each one by
 * position.
 */
package britenex.buddha.fotang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import britenex.buddha.fotang.fragment.NianFoFoXiangFragment;

import java.util.List;

public class NianFoPagerAdapter extends FragmentStatePagerAdapter {

    private List<NianFoFoXiangFragment> fragments;
    private FragmentManager fragmentManager;

    public NianFoPagerAdapter(FragmentManager fm, List<NianFoFoXiangFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    /**
     * Returns the instance already in the list rather than creating one, so each position always
     * gets back the same fragment object.
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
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
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so pages are
        // recreated from the current list.
        return POSITION_NONE;
    }
}
