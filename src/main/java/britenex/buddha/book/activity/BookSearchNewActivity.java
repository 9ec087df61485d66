/*
 * Runs a book search screen with two areas: a keyword panel inside a NestedScrollView holding hot
 * keywords and the search history, and a result grid below it. BookKeywordPresenter and
 * BookSearchPresenter own the lists that the two adapters display. The presenters report back
 * through the IBookKeywordV and IBookListV callbacks, which only notify adapters and switch
 * visibility. A search from the edit box, the IME search key, a hot keyword or a history row goes
 * through searchByKey. EventBus messages patch favourite state and read counts in the result list
 * and delete history entries.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.BookGridAdapter;
import britenex.buddha.book.adapter.BookSearchHistoryAdapter;
import britenex.buddha.book.interf.IBookKeywordV;
import britenex.buddha.book.interf.IBookListV;
import britenex.buddha.book.presenter.BookKeywordPresenter;
import britenex.buddha.book.presenter.BookSearchPresenter;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.constant.Constants;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SearchBookHistoryBean;
import britenex.buddha.entity.SearchTabInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.RecyclerViewListener;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍搜索页
 */
public class BookSearchNewActivity extends BaseActivity implements
        IBookKeywordV, IBookListV, SuperRecyclerView.LoadingListener {


    /**
     * These fields are package-private so the ViewBinder can assign them directly; they are null
     * before bind and after onDestroy.
     */
    @Bind(R.id.search_title_back)
    ImageView mSearchTitleBack;
    @Bind(R.id.search_edit)
    EditText mSearchEdit;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.search_btn)
    TextView mSearchBtn;
    @Bind(R.id.search_title_view)
    View mSearchTitleView;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mSearchTitleLayout;
    @Bind(R.id.result_recyclerview)
    SuperRecyclerView mResultRecyclerview;
    @Bind(R.id.search_result_layout)
    RelativeLayout mSearchResultLayout;


    @Bind(R.id.book_hot_search_tip)
    TextView mHotSearchTip;
    @Bind(R.id.book_hot_search_line)
    View mHotSearchLine;
    @Bind(R.id.book_hot_search)
    StreamLayout mHotStreamLayout;
    @Bind(R.id.book_history_top)
    View mHotHistoryTop;

    @Bind(R.id.book_history_search_tip)
    TextView mHistorySearchTip;
    @Bind(R.id.book_history_line)
    LinearLayout mHistoryLine;
    @Bind(R.id.book_hot_search_no_history)
    TextView mSearchNoHistory;
    @Bind(R.id.book_history_search)
    SuperRecyclerView mHistoryRecyclerView;

    @Bind(R.id.nestedscrollview)
    NestedScrollView mNestedscrollview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * Built over the presenters' own lists, so callbacks only need notifyDataSetChanged once a
     * presenter has changed its list.
     */
    private BookSearchHistoryAdapter mBookSearchAdapter;
    private BookGridAdapter mBookGridAdapter;

    /**
     * Last searched keyword; onRefresh and onLoadMore reuse it, and it is null until the first
     * search.
     */
    String mKeyword;
    private RecyclerViewManage mRecyclerViewManage;
    BookSearchPresenter mBookSearchPresenter;
    BookKeywordPresenter mKeywordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_search_new);
        // Binding must come before initView, which reads the bound fields; the EventBus
        // registration is paired with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }


    private void initView() {
        // The edit box starts empty, so the clear button starts hidden; the TextWatcher in
        // initEvent shows it once text is typed.
        mSearchClear.setVisibility(View.GONE);

        // Hot and history headers stay hidden until a presenter callback reports data;
        // mSearchNoHistory and mHistoryRecyclerView are not touched here.
        mHotSearchTip.setVisibility(View.GONE);
        mHotHistoryTop.setVisibility(View.GONE);
        mHotStreamLayout.setVisibility(View.GONE);
        mHotSearchLine.setVisibility(View.GONE);
        mHistorySearchTip.setVisibility(View.GONE);
        mHistoryLine.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        // The same hint string doubles as the keyword searched when the box is empty, see
        // searchClick.
        mSearchEdit.setHint(getString(R.string.book_search_default_hit_des));
    }

    /**
     * Order matters: each presenter must exist before its adapter, which is handed that
     * presenter's list, and both adapters must exist before initRecycleView attaches them.
     */
    private void initData() {
        mRecyclerViewManage = new RecyclerViewManage(this);
        mKeywordPresenter = new BookKeywordPresenter(this,this);
        mBookSearchAdapter = new BookSearchHistoryAdapter(this, mKeywordPresenter.getHistoryList());

        mBookSearchPresenter = new BookSearchPresenter(this, this);
        mBookGridAdapter = new BookGridAdapter(this, mBookSearchPresenter.getList(), false, true);
        initRecycleView();
        // Starts the keyword load; results come back through refrashUIHotKey, refrashUIHistoryKey
        // or the empty and no-network callbacks.
        mKeywordPresenter.refresh(15);
    }

    private void initRecycleView() {
        try {
            // The history list has neither pull-to-refresh nor load-more, while the result grid
            // has both; setLoadingListener routes those gestures to onRefresh and onLoadMore.
            mRecyclerViewManage.setupNoRefreshNoLoadMore(mHistoryRecyclerView, mBookSearchAdapter,
                    mRecyclerViewManage.createLinearLayoutManager(1));
            mRecyclerViewManage.setupRefreshAndLoadMore(mResultRecyclerview, mBookGridAdapter,
                    mRecyclerViewManage.createGridLayoutManager(1,
                            3));
            mResultRecyclerview.setHasFixedSize(true);
            mResultRecyclerview.setLoadingListener(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initEvent() {
        // The history list sits inside the scroll view, so each touch asks the scroll view not to
        // intercept; returning false still lets the list handle the event itself.
        mHistoryRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //  当拿到上一级mRecyclerView  跟随事件拦截
                mNestedscrollview.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        mBookSearchAdapter.setOnItemClickListener(new RecyclerViewListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // position indexes the presenter's history list, the same list the adapter
                    // shows; an out-of-range position is caught and handed to ExCatch.
                    SearchBookHistoryBean item = mKeywordPresenter.getHistoryList().get(position);
                    if (item != null) {
                        searchByKey(item.getKeyWords());
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });

        //热门搜索词点击
        mHotStreamLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(SearchTabInfo tabInfo) {
                try {
                    SearchBookHistoryBean searchBookHistoryBean = (SearchBookHistoryBean) tabInfo.getData();
                    // The box is filled and the cursor moved to the end before searching, so the
                    // input shows the tapped keyword just as a typed search would.
                    mSearchEdit.setText(searchBookHistoryBean.getKeyWord());
                    mSearchEdit.setSelection(searchBookHistoryBean.getKeyWord().length());
                    searchByKey(searchBookHistoryBean.getKeyWord());
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });

        mBookGridAdapter.setOnItemClickListener(new RecyclerViewListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The whole bean goes into the intent, and its id, English title and classify
                    // id are also sent as separate extras.
                    BookBean bookBean = mBookSearchPresenter.getList().get(position);
                    Intent intent = new Intent(BookSearchNewActivity.this, BookDetailActivity.class);
                    intent.putExtra("book_bean", bookBean);
                    intent.putExtra(Constants.BOOK_ID, bookBean.getScriptureBookId());
                    intent.putExtra(Constants.TERRAINNAMEEN, bookBean.getTitleEn());
                    intent.putExtra(Constants.KEY_BOOK_CLASSIFY, bookBean.getScriptureBookClassifyId());
                    startActivity(intent);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed by returning true; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        searchClick();
                        return true;
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
                return false;
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button tracks whether any text is present; setting the text to empty
                // from the clear button comes back through here and hides it again.
                if (s.length() > 0) {
                    mSearchClear.setVisibility(View.VISIBLE);
                } else {
                    mSearchClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the keyword for later refresh and load-more calls, starts a fresh result query, then
     * records the keyword in history; any exception is printed rather than passed to ExCatch.
     */
    private void searchByKey(String key) {
        try {
            if (mBookSearchPresenter != null) {
                mKeyword = key;
                mBookSearchPresenter.refresh(mKeyword);
            }
            mKeywordPresenter.insertHistory(mKeyword);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    final void searchClick() {
        try {
            // Trimmed first, so input of only spaces counts as empty.
            final String key = mSearchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                // Empty input: the box is filled with the hint text and that text is searched,
                // with the keyword panel kept visible. For example, "   " trims to "" and searches
                // the hint; "sutra" hides the panel and searches "sutra".
                mNestedscrollview.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                mSearchEdit.setText(getString(R.string.book_search_default_hit_des));
                mSearchEdit.setSelection(getString(R.string.book_search_default_hit_des).length());
                searchByKey(getString(R.string.book_search_default_hit_des));
            } else {
                mNestedscrollview.setVisibility(View.GONE);
                searchByKey(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh repeats the last keyword; the null check covers calls after onDestroy has
     * cleared the presenter.
     */
    @Override
    public void onRefresh() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.refresh(mKeyword);
        }
    }

    @Override
    public void onLoadMore() {
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.loadMore(mKeyword);
        }
    }

    //订阅方法，当接收到事件的时候，会调用该方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage message) {
        // The content type depends on the message type: a BookBean for the favourite cases and an
        // int book or history id for the other two; a wrong cast lands in ExCatch.
        try {
            switch (message.getType()) {
                case 264:
                    //取消收藏
                    updateBookResouce(((BookBean) message.getContent()).getScriptureBookId(), 0);
                    break;
                case 189:
                    //收藏
                    updateBookResouce(((BookBean) message.getContent()).getScriptureBookId(), 1);
                    break;
                case 262:
                    //阅读数加一
                    int bookId = (int) message.getContent();
                    // Linear scan that stops at the first matching id; the grid is notified only
                    // when a match is found.
                    for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                        BookBean bookBean = mBookSearchPresenter.getList().get(i);
                        if (bookBean.getScriptureBookId() == bookId) {
                            bookBean.setTotalRead(bookBean.getTotalRead() + 1);
                            mBookGridAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;
                case 268:
                    // After the delete, the empty-history state is shown when the list is null or
                    // has no entries left.
                    mKeywordPresenter.deleteHistory((int) message.getContent());
                    mBookSearchAdapter.notifyDataSetChanged();
                    if (mKeywordPresenter.getHistoryList() == null || mKeywordPresenter.getHistoryList().size() <= 0) {
                        showEmptyHistorykey();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Sets the isInTemple flag of the first book whose id matches to b, which callers pass as 0 or
     * 1; nothing is notified here, so the grid shows it when rows next rebind.
     */
    private void updateBookResouce(int bookId, int b) {
        try {
            for (int i = 0; i < mBookSearchPresenter.getList().size(); i++) {
                if (bookId == mBookSearchPresenter.getList().get(i).getScriptureBookId()) {
                    mBookSearchPresenter.getList().get(i).setIsInTemple(b);
                    return;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        // unbind clears the views, unregister stops event delivery, and the presenters are
        // cancelled and nulled; the null checks in searchByKey, onRefresh and onLoadMore rely on
        // this.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (mBookSearchPresenter != null) {
            mBookSearchPresenter.cancel();
            mBookSearchPresenter = null;
        }
        if (mKeywordPresenter != null) {
            mKeywordPresenter.cancel();
            mKeywordPresenter = null;
        }
    }

    /**
     * Receives the three clicks wired by the ViewBinder; the back button closes the screen and the
     * search button takes the same path as the IME search key.
     */
    @OnClick({R.id.search_clear, R.id.search_title_back, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                mSearchEdit.setText("");
                break;
            case R.id.search_title_back:
                finish();
                break;
            case R.id.search_btn:
                searchClick();
                break;
        }
    }

    /**
     * The adapter already shares the presenter's list, so notifying it is enough; this shows the
     * history header and hides the no-history text.
     */
    @Override
    public void refrashUIHistoryKey(List<SearchBookHistoryBean> list, boolean isNoNet) {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.VISIBLE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Shows the no-history text in place of the header; the adapter is still notified so removed
     * rows disappear.
     */
    @Override
    public void showEmptyHistorykey() {
        try {
            mBookSearchAdapter.notifyDataSetChanged();
            mHistorySearchTip.setVisibility(View.GONE);
            mHistoryLine.setVisibility(View.GONE);
            mSearchNoHistory.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Hands the keywords to the StreamLayout, which builds the tabs whose clicks reach onTabClick;
     * the whole hot section becomes visible.
     */
    @Override
    public void refrashUIHotKey(List<SearchBookHistoryBean> list, boolean isNoNet) {
        try {
            mHotSearchTip.setVisibility(View.VISIBLE);
            mHotStreamLayout.setVisibility(View.VISIBLE);
            mHotStreamLayout.setHotBookSearch(list);
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * No network and an empty result both leave the hot-keyword section fully hidden, matching its
     * state after initView.
     */
    @Override
    public void noNetWorkHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void showEmptyHotKey() {
        try {
            mHotSearchLine.setVisibility(View.GONE);
            mHotHistoryTop.setVisibility(View.GONE);
            mHotSearchTip.setVisibility(View.GONE);
            mHotStreamLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * b becomes the no-more flag; both the refresh and the load-more indicators are ended because
     * either request could be the one finishing. The empty view and keyword panel are hidden so
     * the grid fills the screen.
     */
    @Override
    public void refashUIBook(List<BookBean> list, boolean b) {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mResultRecyclerview.setNoMore(b);
            mEmptyLayout.setVisibility(View.GONE);
            mNestedscrollview.setVisibility(View.GONE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Ends both indicators and asks the empty view to show its bad-network state; the no-more flag
     * is left as it was.
     */
    @Override
    public void noNetWorkBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();

            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Same as the no-network path, but the empty view shows its no-result state instead.
     */
    @Override
    public void showEmptyBook() {
        try {
            mBookGridAdapter.notifyDataSetChanged();
            mResultRecyclerview.completeRefresh();
            mResultRecyclerview.completeLoadMore();
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
