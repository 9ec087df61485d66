/*
 * Binds each wallet record into the shared simple list row: the type name and amount as the title,
 * the creation time below it, and the row image hidden.
 */
package britenex.buddha.center.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.CapitalRecordBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The wallet's records: what was paid for, the amount (fen shown as yuan) and when.
 */
public class CapitalRecordAdapter extends SuperBaseAdapter<CapitalRecordBean> {

    public CapitalRecordAdapter(Context context, List<CapitalRecordBean> records) {
        super(context, records);
    }

    @Override
    protected int getItemViewLayoutId(int position, CapitalRecordBean item) {
        return R.layout.item_simple_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, CapitalRecordBean record, int position) {
        // The amount is divided by 100 before display and joined to the type name with two spaces.
        holder.setText(R.id.simple_item_title, record.getConsumeTypeName() + "  " + record.getConsumeMoney() / 100);
        holder.setText(R.id.simple_item_subtitle, record.getCreateTime());
        // Hidden on every bind because item_simple_list has an image slot that this list does not
        // use.
        holder.setVisible(R.id.simple_item_image, false);
    }
}
