/*
 * Fills the post editor's picture grid with one plain ImageView per NineImageBean. Each cell is
 * 100dp tall and crops its image to fill. A positive resource id is drawn directly; any other bean
 * has its url loaded through ImageLoadingManage's Glide helper. The list is used by reference, so
 * the caller changes it and then refreshes the grid.
 */
package britenex.buddha.dynamics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.view.ninelayout.NineImageBean;

import java.util.List;

/**
 * The picture grid of the post editor: each cell shows its drawable (the add button) or the
 * thumbnail file of a picked picture or video.
 */
public class PhotoAdapter extends BaseAdapter {
    private final Context context;
    private final List<NineImageBean> images;

    public PhotoAdapter(Context context, List<NineImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly, so they are
        // only reached when the count is above zero.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view is reused only if it is an ImageView; otherwise a new one is built and
        // sized.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            float density = context.getResources().getDisplayMetrics().density;
            // 100dp is converted to pixels with the screen density; density 2.0 gives a 200 px
            // tall cell.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (100 * density)));
        }
        NineImageBean bean = images.get(position);
        // A resId above 0 marks a drawable cell such as the add button; 0 or less falls through to
        // the url.
        if (bean.getResId() > 0) {
            imageView.setImageResource(bean.getResId());
        } else {
            ImageLoadingManage.loadWithGlide(context, bean.getUrl(), imageView);
        }
        return imageView;
    }
}
