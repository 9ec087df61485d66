/*
 * Shows each ZhufuDataBean's text in item_user_zhufu as a tappable label, styled as selected when
 * isOnswitch is true. A tap hands the label's current text and its position to the EndListener, so
 * a caller can react to the chosen text. The adapter keeps no selection state of its own.
 */
package britenex.buddha.talk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ZhufuDataBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class UserZhufuAdapter extends SuperBaseAdapter {
    EndListener listener;
    /**
     * Used to resolve color resources while binding.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        convertZhufu(holder, (ZhufuDataBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return layoutFor(position, (ZhufuDataBean) item);
    }

    public UserZhufuAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
    }

    protected void convertZhufu(final BaseViewHolder holder, ZhufuDataBean item, final int position) {
        Log.d("daleita", "又一次又一次的进来了" + item.isOnswitch());
        // Each branch sets both the background and the text color, so a recycled view that goes
        // from on to off loses the highlight. On uses the shape_ffccad52_4444o background with
        // color_ffccad52 text; off uses a transparent background with black text.
        if (item.isOnswitch()) {
            holder.setBackgroundRes(R.id.item_zhufutext, R.drawable.shape_ffccad52_4444o);
            holder.setTextColor(R.id.item_zhufutext,
                   context.getResources().getColor(R.color.color_ffccad52));
        }else{
            holder.setBackgroundColor(R.id.item_zhufutext,context.getResources().getColor(R.color.transparent));
            holder.setTextColor(R.id.item_zhufutext,
                    context.getResources().getColor(R.color.black));
        }
        holder.setText(R.id.item_zhufutext,
                item.getData());
        holder.setOnClickListener(R.id.item_zhufutext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is read from the view at tap time, not from the item, so it is
                    // whatever the label shows at that moment.
                    TextView tv = (TextView) holder.getView(R.id.item_zhufutext);
                    String text = tv.getText().toString();
                    listener.onTextClick(text, position);
                }
            }
        });
    }

    protected int layoutFor(int position, ZhufuDataBean item) {
        return R.layout.item_user_zhufu;
    }

    public void setEndListener(EndListener listener) {
        this.listener = listener;
    }

    public interface EndListener {
        void onTextClick(String text, int position);
    }
}
