/*
 * Backs a ListView of news entries. Each row shows a title, time, content, a type label and
 * background from NewsUtil, and a logo. Tapping a row opens NewsDetail with the entry's id, type
 * id and title.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.news.NewsDetail;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {
    /**
     * Owned by the adapter and replaced wholesale through setNewsList.
     */
    public List<NewsBean> newsList = new ArrayList<>();
    Context context;

    public HomeNewsAdapter(Context context) {
        this.context = context;
    }

    public void setNewsList(List<NewsBean> newsList) {
        // Copies the caller's elements into the adapter's own list, so later changes to the
        // caller's list object do not affect it. A null argument throws at addAll.
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder viewHolder;
            // A row view is inflated only when there is none to recycle. Its holder is stored as
            // the tag, and the tag read below serves both new and recycled views.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_home_news, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            final NewsBean bean = newsList.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.tv_title.setText(bean.getTitle());
            viewHolder.tv_time.setText(bean.getPubTime());
            viewHolder.tv_content.setText(bean.getContents());
            viewHolder.tv_type.setText(NewsUtil.getNewsTitle(context, bean.getNewsTypeId()));
            viewHolder.tv_type.setBackgroundResource(NewsUtil.getNewsBackground(bean.getNewsTypeId(), context));
            if (TextUtils.isEmpty(bean.getLogoUrl())) {
                // Cancels any pending logo load for this recycled ImageView, so an earlier row's
                // image cannot land over the default news drawable.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.imageView);
                viewHolder.imageView.setImageResource(R.drawable.news);
            } else {
                ImageLoader.getInstance().displayImage(bean.getLogoUrl(), viewHolder.imageView);
            }
            // The listener is set on every bind, so a recycled view always opens the entry it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, NewsDetail.class);
                    intent.putExtra("sanskritSoundTypeId1", bean.getId());
                    intent.putExtra("sanskritSoundTypeId2", bean.getNewsTypeId());
                    intent.putExtra("name", bean.getTitle());
                    context.startActivity(intent);
                }
            });

        } catch (Exception ex) {
            // A failure while binding goes to ExCatch, and the view is returned as far as it was
            // filled.
            ExCatch.handleException(ex);
        }
        return convertView;
    }

    class ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these annotated fields from the row view.
         */
        @Bind(R.id.news_title)
        TextView tv_title;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.news_content)
        TextView tv_content;
        @Bind(R.id.image_logo)
        ImageView imageView;
        @Bind(R.id.news_type)
        TextView tv_type;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
