/*
 * Shows one web page inside a WebView under a shared title bar, picking the page and title from
 * the integer intent extra "protocolType". onCreate binds the views, resets the title bar, then
 * sets up the WebView and loads the page. For type 11 the title and address come from the intent,
 * and a share icon appears that hands them to ShareManage. Back presses step back through the
 * WebView's history before closing the screen. onDestroy tears the WebView down and clears the
 * process-wide cookie store.
 */
package britenex.buddha.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.config.Config;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IShareChosePayChannel;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

public class WebViewActivity extends BaseActivity {

    /**
     * Filled only for protocolType 11 and read by the share click; the share icon is only made
     * visible in that case.
     */
    private String title;
    private String url;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.web_about)
    WebView mWebAbout;
    @Bind(R.id.web_error)
    ImageView mWebError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_webview);
        // Binding must come before the init calls, since each of them touches the bound views.
        ButterKnife.bind(this);
        // initTitleBar has to run before initWebView: it hides the share icon, and initWebView
        // shows it again for type 11, so swapping them would hide it for good.
        initTitleBar();
        initWebView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mWebAbout != null) {
                // CookieManager is a single instance per process, so this clears cookies for every
                // WebView in the app, not only this one.
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
                // Clients are detached and JavaScript turned off before destroy so no callback
                // reaches the finishing activity.
                mWebAbout.setWebChromeClient(null);
                mWebAbout.setWebViewClient(null);
                mWebAbout.getSettings().setJavaScriptEnabled(false);
                mWebAbout.clearCache(true);
                mWebAbout.removeAllViews();
                mWebAbout.destroy();
                mWebAbout = null;
            }
            // Unbinding comes after the teardown, which still reads the bound WebView field; any
            // failure in either step goes to ExCatch instead of escaping onDestroy.
            ButterKnife.unbind(this);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initData() {

    }

    /**
     * 加载WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        try {
            // Only visibility depends on the network check: offline, the error image replaces the
            // WebView, but the settings and the load below still run.
            if (Common.isNetworkAvailable(this)) {                                         //判断是否连接网络
                mWebError.setVisibility(View.GONE);
                mWebAbout.setVisibility(View.VISIBLE);
            } else {
                mWebError.setVisibility(View.VISIBLE);
                mWebAbout.setVisibility(View.GONE);
            }
            // ADJUST_PAN pans the window so a focused field in the page stays visible, instead of
            // resizing the layout.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            //支持javascript
            mWebAbout.getSettings().setJavaScriptEnabled(true);
            // 支持DOM存储
            mWebAbout.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE sends every load to the network rather than serving a stored copy.
            mWebAbout.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 设置可以支持缩放
            mWebAbout.getSettings().setSupportZoom(true);
            // 加载自适应屏幕
            mWebAbout.getSettings().setLoadWithOverviewMode(true);
            //网络图片加载
            mWebAbout.getSettings().setBlockNetworkImage(false);
            //设置Web视图
            mWebAbout.setWebViewClient(new android.webkit.WebViewClient());
            //不支持多窗口
            mWebAbout.getSettings().setSupportMultipleWindows(false);
            // setMixedContentMode exists only from API 21, hence the guard; compatibility mode
            // lets an HTTPS page load some HTTP content such as images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {     //混合内容兼容模式
                mWebAbout.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // The default 0 matches no case, so a missing extra leaves the title unset and loads
            // nothing. Every address goes through Config.url before loading.
            int protocolType = getIntent().getIntExtra("protocolType", 0);
            switch (protocolType) {
                // Types 1 and 2 give the same title and page.
                case 1:                   //入驻协议
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl(Config.url("http://m2.portal.example/master.html"));
                    break;
                case 2:                   //入驻协议
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl(Config.url("http://m2.portal.example/master.html"));
                    break;
                case 3:                   //入驻协议（寺庙）
                    mTitleName.setText(getString(R.string.title_ruzhu));
                    mWebAbout.loadUrl(Config.url("http://m2.portal.example/temple.html"));
                    break;
                case 4:                  //用户协议
                    mTitleName.setText(getString(R.string.title_user_protocol));
                    // Types 4 to 9 and 12 choose between two addresses by
                    // PackageJudgeUtil.isSqyPackage; for example, type 5 where it returns false
                    // loads the releasesm.html in the else branch.
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/agreement.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/agreement.html"));
                    }
                    break;
                case 5:                  //放生说明
                    mTitleName.setText(getString(R.string.title_realse_trodution));
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/releasesm.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/releasesm.html"));
                    }
                    break;
                case 6:                  //放生仪轨
                    mTitleName.setText(getString(R.string.title_fang_sheng_yigui));
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/releaseyg.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/releaseyg.html"));
                    }
                    break;
                case 7:                  //功德说明
                    mTitleName.setText(getString(R.string.title_gongde_shuom));
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/meritintro.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/Meritintro.html"));
                    }
                    break;
                case 8://关于我们
                    mTitleName.setText(getString(R.string.title_about_us));
                    // isSqyPackage is tested first, so it wins if isZhcPackage would also hold;
                    // the third page is used only when both are false.
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/aboutus2.html"));
                    } else if (PackageJudgeUtil.isZhcPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/aboutus3.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/aboutus.html"));
                    }
                    break;
                case 9:                  //使用说明
                    mTitleName.setText(getString(R.string.title_shiyong_shuom));
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/faq.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/h5/fo.html"));
                    }
                    break;
                case 10:                  //功课说明---
                    mTitleName.setText(getString(R.string.title_gongke_shuom));
                    mWebAbout.loadUrl(Config.url("http://m.portal.example/xuefogg.html"));
                    break;
                case 11:                  //传入的标题与链接
                    // The only case that shows the share icon and fills title and url; if the
                    // caller omits those extras they stay null and a null url is passed to
                    // Config.url.
                    mTitleImg1.setVisibility(View.VISIBLE);           //分享icon
                    title = getIntent().getStringExtra("title");
                    mTitleName.setText(title);
                    url = getIntent().getStringExtra("url");
                    mWebAbout.loadUrl(Config.url(url));
                    break;
                case 12:               //lifo说明
                    mTitleName.setText(getString(R.string.lifo_introduce_new));
                    if (PackageJudgeUtil.isSqyPackage(this)) {
                        mWebAbout.loadUrl(Config.url("http://m2.portal.example/lifosm.html"));
                    } else {
                        mWebAbout.loadUrl(Config.url("http://m.portal.example/lifosm.html"));
                    }
                    break;
                case 13:                  //共修管理
                    mTitleName.setText(getString(R.string.title_gongxiu_manager));
                    mWebAbout.loadUrl(Config.url("http://m.portal.example/gxglxy.html"));
                    break;
                case 14://共修说明
                    mTitleName.setText(getString(R.string.title_gongxiu_shuom));
                    mWebAbout.loadUrl(Config.url("http://m.portal.example/gxsm.html"));
                    break;


            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        // The share image is set here but left hidden until type 11 in initWebView reveals it.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }


    @OnClick({R.id.title_img1, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_img1: // 分享
                // Passes the url and title set for type 11; the channel callback is empty, so
                // nothing further happens after a channel is chosen.
                ShareManage manage = new ShareManage();
                manage.showShareWithThreeTextsAlt(WebViewActivity.this, url, title, "", 28, 0, new IShareChosePayChannel() {
                    @Override
                    public void onRightClick(String shareType) {
                    }
                });
                break;

            case R.id.title_back: // 返回
                finish();
                break;
        }
    }

    /**
     * 分享结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Umeng share API so it can finish shares started from
        // the share icon.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        //1.如果正处于浏览网页状态，返回网页上一页
        if (mWebAbout.canGoBack()) {
            // goBack walks only the WebView history; once canGoBack is false at the first loaded
            // page, the activity closes.
            mWebAbout.goBack();
        } else {
            //2.如果处于根网页，关闭页面
            super.onBackPressed();
        }
    }
}
