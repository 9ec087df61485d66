/*
 * Shows a user's books as list items padded to a multiple of three: setDatas copies the input and
 * appends placeholder beans with id -1, and convert hides those placeholders while binding real
 * books. A real book gets a type-specific background, a title split into six-character chunks of
 * which the first two are shown, and delete, share and open click handlers that forward to the
 * registered listener interfaces. The isShowArrange flag toggles the delete and share buttons.
 * Every cell, including placeholders, also gets one of three shelf images chosen by position.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.view.View;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.LogUtil;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyBookRecyclerAdapter extends SuperBaseAdapter<BookBean> {

    private static final String TAG = "BookRecyclerAdapter";
    /**
     * Receives open-book clicks. convert attaches the row click handler only when this is non-null
     * at bind time, so it has to be set before items are bound.
     */
    OnItemClickLitener mOnItemClickLitener;
    /**
     * Receives the book's ScriptureBookId when a row's delete button is clicked.
     */
    OnItemDeleteClickLitener mOnItemDeleteClickLitener;
    /**
     * Receives the bean, its title and its ScriptureBookId when a row's share button is clicked.
     */
    OnItemShareClickLitener  mOnItemShareClickLitener;

    //是否加载背景
    private boolean mIsBackground = true;
    private Context mContext;

    /**
     * When true, convert shows the delete and share buttons on every real book. It is read only
     * during binding.
     */
    private boolean isShowArrange = false;

    /**
     * super receives the raw list. setDatas then assigns a padded copy to mData, and that copy is
     * what the rows are bound from.
     */
    public MyBookRecyclerAdapter(Context context, List<BookBean> dataList) {
        super(context, dataList);
        mContext = context;
        setDatas(dataList);
    }

    public boolean isShowArrange() {
        return isShowArrange;
    }

    /**
     * The new value reaches the screen only when items are rebound, because convert is where the
     * flag is read.
     */
    public void setShowArrange(boolean isShowArrange) {
        this.isShowArrange = isShowArrange;
    }

    /**
     * 创建删除的监听事件
     */
    public interface OnItemDeleteClickLitener {
        /**
         * 删除监听事件
         *
         * @param constellationId 资源Id
         */
        void onItemDeleteClick(int constellationId);
    }

    public void setOnItemDeleteClickLitener(OnItemDeleteClickLitener onItemClickLitener) {
        mOnItemDeleteClickLitener = onItemClickLitener;
    }

    /**
     * 建立分享链接事件监听事件
     */
    public interface OnItemShareClickLitener {
        /**
         * 分享监听事件
         *
         * @param constellationId 资源Id
         * @param title           标题
         */
        void onItemShareClick(BookBean info, String title, int constellationId);
    }

    public void setOnItemShareClickLitener(OnItemShareClickLitener onItemClickLitener) {
        mOnItemShareClickLitener = onItemClickLitener;
    }

    /**
     * 书籍点击接口
     */
    public interface OnItemClickLitener {
        /**
         * 书籍点击事件
         *
         * @param view                       视图
         * @param position                   位置
         * @param title                      标题
         * @param contentUrl                 内容
         * @param constellationId            资源Id
         * @param isDown                     是否已下载
         */
        void onItemClick(View view, int position, String title, String contentUrl, int constellationId, int isDown);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * Builds a new list rather than appending to the caller's, so the input list is left
     * unchanged. A null argument leaves mData as it was.
     */
    public void setDatas(List<BookBean> data) {
        try {
            if (data != null) {
                mData = new ArrayList<>();
                mData.addAll(data);
                //判断能否被3整除
                int flag = data.size() % 3;
                //是否要添加空白项
                if (flag != 0) {
                    //要添加的空白数量
                    int number = 3 - flag;
                    // For example, 7 books give flag 1, so 2 blanks are added for 9 items. 6 books
                    // give flag 0 and get no padding, and an empty list stays empty.
                    for (int i = 0; i < number; i++) {
                        //添加空白数据
                        BookBean bean = new BookBean();
                        bean.setTitle("    ");
                        //添加id判断是否是空白
                        bean.set_Id(-1);
                        mData.add(bean);
                    }
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final BookBean bean, final int position) {


        // An id of -1 marks padding added by setDatas. Such a row keeps its slot but hides its
        // content. Real rows set the content VISIBLE again at the end of this branch, because a
        // recycled view may have been hidden by a placeholder before.
        if (bean.get_Id() == -1) {
            //是空白项目，隐藏图片容器
            holder.getView(R.id.book_content_layout).setVisibility(View.INVISIBLE);
        } else {
            // Types 2 to 7 map to six cover backgrounds. Any other type sets nothing, so a
            // recycled view keeps whichever background it had before.
            switch (bean.ScriptureBookType) {
                case 2:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type1);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type2);
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type3);
                    break;
                case 5:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type4);
                    break;
                case 6:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type5);
                    break;
                case 7:
                    holder.setBackgroundRes(R.id.item_book, R.drawable.book_type6);
                    break;
            }

            //是否展示整理按钮
            if (isShowArrange) {
                holder.setVisible(R.id.me_book_delete, true);
                holder.setVisible(R.id.me_book_share, true);
            } else {
                holder.setVisible(R.id.me_book_delete, false);
                holder.setVisible(R.id.me_book_share, false);
            }

            // Only the first two six-character chunks are shown. For example, a 14-character title
            // shows characters 0–5 and 6–11, and its last two characters are not displayed.
            List measuredWidth = getSubstringText(bean.Title);
            if (measuredWidth.size() == 1) {
                holder.setText(R.id.item_txt1, (CharSequence) measuredWidth.get(0));
                holder.setVisible(R.id.item_txt1, true);
                holder.setVisible(R.id.item_txt2, false);
            } else {
                holder.setText(R.id.item_txt1, (CharSequence) measuredWidth.get(0));
                holder.setText(R.id.item_txt2, (CharSequence) measuredWidth.get(1));
                holder.setVisible(R.id.item_txt1, true);
                holder.setVisible(R.id.item_txt2, true);
            }

            //删除按钮
            holder.getView(R.id.me_book_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the book's ScriptureBookId, not the adapter position.
                    mOnItemDeleteClickLitener.onItemDeleteClick(bean.ScriptureBookId);
                }
            });

            //分享按钮
            holder.getView(R.id.me_book_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemShareClickLitener.onItemShareClick(bean, bean.Title, bean.ScriptureBookId);
                }
            });

            //内容按钮
            if (mOnItemClickLitener != null) {
                // The handler is attached only when a listener is registered at bind time. A view
                // bound earlier without a listener keeps whatever handler it had.
                holder.getView(R.id.item_book).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the holder's layout position when the click happens, rather than
                        // the position captured at bind time, which can be out of date after items
                        // move.
                        int pos = holder.getLayoutPosition();
                        LogUtil.getInstance().logDebug(TAG, "onClick: " + bean.Url);
                        mOnItemClickLitener.onItemClick(holder.getView(R.id.item_book), pos, bean.Title, bean.Url, bean.ScriptureBookId, bean.IsDown);
                    }
                });
            }
            //展示图片容器
            holder.getView(R.id.book_content_layout).setVisibility(View.VISIBLE);
        }


        //添加背景
        if (mIsBackground) {
            // Also runs for placeholder rows. Positions 0, 3, 6 get book_store_1, positions 1, 4,
            // 7 get book_store_2, and positions 2, 5, 8 get book_store_3.
            switch (position % 3) {
                case 0:
                    holder.setImageResource(R.id.me_book_store_line, R.drawable.book_store_1);
                    break;
                case 1:
                    holder.setImageResource(R.id.me_book_store_line, R.drawable.book_store_2);

                    break;
                case 2:
                    holder.setImageResource(R.id.me_book_store_line, R.drawable.book_store_3);
                    break;
            }
        }


    }

    @Override
    protected int getItemViewLayoutId(int position, BookBean item) {
        return R.layout.item_recycler_layout;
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
            // Ceiling division by 6. The length > 0 test makes an empty title yield one empty
            // chunk instead of none. Length 0 gives 1 chunk; length 13 gives 13 / 6 + 1 = 3 chunks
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
