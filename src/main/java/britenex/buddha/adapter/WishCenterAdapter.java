/*
 * Binds WishBean items into the wish-centre row layout through SuperBaseAdapter. Each row shows a
 * trimmed creation time and one of three card images chosen by position. A status marker is
 * visible only when the bean's status is 2. Any failure while binding goes to ExCatch.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.WishBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class WishCenterAdapter extends SuperBaseAdapter {

    private Context context;

    public WishCenterAdapter(Context context, List datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        bindWish(viewHolder, (WishBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (WishBean) item);
    }

    protected int resolveLayoutId(int type, WishBean dynamidBean) {
        return R.layout.item_wish_center;
    }

    protected void bindWish(BaseViewHolder viewHolder, WishBean data, int type) {
        try {
            // Drops the first 5 and the last 3 characters of the creation time. Example: a
            // 19-character string keeps the characters at indexes 5 to 15. A string of exactly 8
            // characters gives an empty label. A shorter string, or a null time, throws and is
            // caught below.
            viewHolder.setText(R.id.item_time, data.getCreateTime().substring(5,data.getCreateTime().length()-3));
            ImageView imageView = (ImageView) viewHolder.getView(R.id.wish_center_tag);
            // type is the adapter position passed in from convert. Positions 0, 3, 6 get card_1,
            // positions 1, 4 get card_2, and positions 2, 5 get card_3.
            if(type%3 == 0){
                imageView.setImageResource(R.drawable.card_1);
            }else if(type%3 == 1){
                imageView.setImageResource(R.drawable.card_2);
            }else {
                imageView.setImageResource(R.drawable.card_3);
            }
            // Visibility is set in both cases, so a recycled row does not keep the previous item's
            // marker.
            if(data.getStatus() == 2){
                viewHolder.setVisible(R.id.wish_center_state,true);
            }else {
                viewHolder.setVisible(R.id.wish_center_state,false);
            }

        } catch (Exception e) {
            ExCatch.handleException(e);
        }

    }
}
