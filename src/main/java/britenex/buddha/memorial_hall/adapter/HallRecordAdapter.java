/*
 * Shows the offering record of a memorial hall, one row per DtoMemorialLogBean. Each row has a
 * round face, a month-day-time stamp and a sentence naming who offered which tribute. setItems
 * replaces the held list and refreshes the view. Binding only reads the bean and sets the views,
 * with no click handling.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialLogBean;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:献供记录
 */
public class HallRecordAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy of the rows; setItems clears and refills it before
     * notifyDataSetChanged.
     */
    private List<DtoMemorialLogBean> beans = new ArrayList<>();

    public HallRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<DtoMemorialLogBean> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_hall_record, parent, false);
        return new MyViewHolder(view);
    }


    public void bindViewHolder(final MyViewHolder holder, final int position) {
        DtoMemorialLogBean bean = beans.get(position);
        ImageLoadingManage.loadWithDefaultTransform(context,bean.getFaceImageCode(),holder.faceImage,new GlideCircleTransform(context));
        // The raw create time is reformatted by TimeUtil.toMonthDayTime, so the stored string must
        // be in a form that helper accepts.
        holder.createTime.setText(TimeUtil.toMonthDayTime(bean.getCreateTime()));
        // hall_content gets the member name first and the tribute name second, so the resource's
        // placeholders must follow that order unless they are numbered.
        String contentString =String.format(context.getString(R.string.hall_content),bean.getName(),bean.getTributeName());
        holder.content.setText(contentString);
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImage;
        TextView content,createTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            faceImage = itemView.findViewById(R.id.face_image);
            content = itemView.findViewById(R.id.content);
            createTime = itemView.findViewById(R.id.create_time);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }
}
