/*
 * Shows a local text book page by page: a page factory draws pages onto two screen-sized bitmaps,
 * and a page-turn widget animates between them. Popup menus sit on top for reading settings,
 * listening through speech synthesis, translation entries and recommended books. onCreate runs a
 * fixed setup chain that reads display metrics, "config" preferences and intent extras before
 * opening the book and starting network tasks. Opening a recommended book pushes it onto an
 * in-memory stack that the back key unwinds; only when the first book remains does back report
 * reading minutes and finish. Reading positions keyed by book id and the global reading settings
 * are written to preferences on pause. AsyncTask subclasses do the server calls and apply their
 * results on the main thread.
 */
package britenex.buddha.book.gcreadbook.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.ReturnData;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.adapter.PageRecyclerAdapter;
import britenex.buddha.book.constants.BookUnLock;
import britenex.buddha.book.gcreadbook.factory.MyBookPageFactory;
import britenex.buddha.book.gcreadbook.view.PageWidget;
import britenex.buddha.book.interf.IBookRecommendView;
import britenex.buddha.book.interf.ListenerCallback;
import britenex.buddha.book.manage.BookManage;
import britenex.buddha.book.presenter.BookAssociatedPresenter;
import britenex.buddha.book.view.LoopPhotos;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.BookDetailBean;
import britenex.buddha.entity.BookstoreBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCSeekBar;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.util.MusicUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IBookRecommendView so the presenter created in initPopupWindowViewRecommend can push
 * recommendation results back through refreshRecommendBooks, showBookRecomEmpty and
 * getRecommendView.
 */
@SuppressLint("ClickableViewAccessibility")
public class ReadOldActivity extends BaseActivity implements IBookRecommendView
{
	private static final String TAG = "ReadActivity";
	/**
	 * Started in onCreate with the application's launch count and cancelled in onDestroy.
	 */
	private AsyncTaskManage mAsyncTaskManage;

	PageWidget mPageWidget;// 页面
	/**
	 * Both bitmaps are full-screen RGB_565 images created in initView. The factory draws the
	 * current page into the first and the page being turned to into the second, and the widget
	 * receives both.
	 */
	Bitmap mCurrentPageBitmap, mNextPageBitmap;
	Canvas mCurrentPageCanvas, mNextPageCanvas;
	MyBookPageFactory pagefactory;
	/**
	 * Font size passed to the page factory; starts at 60 and is overwritten from the
	 * "fontSizeContent" preference. The seek bar maps progress p to 40+p, and the +/- buttons step
	 * by 10 inside the open range (20, 100).
	 */
	int defaultFontSizeContent = 60;
	/**
	 * True while the top and bottom menus are meant to be showing; a tap in the top strip shows
	 * them when false and dismisses everything when true.
	 */
	boolean isPopTB;

	/**
	 * Assigned in initConfig and read by initMic and initBook, so initConfig has to run before
	 * both.
	 */
	SharedPreferences sp;

	private RelativeLayout mRlayout;
	/**
	 * Holds the begin/end offsets the factory uses to open a book. The touch listener also writes
	 * the x/y of each ACTION_DOWN here, so the contents depend on whichever code wrote last.
	 */
	private int[] position = { 0, 0 };// 阅读的文件的位置,位置数组

	/**
	 * Background id 1 to 4. initConfig reads it from the "background" preference, the background
	 * buttons set it, and onPause writes it back.
	 */
	int isDayv2 = 3; // 阅读背景（1-4）

	private PopupWindow mPopupWindowTop; //顶部pop
	private PopupWindow mPopupWindowBottom; //底部pop
	private PopupWindow mPopupWindowTextSize; //设置pop
	private PopupWindow mPopupWindowMic; //听书pop
	private PopupWindow mPopupWindowTranslate; //今日译文pop
	private PopupWindow mPopupWindowRecommend; //相关推荐pop
	private View mPopViewTop; //顶部的view
	private View mPopViewBottom; //底部的view
	private View mPopViewTextSize; //菜单view
	private View mPopViewMic; //听书view
	private View mPopViewTranslate; //今日译文view
	private View mPopViewRecommend; //相关推荐view

	/**
	 * Index into both voice arrays; the voice dialog opens with this item checked.
	 */
	int selectedVoicerNum = 0; //第几个音色（男女老少音色）
	/**
	 * Flipped by the day/night icon and saved as "isDay" on pause. initConfig always starts it at
	 * false.
	 */
	boolean isDay ;
	private ImageView mPopBookMicv2; //顶部听书图标
	private ImageView mPopBookSharev2; //分享图标
	ImageView mPopBookDay; //白天黑夜图标
	private LinearLayout mPopBookSetting; //设置按钮图标
	private ImageView mPopBookBackv2; //返回图标
	private TextView mPopBookTopName; //顶部书名

	private TextView mPopBookName; //非听书状态下pop书名

	private LoopPhotos mPopBookBiewpager;
	private LinearLayout mPopBookLooperDian;

	ViewPager mPopViewRecomPager;

	private ImageView mPopMicQuit; //听书关闭
	GCSeekBar mGcSeekBar; //听书进度条
	ImageView mPopMicSwitch; //听书播放暂停开关
	private TextView mPopMicHuan; //分类人
	private TextView mPopMicBookName; //听书情况下书名
	TextView mPopMicPlayBFB; //听书百分比

	SeekBar mPopSeekBarSize; //字体大小
	private TextView mPopSizeDecrease; //字体大小设置减
	private TextView mPopSizePlus; //字体大小设置加
	SeekBar mPopJumpSeekBar; //跳转百分比
	TextView mPopJumpPercent; //跳转百分比百分点
	private TextView mPopJumpText;
	private SeekBar mPopBrightSeekBar; //亮度
	int mPopWindowBright;
	private ImageView mPopBookDayBackground1; //背景1
	private ImageView mPopBookDayBackground2; //背景2
	private ImageView mPopBookDayBackground3; //背景3
	private ImageView mPopBookDayBackground4; //背景4

