/*
 * Runs the screen for one group practice session, whose id arrives in the "gongxiu_id" intent
 * extra. It polls the server on timers and keeps one shared GxData object current, then drives its
 * dialogs from the session's sadhana status. liveTimer runs two tasks: every 2 seconds it fetches
 * chat and live messages, and every 5 seconds it fetches session info, plus the newest notice on
 * every fifth of those ticks. Two more timers reload online users every 5 seconds and the user
 * ranking every 60 seconds. Each request is an inner AsyncTask: doInBackground calls the server
 * through DataHandle, and onPostExecute updates a list or posts an EventBus message. The four
 * pager fragments hold the same GxData instance and learn of changes through those messages.
 * onDestroy cancels the timers and the most recent task of each kind.
 */
package britenex.buddha.gongxiu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserInfoForMediationBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.adapter.ChatList1Adapter;
import britenex.buddha.gongxiu.adapter.EndAdapter;
import britenex.buddha.gongxiu.adapter.OnLineUserAdapter;
import britenex.buddha.gongxiu.adapter.UserTopAdapter;
import britenex.buddha.gongxiu.fragment.CompereFragment;
import britenex.buddha.gongxiu.fragment.DataFragment;
import britenex.buddha.gongxiu.fragment.SpeakFragment;
import britenex.buddha.gongxiu.fragment.GxFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Activity that hosts the session pager, the chat list, the hot-session grid, and the online-user
 * and ranking lists. All server state passes through gxData, which is rewritten on every
 * session-info poll.
 */
public class GxActivity extends BaseActivity {

