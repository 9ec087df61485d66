/*
 * Lists the user's activity sign-up records, each with an image, a title and the order time.
 * setRecords replaces the contents and rebinds every row. Tapping a row passes its position and
 * record to the ItemClickListener.
 */
package britenex.buddha.lifo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.ArrayList;
import java.util.List;

public class MeditationRecordAdapter extends RecyclerView.Adapter<MeditationRecordAdapter.MyViewHolder> {


    private Context context;
    /**
     * The adapter owns this list; setRecords copies the caller's items into it.
     */
    private List<DtoTempleActivetySimpleForUserBean> records = new ArrayList<>();
    ItemClickListener listener;

    public MeditationRecordAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setRecords(List<DtoTempleActivetySimpleForUserBean> records) {
        // Clearing before addAll makes each call a full replacement rather than an append.
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meditation_record, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * The suppression covers the time label, which is built by concatenating a fixed literal
     * prefix rather than using a string resource.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The captured record and position are the ones the click listener reports.
        final DtoTempleActivetySimpleForUserBean dtoTempleActivetySimpleForUserBean = records.get(position);
        ImageLoadingManage.loadWithDefaultTransform(context, dtoTempleActivetySimpleForUserBean.getPicUrl(), holder.image, new GlideRoundTransform(context, 5));
        holder.title.setText(dtoTempleActivetySimpleForUserBean.getTitle());
        holder.time.setText("报名时间：" + dtoTempleActivetySimpleForUserBean.getOrderTime());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position, dtoTempleActivetySimpleForUserBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the row's image, title, time and clickable container once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, time;
        LinearLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.meditation_img);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.meditation_time);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
