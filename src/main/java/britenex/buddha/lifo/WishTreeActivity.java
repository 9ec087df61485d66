/*
 * Shows a wish tree screen: recent wishes float in a tag cloud and scroll in a list, and tapping a
 * tag opens a detail dialog where a signed-in user can bless the wish. On create, cached wishes
 * from WishTreeDao are shown at once, then GetNewWishing fetches the latest list, stores it and
 * swaps it in through refreshTagCloud. For one package variant, GetUnlockInfoPost loads an unlock
 * record, and the make-a-wish button uses it to choose between WishingActivity and an unlock
 * dialog. The shared wishes list and the unlock count also change through EventBus messages and
 * through finished blessing, share and unlock tasks.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.adapter.WishTagAdapter;
import britenex.buddha.adapter.WishTreeAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.WishTreeDao;
import britenex.buddha.entity.DtoUnLockResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.WishTreeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.CanceledOnTouchOutsideInterf;
import britenex.buddha.lifo.view.WishDetailDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.TimeTaskScroll;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WishTreeActivity extends BaseActivity {
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tag_cloudview)
    TagCloudView mTagCloudView;

    @Bind(R.id.title_name)
    TextView tv_title_name;
    @Bind(R.id.status_bar_fix)
    View mStatusBarView;
    /**
     * The timer and task drive the automatic list scroll. Both stay null until refreshTagCloud
     * first runs with data, and onDestroy cancels the timer.
     */
    private Timer scrollTimer;
    private TimeTaskScroll scrollTask;
    private WishTreeAdapter wishTreeAdapter;
    private WishTagAdapter tagAdapter;
    private DialogManger dialogManager;
    private WishDetailDialog detailDialog;
    private WishTreeDao wishTreeDao;
    private AsyncTask newWishingTask;
    /**
     * Set only when the unlock request returned without an error message. While it is false, the
     * make-a-wish button skips every unlock check.
     */
    private boolean hasUnlockInfo = false;
    private AsyncTask unlockInfoTask;
    /**
     * GetUnlockInfoPost and ModuleUnlockPost write this record on background threads, and the main
     * thread reads it. Event 32 raises its count, and onClick compares that count.
     */
    DtoUnLockResult unlockResult;
    AsyncTask unlockModuleTask;
    AsyncTask<Integer, Void, Integer> zhuFuTask;
    /**
     * Index into wishes of the last tapped tag, or -1 until a tag is tapped. The share-success
     * callback uses it to credit one bless to that wish.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_tree, false);
        // Views are bound before initViews and initTagCloud, so the annotated fields are non-null
        // when the title, status bar and tag cloud are set up.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive messages. onDestroy undoes it.
        EventBus.getDefault().register(this);
        initViews();
        initTagCloud();
    }


    /**
     * 初始化标签Tag
     */
    private void initTagCloud() {
        mTagCloudView.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position) {
                try {
                    // Guests are sent to the login screen instead. selectedIndex is recorded
                    // before the dialog opens, so a later share success in onEventMainThread knows
                    // which wish to update.
                    if (UserInfo.isLogin()) {
                        selectedIndex = position;
                        showWishDetail(position);
                    } else {
                        showToast(getString(R.string.no_login));
                        ActivityUtil.startActivity(WishTreeActivity.this, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

            }
        });
    }

    /**
     * 心愿祝福弹出框弹出
     *
     * @param position 下标
     */
    final void showWishDetail(final int position) {
        try {
            // position is a tag-cloud index. It matches wishes because the tag adapter is built
            // from that same list.
            detailDialog = new WishDetailDialog(this, wishes.get(position), false, position, getWishBackground(position));
            detailDialog.setCallback(new WishDetailDialog.WishCallback() {
                @Override
                public void onWishAction(int bless, int method) {
                    // Only method 1 posts a blessing, and other values are ignored here. The task
                    // receives both the wish id and the position so its result can update that
                    // entry in wishes.
                    if (method == 1) {
                        zhuFuTask = new WishTreeActivity.PostWishZhuFu().executeOnExecutor(Executors.newCachedThreadPool(),
                                new Integer[]{wishes.get(position).getId(), position});
                    }
                }
            });
            detailDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 按下标选择弹出框底图
     *
     * @param position 下标
     * @return 背景
     */
    private int getWishBackground(int position) {
        // Cycles three backgrounds by index: 0 is blue, 1 yellow, 2 red, then 3 is blue again. For
        // example, position 7 gives 7 % 3 = 1, which is yellow.
        return position % 3 == 0 ? R.drawable.wish_tag_blue_bg : position % 3 == 1 ? R.drawable.wish_tag_yellow_bg : R.drawable.wish_tag_red_bg;
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops TimeTaskScroll from running again. Each pending request below
        // is cancelled with interruption and its reference dropped.
        if (scrollTimer != null) scrollTimer.cancel();
        super.onDestroy();
        if (newWishingTask != null) {
            newWishingTask.cancel(true);
            newWishingTask = null;
        }
        if (unlockInfoTask != null) {
            unlockInfoTask.cancel(true);
            unlockInfoTask = null;
        }
        if (unlockModuleTask != null) {
            unlockModuleTask.cancel(true);
            unlockModuleTask = null;
        }
        if (zhuFuTask != null) {
            zhuFuTask.cancel(true);
            zhuFuTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                // Type 25 carries a post id in its content. When sharing succeeds, the callback
                // marks the last tapped wish as blessed and adds one to its count, but only if a
                // tag was tapped.
                case 25:
                    int postId = (int) msg.getContent();
                    new ShareManage().shareWithType7(this, postId, 15, 0, new ShareManageAbstr() {
                        @Override
                        public void shareSuccess() {
                            super.shareSuccess();
                            if (selectedIndex >= 0) {
                                wishes.get(selectedIndex).setBlessNum(wishes.get(selectedIndex).getBlessNum() + 1);
                                wishes.get(selectedIndex).setIsBless(1);

                            }
                        }
                    });
                    break;
                // Type 32 raises the local unlock count by one. That can move it onto a value that
                // triggers the unlock dialog, for example from 4 to 5.
                case 32:
                    if (unlockResult != null) {
                        unlockResult.setNums(unlockResult.getNums() + 1);
                    }
                    break;
                // Type 80 starts a fresh GetNewWishing fetch and keeps its reference so onDestroy
                // can cancel it.
                case 80:
                    newWishingTask = new WishTreeActivity.GetNewWishing().execute("");
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initViews() {
        initTitleAndLayout();
        loadData();


    }

    /**
     * 展示第一次使用心愿树弹出框
     */
    private void showTipDialog() {
        // Shown while the "wishtree_dialog" flag is still true. Confirming routes the user by
        // login state and then clears the flag, so later taps go straight to the normal checks.
        new DialogManage().showTcbDialog(WishTreeActivity.this, getString(R.string.common_tip_title), getString(R.string.wish_tip_before), getString(R.string.know), new DialogManage.OnBtnListener() {
            @Override
            public void onClick() {
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(WishTreeActivity.this, WishingActivity.class));
                } else
                    startActivity(new Intent(WishTreeActivity.this, LoginActivity.class));
                SpUtil.putBoolean(WishTreeActivity.this, "wishtree_dialog", false);
            }
        });
    }

    /**
     * 已有Tag列表数据的获取
     */
    private void loadData() {
        // The adapter is first attached to the empty initial list, so the cloud always has an
        // adapter. Cached rows, when there are any, replace it at once, and the network fetch runs
        // regardless.
        wishTreeDao = new WishTreeDao(this);
        tagAdapter = new WishTagAdapter(wishes);
        mTagCloudView.setAdapter(tagAdapter);
        List<WishTreeBean> wishTreeBeans = wishTreeDao.getAll();
        if (wishTreeBeans != null && wishTreeBeans.size() > 0) {
            wishes = wishTreeBeans;
            refreshTagCloud();
        }
        newWishingTask = new WishTreeActivity.GetNewWishing().execute("");
        // Unlock info is loaded only for the package variant that uses the unlock gate. Other
        // variants never set hasUnlockInfo.
        if (PackageJudgeUtil.isFjyyPackage(this)) {
            unlockInfoTask = new WishTreeActivity.GetUnlockInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void initTitleAndLayout() {
        tv_title_name.setText(getResources().getString(R.string.wishTree));
        dialogManager = DialogManger.getInstance();
        int listBackH = Utils.getScreenSize(this).x * 1920 / 1080;

        // Sizes the status-bar spacer to the device's status bar height so the content starts
        // below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this));
        mStatusBarView.setLayoutParams(params);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.title_back, R.id.title_text1, R.id.go_to_wish})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_text1://心愿中心
                    if (UserInfo.isLogin()) {
                        // Uses request code 100. onActivityResult only passes results on to the
                        // share SDK and does not look at this code.
                        startActivityForResult(new Intent(this, WishCenterActivity.class), 100);
                    } else
                        startActivity(new Intent(this, LoginActivity.class));
                    break;
                case R.id.go_to_wish: //我要许愿
                    // The first use shows the tip dialog whatever the login state. The flag
                    // defaults to true until that dialog is confirmed.
                    if (SpUtil.getBoolean(this, "wishtree_dialog", true)) {
                        showTipDialog();
                    } else if (UserInfo.isLogin()) {
                        if (PackageJudgeUtil.isFjyyPackage(this)) {
                            // Without unlock info, the user may wish freely. With it, an unlocked
                            // record passes. Otherwise, counts of 5, 7, or 9 and above open the
                            // unlock dialog. So 6 or 8 go straight through, and any count from 9
                            // upward prompts until unlocked. A null record with info present falls
                            // to the last branch and passes.
                            if (!hasUnlockInfo) {// 没有获取到解锁信息
                                startActivity(new Intent(this, WishingActivity.class));
                            } else if (unlockResult != null && unlockResult.getUnLockStatus() == 1) {//已经解锁了
                                startActivity(new Intent(this, WishingActivity.class));
                            } else if (unlockResult != null && (unlockResult.getNums() == 5 || unlockResult.getNums() == 7 || unlockResult.getNums() >= 9)) {//需要解锁
                                showUnlockDialog();
                            } else {//不需要解锁
                                startActivity(new Intent(this, WishingActivity.class));
                            }
                        } else {
                            startActivity(new Intent(this, WishingActivity.class));
                        }
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void showUnlockDialog() {
        new DialogManage().showAppraiseDialog(this, getString(R.string.like_wish), new DialogManage.OnBtnTypeListener() {
            @Override
            public void onClick(int type) {
                try {
                    // Type 10 opens this app's store page and reports unlock mode 2. Any other
                    // type opens the share dialog and reports mode 1. Both send the request right
                    // after opening, without waiting for the store or share outcome.
                    if (type == 10) {
                        PackageJudgeUtil.openMarket(WishTreeActivity.this, DeviceConfig.getPackageName(WishTreeActivity.this), null);
                        unlockModuleTask = new WishTreeActivity.ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                    } else {
                        new ShareManage().showShareDialog(WishTreeActivity.this, new ShareManageAbstr() {
                        });
                        unlockModuleTask = new WishTreeActivity.ModuleUnlockPost().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }).setCanceledOnTouchOutsideListener(new CanceledOnTouchOutsideInterf() {
            @Override
            public void CanceledListener() {
                // Tapping outside still opens WishingActivity when the count is below 9, so at
                // counts 5 and 7 the prompt can be skipped. At 9 or more, dismissing leads
                // nowhere.
                if (unlockResult != null && unlockResult.getNums() < 9) {
                    startActivity(new Intent(WishTreeActivity.this, WishingActivity.class));
                }
            }
        });
    }

    /**
     * 刷新标签云
     */
    private void refreshTagCloud() {
        try {
            // A new adapter is built on every call so the cloud follows the current wishes
            // reference, which GetNewWishing replaces rather than fills.
            tagAdapter = new WishTagAdapter(wishes);
            mTagCloudView.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
            // On the first call, the list is made untouchable by consuming every touch, and the
            // timer runs TimeTaskScroll after 20 ms and then every 40 ms. Later calls only hand
            // the new list to the existing task.
            if (scrollTask == null) {
                scrollTimer = new Timer();
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                scrollTask = new TimeTaskScroll(this, listView, wishes);
                scrollTimer.schedule(scrollTask, 20, 40);
            } else {
                scrollTask.update(wishes);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the share SDK's handler, as well as to the base
        // class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts a blessing for one wish in the background. Its params are the wish id, then that
     * wish's index in wishes.
     */
    class PostWishZhuFu extends AsyncTask<Integer, Void, Integer> {

        private String errorToast;
        private int wishId;
        private int position = 0;

        @Override
        protected Integer doInBackground(Integer... params) {
            wishId = params[0];
            position = params[1];
            Integer isSendSuccess;
            try {
                DataHandle<Integer> dh = new DataHandle<>(0);
                Object[] appCallPost = AppCallPost.commitWishBless(wishId, Utils.getDeviceId2(), "");
                dh = dh.appCallPost(appCallPost, new TypeToken<AppCall<Integer>>() {
                }.getType());
                // onPostExecute treats a server result of 0 as already blessed and any other value
                // as a new blessing. When an exception is caught, the result is null.
                isSendSuccess = (int) dh.getResult();
                errorToast = dh.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                isSendSuccess = null;
            }
            return isSendSuccess;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            try {
                // A server error message takes priority over the result. For result 0, only the
                // blessed flag is set. Otherwise the count also goes up by one, for example from
                // 12 to 13, and the open dialog is told the new count.
                if (!TextUtils.isEmpty(errorToast)) {
                    showToast(errorToast);
                } else {
                    if (result == 0) {
                        showToast(getString(R.string.wish_zhufu_already));
                        wishes.get(position).setIsBless(1);
                        if (detailDialog != null) {
                            detailDialog.updateBlessNum(false, wishes.get(position).getBlessNum());
                        }
                    } else {
                        showToast(getString(R.string.wish_zhufu_success));
                        wishes.get(position).setIsBless(1);
                        wishes.get(position).setBlessNum(wishes.get(position).getBlessNum() + 1);
                        if (detailDialog != null) {
                            detailDialog.updateBlessNum(false, wishes.get(position).getBlessNum());
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * ModuleUnlockPost 请求解锁
     */
    class ModuleUnlockPost extends AsyncTask<Integer, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Integer... params) {
            // The single param is the unlock mode chosen in showUnlockDialog, and 1 is always
            // passed as the second argument. On true, the shared unlockResult is marked unlocked,
            // so the next tap on the make-a-wish button passes.
            boolean isResult = false;
            try {
                DataHandle<Boolean> dh = new DataHandle<>(false);
                Object[] appCallPost = AppCallPost.ModuleUnlock(Utils.getDeviceId2(), 1, params[0]);
                dh = dh.appCallPost(appCallPost, new TypeToken<AppCall<Boolean>>() {
                }.getType());
                isResult = dh.getResult();
                if (isResult) {//解锁成功
                    if (unlockResult != null) {
                        unlockResult.setUnLockStatus(1);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return isResult;
        }
    }

    /**
     * GetUnlockInfoPost 获取解锁信息
     */
    class GetUnlockInfoPost extends AsyncTask<Void, Void, DtoUnLockResult> {
        private GetUnlockInfoPost() {
        }

        @Override
        protected DtoUnLockResult doInBackground(Void... params) {
            try {
                // The channel name, or a fixed default when none is found, selects which unlock
                // record is requested.
                String channelName = ChannelUtil.getChannel(WishTreeActivity.this, "fy100000");
                DataHandle<DtoUnLockResult> dd = new DataHandle<>(new DtoUnLockResult());
                dd = dd.appCallPost(AppCallPost.GetUnlockInfo(channelName), new TypeToken<AppCall<DtoUnLockResult>>() {
                }.getType());
                // unlockResult is replaced even when the call reports an error. hasUnlockInfo is
                // raised only for a reply without an error message.
                unlockResult = dd.getResult();
                if (TextUtils.isEmpty(dd.getErrorToast())) {
                    hasUnlockInfo = true;
                }
                return unlockResult;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    //ontouch事件监听器
    private class MOnTouchListener implements View.OnTouchListener {
        private Bitmap bitmap;

        private MOnTouchListener(Bitmap bitmap) //将bitmap传到本类中
        {
            this.bitmap = bitmap;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            try {
                // Reads the bitmap pixel under the touch. Touches on fully transparent pixels are
                // consumed, and touches on drawn areas pass through. Coordinates outside the
                // bitmap throw, which falls back to false.
                int touchColor = bitmap.getPixel((int) event.getX(), (int) event.getY());
                if (touchColor == Color.TRANSPARENT) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Fetches the latest wishes on a background thread, saves them, and hands them to the main
     * thread.
     */
    private class GetNewWishing extends AsyncTask<String, Void, List<WishTreeBean>> {
        @Override
        protected List<WishTreeBean> doInBackground(String... params) {
            try {
                // The response sign saved by the last non-empty fetch is put into
                // MainApplication.cacheKey before the request. If nothing was saved, cacheKey is
                // left as it is.
                String deviceId1 = SpUtil.getString(WishTreeActivity.this, "Wish_ListLast");
                if (!TextUtils.isEmpty(deviceId1)) {
                    MainApplication.cacheKey = deviceId1;
                }

                britenex.buddha.appCenter.AppCall si = TempleHttp.getNewsWish(20);
                // Only a reply with no error text and a present Result is parsed. Anything else
                // returns null.
                if (si != null && "".equals(si.Error) && si.Result != null) {
                    try {
                        // Result is serialized back to JSON with Gson so its Data array can be
                        // read with org.json. Every field is required, so one missing or mistyped
                        // field throws JSONException and the whole batch yields null.
                        String result = new Gson().toJson(si.Result);
                        JSONObject json = null;
                        json = new JSONObject(result);
                        JSONArray jsonArray = json.getJSONArray("Data");
                        List<WishTreeBean> wishesTemp = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            WishTreeBean listBean = new WishTreeBean();
                            listBean.setTime(jsonObject.getString("CreateTime")); //时间
                            listBean.setContent(jsonObject.getString("Contents")); //内容
                            listBean.setName(jsonObject.getString("Name")); //名字
                            listBean.setBlessNum(jsonObject.getInt("BlessNum"));
                            listBean.setIsBless(jsonObject.getInt("IsBless"));
                            listBean.setId(jsonObject.getInt("Id"));
                            listBean.setStatus(jsonObject.getInt("Status"));
                            wishesTemp.add(listBean);
                        }
                        // The sign and the database copy are updated only for a non-empty list. An
                        // empty reply leaves the previous cache and sign in place.
                        if (wishesTemp != null && wishesTemp.size() > 0) {
                            SpUtil.putString(WishTreeActivity.this, "Wish_ListLast", si.ResponseSign);
                            wishTreeDao.saveAll(wishesTemp);
                        }
                        return wishesTemp;
                    } catch (JSONException e) {
                        ExCatch.handle(e);
                    }

                }


            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<WishTreeBean> zFoXingShishus) {
            super.onPostExecute(zFoXingShishus);
            if (zFoXingShishus != null) {
                try {
                    // Only a non-empty list replaces wishes. A null or empty result keeps what is
                    // already shown, such as the cached rows from loadData.
                    if (zFoXingShishus.size() > 0) {
                        if (wishes == null) wishes = new ArrayList<>();
                        wishes.clear();
                        wishes = zFoXingShishus;
                        refreshTagCloud();
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }

    }

    ;

    private Random random = new Random();
    /**
     * The tag adapter, the scroll task and the detail dialog all work from this list by index. It
     * starts empty and is replaced, not filled, when data arrives.
     */
    List<WishTreeBean> wishes = new ArrayList<>();
}
