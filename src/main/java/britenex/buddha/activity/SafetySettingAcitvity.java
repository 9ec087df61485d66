/*
 * Shows the signed-in user's security status (phone binding, real-name state and certification
 * level) and sends a tap on each row to the screen that changes it. Views are bound in onCreate.
 * The three status labels are filled from the shared MainApplication.userInfo record, and onResume
 * refills the phone and certification labels when the user comes back. The real-name label changes
 * only at creation and on an EventBus message of type 329, while type 306 closes the screen. The
 * certification row opens a bottom dialog with three paths, one gated by fan count and merit.
 */
package britenex.buddha.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.BindMobileActivity;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.utils.UserTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 安全設置
 */

public class SafetySettingAcitvity extends BaseActivity {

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
    @Bind(R.id.safety_user_mobile)
    LinearLayout mUserMobileLayout;
    @Bind(R.id.safety_mobile_state)
    TextView mStatusMobileTv;
    @Bind(R.id.safety_user_celebrity)
    LinearLayout mUserCelebrityLayout;
    @Bind(R.id.safety_user_celebrity_state)
    TextView mStatusCelebrityTv;
    @Bind(R.id.safety_user_authentication)
    LinearLayout mAuthenticationLayout;
    @Bind(R.id.safety_user_authentication_state)
    TextView mStatusAuthenticationTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_setting);
        // Binding must follow setContentView, and initView below relies on the fields it sets.
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive posted messages; onDestroy unregisters so the
        // bus no longer holds this activity.
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTitleName.setText(getString(R.string.user_center_safty));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // Filling the labels here gives them text on first display, before any return from another
        // screen.
        refreshMobileState();
        refreshCelebrityState();
        refreshAuthenticationState();
    }


    private void initData() {

    }

    private void initListener() {

    }

    private void refreshCelebrityState() {
        // Only the verified branch changes the colour, so the other branch keeps the layout's
        // default colour.
        if (UserTypeUtil.hasRealName()) {
            mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
            mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        } else {
            mStatusCelebrityTv.setText(getString(R.string.no_celebrity_tip));
        }
    }

    private void refreshMobileState() {
        try {

            if (isMobileBound()) {
                // Keeps the first seven characters and appends four asterisks, so 13812345678
                // shows as 1381234****. Any exception here, such as a missing user record, is only
                // printed and leaves the label as it was.
                mStatusMobileTv.setText(MainApplication.userInfo.getMobile().substring(0, 7) + "****");
            } else {
                mStatusMobileTv.setText(getString(R.string.bind_right_now));
                mStatusMobileTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void refreshAuthenticationState() {
        try {

            if (UserInfo.isLogin()) {
                // Flags are tested in the order 3, 2, 1, so a user with several set sees only the
                // first match. With none set, the row shows the same not-yet-done text as the
                // real-name row. A logged-out user's label is left untouched.
                if (UserTypeUtil.getBitFlag(MainApplication.userInfo.getUserTypeValue(), 3) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.user_temple));
                } else if (UserTypeUtil.getBitFlag(MainApplication.userInfo.getUserTypeValue(), 2) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.user_master));
                } else if (UserTypeUtil.getBitFlag(MainApplication.userInfo.getUserTypeValue(), 1) == 1) {
                    mStatusAuthenticationTv.setText(getString(R.string.work_shanzhishi));
                } else {
                    mStatusAuthenticationTv.setText(getString(R.string.no_celebrity_tip));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isMobileBound() {
        // An open type id of 0 counts as bound even with an empty mobile; otherwise any non-empty
        // mobile counts.
        return MainApplication.userInfo.getOpenTypeId() == 0 || !TextUtils.isEmpty(MainApplication.userInfo.getMobile());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made in the bind-mobile or certification screens
        // without recreating the activity; the real-name label is not refreshed here.
        refreshMobileState();
        refreshAuthenticationState();
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (event.getType() == 328) {
                // this event needs no handling here
            } else if (event.getType() == 306) {
                // Type 306 closes this screen. Type 329 marks real-name verification done with the
                // same text and colour as refreshCelebrityState, without rereading the user
                // record.
                finish();
            } else if (329 == event.getType()) {

                mStatusCelebrityTv.setText(getString(R.string.arleady_celebrity));
                mStatusCelebrityTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Kept in a field so the option listeners can dismiss their own dialog; each showAuthDialog
     * call replaces it.
     */
    Dialog authDialog;

    @OnClick({R.id.title_back, R.id.title_name, R.id.safety_user_mobile, R.id.safety_user_celebrity, R.id.safety_user_authentication})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.safety_user_mobile:
                    startActivity(new Intent(this, BindMobileActivity.class));
                    break;
                case R.id.safety_user_celebrity:
                    // Opens the real-name screen only while the user has none; once verified, the
                    // tap does nothing.
                    if (!UserTypeUtil.hasRealName())
                        startActivity(new Intent(this, CelebrityActivity.class));
                    break;
                case R.id.setting_about:
                    startActivity(new Intent(this, WebViewActivity.class).putExtra("protocolType", 8));
                    break;

                case R.id.safety_user_authentication:
                    // A logged-out user is sent to login with a toast instead of seeing the
                    // dialog.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    } else {
                        showAuthDialog();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    public void showAuthDialog() {
        authDialog = new Dialog(this, R.style.Dialog);
        authDialog.setContentView(R.layout.dialog_user_center_master);

        TextView shanzhishiText = (TextView) authDialog.findViewById(R.id.text_shanzhishi);
        TextView masterText = (TextView) authDialog.findViewById(R.id.text_master);
        TextView templeText = (TextView) authDialog.findViewById(R.id.text_temple);
        TextView cancelText = (TextView) authDialog.findViewById(R.id.text_cancel);

        shanzhishiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int fansCount = MainApplication.userInfo.getFansCount();
                int merit = MainApplication.userInfo.getMerit();
                // Fans are checked before merit, and the tip states the shortfall: 7 fans asks for
                // 3 more, and 12 fans with 150 merit asks for 50 more merit. Only with at least 10
                // fans and 200 merit does the next screen open. The dialog closes in every case.
                if (fansCount < 10) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author), 10 - fansCount));
                } else if (merit < 200) {
                    showTipDialog(String.format(getString(R.string.shanzhishi_author_gongde), 200 - merit));
                } else {
                    startActivity(new Intent(SafetySettingAcitvity.this, MasterAuthActivity.class));
                }

                authDialog.dismiss();
            }
        });

        masterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // userType goes as the string "1" here, and the temple option sends "2" to its own
                // screen.
                startActivity(new Intent(SafetySettingAcitvity.this, AuthenticationActivity.class).putExtra("userType", "1"));
                authDialog.dismiss();
            }
        });

        templeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SafetySettingAcitvity.this, TempleAuthActivity.class).putExtra("userType", "2"));
                authDialog.dismiss();
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authDialog.dismiss();
            }
        });

        authDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = authDialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 90% of screen width, so a 1080-pixel display gives 972 pixels, and it
        // sits at the bottom; a touch outside closes it.
        int width = (int) (dm.widthPixels * 0.9);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = width;
        dialogWindow.setAttributes(lp);
        authDialog.getWindow().setGravity(Gravity.BOTTOM);
        authDialog.show();
    }

    GCDialog tipDialog;

    final void showTipDialog(String msg) {
        // A new tip dialog is built for each message and stored so its button can dismiss it.
        tipDialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_normal)
                .setText(R.id.gcdialog_text1, getString(R.string.common_tip_title))
                .setText(R.id.gcdialog_text2, msg)
                .setText(R.id.gcdialog_btn, getString(R.string.know))
                .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the field after dismissal makes a second tap on the same button
                        // do nothing.
                        if (tipDialog != null) {
                            tipDialog.dismissCancel();
                            tipDialog = null;
                        }
                    }
                });
        if (tipDialog != null) {
            tipDialog.show();
        }

    }
}
