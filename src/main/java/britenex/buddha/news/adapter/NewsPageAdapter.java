/*
 * Binds NewsBean items to item_news_3g rows and opens the NewsDetail screen when a row is tapped.
 * The base SuperBaseAdapter drives binding through convert and getItemViewLayoutId, which cast
 * each item to NewsBean and delegate to bindItem and getLayoutId. bindItem may pass the title
 * through JChineseConvertor depending on Config.useProductionImId. It then loads the logo or a
 * default image and uses a one-shot pre-draw listener to react to single-line titles.
 */
package britenex.buddha.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class NewsPageAdapter extends SuperBaseAdapter {
    Context context;
    /**
     * The constructor assigns the data list here, the same object the base adapter receives.
     */
    public List<NewsBean> beans = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        // Assumes every item in the data list is a NewsBean; other types throw ClassCastException.
        bindItem(holder, (NewsBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (NewsBean) item);
    }

    public NewsPageAdapter(Context context, List data) {
        super(context, data);
        this.context = context;
        this.beans = data;
    }


    protected void bindItem(BaseViewHolder holder, final NewsBean newsBean, int p) {
        String title = newsBean.getTitle();
        // When Config.useProductionImId is false, the shown title goes through JChineseConvertor's
        // s2t. If that throws, the stack trace is printed and the unconverted title is kept. This
        // step sits outside the later try block.
        if (!Config.useProductionImId) {
            try {
                title = JChineseConvertor.getInstance().s2t(title);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        try {
            holder.setText(R.id.tv_time, newsBean.getPubTime());
            ImageView imageView =  holder.getView(R.id.image);
            // Empty and null logo URLs both fall back to the bundled default image;
            // "".equals(null) is false, so a null URL reaches the second test without throwing.
            if ("".equals(newsBean.getLogoUrl()) || newsBean.getLogoUrl() == null) {
                holder.setImageResource(R.id.image, R.drawable.default_image);
            } else {
                // The logo is loaded with a GlideRoundTransform applied.
                ImageLoadingManage.loadUrlCropped(context, newsBean.getLogoUrl(), imageView, new GlideRoundTransform(context, 4));
            }
            holder.setText(R.id.tv_title, title);
            TextView titleView = holder.getView(R.id.tv_title);
            // Runs once after layout, when the line count is known. A title that fits on one line
            // sets tv_content to a single newline, and the listener removes itself before letting
            // the draw continue.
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

            // Each bind replaces the click listener on ll_bg and captures this row's newsBean, so
            // a recycled row opens the item it currently shows.
            holder.getView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent menu_intent = new Intent(context, NewsDetail.class);
                        // The news id and type id go under these keys. The name extra is the
                        // original getTitle value, not the converted title shown in the row.
                        menu_intent.putExtra("sanskritSoundTypeId1", newsBean.getId());
                        menu_intent.putExtra("sanskritSoundTypeId2", newsBean.getNewsTypeId());
                        menu_intent.putExtra("name", newsBean.getTitle());
                        context.startActivity(menu_intent);
                    } catch (Exception e) {
                        // A failure to build or start the intent goes to ExCatch.handle instead of
                        // escaping the click handler.
                        ExCatch.handle(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * A single fixed layout serves every row.
     */
    protected int getLayoutId(int position, NewsBean newsBean) {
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
