/*
 * Renders the user's memorial halls, where each hall can hold a first and a second deceased person
 * (getDead1 and getDead2). If both are present, the second block is shown and each person fills
 * their own block. Otherwise the second block is hidden, and whichever person exists fills the
 * first block. Date strings are converted to a dot-separated form, and the years since death are
 * computed from the leading year of the death date. Every text field is cleared before filling,
 * and on failure the row is still made clickable when its bean can be read.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MyMemorialHallAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list, refilled by setHallBeans and read by position in bindViewHolder and
     * the click handlers.
     */
    private List<DtoMemorialHallBean> hallBeans = new ArrayList<>();
    ItemClickListener itemClickListener;
    private Context context;

    public MyMemorialHallAdapter(Context context, ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Clearing first makes this a replace. notifyDataSetChanged rebinds all visible rows.
     */
    public void setHallBeans(List<DtoMemorialHallBean> hallBeans){
        this.hallBeans.clear();
        this.hallBeans.addAll(hallBeans);
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType){
        //这里根据自己定义的布局设置（包括MyViewHolder中的控件）
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_memorial_hall, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    public void bindViewHolder(MyViewHolder holder, int position){
        // Any exception below goes to ExCatch, and the fields not yet reached stay empty. This
        // includes a null date string or a non-numeric year.
        try{
            DtoMemorialHallBean hall = hallBeans.get(position);
            // Holders are reused, so every text field is blanked before filling. Without this
            // reset, a field skipped by a branch or left unreached by an exception would still
            // show the previous hall's value.
            holder.hallName.setText("");
            holder.birthTime.setText("");
            holder.deathTime.setText("");
            holder.worshipNum.setText("");
            holder.hallGroup.setText("");
            holder.hallCreateTime.setText("");
            holder.hallNameSecond.setText("");
            holder.birthTimeSecond.setText("");
            holder.deathTimeSecond.setText("");
            holder.worshipNumSecond.setText("");
            // The two-person case: the second block is shown, and the first block takes the first
            // person's data.
            if(hall.getDead1()!=null&&hall.getDead2()!=null){
                holder.secondLayout.setVisibility(View.VISIBLE);
                // The first person's photo is loaded through ImageLoadingManage with
                // GlideRoundTransform(context, 5). An empty URL falls back to default_image.
                if(!TextUtils.isEmpty(hall.getDead1().getPhothoUrl())&&hall.getDead1().getPhothoUrl()!=null){
                    ImageLoadingManage.loadWithDefaultTransform(context,
                            hall.getDead1().getPhothoUrl(), holder.bgImage, new GlideRoundTransform(context,5));

                }else{
                    ImageLoadingManage.loadResourceTransformed(context,
                            R.drawable.default_image, holder.bgImage, new GlideRoundTransform(context,5));
                }
                holder.hallName.setText(hall.getDead1().getUserName());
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
                // The text before the first dot is parsed as the death year and subtracted from
                // TimeUtil.getCurrentYear(). For example, a leading part of 1990 with a current
                // year of 2020 shows 离世30年. A converted date with no dot leaves the field blank.
                if(deathTime.contains(".")){
                    holder.deathTime.setText("离世"+(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime.split("\\.")[0]))+"年");
                }else{
                    holder.deathTime.setText("");
                }

                // A groupClassId of exactly 100 selects the myself_hall string. Any other value
                // selects relatives_hall.
                if(hall.getGroupClassId()==100){
                    holder.hallGroup.setText(context.getString(R.string.myself_hall));
                }else{
                    holder.hallGroup.setText(context.getString(R.string.relatives_hall));
                }
                // The creation time is formatted by TimeUtil.toDateString.
                holder.hallCreateTime.setText(TimeUtil.toDateString(hall.getCreateTime()));
                holder.worshipNum.setText(hall.getWorshipNums()+"");

                // The second person's photo is loaded directly with Glide, without the rounded
                // transform used for the first block's image.
                if(!TextUtils.isEmpty(hall.getDead2().getPhothoUrl())&&hall.getDead2().getPhothoUrl()!=null) {
                    Glide.with(context)
                            .load(hall.getDead2().getPhothoUrl())                   //要显示的网络图片
                            .into(holder.bgImageSecond);              //要显示的ImageView控件
                }else{
                    Glide.with(context)
                            .load(R.drawable.default_image)
                            .into(holder.bgImageSecond);
                }
                holder.hallNameSecond.setText(hall.getDead2().getUserName());
                // The second person's dates go through the same conversion and years-since-death
                // steps as the first, writing to the *Second views.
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
                holder.birthTimeSecond.setText(birthTime2+"-"+deathTime2);
                if(deathTime2.contains(".")){
                    holder.deathTimeSecond.setText("离世"+(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime2.split("\\.")[0]))+"年");
                }else{
                    holder.deathTimeSecond.setText("");
                }
                // The second block shows the same hall-level getWorshipNums() value as the first
                // block.
                holder.worshipNumSecond.setText(hall.getWorshipNums()+"");
            }else{
                // The case with one person or none. The second block is hidden, and only the first
                // block's views are filled.
                holder.secondLayout.setVisibility(View.GONE);
                if(hall.getDead1()!=null){
                    // In this branch the photo is loaded with plain Glide into bgImage, without
                    // GlideRoundTransform.
                    if(!TextUtils.isEmpty(hall.getDead1().getPhothoUrl())&&hall.getDead1().getPhothoUrl()!=null) {
                        Glide.with(context)
                                .load(hall.getDead1().getPhothoUrl())                   //要显示的网络图片
                                .into(holder.bgImage);              //要显示的ImageView控件
                    }else{
                        Glide.with(context)
                                .load(R.drawable.default_image)
                                .into(holder.bgImage);
                    }
                    holder.hallName.setText(hall.getDead1().getUserName());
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
                        holder.deathTime.setText("离世"+(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime.split("\\.")[0]))+"年");
                    }else{
                        holder.deathTime.setText("");
                    }
                    holder.worshipNum.setText(hall.getWorshipNums()+"");
                }else if(hall.getDead2()!=null){
                    if(!TextUtils.isEmpty(hall.getDead2().getPhothoUrl())&&hall.getDead2().getPhothoUrl()!=null) {
                        Glide.with(context)
                                .load(hall.getDead2().getPhothoUrl())                   //要显示的网络图片
                                .into(holder.bgImage);              //要显示的ImageView控件
                    }else{
                        Glide.with(context)
                                .load(R.drawable.default_image)
                                .into(holder.bgImage);
                    }
                    holder.hallName.setText(hall.getDead2().getUserName());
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
                        holder.deathTime.setText("离世"+(TimeUtil.getCurrentYear()-Integer.valueOf(deathTime2.split("\\.")[0]))+"年");
                    }else{
                        holder.deathTime.setText("");
                    }
                    holder.worshipNum.setText(hall.getWorshipNums()+"");
                }
                // Group and creation time are set whenever fewer than two people exist. If neither
                // exists, the row shows only these two fields, the other texts stay blank from the
                // reset, and bgImage is not loaded in this bind.
                if(hall.getGroupClassId()==100){
                    holder.hallGroup.setText(context.getString(R.string.myself_hall));
                }else{
                    holder.hallGroup.setText(context.getString(R.string.relatives_hall));
                }
                holder.hallCreateTime.setText(TimeUtil.toDateString(hall.getCreateTime()));
            }

            // A click reports this row's position and the bound hall to the listener given in the
            // constructor.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position,hall);
                }
            });
        }catch (Exception e){
            ExCatch.handle(e);
            // A click handler is still attached after a failure, so a hall whose display failed
            // can still be opened. The bounds check covers the case where reading the bean itself
            // was what threw.
            if(position<hallBeans.size()){
                final DtoMemorialHallBean failedHall = hallBeans.get(position);
                holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(position,failedHall);
                    }
                });
            }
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
     * Holds the views for both person blocks plus the clickable outer layout. secondLayout is the
     * only view whose visibility bindViewHolder changes.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView bgImage;
        TextView hallName;
        TextView birthTime;
        TextView deathTime;
        TextView worshipNum;
        TextView hallGroup;
        TextView hallCreateTime;
        LinearLayout hallLayout;

        //双灵
        ImageView bgImageSecond;
        TextView hallNameSecond;
        TextView birthTimeSecond;
        TextView deathTimeSecond;
        TextView worshipNumSecond;
        LinearLayout secondLayout;

        RelativeLayout mainLayout;


        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_img);
            hallName = itemView.findViewById(R.id.hall_name);
            birthTime = itemView.findViewById(R.id.birth_time);
            deathTime = itemView.findViewById(R.id.death_time);
            worshipNum = itemView.findViewById(R.id.worship_num);
            hallGroup = itemView.findViewById(R.id.hall_group);
            hallCreateTime = itemView.findViewById(R.id.hall_create_time);
            hallLayout = itemView.findViewById(R.id.linear_layout);

            bgImageSecond = itemView.findViewById(R.id.bg_img_2);
            hallNameSecond = itemView.findViewById(R.id.hall_name_2);
            birthTimeSecond = itemView.findViewById(R.id.birth_time_2);
            deathTimeSecond = itemView.findViewById(R.id.death_time_2);
            worshipNumSecond = itemView.findViewById(R.id.worship_num_2);
            secondLayout = itemView.findViewById(R.id.linear_layout_2);
            mainLayout = itemView.findViewById(R.id.main_linear_layout);

        }
    }
}
