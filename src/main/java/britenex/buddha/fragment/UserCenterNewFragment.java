package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DayToSignActivity;
import britenex.buddha.activity.HelpHomeActivity;
import britenex.buddha.activity.MyCollectionsActivity;
import britenex.buddha.activity.SafetySettingAcitvity;
import britenex.buddha.activity.SettingAcitvity;
import britenex.buddha.activity.SystemMessageActivity;
import britenex.buddha.activity.UserDataActivity;
import britenex.buddha.activity.interf.ILightRewardV;
import britenex.buddha.activity.presenter.LightRewardPresenter;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Question;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.blue_tooth.FacilityActivity;
import britenex.buddha.card.activity.BlessingCardWeb;
import britenex.buddha.center.activity.TicketHomeActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.activity.FocusFansActivity;
import britenex.buddha.db.BuddhaDao;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoLightWelfare;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.lifo.MeritCenterActivity;
import britenex.buddha.light.activity.LightMyRecordActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.member.MemberActivity;
import britenex.buddha.member.MemberRulesActivity;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.prize.PrizeActivity;
import britenex.buddha.temple.MyActive;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.work.activity.MyWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superluo.textbannerlibrary.TextBannerView;
import com.umeng.socialize.utils.DeviceConfig;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

/**
 * User center screen. The visible entries depend on the package variant (applyPackageLayout). The
 * header and counters depend on the login state (refreshLoginState). The view interfaces receive
 * presenter callbacks for the switch settings, dynamic notices, rewards and sign-in.
 */
public class UserCenterNewFragment extends BaseFragment implements ILightRewardV, ISystemSwitchSetV, DynamicNoticeV, IUserSignV {


