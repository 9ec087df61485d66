/*
 * Order screen for a lamp item passed in by intent. It shows the item's picture, title, tags, a
 * list of duration and price options parsed from a memo string, and recommended blessings, then
 * collects a receiver name and blessing text and submits an order. onCreate binds views, registers
 * on the EventBus, and runs initViews, initData and addListeners in that order. Confirm then takes
 * one of three routes: a free coupon order, a direct order for two package variants, or a pay
 * dialog whose choice goes through GetWeChatPayWay into createOrder. Results come back through
 * onOrderResult and bus events. These paths share hasCoupon, payPending, payType and the latest
 * orderPresenter.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseRecyclerAdapter;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.LightOrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.light.adapter.LightDurationAdapter;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑祈福信息
 */
public class LightEditActivity extends BaseActivity implements ILightOrderV, ISystemSwitchSetV {
    /**
     * Set only by fillLightInfo when a usable coupon arrives. From then on the order is free, the
     * confirm button ignores the switch settings, and the coupon number is sent with the order.
     */
    private boolean hasCoupon = false;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.light_layout)
    RelativeLayout mLightLayout;
    @Bind(R.id.light_price_layout)
    LinearLayout mLightPriceLayout;
    @Bind(R.id.light_secret_tip)
    TextView mLightSecretTip;
    @Bind(R.id.light_edit_confirm)
    Button mLightEditConfirm;
    @Bind(R.id.light_pic)
    ImageView mLightPic;
    @Bind(R.id.light_name)
    TextView mLightName;
    @Bind(R.id.light_des)
    TextView mLightDes;
    @Bind(R.id.light_price)
    TextView mLightPrice;
    @Bind(R.id.price_unit)
    TextView mLightPriceUnit;
    @Bind(R.id.light_activity_des)
    TextView mLightActivityDes;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.light_bless_des)
    TextView mLightBlessTv;

    @Bind(R.id.light_eidt_receiver)
    EditText mLightReceiver;
    @Bind(R.id.light_secret_checkbox)
    ImageView mLightSecretCheckbox;
    @Bind(R.id.light_eidt_qifu_content)
    EditText mLightEidtQifuContent;

    @Bind(R.id.light_eidt_qifu)
    TextView mLightEidtQifu;

    @Bind(R.id.light_eidt_niming)
    LinearLayout mLightEidtNiming;
    @Bind(R.id.light_eidt_check)
    ImageView mLightEidtCheck;
    @Bind(R.id.pic_url2)
    ImageView picUrl2;

    /**
     * Item read from the intent. Its price list is built and changed in place here, and the entry
     * marked selected decides the days sent with an order.
     */
    private LightItemInfoBean lightItem;
    private LightOrderPresenter orderPresenter;
    /**
     * True only while a paid order sent through the non-2 channel is outstanding. Event 325 opens
     * the lamp page only when this is set, and always clears it.
     */
    private boolean payPending = false;
    private LightDurationAdapter durationAdapter;
    private SystemSwitchSetPresenter switchSetPresenter;
    private LightCouponBean lightCoupon;
    /**
     * Payment option picked in the pay dialog, 1 or 2. GetWeChatPayWay copies it here and
     * onOrderResult forwards it; it stays 0 on routes that skip the dialog.
     */
    int payType;
    private MeritOwnerBean meritOwner;


    /**
     * Kept so onOrderResult can dismiss the pay dialog after a successful order.
     */
    GCDialogNew payDialog;
    GCDialogNew wishDialog;

    private String logTag = LightEditActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_edit, true);
        // Binding must come before initViews touches the fields. The bus registration here is
        // undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initViews();
        initData();
        addListeners();
    }

    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // The confirm button stays hidden until onSwitchSetResult reports open payment or
        // fillLightInfo applies a coupon.
        mLightEditConfirm.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.lighter_detail_title));

        String value = getString(R.string.is_agree_protocol);
        mLightSecretTip.setText(TextViewUtil.getColorText(value, 5, value.length(), ContextCompat.getColor(this, R.color.color_ffccad52)));
        // Agreement starts checked. Confirm refuses to order once the user unchecks it.
        mLightSecretCheckbox.setSelected(true);
    }


    private void initData() {
        try {
            Intent intent = getIntent();
            lightItem = (LightItemInfoBean) intent.getSerializableExtra("light_pay_item");
            lightCoupon = (LightCouponBean) intent.getSerializableExtra("light_pay_coupon");
            // Must run before the presenter and the adapter are created. It sets hasCoupon, which
            // onSwitchSetResult checks, and fills the price list the adapter shows.
            fillLightInfo();

            // The answer arrives in onSwitchSetResult, which may reveal the confirm button.
            // showPayDialog later reads getSwitchSet from this same presenter.
            switchSetPresenter = new SystemSwitchSetPresenter(this, this);
            switchSetPresenter.refresh();

            // Filters apply to text set in code as well as typed text: at most 12 characters for
            // the receiver and 50 for the blessing.
            mLightReceiver.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            mLightEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

            // Shows the same list object that fillLightInfo built and preselected, so selection
            // flags changed elsewhere are the ones createOrder reads.
            durationAdapter = new LightDurationAdapter(this, lightItem.getPriceList());
            RecyclerViewManage manage = new RecyclerViewManage(this);
            manage.setupNoRefreshNoLoadMore(mSuperRecyclerview, durationAdapter, manage.createGridLayoutManager(1, 3));

            // Prefills the receiver with the logged-in user's real name. With no user or no name,
            // the field gets focus so one can be typed.
            if (MainApplication.userInfo != null && !TextUtils.isEmpty(MainApplication.userInfo.getRealName())) {
                mLightReceiver.setText(MainApplication.userInfo.getRealName());
            } else {
                mLightReceiver.requestFocus();
            }

            // Runs on its own cached pool rather than the shared AsyncTask queue. The result
            // reaches showKysAdPic on the main thread.
            kysAdPicTask = new GetKysAdPic().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    AsyncTask loadTask;
    /**
     * Fills the header views and builds the price list from lightItem. It appends the parsed memo
     * entries to whatever list is already there, may swap them for a single coupon entry,
     * preselects one entry, and splits the blessings. Returns at once when no item was passed.
     */
    private void fillLightInfo() {
        if (lightItem == null) return;
        ImageLoadingManage.loadPlaceholder(this, lightItem.getPicUrl1(), mLightPic, R.drawable.default_image);

        if (!TextUtils.isEmpty(lightItem.getTitle())) {
            mLightName.setText(lightItem.getTitle());
        }

        if (!TextUtils.isEmpty(lightItem.getTags())) {
            mLightDes.setText(lightItem.getTags());
        }

        if (lightItem.getPriceList() == null) {
            lightItem.setPriceList(new ArrayList<>());
        }

        // each entry is "days,price[,description]", entries separated by ';'
        String[] priceDetails = lightItem.getPriceMemo().split(";");
        // Example: memo "30,10;90,25,Promo" adds two entries: 30 days at price 10, and 90 days at
        // 25 with description Promo. A non-numeric day or price throws NumberFormatException,
        // which ends this method and is caught in initData.
        for (int i = 0; i < priceDetails.length; i++) {
            String[] priceItem = priceDetails[i].split(",");
            if (priceItem == null || priceItem.length <= 0) continue;
            LightItemPriceBean itemPrice = new LightItemPriceBean();
            // Every part past the second goes to setDes. With "30,10,a,b" the description ends as
            // b.
            for (int j = 0; j < priceItem.length; j++) {
                if (j == 0) {
                    itemPrice.setLightTime(Integer.valueOf(priceItem[j]));
                } else if (j == 1) {
                    itemPrice.setPrice(Integer.valueOf(priceItem[j]));
                } else {
                    itemPrice.setDes(priceItem[j]);
                }
            }
            lightItem.getPriceList().add(itemPrice);
        }

        if (lightItem.getPicUrl2() != null && !lightItem.getPicUrl2().equals("")) {
            Picasso.with(this).load(lightItem.getPicUrl2()).into(picUrl2);
        }


        // A coupon counts only with an id of 0 or more and a non-empty number. The parsed prices
        // are then dropped for one preselected entry priced 0 that lasts the coupon's days.
        if (lightCoupon != null && lightCoupon.getId() >= 0 && !TextUtils.isEmpty(lightCoupon.getCouponNo())) {
            lightItem.getPriceList().clear();

            LightItemPriceBean priceBean = new LightItemPriceBean();
            priceBean.setSelected(true);
            priceBean.setDes("");
            priceBean.setPrice(0);
            priceBean.setLightTime(lightCoupon.getDays());
            lightItem.getPriceList().add(priceBean);
            hasCoupon = true;
            // Shown here because onSwitchSetResult returns early once hasCoupon is true.
            mLightEditConfirm.setVisibility(View.VISIBLE);
        }

        // A single entry, which is always the case with a coupon, is selected at index 0.
        // Otherwise index 1 is the default, so three memo entries preselect the middle one.
        if (lightItem.getPriceList().size() == 1) {
            lightItem.getPriceList().get(0).setSelected(true);
            selectPrice(0);
        } else {
            lightItem.getPriceList().get(1).setSelected(true);
            selectPrice(1);
        }

        // The first ';' part is the headline blessing and is hidden when empty. The remaining
        // parts become the recommendations used by the wish dialog and as the default blessing.
        // Example: "A;B;C" shows A and recommends [B, C].
        String[] bless = lightItem.getBlessContents().split(";");
        if (bless == null || bless.length == 0) return;
        List<String> blessList = Arrays.asList(bless);
        if (blessList.size() > 0) {
            String top = blessList.get(0);
            if (!TextUtils.isEmpty(top)) {
                mLightBlessTv.setText(top);
            } else {
                mLightBlessTv.setVisibility(View.GONE);
            }
        }
        // With only one part this sublist is empty, so the wish dialog lists nothing and no
        // default blessing is filled in.
        blessList = blessList.subList(1, blessList.size());
        lightItem.setBlessRecom(blessList);
    }

    /**
     * Leaves exactly the entry at pos selected and shows its price and description. An empty list
     * does nothing, and an index past the end falls back to 0. An entry with a blank description
     * leaves the previous description text in place.
     */
    private void selectPrice(int pos) {
        try {
            if (lightItem.getPriceList() == null) {
                lightItem.setPriceList(new ArrayList<>());
            }

            if (lightItem.getPriceList().size() <= 0) {
                return;
            }

            if (pos >= lightItem.getPriceList().size()) {
                selectPrice(0);
                return;
            }

            LightItemPriceBean selectedItem = lightItem.getPriceList().get(pos);
            if (selectedItem == null) {
                return;
            }

            for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                lightItem.getPriceList().get(i).setSelected(false);
            }
            selectedItem.setSelected(true);
            mLightPrice.setText(String.valueOf(selectedItem.getPrice()));
            if (!TextUtils.isEmpty(selectedItem.getDes())) {
                mLightActivityDes.setText(selectedItem.getDes());
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void addListeners() {
        try {
            // Shows the row that toggles mLightEidtCheck only while the blessing field is empty.
            // Hiding the row does not clear a selection already made, and createOrder still blanks
            // the receiver for it.
            mLightEidtQifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.length() > 0) {
                        mLightEidtNiming.setVisibility(View.GONE);
                    } else {
                        mLightEidtNiming.setVisibility(View.VISIBLE);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (event.getType() == 324) {
                LightItemPriceBean price = (LightItemPriceBean) event.getContent();
                mLightPrice.setText(String.valueOf(price.getPrice()));
                if (!TextUtils.isEmpty(price.getDes())) {
                    mLightActivityDes.setText(price.getDes());
                }
            } else if (event.getType() == 325) {
                // Reads the result from the latest presenter. Without a pending paid order, or
                // with no presenter, the screen simply closes.
                if (payPending && orderPresenter != null) {
                    OrderResultBean result = orderPresenter.getResult();
                    if (result != null) {
                        if (result != null && result.getPayResult() != null) {
                            // Only code 0 opens the lamp page. Any other code just closes this
                            // screen below.
                            if (result.getPayResultCode() == 0) {
                                try {
                                    String url = "https://wx.app-host.example/temple/lampview.html?lid=" + result.getOtherId();
                                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                                    WebCommonActivity.start(this, getString(R.string.my_light), url, true, false);
                                } catch (Exception e) {
                                    ExCatch.handle(e);
                                }
                            }
                        }
                    }
                }
                payPending = false;
                finish();
            } else if (event.getType() == 320) {
                finish();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreate so the bus stops delivering to this destroyed
        // instance.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.light_secret_tip, R.id.light_edit_confirm, R.id.light_eidt_niming, R.id.light_secret_checkbox, R.id.light_eidt_qifu})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    finish();
                    break;
                case R.id.light_secret_tip:
                    String url = "https://m.app-host.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.launch(this, getString(R.string.user_protocol), url, url, false, false);
                    break;
                case R.id.light_edit_confirm:
                    String receiver = mLightReceiver.getText().toString();
                    String blessContent = mLightEidtQifuContent.getText().toString();
                    boolean isUnKnownUser = mLightEidtCheck.isSelected();

                    // Checks run in order: the agreement must be checked first, then a receiver is
                    // required unless the anonymous check is selected.
                    if (!mLightSecretCheckbox.isSelected()) {
                        showToast(getString(R.string.not_agree_protocol_tip));
                        return;
                    }

                    if (TextUtils.isEmpty(blessContent) && lightItem.getBlessRecom() != null && lightItem.getBlessRecom().size() > 0) {
                        blessContent = lightItem.getBlessRecom().get(0);
                    }

                    if (!isUnKnownUser && TextUtils.isEmpty(receiver)) {
                        showToast(getString(R.string.lighter_name_not_null));
                        return;
                    }

                    // Only the coupon route disables the button, to block a second submit;
                    // onResume enables it again. The two package variants order straight away on
                    // channel 2 with uType 0, which is the native path. Everyone else picks a
                    // payment option in the dialog.
                    if(hasCoupon) {
                        mLightEditConfirm.setEnabled(false);
                        createOrder(0, 0);
                    } else if(PackageJudgeUtil.isSqyPackage(this) || PackageJudgeUtil.isZhcPackage(this)) {
                        createOrder(2, 0);
                    } else {
                        showPayDialog();
                    }

                    break;
                case R.id.light_eidt_niming:
                    mLightEidtCheck.setSelected(!mLightEidtCheck.isSelected());
                    break;
                case R.id.light_secret_checkbox:
                    mLightSecretCheckbox.setSelected(!mLightSecretCheckbox.isSelected());
                    break;
                case R.id.light_eidt_qifu:
                    showWishDialog();
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables confirm on every return to this screen, undoing the coupon route's disable.
        mLightEditConfirm.setEnabled(true);
    }

    /**
     * Each option starts GetWeChatPayWay with 1 or 2, which fetches the switch settings again
     * before it calls createOrder. Errors here are only printed, so no dialog appears.
     */
    private void showPayDialog() {
        try {

            payDialog = new GCDialogNew(this, R.style.PoolBottomDialog2)
                    .loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1});
                        }
                    }).setOnClickListener(R.id.pay_alipay_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
                        }
                    }).setOnClickListener(R.id.pay_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            LinearLayout wxLayout = (LinearLayout) payDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout zfbLayout = (LinearLayout) payDialog.findViewById(R.id.pay_alipay_layout);

            // Uses the settings cached by switchSetPresenter. Option 1 needs isTypeOneOrThree and
            // option 2 needs isTypeTwoOrThree. With no presenter or no settings yet, both rows are
            // hidden.
            if(switchSetPresenter==null||switchSetPresenter.getSwitchSet()==null||!UserTypeUtil.isTypeOneOrThree(switchSetPresenter.getSwitchSet().getPayOptionValue())){
                wxLayout.setVisibility(View.GONE);
            }
            if(switchSetPresenter==null||switchSetPresenter.getSwitchSet()==null||!UserTypeUtil.isTypeTwoOrThree(switchSetPresenter.getSwitchSet().getPayOptionValue())){
                zfbLayout.setVisibility(View.GONE);
            }

            Window dialogWindow = payDialog.getWindow();
            dialogWindow.getAttributes();
            /*获取Dialog布局的参数*/
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.gravity = Gravity.CENTER | Gravity.BOTTOM;  //设置位置
            dialogWindow.setAttributes(p);     //设置生效
            payDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type selects the channel (0 coupon, 1 WeChat, 2 Alipay or direct). uType selects the
     * checkout. A value of 1 opens the web checkout with the order as form data and closes this
     * screen. Any other value creates the order natively and waits for onOrderResult.
     */
    private void createOrder(int type, int uType) {
        // Reads the fields again rather than the values checked on confirm. Anonymous empties the
        // receiver. Days come from the selected price entry, or the last one if several are
        // flagged. An empty blessing falls back to the first recommendation.
        try {
            OrderLightPostBean postBean = new OrderLightPostBean();
            String receiver = mLightReceiver.getText().toString();
            String blessContent = mLightEidtQifuContent.getText().toString();
            boolean isUnKnownUser = mLightEidtCheck.isSelected();
            if (isUnKnownUser) receiver = "";
            // Stays 0 when no entry is selected.
            int days = 0;
            for (int i = 0; i < lightItem.getPriceList().size(); i++) {
                LightItemPriceBean bean = lightItem.getPriceList().get(i);
                if (bean.isSelected()) {
                    days = bean.getLightTime();
                }
            }
            if (TextUtils.isEmpty(blessContent) && lightItem.getBlessRecom() != null && lightItem.getBlessRecom().size() > 0) {
                blessContent = lightItem.getBlessRecom().get(0);
            }
            postBean.setBlessContents(blessContent);
            postBean.setToUserName(receiver);
            postBean.setCouponNo("");
            postBean.setFromLightOfferId(0);
            postBean.setDays(days);
            postBean.setLightHouseId(lightItem.getId());
            // hasCoupon is set only after fillLightInfo checked lightCoupon, so it is non-null
            // here.
            if(hasCoupon) {
                postBean.setCouponNo(lightCoupon.getCouponNo());
            }

            // Only the other branch sets payPending. A channel-2 order keeps whatever value it
            // had, so event 325 normally does not open the lamp page for it.
            if(type==2){

                if(uType==1){
                    String encodeStr = "";
                    // sessionId needs at least 20 characters. A shorter one throws, the catch
                    // below swallows it, and no order is made. The Base64 is unwrapped and
                    // URL-encoded, as it goes into the posted form body.
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.sessionId)) {
                        encodeStr = Uri.encode(Base64.encodeToString((MainApplication.sessionId.substring(0, 20) + MainApplication.userInfo.getCode()).getBytes(), Base64.NO_WRAP));
                    }
                    HashMap<String, String> map = new HashMap<>();
                    // Form body for the web checkout. u is the encoded session value, or empty
                    // when logged out, and lightInfo is the order as JSON.
                    map.put("u", encodeStr);
                    map.put("recharegTypeId", type + "");
                    map.put("templeId", lightItem.getTempleId() + "");
                    Gson gson = new Gson();
                    map.put("lightInfo", gson.toJson(postBean));

                    LightPayWebActivity.start(LightEditActivity.this, "https://wx.app-host.example/temple/AppToPay.aspx", 320, map, "", true);
                    // This screen closes right away and leaves the web checkout to carry on alone.
                    finish();
                }else{
                    // A fresh presenter for each order. Event 325 reads getResult from whichever
                    // presenter was created last.
                    orderPresenter = new LightOrderPresenter(this, this);
                    orderPresenter.createLightOrder(type, lightItem.getTempleId(), postBean, Utils.getDeviceId2());
                }
            }else{
                // Coupon orders are never pending payment, because onOrderResult opens their lamp
                // page directly.
                payPending = !hasCoupon;
                if(uType ==1){
                    String encodeStr = "";
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(MainApplication.sessionId)) {
                        encodeStr = Uri.encode(Base64.encodeToString((MainApplication.sessionId.substring(0, 20) + MainApplication.userInfo.getCode()).getBytes(), Base64.NO_WRAP));
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("u", encodeStr);
                    map.put("recharegTypeId", type + "");
                    map.put("templeId", lightItem.getTempleId() + "");
                    Gson gson = new Gson();
                    map.put("lightInfo", gson.toJson(postBean));
                    LightPayWebActivity.start(LightEditActivity.this, "https://wx.app-host.example/temple/AppToPay.aspx", 320, map, "", true);
                    finish();
                }else {

                    orderPresenter = new LightOrderPresenter(this, this);
                    orderPresenter.createLightOrder(type, lightItem.getTempleId(), postBean, Utils.getDeviceId2());
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    private void showWishDialog() {
        try {
            // Lists the recommendations from fillLightInfo. Tapping one writes it into the
            // blessing field, moves the cursor to its end and dismisses the dialog through the
            // wishDialog field.
            wishDialog = new GCDialogNew(this).loadLayout(R.layout.gcdialog_donate_wish_choose)
                    .setOnClickListener(R.id.delete_dialog, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

            SuperRecyclerView wishList = (SuperRecyclerView) wishDialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage manage = new RecyclerViewManage(this);
            List<String> wishes = lightItem.getBlessRecom();
            DonattionWishAdapter adapter = new DonattionWishAdapter(this, wishes);
            manage.setupNoRefreshNoLoadMore(wishList, adapter, manage.createLinearLayoutManager(1));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wishList.getLayoutParams();
            // Wrap content lets the list size itself to the number of wishes. The cast requires
            // the list's parent to be a LinearLayout.
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            wishList.setLayoutParams(params);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    String details = wishes.get(pos);
                    mLightEidtQifuContent.setText(details);
                    mLightEidtQifuContent.setSelection(details.length());
                    wishDialog.dismissDialog();
                }
            });
            wishDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onOrderResult(boolean success, String msg, OrderResultBean result) {
        try {
            if (success) {
                if (hasCoupon) {
                    String url = "https://wx.app-host.example/temple/lampview.html?lid=" + result.getOtherId();
                    url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                    WebCommonActivity.start(this, getString(R.string.my_light), url, true, false);
                    EventBusMessage eventBusMessage = new EventBusMessage(320);
                    EventBus.getDefault().post(eventBusMessage);
                } else {
                    startActivity(new Intent(this, PayWebViewActivity.class)
                            .putExtra("data", result.getPayResult())
                            .putExtra("templeId", result.getTempleId())
                            .putExtra("pay_type", payType));
                }
                // Dismissed only on success, and only if the dialog was ever created; the coupon
                // and direct routes never create it.
                if (payDialog != null) {
                    payDialog.dismissDialog();
                }

            } else {
                showToast(getString(R.string.create_order_fail));
            }
        } catch (Exception e) {
            ExCatch.handle(e);
            showToast(getString(R.string.create_order_fail));
        }
    }

    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean result, String msg) {
        try {

            // Coupon screens ignore the settings and keep the button that fillLightInfo showed.
            // Otherwise a failure, a missing result or isOpenPay other than 1 hides it. A success
            // with no enabled pay option leaves it as it was, which is hidden from initViews.
            if(hasCoupon) return;
            if (!success || result == null || result.getIsOpenPay() != 1) {
                if (mLightEditConfirm != null) {
                    mLightEditConfirm.setVisibility(View.GONE);
                }
            } else {
                if (UserTypeUtil.isAnyType(result.getPayOptionValue()) && mLightEditConfirm != null) {
                    mLightEditConfirm.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private AsyncTask kysAdPicTask;
    /**
     * Raw AsyncTask: doInBackground makes a blocking post for the channel's switch settings, and
     * onPostExecute loads the ad picture from them.
     */
    class GetKysAdPic extends AsyncTask {

        private GetKysAdPic() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // initData passes new Void[0], whose runtime type is Void[], so this cast holds.
            return fetchKysAdPic((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object systemSwitchSetBean) {
            showKysAdPic((SystemSwitchSetBean)systemSwitchSetBean);
        }

        protected SystemSwitchSetBean fetchKysAdPic(Void... params) {
            String channelId = ChannelUtil.getChannel(LightEditActivity.this, "fy100000");
            Object[] uri = AppCallPost.getUserSwitchSetV2(channelId);
            Type type = new TypeToken<SystemSwitchSetBean>() {
            }.getType();
            return new DataHandle<>(new SystemSwitchSetBean()).appCallPost(uri, type).getResult();
        }

        /**
         * Runs on the main thread. The kysAdPic view was bound in onCreate before this task was
         * started, and an empty picture URL leaves it untouched.
         */
        protected void showKysAdPic(SystemSwitchSetBean data) {
            super.onPostExecute(data);
            Log.e(logTag, data.toString());
            if(data.getKysAdPic() != null && !data.getKysAdPic().equals("")) {
                ImageLoadingManage.loadUrlCropped(LightEditActivity.this, data.getKysAdPic(), kysAdPic, new GlideRoundTransform(LightEditActivity.this, 5));
            }
        }
    }

    @Bind(R.id.kysAdPic)
    ImageView kysAdPic;

    /**
     * Fetches fresh switch settings off the main thread, then calls createOrder on the main
     * thread. Option 1 pairs with getWxPayWay and option 2 with getAliPayWay as the checkout mode;
     * a mode of 1 leads to the web form, any other value to a native order.
     */
    class GetWeChatPayWay extends AsyncTask {
        int payWayType; // 1 微信支付, 2 支付宝支付

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPayWay((Integer[])params);
        }

        @Override
        protected void onPostExecute(Object systemSwitchSetBean) {
            onPayWayLoaded((SystemSwitchSetBean)systemSwitchSetBean);
        }

        protected SystemSwitchSetBean fetchPayWay(Integer... params){
            // Written in doInBackground and read in onPostExecute. AsyncTask makes writes from the
            // background step visible to the main thread there.
            payWayType = params[0];
            String channelId = ChannelUtil.getChannel(LightEditActivity.this, "fy100000");
            Object[] uri  = AppCallPost.getUserSwitchSetV2(channelId);
            Type type = new TypeToken<SystemSwitchSetBean>() {
            }.getType();
            return new DataHandle<>(new SystemSwitchSetBean()).appCallPost(uri, type).getResult();
        }

        protected void onPayWayLoaded(SystemSwitchSetBean data) {
            super.onPostExecute(data);
            // Set before createOrder so onOrderResult forwards the option actually chosen.
            payType = payWayType;
            // Option 1 takes createOrder's non-2 branch, which marks payment pending. Option 2
            // shares the branch used by the direct package route.
            if(payWayType==1){
                createOrder(1, data.getWxPayWay());
            }else {
                createOrder(2, data.getAliPayWay());
            }
        }
    }
}
