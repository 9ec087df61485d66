/*
 * Shows one book passed in through the intent and lets the user open it, share it, or add it to or
 * remove it from their stored collection. onCreate binds the views, registers for EventBus, and
 * then runs initView, initData and initEvent in that order. initData reads the intent extras,
 * fills the views from mBookBean and creates the presenter. Store and remove clicks go through
 * BookStorePresenter, whose addToStoreState and deleteState callbacks flip mBookBean's isInTemple
 * flag and the button's look together. EventBus messages of type 189 (added) and 264 (removed)
 * keep that state in step when any code posts them, including this class's inner AsyncTasks. The
 * inner AsyncTasks use DataHandle and AppCallPost to fetch a book by id, remove it or add it, and
 * update the same state.
 */
package britenex.buddha.book.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.fragment.BookTypeRelativeFragment;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookSheetBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.SuperNestScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 经书详情页面
 */
public class BookDetailActivity extends BaseActivity implements IBookStoreListV {

    @Bind(R.id.item_book)
    ImageView mBookImageView;
    @Bind(R.id.book_detail_title)
    TextView mBookDetailTitle;
    @Bind(R.id.book_detail_author)
    TextView mBookDetailAuthor;
    @Bind(R.id.book_detail_description)
    TextView mBookDetailDescription;
    @Bind(R.id.book_detial_layout)
    LinearLayout mBookDetialLayout;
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
    View mTitleView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.book_detail_operation_layout)
    LinearLayout mBookDetailOperationLayout;
    @Bind(R.id.book_detail_add_store_btn)
    TextView mBookDetailAddStoreBtn;
    @Bind(R.id.book_detail_read_btn)
    TextView mBookDetailReadBtn;
    @Bind(R.id.book_read_num)
    TextView mBookReadNumTv;
    @Bind(R.id.book_type_name)
    TextView mBookTypeNameTv;
    @Bind(R.id.book_detail_relation_layout)
    FrameLayout mBookRelationLayout;
    @Bind(R.id.item_title_layout)
    RelativeLayout mItemTitleLayout;
    @Bind(R.id.item_txt1)
    TextView mItemTxt;
    /**
     * The book shown on this screen. Its isInTemple value, 1 or 0, decides whether the store
     * button shows the saved or unsaved state, and each add or remove path updates it together
     * with the button.
     */
    private BookBean mBookBean;
    private BookStorePresenter mBookStorePresenter;
    @Bind(R.id.supernestedscrollview)
    SuperNestScrollView mNestedScrollView;
    @Bind(R.id.item_txt2)
    TextView mItemTxt2;
    /**
     * Optional extra. Only its id is used, when opening the book, and 0 is passed when it is
     * absent.
     */
    private BookSheetBean mBookSheetBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated before ButterKnife.bind on the next line, because bind looks them
        // up in this content view.
        setContentView(R.layout.activity_book_detail, true);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive events 189 and 264. It is paired with the
        // unregister in onDestroy, which prevents deliveries to a destroyed activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化当前view
     */
    private void initView() {
        // The shared title bar is reused here: img1 becomes the share button, and the second
        // image, the text and the divider view are hidden.
        mTitleName.setText(getString(R.string.book_detail));
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }

    /**
     * 初始化经书数据视图信息
     */
    private void initBookDataView() {
        // When the intent had no book, the whole view fill is skipped and the layout's default
        // contents remain.
        if(mBookBean != null){
            // The cover label is sized by title length. Up to 4 characters shows at 14sp and
            // exactly 5 at 12sp, both in one line. Longer titles go to getSubstringText and show
            // at 10sp.
            if (mBookBean.getTitle().length() <= 4){
                mItemTxt.setText(mBookBean.getTitle());
                mItemTxt.setTextSize(14);
                mItemTxt2.setVisibility(View.GONE);
            }else if(mBookBean.getTitle().length()  <=5){
                mItemTxt.setText(mBookBean.getTitle());
                mItemTxt.setTextSize(12);
                mItemTxt2.setVisibility(View.GONE);

            }else {
                // For example, a 14-character title gives three pieces of 6, 6 and 2 characters.
                // Only the first two go into mItemTxt and mItemTxt2, and a title of 6 characters
                // or fewer yields one piece and hides the second line.
                List<String> list = getSubstringText(mBookBean.getTitle());
                if(list.size() == 1){
                    mItemTxt.setText(list.get(0));
                    mItemTxt.setTextSize(10);
                    mItemTxt2.setVisibility(View.GONE);

                }else {
                    mItemTxt.setText(list.get(0));
                    mItemTxt.setTextSize(10);

                    mItemTxt2.setText(list.get(1));
                    mItemTxt2.setVisibility(View.VISIBLE);
                    mItemTxt2.setTextSize(10);
                }
            }
            // The full, unsplit title is used for the main heading, independent of how the cover
            // label was split.
            mBookDetailTitle.setText(mBookBean.getTitle());

            mBookDetailAuthor.setText(mBookBean.getAuthor());
            mBookDetailDescription.setText(mBookBean.getDescription());
            mBookReadNumTv.setText(Utils.formatCountWan(this, mBookBean.getTotalRead()));
            showBookTypeUi();
            // Exactly 1 selects the saved state and any other value the unsaved one. The click
            // handler instead treats only 0 as unsaved.
            if (mBookBean.getIsInTemple() == 1) {
                saveBookState();
            } else {
                unSaveBookState();
            }
        }
    }

    /**
     * 将标题按每 6 个字符切分
     */
    private List<String> getSubstringText(String bookTitle) {
        // The pieces are ordered, consecutive and each at most 6 characters long. An empty title
        // gives an empty list, because count becomes 0.
        List<String> list = new ArrayList<>();
        try {

        int z = 0;
        int count = 0;
        // count is the title length divided by 6, rounded up. For example, length 12 gives 2 and
        // length 13 gives 3.
        if(bookTitle.length() % 6 == 0){

            count = bookTitle.length() /6;
        }else {
            count = bookTitle.length()/6 + 1;
        }
        for(int j = 0; j < count; j++){
            // The final piece takes whatever remains, 1 to 6 characters, so substring never reads
            // past the end of the string.
            if(j == count -1 ){

                list.add(bookTitle.substring(z,bookTitle.length()));
            }else {

                list.add(bookTitle.substring(z,z + 6));
            }
            z += 6;
        }
        }catch (Exception e){
            // On an exception the method still returns the pieces collected so far rather than
            // null.
            ExCatch.handle(e);
        }
        return list;
    }

    /**
     * 初始化相关经书的数据
     */
    private void initRelationBooks() {
        // A replace swaps out any fragment already in the relation container, so calling this
        // again after a reload does not stack duplicates.
        switchFragmentForReplace(R.id.book_detail_relation_layout, BookTypeRelativeFragment.newInstance(mBookBean.getTitle(), 0));
    }

    private void initData() {
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        mBookSheetBean = (BookSheetBean) getIntent().getSerializableExtra("book_sheet_bean");
        initBookDataView();
        initRelationBooks();
        // The presenter is created last, after the views are filled. Click paths check it for null
        // before use.
        mBookStorePresenter = new BookStorePresenter(BookDetailActivity.this, BookDetailActivity.this);
    }

    private void initEvent() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // Pull-down is enabled only while scrolling up with the offset within 10 px of
                    // the view's measured height. For example, with a height of 800, moving up to
                    // scrollY 795 enables it, while scrollY 700 or any downward scroll disables
                    // it.
                    if (scrollY < oldScrollY) {
                        if (scrollY >= nestedScrollView.getMeasuredHeight() - 10) {
                            mNestedScrollView.setCanPullDown(true);
                        } else {
                            mNestedScrollView.setCanPullDown(false);
                        }
                    } else {
                        mNestedScrollView.setCanPullDown(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 将收藏经书按钮的文字、颜色更新为已收藏状态
     */
    private void saveBookState() {
        // Shows the already-saved label in a grey tone. It is used both on initial load and after
        // a successful add.
        mBookDetailAddStoreBtn.setText(getString(R.string.already_on));
        mBookDetailAddStoreBtn.setTextColor(ContextCompat.getColor(BookDetailActivity.this, R.color.color_99));
    }

    /**
     * 将收藏经书按钮的文字、颜色更新为未收藏状态
     */
    private void unSaveBookState() {
        // Restores the add-to-collection label and its accent colour after a removal, or when the
        // book is not yet stored.
        mBookDetailAddStoreBtn.setText(getString(R.string.read_book_save));
        mBookDetailAddStoreBtn.setTextColor(ContextCompat.getColor(BookDetailActivity.this, R.color.color_ffccad52));
    }

    /**
     * Handles the add and remove broadcasts so this screen stays in step when the same book
     * changes elsewhere. Other message types fall through without effect.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 189: {
                    // 收藏一本经书的事件通知
                    BookBean bookBean = (BookBean) message.getContent();
                    // Only a message about the book shown here changes state. Messages for other
                    // books are ignored.
                    if (bookBean.getScriptureBookId() == mBookBean.getScriptureBookId()) {
                        mBookBean.setIsInTemple(1);
                        saveBookState();
                    }
                    break;
                }
                case 264: {
                    // 删除一本 从莲台 的经书的事件通知
                    BookBean bookBean = (BookBean) message.getContent();
                    if (bookBean.getScriptureBookId() == mBookBean.getScriptureBookId()) {
                        mBookBean.setIsInTemple(0);
                        unSaveBookState();
                    }
                    break;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 根据经书类型,显示经书类型信息
     */
    private void showBookTypeUi() {
        // Types 2 through 7 each pick a cover background, type name and title background. Any
        // other value leaves these three views as the layout defines them.
        switch (mBookBean.ScriptureBookType) {
            case 2:
                mBookImageView.setBackgroundResource(R.drawable.book_type1);
                mBookTypeNameTv.setText(getString(R.string.xuefo_book));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg1);
                break;
            case 3:
                mBookImageView.setBackgroundResource(R.drawable.book_type2);
                mBookTypeNameTv.setText(getString(R.string.say));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg2);
                break;
            case 4:
                mBookImageView.setBackgroundResource(R.drawable.book_type3);
                mBookTypeNameTv.setText(getString(R.string.bodhisattva));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg3);
                break;
            case 5:
                mBookImageView.setBackgroundResource(R.drawable.book_type4);
                mBookTypeNameTv.setText(getString(R.string.study));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg4);
                break;
            case 6:
                mBookImageView.setBackgroundResource(R.drawable.book_type5);
                mBookTypeNameTv.setText(getString(R.string.rudao));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg5);
                break;
            case 7:
                mBookImageView.setBackgroundResource(R.drawable.book_type6);
                mBookTypeNameTv.setText(getString(R.string.sadhana));
                mItemTitleLayout.setBackgroundResource(R.drawable.book_title_bg6);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls every bound view field, so nothing after this point may touch views.
        // Cancelling the presenter and dropping it to null stops later callbacks from reaching
        // this activity.
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (mBookStorePresenter != null) {
                mBookStorePresenter.cancel();
                mBookStorePresenter = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 获取分享回来的数据进行处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the Umeng share SDK so a share started from title_img1 can
        // finish its callback flow.
        UMShareAPI.get(BookDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.item_book, R.id.book_detail_title, R.id.book_detail_author, R.id.book_detail_read_btn, R.id.title_name, R.id.title_back, R.id.title_img1, R.id.book_detail_add_store_btn, R.id.book_detail_operation_layout})
    public void onViewClicked(View view) {
        // The ids handled here match the nine click listeners set up by the view binder. The
        // operation layout's id has no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.item_book:
            case R.id.book_detail_title:
            case R.id.book_detail_author:
            case R.id.book_detail_read_btn:
                BookManage bookManage = new BookManage(BookDetailActivity.this);
                // The sheet id is 0 when the screen was opened without a book sheet.
                bookManage.openBook(mBookBean, mBookSheetBean != null ? mBookSheetBean.getId() : 0);
                break;
            case R.id.book_detail_add_store_btn:
                // A logged-out user gets a toast and the login screen, and no store request is
                // sent.
                if (UserInfo.isLogin()) {
                    // 判断是否已收藏该经书
                    if (mBookBean.getIsInTemple() == 0) {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.addBookToStore(mBookBean);
                        }
                    } else {
                        if (mBookStorePresenter != null) {
                            mBookStorePresenter.deleteBookFromStore(mBookBean);
                        }
                    }
                } else {
                    showToast(getString(R.string.no_login));
                    ActivityUtil.startActivity(BookDetailActivity.this, LoginActivity.class);
                }

                break;
            case R.id.title_img1:
                //分享当前经书
                ShareManage shareManage = new ShareManage();
                // The book id and title are passed both for building the share text and to the
                // share call itself, along with the constant 11 in both places. The empty
                // ShareManageAbstr means no extra share callback work.
                shareManage.showShareToDynamicCollect(BookDetailActivity.this,
                        DynamicsConstant.buildShareContent(this, mBookBean.getScriptureBookId(), mBookBean.getTitle(), 11),
                        mBookBean.getScriptureBookId(),
                        mBookBean.getTitle(),
                        11,
                        mBookBean.getScriptureBookId(),
                        new ShareManageAbstr() {
                        });
                break;
        }
    }

    /**
     * 向莲台取消收藏经书的网络请求回调
     */
    @Override
    public void deleteState(BookBean bookBean, boolean result, String errorMessage) {
        // The presenter calls this after a remove request. On success, the button, a toast and the
        // flag are updated together. On failure the server's message is shown and the state is
        // left unchanged.
        try {
            if (result) {
                unSaveBookState();
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);
            } else {
                showToast(errorMessage);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 向莲台加入经书请求加入请求回调
     */
    @Override
    public void addToStoreState(BookBean bookBean, boolean result, String errorMessage) {
        // The presenter calls this after an add request. It mirrors deleteState: on success the
        // button turns saved and isInTemple becomes 1, and on failure only the error text is
        // shown.
        try {
            if (result) {
                saveBookState();
                mBookBean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
            } else {
                showToast(errorMessage);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    //===============================从经书详情列表中获取最新的数据 start ===================================//

    /**
     * 根据经书id获取经书详情
     */
    class BookDetailRequest extends AsyncTask<Void, Void, BookBean> {
        /**
         * Fetches a fresh copy of the current book by id off the main thread. onPostExecute runs
         * on the UI thread, replaces mBookBean and redraws both the details and the related list.
         * A null result, from a failed call, keeps the old data.
         */
        @Override
        protected BookBean doInBackground(Void... integers) {
            BookBean book = null;
            try {
                book = new DataHandle<>(new BookBean())
                        .appCallPost(AppCallPost.GetBookById(mBookBean.getScriptureBookId()), new TypeToken<BookBean>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return book;
        }

        @Override
        protected void onPostExecute(BookBean book) {
            super.onPostExecute(book);
            if (book != null) {
                try {
                    mBookBean = book;
                    initBookDataView();
                    initRelationBooks();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    //===============================从经书详情列表中获取最新的数据 end ===================================//

    //===============================向莲台移除经书 start =====================//

    /**
     * 向莲台移除经书
     */
    class DeleteBookRequest extends AsyncTask<Integer, Void, Boolean> {
        /**
         * The id removed is taken from the first execute argument in doInBackground rather than
         * from mBookBean.
         */
        private int mBookId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The loading indicator shown here is dismissed first thing in onPostExecute,
                // before the result is checked.
                showLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // Stays null when the request throws, which onPostExecute then reaches with no success
            // value.
            Boolean isSuccess = null;
            try {
                mBookId = integers[0];
                isSuccess = new DataHandle<>(false)
                        .appCallPost(AppCallPost.RemoveFromDownList(mBookId), new TypeToken<Boolean>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return isSuccess;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if (result) {
                    unSaveBookState();
                    showToast(getString(R.string.book_delete_from_store));
                    mBookBean.setIsInTemple(0);
                    //发送经书移除事件
                    EventBus.getDefault().post(new EventBusMessage(264, mBookBean));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //===============================向莲台移除经书 end ======================//

    /**
     * 向莲台加入经典
     */
    class BookJoinRequest extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            // Stays null when the request throws, and no local state changes in that case.
            Integer result = null;
            try {
                result = new DataHandle<>(0)
                        .appCallPost(AppCallPost.PostAddStore(mBookBean.getScriptureBookId()), new TypeToken<Integer>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Any nonzero value from the server counts as a successful add.
                if (result != 0) {
                    saveBookState();
                    showToast(getString(R.string.book_add_store_success));
                    // Records in shared preferences under the key isJoinBook that a book has been
                    // added.
                    SpUtil.putBoolean(BookDetailActivity.this, "isJoinBook", true);
                    // Posting mBookBean means this activity's handler for type 189 matches its own
                    // id and sets isInTemple to 1. This task does not set that flag directly.
                    EventBus.getDefault().post(new EventBusMessage(189, mBookBean));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
