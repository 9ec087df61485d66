/*
 * Runs the balance recharge screen: the user picks a preset amount or types one up to 3000, keeps
 * the protocol agreed and taps pay. At start, SystemSwitchSetPresenter fetches the pay switch set,
 * which decides whether the pay button appears and which rows the pay-type dialog offers. Choosing
 * a pay type runs GetWeChatPayWay in the background to get that type's channel value. createOrder
 * then either opens RechargeWebActivity or has OrderPresenter create an order, whose result
 * reaches onOrderResult and opens PayWebViewActivity. rechargeAmount and payType are shared state
 * read along this whole path, and EventBus messages close the page.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.IOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.OrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.Executors;

/**
 * 余额充值 主页 Activity 对应 activity_recharge.xml
 */
public class RechargeHomeActivity extends BaseActivity implements IOrderV, ISystemSwitchSetV {

    // 充值按钮金额
    private static final int AMOUNT_1000 = 1000;
    private static final int AMOUNT_500 = 500;
    private static final int AMOUNT_100 = 100;
    private static final int AMOUNT_50 = 50;
    private static final int AMOUNT_10 = 10;
    /**
     * 0 is the custom-amount key for selectAmount and also the value rechargeAmount takes when the
     * edit text is empty; it is never accepted for payment.
     */
    private static final int OTHER_AMOUNT = 0;
    /**
     * Upper limit for typed amounts: the watcher disables pay above it and clamps the text to it.
     */
    private static final int MAX_RECHARGE_AMOUNT = 3000;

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
    @Bind(R.id.recharge_btn_1000)
    TextView mRechargeBtn1000;
    @Bind(R.id.recharge_btn_500)
    TextView mRechargeBtn500;
    @Bind(R.id.recharge_btn_100)
    TextView mRechargeBtn100;
    @Bind(R.id.recharge_btn_50)
    TextView mRechargeBtn50;
    @Bind(R.id.recharge_btn_10)
    TextView mRechargeBtn10;
    @Bind(R.id.recharge_other_layout)
    LinearLayout mRechargeOtherLayout;
    @Bind(R.id.recharge_ed)
    EditText mRechargeEd;
    @Bind(R.id.recharge_other)
    TextView mRechargeOtherIv;
    @Bind(R.id.recharge_edit_unit)
    TextView mRechargeUnit;
    @Bind(R.id.recharge_pay_btn)
    Button mPayBtn;
    @Bind(R.id.recharge_secret_checkbox)
    ImageView mRechargeCheckbox;
    @Bind(R.id.recharge_secret_tip)
    TextView mRechargeSecretTip;
    private OrderPresenter orderPresenter;
    /**
     * Set when a pay type is chosen (1 or 2 from the dialog, 2 for the package shortcut) and
     * passed to PayWebViewActivity in onOrderResult.
     */
    int payType;// 支付方式
    /**
     * A whole amount: createOrder sends it multiplied by 100, while RechargeWebActivity receives
     * it unchanged.
     */
    int rechargeAmount = AMOUNT_100;//充值金额 默认是100
    private SystemSwitchSetPresenter switchSetPresenter;
    GCDialogNew payTypeDialog;
    AsyncTask payWayTask;

    /**
     * 用来标记：有正在进行的微信支付订单。
     */
    private boolean orderPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initViews
        // and setupAmountInput, which both use the bound fields.
        setContentView(R.layout.activity_recharge, true);
        initStateBar();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events can only close this page while
        // it exists.
        EventBus.getDefault().register(this);
        initViews();

        loadSwitchSet();

