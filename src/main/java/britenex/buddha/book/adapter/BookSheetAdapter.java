/*
 * Binds book-sheet entries to list rows using a single row layout: each row shows the entry's
 * title and a background image loaded through ImageLoadingManage. Any exception thrown while
 * binding a row is passed to ExCatch.handle instead of propagating out of convert.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ImageLoadingManage;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookSheetAdapter extends SuperBaseAdapter<BookSheetBean>
{
	private       boolean            isShowRankTag = false;
	public        List<BookSheetBean> mDatas;
	private static final String      TAG = "BookSheetAdapter";
	private final Context            mContext;

	public BookSheetAdapter(Context context, List<BookSheetBean> bookList)
	{
		super(context, bookList);
		mContext = context;
		mDatas = bookList;

	}

	/**
	 * Same as the two-argument constructor, but also stores the rank-tag flag passed by the
	 * caller.
	 */
	public BookSheetAdapter(Context context, List<BookSheetBean> bookList, boolean isShowRankTag)
	{
		super(context, bookList);
		mContext = context;
		mDatas = bookList;
		this.isShowRankTag = isShowRankTag;

	}

	@Override
	protected void convert(BaseViewHolder holder, BookSheetBean bookSheetBean, int position)
	{
		try
		{
			holder.setText(R.id.item_book_sheet_title, bookSheetBean.getTitle());

			ImageView view = holder.getView(R.id.item_book_sheet_bg);
			// Passes two drawable resources along with the URL and the target view; loadWithSize
			// decides which of them appears and when.
			ImageLoadingManage.loadWithSize(mContext, bookSheetBean.getBgUrl(), view, R.drawable.sheet_default_bar_bg, R.drawable.default_theme_bg);
		} catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	/**
	 * 根据文字数量拆分显示
	 *
	 * @param oldStr 原字符串数据
	 * @return List<String> 返回拆分后的数据
	 */
	private List getSubstringText(String oldStr)
	{
		List<String> list = new ArrayList<String>();
		try
		{
			//当前数组的最大文字数量
			int maxNumber = 7;
			//startIndex：截取字符串的开始索引
			int startIndex = 0;
			//获取数组长度len
			int len = 0;
			//当字符串的长度能被7整除时
			if (oldStr.length() % maxNumber == 0)
			{
				//获取数组长度len
				len = (oldStr.length()) / maxNumber;
			} else
			{
				// Ceiling division by 7. For example, a 15-character string gives 15 / 7 + 1 = 3
				// chunks of 7, 7 and 1 characters, and an empty string gives 0 chunks.
				len = (oldStr.length()) / maxNumber + 1;
			}
			//截取字符串的开始索引
			startIndex = 0;
			// The last chunk always runs to the end of the string, so earlier chunks are exactly
			// seven characters and no substring goes past the length.
			for (int j = 0; j < len; j++)
			{
				//判断是否是最后一个
				if (j == len - 1)
				{
					//添加最后的下标
					list.add(oldStr.substring(startIndex, oldStr.length()));
				} else
				{
					//添加当前下标
					list.add(oldStr.substring(startIndex, ((startIndex + 7))));
				}
				startIndex = startIndex + 7;
			}
		} catch (Exception e)
		{
			// A null oldStr throws on length() and lands here, so the caller gets an empty list.
			ExCatch.handle(e);
		}
		return list;
	}

	@Override
	protected int getItemViewLayoutId(int position, BookSheetBean item)
	{
		return R.layout.item_book_sheet_list;
	}
}
