/*
 * Pages a flat book list for a ViewPager, three books per page. updateDatas slices the list into
 * pages, notifyDataSetChanged inflates one page view per slice, and instantiateItem gives that
 * page's RecyclerView a three-column grid and a RecomBookRecyclerAdapter over the slice. Clicks
 * inside a page are turned into an overall index of page * 3 + in-page position before reaching
 * the PageViewOnItemListener, and getBook maps such an index back to its bean. getItemPosition
 * returns POSITION_NONE, so the pager recreates its pages after a data change.
 */
package britenex.buddha.book.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;
import java.util.List;

public class PageRecyclerAdapter extends PagerAdapter {
    private Context              mContext;
    /**
     * Holds one inner list per page, each with up to three books. Every page except the last is
     * full.
     */
    private List<List<BookBean>> mDataList = new ArrayList<>();
    /**
     * Page views are inflated ahead of time and indexed like mDataList. instantiateItem takes the
     * view at the same index and attaches a fresh adapter to it.
     */
    private List<View>           pageViews = new ArrayList<>();

    PageViewOnItemListener pageViewOnItemListener;

    /**
     * ViewPager Item添加接口
     */
    public interface PageViewOnItemListener {


        /**
         * 点击事件监听
         *
         * @param view
         * @param object   BookBean 对象
         * @param position 位置
         */
        void onPageViewItemListener(View view, Object object, int position);
    }

    public PageRecyclerAdapter(Context context, List<BookBean> bookList) {
        this.mContext = context;
        // The data is split and pageViews is filled through notifyDataSetChanged, which updateData
        // calls.
        updateData(bookList);
    }

    /**
     * 根据数据拆分重组
     *
     * @param bookList 数据
     */
    private void updateDatas(List<BookBean> bookList) {
        //清空数据
        mDataList.clear();
        //展示在同一页下种，有多少个
        int itemShow = 3;
        //总共有多少页
        int pageSize = 0;
        // For example, 7 books give 7 / 3 + 1 = 3 pages holding 3, 3 and 1 books, and 0 books give
        // 0 pages.
        if (bookList.size() % itemShow == 0) {
            pageSize = (bookList.size()) / itemShow;
        } else {
            pageSize = (bookList.size()) / itemShow + 1;
        }


        for (int i = 0; i < pageSize; i++) {
            //用于接收临时的一页数据
            List<BookBean> pageDataList = new ArrayList<>();

            // These three bounds checks keep the last, partial page from reading past the end of
            // bookList.
            if (bookList.size() > (i * itemShow)) {
                pageDataList.add(bookList.get(i * itemShow));
            }
            if (bookList.size() > (i * itemShow) + 1) {
                pageDataList.add(bookList.get(i * itemShow + 1));
            }
            if (bookList.size() > (i * itemShow) + 2) {
                pageDataList.add(bookList.get(i * itemShow + 2));
            }
            mDataList.add(pageDataList);
        }


    }

    /**
     * 需要类似于notifygroup触发的，必须调用
     */
    public void updateData(List<BookBean> bookList) {
        // Order matters here: mDataList must be rebuilt before notifyDataSetChanged inflates one
        // view per page.
        updateDatas(bookList);
        this.notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged() {
        // Old views are dropped so that the view count matches the new page count, because
        // instantiateItem indexes this list by page position.
        pageViews.clear();
        //绑定
        for (int i = 0; i < mDataList.size(); i++) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_page_recyclerview, null);
            pageViews.add(itemView);
        }
        super.notifyDataSetChanged();
    }


    /**
     * The book at the overall index the item listener reports (page * 3 + index in the page),
     * null when there is none.
     */
    public BookBean getBook(int position) {
        int page = position / 3;
        int index = position % 3;
        // For example, index 7 gives page 2 and index 1, which is past the single book on page 2,
        // so the result is null. Index -1 gives page 0 and index -1 under Java integer division,
        // which is why position < 0 is checked explicitly.
        if (position < 0 || page >= mDataList.size() || index >= mDataList.get(page).size()) {
            return null;
        }
        return mDataList.get(page).get(index);
    }

    public void setPageViewOnItemListener(PageViewOnItemListener pageViewOnItemListener) {
        this.pageViewOnItemListener = pageViewOnItemListener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        //绑定
        RecyclerView recyclerView = (RecyclerView) pageViews.get(position).findViewById(R.id.page_viewpager_recycler);
        //设置竖直滑动
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(manager);

        // The inner adapter keeps this page's slice itself rather than a copy.
        final RecomBookRecyclerAdapter adapter = new RecomBookRecyclerAdapter(mContext, mDataList.get(position));

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new RecomBookRecyclerAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int myPosition, BookBean bean) {
                if (pageViewOnItemListener != null) {
                    // Converts the in-page index to the overall index. Page 2, item 1 becomes 7,
                    // which matches what getBook expects.
                    pageViewOnItemListener.onPageViewItemListener(view, bean, (position * 3 + myPosition));
                }
            }
        });
        // Adds the pre-inflated view and returns that same object as the page key, which
        // isViewFromObject compares by identity.
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //移除视图
        try {
            container.removeView((View) object);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager destroy and recreate every item on notifyDataSetChanged, which matches
        // the re-inflated page views.
        return POSITION_NONE;
    }


}
