/*
 * A generic RecyclerView adapter for lists that need only a title, an optional second line and an
 * optional picture. onBindViewHolder asks the subclass for each piece through getTitle,
 * getSubtitle and getImageUrl, and hides the views that get nothing. The items list is the
 * caller's own object, so the caller changes it and then calls notifyDataSetChanged, as
 * UserDataActivity does.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.manage.ImageLoadingManage;

import java.util.List;

/**
 * One row per item: an optional picture, a title and a smaller second line. Subclasses say what
 * each row shows and what a tap does.
 */
public abstract class SimpleListAdapter<T> extends RecyclerView.Adapter<SimpleListAdapter.Holder> {
    protected final Context context;
    /**
     * Kept by reference. A null list counts as zero rows in getItemCount.
     */
    protected final List<T> items;

    public SimpleListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract String getTitle(T item);

    /**
     * The default is empty, which hides the second line.
     */
    protected String getSubtitle(T item) {
        return "";
    }

    /**
     * Picture of the row, null for none.
     */
    protected String getImageUrl(T item) {
        return null;
    }

    protected void onItemClick(T item, int position) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_simple_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final T item = items.get(position);
        holder.title.setText(getTitle(item));
        String subtitle = getSubtitle(item);
        holder.subtitle.setText(subtitle);
        // An empty or null subtitle hides the line so the title stands alone. Visibility is set
        // both ways because holders are reused.
        holder.subtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        String imageUrl = getImageUrl(item);
        // Only null hides the picture. An empty string still shows the view and goes to the
        // loader.
        if (imageUrl == null) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoadingManage.loadUrlImage(imageUrl, holder.image);
        }
        // A tap hands onItemClick the item and the position from bind time. The default
        // onItemClick does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item, position);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.simple_item_image);
            title = (TextView) itemView.findViewById(R.id.simple_item_title);
            subtitle = (TextView) itemView.findViewById(R.id.simple_item_subtitle);
        }
    }
}
