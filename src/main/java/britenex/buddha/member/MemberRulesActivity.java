/*
 * Shows the member page: the avatar and name come from the cached MainApplication.userInfo, the
 * membership end date from a background request, and the rules from a page in a WebView. Tapping
 * renewal first fetches the user's capital. If the available money is above a fixed threshold, a
 * confirmation dialog is built whose confirm button posts the renewal; otherwise the recharge
 * screen opens. Each request runs as an AsyncTask whose handle is kept in a field so onDestroy can
 * cancel it, and onDestroy also tears down the WebView and clears cookies.
 */
package britenex.buddha.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoConsumeResultBean;
import britenex.buddha.entity.DtoMemberBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.CircleTransform;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.TimeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.concurrent.Executors;

@SuppressWarnings("unchecked")
public class MemberRulesActivity extends BaseActivity {

    /**
     * Holds the renewal confirmation dialog built in GetMyCapitalRequest, so the activity keeps a
     * reference to it.
     */
    private DialogUtil dialog;
    /**
     * Task handles are kept only so onDestroy can cancel them. renewTask is package-visible and is
     * assigned from inside the dialog callback.
     */
    private AsyncTask memberInfoTask;
    private AsyncTask capitalTask;
    AsyncTask renewTask;

    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind, so they must
     * stay non-private.
     */
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.ll_xiyou_more)
    LinearLayout llXiyouMore;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.face_img)
    ImageView faceImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.vip_time)
    TextView vipTime;
    @Bind(R.id.renewal_record)
    LinearLayout renewalRecord;
    @Bind(R.id.vip_price)
    TextView vipPrice;
    @Bind(R.id.renewal)
    TextView renewal;
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_rules);
        // Must come before loadUserInfo and initWebView, which both dereference the bound views.
        ButterKnife.bind(this);

        loadUserInfo();
        initWebView();
    }

    public void loadUserInfo(){
        // Hides a block in the shared title bar and sets this screen's title.
        llXiyouMore.setVisibility(View.GONE);
        titleName.setText(getString(R.string.vip_member));
        // With no cached user, the avatar and name keep their layout defaults, but the member info
        // request still runs below.
        if (MainApplication.userInfo != null) {
            // A code containing "http" is loaded as a full URL. Any other non-empty code is
            // appended to a fixed base address. A null or empty code falls back to the default
            // image. All three paths go through CircleTransform.
            if(MainApplication.userInfo.getFaceImageCode() != null && !"".equals(MainApplication.userInfo.getFaceImageCode())){
                if(MainApplication.userInfo.getFaceImageCode().contains("http")){
                    Picasso.with(MemberRulesActivity.this).load(MainApplication.userInfo.getFaceImageCode())
                            .transform(new CircleTransform()).placeholder(R.drawable.default_image).into(faceImg);
                }else{
                    // relative image codes are served from the media CDN
                    Picasso.with(MemberRulesActivity.this).load("https://mediacdn.site.example/" + MainApplication.userInfo.getFaceImageCode())
                            .transform(new CircleTransform()).placeholder(R.drawable.default_image).into(faceImg);
                }
            }else{
                Picasso.with(MemberRulesActivity.this).load(R.drawable.default_image).transform(new CircleTransform()).into(faceImg);
            }
            userName.setText(MainApplication.userInfo.getName());
        }
        // Each call creates a new cached thread pool for this one task. The end date appears only
        // once onPostExecute runs on the main thread.
        memberInfoTask = new GetMemberInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Shared by the three clickable views. The id is matched in the switch, and any other id falls
     * through without effect.
     */
    @OnClick({R.id.renewal, R.id.renewal_record, R.id.return_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renewal:
                // Renewal does not start here: the balance is checked first, and only the dialog's
                // callback starts MemberRenew.
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.renewal_record:
                Intent intent = new Intent(MemberRulesActivity.this,MemberRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.return_linear:
                MemberRulesActivity.this.finish();
                break;
        }
    }

    public void initWebView(){
        // Any exception while configuring or loading is passed to ExCatch instead of propagating
        // out of onCreate.
        try {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes the rules page come from the network on every visit.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setBlockNetworkImage(false);
            webView.getSettings().setSupportMultipleWindows(false);

            // Scales page text to 80 percent of the default size.
            webView.getSettings().setTextZoom(80);

            // setMixedContentMode exists only from API 21. Compatibility mode lets the page load
            // some insecure subresources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Setting a WebViewClient keeps link navigation inside this WebView rather than
            // handing it to another app. The onPageFinished override adds nothing beyond the
            // default.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            webView.loadUrl("https://m.site.example/membersm.html");
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts the worker and makes AsyncTask skip onPostExecute, so late
        // results never touch the views of a destroyed activity.
        if (memberInfoTask != null) {
            memberInfoTask.cancel(true);
            memberInfoTask = null;
        }
        if (capitalTask != null) {
            capitalTask.cancel(true);
            capitalTask = null;
        }
        if(renewTask != null){
            renewTask.cancel(true);
            renewTask = null;
        }
        // CookieManager is process-wide, so these calls clear cookies for every WebView in the
        // app, not just this one.
        if (webView != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            // destroy comes after the clients and child views are removed. The field is nulled
            // because the WebView must not be used after destroy.
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Fetches the member record. Any exception during the call or parsing goes to ExCatch and
     * yields null.
     */
    class GetMemberInfo extends AsyncTask<Void, Void, DtoMemberBean> {
        @Override
        protected DtoMemberBean doInBackground(Void... params) {
            DtoMemberBean dtoMemberBean = null;
            try {
                dtoMemberBean = new DataHandle<>(new DtoMemberBean()).appCallPost(AppCallPost.GetMemberInfo(), new TypeToken<DtoMemberBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoMemberBean;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(DtoMemberBean dtoMemberBean) {
            super.onPostExecute(dtoMemberBean);
            // A null result leaves the end-date text unchanged. Errors from toChineseDate are
            // caught, so they cannot crash the main thread.
            if (dtoMemberBean != null) {
                try{
                    vipTime.setText(getString(R.string.member_time) + "  " + TimeUtil.toChineseDate(dtoMemberBean.getEndTime()));
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * Reads the user's capital to choose between renewal and recharge. Failures are sent to
     * ExCatch and return null.
     */
    class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {
        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            CapitalUserBean capitalUserBean = null;
            try {
                capitalUserBean = new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.getMyCapital(), new TypeToken<CapitalUserBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return capitalUserBean;
        }

        @Override
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            // A null result does nothing, so a failed lookup leaves the screen as it was.
            if (capitalUserBean != null) {
                // enough balance: confirm the renewal, otherwise go to recharge
                if (capitalUserBean.getAvailableMoney() > 9800) {
                    dialog = new DialogUtil(MemberRulesActivity.this
                            , getString(R.string.submit_renewal)
                            , getString(R.string.cancel)
                            , getString(R.string.submit_create_group)
                            , new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog1) {
                            dialog1.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog dialog1) {
                            dialog1.dismiss();
                            renewTask = new MemberRenew().executeOnExecutor(Executors.newCachedThreadPool());
                        }
                    });
                } else {
                    // The recharge screen opens first, and the short toast appears over it.
                    Intent intent = new Intent(MemberRulesActivity.this, RechargeHomeActivity.class);
                    startActivity(intent);
                    Toast.makeText(MemberRulesActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts the renewal request and reports the outcome with a toast on the main thread.
     */
    class MemberRenew extends AsyncTask<Void,Void,DtoConsumeResultBean>{

        @Override
        protected DtoConsumeResultBean doInBackground(Void... voids) {
            DtoConsumeResultBean dtoConsumeResultBean = null;
            try {
                dtoConsumeResultBean = new DataHandle<>(new DtoConsumeResultBean()).appCallPost(AppCallPost.MemberRenew(), new TypeToken<DtoConsumeResultBean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoConsumeResultBean;
        }

        @Override
        protected void onPostExecute(DtoConsumeResultBean dtoConsumeResultBean) {
            super.onPostExecute(dtoConsumeResultBean);
            // There are four outcomes. A message equal to "Success" shows the success toast. Any
            // other message shows the failure toast, as does a null result. A null message throws
            // inside the try and goes to ExCatch, with no toast at all.
            if(dtoConsumeResultBean != null){
                try{
                    if(dtoConsumeResultBean.getResultMsg().equals("Success")){
                        Toast.makeText(MemberRulesActivity.this,"续费成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(MemberRulesActivity.this,"续费失败",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }else{
                Toast.makeText(MemberRulesActivity.this,"续费失败",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
