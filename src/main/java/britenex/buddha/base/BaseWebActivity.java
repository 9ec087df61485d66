/*
 * Hosts one web page in a `WebView`, with a title bar offering back, close and an optional share
 * button. `start` packs title, address, share address and two flags into the launching intent, and
 * `initData` reads them back, so the two must use the same keys. On creation the bar is reset, the
 * data is read and the page loaded, then the `WebView` is configured. A client shows the close
 * button once the page moves away from its starting address, and another drives the progress bar.
 * Page scripts can call into the app through `JSObject`, to preview images or open app screens.
 * Back navigation walks the web history before closing, and `onDestroy` clears cookies, cache and
 * the `WebView`.
 */
package britenex.buddha.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.config.Config;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends BaseActivity {

    @Bind(R.id.title_back)
    TextView mTitleBack;

    public String title;
    /**
     * Holds the raw address from the intent before `Config.url` is applied;
     * `shouldOverrideUrlLoading` and `canGoBackInPage` compare against this form.
     */
    String url;
    private boolean needCollection; // 是否有收藏功能
    private boolean needShare;      // 是否有分享功能
    /**
     * Falls back to `url` when no share address was passed, so sharing always has an address once
     * `initData` has run with an intent.
     */
    private String shareUrl; // 需要分享的url
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.title_close)
    TextView mTitleClose;
    @Bind(R.id.web_about)
    WebView webView;
    //声明进度条指示器
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;

    /**
     * @param context       上下文
     * @param title         页面名
     * @param url           页面地址
     * @param shareUrl      分享地址，为空时使用页面地址
     * @param isCollection  是否需要收藏功能
     * @param isShare       是否需要分享功能
     */
    public static void start(Context context, String title,String url,String shareUrl,boolean isCollection,boolean isShare){
        // The keys, including the spelling "web_need_conllection", must match the ones `initData`
        // reads, or the extras are silently lost and defaults apply.
        Bundle bundle = new Bundle();
        bundle.putString("web_title_name", title);
        bundle.putString("web_load_url", url);
        bundle.putString("web_share_url", shareUrl);
        bundle.putBoolean("web_need_conllection",isCollection);
        bundle.putBoolean("web_need_share",isShare);
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        ButterKnife.bind(this);
        // `initViews` must run before `initData`, because it hides the share button that
        // `initData` may then show again.
        initViews();
        initData();
        configWebView();
        initListeners();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        if(null != intent) {
            title = intent.getStringExtra("web_title_name");
            url = intent.getStringExtra("web_load_url");
            // Both flags default to true when absent, so an intent built without `start` shows the
            // share button.
            needCollection = intent.getBooleanExtra("web_need_conllection",true);
            needShare = intent.getBooleanExtra("web_need_share",true);
            shareUrl = intent.getStringExtra("web_share_url");
            if (TextUtils.isEmpty(shareUrl)){
                shareUrl = url;
            }
        }
        mTitleName.setText(title);
        webView.loadUrl(Config.url(url));

        // The button was set `GONE` in `initViews`, so it stays hidden unless sharing is wanted.
        if (needShare){
            mTitleImg2.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 初始化标题栏按钮，按网络状态显示网页或错误图
     */
    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleClose.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        // The network is checked only here, so the error image or the page is chosen at creation
        // or on a new intent, not on later connectivity changes.
        if (Common.isNetworkAvailable(this)){
            mWebError.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }else {
            mWebError.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }


    private void initListeners() {

    }

    private void configWebView() {
        try {
            webView.getSettings().setJavaScriptEnabled(true);//启用JS
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不要缓存
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);    //禁止支持多任务页面。
            // Exposes the public `@JavascriptInterface` methods of `JSObject`, namely `a` and `b`,
            // to page scripts under the global name "JSObject".
            webView.addJavascriptInterface(new JSObject(this), "JSObject");
            // 更新5.0以上的webView也可以加载http图片
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an https page on Android 5.0 and later still load http
                // resources such as images.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap icon) {
                    super.onPageStarted(view, url, icon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try{
                        // Image loading is switched on again after each page finishes, so images
                        // are never left blocked.
                        view.getSettings().setBlockNetworkImage(false);
                    }catch(Exception e){
                        ExCatch.handle(e);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try{
                        // Any load to a non-empty address other than the starting one shows the
                        // close button, giving a one-tap exit from deep navigation. Returning to
                        // the start hides it again. Returning the default result lets the
                        // `WebView` load the address itself.
                        if(!TextUtils.isEmpty(url) && !url.equals(BaseWebActivity.this.url)){
                            mTitleClose.setVisibility(View.VISIBLE);
                        }else{
                            mTitleClose.setVisibility(View.GONE);
                        }
                    }catch(Exception e){
                        ExCatch.handle(e);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The choice to proceed or cancel is handed to a dialog that receives the
                    // handler; this method neither proceeds nor cancels on its own.
                    DialogManage dialogManage = new DialogManage();
                    dialogManage.showSslErrorDialog(BaseWebActivity.this,handler);
                }

            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    //newProgress 1-100 之间
                    try{
                        if(mProgressBar != null){
                            // Progress runs up to 100. Any lower value shows the bar and updates
                            // it, so a new load makes it visible again after it was hidden. For
                            // example, 40 shows it at 40 and 100 hides it.
                            if(newProgress == 100){
                                mProgressBar.setVisibility(View.GONE);
                            }else{
                                mProgressBar.setVisibility(View.VISIBLE);
                                mProgressBar.setProgress(newProgress);
                            }
                        }
                    }catch(Exception e){
                        ExCatch.handle(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @OnClick({R.id.title_back,R.id.title_img2, R.id.title_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Steps back in web history while `canGoBackInPage` allows it; otherwise the back
                // button closes the screen.
                if (canGoBackInPage()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.title_close:
                finish();
                break;
            case R.id.title_img2:
                ShareManage shareManage=new ShareManage();
                // Shares `shareUrl` under the page title through `ShareManage`, with an empty
                // listener.
                shareManage.showShareWithThreeTextsAlt(this,shareUrl,title,"",28,0,new ShareManageAbstr(){
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from share targets must be forwarded to `UMShareAPI`, or their callbacks are
        // never delivered.
        super.onActivityResult(requestCode, resultCode, data);
        // 分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` must come first so that `initData` reads the new extras rather than the ones
        // from the first launch.
        setIntent(intent);
        initViews();
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            if (webView != null) {
                // `CookieManager` is process-wide, so this clears cookies for every `WebView` in
                // the app, not just this one.
                CookieManager cm = CookieManager.getInstance();
                cm.removeSessionCookie();
                cm.removeAllCookie();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            // After unbinding, the bound view fields are null, so no callback may touch them.
            ButterKnife.unbind(this);
        }catch(Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * 页面内是否有可以返回的页面
     *
     * @return 返回结果
     */
    private boolean canGoBackInPage() {
        boolean canGoBack = false;

        try {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            String replaceUrl = "https://wx.webapp.example/bmfh5/light.html?p=&uc=&id=";
            // The prefix is the fixed page address up to, but not including, the "?".
            String contain = replaceUrl.substring(0, replaceUrl.indexOf("?"));


            // A page under that prefix must not step back onto the first history entry, so it
            // needs a current index above 1. With history [start, page2] at index 1 the result is
            // false and the screen closes; at index 2 it is true. A null `url` throws, is caught,
            // and yields false.
            if (url.contains(contain)) {
                if (webView.canGoBack() && webBackForwardList.getCurrentIndex() > 1) {
                    canGoBack = true;
                }
            } else {
                if (webView.canGoBack()) {
                    canGoBack = true;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

        return canGoBack;
    }

    @Override
    public void onBackPressed() {
        try{
            // The system back key steps back whenever any web history exists, without the prefix
            // rule used by the title-bar back button.
            if(webView.canGoBack()){
                webView.goBack();
                return;
            }
        }catch(Exception e){
            ExCatch.handle(e);
        }
        super.onBackPressed();
        finish();
    }

    /**
     * js调用android的类，网页按方法名调用
     */
    public class JSObject {
        private Context context;
        public JSObject(Context context){
            this.context=context;
        }

        /**
         * 按目标项在列表中的位置显示逗号分隔的内容
         * @param target 目标项
         * @param content 逗号分隔的内容
         */
        @JavascriptInterface
        public void a(String target, String content){
            try{
                if (!TextUtils.isEmpty(content)){
                    // For example, a content of "a.jpg,b.jpg,c.jpg" with a target of "b.jpg" gives
                    // a three-item list, and the preview opens at position 1. An empty content
                    // does nothing.
                    String contents [] = content.split(",");
                    ArrayList<String> contentList = new ArrayList<>();
                    for (String str : contents){
                        contentList.add(str);
                    }
                    int position =indexOf2(target, contentList);
                    Common.previewImages(BaseWebActivity.this, position, contentList,true);
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }

        /**
         * 打开应用内页面，跳转匹配
         * @param target 打开内页面对应的ID
         * @param param 未使用
         */
        @JavascriptInterface
        public void b(String target, String param) {
            try{
                // A non-numeric target throws `NumberFormatException`, which is caught and
                // printed, so nothing opens.
                int value=Integer.valueOf(target);
                // Ids 21, 23 and 27 are handed to `MainActivity` through the "schema_data_tag"
                // extra, and this screen closes. Every other id goes to
                // `SchemaUtil.openNativeSchema`, and the screen stays open.
                if(value==21 || value==23 || value==27){
                    Intent intent=new Intent(BaseWebActivity.this, MainActivity.class);
                    intent.putExtra("schema_data_tag",value);
                    startActivity(intent);
                    finish();
                }else{
                    SchemaUtil.openNativeSchema(BaseWebActivity.this, value, false);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
    /**
     * Returns the first index whose item equals `str`, and 0 when the list is null or empty or has
     * no match. A missing target therefore previews from the first item. A null item in the list
     * throws, which is caught, and the result is also 0.
     */
    public int indexOf2(String str, List<String> A) {
        try{
            if (A == null || A.size() == 0) return 0;
            for (int i = 0; i < A.size(); i++) {
                if (A.get(i).equals(str)) {
                    return i;
                }
            }
        }catch(Exception e){
            ExCatch.handle(e);
        }
        return 0;
    }
}
