/*
 * Binds a short list of books to cards in a RecyclerView. Each card gets a cover background chosen
 * by book type, and its title is split into six-character chunks, the first two of which fill the
 * card's two text views. A click on the card's content layout reports the bound position and the
 * bean to the MyOnItemClickListener registered through setOnItemClickListener.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;

import java.util.ArrayList;
import java.util.List;

public class RecomBookRecyclerAdapter extends RecyclerView.Adapter {

    List<BookBean> mDataList = new ArrayList<>();

    private static final String        TAG                 = "BookRecyclerAdapter";
    MyOnItemClickListener mItemClickListener;
    private              Context mContext;

    public RecomBookRecyclerAdapter(Context mContext, List<BookBean> dataList) {
        this.mContext = mContext;
        // Keeps a reference to the caller's list, not a copy. PageRecyclerAdapter passes a single
        // page slice here.
        this.mDataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.item_recycler_book_recom_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        //绑定数据
        BookBean bookBean = mDataList.get(i);
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Types 2 to 7 pick one of six cover backgrounds. Any other type leaves the background a
        // recycled holder already had.
        switch (bookBean.ScriptureBookType) {
            case 2:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type1);
                break;
            case 3:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type2);
                break;
            case 4:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type3);
                break;
            case 5:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type4);
                break;
            case 6:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type5);
                break;
            case 7:
                holder.mBookImage.setBackgroundResource(R.drawable.book_type6);
                break;
        }


        // A title of up to six characters fits on one line, and the second view is set to GONE. A
        // longer title fills both lines: for example, "ABCDEFGHIJ" shows "ABCDEF" and "GHIJ".
        // Characters after the twelfth are not shown.
        List measuredWidth = getSubstringText(bookBean.Title);
        if (measuredWidth.size() == 1) {
            holder.mBookNameTxt1.setText((CharSequence) measuredWidth.get(0));
            holder.mBookNameTxt1.setVisibility(View.VISIBLE);
            holder.mBookNameTxt2.setVisibility(View.GONE);
        } else {
            holder.mBookNameTxt1.setText((CharSequence) measuredWidth.get(0));
            holder.mBookNameTxt2.setText((CharSequence) measuredWidth.get(1));
            holder.mBookNameTxt1.setVisibility(View.VISIBLE);
            holder.mBookNameTxt2.setVisibility(View.VISIBLE);
        }

        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position i captured at bind time and reads the bean again from
                // mDataList at that index.
                mItemClickListener.onItemClick(view, i,mDataList.get(i));
            }
        });


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    //设置回调接口
    public interface MyOnItemClickListener {
        void onItemClick(View view, int position,BookBean bookBean);
    }

    public void setOnItemClickListener(MyOnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public MyOnItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    /**
     * Looks up the card's views once per holder, so binding reuses the references instead of
     * searching the layout each time.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mContentLayout;
        ImageView      mBookImage;
        TextView       mBookNameTxt1, mBookNameTxt2;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view with id item_book is treated as an ImageView, and its background carries
            // the cover chosen by book type.
            mBookImage = (ImageView) itemView.findViewById(R.id.item_book);
            mBookNameTxt1 = (TextView) itemView.findViewById(R.id.item_txt1);
            mBookNameTxt2 = (TextView) itemView.findViewById(R.id.item_txt2);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.book_content_layout);

        }
    }

    /**
     * 根据文字数量拆分显示
     *
     * @param oldStr 原字符串数据
     * @return List<String> 返回拆分后的数据
     */
    private List getSubstringText(String oldStr) {
        // oldStr must be non-null, because its length is read without a check.
        List<String> list = new ArrayList<String>();
        //当前数组的最大文字数量
        int maxNumber = 6;
        //startIndex：截取字符串的开始索引
        int startIndex = 0;
        //获取数组长度len
        int len = 0;
        //当字符串的长度能被6整除时
        if (oldStr.length() % maxNumber == 0 && oldStr.length() > 0) {
            //获取数组长度len
            len = (oldStr.length()) / maxNumber;
        } else {
            // Ceiling division by 6. The length > 0 test makes an empty title return one empty
            // chunk, so onBindViewHolder always finds at least one entry. Length 13 gives 3 chunks
            // of 6, 6 and 1.
            len = (oldStr.length()) / maxNumber + 1;
        }
        //截取字符串的开始索引
        startIndex = 0;
        // The last chunk runs to the end of the string, so earlier chunks are exactly six
        // characters and no substring goes past the length.
        for (int j = 0; j < len; j++) {

            //判断是否是最后一个
            if (j == len - 1) {
                //添加最后的下标
                list.add(oldStr.substring(startIndex, oldStr.length()));
            } else {
                //添加当前下标
                list.add(oldStr.substring(startIndex, ((startIndex + 6))));
            }
            startIndex = startIndex + 6;
        }
        return list;
    }

}
