/*
 * Binds DayPush records to rows of a SuperBaseAdapter-backed RecyclerView list. The base adapter
 * calls getItemViewLayoutId and convert for each row. Both cast the item to DayPush and hand it to
 * getLayoutId and bindItem, and every row uses item_news_3g. bindItem fills the date, picture and
 * title, then waits for layout to react to single-line titles.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DayPush;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DepthListAdapter extends SuperBaseAdapter {
   /**
    * The constructor replaces the initial empty list with the same list object passed to the base
    * adapter.
    */
   public List<DayPush> pushes = new ArrayList<>();
    private Context context;

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // The cast assumes the data list holds only DayPush items; any other type throws
        // ClassCastException here.
        bindItem(holder, (DayPush) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (DayPush) item);
    }

    public DepthListAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
        pushes = data;
    }


    protected void bindItem(BaseViewHolder holder, final DayPush dayPush, int p) {

        try {
            // Reparses the creation time with DateUtil.dateTimeFormat and keeps only year, month
            // and day. A parse failure jumps to the catch, so the picture and title below are
            // skipped for this row.
            holder.setText(R.id.tv_time, DateUtil.convertDateFormat(dayPush.getCreateTime(),DateUtil.dateTimeFormat ,new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
            ImageView imageView =  holder.getView(R.id.image);
            // The picture path is appended to a fixed base address, and R.drawable.default_image
            // is given to loadPlaceholder as the placeholder.
            ImageLoadingManage.loadPlaceholder(context, "http://resources.example:9010/" + dayPush.getPicUrls(), imageView, R.drawable.default_image);
            holder.setText(R.id.tv_title, dayPush.getTitle());
            TextView titleView = holder.getView(R.id.tv_title);
            // getLineCount is only meaningful after layout, so the check runs in a pre-draw
            // callback. The listener removes itself so it fires once per bind, and returning true
            // lets that draw go ahead.
            titleView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //获得TextView的行数
                    int lineCount = titleView.getLineCount();
                    if (lineCount == 1) {
                        holder.setText(R.id.tv_content, "\n");
                    }

                    //移除监听器
                    titleView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });

        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }

    /**
     * Returns the same layout for every position and item, so the list has a single row type.
     */
    protected int getLayoutId(int position, DayPush dayPush) {
        return R.layout.item_news_3g;
    }




    // 自定义ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields use the same view ids that bindItem reaches through BaseViewHolder.
         */
        @Bind(R.id.image)
        ImageView imageView;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_comment)
        TextView tv_comment;
        @Bind(R.id.ll_bg)
        LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            // 绑定View（Injection会自动完成）
            ButterKnife.bind(this, itemView);

        }
    }


}
