/*
 * Builds the bottom menu popup of the book reader and forwards every control to a host
 * PoPBottomLisenter passed in at construction. The popup shows a top menu row or one of three
 * panels (reading progress, brightness, font size). Background and day/night taps keep the stored
 * "switch_readDay_status" flag, ReadManager and the tile icons in step. The directory button
 * fetches a book's contents on a worker task and lists them in a left-side dialog. Picking an
 * entry fetches that book and sends it through openBook, which downloads the file if it is not on
 * disk, may report the download, and then calls readBook to record the book, report the read and
 * restart ReadActivity. Each AsyncTask handle is kept in a field so cancel() can stop it.
 */
package britenex.buddha.book.gcreadbook.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.book.gcreadbook.activity.ReadActivity;
import britenex.buddha.book.gcreadbook.adapter.DirectoryAdapter;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.manage.BookManageInterf;
import britenex.buddha.config.Config;
import britenex.buddha.db.BookDao;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DirectoryBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.reflect.TypeToken;

/**
 * A PopupWindow that also acts as the click listener for its own buttons; onClick dispatches on
 * the view id.
 */
public class PopBottomWindow extends PopupWindow implements View.OnClickListener {

    ImageView mBookBg1;
    ImageView mBookBg2;
    ImageView mBookBg3;
    ImageView mBookBg4;
    SeekBar mBrightSeekBar;
    SeekBar mFontSeekBar;
    SeekBar mPopJumpSeekBar;
    LinearLayout mBrightLayout;
    LinearLayout mFontLayout;
    LinearLayout mProgressLayout;
    TextView mProgressPrePage;
    TextView mProgressNextPage;
    TextView mProgressPercent;
    LinearLayout mBrogjtSetting;
    LinearLayout mTextsize;
    LinearLayout mReadProgress;
    ImageView mBookDay;
    ImageView mBookSpeak;
    TextView mBookOnepage;
    LinearLayout pop_book_read_directory;
    RelativeLayout mTopLayout;

    /**
     * Retry budget for openBook's host-swap retry. It drops after each retry, is set back to 3
     * when an error does not qualify, and is shared by all openBook calls on this popup.
     */
    int count = 3;
    Activity mContext;
    private BookBean mBookBean;
    PoPBottomLisenter mPoPBottomLisenter;
    ReadManager mReadManager;
    /**
     * Task handles are overwritten when a new task of the same kind starts, and cancel() clears
     * them.
     */
    AsyncTask mPostForDownV2Post;
    private AsyncTask mPostForReadV2Post;
    private BookDao mBookDao;
    public static Map<String, BookBean> map = new HashMap<>();
    private AsyncTask getDirectory;
    private DirectoryAdapter directoryAdapter;
    private View mContentView;
    /**
     * Listener of the latest downBook call. DownBook reads it only when it finishes, so a later
     * downBook call also receives the result of a download that is still running.
     */
    private BookManageInterf mBookManageInterf;
    private AsyncTask mDownBookAsync;
    private AsyncTask updateRead;
    private String TAG = "PopBottomWindow";

    /**
     * Needs a non-null Activity. The book bean is used only by the directory button. The listener
     * is null-checked on most paths, but changeCurrentPage calls it without a check.
     */
    public PopBottomWindow(Activity context, BookBean mBookBean, PoPBottomLisenter mPoPBottomLisenter) {
        super(context);
        mContext = context;
        this.mPoPBottomLisenter = mPoPBottomLisenter;
        this.mBookBean = mBookBean;
        mReadManager = new ReadManager(context);
        mBookDao = new BookDao(context);

        //设置弹窗的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗的高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置弹窗内容布局
        mContentView = LayoutInflater.from(context).inflate(R.layout.popview_bottom_new, null);
        this.setContentView(mContentView);
        // The fields have no binding annotations; initView looks each view up by id.
        ButterKnife.bind(mContentView);
        // initView must run before initEvent. It fills the view fields and sets the starting seek
        // bar values while no change listeners are attached, so those setProgress calls do not
        // reach the host.
        initView();
        initEvent();
        setAnimationStyle(R.style.pop_anim_bottom);
        setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable, so the reader window beneath keeps input focus while the menu is open.
        setFocusable(false);
    }

