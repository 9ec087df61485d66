/*
 * Shows each DtoCbLessionLogBean as a date and a count in item_homework_detail_daily.
 * HomeworkDetailAdapter creates one of these for each row it binds and fills it through setLogs.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionLogBean;

import java.util.ArrayList;
import java.util.List;

public class HomeworkDetailDailyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own list; setLogs clears and refills it, then redraws every row.
     */
    private List<DtoCbLessionLogBean> logs = new ArrayList<>();

    public HomeworkDetailDailyAdapter(Context context) {
        this.context = context;
    }

    public void setLogs(List<DtoCbLessionLogBean> data) {
        logs.clear();
        logs.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail_daily, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final DtoCbLessionLogBean bean = logs.get(position);
        viewHolder.countDate.setText(bean.getCountDate());
        // Concatenating with an empty string turns the count into text, so setText uses the
        // CharSequence overload and does not treat the int as a resource id.
        viewHolder.times.setText("" + bean.getTimes());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView countDate, times, facilityNumber;
        public MyViewHolder(View view) {
            super(view);
            facilityNumber = (TextView) view.findViewById(R.id.facility_number);
            countDate = (TextView) view.findViewById(R.id.count_date);
            times = (TextView) view.findViewById(R.id.times);
        }
    }
}
