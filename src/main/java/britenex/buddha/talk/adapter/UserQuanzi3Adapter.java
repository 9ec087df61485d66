/*
 * Binds each DtoGroupSimpleInfo to item_gx_record: the group face image, the group name and a city
 * name, with the event type and start time views hidden. convert and getItemViewLayoutId cast
 * every item to DtoGroupSimpleInfo.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserQuanzi3Adapter extends SuperBaseAdapter {
    /**
     * Kept so the no-address string can be looked up while binding.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertGroupInfo(holder, (DtoGroupSimpleInfo) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (DtoGroupSimpleInfo) item);
    }

    public UserQuanzi3Adapter(Context context, List data) {
        super(context, data);
        this.context = context;

    }

    protected void convertGroupInfo(BaseViewHolder holder, DtoGroupSimpleInfo item, int position) {
        holder.setVisible(R.id.gx_event_type,
                false);
        ImageView pillarImage = (ImageView) holder.getView(R.id.gx_jiluicon);
        ImageLoadingManage.loadUrlImage(item.getFaceImageCode(),
                pillarImage);
        holder.setText(R.id.gx_eventname,
                item.getGroupName());
        // A city id of 0 means no city and shows the address_no string. Any other id is looked up
        // through a new CityDao on every bind, so the shown name is whatever that lookup returns
        // for the id.
        if (item.getCityId() == 0) {
            holder.setText(R.id.gx_site, context.getString(R.string.address_no));
        } else {
            String address = new CityDao().getCityName(item.getCityId());
            holder.setText(R.id.gx_site, address);
        }
        holder.setVisible(R.id.gx_event_starttime,
                false);

    }

    protected int layoutFor(int position, DtoGroupSimpleInfo item) {
        return R.layout.item_gx_record;
    }
}
