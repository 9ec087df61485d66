/*
 * Shows a list of temple activities as cards with title, date range, address, sign-up count and a
 * rounded image. setActives replaces the whole list and rebinds every row. Each bound row sends
 * two kinds of tap to the OnItemClickListen, both with the row position and its item: the
 * highlight label goes to onItemOtherClick and the card goes to onItemClick. A row whose end time
 * has passed shows a finished image in place of the apply button.
 */
package britenex.buddha.lifo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MeditationApplyAdapter extends RecyclerView.Adapter<MeditationApplyAdapter.MyViewHolder> {


    private Context context;
    OnItemClickListen onItemClickListener;
    /**
     * The adapter owns this list, so later changes to the caller's list do not reach the rows
     * until setActives is called again.
     */
    private List<TempleActive> templeActives = new ArrayList<>();

    public MeditationApplyAdapter(Context context, OnItemClickListen onItemClickListener) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public void setActives(List<TempleActive> templeActives) {
        // Clearing first makes the call replace the contents rather than append to them. A null
        // argument throws at addAll after the list has already been emptied, and no notify
        // follows.
        this.templeActives.clear();
        this.templeActives.addAll(templeActives);
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_apply, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TempleActive active = templeActives.get(position);
        holder.title.setText(active.getTitle());
        holder.applyTime.setText(String.format(context.getString(R.string.apply_time), TimeUtil.toDotDate(active.getBeginTime())
                + "-" + TimeUtil.toDotDate(active.getEndTime())));
        holder.address.setText(String.format(context.getString(R.string.meditation_address), active.getAddress()));
        holder.applyCount.setText(String.format(context.getString(R.string.apply_count), active.getSignUpNums()));
        // Both listeners capture the position and item as they were at bind time.
        holder.highLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemOtherClick(position, active);
            }
        });

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position, active);
            }
        });

        ImageLoadingManage.loadWithDefaultTransform(context, active.getPicUrl(), holder.image, new GlideRoundTransform(context, 5));
        // The highlight is shown only when the feedback list is non-null and has at least one
        // entry. Every branch sets the visibility explicitly because recycled holders would
        // otherwise keep the previous row's state.
        if (active.getListFeedback() != null){
            if (active.getListFeedback().size()>0){
                holder.highLight.setVisibility(View.VISIBLE);
            }else {
                holder.highLight.setVisibility(View.GONE);
            }
        }else {
            holder.highLight.setVisibility(View.GONE);
        }
        // An activity counts as finished only when the current time is strictly past its parsed
        // end time. At exactly the end time the apply button still shows.
        if (TimeUtil.currentTimeMillis() > TimeUtil.parseTimeMillis(active.getEndTime())) {
            holder.applyButton.setVisibility(View.GONE);
            holder.finishMeditation.setVisibility(View.VISIBLE);
        } else {
            holder.finishMeditation.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.VISIBLE);
            holder.applyButton.setText(context.getString(R.string.apply));
            holder.applyButton.setBackgroundResource(R.drawable.shape_apply);
        }
    }

    @Override
    public int getItemCount() {
        return templeActives.size();
    }


    /**
     * Looks up the row's views once per inflated row. linearLayout is the card's clickable
     * RelativeLayout container.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, applyTime, address, applyCount, applyButton, highLight;
        RelativeLayout linearLayout;
        ImageView image, finishMeditation;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image_view);
            applyTime = itemView.findViewById(R.id.apply_time);
            address = itemView.findViewById(R.id.meditation_address);
            applyCount = itemView.findViewById(R.id.apply_count);
            applyButton = itemView.findViewById(R.id.apply);
            highLight = itemView.findViewById(R.id.high_light);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            finishMeditation = itemView.findViewById(R.id.finish_meditation);
        }
    }
}
