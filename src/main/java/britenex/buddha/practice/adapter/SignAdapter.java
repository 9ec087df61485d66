/*
 * Shows one row per sign-in day in a RecyclerView, choosing an icon and which labels to show from
 * each bean's status and day number. setItems copies the given list into the adapter's own list
 * and redraws all rows. onCreateViewHolder and onBindViewHolder hand off to createHolder and
 * bindHolder, which inflate the row layout and fill the holder's views. The context used for
 * inflating comes from the constructor.
 */
package britenex.buddha.practice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.SignBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.MyViewHolder> {

    private List<SignBean> beans = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public SignAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<SignBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sign, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(MyViewHolder holder, final int position) {
        SignBean signBean = beans.get(position);
        // Status 1 shows sign_icon and removes signVouchers from the layout with GONE. Every other
        // status value, including 0 or a negative number, shows the other drawable and makes
        // signVouchers visible.
        if (signBean.getStatus() == 1) {
            holder.imageView.setImageResource(R.drawable.sign_icon);
            holder.signVouchers.setVisibility(View.GONE);
        } else {
            holder.imageView.setImageResource(R.drawable.merit_cneter2);
            holder.signVouchers.setVisibility(View.VISIBLE);
        }
        // The day number is joined with a fixed suffix character. The lint suppression on this
        // method covers this literal text.
        holder.day.setText(signBean.getDay() + "天");
        // Only days 7 and above show the vouchers label: day 7 shows it and day 6 does not.
        // INVISIBLE rather than GONE keeps the space the label takes in the layout.
        if (signBean.getDay() > 6) {
            holder.vouchers.setVisibility(View.VISIBLE);
        } else {
            holder.vouchers.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView vouchers, day, signVouchers;
        ImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            vouchers = (TextView) view.findViewById(R.id.vouchers);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            day = (TextView) view.findViewById(R.id.day);
            signVouchers = (TextView) view.findViewById(R.id.sign_vouchers);
        }
    }
}
