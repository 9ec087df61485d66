/*
 * Shows another user's profile card. It reads a user code from the launching intent, fetches that
 * user's full detail on a background AsyncTask, and fills the header, the counts, and the
 * meditation, group, lesson and dynamics sections from the result. Clicks on the bound views all
 * arrive at onViewClicked, which opens related screens, toggles follow state, sends gifts or shows
 * a bottom menu for reporting and invitations. The userCode, userInfo and followStatus fields are
 * shared by the click handlers and the three AsyncTask inner classes. A successful follow or gift,
 * and EventBus event type 59, each start a fresh detail load.
 */
package britenex.buddha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.AppResultData;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.chat.activity.OtherGroupActivity;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.dynamics.activity.UserDynamicActivity;
import britenex.buddha.dynamics.adapter.DynamicListAdapter;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.lifo.MeritCenterActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.talk.activity.UserEventActivity;
import britenex.buddha.talk.activity.UserWorkActivity;
import britenex.buddha.talk.activity.UserZhufuActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SexUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.view.SQYScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 别人的名片
 */
public class OtherUserCenterActivity extends BaseActivity implements IInvitedAddV {

	private static final String TAG = "OtherUserCenterActivity";
	/**
	 * Fields filled by ButterKnife.bind in onCreate; they are package-private because the binder
	 * assigns them directly, and they are null again after onDestroy.
	 */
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
	@Bind(R.id.other_user_center_scrollview)
	SQYScrollView mOtherScrollview;
	@Bind(R.id.other_user_center_authentication)
	ImageView mAsterAuthentication;
	@Bind(R.id.other_user_center_Photo)
	ImageView mOtherUserCenterPhoto;
	@Bind(R.id.other_user_center_name)
	TextView mOtherUserCenterName;
	@Bind(R.id.other_user_center_sex)
	View mOtherUserCenterSex;
	@Bind(R.id.other_user_center_city_ico)
	ImageView mOtherUserCenterCityIco;
	@Bind(R.id.other_user_center_city)
	TextView mOtherUserCenterCity;
	@Bind(R.id.other_user_center_age)
	TextView mOtherUserCenterAge;
	@Bind(R.id.other_user_center_sign)
	TextView mOtherUserCenterSign;
	@Bind(R.id.other_user_center_focus_count)
	TextView mOtherUserCenterFocusCount;
	@Bind(R.id.other_user_center_fans_count)
	TextView mOtherUserCenterFansCount;
	@Bind(R.id.other_user_center_dynamic_count)
	TextView mOtherDynamicCount;
	@Bind(R.id.tv_user_merit_value)
	TextView mUserMeritCountTv;
	@Bind(R.id.other_user_center_gongde_count)
	TextView mOtherUserCenterGongdeCount;
	@Bind(R.id.other_user_center_bless)
	TextView mOtherUserCenterBless;
	@Bind(R.id.other_user_center_gximg1)
	ImageView mOtherUserCenterGximg1;
	@Bind(R.id.other_user_center_gxtext1)
	TextView mOtherUserCenterGxtext1;
	@Bind(R.id.other_user_center_gximg2)
	ImageView mOtherUserCenterGximg2;
	@Bind(R.id.other_user_center_gxtext2)
	TextView mOtherUserCenterGxtext2;
	@Bind(R.id.other_user_center_gximg3)
	ImageView mOtherUserCenterGximg3;
	@Bind(R.id.other_user_center_gxtext3)
	TextView mOtherUserCenterGxtext3;
	@Bind(R.id.other_user_center_gximg4)
	ImageView mOtherUserCenterGximg4;
	@Bind(R.id.other_user_center_gxtext4)
	TextView mOtherUserCenterGxtext4;
	@Bind(R.id.other_user_center_gx)
	LinearLayout mOtherUserCenterGx;
	@Bind(R.id.other_user_center_qzimg1)
	ImageView mOtherUserCenterQzimg1;
	@Bind(R.id.other_user_center_qztext1)
	TextView mOtherUserCenterQztext1;
	@Bind(R.id.other_user_center_qzimg2)
	ImageView mOtherUserCenterQzimg2;
	@Bind(R.id.other_user_center_qztext2)
	TextView mOtherUserCenterQztext2;
	@Bind(R.id.other_user_center_qzimg3)
	ImageView mOtherUserCenterQzimg3;
	@Bind(R.id.other_user_center_qztext3)
	TextView mOtherUserCenterQztext3;
	@Bind(R.id.other_user_center_qzimg4)
	ImageView mOtherUserCenterQzimg4;
	@Bind(R.id.other_user_center_qztext4)
	TextView mOtherUserCenterQztext4;
	@Bind(R.id.other_user_center_qz)
	LinearLayout mOtherUserCenterQz;
	@Bind(R.id.other_user_center_gktext1)
	TextView mOtherUserCenterGktext1;
	@Bind(R.id.other_user_center_gktext2)
	TextView mOtherUserCenterGktext2;
	@Bind(R.id.other_user_center_gktext3)
	TextView mOtherUserCenterGktext3;
	@Bind(R.id.other_user_center_gktext4)
	TextView mOtherUserCenterGktext4;
	@Bind(R.id.other_user_center_gk)
	LinearLayout mOtherUserCenterGk;
	@Bind(R.id.other_user_center_tzimg1)
	ImageView mOtherUserCenterTzimg1;
	@Bind(R.id.other_user_center_tztext1)
	TextView mOtherUserCenterTztext1;
	@Bind(R.id.other_user_center_tztext2)
	TextView mOtherUserCenterTztext2;
	@Bind(R.id.other_user_center_tztext3)
	TextView mOtherUserCenterTztext3;
	@Bind(R.id.other_user_center_tztext4)
	TextView mOtherUserCenterTztext4;
	@Bind(R.id.other_user_center_tz)
	LinearLayout mOtherUserCenterTz;
	@Bind(R.id.other_user_center_focus)
	ImageView mOtherUserCenterFocus;
	@Bind(R.id.other_user_center_gift)
	TextView mOtherUserCenterGift;
	@Bind(R.id.other_user_center_gxno1)
	TextView mOtherUserCenterGxno1;
	@Bind(R.id.other_user_center_gxno2)
	TextView mOtherUserCenterGxno2;
	@Bind(R.id.other_user_center_gxno3)
	TextView mOtherUserCenterGxno3;
	@Bind(R.id.other_user_center_gxno4)
	TextView mOtherUserCenterGxno4;
	@Bind(R.id.other_user_center_focus_ll)
	LinearLayout mOtherUserCenterFocusLl;
	@Bind(R.id.other_user_center_fans_ll)
	LinearLayout mOtherUserCenterFansLl;
	@Bind(R.id.other_user_center_dynamic_layout)
	LinearLayout mOtherUserDynamicL;
	@Bind(R.id.bottom_dynamic_layout)
	LinearLayout mBotDynamicLayout;
	@Bind(R.id.bottom_dynamic_superrecyclerview)
	SuperRecyclerView mBotDynamicRecyclerView;
	@Bind(R.id.bottom_dynamic_no_data)
	TextView mBotDynamicEmpty;
	@Bind(R.id.other_user_center_gongde_ll)
	LinearLayout mOtherUserCenterGongdeLl;
	@Bind(R.id.other_user_center_bless_ll)
	LinearLayout mOtherUserCenterBlessLl;
	@Bind(R.id.other_user_center_bless_line)
	View mBlessLineView;
	@Bind(R.id.other_user_center_gift_ll)
	LinearLayout mOtherUserCenterGiftLl;
	@Bind(R.id.other_user_center_gift_line)
	View mGiftLineView;
	@Bind(R.id.other_user_center_header)
	RelativeLayout mOtherUserCenterHeader;
	@Bind(R.id.other_user_center_authentication1)
	ImageView mOtherUserCenterAuthentication1;
	// 用户的code
	String userCode = "";
	// 用户数据
	UserInfo userInfo;
	/**
	 * Set only from the last detail load. Statuses 0 and 2 show the follow icon and a click
	 * follows without asking; any other status needs a confirm first. Status 3 also shows the chat
	 * button, and 2 or 3 hide the invite item in the more menu.
	 */
	private int followStatus;
	/**
	 * Cached from the last detail load for the chat and section screens; null until the first load
	 * finishes.
	 */
	private String faceImageCode;
	/**
	 * Created by the gift row click; SendGiftPost later updates its remaining-times text and
	 * dismisses it.
	 */
	private GCDialog giftDialog;
	private String userName;
	/**
	 * Replaced by each reload, so onDestroy can cancel only the most recent detail task.
	 */
	private AsyncTask<Void, Void, DtoUserDetail> userInfoTask;
	/**
	 * Package-private so the separate gift callback class can store the task it starts.
	 */
	AsyncTask<String, Void, Integer> sendGiftTask;
	AsyncTask<Void, Void, Boolean> followTask;
	private DynamicListAdapter dynamicAdapter;
	/**
	 * Recreated for each invite sent from the reason dialog.
	 */
	InvitedAddPresenter invitedAddPresenter;

