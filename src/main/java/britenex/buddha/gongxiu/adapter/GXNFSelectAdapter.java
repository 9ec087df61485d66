/*
 * Binds tribute items to selectable cells that show an image, a name, and either a merit value or
 * an icon. Taps on a cell go to one registered listener, set through setListener or the public
 * field, and each tap passes the bound item and its position. getItemViewLayoutId and convert
 * forward to resolveLayoutId and bindTribute for subclasses.
 */
package britenex.buddha.gongxiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class GXNFSelectAdapter extends SuperBaseAdapter<TributeBean> {

    private Context context;

    private static final String TAG = "GXNFSelectAdapter";


    public GXNFSelectAdapter(Context context, List<TributeBean> data) {
        super(context, data);
        this.context = context;

    }

    @Override
    protected int getItemViewLayoutId(int position, TributeBean item) {
        return resolveLayoutId(position, item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TributeBean data, final int position) {
        bindTribute(holder, data, position);
    }

    /**
     * Not wrapped in try/catch, so any exception while binding propagates to the caller.
     */
    protected void bindTribute(BaseViewHolder holder, final TributeBean bean, final int position) {
        ImageView tributeImage = (ImageView) holder.getView(R.id.lifotribute_tribute);
        ImageLoadingManage.getInstance().loadUrlDefault(context, bean.getImgUrl(), tributeImage);

        // A merit value of 0 hides the number container and shows the icon instead; any other
        // value, negatives included, is shown as text.
        if (bean.getMeritValue() == 0) {
            holder.setVisible(R.id.lifotribute_merit_ll, false);
            holder.setVisible(R.id.lifotribute_merit_iv, true);
        } else {
            holder.setVisible(R.id.lifotribute_merit_ll, true);
            holder.setVisible(R.id.lifotribute_merit_iv, false);

            holder.setText(R.id.lifotribute_merit_tv, bean.getMeritValue() + "");
        }
        holder.setText(R.id.lifotribute_name, bean.getName());


        holder.setOnClickListener(R.id.lifotribute_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });

    }

    protected int resolveLayoutId(int position, TributeBean dto) {
        return R.layout.item_gxnfselect;
    }


    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    public interface onClickListener{
        void onItemClick(TributeBean bean, int position);
    }

    public onClickListener listener;
}
