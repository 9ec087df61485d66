/*
 * Lists BookBean titles in item_fotangbook and hides the divider line on the last row.
 */
package britenex.buddha.fotang.adapter;

import android.content.Context;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoTangBookAdapter extends SuperBaseAdapter<BookBean> {
    /**
     * The default ArrayList is replaced in the constructor by the list passed in, and the last-row
     * check reads that list's size.
     */
    private List<BookBean> books = new ArrayList<>();


    public FoTangBookAdapter(Context context, List<BookBean> data) {
        super(context, data);
        books=data;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BookBean item, int position) {
        bindItem(viewHolder,item,position);
    }

    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return getItemLayout(position,item);
    }

    protected void bindItem(final BaseViewHolder holder, BookBean item, int position) {

        holder.setText(R.id.item_fotangbook_text,item.Title);
       // With 3 books, position 2 hides the line while positions 0 and 1 show it. Both branches
       // set visibility, so a recycled view is always reset.
       if(books !=null&&position==books.size()-1) {
           holder.setVisible(R.id.item_fotang_book_line, false);
       }else holder.setVisible(R.id.item_fotang_book_line, true);
    }

    protected int getItemLayout(int position, BookBean item) {
        return R.layout.item_fotangbook;
    }
}