	/**
	 * Binding must come before initViews and loadUserInfo because both touch bound fields.
	 * EventBus is registered before the first load so a reload event is not missed. The scroll
	 * listener is attached last.
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_user_center);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initViews();
		loadUserInfo();
		setScrollListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A task cancelled with AsyncTask.cancel runs onCancelled instead of onPostExecute, so a
		// reply arriving after this point does not reach the fields that unbind has just nulled.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (userInfoTask != null) {
			userInfoTask.cancel(true);
			userInfoTask = null;
		}
		if (sendGiftTask != null) {
			sendGiftTask.cancel(true);
			sendGiftTask = null;
		}
		if (followTask != null) {
			followTask.cancel(true);
			followTask = null;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Sets fixed title content and starting visibility: the report text, collapsed title bar,
		// bless and gift rows with their lines, and both auth icons are hidden, and the merit row
		// is shown until the detail load decides the rest.
		mTitleName.setText(getString(R.string.user_center));
		mTitleImg1.setImageResource(R.drawable.chat_one);
		mTitleImg2.setImageResource(R.drawable.menu_more_black_big);
		mTitleText1.setText(getString(R.string.gx_report));
		mTitleText1.setVisibility(View.GONE);
		mTitleView.setVisibility(View.GONE);
		mOtherUserCenterBlessLl.setVisibility(View.GONE);
		mOtherUserCenterGiftLl.setVisibility(View.GONE);
		mBlessLineView.setVisibility(View.GONE);
		mGiftLineView.setVisibility(View.GONE);
		mOtherUserCenterGongdeLl.setVisibility(View.VISIBLE);
		mAsterAuthentication.setVisibility(View.GONE);
		mOtherUserCenterAuthentication1.setVisibility(View.GONE);
	}

	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		try {
			// The extra may be absent; an empty code with a signed-in user falls back to the
			// user's own code, while an empty code with no user is sent to the server unchanged.
			userCode = getIntent().getStringExtra("user_code");
			//userCode为空且已登录，默认是自己的用户中心
			if (TextUtils.isEmpty(userCode) && UserInfo.isLogin()) {
				userCode = MainApplication.userInfo.getCode();
			}
			// Title buttons and the follow button stay hidden until the detail result lets
			// updateTitleActions decide.
			mTitleImg2.setVisibility(View.GONE);
			mTitleImg1.setVisibility(View.GONE);
			mOtherUserCenterFocus.setVisibility(View.GONE);
			LogUtil.getInstance().logDebug(TAG, ": " + userCode);
			// Each call builds a new cached thread pool just for this task.
			userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	/**
	 * True only when the viewed code is the fixed account code and the viewer is not signed in as
	 * that account. Example: a viewer signed in as another account, or not signed in, viewing the
	 * fixed code gets true; the fixed account viewing itself gets false; any viewer of another
	 * code gets false.
	 */
	private boolean isViewingFixedCodeUser() {
		boolean ret = false;
		try {
			// 如果查看的是fvrfzzZCzGLW
			if (!TextUtils.isEmpty(userCode)) {
				if (userCode.equals("fvrfzzZCzGLW")) {
					if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode)) {
						ret = false;
					} else {
						ret = true;
					}
				}
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}

