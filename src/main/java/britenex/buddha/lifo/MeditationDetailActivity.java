/*
 * Shows one temple activity's detail page. The TempleActive arrives in the "data" extra, and its
 * contents field is loaded as a URL into the WebView. The sign-up bar is hidden once the
 * activity's end time has passed. Clicks from every bound view land in onViewClicked. From there
 * the screen closes, opens a chat with the assistant, opens the share dialog, or starts the apply
 * screen with the activity id. The share listener reads active back through this activity.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 功能：禅修活动详情界面
 */
public class MeditationDetailActivity extends BaseActivity {

    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.online_layout)
    LinearLayout onlineLayout;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;
    @Bind(R.id.immediately_apply)
    TextView immediatelyApply;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    /**
     * Set only in initActiveData, and left null when there is no intent. The share and apply
     * clicks do nothing while it is null.
     */
    TempleActive active;
    /**
     * The avatar path and display name go into the ChatMessageBean when the online consult entry
     * opens a chat.
     */
    private String avatarPath = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    private String assistantName = "小帮手";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_detail);
        ButterKnife.bind(this);
        hideShareIcon();
        // Must run before initWebView, which reads active to get the URL.
        initActiveData();
        initWebView();
    }

    /**
     * 功能：隐藏右上角分享按钮
     *
     */
    public void hideShareIcon() {
        shareActive.setVisibility(View.GONE);
    }

    /**
     * 功能：读取传入的寺院活动信息，活动结束后隐藏报名栏
     *
     */
    public void initActiveData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                active = (TempleActive) intent.getSerializableExtra("data");
            }

            if (active != null) {
                // Compares the current time with the parsed end time, both in milliseconds. An end
                // time one hour in the past is smaller than now, so the bar is hidden; an end time
                // still ahead keeps it visible. An exception from parsing goes to ExCatch and
                // leaves the bar as the layout set it.
                if(TimeUtil.currentTimeMillis() > TimeUtil.parseTimeMillis(active.getEndTime())) {
                    linearLayout.setVisibility(View.GONE);
                }else {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 功能：初始化webview
     *
     */
    public void initWebView() {
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);  //是否支持javaScript
            mWebView.getSettings().setDomStorageEnabled(true);  //启用DOM存储API
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
            mWebView.getSettings().setSupportZoom(true);      //设置可以支持缩放
            mWebView.getSettings().setLoadWithOverviewMode(true);   //整个屏幕显示页面
            mWebView.getSettings().setBlockNetworkImage(false); //是否阻塞加载网络图片
            mWebView.getSettings().setSupportMultipleWindows(false); // 新建窗口（默认false）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //加载https页面中的http图片,在Android API21以上的手机中http和https混合
                WebSettings webSettings = mWebView.getSettings();
                //5.0以上开启混合模式加载
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            mWebView.setWebViewClient(new MeditationDetailActivityWebViewClient(this));
            // If active is null this call throws, the catch hands the exception to ExCatch, and
            // the WebView stays empty.
            mWebView.loadUrl(active.getContents());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.return_btn, R.id.return_image, R.id.online_layout, R.id.share_layout, R.id.immediately_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
            case R.id.online_layout:
                // Only a logged-in user can chat; anyone else is sent to LoginActivity with a
                // short toast.
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(this, ChatP2PActivity.class);
                    Bundle bundle = new Bundle();
                    // The unread count starts at zero and the sender code is fixed, so the chat
                    // opens with the assistant's name and avatar, with the current user's code as
                    // the own side.
                    ChatMessageBean bean = new ChatMessageBean();
                    bean.setFaceImageCode(avatarPath);
                    bean.setSendName(assistantName);
                    bean.setUnReadNums(0L);
                    bean.setMyUserCode(MainApplication.userInfo.getCode());
                    bean.setSendCode("fvrfzzZCzGLW");
                    bundle.putSerializable("item", bean);
                    // The bean goes into a Bundle under "item", and that Bundle goes onto the
                    // intent under "item" again. The receiver must unwrap both levels.
                    intent.putExtra("item", bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            //分享到第三方
            case R.id.share_layout:
                if (active != null) {
                    DialogManage manage = new DialogManage();
                    // The share listener reads active's URL, title and picture when a target is
                    // chosen, which is why this branch is guarded by the null check.
                    manage.showShareDialog(this, new MeditationDetailActivityShareListener(this), true);
                }
                break;
            //立即报名
            case R.id.immediately_apply:
                if (active != null) {
                    startActivity(new Intent(this,ImmediatelyApplyActivity.class)
                    .putExtra("active_id",active.getId()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
