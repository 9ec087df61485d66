/*
 * Shows the book home screen: a title bar, a pager with two tabs (recommended and the user's own)
 * and a banner offering to resume the first book stored in BookDao. onCreate binds the views,
 * registers for EventBus messages, fills the title and banner, and then builds the pager;
 * onDestroy undoes the binding and the registration. EventBus messages sent from elsewhere hide
 * the banner or show and hide the bottom bar. Clicks on the title and the banner go through
 * onViewClicked.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookHomeFragment;
import britenex.buddha.book.fragment.BookUserHomeFragment;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BookHomeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.indicator_line)
    View mIndicatorLineView;
    @Bind(R.id.book_home_bar)
    LinearLayout mHomeBarLayout;
    //首页历史阅读布局
    @Bind(R.id.read_history_close)
    ImageView mReadHistoryClose;
    @Bind(R.id.read_history_content)
    TextView mReadHistoryContent;
    @Bind(R.id.read_history_layout)
    RelativeLayout mReadHistoryLayout;

    private BookDao mBookDao;
    /**
     * Set only when initView makes the banner visible, and nothing else shows the banner, so the
     * read_history_content click, which fires only while the banner shows, always has a book to
     * open.
     */
    private BookBean mBookBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_home, true);
        // ButterKnife must bind before initView uses the fields; registering with EventBus here is
        // matched by unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.xuefo_book);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        mBookDao = new BookDao(this);
        // The banner starts hidden and is shown only if the query returns a first book with a
        // non-empty title; an exception from the query goes to ExCatch while the banner is still
        // hidden.
        mReadHistoryLayout.setVisibility(View.GONE);
        try {
            List<BookBean> bookBeanList = mBookDao.queryBooks();
            if (bookBeanList != null && bookBeanList.size() > 0 && bookBeanList.get(0) != null && !TextUtils.isEmpty(bookBeanList.get(0).getTitle())) {
                mBookBean = bookBeanList.get(0);
                mReadHistoryLayout.setVisibility(View.VISIBLE);
                ReadManager readManager = new ReadManager(this);
                // Reading progress comes from ReadManager, keyed by the book's scripture id, with
                // "0%" passed as the fallback value.
                String progress = readManager.getReadBookPersent(this, mBookBean.getScriptureBookId(), "0%");
                String bookName = bookBeanList.get(0).getTitle();
                // Titles longer than seven characters are cut to seven plus an ellipsis, e.g.
                // ABCDEFGHIJ becomes ABCDEFG...; the name and the progress then fill the
                // book_read_history format.
                if (bookName.length() > 7) {
                    bookName = bookName.substring(0, 7) + "...";
                }
                mReadHistoryContent.setText(String.format(getString(R.string.book_read_history), bookName, progress));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }

    private void initData() {
        initRecycleView();
    }

    private void initEvent() {
    }

    private void initRecycleView() {
        // Fragments and tab titles are listed in the same order, recommend then my, and
        // ViewPagerManage receives them through PagerFragmentAdapter along with the indicator.
        Fragment[] fragments = {BookHomeFragment.newInstance(), BookUserHomeFragment.newInstance()};
        String[] tabArray = {getResources().getString(R.string.recommend), getResources().getString(R.string.my)};
        PagerFragmentAdapter mPagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(),
                this, fragments, tabArray);
        new ViewPagerManage().initViewPager(this, mViewPager, mIndicator, mPagerAdapter, 0, 2);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 263:
                    //关闭首页阅读历史
                    mReadHistoryLayout.setVisibility(View.GONE);
                    break;
                case 269:
                    mHomeBarLayout.setVisibility(View.GONE);
                    break;
                case 270:
                    mHomeBarLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, and unregistering stops EventBus from delivering
        // messages to the destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.read_history_close, R.id.read_history_content, R.id.title_name})
    public void onViewClicked(View view) {
        // The back arrow and the title text both close the screen; opening the banner's book also
        // hides the banner so it is not shown on return.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img1:
                //跳转到搜索界面
                Intent intent2 = new Intent(this, BookSearchNewActivity.class);
                startActivity(intent2);
                break;
            case R.id.read_history_close:
                mReadHistoryLayout.setVisibility(View.GONE);
                break;
            //点击跳转
            case R.id.read_history_content:
                BookManage bookManage = new BookManage(this);
                bookManage.openBook(mBookBean);
                mReadHistoryLayout.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Slides the bottom bar up. doInBackground raises a distance step by step until it reaches the
     * bar's current height and publishes each value; onProgressUpdate applies it on the UI thread
     * as a negative top margin, and onPostExecute then hides the bar.
     */
    private class AutoBarMoveTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            int distance = 0;
            while (distance < mHomeBarLayout.getHeight()) {
                // Each step is dpToPx(145) / 80 in integer math, e.g. 435 px gives 5 px per step,
                // with a 2 ms sleep between steps; the last step can go past the height.
                distance += Utils.dpToPx(BookHomeActivity.this, 145f) * 1 / 80;
                publishProgress(distance);
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            mHomeBarLayout.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            int d = (-Utils.dpToPx(BookHomeActivity.this, 95.0f)) * 1 / 10;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHomeBarLayout.getLayoutParams();
            // The margin is the negated distance, so a distance of 50 moves the bar 50 px up.
            layoutParams.topMargin = -values[0];
            mHomeBarLayout.setLayoutParams(layoutParams);
        }
    }
}