		return ret;
	}

	/**
	 * True whenever the signed-in viewer is the fixed account, whoever is being viewed.
	 */
	private boolean isLoggedInAsFixedCodeUser() {
		return UserInfo.isLogin() && MainApplication.userInfo.getCode().equals("fvrfzzZCzGLW");
	}

	/**
	 * True only for a signed-in user whose own code equals userCode; errors, such as a null user,
	 * are handled and give false.
	 */
	private boolean isSelf() {
		boolean ret = false;
		try {
			//已经登陆并且查看自己
			if (UserInfo.isLogin() && MainApplication.userInfo.getCode().equals(userCode)) {
				ret = true;
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}

		return ret;
	}

	private void hideTitleActions() {
		try {
			mTitleImg2.setVisibility(View.GONE);
			mTitleImg1.setVisibility(View.GONE);
			mOtherUserCenterFocus.setVisibility(View.GONE);
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * Checks run in order, so isSelf wins first: the fixed account viewing itself hides all
	 * actions. The fixed account viewing others sees follow, more and chat. Others viewing the
	 * fixed account see only chat. Any other case shows follow and more but leaves the chat button
	 * as the follow-status switch set it, visible only for status 3.
	 */
	private void updateTitleActions() {
		try {
			if (isSelf()) {
				hideTitleActions();
			} else if (isLoggedInAsFixedCodeUser()) {
				mOtherUserCenterFocus.setVisibility(View.VISIBLE);
				mTitleImg2.setVisibility(View.VISIBLE);
				mTitleImg1.setVisibility(View.VISIBLE);
			} else if (isViewingFixedCodeUser()) {
				mOtherUserCenterFocus.setVisibility(View.GONE);
				mTitleImg2.setVisibility(View.GONE);
				mTitleImg1.setVisibility(View.VISIBLE);
			} else {
				mOtherUserCenterFocus.setVisibility(View.VISIBLE);
				mTitleImg2.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	private void setScrollListener() {
		try {
			mOtherScrollview.setOnScrollChanged(new SQYScrollView.OnScrollChanged() {
				@Override
				public void onScrollChanged(int t) {
					// 得到Header高度减去titleview的高度
					int scrollY = t;
					// Example: a 600 px header and a 120 px title bar show the bar once the scroll
					// reaches 480 px and hide it again below that. The visibility checks avoid
					// calling setVisibility when nothing changes.
					if (scrollY >= mOtherUserCenterHeader.getHeight() - mTitleView.getHeight()) {
						if (mTitleView.getVisibility() == View.GONE) {
							mTitleView.setVisibility(View.VISIBLE);
						}
					} else {
						if (mTitleView.getVisibility() == View.VISIBLE) {
							mTitleView.setVisibility(View.GONE);
						}
					}
				}
			});
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * Only event type 59 reloads the detail; other types are ignored. The new task replaces the
	 * stored reference, so an earlier running load is no longer cancelled in onDestroy.
	 */
	@Subscribe
	public void onEventMainThread(EventBusMessage event) {
		if (59 == event.getType()) {
			userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	@OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.title_text1, R.id.other_user_center_dynamic_layout,
			R.id.other_user_center_fans_ll, R.id.other_user_center_focus_ll, R.id.bottom_dynamic_layout,
			R.id.title_img2, R.id.other_user_center_gift_ll, R.id.other_user_center_gongde_ll,
			R.id.other_user_center_bless_ll, R.id.other_user_center_focus, R.id.other_user_center_gx, R.id.other_user_center_qz,
			R.id.other_user_center_gk, R.id.other_user_center_tz, R.id.nav_user_merit_layout})
	public void onViewClicked(View view) {
		// One handler for every bound click, chosen by view id; ids without a case, such as the
		// merit navigation item, do nothing here.
		switch (view.getId()) {
			// 动态
			case R.id.other_user_center_dynamic_layout:
			case R.id.bottom_dynamic_layout: {
				Bundle bundle = new Bundle();
				bundle.putString("user_code", userCode);
				// Before the first load userInfo is null, so the bundle carries only the code and
				// the dynamics screen gets no name or face image.
				if (userInfo != null) {
					bundle.putString("user_name", userInfo.getName());
					bundle.putString("user_face_image", userInfo.getFaceImageCode());
				}
				ActivityUtil.startActivity(this, UserDynamicActivity.class, bundle);
				break;
			}
			// 点击返回按钮
			case R.id.title_back:
			case R.id.title_name:
				this.finish();
				break;

			// 功德
			case R.id.other_user_center_gongde_ll: {
				// Signed-out users go to login with a toast instead of the merit screen.
				if (UserInfo.isLogin()) {
					Intent intent = new Intent(OtherUserCenterActivity.this, MeritCenterActivity.class);
					intent.putExtra("user_code", userCode);
					startActivity(intent);
				} else {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
					Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				}
				break;
			}

			case R.id.other_user_center_fans_ll:
				if (UserInfo.isLogin()) {
					Intent intent = new Intent(OtherUserCenterActivity.this, FocusFansActivity.class);
					// Type 1 opens the fans list. The focus row below sends 0 for the
					// followed list.
					intent.putExtra("Type", 1);
					intent.putExtra("user_code", userCode);
					startActivity(intent);
				} else {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
				}
				break;

			case R.id.other_user_center_focus_ll:
				if (UserInfo.isLogin()) {
					Intent intent = new Intent(OtherUserCenterActivity.this, FocusFansActivity.class);
					intent.putExtra("Type", 0);
					intent.putExtra("user_code", userCode);
					startActivity(intent);
				} else {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
				}

				break;

			case R.id.other_user_center_focus:
				if (UserInfo.isLogin()) {
					// Statuses 0 and 2 follow at once. The follow direction itself is recomputed
					// from followStatus inside the task when it runs.
					if (followStatus == 0 || followStatus == 2) {
						followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool());
					} else {
						// Only the OK button starts the task; cancel and dismiss leave the follow
						// state unchanged.
						new DialogManger().showConfirmDialog(this, new OnDialogListener() {
							@Override
							public void onClickOK() {
								followTask = new PostFollowPost().executeOnExecutor(Executors.newCachedThreadPool());
							}

							@Override
							public void onClickCancel() {
							}

							@Override
							public void onDismiss() {

							}
						});
					}
				} else {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
				}

				break;

			case R.id.other_user_center_bless_ll: {
				if (!UserInfo.isLogin()) {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
					Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					// Returning here has the same effect as break, since nothing follows the
					// switch.
					return;
				}
				Intent intent = new Intent(OtherUserCenterActivity.this, UserZhufuActivity.class);
				intent.putExtra("user_code", userCode);
				startActivity(intent);
				break;
			}

			case R.id.other_user_center_gift_ll: {
				if (!UserInfo.isLogin()) {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
					Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					return;
				}
				// The gift list comes from the local DAO, and the remaining send count is stored
				// under gift_count through SpUtil. The dialog is kept in giftDialog so
				// SendGiftPost can update and close it.
				DtoGetGiftsDao giftsDao = new DtoGetGiftsDao(this);
				List<DtoGetGifts> giftList = giftsDao.queryAll();
				int sendTimes = SpUtil.getInt(this, "gift_count");
				DialogManage manage = new DialogManage();
				giftDialog = manage.showGivingGiftDialog(MainApplication.userInfo.getName(), sendTimes, giftList, this, new DialogManage.OnGiftListener() {
					@Override
					public void onGiftSelected(DtoGetGifts gift, int giftCount) {
						// giftCount from the picker is not used; SendGiftPost always sends one of
						// the chosen gift.
						String giftId = Integer.toString(gift.getId());
						sendGiftTask = new SendGiftPost()
								.executeOnExecutor(Executors.newCachedThreadPool(), userCode, giftId);
					}
				});
				giftDialog.show();
				break;
			}
			case R.id.title_img1:
				if (UserInfo.isLogin()) {
					try {
						// The chat screen receives a ChatMessageBean wrapped in a Bundle under
						// item, and that Bundle is itself an extra named item. Name and face image
						// come from the cached fields, so they are null before the detail load,
						// and the unread count starts at zero.
						Intent intent = new Intent(this, ChatP2PActivity.class);
						Bundle bundle = new Bundle();
						ChatMessageBean bean = new ChatMessageBean();
						bean.setFaceImageCode(faceImageCode);
						bean.setSendName(userName);
						bean.setUnReadNums(0L);
						bean.setMyUserCode(MainApplication.userInfo.getCode());
						bean.setSendCode(userCode);
						bundle.putSerializable("item", bean);
						intent.putExtra("item", bundle);
						startActivity(intent);
					} catch (Exception ex) {
						ExCatch.handle(ex);
					}
				} else {
					startActivity(new Intent(OtherUserCenterActivity.this, LoginActivity.class));
				}
				break;

			case R.id.title_img2:
				showMoreDialog();
				break;

			case R.id.title_text1:
				startActivity(new Intent(OtherUserCenterActivity.this, ReportUserActivity.class).putExtra("user_code", userCode));
				break;
			case R.id.other_user_center_qz: {
				// userName is null until the detail load finishes, so an early tap passes a null
				// name.
				Intent intent = new Intent(OtherUserCenterActivity.this, OtherGroupActivity.class);
				intent.putExtra("user_code", userCode);
				intent.putExtra("user_name", userName);
				startActivity(intent);
				break;
			}
			case R.id.other_user_center_gx: {
				Intent intent = new Intent(OtherUserCenterActivity.this, UserEventActivity.class);
				intent.putExtra("user_code", userCode);
				intent.putExtra("user_name", userName);
				startActivity(intent);
				break;
			}
			case R.id.other_user_center_gk: {
				Intent intent = new Intent(OtherUserCenterActivity.this, UserWorkActivity.class);
				intent.putExtra("user_code", userCode);
				intent.putExtra("user_name", userName);
				startActivity(intent);
				break;
			}
		}
	}

	/**
	 * 右上角更多对话框
	 */
	private void showMoreDialog() {
		try {
			// Builds the bottom menu with share, invite, cancel and report actions; each handler
			// dismisses the dialog after acting.
			AlertDialog dialog = new AlertDialog.Builder(this, R.style.PoolBottomDialog2).create();
			View dialogView = View.inflate(this, R.layout.dialog_repor_tuser, null);
			dialog.setCanceledOnTouchOutside(true);

			TextView share = dialogView.findViewById(R.id.dialog_report_share);
			TextView cancel = dialogView.findViewById(R.id.dialog_report_cancel);
			TextView report = dialogView.findViewById(R.id.dialog_report_sure);
			LinearLayout invited = dialogView.findViewById(R.id.dialog_invited_layout);
			View shareLine = dialogView.findViewById(R.id.dialog_report_share_line);

			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showToast("分享页面缺失");
					dialog.dismiss();
				}
			});
			invited.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showInviteReasonDialog();
					dialog.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			report.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					startActivity(new Intent(OtherUserCenterActivity.this, ReportUserActivity.class).putExtra("user_code", userCode));
					dialog.dismiss();
				}
			});


			if (isViewingFixedCodeUser()) {
				report.setVisibility(View.GONE);
				shareLine.setVisibility(View.GONE);
			} else {
				// 关注状态为 2 或 3 时隐藏邀请
				if (followStatus == 3 || followStatus == 2) {
					invited.setVisibility(View.GONE);
				}
				dialog.setView(dialogView);
				dialog.show();

				// Padding is removed and the width is set to match the parent with bottom gravity,
				// so the menu spans the screen width at the bottom edge.
				Window window = dialog.getWindow();
				window.getDecorView().setPadding(0, 0, 0, 0);

				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				window.setAttributes(layoutParams);
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}

	}

	/**
	 * 获取邀请理由
	 */
	final void showInviteReasonDialog() {
		try {
			AlertDialog dialog = new AlertDialog.Builder(this).create();
			View view = View.inflate(this, R.layout.gcdialog_edit_common, null);
			dialog.setView(view);
			dialog.setCanceledOnTouchOutside(true);
			EditText inputText = (EditText) view.findViewById(R.id.gcdialog_edit);
			TextView tvName = view.findViewById(R.id.gcdialog_edit_name);
			TextView cancel = view.findViewById(R.id.gcdialog_cancel);
			TextView confirm = view.findViewById(R.id.gcdialog_sure);
			// Confirm starts grey but still enabled; a tap with empty input does nothing because
			// of the empty check in its handler.
			confirm.setTextColor(ContextCompat.getColor(this, R.color.color_99));
			inputText.setHint(getString(R.string.edit) + getString(R.string.invited_reason));
			TextWatcher textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						String content = inputText.getText().toString().trim();
						if (TextUtils.isEmpty(content)) {
							confirm.setTextColor(ContextCompat.getColor(OtherUserCenterActivity.this, R.color.color_99));
							confirm.setEnabled(false);
						} else {
							if (content.length() >= 16)
								showToast(getString(R.string.group_input_length_limit) + "16");
							confirm.setTextColor(ContextCompat.getColor(OtherUserCenterActivity.this, R.color.color_ffccad52));
							confirm.setEnabled(true);
						}
					} catch (Exception ex) {
						ExCatch.handle(ex);
					}
				}
			};
			inputText.addTextChangedListener(textWatcher);
			// The 16-character filter caps the raw input, so the limit toast in the watcher fires
			// exactly when the box is full with no spaces at either end.
			inputText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
			tvName.setText(getString(R.string.application_verification));
			confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						// Only a non-empty trimmed reason is sent; otherwise the dialog stays
						// open.
						String result = inputText.getText().toString().trim();
						if (!TextUtils.isEmpty(result)) {
							showLoading();
							invitedAddPresenter = new InvitedAddPresenter(OtherUserCenterActivity.this, OtherUserCenterActivity.this);
							invitedAddPresenter.postInvitedRequest(userCode,result);
							dialog.dismiss();
						}
					} catch (Exception ex) {
						ExCatch.handle(ex);
					}

				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			dialog.show();
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * 显示修法
	 */
	private void showLessons(List<MyWork> models) {
		// An empty or null list shows the third placeholder. Otherwise up to four lesson names
		// fill the text slots in order, and items past the fourth are ignored. Example: two
		// lessons fill slots 1 and 2 and leave 3 and 4 unchanged.
		try {
			if (models == null || models.size() == 0) {
				mOtherUserCenterGxno3.setVisibility(View.VISIBLE);
			} else {
				mOtherUserCenterGxno3.setVisibility(View.GONE);
				switch (models.size()) {
					case 1:
						mOtherUserCenterGktext1.setText(models.get(0).getLessonName());
						break;
					case 2:
						mOtherUserCenterGktext1.setText(models.get(0).getLessonName());
						mOtherUserCenterGktext2.setText(models.get(1).getLessonName());
						break;
					case 3:
						mOtherUserCenterGktext1.setText(models.get(0).getLessonName());
						mOtherUserCenterGktext2.setText(models.get(1).getLessonName());
						mOtherUserCenterGktext3.setText(models.get(2).getLessonName());
						break;
					default:
						mOtherUserCenterGktext1.setText(models.get(0).getLessonName());
						mOtherUserCenterGktext2.setText(models.get(1).getLessonName());
						mOtherUserCenterGktext3.setText(models.get(2).getLessonName());
						mOtherUserCenterGktext4.setText(models.get(3).getLessonName());
						break;

				}
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * 显示群组
	 */
	private void showGroups(List<DtoGroupInfo> models) {
		// Same pattern with the second placeholder: up to four groups each give a face image and a
		// name to the matching slot.
		try {
			if (models == null || models.size() == 0) {
				mOtherUserCenterGxno2.setVisibility(View.VISIBLE);
			} else {
				mOtherUserCenterGxno2.setVisibility(View.GONE);
				switch (models.size()) {
					case 1:
						ImageLoadingManage.loadUrlImage(models.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
						mOtherUserCenterQztext1.setText(models.get(0).getGroupName());
						break;
					case 2:
						ImageLoadingManage.loadUrlImage(models.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
						mOtherUserCenterQztext1.setText(models.get(0).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
						mOtherUserCenterQztext2.setText(models.get(1).getGroupName());
						break;
					case 3:
						ImageLoadingManage.loadUrlImage(models.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
						mOtherUserCenterQztext1.setText(models.get(0).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
						mOtherUserCenterQztext2.setText(models.get(1).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(2).getFaceImageCode(), mOtherUserCenterQzimg3);
						mOtherUserCenterQztext3.setText(models.get(2).getGroupName());
						break;
					default:
						ImageLoadingManage.loadUrlImage(models.get(0).getFaceImageCode(), mOtherUserCenterQzimg1);
						mOtherUserCenterQztext1.setText(models.get(0).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(1).getFaceImageCode(), mOtherUserCenterQzimg2);
						mOtherUserCenterQztext2.setText(models.get(1).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(2).getFaceImageCode(), mOtherUserCenterQzimg3);
						mOtherUserCenterQztext3.setText(models.get(2).getGroupName());
						ImageLoadingManage.loadUrlImage(models.get(3).getFaceImageCode(), mOtherUserCenterQzimg4);
						mOtherUserCenterQztext4.setText(models.get(3).getGroupName());
						break;

				}
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * 显示静心
	 */
	private void showMeditations(List<DtoMeditation> models) {
		// Same pattern with the first placeholder: up to four meditations each give a background
		// image and a title to the matching slot.
		try {
			if (models == null || models.size() == 0) {
				mOtherUserCenterGxno1.setVisibility(View.VISIBLE);
			} else {
				mOtherUserCenterGxno1.setVisibility(View.GONE);
				switch (models.size()) {
					case 1:
						ImageLoadingManage.loadUrlImage(models.get(0).getBgUrl(), mOtherUserCenterGximg1);
						mOtherUserCenterGxtext1.setText(models.get(0).getTitle());
						break;
					case 2:
						ImageLoadingManage.loadUrlImage(models.get(0).getBgUrl(), mOtherUserCenterGximg1);
						mOtherUserCenterGxtext1.setText(models.get(0).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(1).getBgUrl(), mOtherUserCenterGximg2);
						mOtherUserCenterGxtext2.setText(models.get(1).getTitle());
						break;
					case 3:
						ImageLoadingManage.loadUrlImage(models.get(0).getBgUrl(), mOtherUserCenterGximg1);
						mOtherUserCenterGxtext1.setText(models.get(0).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(1).getBgUrl(), mOtherUserCenterGximg2);
						mOtherUserCenterGxtext2.setText(models.get(1).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(2).getBgUrl(), mOtherUserCenterGximg3);
						mOtherUserCenterGxtext3.setText(models.get(2).getTitle());
						break;
					default:
						ImageLoadingManage.loadUrlImage(models.get(0).getBgUrl(), mOtherUserCenterGximg1);
						mOtherUserCenterGxtext1.setText(models.get(0).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(1).getBgUrl(), mOtherUserCenterGximg2);
						mOtherUserCenterGxtext2.setText(models.get(1).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(2).getBgUrl(), mOtherUserCenterGximg3);
						mOtherUserCenterGxtext3.setText(models.get(2).getTitle());
						ImageLoadingManage.loadUrlImage(models.get(3).getBgUrl(), mOtherUserCenterGximg4);
						mOtherUserCenterGxtext4.setText(models.get(3).getTitle());
						break;

				}
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * Empty: this screen takes no action on this callback.
	 */
	@Override
	public void onDealInvitedResult(boolean isSuccess, int operationType, int status, String errorMessage) {

	}

	@Override
	public void onPostInvitedRequestResult(boolean isSuccess, String operationType, String errorMessage) {
		try {
			// Hides the loading indicator shown by the invite confirm, then prefers the server's
			// message over the generic failure text.
			dismissLoading();
			if (isSuccess) {
				showToast(getString(R.string.send_application_success));
			} else {
				if (!TextUtils.isEmpty(errorMessage)) {
					showToast(errorMessage);
				} else {
					showToast(getString(R.string.send_application_error));
				}
			}

		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * 显示动态列表
	 */
	private void showDynamics(List<DynamicListModel> models) {
		try {
			if (models != null && models.size() > 0) {
				// Each call with items builds a fresh adapter and sets up the list again, so a
				// reload replaces the previous adapter.
				dynamicAdapter = new DynamicListAdapter(this, models, 7, this);
				RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
				recyclerViewManage.setupRefreshAndLoadMore(mBotDynamicRecyclerView, dynamicAdapter, recyclerViewManage.createLinearLayoutManager(1));
				dynamicAdapter.notifyDataSetChanged();
				// Every row opens the same dynamics screen for the viewed user, reading userInfo,
				// which showUserInfo has set before calling here.
				dynamicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View view, Object o, int i) {
						try {
							Bundle bundle = new Bundle();
							bundle.putString("user_code", userInfo.getCode());
							bundle.putString("user_name", userInfo.getName());
							bundle.putString("user_face_image", userInfo.getFaceImageCode());
							ActivityUtil.startActivity(OtherUserCenterActivity.this, UserDynamicActivity.class, bundle);
						} catch (Exception ex) {
							ExCatch.handle(ex);
						}
					}
				});
				mBotDynamicEmpty.setVisibility(View.GONE);
			} else {
				mBotDynamicEmpty.setVisibility(View.VISIBLE);
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}
	// 关注用户的请求
	class PostFollowPost extends AsyncTask<Void, Void, Boolean> {

		/**
		 * Direction sent to the server: 1 follows and 0 unfollows.
		 */
		private int followType;

		@Override
		protected Boolean doInBackground(Void... params) {

			return PostFollow(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onPostFollowResult(result);
		}
		// 关注用户的逻辑
		protected Boolean PostFollow(Void... params) {
			Boolean ret = false;
			try {
				// Example: followStatus 0 or 2 sends followType 1; followStatus 1 or 3 sends 0.
				if (followStatus == 0 || followStatus == 2) {
					followType = 1;
				} else {
					followType = 0;
				}
				Object[] appCallPost = AppCallPost.PostFollow(userCode, followType);
				// The handle starts with false; any exception also yields false, which shows the
				// error toast afterwards.
				DataHandle<Boolean> handle = new DataHandle<>(new Boolean(false));
				ret = handle.appCallPost(appCallPost, new TypeToken<AppResultData<Boolean>>() {
				}.getType()).getResult();
			} catch (Exception ex) {
				ExCatch.handle(ex);
				ret = false;
			}

			return ret;
		}

		protected void onPostFollowResult(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result) {
					// followStatus still holds the value from before the request, because the
					// reload starts below. From status 3 the chat button is shown and event 280 is
					// posted; from any other status it is hidden and 281 is posted.
					if (followStatus == 3) {
						mTitleImg1.setVisibility(View.VISIBLE);
						EventBus.getDefault().post(new EventBusMessage(280, userCode));
					} else {
						mTitleImg1.setVisibility(View.GONE);
						EventBus.getDefault().post(new EventBusMessage(281, userCode));
					}
					userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());

				} else {
					Toast.makeText(OtherUserCenterActivity.this, getString(R.string.common_operation_error), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}
	// 发送礼物用的
	class SendGiftPost extends AsyncTask<String, Void, Integer> {

		/**
		 * Written in doInBackground and read in onPostExecute; AsyncTask orders those two calls,
		 * so the failure toast sees the stored message.
		 */
		private String errorToast = "";

		@Override
		protected Integer doInBackground(String... params) {
			return SendGift(params);
		}

		@Override
		protected void onPostExecute(Integer result) {
			onSendGiftResult(result);
		}
		// 发送礼物的方法
		protected Integer SendGift(String... params) {
			Integer ret = 0;
			try {
				// params[0] is the receiver's code and params[1] the gift id parsed to int; a
				// non-numeric id throws here and yields 0.
				Object[] appCallPost = AppCallPost.SendGift(params[0], Integer.parseInt(params[1]), 1);
				DataHandle<Integer> handle = new DataHandle<>(new Integer(0)).appCallPost(appCallPost, new TypeToken<AppResultData<Integer>>() {
				}.getType());
				ret = handle.getResult();
				errorToast = handle.getErrorToast();
			} catch (Exception ex) {
				ExCatch.handle(ex);
				ret = 0;
			}

			return ret;
		}

		protected void onSendGiftResult(Integer result) {
			super.onPostExecute(result);
			try {
				// Any non-zero result counts as a sent gift and triggers a detail reload to
				// refresh the counts.
				if (0 != result) {
					Toast.makeText(OtherUserCenterActivity.this, getString(R.string.gift_send_out), Toast.LENGTH_SHORT).show();
					userInfoTask = new GetUserInfoAllPost().executeOnExecutor(Executors.newCachedThreadPool());
					// Example: a stored count of 3 becomes 2 and the dialog label shows the new
					// number. At 0 the method returns early, which also skips the dismiss below
					// and leaves the dialog open.
					int giftCount = SpUtil.getInt(OtherUserCenterActivity.this, "gift_count");
					if (giftCount == 0) {
						return;
					}
					giftCount -= 1;
					SpUtil.putInt(OtherUserCenterActivity.this, "gift_count", giftCount);
					giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times) + giftCount);
				} else {
					Toast.makeText(OtherUserCenterActivity.this, errorToast, Toast.LENGTH_SHORT).show();
					giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times_enghou));
				}
				giftDialog.dismiss();
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}
	// 获取用户的所有的信息
	class GetUserInfoAllPost extends AsyncTask<Void, Void, DtoUserDetail> {

		private GetUserInfoAllPost() {
		}

		@Override
		protected DtoUserDetail doInBackground(Void... params) {
			return loadUserInfo(params);
		}

		@Override
		protected void onPostExecute(DtoUserDetail result) {
			showUserInfo(result);
		}

		/**
		 * Runs on the main thread before the background call; showUserInfo hides the indicator
		 * again, so every reload shows it once.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}
		// 获取用户所有的信息
		protected DtoUserDetail loadUserInfo(Void... params) {
			// This local shadows the activity's userInfo field; a failed call returns null.
			DtoUserDetail userInfo = null;
			try {
				Object[] appCallPost = AppCallPost.GetUserInfoAll(userCode);
				DataHandle<DtoUserDetail> handle = new DataHandle<>(new DtoUserDetail());
				userInfo = handle.appCallPost(appCallPost, new TypeToken<AppResultData<DtoUserDetail>>() {
				}.getType()).getResult();
				LogUtil.getInstance().logDebug(TAG, "DtoUserDetail: " + userInfo.getUserInfo());
			} catch (Exception ex) {
				ExCatch.handle(ex);
				userInfo = null;
			}

			return userInfo;
		}

		/**
		 * A null result only hides the loading indicator and leaves the screen as it was.
		 */
		protected void showUserInfo(DtoUserDetail result) {
			super.onPostExecute(result);
			try {
				dismissLoading();
				if (result != null) {
					mAsterAuthentication.setVisibility(View.GONE);
					mOtherUserCenterAuthentication1.setVisibility(View.GONE);
					// The field changes only when the detail holds user info; if it is null, the
					// later reads of it throw, and the outer catch stops the update partway.
					if (result.getUserInfo() != null) {
						userInfo = result.getUserInfo();
					}
					try {
						UserTypeUtil.showAuthIcons(mAsterAuthentication, mOtherUserCenterAuthentication1, result.getUserInfo().getUserTypeValue());
					} catch (Exception ex) {
						ex.printStackTrace();
					}

					followStatus = result.getUserInfo().getFollowStatus();
					// Status 0 or 2 shows the follow icon, 1 the grey followed icon, and 3 the
					// mutual icon with the chat button; any other value changes neither.
					switch (followStatus) {
						case 0:
						case 2:
							mTitleImg1.setVisibility(View.GONE);
							mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_nofollow);
							break;

						case 1:
							mTitleImg1.setVisibility(View.GONE);
							mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_follow_grey);
							break;

						case 3:
							// 设置聊天按钮可见
							mTitleImg1.setVisibility(View.VISIBLE);
							mOtherUserCenterFocus.setImageResource(R.drawable.talk_center_mutual);
							break;
					}
					faceImageCode = result.getUserInfo().getFaceImageCode();
					ImageLoadingManage.loadUrlImage(result.getUserInfo().getFaceImageCode(), mOtherUserCenterPhoto);
					userName = result.getUserInfo().getName();
					mOtherUserCenterName.setText(userName);
					mOtherUserCenterSex.setBackgroundResource(SexUtil.getSexIcon(result.getUserInfo().isSex()));
					String birthday = result.getUserInfo().getBirthday();
					// Without a birthday the age is hidden. Otherwise the age is the year
					// difference between now, formatted with dateTimeFormat, and the birthday,
					// followed by the unit string.
					if (TextUtils.isEmpty(birthday)) {
						mOtherUserCenterAge.setVisibility(View.GONE);
					} else {
						int age = DateUtil.getYearDifference(DateUtil.formatNow(DateUtil.dateTimeFormat), birthday);
						mOtherUserCenterAge.setText(age + getString(R.string.sui));
						mOtherUserCenterAge.setVisibility(View.VISIBLE);
					}

					// 城市
					int cityId = result.getUserInfo().getCityId();
					// City id 0 hides both the city text and its icon; any other id is looked up
					// by name through CityDao.
					if (cityId == 0) {
						mOtherUserCenterCity.setVisibility(View.GONE);
						mOtherUserCenterCityIco.setVisibility(View.GONE);
					} else {
						CityDao cityDao = new CityDao();
						String city = cityDao.getCityName(cityId);
						mOtherUserCenterCity.setText(city);
						mOtherUserCenterCity.setVisibility(View.VISIBLE);
						mOtherUserCenterCityIco.setVisibility(View.VISIBLE);
					}

					mOtherUserCenterSign.setText(result.getUserInfo().getSignFaith());
					// Appending an empty string makes text of each number, because setText with an
					// int would be read as a string resource id.
					mOtherUserCenterFocusCount.setText(result.getUserInfo().getStarsCount() + "");
					mOtherUserCenterFansCount.setText(result.getUserInfo().getFansCount() + "");
					mOtherDynamicCount.setText(result.getDynamicCount() + "");
					mOtherUserCenterGongdeCount.setText(result.getUserInfo().getMerit() + "");
					// The merit value is written into two views: the merit row count and the merit
					// value text.
					mUserMeritCountTv.setText(result.getUserInfo().getMerit() + "");
					mOtherUserCenterBless.setText(result.getBlessNums() + "");
					mOtherUserCenterGift.setText(result.getGiftNums() + "");
					showMeditations(result.getMeditations());
					showGroups(result.getGroups());
					showLessons(result.getLessons());
					showDynamics(result.getDynamics());
					// Runs last so the viewer checks override the visibility set from followStatus
					// above.
					updateTitleActions();
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}


}
