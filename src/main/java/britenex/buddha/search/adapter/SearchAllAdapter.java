/*
 * Renders mixed search results from JSON strings in one shared row layout. bindItem parses each
 * string and uses its type_id to choose the image source, the title field and the second-line
 * text. Only type_id "23" rows show the extra block with content, like and comment counts. Every
 * row hides its divider when it is last and gets a click listener that passes the position and the
 * raw string to the ItemClickListener. Each string must carry type_id plus the fields its case
 * reads, or binding stops partway.
 */
package britenex.buddha.search.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllAdapter extends RecyclerView.Adapter {
    /**
     * Raw JSON strings, each expected to include a type_id key. The field is package-visible so
     * the click listener reads the string at tap time.
     */
    List<String> items = new ArrayList<>();
    private Context context;
    ItemClickListener itemClickListener;

    public SearchAllAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;

    }

    /**
     * Copies the strings in, replacing any earlier list, and rebinds the rows so the last-row
     * divider is set again too.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_all, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(final MyViewHolder holder, final int position) {
        // Rows are recycled, so each case must set the image, the extra block's visibility and the
        // texts itself. A row whose parsing throws keeps whatever an earlier item set.
        try {
            JSONObject jsonObject = new JSONObject(items.get(position));
            switch (jsonObject.getString("type_id")) {
                case "2":
                    // getString throws when the key is absent, so a missing FaceImageCode goes to
                    // the catch below instead of showing the default image. Only an empty string
                    // reaches the default drawable.
                    if (jsonObject.getString("FaceImageCode") == null || "".equals(jsonObject.getString("FaceImageCode"))) {
                        ImageLoadingManage.loadResourceTransformed(context,R.drawable.default_image,holder.image, new GlideRoundTransform(context, 5));
                    } else if (!jsonObject.getString("FaceImageCode").contains("http")
                            && !jsonObject.getString("FaceImageCode").contains("https")) {
                        // Relative image codes are served from the media host
                        String url = "https://images.example/" + jsonObject.getString("FaceImageCode");
                        ImageLoadingManage.loadWithDefaultTransform(context,url,holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadWithDefaultTransform(context,jsonObject.getString("FaceImageCode"),holder.image, new GlideRoundTransform(context, 5));
                    }
                    // Hides the block that only dynamic rows use, since a recycled holder may
                    // still be showing it.
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    holder.time.setText("人气值：" + jsonObject.getString("MaxOnlineUsers"));
                    break;
                case "3":
                    if (jsonObject.getString("LogoUrl") == null || "".equals(jsonObject.getString("LogoUrl"))) {
                        ImageLoadingManage.loadResourceTransformed(context,R.drawable.default_image,holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadWithDefaultTransform(context,jsonObject.getString("LogoUrl"),holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    String temp = "";
                    // NewsTypeId picks a fixed label from a small table. Any value not listed,
                    // such as 150, falls back to the final else label. The label and CreateTime
                    // are then joined with two spaces.
                    if (jsonObject.getInt("NewsTypeId") == 0) {
                        temp = "推荐";
                    } else if (jsonObject.getInt("NewsTypeId") == 100) {
                        temp = "法音";
                    } else if (jsonObject.getInt("NewsTypeId") == 200) {
                        temp = "开示";
                    } else if (jsonObject.getInt("NewsTypeId") == 300) {
                        temp = "故事";
                    } else if (jsonObject.getInt("NewsTypeId") == 610) {
                        temp = "入门";
                    } else if (jsonObject.getInt("NewsTypeId") == 400) {
                        temp = "禅艺";
                    } else if (jsonObject.getInt("NewsTypeId") == 640) {
                        temp = "视频";
                    } else {
                        temp = "综合";
                    }
                    holder.time.setText(temp+"  "+jsonObject.getString("CreateTime"));
                    break;
                case "7":
                    if (jsonObject.getString("LogoUrl") == null || "".equals(jsonObject.getString("LogoUrl"))) {
                        ImageLoadingManage.loadResourceTransformed(context,R.drawable.default_image,holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadWithDefaultTransform(context,jsonObject.getString("LogoUrl"),holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    holder.time.setText("人气值：" + jsonObject.getString("TotalClick"));
                    break;
                case "10":
                    // Music rows always use the bundled icon, loaded with Picasso instead of the
                    // rounded-corner loader the other cases use.
                    Picasso.with(context).load(R.drawable.music_icon).into(holder.image);
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    holder.time.setText(jsonObject.getString("Singer"));
                    break;
                case "11":
                    ImageLoadingManage.loadResourceTransformed(context,R.drawable.book_icon,holder.image, new GlideRoundTransform(context, 5));
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    // TotalRead is read as an int and shortened by Utils.formatCountWan before the
                    // fixed prefix is added.
                    holder.time.setText("阅读数：" + Utils.formatCountWan(context, jsonObject.getInt("TotalRead")));
                    break;
                case "23":
                    if (jsonObject.getString("FaceImageCode") == null || "".equals(jsonObject.getString("FaceImageCode"))) {
                        ImageLoadingManage.loadResourceTransformed(context,R.drawable.default_image,holder.image, new GlideRoundTransform(context, 5));
                    } else if (jsonObject.getString("FaceImageCode").contains("http")
                            || jsonObject.getString("FaceImageCode").contains("https")) {
                        // This test is written the other way round from the type_id "2" case, but
                        // it picks the same URL for the same input. A value containing "http" is
                        // used as it is, and any other value gets the media host prefix.
                        ImageLoadingManage.loadWithDefaultTransform(context,jsonObject.getString("FaceImageCode"),holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        String url = "https://images.example/" +  jsonObject.getString("FaceImageCode");
                        ImageLoadingManage.loadWithDefaultTransform(context,url,holder.image, new GlideRoundTransform(context, 5));
                    }
                    // Only this type shows the block with content, like count and comment count;
                    // every other case hides it.
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.title.setText(jsonObject.getString("Name"));
                    holder.time.setText(RelativeDateFormat.format(context,jsonObject.getString("CreateTime")));
                    holder.content.setText(jsonObject.getString("Contents"));
                    // The ints are turned into text by string concatenation, so setText gets a
                    // string and not an int, which it would treat as a resource id.
                    holder.likeCount.setText(""+jsonObject.getInt("TotalThumbs"));
                    holder.commentCount.setText(""+jsonObject.getInt("TotalComments"));
                    break;
                case "31":
                    if (jsonObject.getString("PicUrl") == null || "".equals(jsonObject.getString("PicUrl"))) {
                        ImageLoadingManage.loadResourceTransformed(context,R.drawable.default_image,holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadWithDefaultTransform(context,jsonObject.getString("PicUrl"),holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(jsonObject.getString("Title"));
                    holder.time.setText("时间：" + TimeUtil.toDotDate(jsonObject.getString("BeginTime")) + "-" +
                            TimeUtil.toDotDate(jsonObject.getString("EndTime")));
                    break;

            }
            // The last row hides its divider, so with 3 items only position 2 hides it. Every
            // other row shows the divider again, which matters for recycled holders.
            if (position == (items.size()-1)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            // The listener is attached to the whole row layout and keeps only the position; the
            // string is looked up again on tap.
            holder.itemLayout.setOnClickListener(new SearchAllAdapterItemClickListener(this, position));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds every view that any type can fill; views a case does not touch keep their earlier
     * values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        LinearLayout linearLayout;
        View divider;
        LinearLayout itemLayout;
        TextView content;
        TextView likeCount;
        TextView commentCount;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_view);
            title = (TextView) view.findViewById(R.id.title_name);
            time = (TextView) view.findViewById(R.id.time);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
            divider = view.findViewById(R.id.view);
            itemLayout = (LinearLayout) view.findViewById(R.id.layout);
            content=(TextView) view.findViewById(R.id.dynamic_content);
            likeCount=(TextView) view.findViewById(R.id.like_count);
            commentCount=(TextView) view.findViewById(R.id.comment_count);


        }
    }
}
