/*
 * Shows the settings screen and sends each tapped row to a sub-screen, a clipboard copy, a cache
 * clear, a download or a background request. onCreate binds the views, registers for EventBus and
 * fills the title and the settings rows. onResume refreshes the bell-drum and timer labels and
 * starts an address lookup. Network work runs in inner AsyncTask classes: doInBackground calls a
 * request method and onPostExecute calls a UI handler, and a successful account cancellation
 * chains into a logout task. onDestroy cancels the task fields, and EventBus messages either
 * update a label or rebuild the activity.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bell.BellDrumActivity;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.live800.Live800Activity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingAcitvity extends BaseActivity {
    private static final String TAG = "SettingAcitvity";
    @Bind(R.id.setting_quit)
    TextView mSettingQuit;
    @Bind(R.id.tv_cache_size)
    TextView tv_cache_size;
    /**
     * Created on the first download tap and then reused, so that its downloading flag can block a
     * second start. It is a separate object from autoUpdate.
     */
    private AutoUpdate apkDownloader;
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
    @Bind(R.id.setting_chat)
    LinearLayout mSettingChat;
    @Bind(R.id.setting_kefu)
    LinearLayout mSettingKefu;
    @Bind(R.id.setting_update)
    LinearLayout mSettingUpdate;
    @Bind(R.id.setting_clear)
    LinearLayout mSettingClear;
    @Bind(R.id.setting_about)
    LinearLayout mSettingAbout;
    @Bind(R.id.setting_music_time)
    LinearLayout mSettingMusicTime;
    @Bind(R.id.time_tip)
    TextView mTimeTip;
    @Bind(R.id.setting_weixin)
    LinearLayout mSettingWeixin;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.little_tip)
    TextView mLittleTip;
    @Bind(R.id.setting_little)
    LinearLayout mSettingLittle;
    @Bind(R.id.setting_language_layout)
    LinearLayout mLanguageLayout;
    @Bind(R.id.setting_textsize_layout)
    LinearLayout mTextSizeLayout;
    /**
     * Holds the latest version check so that onDestroy can cancel it; each tap on the update row
     * replaces it.
     */
    private AsyncTask checkVersionTask;
    /**
     * Counts taps on the title text. Together with canUnlock it decides whether a tap does
     * nothing, submits the log once or closes the screen.
     */
    private int titleClickCount = 0;
    private DialogManage dialogManage;
    /**
     * Created in initSettings and read by CheckVersion, so a version check depends on initSettings
     * having reached this assignment.
     */
    public AutoUpdate autoUpdate;
    private boolean canUnlock = true;
    @Bind(R.id.bell_drum_tip)
    TextView bellDrumTip;
    @Bind(R.id.setting_bell_drum)
    LinearLayout settingBellDrum;
    @Bind(R.id.land_download_layout)
    LinearLayout landDownloadLayout;
    @Bind(R.id.setting_address_tip)
    TextView settingAddressTip;
    /**
     * Reassigned on every onResume; onDestroy cancels whichever task it holds at that moment.
     */
    private AsyncTask addressTask;

    /**
     * The content view must be set before ButterKnife.bind can find views. Binding must come
     * before initTitle and initSettings, which write to the bound fields. Registering first means
     * events posted from then on reach this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initSettings();
        initData();
    }


    /**
     * A cancelled AsyncTask runs onCancelled instead of onPostExecute. Cancelling here therefore
     * keeps a request that finishes late from running its UI handler against fields that unbind
     * has just cleared. The fields are then nulled so the task objects can be released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (checkVersionTask != null) {
            checkVersionTask.cancel(true);
            checkVersionTask = null;
        }
        if (addressTask != null) {
            addressTask.cancel(true);
            addressTask = null;
        }
        if (cancelTask != null) {
            cancelTask.cancel(true);
            cancelTask = null;
        }
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.readseting));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // Only the main package and the land-download channel show the download row; every other
        // build hides it.
        if (PackageJudgeUtil.isMainPackage(this) || PackageJudgeUtil.isLandDownloadChannel(this)) {
            landDownloadLayout.setVisibility(View.VISIBLE);
        } else {
            landDownloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the stored timer value. Zero, which is also the default when the key is missing, shows
     * the not-open text in one color. Any other value, such as 30, shows "30分钟" in the other
     * color. A countdown event received later overwrites this text until the next resume.
     */
    private void refreshMusicTimeTip() {
        try {
            if (SpUtil.getInt(this, "music_time_task", 0) == 0) {
                mTimeTip.setText(getString(R.string.not_open));
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
            } else {
                mTimeTip.setText(SpUtil.getInt(this, "music_time_task", 0) + "分钟");
                mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {
    }

    /**
     * The quit row follows the login state at creation and is changed again only by the logout
     * result. The cache size is computed here on the main thread by walking the image disk cache
     * directory.
     */
    private void initSettings() {
        try {
            dialogManage = new DialogManage();
            if (UserInfo.isLogin()) {
                mSettingQuit.setVisibility(View.VISIBLE);
            } else {
                mSettingQuit.setVisibility(View.GONE);
            }
            autoUpdate = new AutoUpdate(this);
            String size = getCacheSize();
            tv_cache_size.setText(size);
            refreshLittleTip();

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A stored -1 shows the forbid text and 1 shows the once text. Any other value, including the
     * default 0 for a missing key, shows the default text.
     */
    private void refreshLittleTip() {
        try {
            int type = SpUtil.getInt(this, "little_say_type", 0);
            if (type == -1) {
                mLittleTip.setText(getString(R.string.setting_little_forbid));
            } else if (type == 1) {
                mLittleTip.setText(getString(R.string.setting_little_once));
            } else {
                mLittleTip.setText(getString(R.string.setting_little_default));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void refreshBellDrumTip() {
        // A missing key counts as open, so the label reads open until the setting is stored as
        // false.
        boolean open = SpUtil.getBoolean(this, "bell_drum", true);
        if (open) {
            bellDrumTip.setText(getString(R.string.open));
        } else {
            bellDrumTip.setText(getString(R.string.music_time_no_open));
        }
    }

    /**
     * Type 10 carries a time in milliseconds: 125000 gives min 2 and sec 5, shown as "02:05".
     * Minutes are not capped, so 6000000 shows "100:00". A time of 0 or less resets the label to
     * the not-open text and color.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MusicEventBusMessage message) {
        try {
            if (message.getType() == 10) {
                long time = message.getTime();
                if (time > 0) {
                    int min = (int) (time / 1000 / 60);
                    int sec = (int) (time / 1000 % 60);
                    mTimeTip.setText((min < 10 ? "0" + min : min) + ":" + (sec < 10 ? "0" + sec : sec));
                    mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
                } else {
                    mTimeTip.setText(getString(R.string.not_open));
                    mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * With no thread mode given, EventBus calls this on the posting thread. Type 328 replaces the
     * little-tip text when the content is non-empty. Type 334 applies the attached Locale if there
     * is one and then rebuilds the activity, and type 346 only rebuilds it. Other types are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (event.getType() == 328) {
                String result = (String) event.getContent();
                if (!TextUtils.isEmpty(result) && mLittleTip != null) {
                    mLittleTip.setText(result);
                }
            } else if (334 == event.getType()) {
                if ((Locale) event.getContent() != null) {
                    Utils.setLocale(this, (Locale) event.getContent());
                }
                this.recreate();
            } else if (346 == event.getType()) {
                this.recreate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ViewBinder wires each id in this list to a listener. An exception in any branch is
     * caught once at the bottom and passed to ExCatch.
     */
    @OnClick({R.id.setting_chat, R.id.user_agreement, R.id.setting_kefu, R.id.setting_update, R.id.setting_clear, R.id.setting_about, R.id.cancellation, R.id.setting_quit,
            R.id.setting_music_time, R.id.address_management, R.id.setting_weixin, R.id.privacy_policy, R.id.setting_little, R.id.setting_language_layout,
            R.id.setting_textsize_layout, R.id.setting_bell_drum, R.id.land_download_layout, R.id.title_back, R.id.title_name, R.id.setting_customer_service})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.setting_chat:
                    startActivity(new Intent(this, ChatSettingActivity.class));
                    break;
                case R.id.user_agreement:
                    // The package code is appended as a query value, and the same string is passed
                    // as both URL arguments of CommonWebActivity.launch.
                    String agreementUrl = "https://m.app.example/agreement.html" + "?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.launch(this, getString(R.string.user_protocol), agreementUrl, agreementUrl, false, false);
                    break;
                // A signed-out user gets the login screen plus a not-logged-in toast instead of
                // the address screen.
                case R.id.address_management:
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(this, AddressManagementActivity.class));
                    }
                    break;
                // Unlike the address and cancellation branches, this one sends a signed-out user
                // to login without a toast.
                case R.id.setting_kefu:
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        startActivity(new Intent(this, Live800Activity.class));
                    }
                    break;
                case R.id.setting_update:// 版本更新

                    // Each tap starts a new check on a fresh cached thread pool and stores it for
                    // onDestroy. checkUpdate ignores the empty-string argument.
                    checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    break;
                case R.id.setting_weixin:
                    // Copies a fixed text with a null label; the customer-service branch below
                    // does the same with its own text.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, "example_wechat"));
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_customer_service:
                    ClipboardManager serviceClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    serviceClipboard.setPrimaryClip(ClipData.newPlainText(null, "example_service"));
                    showToast(getString(R.string.dynamic_copy_success));
                    break;
                case R.id.setting_clear:
                    // The label is set to "0.0MB" directly rather than recomputed with
                    // getCacheSize.
                    ImageLoadingManage.clearCache();
                    Toast.makeText(this, getString(R.string.clear_complete), Toast.LENGTH_SHORT).show();
                    tv_cache_size.setText("0.0MB");
                    break;
                case R.id.cancellation:
                    if (UserInfo.isLogin()) {
                        showCancelDialog();
                    } else {
                        Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                    break;
                case R.id.land_download_layout:
                    try {
                        int netStatus = Common.getNetworkType(this);// 50: wifi
                        if (netStatus == 50) {
                            // After the first tap the downloader is kept in apkDownloader. Later
                            // taps start a download only while its downloading flag is false, yet
                            // the waiting toast appears on every tap over the accepted network.
                            if (apkDownloader == null) {
                                apkDownloader = new AutoUpdate(this);
                                apkDownloader.startDownload("https://media.app.example/Media/apk/app.apk");
                            } else {
                                if (!apkDownloader.downloading) {
                                    apkDownloader.startDownload("https://media.app.example/Media/apk/app.apk");
                                }
                            }
                            showToast(getString(R.string.downloading_and_wait));
                        } else {
                            showToast(getString(R.string.please_connect_wifi));
                        }
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    break;
                case R.id.setting_quit:
                    // Logout runs only from the dialog callback in SettingAcitvityLogoutConfirmListener.
                    dialogManage.showGongxiuCloseDialog(this, new SettingAcitvityLogoutConfirmListener(this));
                    break;
                case R.id.setting_about:
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType", 8));
                    break;
                case R.id.privacy_policy:
                    CommonWebActivity.launch(this, getString(R.string.privacy_protocol), "https://m.app.example/private.html", "https://m.app.example/private.html", false, false);
                    break;
                case R.id.setting_music_time:
                    ActivityUtil.startActivity(this, MusicTimeActivity.class);
                    break;
                case R.id.setting_little:
                    startActivity(new Intent(this, SettingLittleActivity.class));
                    break;
                case R.id.setting_language_layout:
                    startActivity(new Intent(this, SettingLanguageActivity.class));
                    break;
                case R.id.setting_textsize_layout:
                    startActivity(new Intent(this, SettingTextSizeActivity.class));
                    break;
                case R.id.setting_bell_drum:
                    startActivity(new Intent(this, BellDrumActivity.class));
                    break;
                case R.id.title_back:
                    finish();
                    break;
                case R.id.title_name:
                    // canUnlock starts true, so the log is submitted at most once per activity
                    // instance. A rebuilt instance after recreate starts with the counter at zero.
                    titleClickCount++;
                    // Reaching five taps submits the log once. Taps after submission close the
                    // screen like back.
                    if (titleClickCount >= 5 && canUnlock) {
                        canUnlock = false;
                        ExCatch.submitLog();
                        Toast.makeText(SettingAcitvity.this, getString(R.string.information_commit_success), Toast.LENGTH_SHORT).show();
                    } else if (!canUnlock) {
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    String cancelReason = "";
    /**
     * Cancelled and cleared in onDestroy along with the other task fields.
     */
    AsyncTask cancelTask;

    /**
     * The dialog is sized to 80% of the display width, so a 1080-pixel-wide screen gives 864. The
     * keep-account listener receives the dialog. The confirm listener receives the dialog and the
     * reason EditText.
     */
    public void showCancelDialog() {
        final Dialog dialog = new Dialog(SettingAcitvity.this, R.style.Dialog);
        View v = LayoutInflater.from(SettingAcitvity.this).inflate(R.layout.dialog_cancel_account, null);
        dialog.setContentView(v);
        TextView againThink = (TextView) v.findViewById(R.id.again_think);
        TextView cancellation = (TextView) v.findViewById(R.id.submit_cancellation);
        EditText cancellationCause = (EditText) v.findViewById(R.id.cancellation_cause);
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int width = (int) (screenWidth * 0.8);
        // If getWindow returns null, the width set by the dialog style is left unchanged.
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = width;
            window.setAttributes(wl);
        }
        againThink.setOnClickListener(new SettingAcitvityKeepAccountClickListener(this, dialog));
        cancellation.setOnClickListener(new SettingAcitvityConfirmCancelClickListener(this, dialog, cancellationCause));
        dialog.show();
    }

    /**
     * The labels are re-read on every resume, so values changed while another screen was in front
     * appear on return. The address lookup also runs again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshBellDrumTip();
        refreshMusicTimeTip();
        addressTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 退出登录 网络请求
     */
    class LogOut extends AsyncTask<String, Void, Integer> {
        /**
         * Set only when the server reports an error; it becomes the toast text for result 10002.
         */
        String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            return requestLogOut(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleLogOutResult(result);
        }

        /**
         * Resets CollectionLifoId to 0 before the request, whatever the outcome. The result is
         * 10001 when Error is empty and 10002 when it is not, with the server's error kept in
         * errorMessage. A null call gives 10003 and an exception gives 10004. Only 10001 and 10002
         * produce visible output.
         */
        protected Integer requestLogOut(String... params) {
            Integer result = 0;
            try {
                SpUtil.putInt(SettingAcitvity.this, "CollectionLifoId", 0);
                AppCall appCall = User.logOut();
                if (appCall != null) {
                    if ("".equals(appCall.Error)) {
                        result = 10001;
                    } else {
                        errorMessage = appCall.Error;
                        result = 10002;
                    }
                } else {
                    result = 10003;
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
                result = 10004;
            }
            return result;
        }

        /**
         * On 10001 it clears the cached user and sets the quit row from the refreshed login state.
         * It then clears the stored and in-memory session, stops the UDP heartbeat and closes the
         * socket, posts events 74, 83 and 80, and finishes. The null checks on mSettingQuit cover
         * a run after unbind.
         */
        protected void handleLogOutResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (10001 == result) {
                    Toast.makeText(SettingAcitvity.this, getString(R.string.account_login_out), Toast.LENGTH_SHORT).show();
                    MainApplication.userInfo = null;
                    if (UserInfo.isLogin()) {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mSettingQuit != null) {
                            mSettingQuit.setVisibility(View.GONE);
                        }
                    }
                    PreferencesUtils.setSession(SettingAcitvity.this, "");
                    UdpHeartBeat.getInstance(SettingAcitvity.this).stop();
                    UdpSocketClient.getInstance(SettingAcitvity.this).close();
                    MainApplication.sessionId = "";
                    PreferencesUtils.setSession(MainApplication.instance, MainApplication.sessionId);
                    EventBus.getDefault().post(new EventBusMessage(74));
                    EventBus.getDefault().post(new EventBusMessage(83));
                    EventBus.getDefault().post(new EventBusMessage(80));
                    finish();
                } else if (10002 == result) {
                    Toast.makeText(SettingAcitvity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

        /**
         * The private constructor is still reachable from onResume because the enclosing class
         * shares access with its nested classes.
         */
        private ListUserAddress() {
        }

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            return requestAddresses(params);
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> result) {
            showAddressTip(result);
        }

        /**
         * Starts the handle with an empty list and replaces it with the handle that appCallPost
         * returns. If the post or the parse throws, the method returns null.
         */
        protected List<DtoUserAddressApiBean> requestAddresses(Void... params) {
            List<DtoUserAddressApiBean> addressList = null;
            try {
                DataHandle<List<DtoUserAddressApiBean>> dateHandle = new DataHandle<>(new ArrayList<DtoUserAddressApiBean>());
                Type type = new SettingAcitvityUserAddressListTypeToken(this).getType();
                dateHandle = dateHandle.appCallPost(AppCallPost.ListUserAddress(), type);
                addressList = dateHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return addressList;
        }

        /**
         * The tip is hidden when at least one address exists and shown when the list is empty. A
         * null list ends in the catch block and leaves the visibility unchanged.
         */
        protected void showAddressTip(List<DtoUserAddressApiBean> result) {
            super.onPostExecute(result);

            try {
                if (result.size() > 0) {
                    settingAddressTip.setVisibility(View.GONE);
                } else {
                    settingAddressTip.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * 注销账号 网络请求
     */
    class UserCancel extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return requestCancellation(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showCancelResult(result);
        }

        /**
         * params[0] is taken as the reason, so the caller must pass at least one argument. Any
         * exception, including a missing argument, yields null.
         */
        protected Boolean requestCancellation(String... params) {
            Boolean result;
            try {
                String reason = params[0];
                DataHandle<Boolean> dateHandle = new DataHandle<>(false);
                Type type = new SettingAcitvityUserCancelTypeToken(this).getType();
                dateHandle = dateHandle.appCallPost(AppCallPost.UserCancel(reason), type);
                result = dateHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                result = null;
            }
            return result;
        }

        /**
         * Only Boolean true counts as success; both null and false show the failure toast. On
         * success a LogOut task, not stored in any field, clears the local login state.
         */
        protected void showCancelResult(Boolean result) {
            super.onPostExecute(result);
            if (result != null && result) {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_success), Toast.LENGTH_SHORT).show();
                new LogOut().executeOnExecutor(Executors.newCachedThreadPool(), "");
            } else {
                Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_fail), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    class CheckVersion extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            return checkUpdate(params);
        }

        @Override
        protected void onPostExecute(Integer result) {
            handleVersionResult(result);
        }

        /**
         * An exception leaves the result at 0, so a failed check falls into the no-update branch.
         */
        protected Integer checkUpdate(String... params) {
            Integer result = 0;
            try {
                result = autoUpdate.checkVersion();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return result;
        }

        /**
         * A positive result shows UpdateDialog with AutoUpdate's static version name and content.
         * A result of 0 or less shows the no-update dialog with the version name that autoUpdate
         * reads for this activity.
         */
        protected void handleVersionResult(Integer result) {
            super.onPostExecute(result);
            try {
                if (result > 0) {
                    final UpdateDialog updateDialog = new UpdateDialog();//显示对话框
                    updateDialog.showDialog(SettingAcitvity.this, "" + AutoUpdate.serverVersionName, AutoUpdate.updateContent + "");
                } else {
                    DialogManger.getInstance().showNoUpdateDialog(SettingAcitvity.this, autoUpdate.getVersionName(SettingAcitvity.this));
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Sums file lengths recursively. When listFiles returns null, nothing is added. An exception
     * resets only the current call to 0, so one failing child contributes nothing while its
     * siblings still count.
     */
    private long calculateSize(File file) {
        long size = 0;
        try {
            if (file.isFile()) {
                size = file.length();
            } else {
                File[] children = file.listFiles();
                if (children != null)
                    for (File child : children) {
                        size += calculateSize(child);
                    }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
            size = 0;
        }

        return size;
    }

    /**
     * 获取缓存大小
     */
    private String getCacheSize() {
        // Converts bytes to megabytes, cut to two decimals. 1572864 bytes gives 150, then 1.5,
        // shown as "1.5MB". 1296000 bytes gives 123.59 cut to 123, shown as "1.23MB". On an
        // exception the result stays empty.
        String result = "";
        try {
            long size = calculateSize(ImageLoadingManage.getDiskCacheDir());
            int meSize = (int) (((float) size) * 100f / 1024f / 1024f);
            result = meSize * 1f / 100f + "MB";
        } catch (Exception e) {
            ExCatch.handle(e);
        }

        return result;
    }
}
