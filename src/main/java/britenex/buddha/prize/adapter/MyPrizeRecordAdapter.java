/*
 * Shows prize records in a RecyclerView, one item_my_prize_record row per record, with its date
 * and prize text. setRecords replaces the adapter's list and triggers a full redraw. RecyclerView
 * then inflates rows in onCreateViewHolder and fills them by position in onBindViewHolder. The
 * constructor stores a click listener alongside the context.
 */
package britenex.buddha.prize.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ListMyPrizeLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖品记录适配器类
 */
public class MyPrizeRecordAdapter extends RecyclerView.Adapter<MyPrizeRecordAdapter.MyViewHolder> {

    private Context                   context;
    private ItemClickListener         itemClickListener;
    /**
     * Adapter-owned copy filled by setRecords. It stays empty until then, so no rows are shown.
     */
    private List<ListMyPrizeLogBean> records = new ArrayList<>();

    public MyPrizeRecordAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setRecords(List<ListMyPrizeLogBean> records) {
        this.records.clear();
        // The earlier clear makes each call replace the records instead of adding to them.
        this.records.addAll(records);

        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_prize_record, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Keeps the first ten characters of the creation time as the shown date. Each record's
        // createTime must therefore be non-null and at least ten characters long, or substring
        // throws.
        holder.prizeTimeView.setText(records.get(position).getCreateTime().substring(0, 10));
        holder.goodView.setText(records.get(position).getGood());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView prizeTimeView;
        TextView goodView;

        public MyViewHolder(View itemView) {
            super(itemView);

            prizeTimeView = itemView.findViewById(R.id.prize_time);
            goodView = itemView.findViewById(R.id.good);
        }
    }
}
