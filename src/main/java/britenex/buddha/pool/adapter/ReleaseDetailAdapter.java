/*
 * Binds ReleaseFeedbackBean items into a detail layout via SuperBaseAdapter: each row shows its
 * text and, when it has a URL, a picture. Tapping a picture opens a preview over all collected
 * picture URLs, starting at the tapped row's position. The constructor gathers those URLs once
 * from the initial list, and nothing here rebuilds picUrls afterwards.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.ReleaseFeedbackBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.Common;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReleaseDetailAdapter extends SuperBaseAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        bindItem(helper, (ReleaseFeedbackBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getItemLayout(position, (ReleaseFeedbackBean) item);
    }

    public ReleaseDetailAdapter(Context context, List list) {
        super(context, list);
        this.context = context;
        // Adds one URL per item, empty ones included, so index i of picUrls is row i's picture.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                picUrls.add(((ReleaseFeedbackBean) list.get(i)).getPicUrl());
            }
        }
    }

    ArrayList<String> picUrls = new ArrayList<String>();//点击图片时浏览的Url集合

    private static final String TAG = "ReleaseDetailAdapter";

    Context context;

    protected void bindItem(BaseViewHolder holder,
                            ReleaseFeedbackBean data, final int position) {

        try {
            // Null or empty contents show as empty text.
            if (!TextUtils.isEmpty(data.getContents())) {
                holder.setText(R.id.item_animal_des, data.getContents());
            } else {
                holder.setText(R.id.item_animal_des, "");
            }
            ImageView image = (ImageView) holder.getView(R.id.item_animal_bg);

            // With a URL the picture loads over a placeholder drawable; without one the view is
            // hidden.
            if (!TextUtils.isEmpty(data.getPicUrl())) {
                ImageLoadingManage.loadPlaceholder(context, data.getPicUrl(), image, R.drawable.sheet_default_bar_bg);
                image.setVisibility(View.VISIBLE);
            } else {
                image.setVisibility(View.GONE);
            }

            // Set on every bind even when hidden; the row position becomes the start index into
            // picUrls.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Common.previewImages(context, position, picUrls, true, false);


                }
            });
        } catch (Exception e) {
            // Binding failures are only printed, leaving the row partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Ignores both arguments; every row uses the same layout.
     */
    protected int getItemLayout(int itemType, ReleaseFeedbackBean data) {
        return R.layout.item_release_animal_detail;

    }

}
