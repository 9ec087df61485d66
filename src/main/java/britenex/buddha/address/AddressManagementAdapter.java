/*
 * Turns a list of address beans into RecyclerView rows showing name, mobile, combined address and
 * a default badge. Taps and long presses are forwarded, with the row's position and bean, to the
 * OnItemClickListen given at construction. The typed inflateViewHolder and bindViewHolder do the
 * work, while the RecyclerView overrides only cast and delegate to them.
 */
package britenex.buddha.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class AddressManagementAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Owned by the adapter and starts empty, so getItemCount returns zero until setAddresses runs.
     */
    private List<DtoUserAddressApiBean> beans = new ArrayList<>();
    OnItemClickListen listener;

    public AddressManagementAdapter(Context context, OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not reach the rows, then asks RecyclerView to redraw every row.
     */
    public  void setAddresses(List<DtoUserAddressApiBean> beans) {
        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_management, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindViewHolder(MyViewHolder holder, final int position) {
        final DtoUserAddressApiBean bean = beans.get(position);
        // Only an isDefault of exactly 1 shows the badge. Any other value hides it, which also
        // clears a badge left on a recycled row.
        if (bean.getIsDefault() == 1)
            holder.defaultText.setVisibility(View.VISIBLE);
        else
            holder.defaultText.setVisibility(View.GONE);
        holder.nameText.setText(bean.getUserName());
        // Joins the three parts with no separator: province A, city B and address C display as
        // ABC.
        holder.addressText.setText(bean.getProvince() + bean.getCity() + bean.getAddress());
        holder.mobileText.setText(bean.getMobile());

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound, so the listener receives the index
                // the row had at that bind.
                listener.onItemClick(position, bean);
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                listener.onItemLongClick(position, bean);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder iholder, int position) {
        // Every holder comes from onCreateViewHolder, so the cast to MyViewHolder holds.
        bindViewHolder((MyViewHolder) iholder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateViewHolder(parent, type);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText,addressText,mobileText,defaultText;
        FrameLayout frameLayout;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.user_name);
            mobileText = (TextView) itemView.findViewById(R.id.mobile);
            defaultText = (TextView) itemView.findViewById(R.id.default_address);
            addressText = (TextView) itemView.findViewById(R.id.address);
            frameLayout = (FrameLayout) itemView.findViewById(R.id.frame_layout);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);

        }


    }
}
