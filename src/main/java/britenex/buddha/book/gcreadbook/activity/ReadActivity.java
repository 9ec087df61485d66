/*
 * Shows a locally stored book as turnable pages, with menus for brightness, font size,
 * backgrounds, progress and text-to-speech, and stores the reading position per book. onCreate
 * runs its init steps in a fixed order: the screen bitmaps and `dm` are made first, then the page
 * factory and settings, then the speech engine, the popups and the first paint.
 * `MyBookPageFactory` paints into two canvases whose bitmaps `PageWidget` shows as the old and new
 * page; the page-turn and redraw methods keep those two in step. Speech reads the factory's
 * current page text and, when it completes, turns the page and goes on. A one-second timer counts
 * reading seconds, and on back the whole minutes are posted to the server before the activity
 * finishes.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Result;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.gcreadbook.factory.MyBookPageFactory;
import britenex.buddha.book.gcreadbook.manager.ReadManager;
import britenex.buddha.book.gcreadbook.view.PageWidget;
import britenex.buddha.book.gcreadbook.view.PopBottomWindow;
import britenex.buddha.book.gcreadbook.view.PopSpeakWindow;
import britenex.buddha.book.gcreadbook.view.PopTopWindow;
import britenex.buddha.book.interf.IBookStoreListV;
import britenex.buddha.book.presenter.BookStorePresenter;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

/**
 * Also acts as the view for the book-store presenter, so add and delete results come back through
 * deleteState and addToStoreState.
 */
