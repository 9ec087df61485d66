/*
 * Shows wishes as rows with a name and a text that folds to one line or unfolds to full length.
 * bindWish splits the stored contents into name and text. It then waits for the first pre-draw
 * pass, when the text has been laid out and its line count is known, to decide whether to show the
 * open/close toggle. The spread flag on each DtoWishSimple holds the folded state, so a reused row
 * shows the same state again.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.DtoWishSimple;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class MyQiFuListAdapter extends SuperBaseAdapter {
    private static final String TAG = "MyQiFuListAdapter";

    final Context context;

    public MyQiFuListAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindWish(holder, (DtoWishSimple) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return resolveLayoutId(position, (DtoWishSimple) item);
    }

    protected void bindWish(final BaseViewHolder holder, final DtoWishSimple wish, final int position) {

        // Contents hold the name and the text joined by "%%%". For "A%%%B" the split gives ["A",
        // "B"], shown as name A and text B. With no separator the whole string is the text and the
        // name is blank. Only parts 0 and 1 are read, so anything after a second separator is not
        // shown.
        String[] split = wish.getContents().split("%%%");
        final TextView wishlist_contents = (TextView) holder.getView(R.id.wishlist_content);
        if (split.length < 2) {
            wishlist_contents.setText(split[0]);
            holder.setText(R.id.wishlist_name, "");
        } else {
            wishlist_contents.setText(split[1]);
            holder.setText(R.id.wishlist_name, split[0]);
        }

        wishlist_contents.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs only once per bind instead of
                // before every frame.
                wishlist_contents.getViewTreeObserver().removeOnPreDrawListener(this);
                // The toggle appears only when the text takes more than one line.
                if (wishlist_contents.getLineCount() > 1) {
                    holder.setVisible(R.id.wishlist_show, true);
                } else {
                    holder.setVisible(R.id.wishlist_show, false);
                }
                if (wish.isSpread()) {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_close));
                    wishlist_contents.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_open));
                    wishlist_contents.setMaxLines(1);
                }
                // Returning false cancels this one draw pass, so the frame is drawn again with the
                // new toggle and max-lines settings.
                return false;
            }
        });

        // Flips the view and wish.isSpread together, so the state survives row reuse and the next
        // pre-draw pass restores it.
        holder.setOnClickListener(R.id.wishlist_show, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wish.isSpread()) {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_open));
                    wishlist_contents.setMaxLines(1);
                    wish.setSpread(false);
                } else {
                    holder.setText(R.id.wishlist_show, context.getString(R.string.common_close));
                    wishlist_contents.setMaxLines(Integer.MAX_VALUE);
                    wish.setSpread(true);
                }
            }
        });

    }

    /**
     * Every wish uses the same layout.
     */
    protected int resolveLayoutId(int position, DtoWishSimple wish) {
        return R.layout.adapter_wishlist;
    }

}
