/*
 * Lists the emojis of FaceConversionUtil in a grid, followed by one delete key. The constructor
 * collects every usable emoji from all pages into a flat list. getView draws each one from its
 * resource id. isDelete and spanAt let the panel tell the delete key apart from emojis and turn a
 * tapped emoji into text.
 */
package britenex.buddha.userInterface;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.entity.ChatEmoji;
import britenex.buddha.utils.FaceConversionUtil;

/**
 * The emojis of FaceConversionUtil (loaded on first use) followed by one delete key.
 */
class EmojiAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChatEmoji> emojis = new ArrayList<>();

    EmojiAdapter(Context context) {
        this.context = context;
        FaceConversionUtil util = FaceConversionUtil.getInstance();
        // Loading only when there are no pages yet keeps a second adapter from loading them again.
        if (util.pages.isEmpty()) {
            util.load(context);
        }
        for (List<ChatEmoji> page : util.pages) {
            for (ChatEmoji emoji : page) {
                // Entries without an image id or a text code are left out, so they do not appear
                // as blank cells.
                if (emoji.getId() != 0 && emoji.getCharacter() != null) {
                    emojis.add(emoji);
                }
            }
        }
    }

    /**
     * The delete key sits one past the last emoji: with 20 emojis, positions 0 to 19 are emojis,
     * 20 is delete, and getCount() returns 21.
     */
    boolean isDelete(int position) {
        return position == emojis.size();
    }

    CharSequence spanAt(int position) {
        ChatEmoji emoji = emojis.get(position);
        // The span is built when the emoji is tapped, from the emoji's image id and text code.
        return FaceConversionUtil.getInstance().getImageSpan(context, emoji.getId(), emoji.getCharacter());
    }

    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The delete key has no item behind it, so it returns null.
        return isDelete(position) ? null : emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; anything else is replaced by a new one.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // 36 dp in pixels: on a screen with density 2 each cell is 72 × 72 pixels.
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new android.widget.AbsListView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (isDelete(position)) {
            view.setImageResource(android.R.drawable.ic_input_delete);
        } else {
            // The emoji id is used directly as a drawable resource id.
            view.setImageResource(emojis.get(position).getId());
        }
        return view;
    }
}
