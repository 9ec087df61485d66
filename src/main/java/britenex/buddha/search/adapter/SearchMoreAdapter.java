/*
 * Shows the entries of one search-result group as rows, each entry held as a raw JSON object
 * string that must carry a "type_id". Each bind parses the row's string again and lets "type_id"
 * choose which JSON fields fill the image, the title, the second text line and, for type "23"
 * only, the extra content and count block. Clicking a row hands its position and raw JSON string
 * to the listener given at construction. setItems replaces every row and redraws the whole list.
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

public class SearchMoreAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * One JSON object string per row. SearchTypeAdapter builds these and copies the group's
     * "type_id" into each one before passing them in.
     */
    List<String> items = new ArrayList<>();
    /**
     * Receives the row position and that row's unparsed JSON string, so the caller must parse it
     * again to use it.
     */
    ItemClickListener itemClickListener;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        bindItem(myViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = createMyViewHolder(parent, viewType);
        return holder;
    }

    public SearchMoreAdapter(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * alter the rows. A null list makes addAll throw before the refresh.
     */
    public void setItems(List<String> beans) {
        items.clear();
        items.addAll(beans);
        notifyDataSetChanged();
    }

    public MyViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_more, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * A missing key or a wrong-typed value throws JSONException, caught at the end. The steps
     * after the failing read are then skipped for this row, including the divider, and the row is
     * cleared and left without a click listener. An unlisted type_id matches no case, so only the
     * listener and the divider are set.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(MyViewHolder holder, int position) {
        try {
            // Parsing happens on every bind, so a malformed string fails again each time its row
            // scrolls into view.
            JSONObject object = new JSONObject(items.get(position));
            switch (object.getString("type_id")) {
                case "2":
                    if (object.getString("BgUrl") != null && !"".equals(object.getString("BgUrl"))) {
                        // A value without "http" is taken as a relative path and joined onto a
                        // fixed base URL. For example, "img/a.jpg" becomes the base followed by
                        // "img/a.jpg".
                        if (object.getString("BgUrl").contains("http") || object.getString("BgUrl").contains("https")) {
                            ImageLoadingManage.loadWithDefaultTransform(context, object.getString("BgUrl"), holder.image, new GlideRoundTransform(context, 5));
                        } else {
                            String str = "https://media.example/" + object.getString("BgUrl");
                            ImageLoadingManage.loadWithDefaultTransform(context, str, holder.image, new GlideRoundTransform(context, 5));
                        }
                    } else {
                        // An empty image value falls back to the bundled default picture, using
                        // the same rounded transform as a loaded image.
                        ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    // Hides the content, like and comment block, which only type "23" makes
                    // visible.
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    holder.time.setText("人气值：" + object.getString("MaxOnlineUsers"));
                    break;
                case "3":
                    if (object.getString("LogoUrl") != null && !"".equals(object.getString("LogoUrl"))) {
                        ImageLoadingManage.loadWithDefaultTransform(context, object.getString("LogoUrl"), holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    String newsTypeName = "";
                    // Maps the codes 0, 100, 200, 300, 610, 400 and 640 each to their own fixed
                    // label. Any other code, such as 500, gets the last, catch-all label.
                    if (object.getInt("NewsTypeId") == 0) {
                        newsTypeName = "推荐";
                    } else if (object.getInt("NewsTypeId") == 100) {
                        newsTypeName = "法音";
                    } else if (object.getInt("NewsTypeId") == 200) {
                        newsTypeName = "开示";
                    } else if (object.getInt("NewsTypeId") == 300) {
                        newsTypeName = "故事";
                    } else if (object.getInt("NewsTypeId") == 610) {
                        newsTypeName = "入门";
                    } else if (object.getInt("NewsTypeId") == 400) {
                        newsTypeName = "禅艺";
                    } else if (object.getInt("NewsTypeId") == 640) {
                        newsTypeName = "视频";
                    } else {
                        newsTypeName = "综合";
                    }
                    // For example, NewsTypeId 200 with CreateTime "T" shows the label for 200, two
                    // spaces, then "T".
                    holder.time.setText(newsTypeName + "  " + object.getString("CreateTime"));
                    break;
                case "7":
                    if (object.getString("LogoUrl") != null && !"".equals(object.getString("LogoUrl"))) {
                        ImageLoadingManage.loadWithDefaultTransform(context, object.getString("LogoUrl"), holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    holder.time.setText("人气值：" + object.getString("TotalClick"));
                    break;
                case "10":
                    // Loads a fixed icon through Picasso with no rounding transform, unlike the
                    // other types.
                    Picasso.with(context).load(R.drawable.music_icon).into(holder.image);
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    holder.time.setText(object.getString("Singer"));
                    break;
                case "11":
                    ImageLoadingManage.loadResourceTransformed(context, R.drawable.book_icon, holder.image, new GlideRoundTransform(context, 5));
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    // TotalRead must be readable as an int, otherwise the catch block below resets
                    // the row. The number is formatted by Utils.formatCount.
                    holder.time.setText("阅读数：" + Utils.formatCount(context, object.getInt("TotalRead")));
                    break;
                case "23":
                    if (object.getString("FaceImageCode") != null && !"".equals(object.getString("FaceImageCode"))) {
                        if (object.getString("FaceImageCode").contains("http") || object.getString("FaceImageCode").contains("https")) {
                            ImageLoadingManage.loadWithDefaultTransform(context, object.getString("FaceImageCode"), holder.image, new GlideRoundTransform(context, 5));
                        } else {
                            String str = "https://media.example/" + object.getString("FaceImageCode");
                            ImageLoadingManage.loadWithDefaultTransform(context, str, holder.image, new GlideRoundTransform(context, 5));
                        }
                    } else {
                        ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    // Type "23" uses "Name" rather than "Title". Its time line is made relative by
                    // RelativeDateFormat.
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    holder.title.setText(object.getString("Name"));
                    holder.time.setText(RelativeDateFormat.format(context, object.getString("CreateTime")));
                    holder.content.setText(object.getString("Contents"));
                    // Concatenating with "" turns the int into text, so 12 shows as "12".
                    holder.likeCount.setText("" + object.getInt("TotalThumbs"));
                    holder.commentCount.setText("" + object.getInt("TotalComments"));
                    break;
                case "31":
                    if (object.getString("PicUrl") != null && !"".equals(object.getString("PicUrl"))) {
                        ImageLoadingManage.loadWithDefaultTransform(context, object.getString("PicUrl"), holder.image, new GlideRoundTransform(context, 5));
                    } else {
                        ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
                    }
                    holder.linearLayout.setVisibility(View.GONE);
                    holder.title.setText(object.getString("Title"));
                    // Each end of the range is shortened by TimeUtil and the two are joined with
                    // "-".
                    holder.time.setText("时间：" + TimeUtil.toShortDateTime(object.getString("BeginTime")) + "-" + TimeUtil.toShortDateTime(object.getString("EndTime")));
                    break;
            }
            // The listener is set after the switch, so a failed read skips it. The click looks up
            // items at click time, using the position from this bind.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            });
            // Hides the divider under the last row.
            if (position == (items.size() - 1)) {
                holder.divider.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reset after any JSON error: default image, hidden block, empty title and time, and
            // no click listener.
            ImageLoadingManage.loadResourceTransformed(context, R.drawable.default_image, holder.image, new GlideRoundTransform(context, 5));
            holder.linearLayout.setVisibility(View.GONE);
            holder.title.setText("");
            holder.time.setText("");
            holder.layout.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each child view once, so a recycled row reuses the lookups on every rebind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        LinearLayout linearLayout;
        LinearLayout layout;
        TextView content;
        TextView likeCount;
        TextView commentCount;
        View divider;

        public MyViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_view);
            title = view.findViewById(R.id.title_name);
            time = view.findViewById(R.id.time);
            linearLayout = view.findViewById(R.id.linear_layout);
            layout = view.findViewById(R.id.layout);
            content = view.findViewById(R.id.dynamic_content);
            likeCount = view.findViewById(R.id.like_count);
            commentCount = view.findViewById(R.id.comment_count);
            divider = view.findViewById(R.id.view);
        }
    }
}
