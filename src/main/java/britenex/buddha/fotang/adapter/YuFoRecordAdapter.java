/*
 * Shows bath-Buddha log entries in a RecyclerView, one row per entry. setLogs copies the given
 * entries into the adapter's own list and redraws. onCreateViewHolder and onBindViewHolder only
 * delegate to the public createItemHolder and bindItemHolder, which do the inflating and filling.
 * Each row takes its creation time from its own entry, but the face image and name come from
 * MainApplication.userInfo, so every row shows the same current user.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.entity.DtoBathBuddhaLog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class YuFoRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This list object is never replaced. setLogs refills it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private List<DtoBathBuddhaLog> logs = new ArrayList<>();

    public YuFoRecordAdapter(Context context) {
        this.context = context;

    }

    public void setLogs(List<DtoBathBuddhaLog> logs) {
        // clear runs before addAll. If logs is null, addAll throws after the old rows are already
        // gone.
        this.logs.clear();
        this.logs.addAll(logs);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createItemHolder(parent, viewType);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false sizes the row from the parent's layout params
        // and leaves attaching to the RecyclerView.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_yu_fo_record, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindItemHolder((MyViewHolder) holder, position);
    }

    public void bindItemHolder(MyViewHolder holder, final int position)
    {
        // Only the creation time depends on position. The two lines after it show the same user
        // data on every row.
        DtoBathBuddhaLog itemBean =logs.get(position);
        holder.createTimeView.setText(TimeUtil.toDotDate(itemBean.getCreateTime()));
        ImageLoadingManage.loadUrlImage(MainApplication.userInfo.getFaceImageCode(),holder.faceImage);
        holder.userNameView.setText(MainApplication.userInfo.getName());
    }

    @Override
    public int getItemCount()
    {
        return logs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        TextView createTimeView;

        ImageView faceImage;
        TextView userNameView;
        public MyViewHolder(View view)
        {
            super(view);
            createTimeView = view.findViewById(R.id.create_time);
            faceImage = view.findViewById(R.id.face_image);
            userNameView = view.findViewById(R.id.user_name);
        }
    }
}
