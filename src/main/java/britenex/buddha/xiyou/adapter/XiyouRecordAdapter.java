/*
 * RecyclerView adapter for DtoPeifuLogBean rows, each showing a formatted creation time, the area
 * name and a step count. setItems replaces the adapter's copy of the data with the given list and
 * redraws everything. Rows are inflated from item_peifu_record and filled by bindItem.
 */
package britenex.buddha.xiyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoPeifuLogBean;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class XiyouRecordAdapter extends RecyclerView.Adapter<XiyouRecordAdapter.MyViewHolder> {
    private Context context;
    private List<DtoPeifuLogBean> items = new ArrayList<>();

    public XiyouRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears and refills the internal list, so passing the caller's full accumulated list on every
     * page shows each record once and not twice.
     */
    public void setItems(List<DtoPeifuLogBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_peifu_record, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindItem(MyViewHolder holder, int position) {
        DtoPeifuLogBean bean = items.get(position);
        holder.createTime.setText(TimeUtil.toMonthDayTime(bean.getCreateTime()));
        holder.stageId.setText(bean.getAreaName());
        // Appends the unit character after the count, so 1200 is shown as "1200步".
        holder.steps.setText(bean.getSteps() + "步");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView createTime;
        /**
         * Shows the area name, as set in bindItem.
         */
        TextView stageId;
        TextView steps;

        public MyViewHolder(View itemView) {
            super(itemView);
            stageId = (TextView) itemView.findViewById(R.id.stage_id);
            createTime = (TextView) itemView.findViewById(R.id.create_time);
            steps = (TextView) itemView.findViewById(R.id.steps);
        }
    }
}
