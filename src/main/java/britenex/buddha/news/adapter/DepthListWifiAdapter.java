/*
 * Binds DayPush records to item_depth_list rows with a title, click count, date and picture. The
 * base SuperBaseAdapter calls convert and getItemViewLayoutId, which cast each item to DayPush and
 * delegate to bindItem and getLayoutId.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class DepthListWifiAdapter extends SuperBaseAdapter {
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // Assumes the data list holds only DayPush items; anything else throws ClassCastException.
        bindItem(holder, (DayPush) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (DayPush) item);
    }

    public DepthListWifiAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }


    protected void bindItem(BaseViewHolder holder, final DayPush push, int position) {
        try {
            holder.setText(R.id.item_life_title, push.getTitle());
            // Appending "" turns the click total into its decimal text, e.g. 42 becomes "42".
            holder.setText(R.id.item_life_num, push.getTotalClick() + "");
            // Shows only the date part of the creation time. If any step here throws,
            // ExCatch.handle receives the exception and the remaining fields of this row keep
            // their previous content.
            holder.setText(R.id.item_life_time, DateUtil.convertDateFormat(push.getCreateTime(), DateUtil.dateTimeFormat, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            ImageView imageView = holder.getView(R.id.item_life_image);
            ImageLoadingManage.loadPlaceholder(context, "http://resources.example:9010/" + push.getPicUrls(), imageView, R.drawable.default_image);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * Every row uses this one layout, whatever the position or item.
     */
    protected int getLayoutId(int position, DayPush push) {
        return R.layout.item_depth_list;
    }

}
