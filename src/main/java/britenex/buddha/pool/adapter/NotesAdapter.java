/*
 * Shows release notes as a list of rows followed by one footer row. getView inflates or reuses a
 * row per view type, fills the name, an animal-count text, price and tag, a formatted time and the
 * face image, and sets a click handler that reports the position and note to the item-click
 * listener. Binding the footer asks the load-more listener for data, with loadRequestedAt limiting
 * that to one request per note count and resetting when setNotes gets a different list object.
 * displayMode, set at construction, only decides whether the tag shows on paid notes.
 */
package britenex.buddha.pool.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.RelativeDateFormat;

import java.util.List;

public class NotesAdapter extends BaseAdapter {

    List<ReleaseNoteBean> notes;
    private OnLoadMoreListener loadMoreListener;
    private static final String TAG = "AnimalAdapter";
    private final static int TYPE_CONTENT = 0;
    private final static int TYPE_BOTTOM = 1;

    OnItemOnClickListener itemClickListener;

    private int footerCount = 1; // 脚布局个数
    /**
     * For example, with 10 notes the footer asks once and records 10; later redraws skip the
     * request until the count changes, say to 20, or a new list is set.
     */
    private int loadRequestedAt = -1;
    /**
     * 0 shows tagView on paid notes; any other value keeps it hidden.
     */
    private int displayMode = 0;

    private Context context;

    public NotesAdapter(Context context, int mode) {
        this.context = context;
        this.displayMode = mode;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnItemClickListener(OnItemOnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setNotes(List<ReleaseNoteBean> list) {
        // Compared by reference, so passing the same list again keeps the record; a list that grew
        // in place still triggers a request because its count changed.
        if (list != this.notes) {
            loadRequestedAt = -1;
        }
        this.notes = list;
    }

    public boolean isFooter(int position) {
        // 如果有脚布局，并且position大于等于items的长度，则该view是脚布局
        return footerCount != 0 && position >= getNoteCount();
    }


    public int getNoteCount() {
        // A null list counts as zero notes.
        return (notes == null || notes.size() == 0) ? 0 : notes.size();
    }

    @Override
    public int getCount() {
        return getNoteCount() + footerCount;
    }

    @Override
    public Object getItem(int position) {
        // No item or id is exposed through the adapter; notes are reached by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With getViewTypeCount returning 2, recycled views always carry the holder type matching
        // their position.
        return isFooter(position) ? TYPE_BOTTOM : TYPE_CONTENT;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        View view = null;
        // 这里使用了ViewHolder设计模式
        ContentViewHolder contentViewHolder = null;
        BottomViewHolder bottomViewHolder = null;
        // New rows are inflated per type with the holder kept as the tag, so reuse skips the
        // lookups.
        if (convertView == null) {
            switch (type) {
                case TYPE_CONTENT:
                    view = View.inflate(parent.getContext(), R.layout.item_notes_content, null);
                    contentViewHolder = new ContentViewHolder(view);
                    view.setTag(contentViewHolder);
                    break;
                case TYPE_BOTTOM:
                    // The footer uses the same bottom layout as the animal list.
                    view = View.inflate(parent.getContext(), R.layout.item_animal_bottom, null);
                    bottomViewHolder = new BottomViewHolder(view);
                    view.setTag(bottomViewHolder);
                    break;
            }
        } else {
            view = convertView;
            switch (type) {
                case TYPE_CONTENT:
                    contentViewHolder = (ContentViewHolder) view.getTag();
                    break;
                case TYPE_BOTTOM:
                    bottomViewHolder = (BottomViewHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_CONTENT:
                // With no notes every position is already a footer, so this only guards content
                // binding against an empty list.
                if (notes == null || notes.size() == 0)
                    break;
                bindContent(contentViewHolder, position);
                bindListeners(contentViewHolder, position);
                break;
            case TYPE_BOTTOM:

                // Requested once per note count when the footer is bound, including when the list is empty.
                if (loadMoreListener != null && loadRequestedAt != getNoteCount()) {
                    // Recorded before the callback, so a footer bind that happens during the
                    // callback does not ask again for the same count.
                    loadRequestedAt = getNoteCount();
                    loadMoreListener.onLoadMore();
                }
                break;
        }
        return view;
    }

    private void bindListeners(ContentViewHolder holder, final int position) {
        // The position is fixed at bind time, but the note is read from notes when clicked, so it
        // comes from whatever list is current then.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, notes.get(position));
                }
            }
        });
    }

    private void bindContent(final ContentViewHolder viewHolder, final int position) {
        ReleaseNoteBean note = notes.get(position);


        viewHolder.nameText.setText(note.Name);

        // A name containing the fishs string uses the fish template, any other the second one;
        // both are filled with Nums then AnimalName.
        if (note.AnimalName.contains(context.getString(R.string.fishs))) {
            viewHolder.detailText.setText(String.format(context.getString(R.string.read_result_fish), note.Nums, note.AnimalName));
        } else {
            viewHolder.detailText.setText(String.format(context.getString(R.string.read_result_tortoise_bird), note.Nums, note.AnimalName));
        }


        if (note.Price > 0) {
            // Price times Nums divided by 100, followed by the quan string, e.g. Price 250 and
            // Nums 2 show 5.
            viewHolder.priceText.setText(note.Price * note.Nums / 100 + context.getString(R.string.quan));
            if (displayMode == 0) {
                viewHolder.tagView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tagView.setVisibility(View.GONE);
            }
        } else {
            // Free notes show the free label and never the tag, whatever displayMode is.
            viewHolder.priceText.setText(context.getString(R.string.mianfei));
            viewHolder.tagView.setVisibility(View.GONE);

        }

        // CreateTime is turned into display text by RelativeDateFormat.
        viewHolder.timeText.setText(RelativeDateFormat.format(context, note.CreateTime));

        // The face image is loaded from FaceImageCode on each bind.
        ImageLoadingManage.loadUrlImage(note.FaceImageCode, viewHolder.image);
    }

    /**
     * 脚布局ViewHolder
     */
    class BottomViewHolder {
        /**
         * Holds no views; it only serves as the footer row's tag.
         */
        public BottomViewHolder(View itemView) {
        }
    }

    /**
     * Row views looked up once when the row is inflated.
     */
    class ContentViewHolder {
        RelativeLayout container;
        TextView nameText;
        TextView detailText;
        TextView timeText;
        ImageView image;
        TextView priceText;
        View tagView;


        public ContentViewHolder(View itemView) {
            nameText = itemView.findViewById(R.id.item_notes_content_name);
            detailText = itemView.findViewById(R.id.item_notes_content_detail);
            timeText = itemView.findViewById(R.id.item_notes_content_time);
            image = itemView.findViewById(R.id.item_notes_content_img);
            priceText = itemView.findViewById(R.id.item_notes_price);
            container = itemView.findViewById(R.id.item_notes_content_rl);
            tagView = itemView.findViewById(R.id.item_notice_detail_tag);
        }
    }

    /**
     * 加载更多的回调接口
     **/
    public interface OnLoadMoreListener {
        /**
         * Called on a footer bind when the note count differs from the last request.
         */
        void onLoadMore();
    }

    public interface OnItemOnClickListener {
        /**
         * Receives the clicked row's position and its note.
         */
        void onItemClick(int position, ReleaseNoteBean bean);
    }
}
