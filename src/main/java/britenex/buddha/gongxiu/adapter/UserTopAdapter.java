/*
 * Shows a ranked list of users and their counts for today in a RecyclerView. setData replaces the
 * adapter's own list and asks for a redraw. onCreateViewHolder inflates item_user_top and caches
 * its child views in a MyViewHolder. onBindViewHolder fills those views by position. Ranks use
 * medal drawables for the top three and numbers after that. Avatars load through Picasso with a
 * circular crop.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoUserInfoForMediationBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.CircleTransform;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class UserTopAdapter extends RecyclerView.Adapter {

    private Context context;

    private ItemClickListener itemClickListener;

    /**
     * The adapter owns this list. setData copies into it, so later changes to the caller's list
     * show up only after another setData.
     */
    private List<DtoUserInfoForMediationBean> items = new ArrayList<DtoUserInfoForMediationBean>();

    public UserTopAdapter(Context context) {
        this.context = context;
    }

    /**
     * The old rows are dropped before the new ones are copied. notifyDataSetChanged then rebinds
     * every visible row.
     */
    public void setData(List<DtoUserInfoForMediationBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder instances.
        bindViewHolder(((MyViewHolder) holder), position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row's layout params while leaving
        // attachment to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_user_top, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    public void bindViewHolder(final MyViewHolder holder, final int position) {

        // This lookup sits outside the try, so a position outside the list throws past the ExCatch
        // handler.
        final DtoUserInfoForMediationBean dto = items.get(position);
        try {
            // Positions 0 to 2 get medal backgrounds with the text cleared, so recycled rows drop
            // old numbers. Position 4 shows "5" on the plain background.
            switch (position) {
                case 0:
                    holder.typeText.setBackgroundResource(R.drawable.merit_one);
                    holder.typeText.setText("");
                    break;
                case 1:
                    holder.typeText.setBackgroundResource(R.drawable.merit_two);
                    holder.typeText.setText("");
                    break;
                case 2:
                    holder.typeText.setBackgroundResource(R.drawable.merit_three);
                    holder.typeText.setText("");
                    break;
                default:
                    holder.typeText.setBackgroundResource(R.drawable.shape_ffccad52_ffff);
                    holder.typeText.setText("" + (position + 1));
                    break;
            }
            holder.sexImage.setImageResource(dto.getSex() == 1 ?
                    R.drawable.icon_female : R.drawable.icon_male);//性别
            holder.nameText.setText(dto.getName());//姓名
            // Concatenating with "" turns the count into text; an int passed straight to setText
            // would be taken as a string resource id.
            holder.todayTimesText.setText("" + dto.getTodayTimes());
            //头像
            if (dto.getFaceImageCode() == null || "".equals(dto.getFaceImageCode())){
                Picasso.with(context).load(R.mipmap.ic_share).transform(new CircleTransform()).into(holder.avatarImage);
            }else if (dto.getFaceImageCode().startsWith("http")){
                Picasso.with(context).load(dto.getFaceImageCode()).transform(new CircleTransform()).into(holder.avatarImage);
            }else {
                Picasso.with(context).load(R.mipmap.ic_share).transform(new CircleTransform()).into(holder.avatarImage);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Looks up the row's child views once at creation, so binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView typeText;

        ImageView avatarImage;

        TextView nameText;

        ImageView sexImage;

        TextView todayTimesText;

        public MyViewHolder(View itemView) {
            super(itemView);
            typeText = ((TextView) itemView.findViewById(R.id.iv_type));
            avatarImage = ((ImageView) itemView.findViewById(R.id.roundImage));
            nameText = ((TextView) itemView.findViewById(R.id.tv_item_merit_name));
            sexImage = (ImageView) itemView.findViewById(R.id.iv_sex);
            todayTimesText = ((TextView) itemView.findViewById(R.id.today_times));
        }
    }

    @Override
    public int getItemCount() {
        // Follows the internal list, so the count is zero until the first setData.
        return items.size();
    }
}
