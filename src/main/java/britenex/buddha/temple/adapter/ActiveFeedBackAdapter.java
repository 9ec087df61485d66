/*
 * Shows a list of feedback entries, each rendered by its info type id: 1 as plain text, 2 as an
 * image, 4 as a video thumbnail and 6 as a tappable HTML link. setData replaces the entries and
 * rebuilds picUrls, the ordered list of type-2 picture URLs. Tapping an image uses that list to
 * open a gallery preview at the matching position. Video and HTML taps launch their own screens
 * directly from the bound entry.
 */
package britenex.buddha.temple.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.dynamics.activity.VideoPlayActivity2;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class ActiveFeedBackAdapter extends RecyclerView.Adapter<ActiveFeedBackAdapter.MyViewHolder> {
    private List<FeedBackBean> feedList = new ArrayList<>();
    Context context;
    private ItemClickListener listener;
    /**
     * Picture URLs of type-2 entries in list order, including null or empty ones, so the n-th
     * picture row always maps to index n here.
     */
    ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Bundle key telling the video screen whether it was opened to pick a video; rows here always
     * pass false.
     */
    public static final String VIDEO_CHOOSE_KEY = "video_choose";

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ActiveFeedBackAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both lists are cleared before copying, so repeated calls don't accumulate; picUrls must be
     * rebuilt together with feedList or the preview indexes would no longer line up.
     */
    public void setData(List<FeedBackBean> list) {
        feedList.clear();
        picUrls.clear();
        feedList.addAll(list);
        for (int j = 0; j < feedList.size(); j++) {
            if (feedList.get(j).getInfoTypeId() == 2) {
                picUrls.add(feedList.get(j).getPicUrl());
            }
        }
        notifyDataSetChanged();
    }


    public MyViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_active_feed_back, parent, false);
        return new MyViewHolder(view);
    }


    public void bindItem(MyViewHolder holder, final int position) {
        final FeedBackBean bean = feedList.get(position);
        // Every case sets all four containers because holders are recycled. An id other than 1, 2,
        // 4 or 6 changes no container, so such a row keeps whatever its recycled view showed last.
        holder.linearLayout.setOnClickListener(null);
        switch (bean.getInfoTypeId()) {
            case 1:
                holder.content.setVisibility(View.VISIBLE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.GONE);
                holder.content.setText(bean.getContents());
                break;
            case 2:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.htmlLayout.setVisibility(View.GONE);
                // Loading is skipped when the URL is null or empty; the row is still shown and
                // still clickable.
                if (bean.getPicUrl() != null && !bean.getPicUrl().equals("")) {
                    ImageLoadingManage.loadWithDefaultTransform(context, bean.getPicUrl(), holder.image, new GlideRoundTransform(context, 4));
                }
                holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts the type-2 rows before this position to find its slot in picUrls.
                        // For example, with types [1, 2, 1, 2] and a tap on position 3, only j = 1
                        // is type 2, so index is 1, the second picture.
                        int index = 0;
                        for (int j = 0; j < position; j++) {
                            if (feedList.get(j).getInfoTypeId() == 2) {
                                index++;
                            }
                        }
                        Common.previewImages(context, index, picUrls, true, false);
                    }
                });
                break;
            // For type 6 the contents are the visible link text, and picUrl is the page address
            // passed to CommonHtmlActivity.
            case 6:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.VISIBLE);
                holder.htmlContent.setText(bean.getContents());
                holder.htmlLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, CommonHtmlActivity.class)
                                .putExtra("title_name", context.getString(R.string.active_feed_back))
                                .putExtra("url", bean.getPicUrl()));
                    }
                });
                break;
            // For type 4 the fields swap roles: contents holds the thumbnail image URL and picUrl
            // holds the video itself.
            case 4:
                holder.content.setVisibility(View.GONE);
                holder.videoLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.htmlLayout.setVisibility(View.GONE);
                ImageLoadingManage.loadWithDefaultTransform(context, bean.getContents(), holder.thumbnail, new GlideRoundTransform(context, 4));
                holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        MediasItem videoInfo = new MediasItem();
                        videoInfo.mediaPath = bean.getPicUrl();
                        videoInfo.thumbnailPath = bean.getContents();
                        // The MediasItem is passed as a Serializable under "video_data" next to
                        // the choose flag.
                        bundle.putSerializable("video_data", videoInfo);
                        bundle.putBoolean(VIDEO_CHOOSE_KEY, false);
                        ActivityUtil.startActivity(context, VideoPlayActivity2.class, bundle);
                    }
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        return feedList.size();
    }

    /**
     * Holds all four alternative containers of one row; bindItem makes exactly one of them visible
     * for each known type.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView content;
        LinearLayout linearLayout;
        RelativeLayout videoLayout;
        ImageView thumbnail;
        TextView htmlContent;
        RelativeLayout htmlLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.active_feed_image);
            content = itemView.findViewById(R.id.active_feed_content);
            linearLayout = itemView.findViewById(R.id.linear_layout);
            videoLayout = itemView.findViewById(R.id.active_feed_video_layout);
            thumbnail = itemView.findViewById(R.id.item_dynamic_publish_video_thumbnailPath);
            htmlContent = itemView.findViewById(R.id.html_content);
            htmlLayout = itemView.findViewById(R.id.html_layout);
        }
    }
}
