/*
 * Lists duration labels as plain strings and highlights one of them. A tap records the position,
 * redraws all rows so the mark moves, and reports the position and the label text to the
 * ItemClickListener. setData swaps the labels but leaves the selected position alone, so the mark
 * stays on the same index after a reload.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * How long a lamp burns (the hall_light_day labels: 7, 30, 49 or 365 days). The tapped label is
 * marked and reported with its position and text. The 49-day label (position 2) starts marked.
 */
public class SelectHallLightDayAdapter extends RecyclerView.Adapter<SelectHallLightDayAdapter.MyViewHolder> {

    private final Context context;
    private final ItemClickListener itemClickListener;
    private final List<String> days = new ArrayList<>();
    /**
     * Kept across setData calls; if the list holds fewer than three labels, no row matches and
     * nothing is highlighted.
     */
    private int selectedPosition = 2;

    public SelectHallLightDayAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<String> data) {
        days.clear();
        if (data != null) {
            days.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_hall_light_day, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String day = days.get(position);
        holder.day.setText(day);
        boolean selected = position == selectedPosition;
        // Colours are set in both branches so a recycled TextView does not keep an earlier
        // selection's look.
        holder.day.setBackgroundColor(selected ? Color.parseColor("#8B5A2B") : Color.parseColor("#F2F2F2"));
        holder.day.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        // Only the label TextView takes the click, not the whole item view.
        holder.day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                // Redraws every row so the previously selected label is unmarked.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, day);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView day;

        MyViewHolder(View itemView) {
            super(itemView);
            day = (TextView) itemView.findViewById(R.id.select_light_day);
        }
    }
}
