/*
 * Binds each QuestionTypeBean to the same item_simple_list row the question list uses. It shows
 * the type's name and, when the type has one, its icon.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * The question types of the help page: the type's icon and name.
 */
public class QusetionTypeAdapter extends SuperBaseAdapter<QuestionTypeBean> {

    public QusetionTypeAdapter(Context context, List<QuestionTypeBean> types) {
        super(context, types);
    }

    @Override
    protected void convert(BaseViewHolder holder, QuestionTypeBean type, int position) {
        holder.setText(R.id.simple_item_title, type.getName());
        holder.setVisible(R.id.simple_item_subtitle, false);
        // An empty or null icon hides the picture instead of loading nothing, so a type with icon
        // "" shows only its name. Visibility is set on every bind, so a reused row never shows a
        // picture left from an earlier type.
        boolean hasIcon = !TextUtils.isEmpty(type.getIcon());
        holder.setVisible(R.id.simple_item_image, hasIcon);
        if (hasIcon) {
            ImageLoadingManage.loadUrlImage(type.getIcon(), (ImageView) holder.getView(R.id.simple_item_image));
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, QuestionTypeBean item) {
        return R.layout.item_simple_list;
    }
}
