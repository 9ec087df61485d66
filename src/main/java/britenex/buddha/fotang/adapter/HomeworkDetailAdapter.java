/*
 * Shows daily lesson log rows, each with a date, a count and a collapsible nested list of per-day
 * entries parsed from the row's JSON data string. The expanded state is kept on the bean in
 * isSelect, so it survives view recycling. Tapping a row's pull area notifies the
 * ItemClickListener, flips isSelect and redraws all rows. Each bind creates a fresh
 * HomeworkDetailDailyAdapter and fills it from the parsed JSON, so the nested list is rebuilt
 * every time a row is drawn.
 */
package britenex.buddha.fotang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionLogBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkDetailAdapter extends RecyclerView.Adapter {
    public Context context;
    private List<DtoCbLessionLogBean> logs = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Each row's RecyclerView keeps the adapter it was given, so this field only holds the one
     * made by the most recent bind.
     */
    private HomeworkDetailDailyAdapter dailyAdapter;
    /**
     * Entries parsed for the most recently bound row, replaced by a new list on each bind whose
     * bean has data.
     */
    private List<DtoCbLessionLogBean> expandedLogs;

    public HomeworkDetailAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setLogs(List<DtoCbLessionLogBean> data) {
        logs.clear();
        logs.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework_detail, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final DtoCbLessionLogBean bean = logs.get(position);
            viewHolder.countDate.setText(bean.getCountDate());
            viewHolder.times.setText("" + bean.getTimes());
            dailyAdapter = new HomeworkDetailDailyAdapter(context);
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.recyclerView.setAdapter(dailyAdapter);
            // Hidden first, then set from isSelect: 0 means collapsed with the down arrow, and any
            // other value means expanded with the up arrow.
            viewHolder.recyclerView.setVisibility(View.GONE);
            if (bean.getIsSelect() == 0) {
                viewHolder.pullIcon.setImageResource(R.drawable.pull_down);
                viewHolder.recyclerView.setVisibility(View.GONE);
            } else {
                viewHolder.pullIcon.setImageResource(R.drawable.pull_up);
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
            }
            viewHolder.pullLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called before the flag flips, so it sees the bean's old
                    // isSelect value; it must be non-null.
                    itemClickListener.onItemClick(position, bean);
                    if (bean.getIsSelect() == 0) {
                        bean.setIsSelect(1);
                    } else {
                        bean.setIsSelect(0);
                    }
                    // Redraws every row, which runs this bind again and applies the new expanded
                    // state.
                    notifyDataSetChanged();
                }
            });
            // Rows whose data is null or empty get an empty nested list.
            if (bean.getData() != null && !"".equals(bean.getData())) {
                expandedLogs = new ArrayList<>();
                // The data must be a JSON array of objects, each with a string CountDate and an
                // int Times; an array holding one object with Times 3 gives one nested row showing
                // 3.
                JSONArray jsonArray = new JSONArray(bean.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    DtoCbLessionLogBean tmpBean = new DtoCbLessionLogBean();
                    JSONObject temp = jsonArray.getJSONObject(i);
                    tmpBean.setCountDate(temp.getString("CountDate"));
                    tmpBean.setTimes(temp.getInt("Times"));
                    expandedLogs.add(tmpBean);
                }
                dailyAdapter.setLogs(expandedLogs);
            }

        } catch (JSONException e) {
            // A malformed string or a missing key throws before setLogs, so the nested list stays
            // empty while the date, count and click handler set earlier remain. Only JSONException
            // is caught here.
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView countDate, times;
        ImageView pullIcon;
        FrameLayout pullLayout;
        RecyclerView recyclerView;

        public MyViewHolder(View view) {
            super(view);
            countDate = (TextView) view.findViewById(R.id.count_date);
            times = (TextView) view.findViewById(R.id.times);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            pullIcon = (ImageView) view.findViewById(R.id.pull);
            pullLayout = (FrameLayout) view.findViewById(R.id.pull_layout);
        }
    }
}
