/*
 * Feeds a RecyclerView with the user's Bluetooth device rows. setDevices copies a list into the
 * adapter's own list and redraws. onCreateViewHolder inflates a row and caches its views in
 * MyViewHolder, and onBindViewHolder fills those views from one BluetoothDeviceBean. Each row has
 * two buttons whose clicks go to the single OnItemClickListen passed in: the connect button calls
 * onItemClick and the unbind button calls onItemOtherClick, both with the row position and bean.
 */
package britenex.buddha.blue_tooth.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.interf.OnItemClickListen;

import java.util.ArrayList;
import java.util.List;

public class BlueToothAdapter extends RecyclerView.Adapter<BlueToothAdapter.MyViewHolder>{
    private Context context;
    /**
     * The adapter owns this list, and setDevices copies into it, so later changes to the caller's
     * list don't show until setDevices is called again.
     */
    private List<BluetoothDeviceBean> devices = new ArrayList<>();
    OnItemClickListen listener;

    public BlueToothAdapter(Context context,OnItemClickListen listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending; an empty list
     * leaves no rows, and notifyDataSetChanged rebinds every visible row.
     */
    public void setDevices(List<BluetoothDeviceBean> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blue_tooth,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BluetoothDeviceBean bean = devices.get(position);
        holder.deviceNameView.setText(bean.getDeviceName());
        // The battery level is shown as the value plus a percent sign, e.g. 80 becomes "80%".
        holder.batteryView.setText(bean.getEquantity()+"%");
        // The version line is hidden only when the version equals the empty string; any other
        // value is shown.
        if(!"".equals(bean.getVersion())){
            holder.versionView.setVisibility(View.VISIBLE);
            holder.versionView.setText(""+bean.getVersion());
        }else{
            holder.versionView.setVisibility(View.GONE);
        }

        // An isConnect of 0 draws the connect style, label and white text; any other value draws
        // the connected style with the stop label.
        if (bean.getIsConnect() == 0) {
            holder.connectView.setBackgroundResource(R.drawable.shape_connect_device);
            holder.connectView.setText(context.getString(R.string.connect_device));
            holder.connectView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.connectView.setBackgroundResource(R.drawable.shape_connect_device_success);
            holder.connectView.setText(context.getString(R.string.stop_device));
            holder.connectView.setTextColor(Color.parseColor("#CCAD51"));
        }
        // This sets the name text again: with a device number, e.g. name A and number 12, the row
        // reads "A 12", otherwise just the name.
        if(!"".equals(bean.getDeviceNo())) {
            holder.deviceNameView.setText(bean.getDeviceName() + " " + bean.getDeviceNo());
        } else {
            holder.deviceNameView.setText(bean.getDeviceName());
        }
        // Status 2 changes the second button's label to delete, and every other status shows the
        // unbind label; the click goes to onItemOtherClick either way.
        if(bean.getStatus() != 2){
            holder.unbindView.setText(context.getString(R.string.unbundling_facility));
        } else {
            holder.unbindView.setText(context.getString(R.string.delete_facility));
        }

        // Listeners are set on each bind, replacing the ones from the row's previous item, so a
        // recycled row reports its current bean.
        holder.connectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,bean);
            }
        });
        holder.unbindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemOtherClick(position,bean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding makes no
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView deviceNameView;
        TextView batteryView;
        TextView versionView;
        TextView connectView;
        LinearLayout layout;
        TextView unbindView;

        public MyViewHolder(View itemView) {
            super(itemView);
            deviceNameView = (TextView) itemView.findViewById(R.id.device_name);
            batteryView = (TextView) itemView.findViewById(R.id.battery);
            versionView = (TextView) itemView.findViewById(R.id.device_version);
            connectView = (TextView) itemView.findViewById(R.id.connect_device);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            unbindView = (TextView) itemView.findViewById(R.id.unbundling_facility);
        }
    }
}
