/*
 * Lists devices found by a Bluetooth search in a RecyclerView, one row per BluetoothDeviceBean,
 * each showing its device number inside the device_name string format. setDevices replaces the
 * adapter's copy of the list and redraws. Tapping anywhere on a row's layout sends the row
 * position and bean to the ItemClickListener given to the constructor.
 */
package britenex.buddha.blue_tooth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BluetoothDeviceBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchBlueToothAdapter extends RecyclerView.Adapter<SearchBlueToothAdapter.MyViewHolder>{
    private Context context;
    private List<BluetoothDeviceBean> devices = new ArrayList<>();
    ItemClickListener listener;

    public SearchBlueToothAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clears and then adds, so each call replaces the rows; passing an empty list empties the
     * view.
     */
    public void setDevices(List<BluetoothDeviceBean> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        this.notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_blue_tooth,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final BluetoothDeviceBean bean = devices.get(position);
        // The device number is inserted into the format string from resources, so the surrounding
        // wording comes from the string resource.
        holder.deviceMacView.setText(String.format(context.getString(R.string.device_name),bean.getDeviceNo()));
        // The whole row layout is the click target; the listener is replaced on each bind, so a
        // recycled row reports its current item.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView deviceMacView;
        LinearLayout layout;
        public MyViewHolder(View itemView) {
            super(itemView);
            deviceMacView = (TextView) itemView.findViewById(R.id.device_mac_id);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
