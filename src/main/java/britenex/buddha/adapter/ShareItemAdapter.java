/*
 * Shows share-platform entries through SuperBaseAdapter. Each item is cast to ShareItem, and its
 * title and background image resource are set on a single row layout.
 */
package britenex.buddha.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.ShareItem;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ShareItemAdapter extends SuperBaseAdapter {

    public ShareItemAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Object item, int position) {
        fillShareItem(viewHolder, (ShareItem) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (ShareItem) item);
    }

    /**
     * Neither the position nor the item affects the result, so every row uses the same layout.
     */
    protected int resolveLayoutId(int type, ShareItem shareItem) {
        return R.layout.item_share_platform;
    }

    protected void fillShareItem(BaseViewHolder viewHolder, ShareItem shareItem, int type) {


        // If either setter throws, only the stack trace is printed and the row stays partly
        // filled, with no error shown to the user.
        try {
            viewHolder
                    .setText(R.id.share_text, shareItem.getTitle())
            .setBackgroundRes(R.id.share_icon,shareItem.getImgRes());




        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
