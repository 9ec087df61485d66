/*
 * Shows a row of amount choices and highlights at most one of them. selectedIndex is the single
 * shared state: setSelectedIndex or a tap changes it and redraws every row. bindItem compares each
 * position against it to pick the selected or plain drawable and text colours. A tap also reports
 * the position and its MoneyBean to the OnItemClickListen.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MoneyBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class RejoiceAdapter extends RecyclerView.Adapter<RejoiceAdapter.MyViewHolder> {
    private List<MoneyBean> items = new ArrayList<>();
    /**
     * Starts at 1, so the second amount is highlighted before any tap or call to setSelectedIndex;
     * an index outside the list highlights nothing.
     */
    int selectedIndex = 1;
    private Context context;
    OnItemClickListen listener;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public RejoiceAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;

    }

    public void setData(List<MoneyBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rejoice, parent, false);
        return new MyViewHolder(view);
    }


    public void bindItem(MyViewHolder holder, final int position) {
        final MoneyBean bean = items.get(position);
        // Both branches set the background and both text colours, because recycled holders keep
        // whatever their last binding gave them.
        if (selectedIndex == position) {
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_rejoice);
            holder.numberText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.quanText.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.moneyLayout.setBackgroundResource(R.drawable.shape_rejoice_no_select);
            holder.numberText.setTextColor(Color.parseColor("#333333"));
            holder.quanText.setTextColor(Color.parseColor("#333333"));
        }
        holder.moneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new selectedIndex is stored and a full redraw requested before the listener
                // is called.
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onItemClick(position, bean);
            }
        });
        // Concatenating with "" makes a String, so setText never takes the int resource-id
        // overload.
        holder.numberText.setText("" + bean.getMoney());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout moneyLayout;
        TextView numberText;
        TextView quanText;

        public MyViewHolder(View itemView) {
            super(itemView);
            moneyLayout = itemView.findViewById(R.id.money_tv);
            numberText = itemView.findViewById(R.id.number_tv);
            quanText = itemView.findViewById(R.id.quan_tv);
        }
    }
}
