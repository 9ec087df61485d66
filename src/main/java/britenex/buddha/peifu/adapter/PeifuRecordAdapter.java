/*
 * Lists peifu log records in a RecyclerView, one row per record with its time and growth stage.
 * setItems replaces the held list with a copy of the given one and redraws the list.
 * RecyclerView's create and bind calls delegate to inflateHolder and bindHolder, which fill each
 * row from the record at that position.
 */
package britenex.buddha.peifu.adapter;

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

public class PeifuRecordAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<DtoPeifuLogBean> items = new ArrayList<>();

    public PeifuRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * PeifuRecordActivity passes its whole accumulated list each time. Clearing first keeps rows
     * that are already shown from being added twice.
     */
    public void setItems(List<DtoPeifuLogBean> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyViewHolder) holder, position);
    }

    /**
     * 加载item布局文件
     */
    public MyViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_peifu_record, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * 绑定数据
     */
    public void bindHolder(MyViewHolder holder, int position) {
        DtoPeifuLogBean dto = items.get(position);
        // createTime is formatted for display by TimeUtil.toMonthDayTime.
        holder.timeView.setText(TimeUtil.toMonthDayTime(dto.getCreateTime()));
        // Stage ids 1 to 7 each map to a tree growth stage label, from seeds up to result tree.
        switch (dto.getStageId()) {
            case 1:
                holder.stageView.setText(context.getString(R.string.seeds));
                break;
            case 2:
                holder.stageView.setText(context.getString(R.string.sprout));
                break;
            case 3:
                holder.stageView.setText(context.getString(R.string.small_tree));
                break;
            case 4:
                holder.stageView.setText(context.getString(R.string.middle_tree));
                break;
            case 5:
                holder.stageView.setText(context.getString(R.string.big_tree));
                break;
            case 6:
                holder.stageView.setText(context.getString(R.string.mature_tree));
                break;
            case 7:
                holder.stageView.setText(context.getString(R.string.result_tree));
                break;
                default:
                    // Any other id, such as 0 or 8, shows the seeds label, the same as stage 1.
                    holder.stageView.setText(context.getString(R.string.seeds));
                    break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holds the two text views of a record row, found once when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView stageView;
        TextView timeView;

        public MyViewHolder(View itemView) {
            super(itemView);
            stageView = itemView.findViewById(R.id.stage_id);
            timeView = itemView.findViewById(R.id.create_time);
        }
    }
}
