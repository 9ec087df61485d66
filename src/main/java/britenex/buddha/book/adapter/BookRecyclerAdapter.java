/*
 * Feeds a RecyclerView with book cells, blank gap rows and one footer row placed after them.
 * setDatas pads the list to a multiple of three with placeholder beans whose _Id is -1, then
 * appends fifteen default beans when fewer than 15 entries result. getItemViewType uses an empty
 * Title to mark gap rows and treats the slot past the content as the footer. onBindViewHolder
 * fills each content cell with cover art, a title split into 6-char lines, optional delete and
 * share buttons and a shelf image, and it forwards taps to the Litener callbacks. Binding the
 * footer itself calls OnBottomClickLitener.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BookRecyclerAdapter";

    private final Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The content list; both constructors start it empty and setDatas refills it in place with
     * clear and addAll, so the reference never changes after construction.
     */
    public List<BookBean> mDatas;
    /**
     * Number of footer rows after the content; it stays at 1, so getItemCount is the content size
     * plus 1 and the footer sits at index getContentItemCount().
     */
    private int mBottomCount = 1;
    public static final int ITEM_TYPE_CONTENT = 0;
    public static final int ITEM_TYPE_BOTTOM = 1;
    public static final int ITEM_TYPE_GAP = 2;
    public static final int ITEM_TYPE_FILL = 3;

    /**
     * Set by the constructor; when true, content cells get shelf images and the footer gets a
     * white background.
     */
    private boolean mIsBackground;
    private BottomViewHolder mBottomViewHolder;
    OnItemClickLitener mOnItemClickLitener;
    OnItemDeleteClickLitener mOnItemDeleteClickLitener;
    OnItemShareClickLitener mOnItemShareClickLitener;
    /**
     * Each newly created content holder replaces this one, so it refers only to the most recently
     * created holder, not to every cell on screen.
     */
    public ContentViewHolder mContentViewHolder;
    /**
     * Public flag read on every content bind: true shows the delete and share buttons, false
     * removes them with GONE; cells change only when they are bound again.
     */
    public boolean isShowArrange;
    private OnBottomClickLitener mOnBottomClickLitener;


    /**
     * Starts with an empty list; cells appear only after setDatas.
     */
    public BookRecyclerAdapter(Context context,boolean isBackground) {
        mIsBackground = isBackground;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }


    /**
     * mDatas is reassigned to a new empty list at the end, so this adapter also starts empty and
     * gets its content through setDatas.
     */
    public BookRecyclerAdapter(Context context,boolean isBackground, List datas) {
        mIsBackground =  isBackground;
        this.mContext = context;
        mDatas = datas;
        mLayoutInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
    }


    public void setOnBottomClickLitener(OnBottomClickLitener onBottomClickLitener) {
        this.mOnBottomClickLitener = onBottomClickLitener;
    }

    /**
     * 删除点击事件
     */
    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener mOnItemDeleteClickLitener) {
        this.mOnItemDeleteClickLitener = mOnItemDeleteClickLitener;
    }

    /**
     * 分享点击事件
     */
    public void setOnItemShareClickLitener(OnItemShareClickLitener mOnItemShareClickLitener) {
        this.mOnItemShareClickLitener = mOnItemShareClickLitener;
    }

    /**
     * 显示经书的点击事件
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    /**
     * 设置数据
     */
    public void setDatas(List<BookBean> datas) {
        // A null list leaves the current content untouched, and nothing here sends a notify call.
        if (datas != null) {
            mDatas.clear();
            // Placeholders with _Id -1 pad the size to a multiple of 3 and are appended to the
            // caller's own datas list before it is copied, so that list grows as well.
            int mod = datas.size() % 3;
            if (mod == 0) {
                mDatas.addAll(datas);
            } else {
                int fillNum = 3 - mod;
                for (int i = 0; i < fillNum; i++) {
                    BookBean bookBean = new BookBean();
                    String tag = "    ";
                    bookBean.setTitle(tag);
                    bookBean.set_Id(-1);
                    datas.add(bookBean);
                }
                mDatas.addAll(datas);
            }
            // If fewer than 15 entries remain after padding, fifteen default beans are appended
            // rather than just enough to reach 15: 4 books pad to 6, then become 21, and
            // getItemCount returns 22 with the footer.
            if (mDatas.size()<15){
                for (int i = 0; i < 15; i++) {
                    BookBean bookBean = new BookBean();
                    mDatas.add(bookBean);
                }
            }
        }
    }

    /**
     * 获取内容item的个数
     */
    public int getContentItemCount() {
        // Counts only the entries in mDatas, without the footer row.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * 判断当前item是否是BottomView
     */
    public boolean isBottomView(int position) {
        // True for any index at or past the content, which with mBottomCount at 1 is only the
        // footer.
        return mBottomCount != 0 && position >= (getContentItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        int type = BookRecyclerAdapter.ITEM_TYPE_CONTENT;
        int contentItemCount = getContentItemCount();
        // pos is position - 1, clamped to 0 for the first row.
        int pos = (position - 1) == -1 ? 0 : (position - 1);
        if (mDatas != null && mDatas.size() != 0) {
            // At the footer index pos equals contentItemCount - 1, so the && stops before
            // mDatas.get(position) can read past the end. With 21 entries, position 21 gives pos
            // 20, skips the Title test and becomes BOTTOM, while position 20 gives pos 19, so its
            // Title is tested. TextUtils.isEmpty is true only for null or zero length, so
            // placeholder titles made of spaces stay CONTENT.
            if (pos != contentItemCount - 1 && TextUtils.isEmpty(mDatas.get(position).Title)) {// 分隔线
                type = BookRecyclerAdapter.ITEM_TYPE_GAP;
            } else if (mBottomCount != 0 && position >= contentItemCount) {//底部
                type = BookRecyclerAdapter.ITEM_TYPE_BOTTOM;
            } else {//内容
                type = BookRecyclerAdapter.ITEM_TYPE_CONTENT;
            }
        } else if (mBottomCount != 0 && position >= contentItemCount) {//底部
            type = BookRecyclerAdapter.ITEM_TYPE_BOTTOM;
        } else {//内容
            type = BookRecyclerAdapter.ITEM_TYPE_CONTENT;
        }
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == BookRecyclerAdapter.ITEM_TYPE_CONTENT) {
            mContentViewHolder = new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_layout, parent, false));
            viewHolder = mContentViewHolder;
        } else if (viewType == BookRecyclerAdapter.ITEM_TYPE_BOTTOM) {
            mBottomViewHolder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.recyclerview_down, parent, false));
            viewHolder = mBottomViewHolder;
        } else if (viewType == BookRecyclerAdapter.ITEM_TYPE_GAP) {
            viewHolder = new GapViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_gap, parent, false));
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            if (mDatas != null) {
                // Guards the index so that only positions within mDatas are read.
                if (position < mDatas.size()) {
                    final BookBean bookBean = mDatas.get(position);
                    // Placeholders keep their slot but hide mContentLayout with INVISIBLE; the
                    // shelf image further down is still set for them.
                    if (bookBean.get_Id() != -1) {
                        ((ContentViewHolder) holder).mContentLayout.setVisibility(View.VISIBLE);
                        // ScriptureBookType values 2 to 7 pick the cover drawable; any other value
                        // leaves the background of book as it was.
                        switch (bookBean.ScriptureBookType) {
                            case 2:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type1);
                                break;
                            case 3:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type2);
                                break;
                            case 4:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type3);
                                break;
                            case 5:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type4);
                                break;
                            case 6:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type5);
                                break;
                            case 7:
                                ((ContentViewHolder) holder).book.setBackgroundResource(R.drawable.book_type6);
                                break;

                        }
                        if (isShowArrange){
                            ((ContentViewHolder) holder).meBookDelete.setVisibility(View.VISIBLE);
                            ((ContentViewHolder) holder).meBookShare.setVisibility(View.VISIBLE);
                        }else {
                            ((ContentViewHolder) holder).meBookDelete.setVisibility(View.GONE);
                            ((ContentViewHolder) holder).meBookShare.setVisibility(View.GONE);
                        }
                        // Only the first two 6-char chunks are shown, so a 14-char title shows its
                        // first 12 chars.
                        List<String> titles = getSubstringText(bookBean.Title);
                        if (titles.size() == 1) {
                            ((ContentViewHolder) holder).tv1.setText(titles.get(0));
                            ((ContentViewHolder) holder).tv1.setVisibility(View.VISIBLE);
                            ((ContentViewHolder) holder).tv2.setVisibility(View.GONE);
                        } else {
                            ((ContentViewHolder) holder).tv1.setText(titles.get(0));
                            ((ContentViewHolder) holder).tv2.setText(titles.get(1));
                            ((ContentViewHolder) holder).tv1.setVisibility(View.VISIBLE);
                            ((ContentViewHolder) holder).tv2.setVisibility(View.VISIBLE);
                        }
                        ((ContentViewHolder) holder).meBookDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Delete passes only the book id, while share below passes the
                                // bean, its Title and its id.
                                mOnItemDeleteClickLitener.onItemDeleteClick(bookBean.ScriptureBookId);
                            }
                        });
                        ((ContentViewHolder) holder).meBookShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mOnItemShareClickLitener.onItemShareClick(bookBean,bookBean.Title, bookBean.ScriptureBookId);
                            }
                        });
                        // The cover click listener is attached only if one is set when the cell is
                        // bound; setting it later affects only cells bound afterwards.
                        if (mOnItemClickLitener != null) {
                            ((ContentViewHolder) holder).book.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the holder's layout position at click time rather than
                                    // the position captured at bind time, so the reported index
                                    // follows later layout changes.
                                    int pos = holder.getLayoutPosition();
                                    LogUtil.getInstance().logDebug(TAG, "onClick: " + bookBean.Url);
                                    mOnItemClickLitener.onItemClick(((ContentViewHolder) holder).book,pos, bookBean.Title, bookBean.Url, bookBean.ScriptureBookId, bookBean.IsDown);
                                }
                            });
                        }
                    } else {
                        ((ContentViewHolder) holder).mContentLayout.setVisibility(View.INVISIBLE);
                    }
                    // With backgrounds on, position % 3 picks one of three shelf images in a
                    // repeating cycle: position 7 gives 1 and so book_store_2.
                    if (mIsBackground) {

                        switch (position % 3) {
                            case 0:
                                ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_1);
                                break;
                            case 1:
                                ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_2);
                                break;
                            case 2:
                                ((ContentViewHolder) holder).meStoreLine.setImageResource(R.drawable.book_store_3);
                                break;
                        }
                    }
                }
            }
        } else if (holder instanceof BottomViewHolder) {

            if (mIsBackground) {
                ((BottomViewHolder) holder).mBookBotton.setBackgroundResource(R.color.white);

            }
            // Runs every time the footer is bound, for example each time it scrolls into view, not
            // when it is tapped.
            if (mOnBottomClickLitener != null) {
                mOnBottomClickLitener.onBottomClick();
            }
        } else if (holder instanceof GapViewHolder) {
            if (mIsBackground) {
                switch (position % 3) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Content entries plus the footer, so an adapter with no data still reports 1.
        return getContentItemCount() + mBottomCount;
    }


    /**
     * Holder for gap rows; it looks up item_bg once when created.
     */
    public static class GapViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout bg;

        public GapViewHolder(View itemView) {
            super(itemView);
            bg = (RelativeLayout) itemView.findViewById(R.id.item_bg);
        }
    }


    /**
     * Looks up the views of item_recycler_layout once when created, so onBindViewHolder only sets
     * their content.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        LinearLayout bg;
        ImageView book;
        ImageView meBookDelete;
        ImageView meBookShare;
        ImageView meStoreLine;
        RelativeLayout mContentLayout;


        public ContentViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.item_txt1);
            tv2 = (TextView) itemView.findViewById(R.id.item_txt2);
            bg = (LinearLayout) itemView.findViewById(R.id.item_bg);
            book = (ImageView) itemView.findViewById(R.id.item_book);
            meBookDelete = (ImageView) itemView.findViewById(R.id.me_book_delete);
            meBookShare = (ImageView) itemView.findViewById(R.id.me_book_share);
            meStoreLine = (ImageView) itemView.findViewById(R.id.me_book_store_line);
            mContentLayout = (RelativeLayout) itemView.findViewById(R.id.book_content_layout);
        }
    }


    /**
     * Footer holder; mBookBotton is the view that gets a white background when mIsBackground is
     * set.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView mBookBotton;

        public BottomViewHolder(View itemView) {
            super(itemView);
            mBookBotton = (ImageView) itemView.findViewById(R.id.book_botton);
        }
    }


    /**
     * 显示经书的点击事件的监听器
     */
    public interface OnItemClickLitener {
        /**
         * 显示经书监听器
         *
         * @param view              点击的对象
         * @param position          位置
         * @param title             经书名字
         * @param url               经书地址
         * @param scriptureBookId   经书ID
         */
        void onItemClick(View view,int position, String title, String url, int scriptureBookId, int isDown);
    }

    /**
     * 分享点击事件的监听器
     */
    public interface OnItemShareClickLitener {

        /**
         * Receives the bound bean together with its Title and ScriptureBookId.
         */
        void onItemShareClick(BookBean bookBeanData,String title, int scriptureBookId);
    }

    /**
     * 删除书
     */
    public interface OnItemDeleteClickLitener {

        /**
         * Receives only the ScriptureBookId of the bound book.
         */
        void onItemDeleteClick(int scriptureBookId);
    }

    /**
     * 底部视图绑定时的监听
     */
    public interface OnBottomClickLitener {

        /**
         * Called from onBindViewHolder whenever the footer row is bound; it takes no arguments.
         */
        void onBottomClick();
    }


    // 按每 6 个字符切分标题
    private List<String> getSubstringText(String text) {
        // This is the same split as in the grid adapter but without exception handling, so a null
        // title throws here. An empty string gives one empty chunk, and 12 chars give two chunks
        // of 6.
        List<String> lt = new ArrayList<String>();
        int pn = 0;
        // The length > 0 test sends an empty title to the else branch, giving pn = 1, whereas the
        // grid adapter's copy gives pn = 0 and no chunk.
        if (text.length() % 6 == 0 && text.length() > 0) {
            pn = text.length() / 6;
        } else {
            pn = text.length() / 6 + 1;
        }
        int startIndex = 0;
        // For 8 chars, 8 % 6 = 2 and so pn = 2, giving chunks [0,6) and [6,8); the last chunk
        // always ends at text.length().
        for (int i = 0; i < pn; i++) {
            if (i == pn - 1)
                lt.add(text.substring(startIndex, text.length()));
            else
                lt.add(text.substring(startIndex, startIndex + 6));
            startIndex += 6;

        }
        return lt;
    }

}