    private void initEvent() {
        // The size sent to the host is progress plus 40: progress 20 gives size 60, which is the
        // default initView uses when no size is stored. fromUser is ignored, so programmatic
        // changes also reach the host.
        mFontSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onSizeSetting(progress + 40);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Brightness progress is passed through unchanged. Programmatic setProgress calls made
        // after initEvent also trigger this.
        mBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onBrightSetting(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Sends the raw progress as the percent to jump to. changeCurrentPage sets this bar too,
        // so each refresh that changes the value also calls onProgressLisenter.
        mPopJumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onProgressLisenter(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All of these buttons are handled by the onClick switch below.
        mBookSpeak.setOnClickListener(this);
        mBookOnepage.setOnClickListener(this);
        mBookDay.setOnClickListener(this);
        mReadProgress.setOnClickListener(this);
        mBrogjtSetting.setOnClickListener(this);
        mTextsize.setOnClickListener(this);
        mProgressPrePage.setOnClickListener(this);
        mProgressNextPage.setOnClickListener(this);
        mTopLayout.setOnClickListener(this);
        mBookBg1.setOnClickListener(this);
        mBookBg2.setOnClickListener(this);
        mBookBg3.setOnClickListener(this);
        mBookBg4.setOnClickListener(this);
        pop_book_read_directory.setOnClickListener(this);
    }

    private void initView() {
        mTopLayout = (RelativeLayout) mContentView.findViewById(R.id.top_layout);
        mBookSpeak = (ImageView) mContentView.findViewById(R.id.pop_book_speak);
        mBookOnepage = (TextView) mContentView.findViewById(R.id.pop_book_onepage);
        mBookDay = (ImageView) mContentView.findViewById(R.id.pop_book_day);
        mReadProgress = (LinearLayout) mContentView.findViewById(R.id.pop_book_read_progress);
        mBrogjtSetting = (LinearLayout) mContentView.findViewById(R.id.pop_book_bright_setting);
        mTextsize = (LinearLayout) mContentView.findViewById(R.id.pop_book_textsize);
        mProgressPercent = (TextView) mContentView.findViewById(R.id.pop_jump_percent);
        mProgressPrePage = (TextView) mContentView.findViewById(R.id.progress_pre_page);
        mProgressNextPage = (TextView) mContentView.findViewById(R.id.progress_next_page);
        mPopJumpSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_jump_seekBar);
        mProgressLayout = (LinearLayout) mContentView.findViewById(R.id.progress_layout);
        mBrightSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_bright_seekBar);
        mBookBg1 = (ImageView) mContentView.findViewById(R.id.book_background1);
        mBookBg2 = (ImageView) mContentView.findViewById(R.id.book_background2);
        mBookBg3 = (ImageView) mContentView.findViewById(R.id.book_background3);
        mBookBg4 = (ImageView) mContentView.findViewById(R.id.book_background4);
        mBrightLayout = (LinearLayout) mContentView.findViewById(R.id.light_layout);
        mFontSeekBar = (SeekBar) mContentView.findViewById(R.id.pop_seekBar_size);
        mFontLayout = (LinearLayout) mContentView.findViewById(R.id.text_font_layout);
        pop_book_read_directory = (LinearLayout) mContentView.findViewById(R.id.pop_book_read_directory);

        // Start with only the top menu visible. onClick opens the three panels one at a time.
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);


        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.GONE);


        // The toggle icon follows the stored flag, but ReadManager is set back to day status each
        // time the popup is built. The font bar starts at the stored size minus 40 (default 60 →
        // 20), and the brightness bar starts at the stored brightness, with the system value as
        // fallback.
        switchReadDayStatus();
        mReadManager.setDayStatus(mContext, true);
        //文字大小
        mFontSeekBar.setProgress(mReadManager.getFontSize(mContext, 60) - 40);
        //亮度
        mBrightSeekBar.setProgress(mReadManager.getSecreenBright(mContext, getSystemBrightness()));
    }

    /**
     * Reads the system screen brightness setting. Any failure is passed to ExCatch and the result
     * is 0.
     */
    private int getSystemBrightness() {
        int defVal = 0;//0-255
        try {
            defVal = android.provider.Settings.System.getInt(mContext
                    .getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return defVal;
    }

    /**
     * Shows the top menu with the back-to-first-page button and closes every panel.
     * dissmissReturnFirstPage below does the same but hides that button.
     */
    public void showReturnFirstPage() {
        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.VISIBLE);
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
    }

    public void dissmissReturnFirstPage() {
        mTopLayout.setVisibility(View.VISIBLE);
        mBookOnepage.setVisibility(View.GONE);
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
    }

    /**
     * The flag defaults to true. When it is true the toggle shows text_night, and when it is false
     * it shows text_day.
     */
    private void switchReadDayStatus() {
        if (SpUtil.getBoolean(mContext, "switch_readDay_status", true)) {
            mBookDay.setImageResource(R.drawable.text_night);
        } else {
            mBookDay.setImageResource(R.drawable.text_day);
        }
    }

    /**
     * Returns to the top menu and pulls the current percent and prev/next state from the host.
     */
    public void initPopWindowState() {
        mBrightLayout.setVisibility(View.GONE);
        mFontLayout.setVisibility(View.GONE);
        mProgressLayout.setVisibility(View.GONE);
        mTopLayout.setVisibility(View.VISIBLE);
        changeCurrentPage();
    }

    /**
     * Falls back to the shared ReadManager instance when the field is null. The click paths call
     * this before using mReadManager.
     */
    private void CheckReadManager() {
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(mContext);
        }
    }


    /**
     * Needs a non-null listener, because getCurrentPersent is called without a check. Example: the
     * host returns 37, the label reads "37%" and the jump bar moves to 37.
     */
    private void changeCurrentPage() {
        updateProgressLayout();
        int persent = mPoPBottomLisenter.getCurrentPersent();
        mProgressPercent.setText(persent + "%");
        mPopJumpSeekBar.setProgress(persent);
    }

    /**
     * The previous link is hidden with INVISIBLE, so it keeps its space. When the host reports no
     * next page, the next link hides and the back-to-first-page button appears; otherwise that
     * button is hidden. Does nothing when the listener is null.
     */
    final void updateProgressLayout() {
        if (mPoPBottomLisenter != null) {
            if (mPoPBottomLisenter.showPrePage()) {
                mProgressPrePage.setVisibility(View.VISIBLE);
            } else {
                mProgressPrePage.setVisibility(View.INVISIBLE);
            }
            if (mPoPBottomLisenter.showNextPage()) {
                mProgressNextPage.setVisibility(View.VISIBLE);
                mBookOnepage.setVisibility(View.GONE);
            } else {
                mProgressNextPage.setVisibility(View.INVISIBLE);
                mBookOnepage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_book_speak: {
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.onSpeakLisenter();
                }
                break;
            }
            // Hides its own button first, then asks the host to jump and refreshes the progress
            // controls from the new position.
            case R.id.pop_book_onepage: {
                mBookOnepage.setVisibility(View.GONE);
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openFirstPage();
                    changeCurrentPage();
                }
                break;
            }
            // For each background tile: update the icons and ReadManager, tell the host, then
            // store the day flag as true. switchReadDayStatus has to run again after this write,
            // because the call inside setBackgroundIcon read the old value.
            case R.id.book_background1: {
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(1);
                    mPoPBottomLisenter.setBackground(1);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            }
            // Same sequence as tile 1, with type 2.
            case R.id.book_background2: {
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(2);
                    mPoPBottomLisenter.setBackground(2);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            }
            // Same sequence, with type 3.
            case R.id.book_background3: {
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(3);
                    mPoPBottomLisenter.setBackground(3);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            }
            // Same sequence, with type 4.
            case R.id.book_background4: {
                if (mPoPBottomLisenter != null) {
                    setBackgroundIcon(4);
                    mPoPBottomLisenter.setBackground(4);
                }
                SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                switchReadDayStatus();
                break;
            }
            // Flips the stored flag. From day (true) it writes false, sets ReadManager to night
            // and sends background 5. From night it writes true, sets day status and sends
            // background 0. Neither 0 nor 5 changes the tile icons.
            case R.id.pop_book_day:
                CheckReadManager();
                mReadManager.isDayStatus(mContext);
                if (SpUtil.getBoolean(mContext, "switch_readDay_status", true)) {
                    SpUtil.putBoolean(mContext, "switch_readDay_status", false);
                    mReadManager.setDayStatus(mContext, false);
                    if (mPoPBottomLisenter != null) {
                        setBackgroundIcon(5);
                        mPoPBottomLisenter.setBackground(5);
                    }
                } else {
                    SpUtil.putBoolean(mContext, "switch_readDay_status", true);
                    mReadManager.setDayStatus(mContext, true);
                    if (mPoPBottomLisenter != null) {
                        setBackgroundIcon(0);
                        mPoPBottomLisenter.setBackground(0);
                    }
                }
                // Refresh the toggle icon from the value just written.
                switchReadDayStatus();
                break;

            // The progress panel replaces the top menu. The other panels are closed so only one
            // shows at a time.
            case R.id.pop_book_read_progress:
                mProgressLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mFontLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            // Brightness panel, with the same exclusive switching.
            case R.id.pop_book_bright_setting:
                mBrightLayout.setVisibility(View.VISIBLE);
                mFontLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            // Font panel. It also refreshes the page percent and prev/next links.
            case R.id.pop_book_textsize:
                mFontLayout.setVisibility(View.VISIBLE);
                mBrightLayout.setVisibility(View.GONE);
                mProgressLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                changeCurrentPage();
                break;
            // Step back one page, then read the percent again so the label and bar follow the
            // page.
            case R.id.progress_pre_page:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openPrepage();
                    changeCurrentPage();
                }
                break;
            // Step forward one page, with the same refresh afterwards.
            case R.id.progress_next_page:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.openNextpage();
                    changeCurrentPage();
                }
                break;
            // Uses the parent book's directory when there is a parent. parentId 12 fetches book
            // 12's directory; parentId 0 falls back to this book's own scriptureBookId. Everything
            // in the popup is hidden while the dialog is in use.
            case R.id.pop_book_read_directory:
                int bookId;
                if (mBookBean.getParentId() != 0) {
                    bookId = mBookBean.getParentId();
                } else {
                    bookId = mBookBean.getScriptureBookId();
                }
                // Each run uses a new cached thread pool, and the handle is kept for cancel().
                getDirectory = new GetDirectory().executeOnExecutor(Executors.newCachedThreadPool(), bookId);
                mProgressLayout.setVisibility(View.GONE);
                mBrightLayout.setVisibility(View.GONE);
                mFontLayout.setVisibility(View.GONE);
                mTopLayout.setVisibility(View.GONE);
                break;
            // Tapping the top area asks the host to close all menus.
            case R.id.top_layout:
                if (mPoPBottomLisenter != null) {
                    mPoPBottomLisenter.dissmissAll();
                }
                break;
        }
    }

    /**
     * Every call refreshes the toggle icon from the current stored flag, sets ReadManager to day
     * status and stores i as the background tag. Only 1–4 then change icons: the chosen tile gets
     * its doubled-digit drawable and the other three are reset. Other values, such as 0 and 5 from
     * the day toggle, leave the tiles as they are.
     */
    private void setBackgroundIcon(int i) {
        switchReadDayStatus();
        CheckReadManager();
        mReadManager.setDayStatus(mContext, true);
        mReadManager.setBackgroundTag(mContext, i);
        switch (i) {
            case 1: {
                mBookBg1.setImageResource(R.drawable.book_background11);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            }
            case 2: {
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background22);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            }
            case 3: {
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background33);
                mBookBg4.setImageResource(R.drawable.book_background4);
                break;
            }
            case 4: {
                mBookBg1.setImageResource(R.drawable.book_background1);
                mBookBg2.setImageResource(R.drawable.book_background2);
                mBookBg3.setImageResource(R.drawable.book_background3);
                mBookBg4.setImageResource(R.drawable.book_background44);
                break;
            }
        }
    }

    /**
     * Builds a new dialog on each call and assigns directoryAdapter, so GetDirectory must call
     * this before refreshData. Tapping an entry starts UpdateReading for that entry's
     * scriptureBookId and closes the dialog.
     */
    private void SideDirectoryDialog() {
        Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.side_directory_dialog, null);
        dialog.setContentView(view);
        RecyclerView rvDirectory = view.findViewById(R.id.directory_recycle);
        directoryAdapter = new DirectoryAdapter(mContext, (position, data) -> {
            DirectoryBean directoryBean = (DirectoryBean) data;
            updateRead = new UpdateReading().executeOnExecutor(Executors.newCachedThreadPool(), directoryBean.getScriptureBookId());
            dialog.dismiss();
        });
        rvDirectory.setLayoutManager(new LinearLayoutManager(mContext));
        rvDirectory.setAdapter(directoryAdapter);

        // getAttributes returns the window's own params, so the left gravity set here is applied
        // by setAttributes below together with the size.
        Window dialogWinodw = dialog.getWindow();
        if (dialog != null && dialogWinodw != null) {
            WindowManager.LayoutParams lp = dialogWinodw.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.LEFT;
            }
        }

        // Touching outside the side panel dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        // cung cấp các thông số về màn hình trong một đối tượng cấu trúc DisplayMetrics,
        // lấy thuộc tính chiều rộng, chiều cao
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The panel is 80% of the screen width and the full screen height. On a 1080×1920 px
        // screen that is 864×1920.
        int dialogWidth = (int) (dm.widthPixels * 0.8);
        int dialogHeight = (int) (dm.heightPixels * 1.0);

        if (dialogWinodw != null) {
            // thiết lập các thuộc tính vị trí bổ sung cho Cửa sổ hộp thoại
            WindowManager.LayoutParams lpDialog = dialogWinodw.getAttributes();
            lpDialog.width = dialogWidth;
            lpDialog.height = dialogHeight;
            // áp dụng các thuộc tính thiết lập cửa sổ hộp thoại của lớp đối tượng
            dialogWinodw.setAttributes(lpDialog);
        }

        dialog.show();
    }

    /**
     * The local file name is the last path segment of the URL added to the book root: a URL ending
     * in "/x/sutra.txt" maps to root + "sutra.txt". A file that already exists opens at once;
     * otherwise it is downloaded first. Any exception, such as a null URL, goes to ExCatch.
     */
    public void openBook(BookBean bookBean, int chapterId) {
        try {
            String mRootPath = PathUtil.getBookPath();
            String mBookFilePath = mRootPath +
                    bookBean.getUrl().substring(bookBean.getUrl().lastIndexOf("/") + 1, bookBean.getUrl().length());
            File bookFile = new File(mBookFilePath);
            if (bookFile.exists()) {
                readBook(bookBean, chapterId);
            } else {
                downBook(bookBean.getUrl(), mBookFilePath, new BookManageInterf() {
                    @Override
                    public void onResponse() {
                        // After a successful download, builds where useChannelApi is true report
                        // the download and then open through PostForDownV2Post at chapter 0. Other
                        // builds open directly at chapterId.
                        if (PackageJudgeUtil.useChannelApi(mContext)) {
                            mPostForDownV2Post = new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), bookBean);
                        } else {
                            readBook(bookBean, chapterId);
                        }
                    }

                    @Override
                    public void onError(String error, String showError) {
                        // A toast is shown for every failure. A connection failure that mentions
                        // media2 retries with that part replaced by media, while count stays above
                        // 0. count drops after openBook returns, which happens at once because the
                        // download is asynchronous. Any other error resets the budget to 3.
                        Toast.makeText(mContext, mContext.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                        if (error.contains("failed to connect to media2") && count > 0) {
                            bookBean.setUrl(bookBean.getUrl().replace("media2", "media"));
                            openBook(bookBean, chapterId);
                            count--;
                        } else {
                            count = 3;
                        }
                    }
                });
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Saves the book as type 200 with _Id 0 and the current time as last read, then posts event
     * 263; both steps are skipped when mBookDao is null. It then reports the read in the
     * background, finishes the running ReadActivity through its static instance and starts a new
     * one with the file path built as in openBook. The parameter shadows the field of the same
     * name, so the field is left unchanged.
     */
    public void readBook(BookBean mBookBean, int bookChapterId) {
        if (mBookDao != null) {
            mBookBean.setType(200);
            mBookBean.set_Id(0);
            mBookBean.setLastReadTime(System.currentTimeMillis());
            mBookDao.saveBook(mBookBean, 200);
            EventBus.getDefault().post(new EventBusMessage(263));
        }

        mPostForReadV2Post = new PostForRead().executeOnExecutor(Executors.newCachedThreadPool(),
                mBookBean.getScriptureBookId(), bookChapterId);

        String mRootPath = PathUtil.getBookPath();
        String mBookFilePath = mRootPath + mBookBean.getUrl().substring(mBookBean.getUrl().lastIndexOf("/") + 1, mBookBean.getUrl().length());
        // Requires ReadActivity.instance to be set. The old reader is finished before the new one
        // is started from this popup's Activity.
        ReadActivity.instance.finish();
        mContext.startActivity(new Intent(mContext, ReadActivity.class)
                .putExtra("bookname", mBookBean.getTitle())
                .putExtra("book_bean", mBookBean)
                .putExtra("bookpath", mBookFilePath)
                .putExtra("bookId", mBookBean.getScriptureBookId())
                .putExtra("isDown", mBookBean.getIsDown())
        );
    }


    /**
     * Stores the listener before starting the task, because DownBook reads it from this field when
     * it finishes.
     */
    public void downBook(String url, String toPath, BookManageInterf mBookManageInterf) {
        this.mBookManageInterf = mBookManageInterf;
        mDownBookAsync = new DownBook().executeOnExecutor(Executors.newCachedThreadPool(), url, toPath);
    }

    /**
     * Arguments: [0] is the URL part appended to a fixed base and [1] is the target file. Shows a
     * loading dialog on the UI thread, streams the response to disk on the worker thread, then
     * reports through mBookManageInterf on the UI thread. The outcome depends on whether error is
     * still empty.
     */
    private class DownBook extends AsyncTask<String, Void, Void> {
        private String bookFile = "";
        private String error = "";
        private String showError = "";
        private String path = "";
        private GCDialogNew mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mLoadingDialog = new DialogManage().showLoadingNewDialog(mContext);
            mLoadingDialog.show();
        }

        @Override
        protected Void doInBackground(String... datas) {
            try {
                // path starts empty, so it becomes the fixed base plus datas[0], and it passes
                // through Config.url before the connection opens.
                path = path + "http://media.books.example/" + datas[0];
                bookFile = datas[1];
                URL url = new URL(Config.url(path));

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // 设置连接时间为5秒
                connection.setConnectTimeout(5 * 1000);
                // 判断请求码是否成功
                int code = connection.getResponseCode();
                // Only HTTP 200 writes the file, in 4 KB chunks. Any other code writes nothing and
                // fills both error texts, with the code included in the detailed one.
                if (code == 200) {
                    InputStream inputStream = connection.getInputStream();
                    byte[] bytes = new byte[1024 * 4];
                    FileOutputStream outputStream = new FileOutputStream(datas[1]);
                    int temp = 0;
                    // inputStream.read(bytes)只要不等于-1就表示还没读完
                    while ((temp = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, temp);
                    }
                    outputStream.flush();
                    outputStream.close();
                } else {
                    error = mContext.getString(R.string.book_get_error) + "：[ (DownBookAsync.doInBackground) ResponseCode:" + connection.getResponseCode() + "]";
                    showError = mContext.getString(R.string.book_get_error);
                }
            } catch (Exception e) {
                error = mContext.getString(R.string.book_get_fail) + "：[ (DownBookAsync.doInBackground) Exception:" + e + "]";
                showError = mContext.getString(R.string.book_get_fail) + ":" + e;
                // A failed transfer may have left a partial file, so the file is deleted when the
                // target path is known.
                if (!TextUtils.isEmpty(bookFile)) {
                    new File(bookFile).delete();
                }
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Success needs an empty error and the file to exist on disk. An empty error with
                // no file becomes a "not exist" error. The loading dialog is closed after the
                // callback in every branch that does not throw.
                if (TextUtils.isEmpty(error)) {
                    if (new File(bookFile).exists()) {
                        mBookManageInterf.onResponse();
                    } else {
                        error = mContext.getString(R.string.book_local_not_exit) + ": (DownBookAsync.onPostExecute) ";
                        showError = mContext.getString(R.string.book_local_not_exit);
                        mBookManageInterf.onError(error, showError);
                    }
                } else {
                    mBookManageInterf.onError(error, showError);
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissDialog();
                    mLoadingDialog = null;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * Cancels every task this popup has started, interrupting running work, and clears each
     * handle; calling it again does nothing for handles already cleared. AsyncTask runs
     * onCancelled instead of onPostExecute for a cancelled task, so the callbacks above do not
     * fire.
     */
    public void cancel() {
        try {
            if (mDownBookAsync != null) {
                mDownBookAsync.cancel(true);
                mDownBookAsync = null;
            }
            if (mPostForDownV2Post != null) {
                mPostForDownV2Post.cancel(true);
                mPostForDownV2Post = null;
            }
            if (getDirectory != null) {
                getDirectory.cancel(true);
                getDirectory = null;
            }
            if (updateRead != null) {
                updateRead.cancel(true);
                updateRead = null;
            }
            if (mPostForReadV2Post != null) {
                mPostForReadV2Post.cancel(true);
                mPostForReadV2Post = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /* 目录获取 */
    class GetDirectory extends AsyncTask<Integer, Void, List<DirectoryBean>> {

        private int mScriptureBookId;

        private GetDirectory() {
        }

        /**
         * Asks AppCallPost.PostForDirectory for the id, with arguments 1 and 200. DataHandle
         * starts from an empty list, and the result is logged and returned.
         */
        @Override
        protected List<DirectoryBean> doInBackground(Integer... params) {
            mScriptureBookId = params[0];

            List<DirectoryBean> directoryBeanList = new DataHandle<>(new ArrayList<DirectoryBean>())
                    .appCallPost(AppCallPost.PostForDirectory(mScriptureBookId, 1, 200), new TypeToken<List<DirectoryBean>>() {
                    }.getType()).getResult();
            Log.e(TAG, directoryBeanList.toString());
            return directoryBeanList;
        }

        /**
         * For a non-empty list, the dialog is built first so that directoryAdapter exists, then
         * filled. An empty list shows a short toast instead.
         */
        @Override
        protected void onPostExecute(List<DirectoryBean> versionResult) {
            super.onPostExecute(versionResult);
            if (versionResult.size() > 0) {
                SideDirectoryDialog();
                directoryAdapter.refreshData(versionResult);
            } else {
                Toast.makeText(mContext, "该佛经无目录", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the chosen entry's book by id and opens it from chapter 0 through openBook, which
     * downloads it if needed. A null result does nothing.
     */
    class UpdateReading extends AsyncTask<Integer, Void, BookBean> {
        private int scriptureBookId;

        private UpdateReading() {
        }

        @Override
        protected BookBean doInBackground(Integer... params) {
            scriptureBookId = params[0];
            return new DataHandle<>(new BookBean())
                    .appCallPost(AppCallPost.GetBookById(scriptureBookId), new TypeToken<BookBean>() {
                    }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(BookBean versionResult) {
            super.onPostExecute(versionResult);
            if (versionResult != null) {
                openBook(versionResult, 0);
            }
        }
    }

    /**
     * Reports a download with the book id, Utils.getDeviceId2() and the channel from ChannelUtil.
     * DataHandle starts with Integer.MIN_VALUE. The book is kept so onPostExecute can open it.
     */
    class PostForDownV2Post extends AsyncTask<BookBean, Void, Integer> {
        private int mScriptureBookId;
        private String mErrorToast = "";
        private BookBean mBookBean;

        @Override
        protected Integer doInBackground(BookBean... arguments) {
            try {
                mBookBean = arguments[0];
                // Converting the int to a string and back gives the same value.
                mScriptureBookId = Integer.parseInt(Integer.toString(mBookBean.getScriptureBookId()));
                String channel = ChannelUtil.getChannel(mContext, "fy100000");
                DataHandle dataHandle = new DataHandle<>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForDownV2(mScriptureBookId, Utils.getDeviceId2(), channel), new TypeToken<Integer>() {
                        }.getType());
                // The error text from DataHandle and the result together decide what onPostExecute
                // does.
                mErrorToast = dataHandle.getErrorToast();
                return (Integer) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // Only a non-zero result with no error text posts event 37 and opens the book at
                // chapter 0. Otherwise the error text is shown as a toast.
                if (result != 0 && TextUtils.isEmpty(mErrorToast)) {
                    EventBus.getDefault().post(new EventBusMessage(37));
                    readBook(mBookBean, 0);
                } else {
                    Toast.makeText(mContext, mErrorToast, Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Reports a read of a book (argument [0]) at a chapter (argument [1]) with the same device id
     * and channel. Returns null when the request throws.
     */
    class PostForRead extends AsyncTask<Integer, Void, Integer> {
        private int mScriptureBookId;
        private int mBookSheetId;
        private String mErrorToast = "";

        private PostForRead() {
        }

        @Override
        protected Integer doInBackground(Integer... arguments) {
            Integer returnValue = null;
            try {
                mScriptureBookId = arguments[0];
                mBookSheetId = arguments[1];
                String channel = ChannelUtil.getChannel(mContext, "fy100000");
                DataHandle dataHandle = new DataHandle<>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.PostForReadV2(mScriptureBookId, Utils.getDeviceId2(), channel, mBookSheetId), new TypeToken<Integer>() {
                        }.getType());
                mErrorToast = dataHandle.getErrorToast();
                returnValue = (Integer) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A non-zero result with no error text posts event 262 with the book id and event
                // 267 with the chapter id. Failures show nothing.
                if (result != 0 && TextUtils.isEmpty(mErrorToast)) {
                    EventBus.getDefault().post(new EventBusMessage(262, mScriptureBookId));
                    EventBus.getDefault().post(new EventBusMessage(267, mBookSheetId));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * The reader's own display codes: 0 day, 1 night, 2, 3, 4, 7 and 8 the backgrounds, 5 the font
     * size changed, 6 cover the page (ReadActivity handles them).
     */
    public interface OnDayNightListener {
        void onDayNightListener(int type);
    }

    /**
     * Callbacks supplied by the host reader. The popup forwards its controls here and asks the
     * host about the position: showPrePage and showNextPage set the link visibility, and
     * getCurrentPersent feeds the percent label and jump bar.
     */
    public interface PoPBottomLisenter {
        public void swtichDayNight(boolean flag);

        public void onBrightSetting(int bright);

        /**
         * Receives the font seek bar progress plus 40.
         */
        public void onSizeSetting(int size);

        /**
         * Receives 1–4 from the tiles, and 0 or 5 from the day toggle.
         */
        public void setBackground(int type);

        public int getCurrentPersent();

        public void openPrepage();

        public void openNextpage();

        public boolean showPrePage();

        public boolean showNextPage();

        /**
         * Receives the jump bar's raw progress, including changes made by changeCurrentPage.
         */
        public void onProgressLisenter(int persent);

        public void onSpeakLisenter();

        public void dissmissAll();

        public void openFirstPage();
    }
}
