/*
 * Binds AnimalBean items into a grid layout through the SuperBaseAdapter callbacks: convert casts
 * each item and fills its name and a tag icon chosen by Id, while getItemViewLayoutId returns one
 * layout for every row. Items must be AnimalBean instances, or the casts throw.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.text.TextUtils;

import britenex.buddha.R;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class AnimalListAdapter extends SuperBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (AnimalBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (AnimalBean) item);
    }

    public AnimalListAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
    }

    private Context context;

    protected void bindItem(BaseViewHolder holder,
                            AnimalBean data, int position) {
        try {
            // Default icon, kept for any Id not matched below, including 3.
            int icon = R.drawable.release_pool_tag_gezi;
            // A null or empty Name shows as empty text.
            if (!TextUtils.isEmpty(data.Name)) {
                holder.setText(R.id.item_animal_name, data.Name);
            } else {
                holder.setText(R.id.item_animal_name, "");
            }

            // Ids 1, 2, 4, 5 and 6 each select their own tag drawable.
            switch (data.Id) {
                case 1:
                    icon = R.drawable.release_pool_tag_jinyu;
                    break;
                case 2:
                    icon = R.drawable.release_pool_tag_wugui;
                    break;
                case 4:
                    icon = R.drawable.release_pool_tag_niqiu;
                    break;
                case 5:
                    icon = R.drawable.release_pool_tag_jiayu;
                    break;
                case 6:
                    icon = R.drawable.release_pool_tag_jinli;
                    break;
            }
            holder.setImageResource(R.id.item_animal_pic, icon);

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Ignores both arguments; every row uses the same layout.
     */
    protected int getItemLayout(int itemType, AnimalBean data) {

        return R.layout.item_animal_gride_list;

    }

}