	/**
	 * Synthesizer callbacks. Pause and resume state goes into isPause, completion sets
	 * isSpeakNext, and progress percentages go through mHandler so the seek bar and label change
	 * on the main thread.
	 */
	SynthesizerListener mTtsListener = new SynthesizerListener()
	{
		@Override
		public void onSpeakBegin()
		{
			isPause = false;
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info)
		{
		}

		@Override
		public void onSpeakPaused()
		{
			isPause = true;
		}

		@Override
		public void onSpeakResumed()
		{
			isPause = false;
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos)
		{
			// obtainMessage takes a pooled Message bound to mHandler. Only arg1 carries data, the
			// percent from 0 to 100.
			Message msg = mHandler.obtainMessage();
			msg.arg1 = percent;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onCompleted(SpeechError error)
		{
			// True only when synthesis completed without a SpeechError.
			isSpeakNext = error == null;
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
		{
		}
	};
	/**
	 * Created in initMic. It is stopped and destroyed when another book is opened, when back
	 * returns to an earlier book, and in onDestroy.
	 */
	SpeechSynthesizer mTts;
	private String mBookPath; //文件路径
	String mBookName; //书籍名称名称
	int mBookId; //书籍id
	private int mBrightsize;
	private DisplayMetrics dm;
	int screenWidth;
	int screenHeight;

	/**
	 * Translation entries fetched by TranslateRequest. A tap in the translation pager indexes into
	 * this list to find the chapter to jump to.
	 */
	private List<BookBean> mBookBeanList = new ArrayList<BookBean>();
	private List<BookBean> mBookRecomList = new ArrayList<BookBean>();
	private List<BookstoreBean.RowsBean> mDatas;
	private BookManage mBookManage;
	private BookAssociatedPresenter mBookAssociatedPresenter;

	/**
	 * Parallel to mCloudVoicersValue: entries are the labels shown in the dialog, values are the
	 * voice names sent to the synthesizer, and both use the same index.
	 */
	String[] mCloudVoicersEntries;
	String[] mCloudVoicersValue;
	/**
	 * Current voice name. It defaults to "xiaoyan" when no preference exists and is saved on
	 * pause.
	 */
	String voicer ;

	/**
	 * Used both as intent extra names and as keys of the per-book maps on the book stack.
	 */
	private static final String BOOK_PATH = "bookpath";
	private static final String BOOK_NAME = "bookname";
	private static final String BOOK_ID = "bookId";
	private static final String BOOK_IS_DOWN = "isDown";
	/**
	 * 1 means the book is on the shelf. It picks between saveBookState and unSaveBookState, and
	 * the join button sends a request only while it is 0.
	 */
	int isDown; //1表示已经加入书架
	ImageView mBookZaixiantin; //在线听，听书那里的转圈圈
	private ImageView mPopViewRecomLeftBtn; //书籍推荐左按钮
	private ImageView mPopViewRecomRightBtn; //书籍推荐右按钮
	private TextView mPopNoText; //今日译文无数据提示
	private TextView mPopViewNoRecommendTv; //相关推荐无数据提示
	TextView mMicType; //听书分类
	/**
	 * Runs readBookConut's one-second tick; cancelled only in onDestroy.
	 */
	private Timer mTimer; //阅读时长计时器
	/**
	 * Auto-dismiss timer for the menus. dismissPopupWindow cancels and clears it.
	 */
	private Timer mPopuTimer; //pop菜单的定时关闭定时器


	/**
	 * Stack of opened books, one map per book holding path, name, id and shelf flag. The book from
	 * the intent is the bottom entry, and popBookFromStak never removes it.
	 */
	private List<Map<String, Object>> mBookLists = new ArrayList<Map<String, Object>>();

	private BookDetailBean mBookDetail;
	private TextView mPopBookSaveTv; //加入书架文字
	private ImageView mPopBookSaveBtn; //加入书架 图标
	private LinearLayout mPopBookSaveLayout; //加入书架图标和字
	private LinearLayout mPopBookRecomLayout; //书相关推荐和字
	private LinearLayout mPopBookTranslate1; //书今日译文和字
	TextView mPopBookOnepage; //书一页一页阅读和图标
	int count = 3;
	/**
	 * Seconds counted by the Timer thread. The back key turns it into whole minutes, e.g. 150 s
	 * becomes 2.
	 */
	int bookReadTime = 0; //阅读书籍的总时间
	/**
	 * Whole minutes of reading, set just before ReadGetMeritValue sends it.
	 */
	int mReadTime; //阅读书籍的总时间

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.read_activity);

		// Order matters here. initView builds dm, which initConfig uses to size the page factory.
		// initConfig sets sp, which initMic and initBook read. initBookData sets the id and path
		// before initBook opens the file, and the popups need mBookName, mBrightsize and isDown
		// already set. Async results arrive on the main thread after onCreate returns, so the
		// popup views they touch already exist.
		initView();
		initConfig();
		initBookData();
		initBook();
		initMic();
		initPopupWindow();
		initDraw();
		initEvent();
		readBookConut();

		mAsyncTaskManage = new AsyncTaskManage();
		mAsyncTaskManage.start(this, MainApplication.launchCount);
	}

	private void initBookData()
	{
		// Missing extras give 0 for id and shelf flag and null for path and name.
		Intent intent = getIntent();
		mBookPath = intent.getStringExtra(BOOK_PATH);
		mBookName = intent.getStringExtra(BOOK_NAME);
		mBookId = intent.getIntExtra(BOOK_ID,0);
		isDown = intent.getIntExtra(BOOK_IS_DOWN,0);
		// Records the intent's book as the bottom entry of the book stack.
		addToStak();
	}

	/**
	 * Snapshots the four current-book fields into a new map and pushes it. Callers must update
	 * those fields first.
	 */
	private void addToStak()
	{
		Map<String,Object> map = new HashMap<String, Object>();
		map.put(BOOK_PATH,mBookPath);
		map.put(BOOK_NAME,mBookName);
		map.put(BOOK_ID,mBookId);
		map.put(BOOK_IS_DOWN,isDown);
		mBookLists.add(map);
	}

	/**
	 * Returns false and changes nothing when at most one book is on the stack. Otherwise it saves
	 * the top book's position, drops that entry and loads the fields from the new top. Example:
	 * stack [A, B] gives count 2, B is removed, and the fields come from index 0, which is A.
	 */
	private boolean popBookFromStak()
	{
		int count = mBookLists.size();
		if(count<=1){
			return false;
		}
		// Must run before mBookId changes; otherwise the position would be stored under the
		// previous book's keys.
		saveReadPosition();
		mBookLists.remove(count-1);
		mBookPath = (String)mBookLists.get(count-2).get(BOOK_PATH);
		mBookName = (String)mBookLists.get(count-2).get(BOOK_NAME);
		// The casts unbox the Integer values that addToStak autoboxed.
		mBookId = (int)mBookLists.get(count-2).get(BOOK_ID);
		isDown = (int)mBookLists.get(count-2).get(BOOK_IS_DOWN);
		return true;
	}

