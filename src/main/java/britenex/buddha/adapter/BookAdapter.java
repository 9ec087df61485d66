/*
 * Binds book entries to the item_see_hear_book layout in a SuperBaseAdapter list. For each book
 * whose id is not -1, bindBook wraps the title into one or two lines of up to six characters and
 * picks a cover background from ScriptureBookType. It also picks one of three shelf images by
 * position. Items with id -1 get no text or images set.
 */
package britenex.buddha.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookAdapter extends SuperBaseAdapter {
    private static final String TAG = "BookRecyclerAdapter";
    private final Context context;
    /**
     * books holds the list reference given to the constructor, the same one handed to the
     * superclass.
     */
    public List<BookBean> books;

    public BookAdapter(Context context, List items) {
        super(context, items);
        this.context = context;
        this.books = items;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, int position) {
        bindBook(holder, (BookBean) item, position);
    }

    @Override
    protected int getItemViewLayoutId(int position, Object item) {
        return getLayoutId(position, (BookBean) item);
    }


    protected void bindBook(BaseViewHolder holder, BookBean item, int position) {
        try {
            if (item.get_Id() != -1) {
                List<String> bookName = splitTitle(item.Title);
                // Only the first two pieces are shown; e.g. a 14-character title splits into 6, 6
                // and 2 characters, and the last 2 are not displayed. An empty title gives an
                // empty list, so get(0) throws and the catch below ends binding for that item.
                if (bookName.size() == 1) {
                    holder.setText(R.id.item_txt1, bookName.get(0));
                    holder.setVisible(R.id.item_txt1, true);
                    holder.setVisible(R.id.item_txt2, false);
                } else {
                    holder.setText(R.id.item_txt1, bookName.get(0));
                    holder.setVisible(R.id.item_txt1, true);
                    holder.setText(R.id.item_txt2, bookName.get(1));
                    holder.setVisible(R.id.item_txt2, true);
                }

                if (item.get_Id() != -1) {
                    // Types 2 to 7 map to book_type1 to book_type6 in order; any other type keeps
                    // whatever background the view already had.
                    switch (item.ScriptureBookType) {
                        case 2:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type1);
                            break;
                        case 3:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type2);
                            break;
                        case 4:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type3);
                            break;
                        case 5:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type4);
                            break;
                        case 6:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type5);
                            break;
                        case 7:
                            ((ImageView) holder.getView(R.id.item_book)).setBackgroundResource(R.drawable.book_type6);
                            break;
                        default:
                            break;
                    }
                }
                // Shelf images cycle every three positions; e.g. positions 0, 3 and 6 use
                // book_store_1, and position 4 uses book_store_2.
                switch (position % 3) {
                    case 0:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_1);
                        break;
                    case 1:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_2);
                        break;
                    case 2:
                        ((ImageView) holder.getView(R.id.me_book_store_line)).setImageResource(R.drawable.book_store_3);
                        break;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Every item uses the same layout, whatever its position.
     */
    protected int getLayoutId(int position, BookBean item) {
        return R.layout.item_see_hear_book;
    }

    /**
     * The number of pieces is the length divided by 6, rounded up. E.g. 13 characters give count
     * 3: characters 0 to 6, then 6 to 12, then 12 to the end. A null title throws inside the try
     * and yields an empty list.
     */
    private List<String> splitTitle(String title) {
        int per = 6;
        List<String> bookName = new ArrayList<>();
        try {
            int count = title.length() % per == 0 ? title.length() / per : title.length() / per + 1;
            int offset = 0;
            for (int i = 0; i < count; i++) {
                if (i == count - 1) {
                    bookName.add(title.substring(offset, title.length()));
                } else {
                    bookName.add(title.substring(offset, offset + per));
                }
                offset += per;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

        return bookName;
    }
}