    private static final String TAG = "GxActivity";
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
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.viewPager)
    GongXiuViewPager mViewPager;
    @Bind(R.id.no_touch_indicator_view)
    View mNoTouchIndicatorView;
    @Bind(R.id.onlineusers)
    TextView mOnlineusers;
    @Bind(R.id.end_recyclerview)
    SuperRecyclerView mEndRecyclerview;
    @Bind(R.id.end_iv)
    ImageView mEndIv;
    /**
     * Helper that wires mRecyclerview to chatAdapter with refresh and load-more turned off, and
     * appends each new chat batch.
     */
    private RecyclerViewManage chatRecyclerManage;
    private GCDialog startDialog;
    GCDialog followDialog;
    /**
     * Adapter over liveMsgs; GetLiveMsg grows that list through chatRecyclerManage.appendData.
     */
    private ChatList1Adapter chatAdapter;
    private RecyclerViewManage endRecyclerManage;
    /**
     * Adapter over endList, shown as a two-column grid; tapping an item enters that session.
     */
    private EndAdapter endAdapter;
    /**
     * Loading dialog shown from creation until the first usable session-info response; it is
     * dismissed in GetMeditationPost.onPostExecute, so a server that keeps failing leaves it on
     * screen.
     */
    private GCDialog loadingDialog;

    /**
     * Session id from the intent, 0 when the extra is absent. It is sent with the chat, notice,
     * session-info, leave, online-user and ranking requests, while the status, follow and
     * start-time requests send gxData.getId().
     */
    private int gongxiuId = 0;
    /**
     * One Timer that runs both polling tasks in startLiveTimers; it is created at most once,
     * because that method checks for null.
     */
    private Timer liveTimer;
    /**
     * Backing list of endAdapter, filled once by ListHotMeditationPost.
     */
    private ArrayList<DtoMeditation> endList;
    /**
     * Backing list of chatAdapter. It is only appended to here, so it holds every message received
     * while the screen is open.
     */
    private ArrayList<DtoGetLiveMsg> liveMsgs;
    /**
     * Count of 2-second ticks since liveTimer started, copied into gxData each tick. At 300 ticks,
     * about ten minutes, the follow prompt becomes eligible.
     */
    int countTime = 0;
    /**
     * Counts 5-second ticks. When it reaches noticeInterval (5) the newest notice is fetched and
     * the count resets. The first tick runs at time 0 and makes the count 1, so the first fetch
     * happens at 20 s, then every 25 s.
     */
    int noticeTick = 0;
    int noticeInterval = 5;
    /**
     * Incremented only on ticks where the status is neither -100 nor 3, because the && chain stops
     * before the increment. A refresh event is therefore posted on every third qualifying tick,
     * about every 6 seconds.
     */
    int eventTick = 0;
    /**
     * Set to false when the user cancels, confirms while logged in, or presses back in the follow
     * dialog, and when a status change closes that dialog. Nothing shown here sets it back to
     * true.
     */
    boolean canShowFollow = true;//是否可展示关注
    /**
     * Makes the status 1/2 branch of handleSadhanaStatus run its one-time dialog cleanup only
     * once. handleStartSadhana also sets it, which makes that branch skip its notice.
     */
    boolean started = false;
    /**
     * Value shown in the start countdown dialog. It is decremented once per session-info result
     * while the dialog exists, so it counts polls (about 5 s each), not seconds.
     */
    int countdown = 10;
    /**
     * Server time saved when the manager picks the countdown dialog's type-10 button. Status 5
     * measures its five-minute reset from this value.
     */
    String lastSadhanaTime = "0000-00-00 00:00:00";
    /**
     * Countdown dialog shown only to userClassId 1. It is set to null after a choice, a dismissal
     * or a status change, so the status 0 branch can build a new one.
     */
    GCDialog startCountDialog;
    /**
     * While false, the status 0 branch may run its countdown. It becomes true after any countdown
     * choice, after the countdown reaches zero, or at once for non-managers. Event 99 and the
     * status 5 timeout set it back to false.
     */
    boolean startRequested = false;

    /**
     * Exit prompt built by showExitDialog. Its dismiss listener sends the leave request and
     * finishes the activity.
     */
    private TipDialog tipDialog;
    private DialogManage dialogManage;
    /**
     * One-shot flags, so the status 3, 5 and 4 notices each run at most once per activity.
     */
    private boolean endShown = false;
    private boolean tempStartShown = false;
    private boolean setTimeShown = false;
    /**
     * Handle for the one-time hot-session fetch, kept so onDestroy can cancel it.
     */
    private AsyncTask listHotTask;
    /**
     * Shared session model. The same instance goes to all four fragments, and parseGxData
     * overwrites its fields on a background thread on every session-info poll.
     */
    GxData gxData;
    /**
     * The single informational dialog for start, set-time and temporary-start notices. Each notice
     * is created only when this is null, so after one is shown the others are skipped until the
     * status 0 countdown clears it.
     */
    private GCDialog noticeDialog;

    /**
     * Task handles that exist only so onDestroy can cancel them. Each execution overwrites its
     * field, so only the newest task of each kind can be cancelled.
     */
    AsyncTask enterMeditationTask;
    AsyncTask startSadhanaTask;
    AsyncTask leaveMeditationTask;
    AsyncTask getMeditationTask;
    AsyncTask getLiveMsgTask;
    AsyncTask getLiveChatTask;
    AsyncTask listNewNoticeTask;
    AsyncTask followMeditationTask;
    AsyncTask updateStartTimeTask;

    @Bind(R.id.online_user_recycler_view)
    RecyclerView onlineUserRecyclerView;
    @Bind(R.id.user_top_recycler_view)
    RecyclerView userTopRecyclerView;
    @Bind(R.id.online_user_smart_refresh)
    SmartRefreshLayout onlineUserSmartRefresh;
    @Bind(R.id.user_top_smart_refresh)
    SmartRefreshLayout userTopSmartRefresh;
    /**
     * Adapters for the three-column online-user grid and the vertical ranking list. Each receives
     * the whole accumulated list on every successful page.
     */
    private OnLineUserAdapter onlineUserAdapter;
    private UserTopAdapter userTopAdapter;
    /**
     * Newest ranking request; kept for cancellation in onDestroy.
     */
    private AsyncTask listOnlineTask;
    private AsyncTask listUserTopTask;  //用户排行
    /**
     * One-based page numbers for the two paged lists. Load-more increments them, and the timer
     * handlers reset them to 1.
     */
    int onlinePage = 1;
    int onlinePageSize = 15;
    int topPage = 1;
    int topPageSize = 15;
    /**
     * Timers that trigger a full reload of the online-user list (every 5 s) and the ranking list
     * (every 60 s).
     */
    private Timer onlineUserTimer; //在线用户轮询
    private Timer userTopTimer; //用户排行轮询

    private int unusedCount = 0;

    /**
     * Accumulated rows handed to the adapters. The timer handlers replace them with empty lists
     * before reloading page 1.
     */
    List<DtoUserInfoForMediationBean> onlineUsers;
    List<DtoUserInfoForMediationBean> userTops;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views and lists that the timer thread must not.
     */
    @SuppressLint("HandlerLeak")
    final Handler onlineHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 restarts the list: it empties it, returns to page 1 and loads again,
                // so the result replaces the stale users instead of being appended to them.
                case 1:
                    //清空在线用户列表
                    onlineUsers = new ArrayList<>();
                    onlinePage = 1;
                    onlinePageSize = 15;
                    loadOnlineUsers();
                    break;
            }
        }
    };


    /**
     * Runs on the onlineUserTimer thread and does no work itself; it only sends message 1 to
     * onlineHandler.
     */
    TimerTask onlineTask = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            onlineHandler.sendMessage(message);
        }
    };

    /**
     * Main-thread twin of onlineHandler for the ranking list.
     */
    @SuppressLint("HandlerLeak")
    final Handler userTopHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 empties the ranking, returns to page 1 and reloads it.
                case 1:
                    //清空用户排行列表
                    userTops = new ArrayList<>();
                    topPage = 1;
                    topPageSize = 15;
                    loadUserTop();
                    break;
            }
        }
    };


    /**
     * Runs on userTopTimer's thread and forwards a reload request to userTopHandler.
     */
    TimerTask userTopTask = new TimerTask() {
        public void run() {
            Message message = new Message();
            message.what = 1;
            userTopHandler.sendMessage(message);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitleAndTimers();
        initPagesAndLists();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);

        // Each timer sits in its own try block, so a failure stopping one timer does not prevent
        // the others from being cancelled.
        try {
            if (liveTimer != null) {
                liveTimer.purge();
                liveTimer.cancel();
                liveTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (onlineUserTimer != null) {
                onlineUserTimer.purge();
                onlineUserTimer.cancel();
                onlineUserTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (userTopTimer != null) {
                userTopTimer.purge();
                userTopTimer.cancel();
                userTopTimer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // cancel(true) may interrupt the background thread, and under the AsyncTask contract a
        // cancelled task's onPostExecute is not called, so its result never reaches views of a
        // destroyed activity.
        if (enterMeditationTask != null) {
            enterMeditationTask.cancel(true);
            enterMeditationTask = null;
        }

        if (startSadhanaTask != null) {
            startSadhanaTask.cancel(true);
            startSadhanaTask = null;
        }

        if (leaveMeditationTask != null) {
            leaveMeditationTask.cancel(true);
            leaveMeditationTask = null;
        }

        if (getMeditationTask != null) {
            getMeditationTask.cancel(true);
            getMeditationTask = null;
        }

        if (getLiveMsgTask != null) {
            getLiveMsgTask.cancel(true);
            getLiveMsgTask = null;
        }

        if (getLiveChatTask != null) {
            getLiveChatTask.cancel(true);
            getLiveChatTask = null;
        }

        if (listNewNoticeTask != null) {
            listNewNoticeTask.cancel(true);
            listNewNoticeTask = null;
        }

        if (followMeditationTask != null) {
            followMeditationTask.cancel(true);
            followMeditationTask = null;
        }

        if (updateStartTimeTask != null) {
            updateStartTimeTask.cancel(true);
            updateStartTimeTask = null;
        }

        if (listHotTask != null) {
            listHotTask.cancel(true);
            listHotTask = null;
        }

        if (listOnlineTask != null) {
            listOnlineTask.cancel(true);
            listOnlineTask = null;
        }

        if (listUserTopTask != null) {
            listUserTopTask.cancel(true);
            listUserTopTask = null;
        }

    }

    /**
     * 返回键监听 展示dialog提示用户是否退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the activity is not closed directly; closing
        // happens in the exit dialog's dismiss listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //region 初始化
    private void initTitleAndTimers() {
        mTitleName.setText(getResources().getString(R.string.dynamic_share_type_gx));
        mTitleText1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);

        // The first delay equals the period, so the first timed reload comes 5 s after start. The
        // immediate first load happens in initPagesAndLists.
        onlineUserTimer = new Timer();
        onlineUserTimer.schedule(onlineTask, 5000, 5000);

        // Ranking reloads every 60 s, first at 60 s.
        userTopTimer = new Timer();
        userTopTimer.schedule(userTopTask, 60000, 60000);
    }

    /**
     * Builds the dialogs, the pager, the three lists and the polling timers. Everything runs in
     * one try block, so an exception stops the remaining setup steps and is passed to ExCatch.
     */
    private void initPagesAndLists() {
        try {
            // A missing extra gives 0, which is still used as the session id in later requests.
            gongxiuId = getIntent().getIntExtra("gongxiu_id", 0);

            // The loading dialog's back key opens the exit prompt, so the user can leave before
            // the first session info arrives.
            dialogManage = new DialogManage();
            loadingDialog = dialogManage.showLoadingDialog(this).setKeyCodeBack(new GCDialog.OnclickListener() {
                @Override
                public void onClick(Activity act) {
                    showExitDialog();
                }
            });

            // gxData is created empty before the fragments receive it; it stays empty until the
            // first GetMeditationPost response.
            gxData = new GxData();

            // Fragment order must match the title order below, because the adapter pairs them by
            // index.
            Fragment[] fragments = new Fragment[]{
                    GxFragment.newInstance(gxData),
                    SpeakFragment.newInstance(gxData),
                    CompereFragment.newInstance(gxData),
                    DataFragment.newInstance(gxData),
            };

            String[] mTitles = new String[]{
                    getResources().getString(R.string.xuefo_gongxiu),
                    getResources().getString(R.string.gx_page_chat),
                    getResources().getString(R.string.gx_page_compere),
                    getResources().getString(R.string.gx_data),
            };

            //初始化pager
            PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, mTitles);
            ViewPagerManage pagerManage = new ViewPagerManage();
            pagerManage.initViewPager(this, mViewPager, mIndicator, adapter, 0, 2);

            //初始化聊天消息
            liveMsgs = new ArrayList<>();
            // Chat list: liveMsgs must exist before the adapter wraps it, because appendData later
            // adds to the same list.
            chatRecyclerManage = new RecyclerViewManage(this);
            chatAdapter = new ChatList1Adapter(this, liveMsgs);
            chatRecyclerManage.setupNoRefreshNoLoadMore(mRecyclerview, chatAdapter, chatRecyclerManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));

            //初始化敬供养人
            endList = new ArrayList<>();
            // Hot-session grid with two columns; the item click listener is attached later in
            // initListeners.
            endRecyclerManage = new RecyclerViewManage(this);
            endAdapter = new EndAdapter(this, endList);
            endRecyclerManage.setupNoRefreshNoLoadMore(mEndRecyclerview, endAdapter,
                    endRecyclerManage.createGridLayoutManager(LinearLayoutManager.VERTICAL, 2));

            //获取敬供养人
            listHotTask = new ListHotMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());

            //启动供修计时器
            startLiveTimers();

            // Both lists must exist before the loads below, because ListOnlineUser and ListUserTop
            // call addAll on them.
            onlineUsers = new ArrayList<>();
            userTops = new ArrayList<>();

            // Online users in a three-column grid; the ranking below is a single vertical column.
            onlineUserAdapter = new OnLineUserAdapter(this);
            onlineUserRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            onlineUserRecyclerView.setAdapter(onlineUserAdapter);

            userTopAdapter = new UserTopAdapter(this);
            userTopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            userTopRecyclerView.setAdapter(userTopAdapter);

            // Pull-to-refresh is off; only load-more is used, and fresh data comes from the timers
            // instead.
            userTopSmartRefresh.setEnableRefresh(false);
            onlineUserSmartRefresh.setEnableRefresh(false);

            //用户排行加载更多
            userTopSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Next page is appended to userTops. finishLoadMore(1000) ends the spinner
                    // after one second whether or not the response has arrived.
                    topPage = topPage + 1;
                    loadUserTop();
                    userTopSmartRefresh.finishLoadMore(1000);
                }
            });

            //在线用户加载更多
            onlineUserSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Same paging as the ranking list, for online users.
                    onlinePage = onlinePage + 1;
                    loadOnlineUsers();
                    onlineUserSmartRefresh.finishLoadMore(1000);
                }
            });

            //加载在线用户 及 用户排行
            loadOnlineUsers();
            // First load of both lists; the timers take over after 5 s and 60 s.
            loadUserTop();

        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }

    //加载在线用户
    public void loadOnlineUsers() {
        // Arguments are passed in the order ListOnlineUser reads them: params[0] session id,
        // params[1] page, params[2] page size.
        listOnlineTask = new ListOnlineUser().executeOnExecutor(Executors.newCachedThreadPool(), gongxiuId, onlinePage, onlinePageSize);
    }

    //加载用户排行
    public void loadUserTop() {
        // Same argument order as loadOnlineUsers: session id, page, page size.
        listUserTopTask = new ListUserTop().executeOnExecutor(Executors.newCachedThreadPool(), gongxiuId, topPage, topPageSize);
    }

    //endregion

    //region 事件
    private void initListeners() {
        //点击了敬供养
        endAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int pos) {
                // Tapping a hot session asks for READ_PHONE_STATE first. Only if it is granted is
                // EnterMeditationPost run with that item's id, which is non-zero for a real item,
                // so on success the activity restarts on the chosen session.
                final DtoMeditation ex = (DtoMeditation) data;
                GCPermission.getInstance().requestPermission(GxActivity.this, new GCPermissionCall() {
                    @Override
                    public void onResult(boolean granted) {
                        if (granted)
                            enterMeditationTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), ex.getId());
                        else
                            Toast.makeText(GxActivity.this, getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
    }
    //endregion

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_name})
    public void onViewClicked(View view) {
        // Back and the title text both open the exit prompt. The share icon shares the session
        // name with a suffix string, and the second icon runs onManageClick.
        switch (view.getId()) {
            case R.id.title_back://退出
            case R.id.title_name:
                showExitDialog();
                break;
            case R.id.title_img1://分享
                ShareManage shareManage = new ShareManage();
                shareManage.showShareWithLink(this, gxData.getName() + getResources().getString(R.string.gx_s1), 2, gxData.getId(), new ShareManageAbstr() {
                });
                break;
            case R.id.title_img2://供修管理按钮
                onManageClick();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage ev) {
        int eventType = ev.getType();
        switch (eventType) {
            // Event 80 re-enters the current session. Id 0 makes EnterMeditationPost use
            // gxData.getId() and, on success, only dismiss the countdown dialog.
            case 80:
                enterMeditationTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                break;
            // Event 98 runs the start flow, which either starts at once or asks for confirmation.
            case 98:
                handleStartSadhana();
                break;
            // Event 99 posts status 0 and re-arms the status 0 countdown by clearing
            // startRequested.
            case 99:
                startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                startRequested = false;
                break;

        }
    }

    /**
     * 供修点击管理
     */
    private void onManageClick() {
        // Uses the same userClassId values as refreshTitleUi's icons: -1 opens the user center by
        // session code, 0 and 2 open the management screen, and 1 opens the more-options dialog.
        // Any other value does nothing.
        switch (gxData.getUserClassId()) {
            case -1://加入
                Utils.openUserCenter(this, gxData.getCode());
                break;
            case 0:
            case 2://管理
                startActivity(new Intent(this, GongXiuManageActivity.class).putExtra("GxData", gxData));
                break;
            case 1:
            {
                dialogManage.showGongxiuMoreDialog(this, gxData.getUserClassId(), gongxiuId, gxData);
            }
            break;
        }
    }

    /**
     * 打开退出供修的提示框
     */
    final void showExitDialog() {
        // A new TipDialog is built on every call. Dismissal for any reason sends the leave request
        // and then finishes the activity.
        tipDialog = new TipDialog(this, "", getResources().getString(R.string.gx_exit_new), getString(R.string.know));
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                leaveMeditationTask = new LeaveMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                finish();
            }
        });
        tipDialog.show();
    }

    /**
     * 服务器返回的消息
     *
     * @param jsonObj    供修信息
     * @param jRefreshes 用户信息
     */
    private void parseGxData(JSONObject jsonObj, JSONObject jRefreshes) {
        // Called from GetMeditationPost.doInBackground, so it writes gxData off the main thread.
        // getInt and getString throw on a missing key; the catch then leaves every later field
        // with its previous value while earlier fields are already updated. For example, a
        // response without "Code" updates Id through BuddhaMantra only.
        try {
            gxData.setId(jsonObj.getInt("Id"));
            gxData.setTypeId(jsonObj.getInt("TypeId"));
            gxData.setTitle(jsonObj.getString("Title"));
            gxData.setBgUrl(jsonObj.getString("BgUrl"));
            gxData.setStartTime(jsonObj.getString("StartTime"));
            gxData.setPersonsLimit(jsonObj.getInt("PersonsLimit"));
            gxData.setTargetNums(jsonObj.getInt("TargetNums"));
            gxData.setTotalTargetNums(jsonObj.getInt("TotalTargetNums"));
            gxData.setUserLimitType(jsonObj.getInt("UserLimitType"));
            gxData.setUserLimitNums(jsonObj.getInt("UserLimitNums"));
            gxData.setBuddhaMantra(jsonObj.getString("BuddhaMantra"));
            gxData.setBuddhaMantra(jsonObj.getString("BuddhaMantra"));
            gxData.setBuddhaMantra(jsonObj.getString("BuddhaMantra"));
            gxData.setCode(jsonObj.getString("Code"));
            gxData.setName(jsonObj.getString("Name"));
            gxData.setFaceImageCode(jsonObj.getString("FaceImageCode"));
            gxData.setSysCurrentTime(jsonObj.getString("SysCurrentTime"));

            // The second object holds per-user and live counters. ListTopUser is stored as raw
            // JSON text for the fragments to parse.
            gxData.setUserClassId(jRefreshes.getInt("UserClassId"));
            gxData.setSadhanaStatus(jRefreshes.getInt("SadhanaStatus"));
            gxData.setHdTotalNums(jRefreshes.getInt("HdTotalNums"));
            gxData.setOnlineUsers(jRefreshes.getInt("OnlineUsers"));
            gxData.setFollowUsers(jRefreshes.getInt("FollowUsers"));
            gxData.setListTopUser(jRefreshes.getJSONArray("ListTopUser").toString());
        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }

    /**
     * 刷新供修UI
     */
    private void refreshTitleUi() {
        // Shows the title and an online-count label, then picks the right-hand icon from
        // userClassId. Values other than -1, 0, 1 and 2 keep the previous icon.
        try {
            if (this == null || isFinishing())
                return;
            mTitleName.setText(gxData.getTitle());
            mOnlineusers.setText(getResources().getString(R.string.speak_onlineusers) + gxData.getOnlineUsers());
            //根据当前供修用户的userClassId 刷新右上角的按钮
            switch (gxData.getUserClassId()) {
                case -1:
                    mTitleImg2.setImageResource(R.drawable.gongxiu_common);
                    break;
                case 0:
                case 2:
                    mTitleImg2.setImageResource(R.drawable.gongxiu_vip);
                    break;
                case 1:
                    mTitleImg2.setImageResource(R.drawable.more_black);
                    break;
            }
        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }


    /**
     * 显示用户关注弹窗
     */
    final void showFollowDialog() {
        // Called from the liveTimer thread, so the dialog work is posted to the UI thread.
        try {
            runOnUiThread(new TimerTask() {
                @Override
                public void run() {
                    // Shows only to userClassId -1, only while canShowFollow holds, and not while
                    // a follow dialog is already visible. This prevents duplicates even though the
                    // timer calls this on every tick after tick 300.
                    if (gxData.getUserClassId() == -1 && canShowFollow && (followDialog == null || !followDialog.isShowing())) {
                        followDialog = new DialogManage().showCb2Dialog(GxActivity.this, getResources().getString(R.string.gx_follow), getResources().getString(R.string.cancel), getResources().getString(R.string.focus), new DialogManage.OnBtn2Listener() {

                            @Override
                            public void onCancel() {
                                // Cancelling stops the prompt for the rest of this activity.
                                canShowFollow = false;
                            }

                            @Override
                            public void onConfirm() {
                                // When not logged in, the login screen opens and canShowFollow
                                // stays true, so the prompt can return on a later tick once this
                                // dialog is gone.
                                if (!UserInfo.isLogin()) {
                                    startActivity(new Intent(GxActivity.this, LoginActivity.class));
                                    Toast.makeText(GxActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                } else {
                                    // On success FollowMeditationPost sets userClassId to 0, so
                                    // the guard above fails afterwards even if canShowFollow were
                                    // true.
                                    followMeditationTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                                    canShowFollow = false;
                                }
                            }
                        }).setKeyCodeBack(new GCDialog.OnclickListener() {
                            @Override
                            public void onClick(Activity act) {
                                canShowFollow = false;
                            }
                        });
                    }
                }
            });
        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }

    /**
     * Runs on the main thread after each successful session-info poll, about every 5 s, and acts
     * on gxData's sadhana status. Statuses 0, 1/2, 4 and 5 close competing dialogs and show at
     * most one notice; status 3 hides two views. Values outside 0..5 do nothing.
     */
    private void handleSadhanaStatus() {
        try {
            LogUtil.getInstance().logDebug(TAG, "gxSadhanaStatus: " + gxData);
            switch (gxData.getSadhanaStatus()) {
                // Status 0: the countdown opens when the start time is 10 seconds or less away,
                // comparing whole seconds. For example, start 10:00:20 against server time
                // 10:00:12 gives 20 - 12 = 8, which is 8 ≤ 10, so it opens. A start time already
                // in the past gives a negative difference and also opens it.
                case 0:
                    long startTime = DateUtil.parseDateTimeToMillis(gxData.getStartTime());
                    long sysCurrentTime = DateUtil.parseDateTimeToMillis(gxData.getSysCurrentTime());
                    if (!startRequested && (startTime / 1000 - sysCurrentTime / 1000) <= 10) {
                        if (startDialog != null && startDialog.isShowing()) //倒计时隐藏开启供修弹窗
                            startDialog.dismissCancel();
                        noticeDialog = null;
                        if (startDialog != null && startDialog.isShowing()) //倒计时隐藏开启供修弹窗
                            startDialog.dismissCancel();
                        //隐藏关注弹窗 及 暂停关注
                        if (followDialog != null && followDialog.isShowing()) {
                            followDialog.dismissCancel();
                            canShowFollow = false;
                        }
                        //隐藏加入供修提示框
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }


                        // Only userClassId 1 gets the countdown dialog. Other users set
                        // startRequested at once, so the branch runs one time for them and skips
                        // on later polls.
                        if (gxData.getUserClassId() == 1) { //发心者才开启供修

                            if (startCountDialog == null) {
                                // The dialog is built only when startCountDialog is null, so later
                                // polls reuse it and only update its number.
                                startCountDialog = new DialogManage().showGxStartDialog(GxActivity.this, new DialogManage.OnBtnTypeListener() {
                                    @Override
                                    public void onClick(int clickBtnType) {
                                        int status = 0;
                                        switch (clickBtnType) {
                                            // Button type 10 posts status 5 and records the server
                                            // time, so the status 5 branch can reset it five
                                            // minutes later.
                                            case 10:
                                                status = 5;
                                                lastSadhanaTime = gxData.getSysCurrentTime();
                                                startRequested = true;
                                                countdown = 10;
                                                startCountDialog = null;
                                                break;
                                            case 11:
                                                status = 4;
                                                startCountDialog = null;
                                                startRequested = true;
                                                countdown = 10;
                                                startActivity(new Intent(GxActivity.this, GxNewSetActvity.class).putExtra("GxData", gxData).putExtra("GxNewSet_type", 1));
                                                break;
                                            // Button type 12 posts status 2. Unlike 10 and 11 it
                                            // leaves countdown unchanged.
                                            case 12:
                                                status = 2;
                                                startRequested = true;
                                                startCountDialog = null;
                                                break;
                                        }
                                        // Runs for every button type; a type not listed posts
                                        // status 0.
                                        startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), status);
                                    }
                                });
                            }
                        } else {
                            // Non-managers never count down; they mark the start as handled so the
                            // branch is skipped from now on.
                            startRequested = true;
                        }

                        // Pre-decrement, so the first poll shows 9 and the tenth poll shows 0,
                        // which triggers the block below.
                        if (startCountDialog != null)
                            startCountDialog.setText(R.id.gcdialog_time, "" + (--countdown));
                        // At zero the manager's client posts status 2 itself, and the dialog is
                        // closed and cleared. startRequested stops any further countdown.
                        if (countdown <= 0) {
                            if (gxData.getUserClassId() == 1) {
                                startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                            }
                            if (startCountDialog != null) {
                                startCountDialog.dismissCancel();
                                startCountDialog = null;
                            }
                            startRequested = true;
                        }
                    }
                    break;
                // Statuses 1 and 2 mean the session has begun. This block runs once, guarded by
                // started: it closes the countdown, start, follow and exit dialogs, shows the
                // start notice if no notice exists yet, and jumps to the first page.
                case 1:
                case 2://供修已开始
                    if (!started) {
                        started = true;
                        if (startCountDialog != null && startCountDialog.isShowing()) //隐藏供修倒计时
                            startCountDialog.dismissCancel();
                        startCountDialog = null;
                        if (startDialog != null && startDialog.isShowing()) //隐藏开启供修弹窗
                            startDialog.dismissCancel();
                        //隐藏关注弹窗 及 暂停关注
                        if (followDialog != null && followDialog.isShowing()) {
                            followDialog.dismissCancel();
                            canShowFollow = false;
                        }
                        //隐藏加入供修提示框
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        //供修开始提示
                        if (noticeDialog == null) {
                            noticeDialog = new DialogManage().showCbDialog(GxActivity.this, getResources().getString(R.string.gx_start_nomain_dialog), getResources().getString(R.string.know), new DialogManage.OnBtnListener() {
                                @Override
                                public void onClick() {

                                }
                            });
                        }
                        // Page 0 is the GxFragment tab, the first entry of the fragment array.
                        if (mViewPager != null)
                            mViewPager.setCurrentItem(0, true);
                    }

                    break;
                // Status 3 hides the image and the chat list once.
                case 3:
                    if (!endShown) {
                        endShown = true;
                        if (mEndIv != null)
                            mEndIv.setVisibility(View.GONE);
                        if (mRecyclerview != null)
                            mRecyclerview.setVisibility(View.GONE);
                    }
                    break;
                case 4://设置时长提示
                    // Status 4 is handled only for users other than userClassId 1, and only once,
                    // because of setTimeShown.
                    if (gxData.getUserClassId() != 1 && !setTimeShown) {
                        setTimeShown = true;
                        if (startCountDialog != null && startCountDialog.isShowing()) {
                            startCountDialog.dismissCancel();
                            startCountDialog = null;
                        }
                        if (startDialog != null && startDialog.isShowing()) //隐藏开启供修弹窗
                            startDialog.dismissCancel();
                        //隐藏关注弹窗 及 暂停关注
                        if (followDialog != null && followDialog.isShowing()) {
                            followDialog.dismissCancel();
                            canShowFollow = false;
                        }
                        //隐藏加入供修提示框
                        if (tipDialog != null && tipDialog.isShowing()) {
                            tipDialog.dismiss();
                        }
                        if (noticeDialog == null) {
                            noticeDialog = new DialogManage().showCbDialog(GxActivity.this, getResources().getString(R.string.gx_set_time),
                                    getResources().getString(R.string.know), new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                        }
                        countdown = 10;
                        startCountDialog = null;
                    }
                    break;
                // Status 5 differs by role: the manager's client watches for the five-minute
                // reset, and other users get a one-time notice.
                case 5://临时开启，发心者超过5分钟后重置状态
                    if (gxData.getUserClassId() == 1) {
                        long millis = DateUtil.parseDateTimeToMillis(lastSadhanaTime);
                        sysCurrentTime = DateUtil.parseDateTimeToMillis(gxData.getSysCurrentTime());
                        // 5 * 60 * 1000 = 300000 ms. For example, lastSadhanaTime 10:00:00 against
                        // server 10:05:00 gives exactly 300000, so status 0 is posted and the
                        // countdown is re-armed. This check repeats on every poll while the status
                        // stays 5.
                        if ((sysCurrentTime - millis) >= 5 * 60 * 1000) {
                            startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 0);
                            startRequested = false;
                        }
                    } else {
                        // Other users see the temporary-start notice once; tempStartShown blocks
                        // it on later polls.
                        if (!tempStartShown) {
                            tempStartShown = true;
                            if (startCountDialog != null && startCountDialog.isShowing()) {
                                startCountDialog.dismissCancel();
                                startCountDialog = null;
                            }
                            if (startDialog != null && startDialog.isShowing()) //隐藏开启供修弹窗
                                startDialog.dismissCancel();
                            //隐藏关注弹窗 及 暂停关注
                            if (followDialog != null && followDialog.isShowing()) {
                                followDialog.dismissCancel();
                                canShowFollow = false;
                            }
                            //隐藏加入供修提示框
                            if (tipDialog != null && tipDialog.isShowing()) {
                                tipDialog.dismiss();
                            }
                            //临时开启提示
                            if (noticeDialog == null) {
                                noticeDialog = new DialogManage().showCbDialog(GxActivity.this, getResources().getString(R.string.gx_temporary_start), getResources().getString(R.string.know), new DialogManage.OnBtnListener() {
                                    @Override
                                    public void onClick() {

                                    }
                                });
                            }
                            countdown = 10;
                            startCountDialog = null;
                        }
                    }

                    break;
            }

        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }

    /**
     * 收到开始修行消息，已到开始时间则直接开启，否则弹出确认提示框
     */
    private void handleStartSadhana() {
        // Compares server time, not device time, with the start time; days feeds the
        // human-readable start label shown in the confirmation.
        try {
            long startTime = DateUtil.parseDateTimeToMillis(gxData.getStartTime());
            long sysCurrentTime = DateUtil.parseDateTimeToMillis(gxData.getSysCurrentTime());
            int days = DateUtil.getDayDifference(gxData.getStartTime(), gxData.getSysCurrentTime(), DateUtil.dateTimeFormat);
            String stringTime = Utils.formatTimeLabel(this, gxData.getStartTime(), days);
            // Start time reached: post status 2 at once and switch to the first page. Setting
            // started here makes the later status 1/2 poll skip its notice.
            if (sysCurrentTime >= startTime) {
                startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                started = true;
                mViewPager.setCurrentItem(0, true);
            } else {
                // Start time not yet reached: ask first. Cancel does nothing, so the session keeps
                // its scheduled start.
                startDialog = new DialogManage().showCb2Dialog(this, getResources().getString(R.string.gx_start_dialog) + stringTime + getResources().getString(R.string.gx_start_dialog1), getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        startSadhanaTask = new PostStartSadhanaStatusPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                        started = true;
                        mViewPager.setCurrentItem(0, true);

                        // An early start also moves the stored start time to the device's current
                        // date-time, sent in DateUtil's format.
                        updateStartTimeTask = new UpdateMeditationStartTimePost().executeOnExecutor(Executors.newCachedThreadPool(), DateUtil.getCurrentDateTime());
                    }
                });
            }

        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }

    /*
        开启供修计时器
     */
    private void startLiveTimers() {
        try {
            // The null check makes a second call a no-op, so the two tasks are scheduled only
            // once.
            if (liveTimer == null) {
                liveTimer = new Timer();

                // Every 2 s, starting at once. Both tasks share one Timer thread, so they run one
                // after another and never overlap.
                liveTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        // Runs on the timer thread; the new count goes into gxData so the
                        // fragments can read the elapsed tick count.
                        ++countTime;


                        gxData.setCountTime(countTime);

                        // Get chat messages every 2 seconds
                        getLiveMsgTask = new GetLiveMsg().executeOnExecutor(Executors.newCachedThreadPool());
                        // Chat and live messages are fetched on every tick, independently of the
                        // session status.
                        getLiveChatTask = new GetLiveChat().executeOnExecutor(Executors.newCachedThreadPool());
                        // Post a refresh event every third tick while not ended
                        if (gxData.getSadhanaStatus() != -100 &&
                                gxData.getSadhanaStatus() != 3 &&
                                ++eventTick % 3 == 0) {
                            EventBus.getDefault().post(new EventBusMessage(70));
                        }

                        //Display attention box
                        if (countTime >= 300) {
                            // From tick 300 on, this is attempted on every tick;
                            // showFollowDialog's own guard decides whether a dialog appears.
                            showFollowDialog();
                        }

                        // Event 44 is posted from the UI thread, so its POSTING-mode subscribers
                        // run there. Event 70 above is posted from the timer thread.
                        runOnUiThread(new TimerTask() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new EventBusMessage(44));
                            }
                        });

                    }
                }, 0, 2000);

                // Every 5 s, starting at once: session info on every tick and notices on every
                // fifth, as set by noticeTick.
                liveTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The counter is reset after each notice fetch. For example, ticks 1..4 do
                        // nothing and tick 5 fetches and sets it back to 0.
                        if (++noticeTick >= noticeInterval) {
                            listNewNoticeTask = new ListNewNoticePost().executeOnExecutor(Executors.newCachedThreadPool());
                            noticeTick = 0;
                        }

                        // Session info drives parseGxData, the title, event 94 and
                        // handleSadhanaStatus, all in GetMeditationPost.
                        getMeditationTask = new GetMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                }, 0, 5000);
            }
        } catch (Exception ex) {
            ExCatch.catchException(ex);
        }
    }


    /**
     * 获取敬供养任务
     */
    class ListHotMeditationPost extends AsyncTask<Void, Integer, List<DtoMeditation>> {
        /**
         * Filled from the server response in the background and shown in onPostExecute when
         * non-empty.
         */
        private String errorToast = "";

        @Override
        protected List<DtoMeditation> doInBackground(Void... params) {
            List<DtoMeditation> dtoMeditations = null;
            try {
                // Fixed arguments (-1, 1, 2) sent with the hot-session request; the result is a
                // list of DtoMeditation.
                DataHandle<ArrayList<DtoMeditation>> dataHandle = new DataHandle<>(new ArrayList<DtoMeditation>())
                        .appCallPost(AppCallPost.ListHotMeditation(-1, 1, 2), new TypeToken<List<DtoMeditation>>() {
                        }.getType());

                dtoMeditations = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception ex) {
                ExCatch.catchException(ex);
                dtoMeditations = null;
            }
            return dtoMeditations;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> list) {
            super.onPostExecute(list);
            try {
                // A null result, from an exception, leaves the grid empty; a list is appended to
                // endList through the grid's helper.
                if (list != null) {
                    endRecyclerManage.appendData(list, endList, mEndRecyclerview, endAdapter);
                }
                if (!TextUtils.isEmpty(errorToast)) {
                    showToast(errorToast);
                }

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }


    /**
     * 更新供修开始时间
     */
    class UpdateMeditationStartTimePost extends AsyncTask<String, Integer, Boolean> {

        /**
         * Sends params[0], the new start time string, for the session gxData.getId(). The result
         * is only logged; nothing on screen depends on it.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean bb = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.UpdateMeditationStartTime(gxData.getId(), params[0]), new TypeToken<Boolean>() {
                        }.getType());
                bb = dataHandle.getResult();
                String json = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + json);
            } catch (Exception ex) {
                ExCatch.catchException(ex);
                bb = false;
            }
            return bb;
        }

        @Override
        protected void onPostExecute(Boolean bb) {
            super.onPostExecute(bb);
            try {
                if (bb) {

                } else {

                }
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }


    /**
     * 修改供修修行状态
     */
    class PostStartSadhanaStatusPost extends AsyncTask<Integer, Integer, Boolean> {

        /**
         * The requested status is kept so onPostExecute can log it. The server's answer does not
         * change the UI; the new status is picked up by the next session-info poll.
         */
        private int status;

        /**
         * Reads one Integer, the target sadhana status. Callers pass 0, 2, 4 or 5.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean bb = false;
            try {
                status = params[0];
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.PostStartSadhanaStatus(gxData.getId(), status), new TypeToken<Boolean>() {
                        }.getType());
                bb = dataHandle.getResult();
                String json = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "doInBackground: " + json);
            } catch (Exception ex) {
                ExCatch.catchException(ex);
                bb = false;
            }
            return bb;
        }

        @Override
        protected void onPostExecute(Boolean bb) {
            super.onPostExecute(bb);
            try {
                LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + status);
                if (bb) {

                } else {

                }
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }

    /**
     * 用户添加关注
     */
    class FollowMeditationPost extends AsyncTask<Void, Integer, Integer> {
        /**
         * Server error text, shown as a toast when the follow result is 0.
         */
        private String errorToast = "";

        @Override
        protected Integer doInBackground(Void... params) {
            Integer rr = 0;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0))
                        .appCallPost(AppCallPost.FollowMeditation(gxData.getId()), new TypeToken<Integer>() {
                        }.getType());
                rr = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception ex) {
                ExCatch.catchException(ex);
                rr = 0;
            }
            return rr;
        }

        @Override
        protected void onPostExecute(Integer rr) {
            super.onPostExecute(rr);
            try {
                // 0 means failure, whether from the server or from an exception. Any other value
                // counts as followed.
                if (rr == 0) {
                    Toast.makeText(GxActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                } else {
                    // Setting userClassId to 0 locally stops further follow prompts, and event 94
                    // lets the fragments refresh. The next poll overwrites the value with the
                    // server's.
                    gxData.setUserClassId(0);
                    EventBus.getDefault().post(new EventBusMessage(94));
                }
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }

    /**
     * 获取聊天
     */
    class GetLiveChat extends AsyncTask<Void, Integer, List<DtoGetLiveMsg>> {

        /**
         * Fetches the chat stream for this session and device. Type-6 messages are posted one by
         * one as event 36 from the background thread; the whole batch goes out as event 45 on the
         * main thread.
         */
        @Override
        protected List<DtoGetLiveMsg> doInBackground(Void... params) {
            List<DtoGetLiveMsg> dtoGetLiveMsgs = null;
            try {
                DataHandle<ArrayList<DtoGetLiveMsg>> dataHandle = new DataHandle<>(new ArrayList<DtoGetLiveMsg>())
                        .appChatCallPost(AppCallPost.GetLiveChat(gongxiuId, Utils.getDeviceId2()), new TypeToken<List<DtoGetLiveMsg>>() {
                        }.getType());
                dtoGetLiveMsgs = dataHandle.getResult();
                String json = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "GetLiveMsg: " + json);
                //Handle msg type results
                for (DtoGetLiveMsg m : dtoGetLiveMsgs) {
                    // Posted during doInBackground, so POSTING-mode subscribers to event 36 run on
                    // the worker thread, not on the UI thread.
                    if (m.getMsgTypeId() == 6) {
                        EventBus.getDefault().post(new EventBusMessage(36, m));
                    }
                }

            } catch (Exception ex) {
                ExCatch.catchException(ex);
                dtoGetLiveMsgs = null;
            }
            return dtoGetLiveMsgs;
        }

        @Override
        protected void onPostExecute(List<DtoGetLiveMsg> list) {
            super.onPostExecute(list);
            try {
                // Null (failed) and empty batches post nothing, so subscribers to 45 only see
                // non-empty lists.
                if (list == null || list.size() == 0)
                    return;
                EventBus.getDefault().post(new EventBusMessage(45, list));
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }

        }
    }

    /**
     * 获取直播消息
     */
    class GetLiveMsg extends AsyncTask<Void, Integer, List<DtoGetLiveMsg>> {

        /**
         * Fetches live messages for this session and device; the returned list stays null if the
         * call throws.
         */
        @Override
        protected List<DtoGetLiveMsg> doInBackground(Void... params) {
            List<DtoGetLiveMsg> dtoGetLiveMsgs = null;
            try {
                DataHandle<ArrayList<DtoGetLiveMsg>> dataHandle = new DataHandle<>(new ArrayList<DtoGetLiveMsg>())
                        .appChatCallPost(AppCallPost.GetLiveMsg(gongxiuId, Utils.getDeviceId2()), new TypeToken<List<DtoGetLiveMsg>>() {
                        }.getType());
                String json = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "GetLiveMsg: " + json);
                dtoGetLiveMsgs = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return dtoGetLiveMsgs;
        }

        @Override
        protected void onPostExecute(List<DtoGetLiveMsg> list) {
            super.onPostExecute(list);
            try {
                // Empty or failed batches are ignored. Otherwise the batch is appended to liveMsgs
                // and the list scrolls to its end, so the newest message stays visible.
                if (list == null || list.size() == 0)
                    return;
                chatRecyclerManage.appendData(list, liveMsgs, mRecyclerview, chatAdapter);
                mRecyclerview.scrollToPosition(liveMsgs.size());
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }


    /**
     * 获取供修最新公告
     */
    class ListNewNoticePost extends AsyncTask<Void, Integer, List<DtoGroupNoticeSimple>> {

        /**
         * Requests page 1 with size 1 of the session's notices, so the result holds at most the
         * newest one.
         */
        @Override
        protected List<DtoGroupNoticeSimple> doInBackground(Void... params) {
            List<DtoGroupNoticeSimple> dtoGroupNoticeSimple = null;
            try {
                // Unlike the chat tasks, this request does not send the device id, only the
                // session id and paging.
                DataHandle<ArrayList<DtoGroupNoticeSimple>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupNoticeSimple>())
                        .appCallPost(AppCallPost.ListNewNotice(gongxiuId, 1, 1), new TypeToken<List<DtoGroupNoticeSimple>>() {
                        }.getType());
                dtoGroupNoticeSimple = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return dtoGroupNoticeSimple;
        }

        @Override
        protected void onPostExecute(List<DtoGroupNoticeSimple> list) {
            super.onPostExecute(list);
            try {
                if (list == null || list.size() == 0)
                    return;
                // Only the first item is posted, as event 39; an empty result posts nothing.
                EventBus.getDefault().post(new EventBusMessage(39, list.get(0)));
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }

    /**
     * 获取供修信息
     */
    class GetMeditationPost extends AsyncTask<Void, Integer, String> {

        /**
         * Fetches session info and fills gxData in the background. It returns the raw JSON as a
         * success marker, or null when the call failed, the text was empty or the response had no
         * Result.
         */
        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                AppCall appcall;
                DataHandle<DtoMeditation> dataHandle = new DataHandle<>(new DtoMeditation())
                        .appCallPost(AppCallPost.GetMeditationV2(gongxiuId, Utils.getDeviceId2()), new TypeToken<DtoMeditation>() {
                        }.getType());
                // Two different strings: getAppcallJson is parsed below, and getAppcall is only
                // used for the log and the empty check.
                String json = dataHandle.getAppcallJson();
                String js = dataHandle.getAppcall();
                appcall = dataHandle.getAppcallObj();
                LogUtil.getInstance().logDebug(TAG, "GetMeditationPost: " + js);
                // A null return makes onPostExecute skip every step, including dismissing the
                // loading dialog.
                if (TextUtils.isEmpty(js) || (appcall != null && appcall.Result == null))
                    return null;
                final JSONObject jsonObject = new JSONObject(json);
                // RefreshData arrives as a JSON string inside the object, so it is parsed a second
                // time.
                final JSONObject jRefreshes = new JSONObject(jsonObject.getString("RefreshData"));

                parseGxData(jsonObject, jRefreshes);
                result = json;
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // The order below matters: the title and event 94 reflect the new gxData before
                // handleSadhanaStatus may open dialogs, and loading is dismissed last.
                if (s == null)
                    return;

                //设置供修信息文字
                refreshTitleUi();

                //发送通知，供修信息或供修人数更新，相关界面自动更新UI
                EventBus.getDefault().post(new EventBusMessage(94));

                // Runs on every successful poll; its one-shot flags stop repeated notices.
                handleSadhanaStatus();

                //隐藏loading弹窗
                if (loadingDialog != null)
                    loadingDialog.dismissCancel();

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }

    /**
     * 用户进入某一个供修
     */
    class EnterMeditationPost extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Server error text shown when entering fails.
         */
        private String errorToast = "";
        /**
         * The id argument. 0 means re-enter the current session; any other value switches to that
         * session.
         */
        private Integer meditationId = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            Boolean isOk = false;
            try {
                meditationId = params[0];
                // For id 0 the request uses gxData.getId(), which is still 0 until the first
                // session-info poll has filled it.
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.EnterMeditation(meditationId == 0 ? gxData.getId() : meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                        }.getType());
                isOk = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.catchException(ex);
                isOk = false;
            }
            return isOk;
        }

        @Override
        protected void onPostExecute(Boolean isOk) {
            super.onPostExecute(isOk);
            try {
                if (isOk) {
                    // On success, id 0 only closes the countdown dialog. Another id finishes this
                    // activity and starts a new one for that session, so the new screen repeats
                    // the whole setup with the new gongxiu_id.
                    if (meditationId == 0) {
                        if (startCountDialog != null) {
                            startCountDialog.dismissCancel();
                            startCountDialog = null;
                        }
                    } else {
                        finish();
                        startActivity(new Intent(GxActivity.this, GxActivity.class).putExtra("gongxiu_id", meditationId));
                    }

                } else {
                    showToast(errorToast);
                }
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
        }
    }

    /**
     * 离开供修
     */
    class LeaveMeditationPost extends AsyncTask<Void, Integer, Boolean> {

        /**
         * Tells the server this device left the session; there is no onPostExecute, so the result
         * is discarded.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            boolean bb = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.LeaveMeditation(gongxiuId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                        }.getType());
                // Throwing leaves the result false.
                bb = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return bb;
        }
    }

    /**
     * Fetches one page of online users. Arguments are session id, page and page size, in the order
     * loadOnlineUsers passes them.
     */
    class ListOnlineUser extends AsyncTask<Integer, String, List<DtoUserInfoForMediationBean>> {

        @Override
        protected List<DtoUserInfoForMediationBean> doInBackground(Integer... params) {
            List<DtoUserInfoForMediationBean> list = null;
            try {
                DataHandle<ArrayList<DtoUserInfoForMediationBean>> dataHandle = new DataHandle<>(new ArrayList<DtoUserInfoForMediationBean>())
                        .appCallPost(AppCallPost.ListOnlineUser(params[0], params[1], params[2]), new TypeToken<List<DtoUserInfoForMediationBean>>() {
                        }.getType());
                list = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return list;
        }


        @Override
        protected void onPostExecute(List<DtoUserInfoForMediationBean> list) {
            super.onPostExecute(list);
            // A non-empty page is appended and the whole list goes to the adapter. An empty or
            // failed page skips setUsers, so after a timer reset emptied onlineUsers the adapter
            // keeps showing its previous users.
            if (list != null && list.size() > 0) {
                onlineUsers.addAll(list);
                onlineUserAdapter.setUsers(onlineUsers);
            }
        }
    }

    /**
     * Fetches one page of the user ranking; same argument order and append rules as
     * ListOnlineUser.
     */
    class ListUserTop extends AsyncTask<Integer, String, List<DtoUserInfoForMediationBean>> {

        @Override
        protected List<DtoUserInfoForMediationBean> doInBackground(Integer... params) {
            List<DtoUserInfoForMediationBean> list = null;
            try {
                DataHandle<ArrayList<DtoUserInfoForMediationBean>> dataHandle = new DataHandle<>(new ArrayList<DtoUserInfoForMediationBean>())
                        .appCallPost(AppCallPost.ListUserTop(params[0], params[1], params[2]), new TypeToken<List<DtoUserInfoForMediationBean>>() {
                        }.getType());
                list = dataHandle.getResult();

            } catch (Exception ex) {
                ExCatch.catchException(ex);
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoUserInfoForMediationBean> list) {
            super.onPostExecute(list);
            // Pages accumulate in userTops until the next timer reset. An empty or failed page
            // leaves the adapter's current data in place.
            if (list != null && list.size() > 0) {
                userTops.addAll(list);
                userTopAdapter.setData(userTops);
            }
        }
    }

}
