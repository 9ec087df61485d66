/*
 * Shows a web page in a WebView and lets the page's JavaScript open a native share dialog.
 * onCreate inflates the layout, binds views and reads the "url" extra, then configures the WebView
 * and loads that URL through Config.url. Page scripts call shareFromJs on the object registered as
 * JSObject. That call is reposted to the view's thread, the payload is split into share text and
 * cover image, and the share type the user picks in the dialog goes to ShareManage. onDestroy
 * clears cookies and tears the WebView down.
 */
package britenex.buddha.card.activity;

import britenex.buddha.config.Config;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;

import butterknife.Bind;
import butterknife.ButterKnife;

public class SendCardHtmlActivity extends BaseActivity {
	@Bind(R.id.web_view)
	WebView mWebview;
	private String                  url = ""; // 要加载的URL

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_card);
		ButterKnife.bind(this);
		readUrlFromIntent();
		setupWebView();
	}

	/**
	 * If the intent is null the field keeps its empty default; if the extra is absent,
	 * getStringExtra yields null, which is still passed to Config.url.
	 */
	public void readUrlFromIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("url");
		}
	}

	/* 初始化设置WebView */
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" }) public void setupWebView() {
		try {
			mWebview.getSettings().setJavaScriptEnabled(true);//支持js
			mWebview.getSettings().setDomStorageEnabled(true);
			mWebview.getSettings().setCacheMode((WebSettings.LOAD_NO_CACHE));
			mWebview.getSettings().setSupportZoom(true);//支持缩放
			mWebview.getSettings().setLoadWithOverviewMode(true);
			mWebview.getSettings().setBlockNetworkImage(false);
			mWebview.getSettings().setSupportMultipleWindows(false);//设置不可以开启新窗口
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}
			loadPage();
			mWebview.setWebViewClient(new WebViewClient() {

				// Loading the link in the same view and returning true keeps every navigation
				// inside this WebView instead of handing it to another app.
				@Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});

			// 通过addJavascriptInterface()将Java对象映射到JS对象，JS中的对象名为JSObject
			mWebview.addJavascriptInterface(new JSObject(this), "JSObject");
			// 加载进度
			mWebview.setWebChromeClient(new WebChromeClient() {
				@Override public void onProgressChanged(WebView view, int newProgress) {
					super.onProgressChanged(view, newProgress);
				}
			});
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	private void loadPage() {
		mWebview.loadUrl(Config.url(url));
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The null check prevents a second teardown, because the field is cleared at the end of
		// this block.
		if (mWebview != null) {
			CookieManager manager = CookieManager.getInstance();
			manager.removeSessionCookie();
			manager.removeAllCookie();
			// Clients and JavaScript are switched off before destroy() so the view stops calling
			// back into this activity while it is torn down.
			mWebview.setWebChromeClient(null);
			mWebview.setWebViewClient(null);
			mWebview.getSettings().setJavaScriptEnabled(false);
			mWebview.clearCache(true);
			mWebview.removeAllViews();
			mWebview.destroy();
			mWebview = null;
		}
	}

	/**
	 * Js 调用 java 代码
	 *
	 * @param title：分享标题
	 * @param payload：以冒号分隔的分享内容和封面
	 * @param data：分享跳转链接
	 */
	public class JSObject {
		private Context context;

		public JSObject(Context mcontext) {
			this.context = mcontext;
		}

		/**
		 * WebView invokes this on a thread other than the UI thread; exceptions are routed to
		 * ExCatch so they do not escape into the WebView.
		 */
		@JavascriptInterface public void shareFromJs(int type, String title, String payload, String data) {
			try {
				postJsCall(type, title, payload, data);
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	private void postJsCall(int type, String title, String payload, String data) {
		// Posting to the view moves the work onto the UI thread, where the dialog can be shown.
		mWebview.post(new Runnable() {
			@Override public void run() {
				Log.e(TAG, "" + data);
				// A limit of 2 splits only at the first colon, so "abc:def:ghi" gives share text
				// "abc" and cover "def:ghi"; with no colon the cover is empty.
				String[] split  = payload.split(":", 2);
				String   shareTitle = split[0];
				String coverUrl = split.length > 1 ? split[1] : "";
				showShareDialog(title, shareTitle, coverUrl, data);
			}
		});
	}

	private void showShareDialog(final String title, final String content, final String imagUrl, final String url) {
		new DialogManage()
				.showShareDialog(SendCardHtmlActivity.this, new ShareDialogInterf() {
					@Override public void onShare(int type) {
						new ShareManage().shareWebWithImageUrl(SendCardHtmlActivity.this, type, 39, title, content, imagUrl, url, 33, 0);
					}

					@Override public void onCancel() {

					}
				}, true);
	}
}