public class ReadActivity extends BaseActivity implements IBookStoreListV, PopBottomWindow.PoPBottomLisenter,
        PageWidget.TouchListener {
    private static final String TAG = "ReadActivity";
    PageWidget mPageWidget;
    Bitmap mCurrentPageBitmap;
    Bitmap mNextPageBitmap;
    Canvas mCurrentPageCanvas;
    Canvas mNextPageCanvas;
    MyBookPageFactory pagefactory;
    private RelativeLayout mRlayout;
    private PopTopWindow mPopupWindowTop;
    private BookDetailBean mBookDetail;
    /**
     * True while the top and bottom menus are shown; the next touch on the page closes them first.
     */
    boolean isPopTB;
    private PopSpeakWindow mPopSpeakWindow;
    PopBottomWindow mPopBottomWindow;
    PopBottomWindow.OnDayNightListener mDayNightListener;
    private String mBookPath;
    private Timer mTimer;
    private Timer mPopuTimer;
    /**
     * Checked when speech completes, so reading does not go on to the next page while this is set.
     */
    private boolean isPause;//activity是否处于暂停状态
    private CountDownTimer mCountDownTimer;
    /**
     * Sleep countdown length in minutes; message 1 reuses it, so it keeps the last period that was
     * started.
     */
    int mCountDownTime = 30;
    BookBean mBookBean;

    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.relative_layout_test)
    RelativeLayout relativeLayoutTest;

    private DisplayMetrics dm;
    private int mBrightsize;
    int mBookId;
    ReadManager mReadManager;
    String mBookName;
    /**
     * Set at the end of onCreate, so it stays null until every init step has run.
     */
    public static ReadActivity instance = null;

    //界面选择值
    int defaultFontSizeContent = 60;//文本大小
    private int[] position = new int[]{0, 0};
    int screenWidth;
    int screenHeight;
    /**
     * True while the night scheme is on; the day and night handlers only repaint when this flips.
     */
    boolean isDay;//日夜间切换
    /**
     * Background code from 1 to 5, matching setBackGround; backgroundTag 0 in initConfig leaves it
     * at 3.
     */
    int isDayv2 = 3;//背景设置
    private AsyncTask mBookDetailRequest;
    int selectedVoicerNum = 0;
    BookStorePresenter mBookStorePresenter;
    private AsyncTaskManage mAsyncTaskManage;
    private boolean isSpeakNext = false;
    AsyncTask mReadGetMeritValue;
    /**
     * Seconds on this screen, raised once a second by the timer from readBookConut; onBack turns
     * it into minutes.
     */
    int bookReadTime = 0;
    int mReadTime;
    private AsyncTask mUpdateReadsRequest;

    //语音播放
    SpeechSynthesizer mTts;
    /**
     * Voice names picked by the stored speaker index; the entries array holds the matching labels.
     */
    String[] mCloudVoicersValue;
    private String[] mCloudVoicersEntries;
    String voicer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.read_activity);
        ButterKnife.bind(this);
        initBookData();
        initView();
        initConfig();
        initData();
        initBook();
        initMic();
        initPopupWindow();
        initDraw();
        initEvent();
        readBookConut();
        mAsyncTaskManage = new AsyncTaskManage();
        mAsyncTaskManage.start(this, MainApplication.launchCount);
        instance = this;
    }


    /**
     * Timer threads send messages here so the countdown and popup work run on the thread that
     * built the activity: 1 starts the countdown with mCountDownTime, 2 cancels it, 3 closes all
     * popups.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //启动计时器
                case 1:
                    startTimeCountDown(mCountDownTime);
                    break;
                //关闭定时器
                case 2:
                    startTimeCountDown(0);
                    break;
                //关闭弹窗
                case 3:
                    dismissPopupWindow();
                    break;
            }
            return false;
        }
    });

    /**
     * A period of 0 cancels the running countdown; any other value is minutes, after which the
     * activity closes. Example: 30 gives 30 * 60 * 1000 = 1,800,000 ms with a tick each second. A
     * new period starts a new timer without cancelling an old one.
     */
    public void startTimeCountDown(int selecedPeriod) {
        try {
            if (selecedPeriod == 0) {
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
            } else {
                mCountDownTime = selecedPeriod;
                mCountDownTimer = new CountDownTimer(selecedPeriod * 60 * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        ReadActivity.this.finish();
                    }
                }.start();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 取消语音播放
     */
    final void cancelSpeak() {
        // Stops the current speech, hides the overlay and releases the synthesizer; popups are
        // closed even when no synthesizer exists.
        if (mTts != null) {
            mTts.stopSpeaking();
            relativeLayout.setVisibility(View.GONE);
            mTts.destroy();
        }
        dismissPopupWindow();
    }

    private void initData() {
        mBookStorePresenter = new BookStorePresenter(this, this);
    }

    private void initBookData() {
        // Needs a BookBean under "book_bean" in the launch intent. The local path is the book
        // folder plus the text after the URL's last slash; for ".../a/b.txt" that is "b.txt", and
        // a URL with no slash is used whole.
        mBookBean = (BookBean) getIntent().getSerializableExtra("book_bean");
        mBookId = mBookBean.getScriptureBookId();
        mBookPath = PathUtil.getBookPath() +
                mBookBean.getUrl().substring
                        (mBookBean.getUrl().lastIndexOf("/") + 1, mBookBean.getUrl().length());
        mBookName = mBookBean.getTitle();
    }

    private void initMic() {
        try {
            // Registers the speech SDK, then builds a cloud synthesizer with speed and volume at
            // 50.
            SpeechUtility.createUtility(this, SpeechConstant.APPID + "=your_iflytek_appid");
            //1.创建SpeechSynthesizer对象
            mTts = SpeechSynthesizer.createSynthesizer(this, null);
            mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
            mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);

            //2.合成参数设置
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // A stored speaker of -1 means none was chosen, so the default voice "xiaoyan" is
            // used; otherwise the index picks from voicer_cloud_values.
            int speaker = mReadManager.getSpeaker(this, -1);
            voicer = speaker == -1 ? "xiaoyan" : mCloudVoicersValue[speaker];

            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            mTts.setParameter(SpeechConstant.SPEED, "50");
            mTts.setParameter(SpeechConstant.VOLUME, "50");

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initConfig() {
        mReadManager = ReadManager.getInstance(this);
        defaultFontSizeContent = mReadManager.getFontSize(this, defaultFontSizeContent);
        // The factory lays out pages for the full display size and the saved font size, so
        // initView must have filled `dm` already.
        pagefactory = new MyBookPageFactory(this, dm.widthPixels, dm.heightPixels, defaultFontSizeContent);
        //亮度设置
        mBrightsize = mReadManager.getSecreenBright(this, 0);
        if (mBrightsize == 0) {
            mBrightsize = getSystemBrightness();
            changeAppBrightness(mBrightsize);
        } else {
            changeAppBrightness(mBrightsize);
        }
        // Starts in day state whatever the stored background is.
        isDay = false;
        // The stored tag picks text colour and background. Tag 2 passes a drawable resource id
        // with the flag true; the others pass colour values with false. An unknown tag changes
        // nothing.
        int backgroundTag = mReadManager.getBackgroundTag(this, 0);
        switch (backgroundTag) {
            case 0:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background_defatult), false);
                break;
            case 1:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                isDayv2 = 1;
                break;
            case 2:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                isDayv2 = 2;
                break;
            case 3:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                isDayv2 = 3;
                break;
            case 4:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                isDayv2 = 4;
                break;
            case 5:
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                isDayv2 = 5;
                break;
        }
    }

    private void initEvent() {
        // Closes the bottom popup 100 ms after start-up, once the layout has been posted.
        mRlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopBottomWindow.dismiss();
            }
        }, 100);
        mPageWidget.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                boolean ret = false;
                // On a finger down the touch point is recorded and the drag direction decides
                // which neighbour page must exist; with no page that way, animation is turned off
                // so the widget does not curl into nothing. Every event then goes to the widget's
                // own handler.
                if (v == mPageWidget) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isPopTB) {
                            dismissPopupWindow();
                        }
                        mPageWidget.mTouch.x = e.getX();
                        mPageWidget.mTouch.y = e.getY();
                        if (mPageWidget.DragToRight()) {
                            caclOrientation = false;
                            if (!hasPrePage()) {
                                mPageWidget.setIsAnmition(false);
                            } else {
                                mPageWidget.setIsAnmition(true);
                            }
                        } else if (mPageWidget.DragToLeft()) {
                            caclOrientation = true;
                            if (!hasNextPage()) {
                                mPageWidget.setIsAnmition(false);
                            } else {
                                mPageWidget.setIsAnmition(true);
                            }
                        }
                    }
                    ret = mPageWidget.Event(e);
                }
                return ret;
            }

            //是否向左滑
            boolean caclOrientation = false;
        });
    }

    @OnClick({R.id.relative_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_layout:
                showDialog();
                relativeLayout.setVisibility(View.GONE);
                break;
        }
    }

    public void showBottomDialog() {
        // Full-width dialog pinned to the bottom; tapping its root layout cancels it.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        //填充对话框的布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_read_bottom, null);
        dialog.setContentView(dialogView);
        final RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.relative_layout);
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 1.0);

        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            window.setAttributes(lp);
        }
        layout.setOnClickListener(new View.OnClickListener() {                 //为按钮绑定点击监听事件
            @Override
            public void onClick(View v) {
                dialog.cancel();          //点击样式之外的地方，取消显示dialog
            }
        });

        dialog.show();
    }

    public void showDialog() {
        // Top dialog with no dim behind it, as wide as the screen and as tall as
        // relativeLayoutTest is at that moment, so it is 0 high if that layout has not been
        // measured yet.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        //填充对话框的布局
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_read, null);
        dialog.setContentView(dialogView);
        final RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.relative_layout);
        final Window window = dialog.getWindow();
        window.setDimAmount(0);
        window.setGravity(Gravity.TOP);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = relativeLayoutTest.getHeight();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
        LogUtil.getInstance().logError(TAG, relativeLayoutTest.getHeight() + "----" + height);
        layout.setOnClickListener(new View.OnClickListener() {                 //为按钮绑定点击监听事件
            @Override
            public void onClick(View v) {
                dialog.cancel();           //点击样式之外的地方，取消显示dialog
            }
        });

        dialog.show();
    }

    private void countTimeDismiss(int time) {
        // Schedules message 3 after `time` milliseconds, so the popups close on the handler's
        // thread. dismissPopupWindow cancels this timer, so a manual close drops the pending one.
        mPopuTimer = new Timer();
        mPopuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(3);
            }
        }, time);
    }

    private void initDraw() {
        // Paints the opened page once and gives the widget the same bitmap for both layers, so
        // nothing differs until the first turn.
        pagefactory.onDraw(mCurrentPageCanvas);
        mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
    }

    //初始化PageWidget对象mPageWidget
    private void initBook() {
        // Reopens the book at the begin and end offsets saved for this book id. If openBook
        // throws, the error is only printed and the title and detail request still run.
        position[0] = mReadManager.getBeginPosition(this, mBookId);
        position[1] = mReadManager.getEndPosition(this, mBookId);
        try {
            pagefactory.openBook(mBookPath, position);
        } catch (IOException e) {
            e.printStackTrace();
        }
        pagefactory.setTitle(mBookName);
        if (Common.isNetworkAvailable(this)) {//如果网络连接正常，则请求接口
            // The book detail request runs only with a network connection, on a new cached thread
            // pool.
            mBookDetailRequest = new BookDetailRequest().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void initView() {
        try {
            // Applies system brightness first; initConfig may later replace it with the saved
            // value.
            changeAppBrightness(getSystemBrightness());
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;

            mPageWidget = new PageWidget(this, screenWidth, screenHeight);
            mPageWidget.setTouchListener(this);
            mRlayout = (RelativeLayout) findViewById(R.id.readlayout);
            mRlayout.addView(mPageWidget);
            dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Two RGB_565 bitmaps of the full display size: one for the current page and one for
            // the page being turned to. The canvases draw straight into them.
            mCurrentPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.RGB_565);
            mCurrentPageCanvas = new Canvas(mCurrentPageBitmap);
            mNextPageCanvas = new Canvas(mNextPageBitmap);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    final boolean hasNextPage() {
        return pagefactory.hasNextPage();
    }

    final boolean hasPrePage() {
        return pagefactory.hasPrePage();
    }

    /**
     * The current canvas is drawn before the factory moves and the next canvas after, so the
     * widget gets the old and the new page. The redraw and synthetic drag run only when
     * pagefactory.nextPage() returns false (it moved), and then this method returns true.
     */
    public boolean nextPage() {
        mPageWidget.abortAnimation();
        // Both directions start the turn from a corner 10 px in from the bottom right, and the
        // synthetic move goes 20 px in. On a 1080 x 1920 screen that is the corner (1070, 1910)
        // and a move to (1060, 1900).
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);
        if (!pagefactory.nextPage()) {
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screenWidth - 20, screenHeight - 20, 1);
            mPageWidget.doTouchEvent(motionEvent);
            return true;
        }
        return false;
    }

    /**
     * Mirrors nextPage: old page drawn first, new page after, and the redraw and synthetic drag
     * happen only when pagefactory.prePage() returns false (it moved); true means it turned.
     */
    public boolean prePage() {
        mPageWidget.abortAnimation();
        // Uses the same corner and synthetic move as nextPage, so a backward turn is also driven
        // from the bottom right.
        mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
        pagefactory.onDraw(mCurrentPageCanvas);
        if (!pagefactory.prePage()) {
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, screenWidth - 20, screenHeight - 20, 1);
            mPageWidget.doTouchEvent(motionEvent);
            return true;
        }
        return false;
    }

    final void dismissPopupWindow() {
        // Cancels any pending auto-close first, so a stale message 3 cannot close popups that are
        // opened later.
        if (mPopuTimer != null) {
            mPopuTimer.cancel();
            mPopuTimer.purge();
            mPopuTimer = null;
        }
        isPopTB = false;
        if (mPopupWindowTop != null) {
            mPopupWindowTop.dismiss();
        }
        if (mPopBottomWindow != null) {
            mPopBottomWindow.dismiss();
        }
        if (mPopSpeakWindow != null) {
            mPopSpeakWindow.dismiss();
        }
    }

    final void showTopBotomPopupWindow() {
        // Set before showing the menus, so the page's touch handler knows to close them on the
        // next tap.
        isPopTB = true;
        showPopupWindowTop();
        showPopupWindowBottom();
    }

    private void showPopupWindowTop() {
        mPopupWindowTop.showAtLocation(mRlayout, Gravity.TOP, 0, 0);
    }

    final void showPopupWindowBottom() {
        // The bottom popup refreshes its controls before it is shown, so they show the current
        // settings.
        mPopBottomWindow.initPopWindowState();
        mPopBottomWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    final void showPopupWindowMic() {
        mPopSpeakWindow.initPopWindowMic();
        mPopSpeakWindow.showAtLocation(mRlayout, Gravity.BOTTOM, 0, 0);
    }

    private void initPopupWindow() {
        initPopupWindowTOP();
        initPopupWindowBotom();
        initPopupWindowMic();
    }

    final void freshenView() {
        // Repaints the current page into both bitmaps after a setting or position change, then
        // asks the widget to redraw from any thread.
        try {
            mPageWidget.abortAnimation();
            pagefactory.onDraw(mCurrentPageCanvas);
            pagefactory.onDraw(mNextPageCanvas);
            mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
            mPageWidget.postInvalidate();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Whole minutes only: 125 seconds gives 2, and 59 gives 0, which finishes at once without
        // a request. With minutes and a network connection, the merit request finishes the
        // activity when it completes.
        mReadTime = bookReadTime / 60;
        SpUtil.putInt(this, "total_book_time", mReadTime);

        if (Common.isNetworkAvailable(this)) {
            if (mReadTime > 0) {
                mReadGetMeritValue = new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool());
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void initPopupWindowBotom() {
        // Codes from the bottom menu: 0 goes to day and 1 to night, each only when the state
        // actually changes; 6 shows the overlay; 5 repaints after a font change; 4, 3, 2, 7 and 8
        // pick backgrounds 1 to 5 in that order, so code 2 gives background 3.
        mDayNightListener = new PopBottomWindow.OnDayNightListener() {
            @Override
            public void onDayNightListener(int mBookId) {
                switch (mBookId) {
                    case 0:
                        if (isDay) {
                            isDay = !isDay;
                            isDayv2 = 3;
                            pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                            pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                            freshenView();
                        }
                        break;
                    case 1:
                        if (!isDay) {
                            isDay = !isDay;
                            isDayv2 = 5;
                            pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                            pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                            freshenView();
                        }
                        break;
                    case 6:
                        relativeLayout.setVisibility(View.VISIBLE);
                        break;
                    case 5://设置字体大小
                        freshenView();
                        break;
                    case 4://背景1
                        setBackGround(1);
                        break;
                    case 3://背景2
                        setBackGround(2);
                        break;
                    case 2://背景3
                        setBackGround(3);
                        break;
                    case 7://背景4
                        setBackGround(4);
                        break;
                    case 8://背景6
                        setBackGround(5);
                        break;
                }
            }
        };
        // Built after the listener above is set; this activity serves as its menu listener.
        mPopBottomWindow = new PopBottomWindow(this, mBookBean, this);
    }

    // PopBottomWindow.PoPBottomLisenter and PageWidget.TouchListener: the bottom menu and the
    // page's gestures act on the book through these.

    @Override
    public void center() {
        showTopBotomPopupWindow();
    }

    @Override
    public void swtichDayNight(boolean flag) {
        // true asks for day (code 0), false for night (code 1).
        mDayNightListener.onDayNightListener(flag ? 0 : 1);
    }

    @Override
    public void onBrightSetting(int bright) {
        // Applies the new brightness to this window and saves it, so initConfig applies it next
        // time.
        changeAppBrightness(bright);
        mReadManager.setSecreenBright(this, bright);
    }

    @Override
    public void onSizeSetting(int size) {
        // The font is applied to the factory and saved first; code 5 then repaints with the new
        // layout.
        defaultFontSizeContent = size;
        pagefactory.setTextFont(size);
        mReadManager.setFontSize(this, size);
        mDayNightListener.onDayNightListener(5);
    }

    /**
     * 0 day, 1 to 4 the backgrounds, 5 night: the numbering setBackGround uses.
     */
    @Override
    public void setBackground(int type) {
        setBackGround(type);
        // Only background 5 counts as night, so a later day/night switch starts from the right
        // state.
        isDay = type == 5;
        freshenView();
    }

    @Override
    public int getCurrentPersent() {
        // The factory's percentage is cut to a whole number, for example 42.9 gives 42.
        return (int) pagefactory.getPersent();
    }

    @Override
    public void openPrepage() {
        prePage();
    }

    @Override
    public void openNextpage() {
        nextPage();
    }

    @Override
    public boolean showPrePage() {
        return hasPrePage();
    }

    @Override
    public boolean showNextPage() {
        return hasNextPage();
    }

    /**
     * The progress bar also reports the value it is set to when the menu opens; only a real change
     * moves the book.
     */
    @Override
    public void onProgressLisenter(int persent) {
        if (persent != getCurrentPersent()) {
            pagefactory.setPersent(persent);
            freshenView();
        }
    }

    @Override
    public void onSpeakLisenter() {
        dismissPopupWindow();
        showPopupWindowMic();
    }

    @Override
    public void dissmissAll() {
        dismissPopupWindow();
    }

    @Override
    public void openFirstPage() {
        // Jumps to the start of the book and repaints.
        pagefactory.setPersent(0);
        freshenView();
    }

    /**
     * Codes 1 to 5 also store themselves in the isDayv2 field. Code 0 sets colours only and leaves
     * the field as it was, and other values change nothing. Code 2 uses a drawable instead of a
     * colour.
     */
    final void setBackGround(int isDayv2) {
        switch (isDayv2) {
            case 0:
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background_defatult), false);
                break;
            case 1://黄羊皮
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
                ReadActivity.this.isDayv2 = 1;
                break;
            case 2://云朵
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(R.drawable.book_text_background, true);
                ReadActivity.this.isDayv2 = 2;
                break;
            case 3://米黄
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
                ReadActivity.this.isDayv2 = 3;
                break;
            case 4://水绿色
                pagefactory.setTextColor(getResources().getColor(R.color.text_day_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
                ReadActivity.this.isDayv2 = 4;
                break;
            case 5://夜间模式
                pagefactory.setTextColor(getResources().getColor(R.color.text_night_color));
                pagefactory.setBgColor(getResources().getColor(R.color.text_night_bg), false);
                ReadActivity.this.isDayv2 = 5;
                break;
        }
    }

    private void initPopupWindowMic() {
        // Tags from the speech popup: -1 reads the current page aloud, -3 stops, 0 and 5 move one
        // page back or forward and read it, 1 and 2 start or cancel the sleep countdown through
        // the handler, and 3 does nothing.
        mPopSpeakWindow = new PopSpeakWindow(this, mBookBean, new PopSpeakWindow.OnSpeakSelectListener() {
            @Override
            public void onSpeakSelectListener(int tag) {
                switch (tag) {
                    case -1:
                        if (isPopTB) {
                            dismissPopupWindow();
                        }
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                        break;
                    case -3:
                        dismissPopupWindow();
                        mTts.stopSpeaking();
                        break;
                    case 0://上一段
                        // If there is no page before, the current page is repainted and a notice
                        // shown; reading still restarts on the page now shown.
                        if (!prePage()) {
                            pagefactory.onDraw(mCurrentPageCanvas);
                            Toast.makeText(ReadActivity.this, "当前已经是第一页", Toast.LENGTH_SHORT).show();
                        } else {
                            freshenView();
                        }
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                        break;
                    case 5://下一段
                        // Same at the end of the book: the current page is redrawn, a notice is
                        // shown and the page now shown is read again.
                        if (!nextPage()) {
                            pagefactory.onDraw(mCurrentPageCanvas);
                            Toast.makeText(ReadActivity.this, "当前已经是最后一页", Toast.LENGTH_SHORT).show();
                        }
                        mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                        break;
                    case 1://立即倒计时
                        mHandler.sendEmptyMessage(1);
                        break;
                    case 2://取消倒计时
                        mHandler.sendEmptyMessage(2);
                        break;
                    case 3://遮蔽界面
                        break;
                }
            }


        });
    }


    SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakProgress(int position, int beginPos, int endPos) {
        }

        // Speech does not continue while isPause is set. When hasNextPage() is true the page is
        // turned with animation forced on, and speech restarts once nextPage() has turned it. On
        // the last page it is spoken again only if isSpeakNext was set, and the flag is then
        // cleared.
        @Override
        public void onCompleted(SpeechError speechError) {
            if (isPause) {
                return;
            }
            if (hasNextPage()) {
                mPageWidget.setIsAnmition(true);
                if (nextPage()) {
                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                }
            } else {
                if (isSpeakNext) {

                    mTts.startSpeaking(pagefactory.getMicText(), mTtsListener);
                }
                isSpeakNext = false;
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    private void initPopupWindowTOP() {
        // The top popup's delete action goes to the presenter; its result comes back through
        // deleteState.
        mPopupWindowTop = new PopTopWindow(this, mBookBean, new PopTopWindow.onPopDeleteState() {
            @Override
            public void deleteState(View view) {
                mBookStorePresenter.deleteBookFromStore(mBookBean);
            }
        });
    }

    @Override
    public void deleteState(BookBean bookBean, boolean isAdd, String msg) {
        try {
            if (isAdd) {
                if (mPopupWindowTop != null) {
                    mPopupWindowTop.unSaveBookState();
                }
                showToast(getString(R.string.book_delete_from_store));
                mBookBean.setIsInTemple(0);
            } else {
                showToast(msg);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void addToStoreState(BookBean bookBean, boolean isSuccess, String msg) {
        try {
            if (isSuccess) {
                if (mPopupWindowTop != null) {
                    mPopupWindowTop.saveBookState();
                }
                mBookBean.setIsInTemple(1);
                showToast(getString(R.string.book_add_store_success));
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                } else {
                    showToast(getString(R.string.join_error));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    protected void onPause() {
        // The reading point is saved on every pause, so it survives the activity being killed
        // after this.
        super.onPause();
        try {
            //保存退出时阅读点信息
            saveReadPosition();
            dismissPopupWindow();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 保存阅读位置
     */
    private void saveReadPosition() {
        // The position array is replaced by the factory's current one. Percent is saved as
        // whole-number text, for example 42.7 gives "42%".
        position = pagefactory.getPosition();
        if (mReadManager == null) {
            mReadManager = ReadManager.getInstance(this);
        }
        mReadManager.setBeginPosition(this, mBookId, position[0]);
        mReadManager.setEndPosition(this, mBookId, position[1]);
        int persent = (int) pagefactory.getPersent();
        mReadManager.setReadBookPersent(this, mBookId, persent + "%");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the UMeng share API so share flows started here can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    private void readBookConut() {
        // Starts at once and adds one second every 1000 ms on the timer's thread until onDestroy
        // cancels it, so paused time is counted too.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                bookReadTime++;
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers, cancels the background tasks still held and releases the synthesizer,
        // so none of them calls back into a destroyed activity.
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            if (mPopuTimer != null) {
                mPopuTimer.cancel();
                mPopuTimer.purge();
                mPopuTimer = null;
            }
            if (mAsyncTaskManage != null) {
                mAsyncTaskManage.cancel();
                mAsyncTaskManage = null;
            }
            if (mReadGetMeritValue != null) {
                mReadGetMeritValue.cancel(true);
                mReadGetMeritValue = null;
            }
            if (mUpdateReadsRequest != null) {
                mUpdateReadsRequest.cancel(true);
                mUpdateReadsRequest = null;
            }
            if (mBookDetailRequest != null) {
                mBookDetailRequest.cancel(true);
                mBookDetailRequest = null;
            }
            if (mTts != null) {
                mTts.destroy();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * -1 returns control to the system setting. Other values are read as 0 to 255 with a floor of
     * 1, so 128 gives about 0.502 and 0 gives 1/255 rather than a black screen.
     */
    public void changeAppBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            brightness = brightness <= 0 ? 1 : brightness;
            lp.screenBrightness = brightness / 255.0f;
        }

        window.setAttributes(lp);

    }

    private int getSystemBrightness() {
        // Returns 0 when the setting cannot be read, which changeAppBrightness raises to the
        // minimum of 1.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return systemBrightness;
    }

    /**
     * Shows a loading dialog, posts the read minutes on a background thread, stores the returned
     * merit value and then closes the activity. The activity closes even when the request fails
     * and returns null.
     */
    class ReadGetMeritValue extends AsyncTask<Void, Void, DtoMeritResult> {

        private GCDialog mLoadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                mLoadingDialog = new DialogManage().showLoadingNewDialog(ReadActivity.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected DtoMeritResult doInBackground(Void... voids) {
            DtoMeritResult ret = null;
            try {
                ret = new DataHandle<>(new DtoMeritResult())
                        .appCallPost(AppCallPost.ReadGetMeritValue(mReadTime), new TypeToken<Result<DtoMeritResult>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return ret;
        }

        @Override
        protected void onPostExecute(DtoMeritResult resultBean) {
            super.onPostExecute(resultBean);

            try {
                if (resultBean != null) {
                    SpUtil.putInt(ReadActivity.this, "total_book_meritvalue", resultBean.getMeritValue());
                }
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissCancel();
                }
                finish();
            } catch (Exception e) {
                //显示错误
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Loads the book's details from the server by id. A null result leaves mBookDetail as it was.
     */
    class BookDetailRequest extends AsyncTask<Void, Void, BookDetailBean> {

        @Override
        protected BookDetailBean doInBackground(Void... params) {
            BookDetailBean ret = null;
            try {
                DataHandle<BookDetailBean> dataHandle = new DataHandle<>(new BookDetailBean());
                ret = dataHandle.appCallPost(AppCallPost.GetBookById(mBookId), new TypeToken<Result<BookDetailBean>>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return ret;
        }

        @Override
        protected void onPostExecute(BookDetailBean bookDetailBean) {
            super.onPostExecute(bookDetailBean);
            if (bookDetailBean != null) {
                try {
                    mBookDetail = bookDetailBean;
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

        }
    }

    /**
     * Posts a read count for the book; the server's answer is ignored and the task always returns
     * null.
     */
    class UpdateReadsRequest extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                new DataHandle<>(Boolean.FALSE)
                        .appCallPost(AppCallPost.UpdateReads(mBookId), new TypeToken<Result<Boolean>>() {
                        }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

}
