/*
 * Binds books into grid cells for a SuperBaseAdapter-based RecyclerView. It pads the list to a
 * multiple of three with placeholder beans whose _Id is -1, and these show as invisible cells.
 * setDatas builds the padded list, and convert fills each cell. convert sizes or splits the title
 * onto one or two lines, uses the flags to toggle the read count, the edit buttons and a badge for
 * the first three positions, and picks cover art from ScriptureBookType. Delete and share taps go
 * to a BookOnClickListener, and cell taps go through setOnItemClickListener to a
 * RecyclerViewListener callback. Exceptions thrown while binding or splitting are passed to
 * ExCatch.handle instead of being thrown on.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.RecyclerViewListener;
import britenex.buddha.utils.Utils;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookGridAdapter extends SuperBaseAdapter<BookBean> {
    private static final String TAG = "BookRecyclerAdapter";

    private final Context mContext;
    /**
     * Holds the list given to the constructor; setDatas fills the inherited mData instead and
     * leaves this field as it was.
     */
    public List<BookBean> mDatas;
    /**
     * isShowRankTag and isShowReadLayout are fixed by the constructor, while isShowEdit changes
     * through setShowEdit; convert reads all three on every bind, so a change shows only after the
     * cells are bound again.
     */
    private boolean isShowRankTag = false;//是否显示功德排行标签
    private boolean isShowReadLayout = false;//是否显示阅读量
    private boolean isShowEdit = false;//是否显示编辑
    /**
     * Optional; each button click checks it for null, so taps made before it is set do nothing.
     */
    BookOnClickListener mBookOnClickListener;


    /**
     * data goes to the superclass as the list it renders, and the same reference is kept in
     * mDatas; unlike setDatas, no placeholder padding is added here.
     */
    public BookGridAdapter(Context context,  List<BookBean> data,boolean isShowRankTag,boolean isShowReadLayout) {
        super(context, data);
        this.mContext = context;
        mDatas = data;
        this.isShowRankTag = isShowRankTag;
        this.isShowReadLayout = isShowReadLayout;
    }

    /**
     * Copies datas into a new mData and appends placeholders until the size is a multiple of 3;
     * for example 7 books give 7 % 3 = 1, so fillNum = 2 and the list holds 9. A null list leaves
     * mData as it was, and this method makes no notify call itself.
     */
    public void setDatas(List<BookBean> datas) {
        try {
            if (datas != null) {
                mData = new ArrayList<>();
                mData.addAll(datas);
                // 补齐到 3 的整数倍，占位项用 _Id = -1 标记
                int mod = datas.size() % 3;
                if (mod != 0) {
                    int fillNum = 3 - mod;
                    for (int i = 0; i < fillNum; i++) {
                        BookBean bookBean = new BookBean();
                        // The four-space title is never drawn, because convert hides the content
                        // of any cell with _Id -1.
                        String tag = "    ";
                        bookBean.setTitle(tag);
                        bookBean.set_Id(-1);
                        mData.add(bookBean);
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_book_grid;
    }

    @Override
    protected void convert(BaseViewHolder holder, BookBean bookBean, int position) {
        try {
            // _Id -1 marks a padding cell; the else branch hides it with INVISIBLE, so it still
            // takes up its slot and the rows stay aligned.
            if (bookBean.get_Id() != -1) {
                holder.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
                // Title length picks the layout: up to 4 chars on one centred line at size 12,
                // exactly 5 at size 10, and longer titles split into 6-char chunks at size 8. Each
                // branch sets the visibility of both text views so that a reused holder does not
                // keep the previous cell's lines. A null title throws here and the catch below
                // handles it.
                if (bookBean.getTitle().length() <= 4) {
                    holder.setText(R.id.item_txt1, bookBean.getTitle());
                    holder.setVisible(R.id.item_txt1,true);
                    TextView tv1Tag = (TextView) holder.getView(R.id.item_txt1);
                    tv1Tag.setTextSize(12);
                    holder.setVisible(R.id.item_txt2,false);
                    tv1Tag.setGravity(Gravity.CENTER);
                } else if (bookBean.getTitle().length() <= 5) {
                    holder.setText(R.id.item_txt1, bookBean.getTitle());
                    holder.setVisible(R.id.item_txt1,true);
                    TextView tv1Tag = (TextView) holder.getView(R.id.item_txt1);
                    tv1Tag.setTextSize(10);
                    holder.setVisible(R.id.item_txt2,false);
                    tv1Tag.setGravity(Gravity.CENTER);
                } else {
                    // A 6-char title gives one chunk and stays centred; 7 or more chars give two
                    // or more chunks and only the first two are shown, so a 14-char title shows 12
                    // chars here while item_book_title below still gets the full name.
                    List<String> titles = getSubstringText(bookBean.Title);
                    if (titles.size() == 1) {
                        holder.setText(R.id.item_txt1, titles.get(0));
                        holder.setVisible(R.id.item_txt1,true);
                        TextView tv1Tag = (TextView) holder.getView(R.id.item_txt1);
                        tv1Tag.setTextSize(8);
                        holder.setVisible(R.id.item_txt2,false);
                        tv1Tag.setGravity(Gravity.CENTER);
                    } else {
                        holder.setText(R.id.item_txt1, titles.get(0));
                        holder.setVisible(R.id.item_txt1,true);
                        TextView tv1Tag = (TextView) holder.getView(R.id.item_txt1);
                        tv1Tag.setTextSize(8);
                        // In the two-line case the first line is set to NO_GRAVITY, replacing the
                        // centring a previous bind of this holder may have left.
                        tv1Tag.setGravity(Gravity.NO_GRAVITY);
                        holder.setText(R.id.item_txt2, titles.get(1));
                        holder.setVisible(R.id.item_txt2,true);
                        TextView tv2Tag = (TextView) holder.getView(R.id.item_txt2);
                        tv2Tag.setTextSize(8);
                    }
                }
                holder.setText(R.id.item_book_title,bookBean.Title);//设置经书名字
                if (isShowReadLayout){
                    // Utils.formatCountWan turns the book's total read count into the display
                    // text; when the flag is off the whole read layout is hidden instead.
                    holder.setText(R.id.item_book_read_num, Utils.formatCountWan(mContext,bookBean.getTotalRead()));//设置经书的阅读量
                    holder.setVisible(R.id.book_read_layout,true);
                }else {
                    holder.setVisible(R.id.book_read_layout,false);
                }
                if (isShowEdit){
                    holder.setVisible(R.id.item_book_delete,true);//设置经书删除按钮是否显示
                    holder.setVisible(R.id.item_book_share,true);//设置分享按钮是否显示
                }else {
                    holder.setVisible(R.id.item_book_delete,false);//设置经书删除按钮是否显示
                    holder.setVisible(R.id.item_book_share,false);//设置分享按钮是否显示
                }
                // Badges go by adapter position, not by any rank field: positions 0, 1 and 2 get
                // merit_one, merit_two and merit_three, so the list has to arrive already in rank
                // order.
                if (isShowRankTag){
                    switch (position) {
                        case 0:
                            holder.setImageResource(R.id.item_book_rank, R.drawable.merit_one);//设置经书的功德排行榜
                            holder.setVisible(R.id.item_book_rank, true);
                            break;
                        case 1:
                            holder.setImageResource(R.id.item_book_rank,R.drawable.merit_two);//设置经书的功德排行榜
                            holder.setVisible(R.id.item_book_rank, true);
                            break;
                        case 2:
                            holder.setImageResource(R.id.item_book_rank,R.drawable.merit_three);//设置经书的功德排行榜
                            holder.setVisible(R.id.item_book_rank, true);
                            break;
                        default:
                            holder.setVisible(R.id.item_book_rank, false);
                            break;
                    }
                }else {
                    holder.setVisible(R.id.item_book_rank, false);
                }
                if (bookBean.get_Id() != -1) {
                    // Each ScriptureBookType from 2 to 7 sets a cover image, a type label and a
                    // title background together; any other value sets none of the three, leaving
                    // those views as they were.
                    switch (bookBean.ScriptureBookType) {
                        case 2:
                            ImageView bkTag = (ImageView) holder.getView(R.id.item_book);
                            bkTag.setBackgroundResource(R.drawable.book_type1);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.xuefo_book));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg1);
                            break;
                        case 3:
                            ImageView bkTag1 = (ImageView) holder.getView(R.id.item_book);
                            bkTag1.setBackgroundResource(R.drawable.book_type2);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.say));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg2);
                            break;
                        case 4:
                            ImageView bkTag2 = (ImageView) holder.getView(R.id.item_book);
                            bkTag2.setBackgroundResource(R.drawable.book_type3);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.bodhisattva));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg3);
                            break;
                        case 5:
                            ImageView bkTag3 = (ImageView) holder.getView(R.id.item_book);
                            bkTag3.setBackgroundResource(R.drawable.book_type4);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.study));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg4);
                            break;
                        case 6:
                            ImageView bkTag4 = (ImageView) holder.getView(R.id.item_book);
                            bkTag4.setBackgroundResource(R.drawable.book_type5);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.rudao));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg5);
                            break;
                        case 7:
                            ImageView bkTag5 = (ImageView) holder.getView(R.id.item_book);
                            bkTag5.setBackgroundResource(R.drawable.book_type6);
                            holder.setText(R.id.item_book_type_name,mContext.getString(R.string.sadhana));
                            holder.setBackgroundRes(R.id.item_title_layout,R.drawable.book_title_bg6);
                            break;
                    }

                }
            } else {
                holder.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);

            }
            // Listeners are attached on every bind and capture this bind's position and bean,
            // which a click then passes to mBookOnClickListener.
            holder.setOnClickListener(R.id.item_book_delete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBookOnClickListener != null){
                        mBookOnClickListener.onItemDeleteListener(position,bookBean);
                    }
                }
            });//删除按钮的点击事件
            holder.setOnClickListener(R.id.item_book_share, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mBookOnClickListener != null){
                        mBookOnClickListener.onItemShareListener(position,bookBean);
                    }

                }
            });//分享按钮的点击事件
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    // 按每 6 个字符切分标题
    private List<String> getSubstringText(String text) {
        // Splits text into ceil(length / 6) chunks of 6 chars, with the last chunk taking the
        // remainder: 13 chars give 13 % 6 = 1, so pn = 13 / 6 + 1 = 3 and the chunks are [0,6),
        // [6,12) and [12,13). An empty string gives pn = 0 and an empty list, and a null text
        // throws before anything is added, so the catch returns an empty list.
        List<String> lt = new ArrayList<String>();
        int pn = 0;
        try {
            if (text.length() % 6 == 0) {
                pn = text.length() / 6;
            } else {
                pn = text.length() / 6 + 1;
            }
            int startIndex = 0;
            for (int i = 0; i < pn; i++) {
                // The last chunk ends at text.length() instead of startIndex + 6, so a remainder
                // shorter than 6 stays within the string.
                if (i == pn - 1)
                    lt.add(text.substring(startIndex, text.length()));
                else
                    lt.add(text.substring(startIndex, startIndex + 6));
                startIndex += 6;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return lt;
    }

    public boolean isShowEdit() {
        return isShowEdit;
    }

    /**
     * Only stores the flag; the delete and share buttons change when convert next runs for each
     * cell.
     */
    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
    }

    /**
     * Reports taps on a cell with its position.
     */
    public void setOnItemClickListener(final RecyclerViewListener.OnItemClickListener listener) {
        // Wraps the library's item callback so that the RecyclerViewListener receives only the
        // view and position, dropping the item argument; the listener is called with no null
        // check, so it has to be non-null.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                listener.onItemClick(view, position);
            }
        });
    }

    public BookOnClickListener getBookOnClickListener() {
        return mBookOnClickListener;
    }

    public void setBookOnClickListener(BookOnClickListener bookOnClickListener) {
        mBookOnClickListener = bookOnClickListener;
    }

    /**
     * Receives delete and share taps from convert, with the position captured at bind time and the
     * bound bean.
     */
    public  interface BookOnClickListener{
        /**
         * 删除按钮的点击事件
         */
        void onItemDeleteListener(int position, BookBean bookBean);

        /**
         * 分享按钮的点击事件
         */
        void onItemShareListener(int position, BookBean bookBean);


    }

}
