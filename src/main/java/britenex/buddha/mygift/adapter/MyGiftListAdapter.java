/*
 * Binds gift records to rows of a recycler list, showing a face image, a name, and the gift name
 * after the send_to_you string. The base adapter's convert and getItemViewLayoutId only cast the
 * item and pass it to the protected hooks getGiftLayoutId and bindGift, which a subclass can
 * override. Tapping the more control posts the gift on EventBus. Tapping the image opens
 * OtherUserCenterActivity with the gift's code.
 */
package britenex.buddha.mygift.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGiftListAdapter extends SuperBaseAdapter {


    /**
     * Used both for string lookup and for starting the profile screen from the click listener.
     */
    final Context context;


    @Override
    protected void convert(BaseViewHolder holder, Object element, int position) {
        // The cast expects every data item to be a DtoMyGifts. It sits outside the try block in
        // bindGift, so a wrong type throws here.
        DtoMyGifts dto = (DtoMyGifts) element;
        bindGift(holder,dto,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        DtoMyGifts dto = (DtoMyGifts) item;
        return getGiftLayoutId(position,dto);
    }

    public MyGiftListAdapter(Context context, List data) {
        super(context,data);
        this.context = context;
    }

    /**
     * Returns the same layout for every position and item.
     */
    protected int getGiftLayoutId(int position, DtoMyGifts item) {
        return R.layout.adapter_giftlist;
    }

    /**
     * Any exception while binding goes to ExCatch.handle instead of being thrown, so a bad record
     * can leave its row only partly bound.
     */
    protected void bindGift(final BaseViewHolder holder, final DtoMyGifts gift, int position) {
        try {

            ImageLoadingManage.loadUrlImage(gift.getFaceImageCode(),(ImageView)holder.getView(R.id.giftlist_img));
            holder.setText(R.id.giftlist_name,gift.getName())
                    .setText(R.id.giftlist_giftname,context.getString(R.string.send_to_you)+gift.getGiftName())
                    .setOnClickListener(R.id.giftlist_more, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts on the default bus with type 51, so only subscribers that
                            // check for that type act on it.
                            EventBus.getDefault().post(new EventBusMessage(51,gift));
                        }
                    });
            holder.setOnClickListener(R.id.giftlist_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, OtherUserCenterActivity.class)
                            .putExtra("user_code",gift.getCode()));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }
}
