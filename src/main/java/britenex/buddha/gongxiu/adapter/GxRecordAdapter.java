/*
 * Renders a user's meditation records. Each row shows a cover image, title, a relative start time,
 * a status label, and a city name looked up by id. A tap on the row is forwarded to a listener,
 * which is optional and set after construction; taps are ignored while it is unset. Any binding
 * error goes to the shared exception handler.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.utils.RelativeDateFormat;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * 功修记录
 *
 */
public class GxRecordAdapter extends SuperBaseAdapter<DtoMeditation> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, DtoMeditation item, int position) {
        bindItem(holder, item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, DtoMeditation item) {
        return getLayoutId(position, item);
    }

    public GxRecordAdapter(Context context, List<DtoMeditation> data) {
        super(context, data);
        this.context = context;
    }

    protected void bindItem(final BaseViewHolder holder, final DtoMeditation item, int position) {
        try {

            ImageLoadingManage.loadUrlImage(item.getBgUrl(), (ImageView) holder.getView(R.id.gx_jiluicon));
            holder.setText(R.id.gx_eventname, item.getTitle());
            // The relative formatter may already include the gx_before suffix. It is appended only
            // when missing, so it appears exactly once, as in "3 days" becoming "3 days" plus the
            // suffix.
            String time = RelativeDateFormat.format(context, item.getStartTime());
            if (!time.contains(context.getString(R.string.gx_before))) {
                time += context.getString(R.string.gx_before);
            }
            holder.setText(R.id.gx_event_starttime, time);

            // Only statuses 0, 1, 2, 3 and 9 set the label. Any other value leaves the text from
            // an earlier bind.
            switch (item.getStatus()) {
                case 0://待审核
                    holder.setText(R.id.gx_event_type, context.getString(R.string.wait_reviewed));
                    break;
                case 1://已通过
                    holder.setText(R.id.gx_event_type, context.getString(R.string.pass));
                    break;
                case 2://进行中
                    holder.setText(R.id.gx_event_type, context.getString(R.string.gx_runing));
                    break;
                case 3://结束
                    holder.setText(R.id.gx_event_type, context.getString(R.string.end_already));
                    break;
                case 9://发布中
                    holder.setText(R.id.gx_event_type, context.getString(R.string.gx_publishing));
                    break;
            }
            Log.d("GxRecordAdapter", "城市id "+item.getCityId()+"");
            if (item.getCityId() == 0) {
                //没选择城市的情况下显示
                holder.setText(R.id.gx_site, context.getString(R.string.address_no));
            } else {
                // Each bind creates a new CityDao and reads the name for the record's city id.
                holder.setText(R.id.gx_site, new CityDao().getCityName(item.getCityId()));
            }

            holder.setOnClickListener(R.id.gx_jilu_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is handed over as is, so the listener decides what a tap on it
                    // does.
                    if (endListener != null) {
                        endListener.onEnd(item);
                    }
                }
            });

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    protected int getLayoutId(int position, DtoMeditation item) {
        return R.layout.item_gx_record;
    }

    /**
     * A single listener is shared by every row and read at click time, so setting it later still
     * affects rows already bound.
     */
    EndListener endListener;

    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public interface EndListener {
        void onEnd(DtoMeditation meditation);
    }
}
