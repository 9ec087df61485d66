/*
 * Shows gifts with icon, price and name, and keeps one gift marked as selected. A tap moves the
 * selected flag from the recorded position to the tapped one, then redraws all rows so each
 * background matches its item's isSelected flag. After that it notifies the registered listener.
 * Binding errors go to ExCatch.handle.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GiftAdapter extends SuperBaseAdapter<DtoGetGifts> {


    /**
     * Holds the list given to the constructor; click handling flips selected flags on its items by
     * index.
     */
    List<DtoGetGifts> gifts;

    public GiftAdapter(Context context, List<DtoGetGifts> data) {
        super(context, data);
        this.gifts = data;
        this.context = context;
    }

    private final Context context;
    /**
     * Index of the item whose flag is cleared on the next tap. It starts at 0, so the first tap
     * clears item 0's flag.
     */
    int selectedPosition = 0;

    @Override
    protected int getItemViewLayoutId(int position, DtoGetGifts item) {
        return resolveLayoutId(position,item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DtoGetGifts data, final int position) {
        bindGift(holder,data,position);
    }

    protected void bindGift(BaseViewHolder holder, final DtoGetGifts dto, final int position){
        try {
            /** 礼物icon*/
            ImageLoadingManage.loadUrlImage(dto.getPicUrl(), (ImageView) holder.getView(R.id.adapter_gift_image));
            /** 是否点击状态*/
            if (dto.isSelected()){
                // The highlight shape is drawn only when the item's own selected flag is set;
                // otherwise a plain colour background is used.
                holder.setBackgroundRes(R.id.adapter_gift_ll,R.drawable.shape_55ccad52_4444);
            }else {
                holder.setBackgroundRes(R.id.adapter_gift_ll,R.color.color_fffcfbf7);
            }
            /** 价格*/
            holder.setText(R.id.adapter_gift_text1,dto.getMoneys()+context.getString(R.string.bi))
                    /** 名字*/
                    .setText(R.id.adapter_gift_text2,dto.getName())
                    .setOnClickListener(R.id.adapter_gift_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /** 礼物状态*/
                            gifts.get(selectedPosition).setSelected(false);
                            // Setting after clearing means a repeat tap on the same row leaves it
                            // selected: tapping position 2 twice clears 2 and then sets 2 again.
                            gifts.get(position).setSelected(true);

                            selectedPosition = position;
                            // Redraws every row, since both the old and the new selected rows
                            // change background.
                            notifyDataSetChanged();
                            /** 事件回调*/
                            if (listener!=null){
                                listener.onItemClick(dto,position);
                            }
                        }
                    });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    protected int resolveLayoutId(int position,DtoGetGifts gifts){
        return R.layout.adapter_gift;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener{
        void onItemClick(DtoGetGifts gifts,int position);
    }
    public onClickListener listener;
}
