/*
 * Shows one temple activity fetched by id and lets the user sign up for it, share it or open
 * related screens. onCreate reads the id and starts GetActiveById, which fetches off the main
 * thread. Back on the main thread, it fills the title, image, price and time views, copies the
 * sign-up settings into fields, enables the submit button and loads the content URL into the
 * WebView. A submit tap goes through goToWriteInformation. For a fixed or free price it opens
 * WriteInformation directly; for a free-will price it first shows an amount-picking dialog.
 */
package britenex.buddha.temple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.appCenter.AppCallBackList;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.TempleMapFragment;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.temple.adapter.RejoiceAdapter;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;
import java.util.concurrent.Executors;

public class ActiveDetail extends BaseActivity {

    /**
     * Upper bound for the free-will dialog; an amount above it is refused with a toast.
     */
    private static final int MAX_VALUE_3000 = 3000;
    private static final int VALUE_1000 = 1000;
    private static final int VALUE_500 = 500;
    private static final int VALUE_100 = 100;
    private static final int VALUE_50 = 50;
    private static final int VALUE_10 = 10;
    private static final int VALUE_0 = 0;
    private static String LOG_TAG = "ActiveDetail";
    @Bind(R.id.active_title)
    TextView activeTitle;
    @Bind(R.id.active_image)
    ImageView activeImage;
    @Bind(R.id.active_time)
    TextView activeTime;
    @Bind(R.id.active_price)
    TextView activePrice;
    @Bind(R.id.html_1)
    WebView html_1;
    @Bind(R.id.submit_active)
    TextView submitActive;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * Taken from the "Id" intent extra, defaulting to 0 when the extra is absent. It is sent in
     * the fetch and passed on to WriteInformation and to sharing.
     */
    int activeId;
    /**
     * Holds the fetched activity's contents value, which is used both as the address loaded into
     * the WebView and as the shared link.
     */
    String contentUrl = "";
    String activeTitleText = "";
    String picUrl = "";
    /**
     * Amount picked in the free-will dialog. Grid taps and typed input write it, and the dialog's
     * submit button reads it.
     */
    int couponAmount = 0;
   RejoiceAdapter rejoiceAdapter;
   MenuArrayUtils menuArrayUtils;
    private AsyncTask activeTask;
    private String activeContents = "";
    /**
     * Server price: 0 means free and -1 means free-will. Any other value is divided by 100 for
     * display and for WriteInformation, so 5000 becomes 50.
     */
    private int price;
    /**
     * This field and the label fields below are copied from the fetched activity and handed
     * unchanged to WriteInformation.
     */
    private int isRequireAddress;
    private String label1Name;
    private String label2Name;
    private String label3Name;
    private int label1IsShow;
    private int label2IsShow;
    private int label3IsShow;
    private String buttonText;
   private int defaultPopupWidth = 100; //默认宽度
   private PopupWindow morePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_detail);
        ButterKnife.bind(this);
        activeId = getIntent().getIntExtra("Id", 0);
        loadActive();
    }

    /**
     * Sets the JVM default locale and the application base context's resource configuration to
     * Traditional Chinese, so later resource lookups through that context use it.
     */
    public static void setTraditionalChineseLocale() {
        Locale tcLocale = Locale.TRADITIONAL_CHINESE;
        Configuration config = MainApplication.getInstance().getBaseContext().getResources()
                .getConfiguration();
        Locale.setDefault(tcLocale);
        config.locale = tcLocale;
        Log.e(LOG_TAG, " set locale to :" + tcLocale.toString());
        MainApplication.getInstance().getBaseContext().getResources().updateConfiguration(config, MainApplication
                .getInstance().getBaseContext().getResources().getDisplayMetrics());
    }

    @SuppressLint("SetTextI18n")
    private void loadActive() {
        // Kept disabled until showActive has copied the price and form fields. Without this, a tap
        // would pass on the zero and null defaults.
        submitActive.setEnabled(false);
        // A fresh cached pool runs the fetch apart from AsyncTask's shared serial executor. The
        // handle is kept so onDestroy can cancel it.
        activeTask = new GetActiveById().executeOnExecutor(Executors.newCachedThreadPool(),
                activeId);
    }

    /**
     * Runs from showActive once contentUrl holds the fetched address. Any exception from the
     * settings or the load goes to ExCatch instead of propagating.
     */
    public void initWebView() {
        try {
            html_1.getSettings().setJavaScriptEnabled(true);
            html_1.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE makes each load fetch the page again instead of reading the WebView
            // cache.
            html_1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            html_1.getSettings().setSupportZoom(true);
            html_1.getSettings().setLoadWithOverviewMode(true);
            html_1.getSettings().setBlockNetworkImage(false);
            html_1.getSettings().setSupportMultipleWindows(false);

            // setMixedContentMode exists only from API 21. Compatibility mode lets an HTTPS page
            // still load some plain-HTTP resources such as images.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                html_1.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Setting a WebViewClient keeps link navigation inside this WebView rather than
            // handing URLs to an external browser.
            html_1.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                }
            });
            html_1.loadUrl(contentUrl);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers stops JavaScript timers for every WebView in the process, not just this one,
        // so onResume must call resumeTimers to restart them.
        html_1.onPause();
        html_1.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        html_1.onResume();
        html_1.resumeTimers();
    }


    @OnClick({R.id.my, R.id.return_btn, R.id.ll_more, R.id.return_image, R.id.submit_active, R.id.share_active})
    public void onViewClicked(View view) {
        // One handler serves every clickable view wired by the view binder; an unlisted id falls
        // to default and does nothing.
        switch (view.getId()) {
            case R.id.my:
                Intent myActive = new Intent(this, MyActive.class);
                startActivity(myActive);
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.submit_active:
                // Signed-in users go on to sign-up. Others are sent to LoginActivity with a toast
                // and must tap submit again after logging in.
                if (UserInfo.isLogin() == true) {
                    goToWriteInformation(price, isRequireAddress, label1Name, label2Name, label3Name,
                            label1IsShow, label2IsShow, label3IsShow);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    showToast(getString(R.string.no_login));
                }
                break;
            case R.id.share_active:
                showShareDialog();
                break;
            case R.id.ll_more:
                showMorePopup();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        html_1.destroy();
        html_1 = null;
        super.onDestroy();
        // Unbinding nulls the bound view fields through the view binder.
        ButterKnife.unbind(this);
        if (activeTask != null) {
            // Cancelling means onPostExecute is not called for this task, so showActive never
            // touches the views after teardown.
            activeTask.cancel(true);
            activeTask = null;
        }
        if (html_1 != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            html_1.setWebChromeClient(null);
            html_1.setWebViewClient(null);
            html_1.getSettings().setJavaScriptEnabled(false);
            html_1.clearCache(true);
            html_1.removeAllViews();
            html_1.destroy();
            html_1 = null;
        }
    }

    private void showShareDialog() {
        //直接调用分享
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(this, new ShareDialogInterf() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onShare(int ptn) {

                ShareManage shareManage = new ShareManage();
                // Shares the page for the chosen platform, using the fetched content URL, title
                // and picture URL. The remaining arguments are passed through as written.
                shareManage.shareWebWithImageUrl(ActiveDetail.this, ptn, 39, contentUrl, activeTitleText, "", picUrl, 7, activeId);
            }

        }, true);
    }

    private void showMorePopup() {
        try {
            //加载自定义的布局文件
            View view = View.inflate(ActiveDetail.this, R.layout.active_more_pop, null);
            //设置PopBubble的宽和高
            morePopupWindow = new PopupWindow(view, Utils.dpToPx(ActiveDetail.this,160), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            //清除背影色
            morePopupWindow.setOutsideTouchable(true);
            morePopupWindow.setFocusable(true);
            // A non-null background drawable lets outside touches and the back key dismiss the
            // popup on older platform versions.
            morePopupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout myActive = (LinearLayout) view.findViewById(R.id.my_active);
            LinearLayout map = (LinearLayout) view.findViewById(R.id.map);

    //设置morePopupWindow的出现位置
    morePopupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(),
            templeTopCloud.getHeight());
    //跳转到我的活动页面
        myActive.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Like submit, this entry needs login. On success it hides the popup's inflated
            // content view rather than dismissing the window.
            if (UserInfo.isLogin()) {
                startActivity(new Intent(ActiveDetail.this, MyActive.class));
                view.setVisibility(View.GONE);
            } else {
                startActivity(new Intent(ActiveDetail.this, LoginActivity.class));
                Toast.makeText(ActiveDetail.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            }
        }
    });
        //地图
            map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActiveDetail.this, TempleMapFragment.class));
                view.setVisibility(View.GONE);
            }
        });
} catch (Exception e) {
        ExCatch.handle(e);
    }
}

    /**
     * 随喜对话框
     */
    private void showRejoiceDialog(final int isRequireAddress, final String label1Name, final String label2Name
            , final String label3Name, final int label1IsShow, final int label2IsShow, final int label3IsShow) {
        // Builds the free-will amount picker: a three-column grid of preset amounts plus a field
        // for a custom amount. Submit accepts 8 to 3000 and forwards the amount with the form
        // settings to WriteInformation.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.rejoice_dialog, null);
        dialog.setContentView(contentView);
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView submit = contentView.findViewById(R.id.submit);
        final LinearLayout rejoiceMoney = contentView.findViewById(R.id.rejoice_money);
        final EditText rejoiceMoneyEt = contentView.findViewById(R.id.rejoice_money_et);
        // Starts non-focusable so a tap reaches the click listener below, which switches the field
        // into editable custom entry.
        rejoiceMoneyEt.setFocusable(false);
        RecyclerView RejoiceRecyclerView= contentView.findViewById(R.id.recycler_view);
        // Preset amount used if the user submits without choosing. 28 lies inside the 8 to 3000
        // range, so it is accepted.
        couponAmount=28;
        rejoiceAdapter = new RejoiceAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemClick(int pos, Object item) {
            // The callback runs only on a tap, after menuArrayUtils has been assigned below. pos
            // indexes the same money list given to the adapter via setData, so it maps straight to
            // that preset's amount.
            couponAmount = menuArrayUtils.getMoneyList().get(pos).getMoney();
            rejoiceMoneyEt.setText(getString(R.string.huaquan, couponAmount));
            rejoiceMoney.setBackgroundColor(ContextCompat.getColor(ActiveDetail.this,
                    R.color.colorTheme));
            rejoiceMoneyEt.setTextColor(ContextCompat.getColor(ActiveDetail.this, R.color.white));
            }

            @Override
            public void onItemLongClick(int position, Object item) {
            }

            @Override
            public void onItemOtherClick(int position, Object item) {
            }
        });
        RejoiceRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        RejoiceRecyclerView.setAdapter(rejoiceAdapter);
        menuArrayUtils= new MenuArrayUtils(this);

        rejoiceAdapter.setData(menuArrayUtils.getMoneyList());
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The dialog takes 80% of the screen width; a 1080 px screen gives 864 px.
        int width = (int) (outMetrics.widthPixels * 0.8);
        WindowManager.LayoutParams lp = null;
        if (dialogWindow != null) {
            lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }
        // Switches to custom entry: the amount resets to 0 and the text is cleared, so submit is
        // refused until a number is typed. Both setText calls fire afterTextChanged, but the
        // prompt text fails parsing and the empty text sets 0.
        rejoiceMoneyEt.setOnClickListener(view -> {
            rejoiceMoney.setBackgroundResource(R.drawable.rounded_bg);
            rejoiceMoneyEt.setTextColor(ContextCompat.getColor(ActiveDetail.this, R.color.gray_9b));
            rejoiceMoneyEt.setText(getString(R.string.other_money));
            couponAmount = 0;
            rejoiceMoneyEt.setFocusable(true);
            rejoiceMoneyEt.setFocusableInTouchMode(true);
            rejoiceMoneyEt.requestFocus();
            rejoiceMoneyEt.setText("");

        });
        // The container tap performs the same switch as tapping the field itself.
        rejoiceMoney.setOnClickListener(view -> {
            rejoiceMoney.setBackgroundResource(R.drawable.rounded_bg);
            rejoiceMoneyEt.setTextColor(ContextCompat.getColor(ActiveDetail.this, R.color.gray_9b));
            rejoiceMoneyEt.setText(getString(R.string.other_money));
            couponAmount = 0;
            rejoiceMoneyEt.setFocusable(true);
            rejoiceMoneyEt.setFocusableInTouchMode(true);
            rejoiceMoneyEt.requestFocus();
            rejoiceMoneyEt.setText("");

        });
        //输入框改变监听
        rejoiceMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText from the grid callback, which writes a
                // formatted label. That label fails parseInt, so the preset amount already stored
                // stays. Typing "120" ends with couponAmount 120.
                String input = rejoiceMoneyEt.getText().toString().trim();
                if (input.isEmpty()) {
                    couponAmount = 0;
                    return;
                }
                try {
                    couponAmount = Integer.parseInt(input);
                } catch (NumberFormatException e) {
                    // 提示文字等非数字内容不改变金额
                }
            }
        });

