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
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.TimeUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块:大厅适配器
 */
public class MemorialHallAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own copy of the rows, replaced as a whole by setItems.
     */
    private List<DtoMemorialHallBean> beans = new ArrayList<>();
    ItemClickListener itemClickListener;

    public MemorialHallAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<DtoMemorialHallBean> beans) {

        this.beans.clear();
        this.beans.addAll(beans);
        notifyDataSetChanged();
    }


    public MyViewHolder newViewHolder(ViewGroup parent, int position) {

        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_memorial_hall, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    public void bindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception while binding goes to ExCatch.handle. Examples are a null birthday or
        // death day, or a year that is not a number. The texts not yet reached stay empty.
        try {

            final DtoMemorialHallBean bean = beans.get(position);
            // Clearing first means a recycled holder never shows the previous hall's texts, even
            // when binding stops early on an exception.
            holder.hallName.setText("");
            holder.birthTime.setText("");
            holder.deathTime.setText("");
            holder.worshipNum.setText("");
            // Wired before any field is read, so the row stays clickable with its own bean even if
            // later formatting fails.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, bean);
                }
            });
            // dead1 takes priority; dead2 is read only when dead1 is null.
            if (bean.getDead1() != null) {
                // A null or empty photo URL shows the default_image drawable, so a recycled row
                // does not keep an earlier photo.
                if (TextUtils.isEmpty(bean.getDead1().getPhothoUrl())||bean.getDead1().getPhothoUrl()==null) {
                    Glide.with(context).load(R.drawable.default_image).into(holder.bgImage);

                } else {
                    Glide.with(context).load(bean.getDead1().getPhothoUrl()).into(holder.bgImage);
                }
                holder.hallName.setText(bean.getDead1().getUserName());

                String birthday = "";
                if (bean.getDead1().getBirthday().contains("-")) {
                    if (bean.getDead1().getBirthday().length() > 10) {
                        birthday = TimeUtil.toDotDate(bean.getDead1().getBirthday());
                    } else {
                        birthday = bean.getDead1().getBirthday().replace("-", ".");
                    }
                } else {
                    birthday = TimeUtil.toDotDateFromChinese(bean.getDead1().getBirthday());

                }

                String deadTime = "";
                // The death day takes the same three branches as the birthday, so a change to one
                // must be repeated here and in the dead2 branch.
                if (bean.getDead1().getDeadDay().contains("-")) {
                    if (bean.getDead1().getDeadDay().length() > 10) {
                        deadTime = TimeUtil.toDotDate(bean.getDead1().getDeadDay());
                    } else {
                        deadTime = bean.getDead1().getDeadDay().replace("-", ".");
                    }
                } else {
                    deadTime = TimeUtil.toDotDateFromChinese(bean.getDead1().getDeadDay());

                }
                // The two dates are joined with a hyphen, for example yyyy.MM.dd-yyyy.MM.dd when
                // both were short hyphenated values.
                holder.birthTime.setText(birthday + "-" + deadTime);
                // Only a dotted death date is parsed. The part before the first dot is taken as
                // the year and subtracted from TimeUtil.getCurrentYear(), so a leading year 30
                // below the current one puts 30 into death_time; otherwise the text stays empty.
                if (deadTime.contains(".")){
                    holder.deathTime.setText(String.format(context.getString(R.string.death_time),TimeUtil.getCurrentYear()-Integer.valueOf(deadTime.split("\\.")[0])));
                }else {
                    holder.deathTime.setText("");
                }

                // The empty-string concatenation means setText always gets a CharSequence; an int
                // passed alone would be taken as a string resource id.
                holder.worshipNum.setText(bean.getWorshipNums()+"");


            } else if (bean.getDead2() != null) {
                if (TextUtils.isEmpty(bean.getDead2().getPhothoUrl())||bean.getDead2().getPhothoUrl()==null) {
                    Glide.with(context).load(R.drawable.default_image).into(holder.bgImage);

                } else {
                    Glide.with(context).load(bean.getDead2().getPhothoUrl()).into(holder.bgImage);
                }
                holder.hallName.setText(bean.getDead2().getUserName());
                String birthday = "";
                if (bean.getDead2().getBirthday().contains("-")) {
                    if (bean.getDead2().getBirthday().length() > 10) {
                        birthday = TimeUtil.toDotDate(bean.getDead2().getBirthday());
                    } else {
                        birthday = bean.getDead2().getBirthday().replace("-", ".");
                    }
                } else {
                    birthday = TimeUtil.toDotDateFromChinese(bean.getDead2().getBirthday());
                }


                String deadTime = "";
                if (bean.getDead2().getDeadDay().contains("-")) {
                    if (bean.getDead2().getDeadDay().length() > 10) {
                        deadTime = TimeUtil.toDotDate(bean.getDead2().getDeadDay());
                    } else {
                        deadTime = bean.getDead2().getDeadDay().replace("-", ".");
                    }
                } else {
                    deadTime = TimeUtil.toDotDateFromChinese(bean.getDead2().getDeadDay());
                }

                holder.birthTime.setText(birthday + "-" + deadTime);
                if (deadTime.contains(".")){
                    holder.deathTime.setText(String.format(context.getString(R.string.death_time),TimeUtil.getCurrentYear()-Integer.valueOf(deadTime.split("\\.")[0])));
                }else {
                    holder.deathTime.setText("");
                }

                holder.worshipNum.setText(bean.getWorshipNums()+"");
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView hallName, birthTime, deathTime, worshipNum, goWorship;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.bg_img);
            hallName = itemView.findViewById(R.id.hall_name);
            birthTime = itemView.findViewById(R.id.birth_time);
            deathTime = itemView.findViewById(R.id.death_time);
            worshipNum = itemView.findViewById(R.id.worship_num);
            goWorship = itemView.findViewById(R.id.go_worship);
            linearLayout = itemView.findViewById(R.id.linear_layout);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyViewHolder viewHolder = newViewHolder(viewGroup, i);
        return viewHolder;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        bindViewHolder((MyViewHolder) holder, position);
    }
}
