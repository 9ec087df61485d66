/*
 * Shows at most two recommended memorial halls. setHallBeans keeps only the first two items of the
 * given list. Each row shows the hall's name, the first person's photo or a default, the life
 * dates and years since death of the first person (or of the second if the first is absent), and
 * the worship count. A click passes the hall to the listener. Binding errors go to ExCatch.
 */
package britenex.buddha.memorial_hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendedMemorialHallAdapter extends RecyclerView.Adapter{

    private List<DtoMemorialHallBean> hallBeans = new ArrayList<>();
    ItemClickListener itemClickListener;
    private Context context;

    public RecommendedMemorialHallAdapter(Context context,ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setHallBeans(List<DtoMemorialHallBean> hallBeans){
        this.hallBeans.clear();
        // show at most the first two halls
        for(int i=0;i<2&&i<hallBeans.size();i++){
            this.hallBeans.add(hallBeans.get(i));
        }
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType){
        //这里根据自己定义的布局设置（包括MyViewHolder中的控件）
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommended_memorial_hall, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(MyViewHolder holder, int position){
        try{
            DtoMemorialHallBean hall = hallBeans.get(position);
            // The photo comes only from the first person. If the first person is absent, the
            // default image is shown even when a second person exists.
            if(hall.getDead1()!=null&&!TextUtils.isEmpty(hall.getDead1().getPhothoUrl())&&hall.getDead1().getPhothoUrl()!=null){
                ImageLoadingManage.loadWithDefaultTransform(context,
                        hall.getDead1().getPhothoUrl(), holder.bgImage, new GlideRoundTransform(context,5));
            }else{
                ImageLoadingManage.loadResourceTransformed(context,
                        R.drawable.default_image, holder.bgImage, new GlideRoundTransform(context,5));
            }
            // The title is the hall's own name, not a person's name.
            holder.hallName.setText(hall.getHallName());

            if(hall.getDead1()!=null){
                String birthTime;
                if(hall.getDead1().getBirthday().contains("-")){
                    if(hall.getDead1().getBirthday().length()>10){
                        birthTime = TimeUtil.toDotDate(hall.getDead1().getBirthday());
                    }else{
                        birthTime = hall.getDead1().getBirthday().replace("-",".");
                    }
                }else{
                    birthTime = TimeUtil.toDotDateFromChinese(hall.getDead1().getBirthday());
                }
                String deathTime;
                if(hall.getDead1().getDeadDay().contains("-")){
                    if(hall.getDead1().getDeadDay().length()>10){
                        deathTime = TimeUtil.toDotDate(hall.getDead1().getDeadDay());
                    }else{
                        deathTime = hall.getDead1().getDeadDay().replace("-",".");
                    }
                }else{
                    deathTime = TimeUtil.toDotDateFromChinese(hall.getDead1().getDeadDay());
                }
                holder.birthTime.setText(birthTime+"-"+deathTime);
                if(deathTime.contains(".")){
                    // The years since death are the current year minus the integer before the
                    // first dot, inserted into the death_time string resource through
                    // String.format. For example, 2020 minus 1990 fills in 30.
                    holder.deathTime.setText(String.format(context.getString(R.string.death_time),(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime.split("\\.")[0]))));
                }else{
                    holder.deathTime.setText("");
                }

            }else if(hall.getDead2()!=null){
                // Used only when the first person is absent. The second person's dates go through
                // the same conversion and year arithmetic as above.
                String birthTime2;
                if(hall.getDead2().getBirthday().contains("-")){
                    if(hall.getDead2().getBirthday().length()>10){
                        birthTime2 = TimeUtil.toDotDate(hall.getDead2().getBirthday());
                    }else{
                        birthTime2 = hall.getDead2().getBirthday().replace("-",".");
                    }
                }else{
                    birthTime2 = TimeUtil.toDotDateFromChinese(hall.getDead2().getBirthday());
                }
                String deathTime2;
                if(hall.getDead2().getDeadDay().contains("-")){
                    if(hall.getDead2().getDeadDay().length()>10){
                        deathTime2 = TimeUtil.toDotDate(hall.getDead2().getDeadDay());
                    }else{
                        deathTime2 = hall.getDead2().getDeadDay().replace("-",".");
                    }
                }else{
                    deathTime2 = TimeUtil.toDotDateFromChinese(hall.getDead2().getDeadDay());
                }
                holder.birthTime.setText(birthTime2+"-"+deathTime2);
                if(deathTime2.contains(".")){
                    holder.deathTime.setText(String.format(context.getString(R.string.death_time),(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime2.split("\\.")[0]))));
                }else{
                    holder.deathTime.setText("");
                }

            }
            // The worship count is the hall-level value, set whichever person supplied the dates.
            holder.worshipNum.setText(hall.getWorshipNums()+"");
            // A click reports this row's position and hall. The listener is attached again on
            // every bind, so a reused holder reports its current item.
            holder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position,hall);
                }
            });
        }catch (Exception e){
            // A failure goes to ExCatch. Views set before the exception keep their values, and no
            // click handler is attached in this case.
            ExCatch.handle(e);
        }
    }

    @Override
    public int getItemCount() {
        return hallBeans.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent,viewType);
    }

    /**
     * Caches the row's views once per inflated layout. clickLayout is the view that receives the
     * click handler.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView bgImage;
        TextView hallName;
        TextView birthTime;
        TextView deathTime;
        TextView worshipNum;
        LinearLayout clickLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_img);
            hallName = itemView.findViewById(R.id.hall_name);
            birthTime = itemView.findViewById(R.id.birth_time);
            deathTime = itemView.findViewById(R.id.death_time);
            worshipNum = itemView.findViewById(R.id.worship_num);
            clickLayout = itemView.findViewById(R.id.linear_layout);
        }
    }
}
