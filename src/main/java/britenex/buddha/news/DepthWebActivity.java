/*
 * Shows a news page in a WebView that is created in code and added to a frame in the layout, with
 * a title bar whose more menu offers collecting or sharing the item. onCreate binds views, then
 * setupViews creates the WebView, then loadData reads the news id, title and url from the intent,
 * builds the dialogs and configures and loads the page. setListeners then attaches to the
 * collection dialog that loadData created, so this order must be kept. Links tapped in the page
 * load in the same view, and when their last '='-separated part is a number a background task
 * fetches that news item and updates newsId and titleName, which collect and share then use. A
 * JavaScript bridge lets the page open an image preview, and onDestroy cancels both tasks and
 * tears down the WebView.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.config.Config;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻详情网页界面
 */
@SuppressLint("SetJavaScriptEnabled")
public class DepthWebActivity extends BaseActivity {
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
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.web_view_layout)
    FrameLayout webViewLayout;
    /**
     * Created in code rather than bound from the layout; set to null in onDestroy after being
     * destroyed.
     */
    private WebView webView;
    /**
     * Labels for the more popup, read from a string array; position 0 collects and position 1
     * shares.
     */
    private String[] moreItems;
    /**
     * newsId starts as the intent's value (0 when absent) and is replaced by getNews when a linked
     * item loads; newsTypeId is written only by getNews.
     */
    public int newsId,newsTypeId;
    /**
     * Both task references are kept so onDestroy can cancel the background collect and fetch.
     */
    AsyncTask<String,String,String> collectTask;
    public String url,titleName;

    AsyncTask<Integer, Void, Void> newsTask;
    /**
     * Loading dialog created in loadData and dismissed whenever a page finishes loading.
     */
    GCDialog gcDialog;


  CollectionBgDialog collectionBgDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);

        setupViews();

        loadData();

        setListeners();
    }

    private void setupViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.more_black);

        //使用应用上下文创建WebView
        webView = new WebView(MainApplication.instance);
        // Putting the WebView inside webViewLayout lets the check below swap the whole frame for
        // the error image.
        webViewLayout.addView(webView);


        // Connectivity is checked only here: without a network the error image replaces the page
        // frame, though loadData still requests the url.
        if (Common.isNetworkAvailable(this)) {//有网络
            mWebError.setVisibility(View.GONE);
            webViewLayout.setVisibility(View.VISIBLE);
        }else {
            mWebError.setVisibility(View.VISIBLE);
            webViewLayout.setVisibility(View.GONE);
        }
    }

    private void setListeners() {
        // Dismissing the collection hint dialog starts another collect task and replaces the
        // reference held in collectTask.
        collectionBgDialog.setOnListener(new CollectionBgDialog.DismissListener() {
            @Override
            public void dismisListener() {
                collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());
            }
        });
    }

    private void loadData() {

        try {
            // Because the dialogs are created here, onNewIntent, which calls loadData again,
            // rebuilds both of them.
            collectionBgDialog = new CollectionBgDialog(this);
            gcDialog = new DialogManage().showLoadingNewDialog(this);
            Intent intent = getIntent();
            moreItems = getResources().getStringArray(R.array.news_detail_more);
            if (null != intent) {
                // Missing extras leave newsId at 0 and url and titleName null, and that null url
                // is still passed to Config.url.
                newsId = intent.getIntExtra("new_load_id", 0);
                titleName = intent.getStringExtra("new_title_name");
                url = intent.getStringExtra("new_load_url");
            }

            mTitleName.setText(getString(R.string.life));
            webView.loadUrl(Config.url(url));

            // JavaScript must be on for the JSObject bridge registered below to be callable from
            // the page.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            //不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);

            // Exposes ShowPic to page scripts under the name JSObject.
            webView.addJavascriptInterface(new JSObject(this), "JSObject");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置Http和Https混合模式
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (gcDialog!=null){
                        // Runs on every finished load, including pages reached through links.
                        gcDialog.dismissCancel();
                    }
                    view.getSettings().setBlockNetworkImage(false);

                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                    // The text after the last '=' is taken as a news id; a link ending in 'id=57'
                    // fetches news 57. A link whose tail is not a number throws
                    // NumberFormatException, which is swallowed so the link still loads.
                    if (!TextUtils.isEmpty(url)){
                    String[] urls = url.split("=");
                    if (urls.length>0){
                        int id = Integer.parseInt(urls[urls.length-1]);
                        newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(),id);
                    }
                    }
                    }catch (Exception e){
                    }

                    // Loading the url here and returning true keeps all navigation inside this
                    // WebView.
                    view.loadUrl(url);
                    return true;
                }


                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // The handler is passed to the dialog, which is left to proceed with or cancel
                    // the load.
                    new DialogManage().showSslErrorDialog(DepthWebActivity.this,handler);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.title_back, R.id.title_img2,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img2:
                PopUpManger.showMorePopup(this, mTitleImg2, moreItems, new PopUpManger.OnItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        switch (position){

                            case 0:

                                // Logged-in users collect at once, and the hint dialog is shown
                                // only the first time, as recorded by the collection_bg
                                // preference. Others are sent to the login screen with a toast.
                                if(UserInfo.isLogin()){
                                    collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool());

                                    if (!SpUtil.getBoolean(DepthWebActivity.this,"collection_bg")){
                                        collectionBgDialog.show();
                                        SpUtil.putBoolean(DepthWebActivity.this,"collection_bg",true);

                                    }
                                }else {
                                    startActivity(new Intent(DepthWebActivity.this, LoginActivity.class));
                                    Toast.makeText(DepthWebActivity.this ,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case 1:
                                // The share content is built from the current newsId and
                                // titleName, which a followed link may have updated; the share
                                // result callback does nothing.
                                new ShareManage().showShareToDynamicSimple(DepthWebActivity.this,
                                        DynamicsConstant.buildShareContent(DepthWebActivity.this, newsId,
                                                titleName, 22),
                                        newsId,titleName, new ShareManage.OnShareTypeListener() {
                                            @Override
                                            public void onShareType(int type,boolean share) {

                                            }
                                        });
                                break;
                        }
                    }
                });
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the sharing SDK so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadData reads the new extras and reloads into the same
        // WebView.
        setIntent(intent);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling the tasks keeps their onPostExecute from running after the activity is
            // destroyed.
            if (collectTask!=null){
                collectTask.cancel(true);
                collectTask = null;
            }
            if (newsTask!=null){
                newsTask.cancel(true);
                newsTask = null;
            }
            if (webView != null) {
                // CookieManager is app-wide, so this clears session and persistent cookies for
                // every WebView in the app.
                CookieManager manager = CookieManager.getInstance();
                manager.removeSessionCookie();
                manager.removeAllCookie();

                // Clients are detached and JavaScript is disabled before destroy so no further
                // callback reaches the activity.
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);

                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
            ButterKnife.unbind(this);
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    public class JSObject {

        private Context context;

        public JSObject(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void ShowPic(String url,String contents) {
            try {
            if (!TextUtils.isEmpty(contents)){
                String[] urls = contents.split(",");
                ArrayList<String> imgUrl = new ArrayList<>();
                for (String in:urls) {
                    imgUrl.add(in);
                }
               int position = indexOf(url,imgUrl);
                Common.previewImages(DepthWebActivity.this,position,imgUrl,true);
            }
            }catch (Exception e){
                ExCatch.handle(e);
            }

        }

    }

    /**
     * Returns the first index whose element equals str, or 0 when the list is null or empty or
     * lacks str, so an unmatched image previews from the first one.
     */
    public int indexOf(String str,List<String> list){
        try {
        if (list == null || list.size()==0){
            return 0;
        }
        for (int i=0;i<list.size();i++) {
            if (list.get(i).equals(str)){
                return i;
            }
        }
        }catch (Exception e){
            ExCatch.handle(e);
        }
        return 0;
    }

    /**
     * 收藏
     */
    class CollectLifeRecord extends AsyncTask<String, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(String... params) {
            return collect(params);
        }

        @Override
        protected void onPostExecute(String s) {
            showResult(s);
        }

        /**
         * Returns 10001 when the server reports an empty error, and 10002 with the message kept in
         * errorMessage when it reports one. It returns 10003 when no response object comes back,
         * and an empty string if the call throws.
         */
        protected String collect(String... params) {
            String str = "";
            try {
                AppCall call = MyCollection.collectLifeRecord(newsId, "");
                if (call != null) {
                    if ("".equals(call.Error)) {
                        str = "10001";
                    } else {
                        errorMessage = call.Error;
                        str = "10002";
                    }
                } else {
                    str = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return str;
        }

        /**
         * Shows the success toast for 10001 and also when the server says the item is already
         * collected, and a not-logged-in error shows that message; any other outcome shows
         * nothing.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);
            try {
                if ("10001".equals(result)) {
                    Toast.makeText(DepthWebActivity.this,getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                } else if (getString(R.string.net_collection_already_this).equals(errorMessage)) {
                    Toast.makeText(DepthWebActivity.this,getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
                } else if (getString(R.string.net_user_no_login).equals(errorMessage)){
                    Toast.makeText(DepthWebActivity.this,getString(R.string.net_user_no_login),Toast.LENGTH_SHORT).show();
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }


    class getNews extends AsyncTask<Integer,Void,Void>{

        @Override
        protected Void doInBackground(Integer... params) {

            return loadNews(params);
        }


        /**
         * Runs on the background thread, and only a successful call changes any field.
         */
        protected Void loadNews(Integer... params) {
            AppCall call = News.getNews(params[0]);
            if (Common.isSuccess(call)) {
                Gson gson = new Gson();
                // The untyped Result is round-tripped through Gson to JSON text so org.json can
                // read its fields by name.
                String s = gson.toJson(call.Result);
                try {
                    JSONObject json = new JSONObject(s);

                    // An empty title keeps the current titleName and a zero type keeps newsTypeId.
                    // A missing key throws JSONException, which leaves the later fields, including
                    // newsId, unchanged.
                    if (!TextUtils.isEmpty(json.getString("Title"))) {
                        titleName = json.getString("Title");
                    }
                    int j = json.getInt("NewsTypeId");
                    if (j != 0) {
                        newsTypeId = j;
                    }
                    // newsId follows the link only after a successful, fully parsed response, so
                    // collect and share then target the new item.
                    newsId = params[0];
                } catch (JSONException e) {
                    ExCatch.handle(e);
                }
            }
            return null;
        }
    }
}
