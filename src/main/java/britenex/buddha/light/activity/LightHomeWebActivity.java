/*
 * Hosts a WebView that loads a fixed home page and asks a presenter for an item list, showing a
 * bottom button only after items arrive. The page URL always carries the app's package code, and
 * also the URL-encoded user code when logged in. The bottom button, a title-bar menu and a
 * JavaScript bridge each check login state first: logged-out users are sent to LoginActivity, and
 * logged-in users go on to item choice, other screens or a page reload. The url field and the
 * presenter's item list are shared across these paths. An EventBus event of type 80 also reloads
 * the page.
 */
package britenex.buddha.light.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LightHomeWebActivity extends BaseActivity implements ILightListV {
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
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donate_home_webview)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.light_home_btn)
    TextView mLightHomeBtn;
    /**
     * Holds the last URL built by loadHomeUrl. It is reset to the template on every call, so
     * repeated reloads never stack user or package codes.
     */
    private String url = "";
    /**
     * Kept as a field so the onNext callback can dismiss the dialog after it starts the edit
     * screen.
     */
    LightChooseDialog chooseDialog;
    /**
     * Kept as a field because the button listeners are built before the assignment but run after
     * show(), when they need it to dismiss the dialog.
     */
    GCDialog dialog;
    /**
     * Created in setupWebView, so it is null until then; its item list is read by the click
     * handler, showItems and the choose dialog.
     */
    LightItemPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_home_web, true);
        // Binding must come before initTitle and setupWebView, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        // Registers onEventMainThread; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initTitle();
        setupWebView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebView != null) {
                mWebView.reload();
                mWebView.removeAllViews();
                mWebView.destroy();
                // Nulling the field lets the runnables that JSObject posts see that the view is
                // gone and skip loading.
                mWebView = null;
            }
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    private void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        try {
            // The network check only picks which view is visible; the WebView is still configured
            // and loaded either way.
            if (Common.isNetworkAvailable(this)) {
                mWebError.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            } else {
                mWebError.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Page scripts need JavaScript to call the JSObject bridge registered below.
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBlockNetworkImage(false);
            mWebView.getSettings().setSupportMultipleWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later this lets the page load some plain-HTTP subresources; older
                // versions keep the platform default.
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Exposes JSObject's @JavascriptInterface methods to page scripts under the name
            // JSObject.
            mWebView.addJavascriptInterface(new JSObject(this), "JSObject");
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    DialogManage manage = new DialogManage();
                    manage.showSslErrorDialog(LightHomeWebActivity.this, sslErrorHandler);
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    try {
                        if (mProgressBar != null) {
                            // Only a value of exactly 100 hides the bar; for example, 40 shows it
                            // filled to 40.
                            if (newProgress == 100) {
                                mProgressBar.setVisibility(View.GONE);
                            } else {
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.handleError(e);
                    }
                }

            });
            // The page load starts first, then items are requested with arguments 468 and 0;
            // results arrive through the ILightListV methods this class implements.
            loadHomeUrl();
            presenter = new LightItemPresenter(this, this);
            presenter.loadItems(468, 0);
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    /**
     * Because the user code is URL-encoded, it cannot contain a raw '=', so the replace below only
     * hits the template's "p=". Example: a package code of A1 and a user code of "ab c" give
     * ...?p=A1&uc=&id=ab+c. When logged out, id stays empty. Callers off the UI thread must post
     * this, since it calls loadUrl.
     */
    private void loadHomeUrl() {
        url = "https://m.temple-app.example/h5/gdindex.html?p=&uc=&id=";
        if (UserInfo.isLogin()) {
            String interPose;
            interPose = URLEncoder.encode(MainApplication.userInfo.getCode());
            url = url + interPose;
        }
        url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
        mWebView.loadUrl(url);
    }

    /**
     * The second title image becomes the "more" button that opens showMoreDialog.
     */
    private void initTitle() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.more_black);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.light_home));
    }

    /**
     * Handles the bottom button, back and the "more" icon. The bottom button opens the choose
     * dialog only for a logged-in user with at least one loaded item; with no items it requests
     * them again, and the button then reappears through showItems.
     */
    @OnClick({R.id.light_home_btn, R.id.title_back, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.light_home_btn:
                if (!UserInfo.isLogin()) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(this, this.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                } else {
                    if (presenter != null && presenter.getItems() != null && presenter.getItems().size() > 0) {
                        showChooseDialog();
                    } else {
                        presenter.loadItems(468, 0);
                    }
                }
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();
                break;
        }
    }

    /**
     * A new dialog is built on every call from the presenter's current list. The position passed
     * to onNext indexes into that same list.
     */
    private void showChooseDialog() {
        try {
            chooseDialog = new LightChooseDialog(this, presenter.getItems());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onNext(int position) {
                    // Login is checked again here because it can change while the dialog is open;
                    // in that case the dialog stays open.
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                        startActivity(intent);
                        showToast(getString(R.string.no_login));
                    } else {
                        Bundle bundle = new Bundle();
                        // The chosen item travels as a Serializable under the key
                        // "light_pay_item".
                        bundle.putSerializable("light_pay_item", presenter.getItems().get(position));
                        ActivityUtil.startActivity(LightHomeWebActivity.this, LightEditActivity.class, bundle);
                        chooseDialog.dismiss();
                    }
                }
            });
            chooseDialog.show();
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    /**
     * An inner class, so page scripts can reach this activity's WebView and methods. Bridge
     * methods run on a WebView background thread, not the UI thread, which is why WebView work is
     * posted.
     */
    public class JSObject {
        private Context context;

        public JSObject(Context ctx) {
            this.context = ctx;
        }

        @JavascriptInterface
        public void GetRewardAndStrMessage(int CallAndroidFunctionDone, String JSResult) {
            try {
                LogUtil.getInstance().logDebug("GetPayResult", "供灯跳转登录: " + CallAndroidFunctionDone);
                reloadWebView(CallAndroidFunctionDone, JSResult);
                if (UserInfo.isLogin()) {
                    // Posting moves loadHomeUrl onto the UI thread. The null check skips it if
                    // onDestroy has already cleared the view.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mWebView != null) {
                                loadHomeUrl();
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.no_login));
                }
            } catch (Exception e) {
                ExCatch.handleError(e);
            }
        }
    }

    /**
     * Only events of type 80 while logged in rebuild and reload the page; any other event is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (80 == event.getType() && UserInfo.isLogin()) {
                loadHomeUrl();
            }
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }


    /**
     * Builds the three-button menu; each listener first dismisses it, then gates on login.
     * Listener order in the chain does not matter, since each is keyed by its view id.
     */
    private void showMoreDialog() {
        dialog = new GCDialog(this)
                .loadLayout(R.layout.gcdialog_light_more)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(LightHomeWebActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            // Stores the current time under "reward_everyday_close_time" before
                            // opening the page.
                            SpUtil.putLong(LightHomeWebActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                            // This local url shadows the field, so the home page URL is left
                            // untouched. It is built like loadHomeUrl: encoded user code appended,
                            // package code inserted after "p=".
                            String url = "https://wx.temple-app.example/temple/getRewardNew.html?p=&uc=&id=";
                            url = url + URLEncoder.encode(MainApplication.userInfo.getCode());
                            url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(LightHomeWebActivity.this));
                            WebCommonActivity.start(LightHomeWebActivity.this, getString(R.string.light_reward_everyday), url, true, false);
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                            startActivity(intent);
                            showToast(getString(R.string.no_login));
                        } else {
                            Intent intent = new Intent(LightHomeWebActivity.this, LightCouponActivity.class);
                            startActivity(intent);
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissCancel();
                        if (!UserInfo.isLogin()) {
                            Intent intent = new Intent(LightHomeWebActivity.this, LoginActivity.class);
                            startActivity(intent);
                            showToast(getString(R.string.no_login));
                        } else {
                            Intent intent = new Intent(LightHomeWebActivity.this, LightMyRecordActivity.class);
                            startActivity(intent);
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the UMShareAPI SDK so flows it started from this screen get their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showItems(List<LightItemInfoBean> itemList, boolean isFirst) {
        try {
            if (mLightHomeBtn != null) {
                presenter.getItems().get(0).setSelected(true);
                mLightHomeBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            if (mLightHomeBtn != null) {
                mLightHomeBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mLightHomeBtn != null) {
                mLightHomeBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handleError(e);
        }
    }

    private void reloadWebView(int jsCode, String s) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
