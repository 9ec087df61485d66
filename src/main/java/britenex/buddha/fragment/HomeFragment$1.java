/*
 * Opens ActiveDetail for a tapped carousel item, passing that item's id from the fragment's
 * templeActives list.
 */
package britenex.buddha.fragment;

import android.content.Intent;

import britenex.buddha.entity.TempleActive;
import britenex.buddha.temple.ActiveDetail;

import com.hacknife.carouselbanner.interfaces.OnCarouselItemClickListener;

class HomeFragment$1 implements OnCarouselItemClickListener {
    final  HomeFragment fragment;
    HomeFragment$1(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int i) {
        Intent intent=new Intent(fragment.getActivity(),ActiveDetail.class);
        // Position i indexes templeActives directly, so that list must match the carousel's items
        // in order. Each element is cast to TempleActive.
        intent.putExtra("Id",((TempleActive) fragment.templeActives.get(i)).getId());
        fragment.startActivity(intent);
    }
}