	private void initMic(){
		// Everything is inside one try; on failure ExCatch handles the exception and mTts may stay
		// null, which is why stop and destroy calls check it.
		try {
			// Registers the speech SDK with its app-id parameter; this has to happen before a
			// synthesizer can be created.
			SpeechUtility.createUtility(this, SpeechConstant.APPID+"=YOUR_IFLYTEK_APPID");
			// 使用SpeechSynthesizer 合成单例
			mTts = SpeechSynthesizer.createSynthesizer( this, null);

			// 云端发音人名称列表
			mCloudVoicersEntries = getResources().getStringArray(R.array.voicer_cloud_entries);
			mCloudVoicersValue = getResources().getStringArray(R.array.voicer_cloud_values);
			// 设置合成
			mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
			// 设置发音人
			voicer = sp.getString("voicer","xiaoyan");
			mTts.setParameter(SpeechConstant.VOICE_NAME,voicer);
			// 设置语速
			mTts.setParameter(SpeechConstant.SPEED, "50");
			//设置音量，范围 0~100
			mTts.setParameter(SpeechConstant.VOLUME, "50");
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}
	
	private void initConfig(){
		sp = getSharedPreferences("config", Context.MODE_PRIVATE); //阅读配置
		// Falls back to the current field value (60) when no size has been saved.
		defaultFontSizeContent = sp.getInt("fontSizeContent", defaultFontSizeContent);
		// dm must already be filled by initView; the factory lays pages out for the full display
		// size.
		pagefactory = new MyBookPageFactory(this, dm.widthPixels, dm.heightPixels,defaultFontSizeContent);

		//初始化亮度
		mBrightsize = sp.getInt("bright",0);
		mPopWindowBright = mBrightsize;
		if (mBrightsize == 0){
			mBrightsize = getSystemBrightness();
			changeAppBrightness(mBrightsize);
		}else {
			changeAppBrightness(mBrightsize);
		}
		// The saved "isDay" preference is not read back here.
		isDay = false;
		// Defaults to 3 when nothing is stored. Every case uses the same text colour. Case 2
		// passes a drawable resource id with true, the others a colour int with false. An id
		// outside 1–4 leaves the factory defaults and isDayv2 at 3.
		int bacId =  sp.getInt("background",3);
		switch (bacId){
			case 1:
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background1),false);
				isDayv2 = 1;
				break;
			case 2:
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(R.drawable.book_text_background,true);
				isDayv2 = 2;
				break;
			case 3:
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background3),false);
				isDayv2 = 3;
				break;
			case 4:
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background4),false);
				isDayv2 = 4;
				break;
		}
	}

	private void initEvent(){
		// A gesture is classified by its ACTION_DOWN point stored in position, so MOVE and UP
		// events act on where the finger started. Example on a 1080x1920 screen: a press at
		// (540,100) toggles the menus, (900,1000) turns to the next page, (50,1000) goes back, and
		// (300,1000) only closes menus.
		mPageWidget.setOnTouchListener(new View.OnTouchListener()
		{
			boolean isDoubleClick;
			@Override
			public boolean onTouch(View v, MotionEvent e)
			{
				boolean control = false;

				if (e.getAction() == MotionEvent.ACTION_DOWN)
				{
					// Focus is requested on each press before any region is checked.
					v.requestFocus();
					v.setFocusable(true);
					v.setFocusableInTouchMode(true);

					position[0] = (int) e.getX();
					position[1] = (int) e.getY();
				}
				//双击中间显示
				if (e.getAction() == MotionEvent.ACTION_DOWN){
					// The widget receives the press point on every ACTION_DOWN, whatever region it
					// falls in.
					mPageWidget.calcCornerXYv2(e.getX(),e.getY());
				}
				// 监听菜单
				if (position[0] > 100 && position[1]<200 && position[0] < dm.widthPixels-100){
					if (e.getAction() == MotionEvent.ACTION_DOWN){
						// Each press in the strip arms the toggle and starts a 2-second timer that
						// closes the menus.
						isDoubleClick = true;
						countTimeDismiss(2000);
					}
					if (e.getAction() == MotionEvent.ACTION_UP){
						if (isDoubleClick) {
							if (!isPopTB){
								showTopBotomPopupWindow();
							}else {
								dismissPopupWindow();
							}
						}
					}
					// Returns false here, so the page-region checks below never see strip
					// gestures.
					return false;
				}
				// 上一页
				if (position[0] < 100 || position[1] <200 || position[0] > (dm.widthPixels) || position[1]>(dm.heightPixels-100))
				{
					if (e.getAction() == MotionEvent.ACTION_UP)
					{
						dismissPopupWindow();
						// freshenView runs only when prePage returns false.
						if (!pagefactory.prePage())
						{
							freshenView();
						}
					}
					control = true;
				}
				// 下一页
				if (!control && position[0] < (dm.widthPixels) && position[1] > 200 && position[0] > (dm.widthPixels / 2) && position[1]<(dm.heightPixels-100) )
				{
					if (e.getAction() == MotionEvent.ACTION_UP)
					{
						dismissPopupWindow();
						// Both outcomes redraw, so the result does not change what is shown.
						if (pagefactory.nextPage()) //返回true表示没有下一页了
						{
							freshenView();
						}else {
							freshenView();
						}
					}
					control = true;
				}
				// 准备收缩顶部
				if (!control && position[0] < (dm.widthPixels) && position[1] > 200 && (position[0] > 100 && position[0] < (dm.widthPixels / 2 - 100)))
				{
					if (e.getAction() == MotionEvent.ACTION_UP)
					{
						dismissPopupWindow();
					}
					control = true;
				}
				// True consumes the event in the listener, so the widget's own touch handling is
				// skipped for these regions.
				return control;
			}
		});
	}

	/**
	 * count is a delay in milliseconds. Timer tasks run on a background thread, so the dismissal
	 * is posted to the UI thread where PopupWindow must be used.
	 */
	private void countTimeDismiss(int count) {
		mPopuTimer = new Timer();
		mPopuTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissPopupWindow();
					}
				});
			}
		}, count);
	}

	private void initDraw()
	{
		// Draws the opening page and gives the widget the same bitmap for both slots, so no second
		// page exists until a turn or refresh.
		pagefactory.onDraw(mCurrentPageCanvas);
		mPageWidget.setBitmaps(mCurrentPageBitmap, mCurrentPageBitmap);
	}

	private void initBook(){
		// Saved offsets are read under keys made from the book id, e.g. book 42 uses "42begin" and
		// "42end"; both default to 0.
		position[0] = sp.getInt(mBookId+"begin", 0);
		position[1] = sp.getInt(mBookId+"end", 0);
		try
		{
			pagefactory.openBook(mBookPath,position);
		}
		catch (IOException e1)
		{
			// An IOException is only printed, and setup continues with the title and the requests.
			e1.printStackTrace();
		}
		pagefactory.setTitle(mBookName);
		if (Common.isNetworkAvailable(this))
		{
			// Each request gets its own cached thread pool. The returned task is kept so onDestroy
			// can cancel it. initBook runs again when books change, so these requests repeat for
			// the new id.
			mTranslateRequest = new TranslateRequest().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
			mBookDetailRequest = new BookDetailRequest().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
			mUpdateReadsRequest = new UpdateReadsRequest().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
		}
	}


	@SuppressWarnings("deprecation")
	private void initView() {
		try {
			// System brightness is applied first; initConfig may override it with a saved value.
			changeAppBrightness(getSystemBrightness());
			Display display = getWindowManager().getDefaultDisplay();
			Point point = new Point();
			// Display.getSize sizes the widget and turn corners; the DisplayMetrics below size the
			// page bitmaps.
			display.getSize(point);
			screenWidth = point.x;
			screenHeight = point.y;
			mPageWidget = new PageWidget(this,
					screenWidth, screenHeight);

			mRlayout = (RelativeLayout) findViewById(R.id.readlayout);
			mRlayout.addView(mPageWidget);

			dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// RGB_565 uses 2 bytes per pixel; at 1080x1920 each bitmap takes 4,147,200 bytes.
			mCurrentPageBitmap = Bitmap.createBitmap(dm.widthPixels,
					dm.heightPixels, Bitmap.Config.RGB_565);
			mNextPageBitmap = Bitmap.createBitmap(dm.widthPixels,
					dm.heightPixels, Bitmap.Config.RGB_565);

			mCurrentPageCanvas = new Canvas(mCurrentPageBitmap);
			mNextPageCanvas = new Canvas(mNextPageBitmap);
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}
	
	//下一页
	public boolean nextPage()
	{
		// Programmatic page turn that returns the factory's nextPage result. It aborts any running
		// animation, sets the turn corner 10 px inside the bottom-right, and redraws the current
		// page. If the factory returns false, it draws the new page into the second bitmap and
		// feeds the widget a synthetic event to drive the curl.
		boolean flag = true;
		mPageWidget.abortAnimation();
		mPageWidget.calcCornerXY(screenWidth - 10, screenHeight - 10);
		pagefactory.onDraw(mCurrentPageCanvas);
		if (pagefactory.nextPage()){
			flag = true;
		}else {
			flag = false;
			pagefactory.onDraw(mNextPageCanvas);
			mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
			// Action 2 is MotionEvent.ACTION_MOVE, placed 20 px in from the bottom-right corner;
			// down and event times are 0.
			MotionEvent e = MotionEvent.obtain(0l, 0l, 2, screenWidth - 20, screenHeight - 20,1);
			mPageWidget.doTouchEvent(e);
		}
		return flag;
	}


	final void dismissPopupWindow(){
		// The pending auto-dismiss timer is cancelled first, so it cannot close menus that are
		// reopened later.
		if (mPopuTimer != null) {
			mPopuTimer.cancel();
			mPopuTimer.purge();
			mPopuTimer = null;
		}
		isPopTB = false;
		// PopupWindow.dismiss does nothing for a window that is not showing, so all six can be
		// dismissed unconditionally.
		if ( mPopupWindowTop!= null)
		{
			mPopupWindowTop.dismiss();
		}
		if (mPopupWindowBottom != null){
			mPopupWindowBottom.dismiss();
		}
		if (mPopupWindowTextSize != null)
		{
			mPopupWindowTextSize.dismiss();
		}
		if (mPopupWindowMic != null)
		{
			mPopupWindowMic.dismiss();
		}
		if (mPopupWindowTranslate != null)
		{
			mPopupWindowTranslate.dismiss();
		}
		if (mPopupWindowRecommend != null)
		{
			mPopupWindowRecommend.dismiss();
		}
	}

	final void showTopBotomPopupWindow(){
		// The flag is set before the windows appear, so the touch toggle sees the new state.
		isPopTB = true;
		showPopupWindowTop();
		showPopupWindowBottom();
	}
	private void initPopBotomEvent()
	{
		//返回白天
		mPopBookDay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the flag and the icon change here; page colours are set by the background
				// buttons.
				if (!isDay){
					isDay = true;
					mPopBookDay.setImageResource(R.drawable.text_day);
				}else {
					isDay = false;
					mPopBookDay.setImageResource(R.drawable.text_night);
				}
			}
		});
		//呼出设置
		mPopBookSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindowTextSize();
			}
		});
		//点击了听书展示
		mPopBookMicv2.setOnClickListener(new MicClickListener(this));
		//点击了加入书架
		mPopBookSaveLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the join request only for a book not yet on the shelf and only with
				// network; otherwise the tap does nothing.
				if (isDown == 0 && Common.isNetworkAvailable(ReadOldActivity.this))
				{
					mBookJoinRequest = new BookJoinRequest().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
				}
			}
		});
		//一页一页翻书
		mPopBookOnepage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
				// Toggles the factory between its one-page and ten-page modes based on its current
				// mode, then redraws.
				if (!pagefactory.preIsWhatOneOrTen()){
					pagefactory.setPageOne();
				}else {
					pagefactory.setPageTen();
				}
				freshenView();
			}
		});
		//相关推荐
		mPopBookRecomLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// dismissPopupWindow also hides the recommendation window, so it has to run before
				// the window is shown.
				dismissPopupWindow();
				showPopupWindowRecommend();
			}
		});
	}
	
	private void showPopupWindowTop(){
		// Each show method anchors its window to the reading layout at the given screen edge with
		// zero offset.
		mPopupWindowTop.showAtLocation(mRlayout,Gravity.TOP,0,0);
	}
	
	private void showPopupWindowBottom(){
		mPopupWindowBottom.showAtLocation(mRlayout, Gravity.BOTTOM,0,0);
		
	}

	final void showPopupWindowTextSize(){
		mPopupWindowTextSize.showAtLocation(mRlayout, Gravity.BOTTOM,0,0);
	}

	final void showPopupWindowMic(){
		mPopupWindowMic.showAtLocation(mRlayout, Gravity.TOP,0,0);
	}

	private void showPopupWindowTranslate(){
		mPopupWindowTranslate.showAtLocation(mRlayout,Gravity.BOTTOM,0,0);
	}

	final void showPopupWindowRecommend()
	{
		mPopupWindowRecommend.showAtLocation(mRlayout,Gravity.BOTTOM,0,0);
	}

	/**
	 * 听书布局
	 */
	private void initPopupWindowMicEvent(){
		//听书进度条
		mGcSeekBar.setIsSlide(false);
		// The listening seek bar is display-only: sliding is disabled, its listener is empty, and
		// mHandler sets progress in 0–100.
		mGcSeekBar.setIsThumb(true);
		mGcSeekBar.setOnSeekBarChangeListener(new GCSeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onStopTrackingTouch(GCSeekBar seekBar)
			{

			}

			@Override
			public void onStartTrackingTouch(GCSeekBar seekBar)
			{

			}

			@Override
			public void onProgressChanged(GCSeekBar seekBar, int progress, float progressFloat, boolean fromUser)
			{

			}

		});
		mGcSeekBar.setThumb(getResources().getDrawable(R.drawable.player_progress_seekbar_thumb));
		mGcSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seek_bar_progress));
		mGcSeekBar.setMax(100);

		mPopMicSwitch.setOnClickListener(new PlayPauseClickListener(this));
		mPopMicHuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The voice dialog opens only while MusicUtil reports no playback.
				if (MusicUtil.isPlay()) {

				}else {
					new AlertDialog.Builder(ReadOldActivity.this).setSingleChoiceItems(mCloudVoicersEntries,
							selectedVoicerNum, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// which indexes both voice arrays: the label goes to the type
									// text and the value to the synthesizer and voicer, which
									// onPause saves.
									mMicType.setText(mCloudVoicersEntries[which]);
									selectedVoicerNum = which;
									voicer = mCloudVoicersValue[which];
									mTts.setParameter(SpeechConstant.VOICE_NAME,mCloudVoicersValue[which]);
									MusicUtil.changeVoice();
								}
							}).setTitle("选择分类").setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}
			}
		}); //分类
		mPopMicQuit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Closing the listen menu stops speech but keeps the synthesizer for later use.
				if(mTts != null){
					mTts.stopSpeaking();
				}
				dismissPopupWindow();
			}
		});
	}
	
	
	private void initPopupWindow()
	{
		// Three phases in a fixed order: create each window with its inflated layout, then look up
		// child views, then attach listeners. Each phase needs the objects built by the previous
		// one.
		initPopupWindowTOP();
		initPopupWindowBotom();
		initPopupWindowTextSize();
		initPopupWindowMic();
		initPopupWindowTranslate();
		initPopupWindowRecommend();
		
		initPopViewTop();
		initPopViewBotom();
		initPopupWindowViewTextSize();
		initPopupWindowViewMic();
		initPopupWindowViewTranslate();
		initPopupWindowViewRecommend();
		
		initPopTopEvent();
		initPopBotomEvent();
		initPopupWindowTextSizeEvent();
		initPopupWindowMicEvent();
		initPopupWindowTranslateEvent();
		initPopupWindowRecommendEvent();
	}

	/**
	 * 请求今日译文
	 */
	private AsyncTask mTranslateRequest;

	/**
	 * Fetches the translation list for mBookId. Exceptions yield null, and onPostExecute ignores
	 * null or empty results.
	 */
	class TranslateRequest extends AsyncTask<Void, Void, List<BookBean>>
	{
		private TranslateRequest()
		{
		}

		@Override
		protected List<BookBean> doInBackground(Void... params)
		{
			List<BookBean> list = null;
			try
			{
				list = new DataHandle<List<BookBean>>(new ArrayList<BookBean>())
						.appCallPost(AppCallPost.ListTranslation(mBookId),new TypeToken<ReturnData<List<BookBean>>>()
						{}.getType()).getResult();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<BookBean> list)
		{
			super.onPostExecute(list);
			if (list == null || list.size() <= 0)
			{
				return;
			}
			try
			{
				// New entries are appended to the existing list, then the popup is rebound so the
				// pager and no-data text reflect them.
				mBookBeanList.addAll(list);
				initPopupWindowViewTranslate();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
		}
	}

	private void initPopupWindowTranslateEvent()
	{
		mPopBookBiewpager.setOnClickLitener(new LoopPhotos.OnClickLitener()
		{
			@Override
			public void onClickLitener(View view, int index)
			{
				dismissPopupWindow();
				// The tapped entry's Chapter is turned into offsets by the factory and written
				// under the book's keys. initBook then reopens at that point, which also restarts
				// the network requests.
				position = pagefactory.getPositionByChapter(mBookBeanList.get(index).Chapter);
				sp.edit().putInt(mBookId + "begin", position[0]).putInt(mBookId + "end", position[1]).commit();
				initBook();
				pagefactory.initContent();
				freshenView();
				// Listening progress is reset because the reading point changed.
				mGcSeekBar.setProgress(0);
			}
		});
	}
	
	private void initPopupWindowViewTranslate(){
		// Runs at setup and again whenever translations arrive; the empty-state text is shown only
		// while the list is empty.
		mPopBookName = (TextView)mPopViewTranslate.findViewById(R.id.pop_book_name);
		mPopBookBiewpager = (LoopPhotos)mPopViewTranslate.findViewById(R.id.pop_book_viewpager);
		mPopBookLooperDian = (LinearLayout)mPopViewTranslate.findViewById(R.id.pop_book_looper_dian); //tip
		mPopNoText = (TextView)mPopViewTranslate.findViewById(R.id.pop_no_text); //无tip
		mPopBookName.setText(mBookName);
		mPopBookBiewpager.setBookData(mBookBeanList);
		mPopBookBiewpager.notifyDataSetChanged();
		if (mBookBeanList == null || mBookBeanList.size() == 0){
			mPopNoText.setVisibility(View.VISIBLE);
		}else {
			mPopNoText.setVisibility(View.GONE);
		}
	}
	
	private void initPopupWindowTranslate(){
		mPopViewTranslate = getLayoutInflater().inflate(R.layout.popview_translate, null);
		// Each popup spans the screen width and wraps its content height.
		mPopupWindowTranslate = new PopupWindow(mPopViewTranslate, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindowTranslate.setContentView(mPopViewTranslate);
	}

	private void initPopupWindowRecommend()
	{
		mPopViewRecommend = getLayoutInflater().inflate(R.layout.popview_recommend, null);
		mPopupWindowRecommend = new PopupWindow(mPopViewRecommend,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mPopupWindowRecommend.setContentView(mPopViewRecommend);
	}

	private void initPopupWindowRecommendEvent()
	{
		mPopViewNoRecommendTv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Tapping the empty-state text repeats the recommendation request.
				mBookAssociatedPresenter.getRecommendBooks(mBookName,mBookId);
			}
		});
		mPopViewRecomLeftBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// ViewPager clamps out-of-range indices, so the arrows cannot move past the first
				// or last page.
				mPopViewRecomPager.setCurrentItem(mPopViewRecomPager.getCurrentItem() - 1);
			}
		});
		mPopViewRecomRightBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mPopViewRecomPager.setCurrentItem(mPopViewRecomPager.getCurrentItem() + 1);
			}
		});
	}

	@Override
	public void refreshRecommendBooks(boolean isBuganToRefresh)
	{
		try
		{
			// Takes the presenter's current list and recomputes arrow visibility, then hides the
			// left arrow. It is also called 300 ms after a book switch.
			mPopViewNoRecommendTv.setVisibility(View.GONE);
			recyclerAdapter.updateData(mBookAssociatedPresenter.getBookList());
			checkState();
			mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
			mPopViewRecomPager.setVisibility(View.VISIBLE);
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	@Override
	public View getRecommendView()
	{
		return mPopViewRecomPager;
	}

	@Override
	public void showBookRecomEmpty()
	{
		try
		{
			// Empty result: the pager is hidden but keeps its space, and both arrows are removed
			// from layout.
			mPopViewNoRecommendTv.setVisibility(View.VISIBLE);
			mPopViewRecomPager.setVisibility(View.INVISIBLE);
			mPopViewRecomLeftBtn.setVisibility(View.GONE);
			mPopViewRecomRightBtn.setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	final void checkState()
	{
		try
		{
			// An arrow shows only when a neighbour page exists. With 3 pages, page 0 shows only
			// the right arrow, page 2 only the left, and page 1 both; 0 or 1 page hides both.
			if (recyclerAdapter.getCount() <= 1)
			{
				mPopViewRecomRightBtn.setVisibility(View.INVISIBLE);
				mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
			}
			else
			{
				int position = mPopViewRecomPager.getCurrentItem();
				if (position == recyclerAdapter.getCount() - 1)
				{
					mPopViewRecomRightBtn.setVisibility(View.INVISIBLE);
				}
				else
				{
					mPopViewRecomRightBtn.setVisibility(View.VISIBLE);
				}
				if (position == 0)
				{
					mPopViewRecomLeftBtn.setVisibility(View.INVISIBLE);
				}
				else
				{
					mPopViewRecomLeftBtn.setVisibility(View.VISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	final void downBook(final BookBean bookBean)
	{
		try
		{
			// Local copies are named by book id plus ".txt" inside the book directory.
			final String bookPath = PathUtil.getBookPath() + bookBean.ScriptureBookId + ".txt";
			File book = new File(bookPath);
			// Replaced on every call; onDestroy cancels only the latest instance.
			mBookManage = new BookManage(this);
			if (book.exists())
			{
				// A file already on disk opens immediately. Otherwise the download callback starts
				// PostForDownV2Post, which reports the download and then opens the book.
				openNewBook(bookBean,bookPath);
			}
			else
			{
				mBookManage.downBook(bookBean.Url, bookPath, new ListenerCallback()
				{
					@Override
					public void onSuccess()
					{
						mPostForDownV2Post = new PostForDownV2Post().executeOnExecutor(Executors.newCachedThreadPool(), bookBean, bookPath);
					}
				});
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}

	}

	final void openNewBook(BookBean bookBean,String bookPath){
		try
		{
			// The current book's position is saved before the fields switch, so it is stored under
			// the old id.
			saveReadPosition();
			mBookPath = bookPath;
			mBookName = bookBean.Title;
			mBookId = bookBean.ScriptureBookId;
			isDown = bookBean.IsDown;
			addToStak();
			if (mTts != null){
				// Speech of the old book is stopped, and the synthesizer is destroyed.
				mTts.stopSpeaking();
				mTts.destroy();
			}
			initBook();
			// After reopening, the factory is advanced once before the redraw.
			pagefactory.nextPage();
			freshenView();
			if (isDown == 1){
				saveBookState();
			}else {
				unSaveBookState();
			}
			mGcSeekBar.setProgress(0);
			mBookAssociatedPresenter.getRecommendBooks(mBookName,mBookId);
			// After 300 ms the loading indicator closes and the pager is refreshed with whatever
			// list the presenter holds by then.
			mRlayout.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					dismissLoading();
					refreshRecommendBooks(true); //页面回调
				}
			},300);
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}

	final void openBookCheckLock(final BookBean bookBean)
	{
		try
		{
			// Decision order: without the unlock check the book is downloaded or opened. With it,
			// an unfinished unlock result opens the path at once, then an existing file opens, an
			// unlock status of 1 downloads, and counts of 5, 10 or 15 and up show the appraise
			// dialog. Any other count downloads. Example: nums 7 downloads, nums 10 asks.
			showLoading();
			final String bookPath = PathUtil.getBookPath() + bookBean.ScriptureBookId + ".txt";
			File book = new File(bookPath);
			if (PackageJudgeUtil.needUnlockCheck(this))
			{
				if (!BookUnLock.getInstance(this).isUnLockResult())
				{
					openNewBook(bookBean,bookPath);
					// This early return skips the menu dismissal at the end of the method.
					return;
				}
				if (book.exists())
				{
					openNewBook(bookBean, bookPath);
				}
				else if (BookUnLock.getInstance(this).getDtoUnLockResult() != null
						&& BookUnLock.getInstance(this).getDtoUnLockResult().getUnLockStatus() == 1)
				{
					downBook(bookBean);
				}
				else if (BookUnLock.getInstance(this).getDtoUnLockResult() != null &&
						(BookUnLock.getInstance(this).getDtoUnLockResult().getNums() == 5 ||
						BookUnLock.getInstance(this).getDtoUnLockResult().getNums() == 10 ||
						BookUnLock.getInstance(this).getDtoUnLockResult().getNums() >= 15))
				{
					// The loading indicator closes because the dialog replaces it and no book is
					// opened on this path.
					dismissLoading();
					appraise(bookBean);
				}
				else
				{
					downBook(bookBean);
				}
			}
			else
			{
				downBook(bookBean);
			}
			dismissPopupWindow();
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}

	private void appraise(final BookBean bookBean)
	{
		try{
			final DialogManage dialogManage = new DialogManage();
			// Whenever the dialog closes, by any route, ModuleUnlockPost is sent for this book id.
			// The book itself is not opened here.
			dialogManage.showAppraiseDialog(this, getString(R.string.like_book),new UnlockDialogListener(this)).setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					mModuleUnlockPost = new ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(),bookBean.ScriptureBookId);
				}
			});
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}

	PageRecyclerAdapter recyclerAdapter;
	private void initPopupWindowViewRecommend()
	{
		try
		{
			mPopViewRecomPager = (ViewPager) mPopViewRecommend.findViewById(R.id.pop_book_viewpager);
			mPopViewNoRecommendTv = (TextView) mPopViewRecommend.findViewById(R.id.pop_no_recommend);
			mPopViewRecomLeftBtn = (ImageView) mPopViewRecommend.findViewById(R.id.pop_book_recommend_left);
			mPopViewRecomRightBtn = (ImageView) mPopViewRecommend.findViewById(R.id.pop_book_recommend_right);

			// The presenter receives this activity both as context and as the IBookRecommendView
			// that receives results.
			mBookAssociatedPresenter = new BookAssociatedPresenter(this, this);
			recyclerAdapter = new PageRecyclerAdapter(this, mBookAssociatedPresenter.getBookList());
			mPopViewRecomPager.setAdapter(recyclerAdapter);
			mPopViewRecomPager.setCurrentItem(0);
			// A tapped book goes through openBookCheckLock, null entries skipped. onItemView would
			// download the book without the unlock check; the adapter reports book taps only.
			recyclerAdapter.setPageViewOnItemListener(new PageRecyclerAdapter.PageViewOnItemListener(){
				@Override
				public void onPageViewItemListener(View view, Object object, int position)
				{
					// Page taps are forwarded to onItemBook with the same position.
					onItemBook(position);
				}

				public void onItemView(int position)
				{
					downBook(recyclerAdapter.getBook(position));
				}

				public void onItemBook(int position)
				{
					BookBean book = recyclerAdapter.getBook(position);
					if (book != null)
					{
						openBookCheckLock(book);
					}
				}
			});
			mPopViewRecomPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
				}

				@Override
				public void onPageSelected(int position)
				{
					// Arrow visibility is recomputed for every newly selected page.
					checkState();
				}

				@Override
				public void onPageScrollStateChanged(int state)
				{

				}
			});
			// The first request starts here. The empty text below follows mBookRecomList, and
			// later results update visibility through the view callbacks.
			mBookAssociatedPresenter.getRecommendBooks(mBookName, mBookId);
			mPopViewNoRecommendTv.setVisibility(View.GONE);
			if (mBookRecomList == null || mBookRecomList.size() == 0)
			{
				mPopViewNoRecommendTv.setVisibility(View.VISIBLE);
			}
			else
			{
				mPopViewNoRecommendTv.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			ExCatch.handle(e);
		}
	}
	
	private void initPopupWindowViewMic(){
		// Binds the listen popup's views; these fields must be set before initPopupWindowMicEvent
		// and the handler use them.
		mPopMicQuit = (ImageView)mPopViewMic.findViewById(R.id.pop_mic_quit);
		mGcSeekBar = (GCSeekBar) mPopViewMic.findViewById(R.id.gcdialog_gcseekbar);
		mPopMicHuan = (TextView)mPopViewMic.findViewById(R.id.book_huanren);
		mMicType = (TextView)mPopViewMic.findViewById(R.id.mic_type);
		mBookZaixiantin = (ImageView)mPopViewMic.findViewById(R.id.book_zaixiantin);
		mPopMicSwitch = (ImageView)mPopViewMic.findViewById(R.id.book_play_switch);
		mPopMicBookName = (TextView)mPopViewMic.findViewById(R.id.book_jingshu_name);
		mPopMicPlayBFB  = (TextView)mPopViewMic.findViewById(R.id.book_play_baifenbi);
	}
	private void initPopupWindowMic(){
		mPopViewMic = getLayoutInflater().inflate(R.layout.popview_mic, null);
		mPopupWindowMic = new PopupWindow(mPopViewMic, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindowMic.setContentView(mPopViewMic);
	}
	
	/**
	 * 设置字体大小布局的点击
	 */
	private void initPopupWindowTextSizeEvent(){
		mPopSizeDecrease.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //变小

				// A step is refused when the result would be 20 or less, or 100 or more. From 60
				// the reachable sizes are 30 to 90.
				if (defaultFontSizeContent-10 <= 20){
					return;
				}
				defaultFontSizeContent -= 10;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
			}
		});
		mPopSizePlus.setOnClickListener(new View.OnClickListener() { //变大
			@Override
			public void onClick(View v) {
				if (defaultFontSizeContent+10 >= 100){
					return;
				}
				defaultFontSizeContent += 10;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
			}
		});
		//设置字体大小
		mPopSeekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
			}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				// Progress p sets size 40+p, applied only when the thumb is released. p = 20 gives
				// the default 60.
				defaultFontSizeContent = 40+arg1;
			}
		});

		//跳转章节
		mPopJumpSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				freshenView();
			}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean arg2) {
				mPopJumpPercent.setText(progress+"%");
				//计算文章总字数
				 int wordCount = pagefactory.getWordCount();
				 //计算每段的字数
				 int count = wordCount / 100;
				 position = pagefactory.getPositionByChapter(count*progress);
			}
		});
		//设置屏幕亮度
		mPopBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Brightness is applied on release; a progress of 0 becomes 1/255 in
				// changeAppBrightness.
				changeAppBrightness(arg0.getProgress());
			}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				// If the bar is never moved this keeps the stored value, which is saved as
				// "bright". initConfig treats 0 as "not set" and uses the system brightness.
				mPopWindowBright = arg1;
			}
		});

		// Each background button sets the text colour and background, records its id, reapplies
		// the current font size, redraws and highlights its icon.
		mPopBookDayBackground1.setOnClickListener(new View.OnClickListener() {
			@Override //背景1
			public void onClick(View v) {
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background1), false);
				isDayv2 = 1;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
				setBackgroundIcon(1);
			}
		});
		mPopBookDayBackground2.setOnClickListener(new View.OnClickListener() {
			@Override //背景2
			public void onClick(View v) {
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				// Background 2 is the only one given as a drawable resource with true instead of a
				// colour.
				pagefactory.setBgColor(R.drawable.book_text_background, true);
				isDayv2 = 2;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
				setBackgroundIcon(2);
			}
		});
		mPopBookDayBackground3.setOnClickListener(new View.OnClickListener() {
			@Override //背景3
			public void onClick(View v) {
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background3), false);
				isDayv2 = 3;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
				setBackgroundIcon(3);
			}
		});
		mPopBookDayBackground4.setOnClickListener(new View.OnClickListener() {
			@Override //背景4
			public void onClick(View v) {
				pagefactory.setTextColor(getResources().getColor(R.color.text_night_bg));
				pagefactory.setBgColor(getResources().getColor(R.color.text_background4), false);
				isDayv2 = 4;
				pagefactory.setTextFont(defaultFontSizeContent);
				freshenView();
				setBackgroundIcon(4);
			}
		});
	}

	final void freshenView(){
		try
		{
			// The running animation stops, and the same factory state is drawn into both bitmaps,
			// so both show the current page until the next turn. postInvalidate schedules a
			// redraw.
			mPageWidget.abortAnimation();
			pagefactory.onDraw(mCurrentPageCanvas);
			pagefactory.onDraw(mNextPageCanvas);
			mPageWidget.setBitmaps(mCurrentPageBitmap, mNextPageBitmap);
			mPageWidget.postInvalidate();
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}

	private void initPopupWindowViewTextSize(){
		mPopSizeDecrease = (TextView)mPopViewTextSize.findViewById(R.id.pop_size_decrease);
		mPopSeekBarSize = (SeekBar)mPopViewTextSize.findViewById(R.id.pop_seekBar_size);
		mPopSizePlus = (TextView)mPopViewTextSize.findViewById(R.id.pop_size_plus);
		mPopJumpSeekBar = (SeekBar)mPopViewTextSize.findViewById(R.id.pop_jump_seekBar);
		mPopJumpPercent = (TextView)mPopViewTextSize.findViewById(R.id.pop_jump_percent);
		mPopBrightSeekBar = (SeekBar)mPopViewTextSize.findViewById(R.id.pop_bright_seekBar);
		// The slider starts at mBrightsize, which holds the system brightness when no value was
		// saved.
		mPopBrightSeekBar.setProgress(mBrightsize);
		mPopBookDayBackground1 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background1);
		mPopBookDayBackground2 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background2);
		mPopBookDayBackground3 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background3);
		mPopBookDayBackground4 = (ImageView) mPopViewTextSize.findViewById(R.id.book_background4);

		int bacId =  sp.getInt("background",2);
		setBackgroundIcon(bacId);
		// Inverse of the slider mapping 40+p; size 60 places the thumb at 20.
		mPopSeekBarSize.setProgress(defaultFontSizeContent - 40);
	}
	/***********按键*****在此重写返回键********************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with an earlier book on the stack reloads that book at the position saved when it
		// was left. Otherwise it reports reading time and leaves. true is returned in both cases,
		// so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK){ // 监听back键等
			if (popBookFromStak()){
				dismissPopupWindow();
				showLoading();
				initBook();
				pagefactory.initContent();
				freshenView();
				if (isDown == 1){
					saveBookState();
				}else {
					unSaveBookState();
				}
				if (mTts != null){
					mTts.stopSpeaking();
					mTts.destroy();
				}
				mGcSeekBar.setProgress(0);
				mBookAssociatedPresenter.getRecommendBooks(mBookName,mBookId);
				mRlayout.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						// The pager is refreshed before the loading indicator closes.
						refreshRecommendBooks(true); //页面回调
						dismissLoading();
					}
				},300);
			}else {
				// Whole minutes only: 130 s gives 2, while 59 s gives 0, which skips the request
				// and finishes at once.
				mReadTime = bookReadTime / 60;
				SpUtil.putInt(ReadOldActivity.this,"total_book_time",mReadTime);
				if (Common.isNetworkAvailable(this) && mReadTime > 0){
					// ReadGetMeritValue finishes the activity after its result arrives.
					mReadGetMeritValue = new ReadGetMeritValue().executeOnExecutor(Executors.newCachedThreadPool(),new Void[0]);
				}else {
					finish();
				}
			}
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	private void initPopTopEvent(){
		//返回
		mPopBookBackv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon finishes at once, without unwinding the book stack or reporting
				// reading time.
				if (mTts != null) {
					mTts.destroy();
				}
				finish();
			}
		});
		//分享
		mPopBookSharev2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing works only after BookDetailRequest has stored the detail; the title is
				// sent as plain text through a chooser.
				if(mBookDetail != null)
				{
					//分享内容
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, mBookDetail.Title);
					startActivity(Intent.createChooser(intent, mBookDetail.Title));
				}
			}
		});
	}
	
	/**
	 * pop布局加载
	 */
	private void initPopViewTop(){

		// Called again after the book detail arrives. findViewById on the same inflated view
		// returns the same objects, so their listeners stay attached.
		mPopBookBackv2 = (ImageView)mPopViewTop.findViewById(R.id.book_title_back);
		mPopBookMicv2 = (ImageView)mPopViewTop.findViewById(R.id.book_title_img1);
		mPopBookSharev2 = (ImageView)mPopViewTop.findViewById(R.id.book_title_img3);
		mPopBookTopName = (TextView) mPopViewTop.findViewById(R.id.book_title_name);

		// The top title is set to a fixed string resource, not the book's name.
		mPopBookTopName.setText(getString(R.string.book_line));
	}
	/**
	 * pop布局加载
	 */
	private void initPopViewBotom(){

		mPopBookDay = (ImageView)mPopViewBottom.findViewById(R.id.pop_book_day);
		mPopBookRecomLayout = (LinearLayout)mPopViewBottom.findViewById(R.id.pop_book_recommend);
		mPopBookSaveLayout = (LinearLayout)mPopViewBottom.findViewById(R.id.pop_book_save);
		mPopBookSaveTv = (TextView)mPopViewBottom.findViewById(R.id.read_book_save_state);
		mPopBookSaveBtn = (ImageView)mPopViewBottom.findViewById(R.id.pop_book_save_btn);
		mPopBookSetting = (LinearLayout)mPopViewBottom.findViewById(R.id.pop_book_shezhi);
		mPopBookOnepage = (TextView)mPopViewBottom.findViewById(R.id.pop_book_onepage);

		// The bottom menu's icon and shelf state follow isDay and isDown at the time of the call.
		if (!isDay){
			mPopBookDay.setImageResource(R.drawable.text_night);
		}else {
			mPopBookDay.setImageResource(R.drawable.text_day);
		}
		if (isDown == 1){
			saveBookState();
		}else {
			unSaveBookState();
		}
	}

	final void saveBookState()
	{
		// Needs the bottom popup's views, so it only works after initPopViewBotom has bound them.
		mPopBookSaveTv.setText(getString(R.string.already_on));
		mPopBookSaveTv.setTextColor(ContextCompat.getColor(this,R.color.color_99));
		mPopBookSaveBtn.setImageResource(R.drawable.book_jiaru_success);
	}

	private void unSaveBookState(){
		mPopBookSaveTv.setText(getString(R.string.read_book_save));
		mPopBookSaveTv.setTextColor(ContextCompat.getColor(this,R.color.color_ffccad52));
		mPopBookSaveBtn.setImageResource(R.drawable.book_jiaru);
	}
	
	private void initPopupWindowTextSize(){
		mPopViewTextSize = getLayoutInflater().inflate(R.layout.popview_text_size, null);
		mPopupWindowTextSize = new PopupWindow(mPopViewTextSize, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindowTextSize.setContentView(mPopViewTextSize);
	}
	private void initPopupWindowBotom(){
		mPopViewBottom = getLayoutInflater().inflate(R.layout.popview_bottom, null);
		mPopupWindowBottom = new PopupWindow(mPopViewBottom, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPopupWindowBottom.setContentView(mPopViewBottom);
	}
	
	private void initPopupWindowTOP(){
		mPopViewTop = getLayoutInflater().inflate(R.layout.popview_top, null);
		mPopupWindowTop = new PopupWindow(mPopViewTop, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		mPopupWindowTop.setContentView(mPopViewTop);
	}

	private void saveReadPosition(){
		// The factory's current offsets replace position, then both are committed synchronously
		// under the id-prefixed keys.
		position = pagefactory.getPosition();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(mBookId+"begin", position[0]);
		editor.putInt(mBookId+"end", position[1]);
		editor.commit();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		try
		{
			// Saves this book's position together with the global settings in one synchronous
			// commit. The stored font size comes from the factory, not from
			// defaultFontSizeContent.
			position = pagefactory.getPosition();
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(mBookId + "begin", position[0]);
			editor.putInt(mBookId + "end", position[1]);
			editor.putInt("bright", mPopWindowBright);
			editor.putInt("background", isDayv2);
			editor.putInt("fontSizeContent", pagefactory.getTextFont());
			editor.putBoolean("isDay", isDay);
			editor.putString("voicer", voicer);
			editor.commit();
			dismissPopupWindow();
		}catch (Exception e){
			ExCatch.handle(e);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to the share SDK.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private void readBookConut(){
		mTimer = new Timer();
		// Ticks every 1000 ms on the Timer's thread starting at once, and keeps counting until
		// onDestroy cancels it, including while paused.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				bookReadTime++;
			}
		},0,1000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try
		{
			// Every timer, task and helper is cancelled and its reference nulled; AsyncTasks are
			// cancelled with interruption allowed.
			if (mTimer != null) {
				mTimer.cancel();
				mTimer.purge();
				mTimer = null;
			}
			if (mPopuTimer != null)
			{
				mPopuTimer.cancel();
				mPopuTimer.purge();
				mPopuTimer = null;
			}
			if (mAsyncTaskManage != null)
			{
				mAsyncTaskManage.cancel();
				mAsyncTaskManage = null;
			}
			if (mReadGetMeritValue != null)
			{
				mReadGetMeritValue.cancel(true);
				mReadGetMeritValue = null;
			}
			if (mUpdateReadsRequest != null)
			{
				mUpdateReadsRequest.cancel(true);
				mUpdateReadsRequest = null;
			}
			if (mTranslateRequest != null)
			{
				mTranslateRequest.cancel(true);
				mTranslateRequest = null;
			}
			if (mBookDetailRequest != null)
			{
				mBookDetailRequest.cancel(true);
				mBookDetailRequest = null;
			}
			if (mBookJoinRequest != null)
			{
				mBookJoinRequest.cancel(true);
				mBookJoinRequest = null;
			}
			if (mPostForDownV2Post != null)
			{
				mPostForDownV2Post.cancel(true);
				mPostForDownV2Post = null;
			}
			if (mModuleUnlockPost != null)
			{
				mModuleUnlockPost.cancel(true);
				mModuleUnlockPost = null;
			}
			if (mBookManage != null)
			{
				mBookManage.cancel();
			}
			MusicUtil.stopAnimation(mBookZaixiantin);
			if (mTts != null) {
				mTts.destroy();
			}
		}catch (Exception e){
			ExCatch.handle(e);
		}

	}
	  
    /** 
     * 改变app亮度 
     * @param brightness 取值在[-1,255]，其中[0-255]直接反映到亮度值 
     */  
    public void changeAppBrightness(int brightness)  
    {  
        Window window = getWindow();  
        WindowManager.LayoutParams layoutParams = window.getAttributes();  
        // -1 hands brightness control back to the system.
        if (brightness == -1)  
            layoutParams.screenBrightness = -1.0F;  
        else  
        {  
            int i = brightness;  
            // Values of 0 or below other than -1 become 1, so the window is never set fully dark.
            // Example: 128 gives 128/255 ≈ 0.502.
            if (brightness <= 0)  
                i = 1;  
            layoutParams.screenBrightness = (i / 255.0F);  
        }  
        window.setAttributes(layoutParams);  
    }  
      
    /** 
     * 获取系统的亮度值（0-255） 
     */  
    private int getSystemBrightness()  
    {  
        // Returns 0 when the setting cannot be read. initConfig would then apply it, and
        // changeAppBrightness raises it to 1.
        int systemBrightness = 0;  
        try  
        {  
            systemBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");  
        }  
        catch (Exception e)  
        {  
            ExCatch.handle(e);
        }  
          
        return systemBrightness;  
    }

	final void setBackgroundIcon(int backgroundId){
		// The selected background gets its highlighted image and the other three their plain ones;
		// ids outside 1–4 leave all icons unchanged.
		switch (backgroundId)
		{
			case 1:
				mPopBookDayBackground1.setImageResource(R.drawable.book_background11);
				mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
				mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
				mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
				break;
			case 2:
				mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
				mPopBookDayBackground2.setImageResource(R.drawable.book_background22);
				mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
				mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
				break;
			case 3:
				mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
				mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
				mPopBookDayBackground3.setImageResource(R.drawable.book_background33);
				mPopBookDayBackground4.setImageResource(R.drawable.book_background4);
				break;
			case 4:
				mPopBookDayBackground1.setImageResource(R.drawable.book_background1);
				mPopBookDayBackground2.setImageResource(R.drawable.book_background2);
				mPopBookDayBackground3.setImageResource(R.drawable.book_background3);
				mPopBookDayBackground4.setImageResource(R.drawable.book_background44);
				break;
		}
	}

	AsyncTask<Object, Void, Integer> mPostForDownV2Post;
	/**
	 * Params are the BookBean and then the local file path; both are kept for onPostExecute.
	 */
	class PostForDownV2Post extends AsyncTask<Object, Void, Integer>
	{
		private BookBean mBookBean;
		/**
		 * These fields hide the activity's fields of the same names; inside this task mBookPath is
		 * the downloaded file.
		 */
		private String mBookPath = "";
		private String mErrorToast = "";
		@Override
		protected Integer doInBackground(Object... params)
		{
			Integer isDown = null;
			try
			{
				mBookBean = (BookBean) params[0];
				mBookPath = (String) params[1];
				// The channel comes from ChannelUtil with a fallback string, and is sent with the
				// device id and book id.
				String profile = ChannelUtil.getChannel(ReadOldActivity.this, "fy100000");
				String deviceid = Utils.getDeviceId2();
				DataHandle dataHandle = new DataHandle<Integer>(Integer.MIN_VALUE)
					.appCallPost(AppCallPost.PostForDownV2(mBookBean.ScriptureBookId, deviceid, profile), new TypeToken<ReturnData<Integer>>(){}.getType());
				isDown = (Integer) dataHandle.getResult();
				mErrorToast = dataHandle.getErrorToast();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return isDown;
		}

		@Override
		protected void onPostExecute(Integer isDown)
		{
			super.onPostExecute(isDown);
			try
			{
				// A null or 0 result, or any error text, closes the loading indicator and shows
				// that text. Otherwise message 37 is posted on EventBus and the book opens.
				if (isDown == null || isDown == 0 || !TextUtils.isEmpty(mErrorToast))
				{
					dismissLoading();
					Toast.makeText(ReadOldActivity.this, mErrorToast, Toast.LENGTH_SHORT).show();
				}
				else
				{
					EventBus.getDefault().post(new EventBusMessage(37));
					openNewBook(mBookBean, mBookPath);
				}
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
		}
	}

	private AsyncTask mBookDetailRequest;
	class BookDetailRequest extends AsyncTask<Void, Void, BookDetailBean>
	{
		private BookDetailRequest()
		{
		}

		@Override
		protected BookDetailBean doInBackground(Void... params)
		{
			BookDetailBean bookDetailBean = null;
			try
			{
				bookDetailBean = new DataHandle<BookDetailBean>(new BookDetailBean())
					.appCallPost(AppCallPost.GetBookById(mBookId),new TypeToken<ReturnData<BookDetailBean>>(){}.getType()).getResult();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return bookDetailBean;
		}

		@Override
		protected void onPostExecute(BookDetailBean bookDetailBean)
		{
			super.onPostExecute(bookDetailBean);
			if (bookDetailBean == null) return;
			try{
				// Overwrites the shelf flag with the server's value, then sets the listen title
				// and rebinds the top menu.
				mBookDetail = bookDetailBean;
				isDown = mBookDetail.IsDown;
				mPopMicBookName.setText(mBookDetail.Title);
				initPopViewTop();
			}catch (Exception e){
				ExCatch.handle(e);
			}
		}
	}

	AsyncTask mBookJoinRequest;
	class BookJoinRequest extends AsyncTask<Void, Void, Integer>
	{
		@Override
		protected Integer doInBackground(Void... params)
		{
			Integer isDown = null;
			try
			{
				isDown = new DataHandle<Integer>(Integer.MIN_VALUE)
					.appCallPost(AppCallPost.PostAddStore(mBookId), new TypeToken<ReturnData<Integer>>() {}.getType()).getResult();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}

			return isDown;
		}

		@Override
		protected void onPostExecute(Integer isDown)
		{
			super.onPostExecute(isDown);
			try{
				// The parameter hides the field, so the outer isDown is set through
				// ReadOldActivity.this. Any non-zero result counts as joined, sets a shared flag
				// and posts message 189 with the book id.
				if (isDown != 0){
					ReadOldActivity.this.isDown = 1;
					saveBookState();
					Toast.makeText(ReadOldActivity.this, getString(R.string.join_success), Toast.LENGTH_SHORT).show();
					/// 写入sp判断数据
					SpUtil.putBoolean(ReadOldActivity.this, "isJoinBook", true);
					EventBus.getDefault().post(new EventBusMessage(189, Integer.valueOf(mBookId)));
				}
			}catch (Exception e){
				ExCatch.handle(e);
			}
		}
	}

	AsyncTask mReadGetMeritValue;
	class ReadGetMeritValue extends AsyncTask<Void, Void, DtoMeritResult>
	{
		private GCDialog mLoadingDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				DialogManage dialogManage = new DialogManage();
				// The loading dialog is shown on the main thread before the request starts and
				// closed in onPostExecute.
				mLoadingDialog = dialogManage.showLoadingDialog(ReadOldActivity.this);
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}

		@Override
		protected DtoMeritResult doInBackground(Void... params)
		{
			DtoMeritResult dtoMeritResult = null;
			try
			{
				dtoMeritResult = new DataHandle<DtoMeritResult>(new DtoMeritResult())
					.appCallPost(AppCallPost.ReadGetMeritValue(mReadTime),new TypeToken<ReturnData<DtoMeritResult>>(){}.getType()).getResult();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return dtoMeritResult;
		}

		@Override
		protected void onPostExecute(DtoMeritResult dtoMeritResult)
		{
			super.onPostExecute(dtoMeritResult);
			try
			{
				// The merit value is stored only when a result came back, but the dialog closes
				// and the activity finishes either way.
				if (dtoMeritResult != null)
				{
					SpUtil.putInt(ReadOldActivity.this, "total_book_meritvalue", dtoMeritResult.getMeritValue());
				}
				if (mLoadingDialog != null) {
					mLoadingDialog.dismissCancel();
				}
				finish();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
		}
	}

	private AsyncTask mUpdateReadsRequest;
	class UpdateReadsRequest extends AsyncTask<Void, Void, String>
	{
		private UpdateReadsRequest()
		{
		}

		@Override
		protected String doInBackground(Void... voids)
		{
			try
			{
				// Reports a read of mBookId; the result is discarded and the task returns null.
				Boolean isTure = new DataHandle<Boolean>(false)
					.appCallPost(AppCallPost.UpdateReads(mBookId),new TypeToken<ReturnData<Boolean>>(){}.getType()).getResult();
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return null;
		}
	}

	AsyncTask<Integer, Void, Boolean> mModuleUnlockPost;
	class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Integer... params)
		{
			Boolean isUnLock = null;
			try
			{
				// Sends the device id, module number 3 and the book id. A true result sets unlock
				// status 1 on the shared BookUnLock result from this background thread, so a later
				// openBookCheckLock takes its download branch.
				DataHandle dataHandle = new DataHandle<Boolean>(false)
					.appCallPost(AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 3, params[0]),
						new TypeToken<ReturnData<Boolean>>(){}.getType());
				isUnLock = (Boolean)dataHandle.getResult();
				if (isUnLock)
				{
					if (BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult() != null)
					{
						BookUnLock.getInstance(ReadOldActivity.this).getDtoUnLockResult().setUnLockStatus(1);
					}
				}
			}
			catch (Exception e)
			{
				ExCatch.handle(e);
			}
			return isUnLock;
		}
	}

	/***********听书************************************************************/
	boolean isPause;
	/**
	 * Set when synthesis completes: true only without an error.
	 */
	private boolean isSpeakNext = false;

	/**
	 * Built while the activity is constructed on the main thread, so it uses the main looper.
	 * Callbacks from the synthesizer thread can therefore update views through it.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 刷新听书进度
			mGcSeekBar.setProgress(msg.arg1);
			// arg1 is the percent from onSpeakProgress, shown as text like "42%".
			mPopMicPlayBFB.setText(msg.arg1 + "%");
			return false;
		}
	});

}
