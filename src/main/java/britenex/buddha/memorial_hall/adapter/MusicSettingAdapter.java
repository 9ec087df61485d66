/*
 * Lists music choices and marks one of them as selected. setMusicSettings replaces the list and
 * sets the marked index. bindViewHolder compares each row's position with selectedPosition to set
 * its icon's selected state. A click reports the item to the listener, moves the mark to that row
 * and redraws all rows. Only one index is kept, so at most one row shows as selected, and an index
 * outside 0..size-1 marks none.
 */
package britenex.buddha.memorial_hall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.MusicSettingBean;
import britenex.buddha.interf.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MusicSettingAdapter extends RecyclerView.Adapter {
    private List<MusicSettingBean> musicSettings = new ArrayList<>();
    ItemClickListener itemClickListener;
    /**
     * Index of the marked row, shared between setMusicSettings and the click handlers. It starts
     * at 0, so the first item is marked until a caller or a click sets another.
     */
    int selectedPosition = 0;
    private Context context;

    public MusicSettingAdapter(Context context,ItemClickListener itemClickListener){
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the items and the marked index together, so both are in place before the single
     * redraw.
     */
    public void setMusicSettings(List<MusicSettingBean> musicSettings,int selectedPosition){
        this.musicSettings.clear();
        this.musicSettings.addAll(musicSettings);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType){
        //这里根据自己定义的布局设置（包括MyViewHolder中的控件）
        View view = LayoutInflater.from(context).inflate(R.layout.item_music_setting, parent, false);
        return new MyViewHolder(view);
    }

    public void bindViewHolder(MyViewHolder holder, int position){
        MusicSettingBean musicSettingBean = musicSettings.get(position);
        holder.musicName.setText(musicSettingBean.getMusic_name());
        // The selected state is set in both branches because holders are recycled. A row that was
        // once marked has to be cleared explicitly.
        if(selectedPosition == position){
            holder.selectIcon.setSelected(true);
        }else{
            holder.selectIcon.setSelected(false);
        }
        // The listener is attached again on each bind, so a reused holder reports the position and
        // bean it was most recently bound to.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before selectedPosition changes, so during onItemClick the
                // adapter still holds the old selection. For example, with row 0 marked and row 2
                // tapped, the listener gets (2, item), the field becomes 2, and the full rebind
                // clears row 0's icon and sets row 2's.
                itemClickListener.onItemClick(position,musicSettingBean);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicSettings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent,viewType);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView musicName;
        ImageView selectIcon;
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            musicName = itemView.findViewById(R.id.music_name);
            selectIcon = itemView.findViewById(R.id.select_img);
            itemLayout = itemView.findViewById(R.id.layout);
        }
    }
}
