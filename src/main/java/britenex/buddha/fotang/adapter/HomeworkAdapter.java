/*
 * Lists DtoCbLessionBean lessons with a title, today's count, the total count and a rank badge
 * starting at 1, and forwards two kinds of taps to the OnItemClickListen given at construction.
 * setItems copies new data into the adapter's own list and setSelectedPosition marks one badge;
 * both redraw every row. The selected position counts from 1, so it matches the row whose index is
 * one less.
 */
package britenex.buddha.fotang.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends RecyclerView.Adapter {

    /**
     * Called without a null check in both click handlers, so it must be non-null before any row is
     * tapped.
     */
    OnItemClickListen itemClickListener;
    private Context context;
    /**
     * The adapter's own list; setItems clears and refills it, so later changes to the caller's
     * list do not affect what is shown.
     */
    private List<DtoCbLessionBean> items = new ArrayList<>();
    /**
     * Counts from 1; the default of 0 matches no row, so no badge is highlighted until it is set.
     */
    private int selectedPosition;

    public HomeworkAdapter(Context context, OnItemClickListen itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<DtoCbLessionBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Pass the rank, not the index: 1 highlights the first row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homework, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final DtoCbLessionBean bean = items.get(position);
        viewHolder.bookName.setText(bean.getTitle());
        viewHolder.todayTimes.setText("今日" + bean.getTodayTimes());
        viewHolder.totalTimes.setText("所有" + bean.getTotalTimes());
        // The rank is the index plus one, so row 0 shows 1.
        viewHolder.rankView.setText("" + (position + 1));
        // With selectedPosition 3, the row at index 2, whose badge reads 3, gets the selected
        // background and white text.
        if (selectedPosition - 1 == position) {
            viewHolder.rankView.setBackgroundResource(R.drawable.shape_homework_selete);
            viewHolder.rankView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.rankView.setBackgroundResource(R.drawable.shape_homework_rank);
            viewHolder.rankView.setTextColor(Color.parseColor("#F4DB91"));
        }

        // Tapping the whole row calls onItemClick and tapping the detail area calls
        // onItemOtherClick, each with the index and bean captured at bind time.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position, bean);
            }
        });
        viewHolder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemOtherClick(position, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bookName, todayTimes, totalTimes, rankView;
        RelativeLayout layout;
        LinearLayout detailLayout;

        public MyViewHolder(View view) {
            super(view);
            bookName = (TextView) view.findViewById(R.id.book_name);
            todayTimes = (TextView) view.findViewById(R.id.today_times);
            totalTimes = (TextView) view.findViewById(R.id.all_times);
            rankView = (TextView) view.findViewById(R.id.rank);
            layout = (RelativeLayout) view.findViewById(R.id.layout);
            detailLayout = (LinearLayout) view.findViewById(R.id.detail_layout);
        }
    }
}