//      dialog的取消事件
        cancel.setOnClickListener(view -> {
            dialog.cancel();
        });
        submit.setOnClickListener(view -> {
            // Worked bounds: 5 and 3001 are refused with a toast, while 8 and 3000 both go
            // through.
            if (couponAmount < 8) {
                Toast.makeText(ActiveDetail.this, "不得少于8香花券", Toast.LENGTH_SHORT).show();
            } else if (couponAmount > MAX_VALUE_3000) {
                Toast.makeText(ActiveDetail.this, "不得多于3000香花券", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(ActiveDetail.this, WriteInformation.class);
                // The amount is passed as typed or chosen, with no division by 100, unlike the
                // fixed-price path.
                intent.putExtra("price", "" + couponAmount);
                intent.putExtra("id", String.valueOf(activeId));
                intent.putExtra("isRequireAddress", isRequireAddress);
                intent.putExtra("Label1Name", label1Name);
                intent.putExtra("Label2Name", label2Name);
                intent.putExtra("Label3Name", label3Name);
                intent.putExtra("label1IsShow", label1IsShow);
                intent.putExtra("label2IsShow", label2IsShow);
                intent.putExtra("label3IsShow", label3IsShow);
                startActivity(intent);
                dialog.cancel();
            }
        });

//        防止点击其他地方，dialog消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void goToWriteInformation(int price, final int isRequireAddress, final String label1Name, final String label2Name
            , final String label3Name, final int label1IsShow, final int label2IsShow, final int label3IsShow) {
        // -1 marks a free-will price. Every other value, including 0 for free, opens
        // WriteInformation at once with price / 100 as a string. So 1500 gives "15", 0 gives "0",
        // and 150 gives "1" after integer division.
        if (price == -1) {
            showRejoiceDialog(isRequireAddress, label1Name, label2Name, label3Name, label1IsShow, label2IsShow,
                    label3IsShow);
        } else {
            Intent intent = new Intent(this, WriteInformation.class);
            intent.putExtra("price", "" + price / 100);
            intent.putExtra("id", String.valueOf(activeId));
            intent.putExtra("isRequireAddress", isRequireAddress);
            intent.putExtra("Label1Name", label1Name);
            intent.putExtra("Label2Name", label2Name);
            intent.putExtra("Label3Name", label3Name);
            intent.putExtra("label1IsShow", label1IsShow);
            intent.putExtra("label2IsShow", label2IsShow);
            intent.putExtra("label3IsShow", label3IsShow);
            startActivity(intent);
        }
    }


    /**
     * An inner task, so it can write the activity's fields and views. fetchActive runs on a worker
     * thread and showActive on the main thread.
     */
    class GetActiveById extends AsyncTask<Integer, Void, TempleActive> {

        /**
         * Shadows the activity's activeId and is set only from the task parameter.
         */
        private int activeId;

        @Override
        protected TempleActive doInBackground(Integer... params) {
            return fetchActive(params);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPostExecute(TempleActive temple) {
            showActive(temple);
        }

        /**
         * Returns null when the request or parsing throws; the exception goes to ExCatch.
         */
        protected TempleActive fetchActive(Integer... params) {
            TempleActive dataActive = null;
            try {
                activeId = params[0];
                DataHandle<TempleActive> dh = new DataHandle<>(new TempleActive());
                // The TypeToken carries the generic type AppCallBackList<TempleActive> at runtime
                // so the response can be parsed into it. getResult then unwraps the activity.
                dataActive = dh.appCallPost(AppCallPost.GetActiveById(activeId),
                        new TypeToken<AppCallBackList<TempleActive>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dataActive;
        }

        @SuppressLint("SetTextI18n")
        protected void showActive(TempleActive temple) {
            super.onPostExecute(temple);
            // If temple is null, the first call throws and is caught below. The views then keep
            // their defaults and submit stays disabled.
            try {
                Log.e(LOG_TAG, temple.toString());
                contentUrl = temple.getContents();
                activeTitleText = temple.getTitle();
                activeContents = temple.getContents();
                activeTitle.setText(Utils.convertChinese(temple.getTitle()));
                // Sizes come from the raw title's length: over 15 characters gives 18, 12 to 15
                // gives 22, and up to 11 gives 26. A 13-character title therefore gets 22.
                if (temple.getTitle().length() > 15) {
                    activeTitle.setTextSize(18);
                } else if (temple.getTitle().length() > 11 && temple.getTitle().length() <= 15) {
                    activeTitle.setTextSize(22);
                } else {
                    activeTitle.setTextSize(26);
                }
                // The image loads only when a non-empty URL is given; otherwise the layout's
                // default image stays.
                if (temple.getPicUrl() != null && !temple.getPicUrl().equals("")) {
                    ImageLoadingManage.loadWithDefaultTransform(ActiveDetail.this, temple.getPicUrl(), activeImage,
                            new GlideRoundTransform(ActiveDetail.this, 4));
                }
                price = temple.getPrice();
                isRequireAddress = temple.getIsRequireAddress();
                label1Name = temple.getLabel1Name();
                label2Name = temple.getLabel2Name();
                label3Name = temple.getLabel3Name();
                label1IsShow = temple.getLabel1IsShow();
                label2IsShow = temple.getLabel2IsShow();
                label3IsShow = temple.getLabel3IsShow();
                buttonText = temple.getButtonTxt();
                picUrl = temple.getPicUrl();
                String price1;
                // A price of 2500, for example, shows as 25 per person after integer division by
                // 100.
                if (temple.getPrice() == 0) {
                    price1 = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>免费";
                } else if (temple.getPrice() == -1) {
                    price1 = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>随喜";
                } else {
                    price1 = "<font color='#474747'>费用&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" + temple.getPrice() / 100 + "券/人";
                }
                // Html.fromHtml renders the coloured label and the non-breaking spaces that
                // separate it from the value.
                activePrice.setText(Html.fromHtml(price1));

                String startTime = TimeUtil.toShortDateTime(temple.getBeginTime());
                String endTime = TimeUtil.toShortDateTime(temple.getEndTime());
                String time = "<font color='#474747'>" + Utils.convertChinese(getResources().getString(R.string
                        .active_time_1)) + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>" +
                        startTime + "-" + endTime;
                activeTime.setText(Html.fromHtml(time));
                // Enabled only after every step above succeeds; any exception earlier in the try
                // leaves submit disabled.
                submitActive.setEnabled(true);
                submitActive.setText("我要" + buttonText);
                // The WebView is set up and loaded only now, once contentUrl holds the fetched
                // address.
                initWebView();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

}
