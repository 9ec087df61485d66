/*
 * Shows news items in a RecyclerView from an adapter-owned list. setNewsList replaces that list
 * and redraws every row. Each new row caches its title, type, time and logo views in a
 * MyViewHolder, and binding fills them from the NewsBean at that position. The type label comes
 * from NewsUtil by the bean's type id, and the label colour depends on whether that id is 0.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.constant.NewsUtil;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.interf.ItemClickListener;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻 适配器
 */

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. setNewsList copies the caller's items into it, so later changes to
     * the caller's list do not show until setNewsList is called again.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public NewsAdapter(Context context,ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    public void setNewsList(List<NewsBean> newsList) {
        // The old items are cleared before addAll runs, so a null argument throws only after the
        // list is already empty.
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.notifyDataSetChanged();
    }

   /**
    * Looks up each row's child views once, so binding a recycled row does no findViewById calls.
    */
   public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, typeView,timeView;
        ImageView logoView;

        public MyViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.news_title);
            typeView = (TextView) view.findViewById(R.id.news_type);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            logoView = (ImageView) view.findViewById(R.id.image_logo);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The int RecyclerView passes here is the view type, not a position, and inflateViewHolder
        // ignores it.
        return inflateViewHolder(parent,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((MyViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();

    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int i) {
        // Inflating with a null parent means the RecyclerView's layout params are not applied to
        // the row's root view.
        View itemView = LayoutInflater.from(context).inflate(R.layout.adapter_study, null);
        MyViewHolder holder = new MyViewHolder(itemView);
        return holder;
    }

    public void bindItemView(final MyViewHolder holder,  int pos) {
        NewsBean bean = newsList.get(pos);
        holder.titleView.setText(bean.getTitle());

        // getNewsTitle's result is cast to String, so it must return a String or null for this
        // cast to succeed.
        String typeName = (String) NewsUtil.getNewsTitle(context, bean.getNewsTypeId());

        holder.typeView.setText(typeName);
        // Picasso only loads a URL that is neither null nor empty. Otherwise any pending load is
        // cancelled and the image view is cleared.
        if (bean.getLogoUrl() != null && !bean.getLogoUrl().equals("")) {

            Picasso.with(context)
                    .load(bean.getLogoUrl())
                    .into(holder.logoView);
        } else {
            Picasso.with(context).cancelRequest(holder.logoView);
            holder.logoView.setImageDrawable(null);
        }
        holder.timeView.setText(bean.getPubTime());
        int typeId = bean.getNewsTypeId();
        // Both branches set a colour, so a recycled row never keeps the colour left by the item it
        // showed before.
        if(typeId == 0){
            holder.typeView.setTextColor(Color.parseColor("#AA3132"));
        }else{
            holder.typeView.setTextColor(Color.parseColor("#CDCDCD"));
        }
    }
}
