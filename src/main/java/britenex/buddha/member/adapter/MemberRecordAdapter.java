/*
 * Displays a list of membership renewal records, one row per record showing its end time and its
 * begin time. Callers pass a list to setRecords, which replaces the adapter's own copy and redraws
 * everything. RecyclerView then reads the count, creates a MyViewHolder for each visible row, and
 * binds the record at that position.
 */
package britenex.buddha.member.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemberRenewLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MemberRecordAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Starts empty, so the list shows zero rows until setRecords is called. The adapter keeps its
     * own list rather than holding the caller's.
     */
    private List<DtoMemberRenewLogBean> records = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public MemberRecordAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void  setRecords( List<DtoMemberRenewLogBean> list){
        // Clearing before adding makes each call a full replacement, not an append. Passing null
        // makes addAll throw.
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder instances.
        bindHolder((MyViewHolder) holder,position);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_member_record, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    public void bindHolder(MyViewHolder holder,int position){
        DtoMemberRenewLogBean bean = records.get(position);
        // String concatenation turns a null time into the text "null".
        holder.validTimeView.setText("有效期至:  "+bean.getEndTime());
        holder.renewalTimeView.setText("续费时间:  "+bean.getBeginTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView validTimeView;
        TextView renewalTimeView;
        public MyViewHolder(View itemView) {
            super(itemView);
            validTimeView = (TextView) itemView.findViewById(R.id.valid_time);
            renewalTimeView = (TextView) itemView.findViewById(R.id.renewal_time);
        }
    }
}