        setupAmountInput();
    }

    private void initViews() {
        mTitleName.setText(getString(R.string.recharge));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // 默认初始化 100元
        mRechargeBtn1000.setActivated(false);
        mRechargeBtn500.setActivated(false);
        // Only the 100 button starts activated, which matches the rechargeAmount default; keep the
        // two in step.
        mRechargeBtn100.setActivated(true);
        mRechargeBtn50.setActivated(false);
        mRechargeBtn10.setActivated(false);
        mRechargeOtherLayout.setActivated(false);

        mRechargeEd.setVisibility(View.GONE);
        mRechargeUnit.setVisibility(View.GONE);
        mPayBtn.setEnabled(true);
        // The pay button starts hidden and stays hidden until onSwitchSetResult reports a pay
        // option that isAnyType accepts.
        mPayBtn.setVisibility(View.GONE);
        // 默认协议选中
        mRechargeCheckbox.setSelected(true);
        String tip = getString(R.string.is_agree_protocol);
        // Colors the tip from character index 5 to its end with the accent color, so the first
        // five characters keep the default color; editing the string resource shifts that split.
        mRechargeSecretTip.setText(TextViewUtil.getColorText(tip, 5, tip.length(),
                ContextCompat.getColor(this, R.color.color_ffccad52)));
    }

    /**
     * 从服务端获取支付开关
     */
    private void loadSwitchSet() {
        // The result arrives in onSwitchSetResult; the same presenter also decides which
        // rows the pay dialog shows.
        switchSetPresenter = new SystemSwitchSetPresenter(this, this);
        switchSetPresenter.refresh();
    }

    /**
     * 监听用户输入框
     * 输入为0时：按钮不可点击
     * 输入大于0时：按钮可点击
     * 输入大于3000时：输入框设为3000.
     */
    private void setupAmountInput() {
        mRechargeEd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strAmount = mRechargeEd.getText().toString();
                // Empty text counts as 0, which the check below treats as invalid and so disables
                // pay.
                if (!TextUtils.isEmpty(strAmount)) {
                    rechargeAmount = Integer.valueOf(strAmount);
                } else {
                    rechargeAmount = OTHER_AMOUNT;
                }

                // Example: typing 3500 disables the button, and the block below clamps the text to
                // 3000. setText runs this watcher again, which now sees 3000, enables the button
                // and stops, since 3000 is not above the limit.
                if (rechargeAmount <= OTHER_AMOUNT
                        || rechargeAmount > MAX_RECHARGE_AMOUNT) {
                    mPayBtn.setEnabled(false);
                } else {
                    mPayBtn.setEnabled(true);
                }

                if (rechargeAmount > MAX_RECHARGE_AMOUNT) {
                    rechargeAmount = MAX_RECHARGE_AMOUNT;
                    mRechargeEd.setText("3000");
                    // 4 is the length of "3000", so the cursor lands after the last digit.
                    mRechargeEd.setSelection(4);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, so any callback arriving later must check them for
        // null, as onSwitchSetResult does.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // 311 and 320 only close the page, and 325 also resets orderPending before closing;
            // any exception goes to ExCatch instead of back to EventBus.
            if (311 == eventBusMessage.getType()) {
                finish();
            } else if (eventBusMessage.getType() == 325) {
                // 支付完成后，关闭该页。
                if (orderPending) {
                    if (orderPresenter != null) {
                        OrderResultBean orderResultBean = orderPresenter.getResult();
                        if (orderResultBean != null && orderResultBean.getPayResult() != null
                                && orderResultBean.getPayResultCode() == 0) {
                            // 充值成功，无需额外处理
                        }
                    }
                }
                // Reset even when no order was pending, so the flag never outlives this page.
                orderPending = false;
                finish();
            } else if (eventBusMessage.getType() == 320) {
                finish();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 选中金额Button，取消其他Button的选中状态。
     *
     * @param amount 选中的金额。10,50,100,500,1000，其他金额为0
     */
    private void selectAmount(int amount) {
        // All six choices are cleared first, so exactly one ends up activated.
        mRechargeBtn1000.setActivated(false);
        mRechargeBtn500.setActivated(false);
        mRechargeBtn100.setActivated(false);
        mRechargeBtn50.setActivated(false);
        mRechargeBtn10.setActivated(false);
        mRechargeOtherLayout.setActivated(false);
        // Preset cases show the "other" label and hide the edit field. Any unlisted amount, 0
        // included, falls to custom mode, which disables pay until the watcher sees a valid typed
        // amount.
        switch (amount) {
            case AMOUNT_1000:
                mRechargeBtn1000.setActivated(true);
                rechargeAmount = AMOUNT_1000;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_500:
                mRechargeBtn500.setActivated(true);
                rechargeAmount = AMOUNT_500;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_100:
                mRechargeBtn100.setActivated(true);
                rechargeAmount = AMOUNT_100;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_50:
                mRechargeBtn50.setActivated(true);
                rechargeAmount = AMOUNT_50;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case AMOUNT_10:
                mRechargeBtn10.setActivated(true);
                rechargeAmount = AMOUNT_10;
                mRechargeOtherIv.setVisibility(View.VISIBLE);
                mRechargeUnit.setVisibility(View.GONE);
                mRechargeEd.setVisibility(View.GONE);
                mPayBtn.setEnabled(true);
                break;
            case OTHER_AMOUNT:
            default:
                mRechargeOtherLayout.setActivated(true);
                rechargeAmount = OTHER_AMOUNT;
                mRechargeOtherIv.setVisibility(View.GONE);
                mRechargeUnit.setVisibility(View.VISIBLE);
                mRechargeEd.setVisibility(View.VISIBLE);
                mPayBtn.setEnabled(false);
                break;
        }
    }

    @OnClick({R.id.title_back, R.id.recharge_btn_1000,
            R.id.recharge_btn_500, R.id.recharge_btn_100,
            R.id.recharge_btn_50, R.id.recharge_btn_10,
            R.id.recharge_other_layout,
            R.id.title_name, R.id.recharge_pay_btn, R.id.recharge_secret_checkbox, R.id.recharge_secret_tip})
    public void onViewClicked(View view) {
        // Clicks from every bound clickable view arrive here, and the id picks the branch.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.recharge_btn_1000 :
                selectAmount(AMOUNT_1000);
                // Closes the keyboard in case custom input was open before this preset was chosen.
                KeyBoardUtils.closeKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_500 :
                selectAmount(AMOUNT_500);
                KeyBoardUtils.closeKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_100 :
                selectAmount(AMOUNT_100);
                KeyBoardUtils.closeKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_50 :
                selectAmount(AMOUNT_50);
                KeyBoardUtils.closeKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_btn_10 :
                selectAmount(AMOUNT_10);
                KeyBoardUtils.closeKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_other_layout :
                selectAmount(OTHER_AMOUNT);
                mRechargeEd.setActivated(true);
                mRechargeEd.requestFocus();
                // Clearing the text fires the watcher, which sets rechargeAmount to 0 and keeps
                // pay disabled until a new amount is typed.
                mRechargeEd.setText("");
                KeyBoardUtils.openKeyboard(mRechargeEd, this);
                break;
            case R.id.recharge_pay_btn :
                // The checks run in order (custom mode with nothing typed, then the minimum, then
                // the protocol box), and the first failure shows its toast and stops.
                if (mRechargeOtherLayout.isActivated() && rechargeAmount == OTHER_AMOUNT) {
                    showToast(getString(R.string.recharge_tip));
                    return;
                }
                // AMOUNT_10/2 is 5, so a typed 1 to 4 passes the watcher, which only rejects 0 and
                // amounts above 3000, but is stopped here.
                if (rechargeAmount < AMOUNT_10/2) {
                    showToast(getString(R.string.recharge_min));
                    return;
                }

                if (!mRechargeCheckbox.isSelected()) {
                    showToast(getString(R.string.not_agree_protocol_tip));
                    return;
                }

                // For these two packages the dialog is skipped, and pay type 2 goes straight to
                // OrderPresenter with channel 0.
                if (PackageJudgeUtil.isSqyPackage(this) || PackageJudgeUtil.isZhcPackage(this)) {
                    payType = 2;
                    createOrder(2, 0);
                } else {
                    showPayTypeDialog();
                }

                break;
            case R.id.recharge_secret_checkbox :
                // Toggles the agreement, which initViews starts selected.
                mRechargeCheckbox.setSelected(!mRechargeCheckbox.isSelected());
                break;
            case R.id.recharge_secret_tip :
                // The agreement page address carries this package's code as a query value.
                String url = "https://m.service.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
                CommonWebActivity.launch(this, getString(R.string.user_protocol),
                        url, url, false, false);

                break;
            default:
                break;
        }
    }

    /**
     * 支付方式选择
     */
    private void showPayTypeDialog() {
        try {

            // A new dialog is built on every pay tap and replaces the one held in the field.
            payTypeDialog = new GCDialogNew(this, R.style.PoolBottomDialog2)
                    .loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The activity's payType is set before the background fetch so
                            // onOrderResult can forward it; the task also receives the same value
                            // as its argument.
                            payType = 1;
                            // Both rows start the same task, and its argument picks which channel
                            // value onPostExecute uses.
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(
                                    Executors.newCachedThreadPool(), 1);
                            payTypeDialog.dismissDialog();

                        }
                    }).
                            setOnClickListener(R.id.pay_alipay_layout, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payType = 2;

                                    payWayTask = new GetWeChatPayWay().executeOnExecutor(
                                            Executors.newCachedThreadPool(), 2);


                                    payTypeDialog.dismissDialog();
                                }
                            })
                    .setOnClickListener(R.id.pay_cancle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payTypeDialog.cancel();
                        }
                    })
                    .setOnClickListener(R.id.pay_cancle_1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payTypeDialog.cancel();
                        }
                    });

            //   显示控制
            LinearLayout weChatLayout =
                    (LinearLayout) payTypeDialog.findViewById(R.id.pay_wechat_layout);
            LinearLayout alipayLayout =
                    (LinearLayout) payTypeDialog.findViewById(R.id.pay_alipay_layout);
            // 支付开关不含微信支付时隐藏微信支付
            if (switchSetPresenter==null||switchSetPresenter.getSwitchSet() == null ||
                    !UserTypeUtil.isTypeOneOrThree(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                weChatLayout.setVisibility(View.GONE);
            }

            // 支付开关不含支付宝时隐藏支付宝
            if (switchSetPresenter==null||switchSetPresenter.getSwitchSet() == null ||
                    !UserTypeUtil.isTypeTwoOrThree(switchSetPresenter.getSwitchSet().getPayOptionValue())) {
                alipayLayout.setVisibility(View.GONE);
            }

            // Stretches the dialog across the screen width and pins it to the bottom before
            // showing it.
            Window dialogWindow = payTypeDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p = dialogWindow.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            dialogWindow.setAttributes(p);
            payTypeDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     *
     * @param payWay 1微信 2 支付宝
     * @param payChannel 1：网页充值，其他：创建订单
     */
    private void createOrder(int payWay, int payChannel) {
        try {
            // payChannel is the fetched getWxPayWay or getAliPayWay value, or 0 from the package
            // shortcut. 1 hands the amount and pay way to RechargeWebActivity, and any other value
            // creates an order here.
            if (payWay == 2) {
                if (payChannel == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_numbers", rechargeAmount);
                    bundle.putInt("pay_type", payWay);
                    ActivityUtil.startActivity(this, RechargeWebActivity.class, bundle);
                }
                else {
                    orderPresenter = new OrderPresenter(this, this);
                    // The amount goes out multiplied by 100, so 50 becomes 5000; the result comes
                    // back through the IOrderV callback onOrderResult.
                    orderPresenter.createOrderByIds(payWay, 0, rechargeAmount * 100, Utils.getDeviceId2());
                }
            } else {
                if (payChannel == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_numbers", rechargeAmount);
                    bundle.putInt("pay_type", payWay);
                    ActivityUtil.startActivity(this, RechargeWebActivity.class, bundle);
                } else {
                    // Only this branch marks an order as pending; the 325 event handler reads the
                    // flag and then clears it.
                    orderPending = true;
                    orderPresenter = new OrderPresenter(this, this);
                    orderPresenter.createOrderByIds(payWay, 0, rechargeAmount * 100, Utils.getDeviceId2());
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    @Override
    public void onOrderResult(boolean result, String outMsg, OrderResultBean orderResult) {
        try{
            // On success, PayWebViewActivity gets the order's pay result as "data", its temple id
            // and the current payType field. A failed result and any exception thrown while
            // reading it both show the create-order toast.
            if (result) {
                Intent returnIntent = new Intent(this, PayWebViewActivity.class);
                returnIntent.putExtra("data", orderResult.getPayResult());
                returnIntent.putExtra("templeId", orderResult.getTempleId());
                returnIntent.putExtra("pay_type", payType);
                startActivity(returnIntent);
            } else {
                showToast(getString(R.string.create_order_fail));
            }
        }catch (Exception ex){
            ExCatch.handle(ex);
            showToast(getString(R.string.create_order_fail));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取充值 支付开关
    @Override
    public void onSwitchSetResult(boolean result, SystemSwitchSetBean bean, String outMsg) {
        try{
            // Pay is shown only when the fetch succeeded and isAnyType accepts the pay option. A
            // successful result it rejects leaves the button as it was, hidden since initViews.
            if (result&&bean!=null) {
                if (UserTypeUtil.isAnyType(bean.getPayOptionValue())) {
                    if (mPayBtn!=null)
                        mPayBtn.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPayBtn!=null)
                mPayBtn.setVisibility(View.GONE);
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * Fetches the user switch set off the main thread so the chosen pay type can be routed to its
     * channel; it serves both pay types.
     */
    class GetWeChatPayWay extends AsyncTask<Integer, Void, SystemSwitchSetBean> {

        /**
         * Shadows the activity's payType and holds the type this task was started with.
         */
        int payType;
        @Override
        protected SystemSwitchSetBean doInBackground(Integer... payTypes) {

            payType=payTypes[0];
            // The channel code falls back to the given default when ChannelUtil finds none.
            String code = ChannelUtil.getChannel(RechargeHomeActivity.this, "fy100000");

            DataHandle<SystemSwitchSetBean> dataHandle=new DataHandle<>(new SystemSwitchSetBean());

            // Sends the switch-set request synchronously on the worker thread and returns the
            // parsed bean.
            return dataHandle.appCallPost(AppCallPost.getUserSwitchSetV2(code),
                    new TypeToken<SystemSwitchSetBean>(){}.getType()).getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean systemSwitchSetBean) {
            super.onPostExecute(systemSwitchSetBean);
            // Runs on the main thread, so createOrder may start activities: type 1 uses
            // getWxPayWay, and any other type uses getAliPayWay.
            if (payType == 1){
                createOrder(1,systemSwitchSetBean.getWxPayWay());
            } else{
                createOrder(2,systemSwitchSetBean.getAliPayWay());
            }

        }
    }
}
