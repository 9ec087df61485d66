/*
 * Shows the donation items in the shared simple row and keeps a single selection in the items' own
 * selected flags. A tap sets the flag on the tapped position, clears it on all others and redraws
 * the whole list so the highlight moves.
 */
package britenex.buddha.center.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The donation choices: picture, title and price; a tap makes that choice the selected one
 * (highlighted).
 */
public class DonationListAdapter extends SuperBaseAdapter<DonateItemInfoBean> {
    /**
     * The same list the base adapter draws, kept so a tap can walk every item.
     */
    private final List<DonateItemInfoBean> items;

    public DonationListAdapter(Context context, List<DonateItemInfoBean> items) {
        super(context, items);
        this.items = items;
    }

    @Override
    protected int getItemViewLayoutId(int position, DonateItemInfoBean item) {
        return R.layout.item_simple_list;
    }

    @Override
    protected void convert(BaseViewHolder holder, DonateItemInfoBean item, final int position) {
        holder.setText(R.id.simple_item_title, item.getTitle());
        // A negative price is entered by the user.
        holder.setText(R.id.simple_item_subtitle, item.getPrice() < 0 ? "" : String.valueOf(item.getPrice() / 100));
        holder.setVisible(R.id.simple_item_image, true);
        ImageLoadingManage.loadUrlImage(item.getBgUrl(), (ImageView) holder.getView(R.id.simple_item_image));
        // Unselected rows are reset to transparent so that a recycled view drops an old highlight.
        holder.itemView.setBackgroundColor(item.isSelected() ? 0xFFF2E6C8 : 0x00000000);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < items.size(); i++) {
                    // Uses the position from the last bind; notifyDataSetChanged rebinds every
                    // row, so the positions stay current.
                    items.get(i).setSelected(i == position);
                }
                notifyDataSetChanged();
            }
        });
    }
}