    public static final int REQUEST_SCAN = 111;
    public static final int RESULT_TYPE_WEB = 1;
    public static final int RESULT_TYPE_ERROR = 2; // 二维码信息遭破坏
    private static final String TAG = "UserCenterFragment";
    private static final int DEFAULT_FLAG = 0;
    public AutoUpdate autoUpdate;
    GuideDialog guideDialog;
    @Bind(R.id.nav_un_login)
    LinearLayout unLogin;
    @Bind(R.id.nav_is_login)
    LinearLayout isLogin;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.user_choujiang)
    GifImageView userChoujiang;
    @Bind(R.id.land_collection_layout)
    RelativeLayout mLandCollectionLayout;
    @Bind(R.id.land_work_layout)
    RelativeLayout mLandWorkLayout;
    @Bind(R.id.land_light_layout)
    RelativeLayout mLandLightLayout;
    @Bind(R.id.land_dynamic_layout)
    RelativeLayout mLandDynamicLayout;
    @Bind(R.id.land_invited_layout)
    RelativeLayout mLandInvitedLayout;
    @Bind(R.id.land_share_layout)
    RelativeLayout mLandShareLayout;
    @Bind(R.id.land_raise_layout)
    RelativeLayout mLandRaiseLayout;
    @Bind(R.id.land_help_layout)
    RelativeLayout mLandHelpLayout;
    @Bind(R.id.land_authentication_layout)
    RelativeLayout mLandAuthenticationLayout;
    @Bind(R.id.land_wallet_layout)
    RelativeLayout mLandWalletLayout;
    @Bind(R.id.land_work_tip)
    TextView mLandWorkTip;
    @Bind(R.id.nav_ll_gongde_count)
    LinearLayout mNavLlGongdeCount;
    @Bind(R.id.nav_ll_fans_count)
    LinearLayout mNavLlFansCount;
    @Bind(R.id.nav_ll_focus_count)
    LinearLayout mNavLlFocusCount;
    @Bind(R.id.nav_gongde_count)
    TextView mNavGongdeCount;
    @Bind(R.id.tv_user_merit_value)
    TextView mUserMeritValue;
    @Bind(R.id.nav_city)
    TextView mNavCity;
    @Bind(R.id.nav_city_ico)
    ImageView mNavCityIco;
    @Bind(R.id.nav_age)
    TextView mNavAge;
    @Bind(R.id.user_sign_btn)
    ImageButton mSignBtn;
    @Bind(R.id.contact_customer)
    ImageView contactCustomer;
    @Bind(R.id.nav_master_authentication)
    ImageView mNavAuthentication;
    @Bind(R.id.nav_login_reg)
    LinearLayout mNavLoginReg;
    @Bind(R.id.land_download_layout)
    RelativeLayout mLandDownLoadLayout;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.land_light_tip)
    View mLandLightTip;
    @Bind(R.id.land_dynamic_tip)
    View mLandDynamicTip;
    @Bind(R.id.land_invited_tip)
    View mLandInvitedTip;
    @Bind(R.id.land_raise_tip)
    View mLandRaiseTip;
    @Bind(R.id.land_share_tip)
    View mLandShareTip;
    @Bind(R.id.land_help_tip)
    View mLandHelpTip;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    @Bind(R.id.fragmen_layout)
    FrameLayout fragmentLayout;
    @Bind(R.id.main_dynamic_message_tip)
    View mRedTipView;
    @Bind(R.id.online_img)
    ImageView onlineImg;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.vip)
    TextView vip;
    int lastScrollX;
    int lastScrollY;
    float lastTouchX;
    float lastTouchY;
    int touchSlop;
    int maxTouchCount;
    int minBannerHeight;
    int maxBannerHeight;
    float startAlpha;
    float endAlpha;
    @Bind(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @Bind(R.id.join_vip)
    LinearLayout joinVip;
    @Bind(R.id.is_vip)
    LinearLayout isVip;
    @Bind(R.id.gdrs_commom_user)
    LinearLayout gdrsCommomUser;
    @Bind(R.id.sea_gdrs_common_user)
    LinearLayout seaGdrsCommonUser;
    @Bind(R.id.land_collection_iv)
    ImageView mLandCollectionIv;
    @Bind(R.id.land_work_iv)
    ImageView mLandWorkIv;
    @Bind(R.id.land_light_iv)
    ImageView mLandLightIv;
    @Bind(R.id.land_dynamic_iv)
    ImageView mLandDynamicIv;
    @Bind(R.id.land_raise_iv)
    ImageView mLandRaiseIv;
    @Bind(R.id.land_invited_iv)
    ImageView mLandInvitedIv;
    @Bind(R.id.land_help_iv)
    ImageView mLandHelpIv;
    @Bind(R.id.land_share_iv)
    ImageView mLandShareIv;
    @Bind(R.id.land_empty_layout)
    RelativeLayout mLandEmptyLayout;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.user_center_data_layout)
    LinearLayout mUserDataLayout;
    @Bind(R.id.default_linear)
    LinearLayout defaultLinear;
    @Bind(R.id.nav_focus_count)
    TextView text_focus;
    @Bind(R.id.nav_fans_count)
    TextView text_fans;
    @Bind(R.id.nav_user_qrcode)
    ImageView mUserQrCode;
    @Bind(R.id.nav_message)
    TextView text_message;
    @Bind(R.id.nav_user_name)
    TextView text_name;
    @Bind(R.id.nav_userPhoto)
    ImageView user_Photo;
    @Bind(R.id.nav_sex)
    View user_sex;
    @Bind(R.id.user_data_dynamic_layout)
    LinearLayout mUserDataDynamicLayout;
    @Bind(R.id.user_data_dynamics)
    TextView mUserDataDynamicTv;
    @Bind(R.id.land_collection_type)
    TextView mLandCollectionType;
    @Bind(R.id.land_dynamic_type)
    TextView mLandDynamicType;
    @Bind(R.id.land_invited_type)
    TextView mLandInvitedType;
    @Bind(R.id.land_raise_type)
    TextView mLandRaiseType;
    @Bind(R.id.land_work_type)
    TextView mLandWorkType;
    @Bind(R.id.land_help_type)
    TextView mLandHelpType;
    @Bind(R.id.land_share_type)
    TextView mLandShareType;
    @Bind(R.id.no_login_img)
    ImageView noLoginImg;
    @Bind(R.id.land_suggest_layout)
    RelativeLayout landSuggestLayout;
    @Bind(R.id.land_chat_layout)
    RelativeLayout mLandChatLayout;
    @Bind(R.id.land_chat_tip)
    View mLandChatTip;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mChatTipView;
    @Bind(R.id.land_chat_iv)
    ImageView mLandChatIv;
    @Bind(R.id.land_authentication_iv)
    ImageView mLandAuthenticationIv;
    @Bind(R.id.land_authentication_tip)
    View mLandAuthenticationTip;
    @Bind(R.id.land_authentication_type)
    TextView mLandAuthenticationType;
    @Bind(R.id.land_collection_tip)
    View mLandCollectionTip;
    @Bind(R.id.nav_master_authentication1)
    ImageView mNavMasterAuthentication1;
    private ChatMessageDao chatMessageDao;
    Dialog masterDialog;
    private GCDialog gcDialog;
    private static final String SP_HELP_SUGGEST_UNREAD = "sp_help_suggest_unread";
    private CityDao cityDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_user_centers, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        applyPackageLayout();
        initData();
        initHooks();
        initOnlineImgListener();
    }


    /**
     * 按套餐修改布局
     */
    private void applyPackageLayout() {
        // The status-bar spacer is sized to the real status-bar height, so the content starts just
        // below the status bar.
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
        // Base state for every package: all tips, the wallet, the download entry, the logged-in
        // header and the red tip start hidden. The branches below only adjust this state. The
        // logged-in header is shown later, by refreshLoginState.
        mLandCollectionTip.setVisibility(View.GONE);
        mLandWorkTip.setVisibility(View.GONE);
        mLandLightTip.setVisibility(View.GONE);
        mLandDynamicTip.setVisibility(View.GONE);
        mLandAuthenticationTip.setVisibility(View.GONE);
        mLandShareTip.setVisibility(View.GONE);
        mLandRaiseTip.setVisibility(View.GONE);
        mLandInvitedTip.setVisibility(View.GONE);
        mLandHelpTip.setVisibility(View.GONE);

        mLandWalletLayout.setVisibility(View.GONE);
        mLandDownLoadLayout.setVisibility(View.GONE);
        titleRightBg.setVisibility(View.GONE);
        isLogin.setVisibility(View.GONE);
        mRedTipView.setVisibility(View.GONE);
        relativeLayout.setBackgroundColor(Color.parseColor("#00000000"));

        // The package checks are tested in order and only the first one that matches applies. If a
        // package matches more than one check, moving a branch changes the resulting layout.
        if (PackageJudgeUtil.isLandChatPackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
        } else if (PackageJudgeUtil.isSeagdrsPackage(getContext()) || PackageJudgeUtil.isSeafjPackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            userChoujiang.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mLandWorkLayout.setVisibility(View.GONE);

            mLandDynamicLayout.setVisibility(View.GONE);
            mLandChatLayout.setVisibility(View.GONE);
            landSuggestLayout.setVisibility(View.GONE);

            // Sea packages replace the standard common-user block with their own block. The sea_*
            // click ids in onClick belong to that block.
            gdrsCommomUser.setVisibility(View.GONE);
            seaGdrsCommonUser.setVisibility(View.VISIBLE);

        } else if (PackageJudgeUtil.isMessageHomePackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mTitleBack.setImageResource(R.drawable.message_home_icon);
            mTitleBack.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);

        } else if (PackageJudgeUtil.isPlainCenterPackage(getContext())) {
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mLandDownLoadLayout.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);

        } else if (PackageJudgeUtil.isTimedDownloadPackage(getContext())) {
            mLandWorkLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            if (Long.valueOf(TimeUtil.currentTimeMillis()) > (TimeUtil.parseTimeMillis("2020-3-25 00:00:00") + 604800000L)) {
                mLandDownLoadLayout.setVisibility(View.GONE);
            } else {
                mLandDownLoadLayout.setVisibility(View.GONE);
            }
        } else if (PackageJudgeUtil.isTimedDownloadVariantPackage(getContext())) {
            mLandWorkLayout.setVisibility(View.GONE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            if (Long.valueOf(TimeUtil.currentTimeMillis()) > (TimeUtil.parseTimeMillis("2020-3-25 00:00:00") + 604800000L)) {
                mLandDownLoadLayout.setVisibility(View.GONE);
            } else {
                mLandDownLoadLayout.setVisibility(View.GONE);
            }
        } else if (PackageJudgeUtil.isNoWalletPackage(getContext())) {
            mLandWalletLayout.setVisibility(View.GONE);
            mLandWorkLayout.setVisibility(View.GONE);
            // The no-wallet package shows the empty placeholder instead of the work entry and
            // keeps the follow and fan counts visible.
            mLandEmptyLayout.setVisibility(View.VISIBLE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);
            mNavLlFocusCount.setVisibility(View.VISIBLE);
            mNavLlFansCount.setVisibility(View.VISIBLE);
        } else if (PackageJudgeUtil.isWorkPackage(getContext())) {
            mLandDownLoadLayout.setVisibility(View.GONE);
            mLandWorkLayout.setVisibility(View.VISIBLE);
            mChatTipView.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.user_center));
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setImageResource(R.drawable.addwork_setting);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleBack.setVisibility(View.GONE);
            mUserDataLayout.setVisibility(View.GONE);

        }
    }

    private void initData() {
        EventBus.getDefault().register(this);
        buddhaDao = new BuddhaDao(getContext());

        autoUpdate = new AutoUpdate(getContext());
        cityDao = CityDao.getInstance(getContext());
        chatMessageDao = new ChatMessageDao(getContext());
        //刷新聊天提示view
        refreshChatTip();

        lightRewardPresenter = new LightRewardPresenter(getContext(), this);
        dynamicNoticePresenter = new DynamicNoticePresenter(getContext(), this);
        //-----每天签到
        userSignPresenter = new UserSignPresenter(getContext(), this);
        // The sign button starts selected when the last sign time stored in
        // "sign_everyday_time_last" is today. A missing value reads as 0, which leaves it
        // unselected.
        if (DateUtil.isToday(SpUtil.getLong(getContext(), "sign_everyday_time_last", 0L))) {
            mSignBtn.setSelected(true);
        } else {
            mSignBtn.setSelected(false);
        }
        systemSwitchSetPresenter = new SystemSwitchSetPresenter(getContext(), this);
        systemSwitchSetPresenter.refresh();

        // Each background task in this class runs on its own newly created cached thread pool.
        prizeSwitchTask = new GetIsOpenGetPrize().executeOnExecutor(Executors.newCachedThreadPool());

    }

    private void initHooks() {
    }

    @OnClick({R.id.banner_layout, R.id.contact_customer, R.id.quan_user_choujiang, R.id.user_sign_btn,
            R.id.nav_is_login, R.id.nav_ll_gongde_count, R.id.nav_user_merit_layout,
            R.id.nav_ll_focus_count, R.id.nav_ll_fans_count, R.id.title_back, R.id.title_img1,
            R.id.title_img2, R.id.nav_un_login, R.id.land_dynamic_layout, R.id.is_vip, R.id.join_vip,
            R.id.blessing_card_layout, R.id.sea_blessing_card_layout, R.id.sea_land_authentication_layout, R.id.user_data_dynamic_layout,
            R.id.sea_land_collection_layout, R.id.sea_land_invited_layout, R.id.sea_land_help_layout, R.id.sea_land_light_layout, R.id.land_download_layout,
            R.id.land_chat_layout, R.id.land_collection_layout, R.id.land_authentication_layout,
            R.id.land_help_layout, R.id.land_suggest_layout, R.id.land_wallet_layout, R.id.memorial_hall_layout, R.id.online_img, R.id.land_invited_layout, R.id.land_share_layout, R.id.land_light_layout, R.id.land_raise_layout, R.id.land_work_layout, R.id.land_xiyou_layout,
            R.id.temple_active_record_layout})
    public void onClick(View view) {
        // Most entries send a user who is not logged in to LoginActivity, often with a no-login
        // toast. Help, suggestions, share, memorial hall, settings and rating open without a
        // login.
        switch (view.getId()) {
            case R.id.banner_layout:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(getActivity(), SystemMessageActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.blessing_card_layout:
            case R.id.sea_blessing_card_layout:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), BlessingCardWeb.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.contact_customer:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(getActivity(), PrizeActivity.class);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.is_vip:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(getActivity(), MemberRulesActivity.class);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.join_vip:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(getActivity(), MemberActivity.class);
                    startActivity(intent);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_light_layout:
            case R.id.sea_land_light_layout://我的祈福
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(getContext(), LightMyRecordActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_suggest_layout://我的问答建议

                Intent intent = new Intent(getActivity(), AnsweringQuestionsActivity.class);
                startActivity(intent);
                break;

            case R.id.land_collection_layout:
            case R.id.sea_land_collection_layout://我的收藏
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), MyCollectionsActivity.class);
                    startActivity(intent1);

                } else {

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.land_authentication_layout:
            case R.id.sea_land_authentication_layout://安全设置
                if (!UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(getContext(), SafetySettingAcitvity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.nav_is_login:
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), UserDataActivity.class);
                    startActivity(intent1);

                }
                break;
            case R.id.nav_ll_fans_count:
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), FocusFansActivity.class)
                            .putExtra("user_code", MainApplication.userInfo.getCode())
                            .putExtra("Type", 1);
                    startActivity(intent1);
                } else {

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.nav_ll_focus_count:
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), FocusFansActivity.class)
                            .putExtra("user_code", MainApplication.userInfo.getCode())
                            .putExtra("Type", 0);
                    startActivity(intent1);

                } else {

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.nav_ll_gongde_count:
            case R.id.nav_user_merit_layout:
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), MeritCenterActivity.class);
                    startActivity(intent1);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.temple_active_record_layout:
                if (UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getActivity(), MyActive.class);
                    startActivity(intent1);

                } else {

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.land_raise_layout:
                // A failure to open the app market is only logged through ExCatch, so the tap has
                // no visible effect.
                try {
                    PackageJudgeUtil.openMarket(getContext(), DeviceConfig.getPackageName(getContext()), null);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

                break;

            case R.id.title_back:
                if (UserInfo.isLogin()) {
                    ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
                } else {
                    showToast(getString(R.string.no_login), 0);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }
                break;
            case R.id.title_img2: // 设置
                Intent intent22 = new Intent(getContext(), SettingAcitvity.class);
                startActivity(intent22);
                break;
            case R.id.nav_un_login: // 未登录
                Intent intent23 = new Intent(getContext(), LoginActivity.class);
                startActivity(intent23);
                break;
            case R.id.title_img1:
                if (!UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    // Opening the daily reward page clears the red tip.
                    mRedTipView.setVisibility(View.GONE);
                    String profi = "https://wx.app.example/temple/getRewardNew.html?p=&uc=&id=";
                    // The user code is URL-encoded with the platform default charset and added to
                    // the end of the template, so it fills the trailing id parameter and uc stays
                    // empty. replace() then puts the package parameter after "p=".
                    String url = profi + URLEncoder.encode(MainApplication.userInfo.getCode());
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
                    WebCommonActivity.start(getContext(), getString(R.string.light_reward_everyday), url, true, false);
                }
                break;
            case R.id.user_sign_btn: // 每日签到
                // The button is marked selected before DayToSignActivity opens, so it already
                // shows as signed when the user comes back. This happens only once the sign
                // presenter has been created in initData.
                if (UserInfo.isLogin()) {
                    if (userSignPresenter != null) {
                        mSignBtn.setSelected(true);
                        Intent intent3 = new Intent(getActivity(), DayToSignActivity.class);
                        startActivity(intent3);

                    }

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.memorial_hall_layout: // 纪念馆
                Intent memorialHall = new Intent(getContext(), MemorialHallActivity.class);
                startActivity(memorialHall);
                break;

            case R.id.land_help_layout:
            case R.id.sea_land_help_layout: { // 帮助中心
                Intent helpHome = new Intent(getContext(), HelpHomeActivity.class);
                startActivity(helpHome);
            }
            break;
            case R.id.land_invited_layout:
            case R.id.sea_land_invited_layout: { // 邀请好友
                // The login check returns from onClick early instead of using an else, so nothing
                // below runs for a user who is not logged in.
                if (!UserInfo.isLogin()) {
                    Intent intent1 = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent1);
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    return;
                }
                String profi = "http://m.app.example/h5/invite/#/?uid=";
                String url = profi + URLEncoder.encode(MainApplication.userInfo.getCode());
                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));

                CommonWebActivity.launch(getContext(),
                        getString(R.string.invited_friends),
                        url, url,
                        false, true, 24);
            }
            break;
            case R.id.land_wallet_layout: {// 我的钱包
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), TicketHomeActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    showToast(getString(R.string.no_login));
                }
            }
            break;
            case R.id.user_data_dynamic_layout:
                if (UserInfo.isLogin()) { // 用户动态
                    Bundle bundle = new Bundle();
                    bundle.putString("user_code", MainApplication.userInfo.getCode());
                    bundle.putString("user_name", MainApplication.userInfo.getName());
                    bundle.putString("user_face_image", MainApplication.userInfo.getFaceImageCode());
                    ActivityUtil.startActivity(getContext(), UserDynamicActivity.class, bundle);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_download_layout:
                try {
                    // The download starts only when getNetworkType returns 50. Any other type
                    // shows the connect-to-Wi-Fi toast.
                    if (Common.getNetworkType(getContext()) == 50) {
                        // One AutoUpdate instance is kept for the download entry, and a new
                        // download starts only when none is in progress. Repeated taps while
                        // downloading only show the toast again.
                        if (downloadAutoUpdate == null) {
                            downloadAutoUpdate = new AutoUpdate(getContext());
                            downloadAutoUpdate.startDownload("https://mediacdn.app.example/Media/apk/app.apk");
                        } else if (!downloadAutoUpdate.downloading) {
                            downloadAutoUpdate.startDownload("https://mediacdn.app.example/Media/apk/app.apk");
                        }
                        showToast(getString(R.string.downloading_and_wait));
                    } else {
                        showToast(getString(R.string.please_connect_wifi));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
            case R.id.land_dynamic_layout:
                if (UserInfo.isLogin()) { // 个人动态
                    Bundle bundle = new Bundle();
                    bundle.putString("user_code", MainApplication.userInfo.getCode());
                    bundle.putString("user_name", MainApplication.userInfo.getName());
                    bundle.putString("user_face_image", MainApplication.userInfo.getFaceImageCode());
                    ActivityUtil.startActivity(getContext(), UserDynamicActivity.class, bundle);

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.land_chat_layout:
            case R.id.online_img: {
                //在线服务
                if (UserInfo.isLogin()) {
                    if (UserInfo.isLogin()) {

                        // The chat opens with a built ChatMessageBean, not a stored conversation.
                        // It uses the fixed sender code, the default face and name declared at the
                        // end of the class, and an unread count of 0.
                        Intent chatIntent = new Intent(getContext(), ChatP2PActivity.class);
                        Bundle bundle = new Bundle();
                        ChatMessageBean item = new ChatMessageBean();
                        item.setFaceImageCode(defaultFaceImage);
                        item.setSendName(defaultSenderName);
                        item.setUnReadNums(0L);
                        item.setMyUserCode(MainApplication.userInfo.getCode());
                        item.setSendCode("fvrfzzZCzGLW");
                        bundle.putSerializable("item", item);
                        chatIntent.putExtra("item", bundle);
                        startActivity(chatIntent);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    showToast(getString(R.string.no_login), 0);
                    ActivityUtil.startActivity(getContext(), LoginActivity.class);
                }

            }
            break;

            case R.id.land_work_layout: // 我的功课
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), MyWorkActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.land_share_layout: { // 分享
                ShareManage shareManage = new ShareManage();
                shareManage.showShareDialog(getActivity(), new ShareManage.IShareResult() {
                    @Override
                    public void result(int type) {
                        new ShareManage().shareURLUmeng(type, getActivity());
                    }
                });
                break;
            }
            case R.id.land_xiyou_layout: {
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), FacilityActivity.class));
                } else {
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
            break;
        }
    }

    /**
     * Checks the login against the server and, if it succeeds, triggers a full user-detail reload.
     */
    private class Logined extends AsyncTask<String, String, Integer> {
        @Override
        protected Integer doInBackground(String... urlSbs) {
            return Logined();
        }

        @Override
        protected void onPostExecute(Integer type) {
            super.onPostExecute(type);
            // Logined returns 10001 only when the call succeeded with an empty Error. Only then
            // are the full user details fetched. The login section is redrawn in every case,
            // including no network (return value 0).
            if (10001 == type) {
                //获取用户详情
                userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            refreshLoginState();

        }

        protected Integer Logined() {
            try {
                // With no network the task returns 0 without calling the server, so no user-detail
                // fetch is started.
                if (!Common.isNetworkAvailable(getContext())) return 0;
                AppCall json = User.Logined();
                if (json != null && "".equals(json.Error)) {
                    new Gson().toJson(json.Result);
                    return 10001;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * 获取用户数据
     */
    class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {
        protected DtoUserDetail LoadUserInfo(Void... args) {
            String user_code = "";
            // With no logged-in user, or no code, the request is sent with an empty user code.
            if (MainApplication.userInfo != null && MainApplication.userInfo.getCode() != null)
                user_code = MainApplication.userInfo.getCode();
            DtoUserDetail dtoUserDetail = new DtoUserDetail();
            DataHandle<DtoUserDetail> dataHandle = new DataHandle<>(dtoUserDetail);
            Object[] appCallPost = AppCallPost.GetUserInfoAll(user_code);
            Type type = new TypeToken<DtoUserDetail>() {
            }.getType();
            dataHandle = dataHandle.appCallPost(appCallPost, type);
            dtoUserDetail = dataHandle.getResult();
            return dtoUserDetail;
        }

        @Override
        protected DtoUserDetail doInBackground(Void... args) {
            return LoadUserInfo();
        }

        @Override
        protected void onPostExecute(DtoUserDetail result) {
            super.onPostExecute(result);
            // A reply carrying user info replaces the application-wide MainApplication.userInfo
            // before the redraw, so every screen reading that field sees the new data. A reply
            // without user info changes nothing.
            if (result.getUserInfo() != null) {
                MainApplication.userInfo = result.getUserInfo();
                refreshLoginState();
            }
        }
    }

    public void showMasterDialog() {
        masterDialog = new Dialog(getContext(), R.style.Dialog);
        masterDialog.setContentView(R.layout.dialog_user_center_master);
        TextView text_shanzhishi = (TextView) masterDialog.findViewById(R.id.text_shanzhishi);
        TextView text_master = (TextView) masterDialog.findViewById(R.id.text_master);
        TextView text_temple = (TextView) masterDialog.findViewById(R.id.text_temple);
        TextView text_cancel = (TextView) masterDialog.findViewById(R.id.text_cancel);
        // Each option closes this dialog and opens a tip with its own message string. Cancel only
        // closes it.
        text_shanzhishi.setOnClickListener(new UserCenterNewFragmentShanzhishiClickListener(this));
        text_master.setOnClickListener(new UserCenterNewFragmentMasterAuthClickListener(this));
        text_temple.setOnClickListener(new UserCenterNewFragmentTempleAuthClickListener(this));
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                masterDialog.dismiss();
            }
        });
        masterDialog.setCanceledOnTouchOutside(true);
        Window window = masterDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 90% of the screen width and anchored to the bottom. For example, a screen
        // 1080 wide gives a dialog 972 wide.
        int width = (int) (dm.widthPixels * 0.90);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
        masterDialog.getWindow().setGravity(Gravity.BOTTOM);
        masterDialog.show();
    }

    GCDialog tipDialog;

    void showTipDialog(String message) {
        // tipDialog is a field, so the button closes whichever tip dialog was built last.
        tipDialog = new GCDialog(getActivity())
                .loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, message)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new UserCenterNewFragmentTipCloseListener(this));

        if (tipDialog != null) {
            tipDialog.show();
        }

    }

    @Override
    public void onResume() {
        // The user details and the first banner page (pageNum 1, pageSize 15) are reloaded on
        // every resume, not only on first creation.
        super.onResume();
        bannerView.startViewAnimator();
        //获取用户详情
        userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
        //广告（最新走马灯消息）
        messageVipTask = new ListMessageVip().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);

    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopViewAnimator();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        // Pending tasks are cancelled once the views are unbound. A cancelled AsyncTask never runs
        // onPostExecute, so these tasks cannot write to released views. Each field is also nulled
        // so the tasks can be collected.
        if (noReadReplyTask != null) {
            noReadReplyTask.cancel(true);
            noReadReplyTask = null;
        }
        if (loginedTask != null) {
            loginedTask.cancel(true);
            loginedTask = null;
        }
        if (userInfoTask != null) {
            userInfoTask.cancel(true);
            userInfoTask = null;
        }
        if (prizeSwitchTask != null) {
            prizeSwitchTask.cancel(true);
            prizeSwitchTask = null;
        }
        if (messageVipTask != null) {
            messageVipTask.cancel(true);
            messageVipTask = null;
        }

    }

    /**
     * Fetches the system switch settings for the current market channel. The only effect is
     * whether the prize contact entry is shown.
     */
    class GetIsOpenGetPrize extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        protected SystemSwitchSetBean getPrize(Void... args) {
            SystemSwitchSetBean dtoUserDetail = null;
            try {
                String marketChannel = ChannelUtil.getChannel(getActivity(), "fy100000"); //获取渠道
                DataHandle<SystemSwitchSetBean> dataHandle = new DataHandle<>(new SystemSwitchSetBean());
                Object[] json = AppCallPost.getUserSwitchSetV2(marketChannel);
                Type type = new TypeToken<SystemSwitchSetBean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(json, type);
                dtoUserDetail = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return dtoUserDetail;
        }

        @Override
        protected SystemSwitchSetBean doInBackground(Void... args) {
            return getPrize();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            // A null result, meaning the request failed, leaves both views as they are. When the
            // result is present, the lottery gif is hidden either way, and the contact entry is
            // shown only when the prize switch equals 1.
            if (result != null) {
                if (result.getIsOpenGetPrize() == 1) {
                    userChoujiang.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.VISIBLE);
                } else {
                    userChoujiang.setVisibility(View.GONE);
                    contactCustomer.setVisibility(View.GONE);
                }
            }
        }
    }


    public void showBannerMessages(List<DtoSysMessage> data) {
        try {
            List<String> title = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String contents = data.get(i).getContents();
                // Each banner line is the title, a colon, at most the first 28 characters of the
                // contents, and then "...". For example, 40 characters of contents keep 28, and 10
                // characters keep all 10, with "..." added in both cases. A null contents value
                // throws inside the loop, so the whole banner update is skipped.
                title.add(data.get(i).getTitle() + ":" + contents.substring(0, Math.min(28, contents.length())) + "...");
            }
            bannerView.setDatas(title);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 广告
     */
    class ListMessageVip extends AsyncTask<Integer, Void, List<DtoSysMessage>> {
        /**
         * args[0] and args[1] are the page number and page size passed by onResume. A failed
         * request returns null instead of an empty list.
         */
        protected List<DtoSysMessage> loadMessageVip(Integer... args) {
            List<DtoSysMessage> dtoList = new ArrayList<>();
            try {
                DataHandle<List<DtoSysMessage>> dataHandle = new DataHandle<>(dtoList);
                Object[] appCallPost = AppCallPost.ListMessageVip(args[0], args[1]);
                Type type = new TypeToken<List<DtoSysMessage>>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(appCallPost, type);
                dtoList = dataHandle.getResult();
            } catch (Exception actionException) {
                dtoList = null;
                ExCatch.handle(actionException);
            }
            return dtoList;
        }

        @Override
        protected List<DtoSysMessage> doInBackground(Integer... args) {
            return loadMessageVip(args);
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> dtoList) {
            super.onPostExecute(dtoList);
            // A null list (request failed) and an empty list both hide the banner container. Only
            // a non-empty list shows it and replaces the banner lines.
            if (dtoList != null && dtoList.size() > 0) {
                fragmentLayout.setVisibility(View.VISIBLE);
                showBannerMessages(dtoList);
            } else {
                fragmentLayout.setVisibility(View.GONE);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible, it reloads the unread help-reply count and the
        // dynamic notice, but only when a network is available. The login check and the one-time
        // guide run even when offline.
        if (!hidden) {
            if (Common.isNetworkAvailable(getContext())) {
                noReadReplyTask = new GetNoReadReplyNums().executeOnExecutor(Executors.newCachedThreadPool());
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.loadUnreadNotice();
                }
            }
            bannerView.startViewAnimator();
            loginedTask = new Logined().executeOnExecutor(Executors.newCachedThreadPool());
            Boolean firstGuide = SpUtil.getBoolean(getContext(), "center_guide", true);
            // The guide is shown only while "center_guide" is still true. After the first showing
            // the flag is set to false, so it never appears again. The 100 ms delay posts it after
            // the current layout pass.
            if (firstGuide) {
                relativeLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 用户中心引导图
                        defaultLinear.setVisibility(View.VISIBLE);
                        guideDialog = new GuideDialog(getActivity(), relativeLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                        guideDialog.showCenterGuide();
                        SpUtil.putBoolean(getContext(), "center_guide", false);
                    }
                }, 100L);
            }
        } else {
            bannerView.stopViewAnimator();
        }
    }

    /**
     * Redraws the header, counters and tips from MainApplication.userInfo for a logged-in user.
     * For a guest it shows the guest header and the default face.
     */
    private void refreshLoginState() {
        try {
            // The switch refresh runs first on every login-state change, because the wallet
            // visibility decided in onSwitchSetResult depends on whether the user is logged in.
            // systemSwitchSetPresenter must already exist (it is created in initData). Otherwise
            // this throws, the exception is caught below, and none of the view updates happen.
            systemSwitchSetPresenter.refresh();
            if (UserInfo.isLogin()) {
                isLogin.setVisibility(View.VISIBLE);
                unLogin.setVisibility(View.GONE);
                mUserDataLayout.setVisibility(View.VISIBLE);
                text_name.setText(MainApplication.userInfo.getName());

                if (MainApplication.userInfo != null) {
                    if (MainApplication.userInfo.getClassId() != 0) {
                        isVip.setVisibility(View.VISIBLE);
                        joinVip.setVisibility(View.GONE);
                    } else {
                        isVip.setVisibility(View.GONE);
                        joinVip.setVisibility(View.VISIBLE);
                    }
                }
                // Non-positive follow and fan counts are both shown as "0". Only positive counts
                // are printed as they are.
                if (MainApplication.userInfo.getStarsCount() > 0) {
                    text_focus.setText(MainApplication.userInfo.getStarsCount() + "");
                } else {
                    text_focus.setText("0");
                }
                if (MainApplication.userInfo.getFansCount() > 0) {
                    text_fans.setText(MainApplication.userInfo.getFansCount() + "");
                } else {
                    text_fans.setText("0");
                }
                // A negative merit value is shown as "0" in both merit views. Zero and positive
                // values are printed as they are.
                if (MainApplication.userInfo.getMerit() < 0) {
                    mNavGongdeCount.setText("0");
                    mUserMeritValue.setText("0");

                } else {
                    mNavGongdeCount.setText(MainApplication.userInfo.getMerit() + "");
                    mUserMeritValue.setText(MainApplication.userInfo.getMerit() + "");
                }
                mUserDataDynamicTv.setText(MainApplication.userInfo.getDynamicCount() + "");
                MainApplication.userInfo.getOfferLightStatus();
                // The work tip is shown only when today's lesson status is exactly 0. Any other
                // status hides it.
                if (MainApplication.userInfo.getTodayLessonFinishStatus() == 0) {
                    mLandWorkTip.setVisibility(View.VISIBLE);
                } else {
                    mLandWorkTip.setVisibility(View.GONE);
                }

                int cityId = MainApplication.userInfo.getCityId();
                // A city id of 0 means no city is set. It hides both the city text and its icon
                // instead of looking up a name.
                if (cityId == 0) {
                    mNavCity.setVisibility(View.GONE);
                    mNavCityIco.setVisibility(View.GONE);
                } else {
                    String cityName = cityDao.getCityName(cityId);
                    mNavCity.setText(cityName);
                    mNavCity.setVisibility(View.VISIBLE);
                    mNavCityIco.setVisibility(View.VISIBLE);
                }

                String birthday = MainApplication.userInfo.getBirthday();
                if (TextUtils.isEmpty(birthday)) {
                    mNavAge.setVisibility(View.GONE);
                } else {
                    // The age is the year difference between the current time, formatted with
                    // dateTimeFormat, and the stored birthday string. An empty birthday hides the
                    // age view instead.
                    int age = DateUtil.getYearDifference(DateUtil.formatNow(DateUtil.dateTimeFormat), birthday);
                    mNavAge.setText(age + getString(R.string.sui));
                    mNavAge.setVisibility(View.VISIBLE);
                }

                ImageLoadingManage.loadFaceImage(user_Photo);
                //个性签名
                if ("".equals(MainApplication.userInfo.getSignFaith())) {
                    text_message.setText(getString(R.string.click_for_edit_sign));
                } else {
                    text_message.setText(MainApplication.userInfo.getSignFaith());
                }
                user_sex.setBackgroundResource(SexUtil.getSexIcon(MainApplication.userInfo.isSex()));
                // Both authentication icons are hidden first, so showAuthIcons starts from a
                // cleared state and icons from an earlier user type do not stay visible.
                mNavAuthentication.setVisibility(View.GONE);
                mNavMasterAuthentication1.setVisibility(View.GONE);

                int type = MainApplication.userInfo.getUserTypeValue();
                UserTypeUtil.showAuthIcons(mNavAuthentication, mNavMasterAuthentication1, type);
                // refreshInitData is called at most once for each fragment instance, the first
                // time a VIP user is seen. Later refreshes skip it because vipPopupShown stays
                // true.
                if (MainApplication.userInfo.getIsVip() >= 1 && !vipPopupShown) {
                    MainApplication.instance.refreshInitData();
                    vipPopupShown = true;
                }
            } else {
                isLogin.setVisibility(View.GONE);
                unLogin.setVisibility(View.VISIBLE);
                mUserDataLayout.setVisibility(View.GONE);
                ImageLoadingManage.loadResourceCropWithDelay(getContext(), R.drawable.default_face_img, noLoginImg, new GlideRoundTransform(getContext(), 4));
                mLandWorkTip.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }


    @Override
    public void showLightReward(List<DtoLightWelfare> dataList, boolean showReward) {
    }

    @Override
    public void onUnreadNoticeResult(boolean show, DynamicUnreadModel dynamicUnreadModel) {
        try {
            if (mLandDynamicIv == null) return;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showSignResult(DtoMeritResult meritResult, boolean showDialog, String type) {
    }

    /**
     * Fetches how many help replies are still unread, then sets the help tip and the stored count
     * from the answer.
     */
    private class GetNoReadReplyNums extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... args) {
            return GetNoReadReplyNums();
        }

        @Override
        protected void onPostExecute(Integer nums) {
            super.onPostExecute(nums);
            // A null count means the call failed or returned an error. In that case the stored
            // unread count is reset to 0, but the help tip keeps whatever visibility it already
            // had.
            if (nums != null) {
                if (nums == 0) {
                    mLandHelpTip.setVisibility(View.GONE);
                } else {
                    mLandHelpTip.setVisibility(View.VISIBLE);
                }
                // The unread reply count is stored under SP_HELP_SUGGEST_UNREAD on every
                // successful call, including 0, so the stored value always matches the last answer
                // from the server.
                SpUtil.putInt(getContext(), SP_HELP_SUGGEST_UNREAD, nums);
            } else {
                SpUtil.putInt(getContext(), SP_HELP_SUGGEST_UNREAD, 0);
            }
        }

        protected Integer GetNoReadReplyNums() {
            AppCall json = Question.getNoReadReplyNums();
            if (json != null && "".equals(json.Error)) {
                // Result is read through its string form as a double and then truncated, so a
                // value such as "3.0" becomes 3. Anything that does not parse throws out of
                // doInBackground.
                Double dou = Double.parseDouble(json.Result.toString());
                Integer reNums = (int) dou.doubleValue();
                return reNums;
            } else
                return null;
        }
    }


    private boolean vipPopupShown = false; // vip用户只刷新一次

    @Override
    public void onSwitchSetResult(boolean isOpen, SystemSwitchSetBean setBean, String error) {
        try {
            // The wallet entry is shown only when all four conditions hold: the switch is open,
            // the bean is present, its pay flag equals 1, and the package is not the no-wallet
            // variant. On top of that the user must be logged in. Any other combination hides it,
            // except that the no-wallet package with pay open leaves the entry unchanged.
            if (isOpen && setBean != null && setBean.getIsOpenPay() == 1) {
                if (mLandWalletLayout != null && !PackageJudgeUtil.isNoWalletPackage(getContext())) {
                    if (UserInfo.isLogin()) {
                        mLandWalletLayout.setVisibility(View.VISIBLE);
                    } else {
                        mLandWalletLayout.setVisibility(View.GONE);
                    }

                }
            } else {
                if (mLandWalletLayout != null) {
                    mLandWalletLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private DynamicNoticePresenter dynamicNoticePresenter;
    private BuddhaDao buddhaDao;
    private LightRewardPresenter lightRewardPresenter;
    private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
    private AsyncTask<Void, Void, Integer> noReadReplyTask;
    private AsyncTask<String, String, Integer> loginedTask;
    private UserSignPresenter userSignPresenter;
    private SystemSwitchSetPresenter systemSwitchSetPresenter;
    private AutoUpdate downloadAutoUpdate;
    private AsyncTask prizeSwitchTask;
    private AsyncTask messageVipTask;
    private int pageNum = 1;
    private int pageSize = 15;

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if (27 == msg.getType()) {
            }
            if (28 == msg.getType()) {
                showMasterDialog();
            }
            if (83 == msg.getType()) { //--聊天消息
                refreshChatTip();

            }
            if (80 == msg.getType()) {
                refreshLoginState();
            }
            if (58 == msg.getType()) {
                showRegisterSuccessDialog();
            }
            if (241 == msg.getType()) {
            }
            // Type 260 reloads only the unread help-reply count and its tip.
            if (260 == msg.getType()) {
                noReadReplyTask = new GetNoReadReplyNums().executeOnExecutor(Executors.newCachedThreadPool());
            }
            if (277 == msg.getType()) {
                if (dynamicNoticePresenter != null) {
                    dynamicNoticePresenter.loadUnreadNotice();
                }
            }

            // Types 301 and 329 both reload the full user details. The reply overwrites
            // MainApplication.userInfo and then redraws the login section.
            if (301 == msg.getType()) {
                userInfoTask = new UserCenterNewFragment.GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());

            }

            if (329 == msg.getType()) {
                userInfoTask = new UserCenterNewFragment.GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());

            }


        } catch (Exception e) {
            ExCatch.handle(e);
        }


    }

    private void showRegisterSuccessDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), getString(R.string.register_success), getString(R.string.reward_everyday_get_register), getString(R.string.reward_everyday_get_use_later), getString(R.string.reward_everyday_get_use));
        confirmDialog.setConfirmListener(new ConfirmDialog.IConfirm() {
            @Override
            public boolean onCancel() {
                return false;
            }

            @Override
            public boolean onConfirm() {
                String profi = "https://wx.app.example/temple/getRewardNew.html?p=&uc=&id=";
                // This builds the same reward-page URL as the title_img1 click: the encoded user
                // code goes into the trailing id parameter and the package parameter is inserted
                // after "p=".
                String url = profi + URLEncoder.encode(MainApplication.userInfo.getCode());
                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
                WebCommonActivity.start(getContext(), getString(R.string.light_reward_everyday), url, true, false);
                return false;
            }
        });
        confirmDialog.show();
    }

    private void refreshChatTip() {
        // The unread chat badge is used only in the message-home package, where it shows the
        // unread count as text, for example "5". A count of 0, or no logged-in user, hides it.
        if (PackageJudgeUtil.isMessageHomePackage(getContext())) {
            if (UserInfo.isLogin()) {
                long unreadCount = chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode());
                if (unreadCount != 0L) {
                    mChatTipView.setText("" + unreadCount);
                    mChatTipView.setVisibility(View.VISIBLE);
                } else {
                    mChatTipView.setVisibility(View.GONE);
                }
            } else {
                mChatTipView.setVisibility(View.GONE);
            }
        } else if (PackageJudgeUtil.isLandChatPackage(getContext())) {
            if (UserInfo.isLogin()) {
                if (chatMessageDao.getUnreadCount(MainApplication.userInfo.getCode()) != 0L) {
                    mLandChatTip.setVisibility(View.GONE);
                } else {
                    mLandChatTip.setVisibility(View.GONE);
                }
            } else {
                mLandChatTip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SCAN results are handled. A web result opens result_string in a web page
        // and an error result shows a toast. Any other result_type, or missing data or extras, is
        // ignored.
        if (REQUEST_SCAN == requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // getInt returns 0 when "result_type" is absent, so a result without a type
                    // matches neither branch.
                    if (bundle.getInt("result_type") == RESULT_TYPE_WEB) {
                        String resultString = bundle.getString("result_string");
                        LogUtil.getInstance().logDebug(TAG, "每日福利: " + resultString);
                        WebCommonActivity.start(getContext(), getString(R.string.light_home), resultString, true, false);
                    } else if (bundle.getInt("result_type") == RESULT_TYPE_ERROR) {
                        showToast(getString(R.string.scan_code_error));
                    }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initOnlineImgListener() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        onlineImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Drag handler for the floating online-service icon. The icon is placed purely
                // through its margins inside relativeLayout. DOWN records the starting margins and
                // the raw touch point. Each MOVE recomputes the margins from those saved values,
                // not from the previous MOVE, so rounding does not build up during a long drag.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) onlineImg.getLayoutParams();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The move counter is reset on every DOWN, so the drag-or-click decision
                        // is made separately for each gesture.
                        maxTouchCount = 0;
                        lastScrollX = lp.leftMargin;
                        lastScrollY = lp.topMargin;
                        lastTouchX = event.getRawX();
                        lastTouchY = event.getRawY();
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {
                        maxTouchCount++;
                        // The new margin is the saved margin plus the distance between the DOWN
                        // point and the current raw point. For example, DOWN at rawX 500 with
                        // leftMargin 300, then MOVE at rawX 450, gives scrollX = -50 + 300 = 250.
                        int scrollX = (int) (event.getRawX() - lastTouchX) + lastScrollX;
                        int scrollY = (int) (event.getRawY() - lastTouchY) + lastScrollY;
                        if (scrollX < 0) {
                            scrollX = 0;
                        }
                        if (scrollY < 0) {
                            scrollY = 0;
                        }
                        // These are the largest margins that keep the icon fully inside the
                        // container. For example, a container 1080 wide and an icon 120 wide give
                        // marginRight 960, so leftMargin is clamped to 0..960. Measured sizes are
                        // used, so the clamp relies on both views having been laid out.
                        int marginRight = relativeLayout.getMeasuredWidth() - onlineImg.getMeasuredWidth();
                        int marginBottom = relativeLayout.getMeasuredHeight() - onlineImg.getMeasuredHeight();
                        if (scrollX > marginRight) {
                            scrollX = marginRight;
                        }
                        if (scrollY > marginBottom) {
                            scrollY = marginBottom;
                        }
                        lp.leftMargin = scrollX;
                        lp.topMargin = scrollY;
                        // The opposite margins are set to whatever is left over, so left plus
                        // right always equals marginRight. With leftMargin 350 and marginRight
                        // 960, rightMargin is 610. This keeps the icon in place whichever side the
                        // layout rules anchor it to.
                        lp.rightMargin = marginRight - scrollX;
                        lp.bottomMargin = marginBottom - scrollY;
                        onlineImg.setLayoutParams(lp);
                    }
                    break;
                }
                // The event is consumed only after more than touchSlop MOVE events since DOWN. A
                // press with few or no moves falls through to the view's own handling, so it still
                // reaches the online_img click case instead of being swallowed as a drag.
                return maxTouchCount > touchSlop;
            }
        });
    }

    private String defaultFaceImage = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    private String defaultSenderName = "小帮手";

}
