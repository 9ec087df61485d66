/*
 * Supplies tag views to tagcloudlib's tag cloud. The count follows the given list. Each tag view
 * is inflated and given one of three tag drawables by position modulo 3, and its popularity is the
 * position modulo 5. The WishTreeBean contents themselves are not read here.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.WishTreeBean;

import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

public class WishTagAdapter extends TagsAdapter {

    /**
     * The list is stored by reference, so getCount reports its current size each time it is
     * called.
     */
    private List<WishTreeBean> tags;
    public WishTagAdapter(List<WishTreeBean> tags) {
        this.tags = tags;
    }
    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        // The parent is passed so its layout params apply, but attachToRoot is false, so the
        // returned view is left for the cloud to add itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_wish_tree_tags,parent,false);
        ImageView imageView = (ImageView)view.findViewById(R.id.wish_tree_tag);
        // Cycles blue, yellow and red. Example: position 4 gives 4 % 3 = 1, which is yellow.
        if(position%3 == 0){
            imageView.setImageResource(R.drawable.wish_tag_blue);
        }else if(position%3 == 1){
            imageView.setImageResource(R.drawable.wish_tag_yellow);
        }else {
            imageView.setImageResource(R.drawable.wish_tag_red);
        }

        return view;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getPopularity(int position) {
        // Popularity runs 0 to 4 and repeats. Example: position 7 gives 2 and position 10 gives 0.
        return position % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
        ImageView imageView = (ImageView)view.findViewById(R.id.wish_tree_tag);
    }
}
