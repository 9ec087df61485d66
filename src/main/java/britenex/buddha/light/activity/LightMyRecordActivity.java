/*
 * Lists the user's light records in a paged recycler and lets the user renew one through payment.
 * onCreate binds views, registers for EventBus and refreshes two presenters: the record presenter,
 * whose list backs the adapter, and the switch presenter, whose settings pick the offered pay
 * options. A type-326 message starts renewal: the first item for the record's bless type opens
 * LightRenewDialog, whose confirm either submits at once or opens a pay-type dialog that runs
 * GetWeChatPayWay to fetch wxPayWay before submitOrder. The choices travel through fields, while
 * orderResult and paying carry a payment from a type-321 message to the type-325 result.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.center.interf.ILightOrderV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.LightOrderPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecordBean;
import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.light.adapter.LightMyRecordAdapter;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.interf.ILightRecordV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.presenter.LightMyRecordPresenter;
import britenex.buddha.light.widget.LightRenewDialog;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.webView.PayWebViewActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的合灯
 */

public class LightMyRecordActivity extends BaseActivity implements ISystemSwitchSetV, ILightRecordV, SuperRecyclerView.LoadingListener {

    /**
     * Filled by the view binder when ButterKnife.bind(this) runs, and set back to null by
     * ButterKnife.unbind in onDestroy, which is why the view callbacks below test mRecyckerview
     * for null.
     */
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
    @Bind(R.id.recyckerview)
    SuperRecyclerView mRecyckerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;

    /**
     * Built before initRecyclerView because the adapter is created from
     * recordPresenter.getRecords(); showRecords never passes its records to the adapter and only
     * calls notifyDataSetChanged.
     */
    private LightMyRecordPresenter recordPresenter;
    private LightMyRecordAdapter recordAdapter;

    /**
     * Set from a type-321 message and read when a type-325 message arrives; paying becomes true
     * only when a 321 message carries a pay result, and every 325 message resets it.
     */
    private OrderResultBean orderResult;
    private boolean paying = false;
    /**
     * Its settings decide which options showPayTypeDialog shows, and through onSwitchSetResult,
     * whether the adapter enables paying.
     */
    private SystemSwitchSetPresenter switchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since binding requires every bound id
        // to be in the layout; registering with EventBus here pairs with the unregister in
        // onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_my_record);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleBar();
        initPresenters();
        initListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(R.string.my_light);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initPresenters() {
        recordPresenter = new LightMyRecordPresenter(this, this);
        initRecyclerView();
        // The refresh starts only after the adapter and loading listener exist, so the first
        // result has a list to update.
        recordPresenter.refresh();
        switchPresenter = new SystemSwitchSetPresenter(this, this);
        switchPresenter.refresh();
    }

    private void initListeners() {

    }

    private void initRecyclerView() {
        RecyclerViewManage recyclerManage = new RecyclerViewManage(this);
        recordAdapter = new LightMyRecordAdapter(this, recordPresenter.getRecords());
        recyclerManage.setupLoadMoreOnly(mRecyckerview, recordAdapter, recyclerManage.createLinearLayoutManager(1));
        // With this activity as listener, refresh and load-more gestures reach recordPresenter
        // through onRefresh and onLoadMore.
        mRecyckerview.setLoadingListener(this);
    }

    /**
     * Dispatches on the message type and casts the content to the bean that type carries; content
     * of another type throws ClassCastException, which the outer catch hands to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if (msg.getType() == 326) {
                // Type 326 carries the LightRecordBean the user chose to renew.
                loadLightItem((LightRecordBean) msg.getContent());
            } else if (msg.getType() == 321) {
                orderResult = (OrderResultBean) msg.getContent();
                if (orderResult != null) {
                    if (orderResult.getPayResult() != null) {
                        // paying is set before the plugin call, so it stays true even when that
                        // call throws and only the toast is shown.
                        paying = true;
                        try {
                            RequestMsg msg1 = new RequestMsg();
                            msg1.setTokenId(orderResult.getPayResult().getToken_id());//微信支付tokenId
                            // The pay request carries only the token id from the order's pay
                            // result, the app trade type and the app id.
                            msg1.setTradeType(MainApplication.WX_APP_TYPE);
                            msg1.setAppId("YOUR_WECHAT_APP_ID");//微信开放平台审核通过的应用APPID
                            PayPlugin.unifiedAppPay(this, msg1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.create_order_fail));
                        }
                    }
                }
            } else if (msg.getType() == 320) {
                // Type 320 reloads the records; submitOrder passes the same number 320 to
                // LightPayWebActivity.start.
                if (recordPresenter != null) {
                    recordPresenter.refresh();
                }
            } else if (msg.getType() == 325) {
                if (paying) {
                    if (orderResult != null && orderResult != null && orderResult.getPayResult() != null) {
                        //微信支付成功
                        if (orderResult.getPayResultCode() == 0) {
                            // Reached only for pay result code 0; any other code skips both the
                            // refresh and the light's page and just ends the payment.
                            if (recordPresenter != null) {
                                recordPresenter.refresh();
                            }

                            try {
                                String url = "https://web.lightapp.example/temple/lampview.html?lid=" + orderResult.getOtherId();
                                // Any "p=" in the URL gains the code from
                                // PackageJudgeUtil.getPackageCode, so for a code X, "p=" becomes
                                // "p=X".
                                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(this));
                                WebCommonActivity.start(this, getString(R.string.my_light), url, true, false);
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    }
                }
                // Reset on every type-325 message, paid or not, so a repeated 325 without a new
                // 321 does nothing.
                paying = false;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Fetches the items for the record's bless type and opens the renew dialog with the first one;
     * an empty list, a network error and an empty result all leave the screen unchanged.
     */
    private void loadLightItem(final LightRecordBean bean) {
        try {
            LightItemPresenter itemPresenter = new LightItemPresenter(this, new ILightListV() {
                @Override
                public void showItems(List<LightItemInfoBean> data, boolean nomore) {
                    if (data != null && data.size() > 0) {
                        showRenewDialog(bean, data.get(0));
                    }
                }

                @Override
                public void showNetworkError() {
                }

                @Override
                public void showEmpty() {
                }
            });
            // 468 is the same value submitOrder sends as templeId.
            itemPresenter.loadItems(468, bean.getBlessTypeId());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Held in a field so the confirm callback can dismiss the dialog it was attached to.
     */
    LightRenewDialog renewDialog;

    private void showRenewDialog(final LightRecordBean bean, final LightItemInfoBean item) {
        try {
            renewDialog = new LightRenewDialog(this, item);
            renewDialog.show();
            renewDialog.setOnConfirmPayback(new LightRenewDialog.OnConfirmPayback() {
                @Override
                public void onConfirm(final LightItemInfoBean item, final int selectedPriceIndex, final int lightTime) {

                    // For packages matched by isSqyPackage or isZhcPackage the pay-type choice is
                    // skipped: payType becomes 2 and wxPayWay 0, so submitOrder takes the
                    // LightOrderPresenter path rather than the web form.
                    if (PackageJudgeUtil.isSqyPackage(LightMyRecordActivity.this) || PackageJudgeUtil.isZhcPackage(LightMyRecordActivity.this)) {
                        LightMyRecordActivity.this.payType = 2;
                        submitOrder(2, bean, item, selectedPriceIndex, lightTime, 0);
                    } else {
                        showPayTypeDialog(bean, item, selectedPriceIndex, lightTime);
                    }

                    // The renew dialog closes in both branches, after the order or the pay-type
                    // dialog has been started.
                    renewDialog.dismiss();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * payWayTask is kept so onDestroy can cancel a pending lookup.
     */
    AsyncTask payWayTask;
    GCDialogNew payTypeDialog;
    /**
     * These fields hold the dialog's choice for GetWeChatPayWay; the method parameters share their
     * names, so the click handlers write them through LightMyRecordActivity.this.
     */
    int selectedPriceIndex = 0;//价格索引
    int lightTime = 0;//灯有效时间

    final void showPayTypeDialog(final LightRecordBean bean, final LightItemInfoBean item, final int selectedPriceIndex, final int lightTime) {
        try {
            payTypeDialog = new GCDialogNew(LightMyRecordActivity.this, R.style.PoolBottomDialog2)
                    .loadLayout(R.layout.gcdialog_pay_type_choose)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.pay_wechat_layout, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // payType, lightRecord, lightItemInfo, selectedPriceIndex and
                            // lightTime are all written before the task starts, because
                            // onPayWayLoaded reads them back when the lookup finishes; the task's
                            // argument 1 becomes its payType.
                            payType = 1;
                            //微信支付
                            lightItemInfo = new LightItemInfoBean();
                            // Bean and item are stored into new objects through setLightRecordBean
                            // and setLightItemInfoBean, and onPayWayLoaded reads them back with
                            // the matching getters.
                            lightRecord = new LightRecordBean();
                            lightRecord.setLightRecordBean(bean);
                            lightItemInfo.setLightItemInfoBean(item);

                            LightMyRecordActivity.this.selectedPriceIndex = selectedPriceIndex;
                            // The light time comes from the price entry at selectedPriceIndex, not
                            // from the lightTime argument; with prices lasting 30 and 90, index 1
                            // yields 90.
                            LightMyRecordActivity.this.lightTime = item.getPriceList().get(selectedPriceIndex).getLightTime();
                            //检测微信支付方式
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 1);
                            payTypeDialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.pay_alipay_layout, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            payType = 2;
                            //支付宝支付
                            lightItemInfo = new LightItemInfoBean();
                            lightRecord = new LightRecordBean();
                            lightRecord.setLightRecordBean(bean);
                            lightItemInfo.setLightItemInfoBean(item);

                            // Same steps as the first option, except that payType and the task
                            // argument are 2.
                            LightMyRecordActivity.this.selectedPriceIndex = selectedPriceIndex;

                            LightMyRecordActivity.this.lightTime = item.getPriceList().get(selectedPriceIndex).getLightTime();
                            //检测微信支付方式
                            payWayTask = new GetWeChatPayWay().executeOnExecutor(Executors.newCachedThreadPool(), 2);
                            payTypeDialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.pay_cancle, new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            payTypeDialog.cancel();
                        }
                    });
            LinearLayout wxLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_wechat_layout);//微信支付
            LinearLayout aliLayout = (LinearLayout) payTypeDialog.findViewById(R.id.pay_alipay_layout);//支付宝支付入口
            // Each option is hidden unless the switch settings are loaded and UserTypeUtil accepts
            // their pay option value, so with no settings loaded yet both options are hidden.
            if (switchPresenter == null || switchPresenter.getSwitchSet() == null || !UserTypeUtil.isTypeOneOrThree(switchPresenter.getSwitchSet().getPayOptionValue())) {
                wxLayout.setVisibility(android.view.View.GONE);
            }
            if (switchPresenter == null || switchPresenter.getSwitchSet() == null || !UserTypeUtil.isTypeTwoOrThree(switchPresenter.getSwitchSet().getPayOptionValue())) {
                aliLayout.setVisibility(android.view.View.GONE);
            }
            // The window is set to full width and anchored to the bottom, centred horizontally,
            // before it is shown.
            Window dialogWindow = payTypeDialog.getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p = dialogWindow.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
            dialogWindow.setAttributes(p);
            payTypeDialog.show();
        } catch (Exception e) {
            // On any failure here the dialog is not shown and nothing reaches the user.
            e.printStackTrace();
        }
    }

    /**
     * Written by the pay-type dialog handlers (and payType also by the renew confirm), and read by
     * GetWeChatPayWay and the order callbacks.
     */
    LightItemInfoBean lightItemInfo;
    LightRecordBean lightRecord;
    int payType;

    /**
     * Builds the order from the record being continued and the chosen item, then either posts it
     * as a form to LightPayWebActivity when wxPayWay is 1, or creates it through
     * LightOrderPresenter and opens PayWebViewActivity. The payType 2 branch and the other branch
     * run the same steps; payType only changes recharegTypeId or the first createLightOrder
     * argument.
     */
    final void submitOrder(final int payType, final LightRecordBean bean, final LightItemInfoBean item,
                           final int selectedPriceIndex, final int lightTime, final int wxPayWay) {
        try {
            OrderLightPostBean orderLightPostBean = new OrderLightPostBean();
            orderLightPostBean.setBlessContents(bean.getBlessContents());
            orderLightPostBean.setToUserName(bean.getToUserName());
            orderLightPostBean.setCouponNo("");
            // The current record's id links the new order to the light it continues, and days is
            // the light time of the chosen price.
            orderLightPostBean.setFromLightOfferId(bean.getId());//延续
            orderLightPostBean.setDays(lightTime);
            orderLightPostBean.setLightHouseId(item.getId());
            if (payType == 2) {//支付宝支付
                if (wxPayWay == 1) {//内嵌支付
                    String url = "https://web.lightapp.example/temple/AppToPay.aspx";
                    String u = "";
                    // u is the URL-encoded Base64 of the first 20 characters of the session token
                    // followed by the user code. Tokens shorter than 20 characters throw here, the
                    // outer catch swallows it, and no payment page opens. Anonymous users send an
                    // empty u.
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(britenex.buddha.MainApplication.sessionId)) {//登录用户
                        u = Uri.encode(Base64.encodeToString((britenex.buddha.MainApplication.sessionId.substring(0, 20) + britenex.buddha.MainApplication.userInfo.getCode()).getBytes(), Base64.NO_WRAP));
                    } else {//匿名用户
                        u = "";
                    }
                    // Form fields sent to the pay page; for payType 2, recharegTypeId is "2", and
                    // lightInfo is the post bean as Gson JSON.
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("u", u);
                    parms.put("recharegTypeId", String.valueOf(payType));
                    parms.put("templeId", String.valueOf(468));
                    String json = new Gson().toJson(orderLightPostBean);
                    parms.put("lightInfo", json);
                    LightPayWebActivity.start(this, url, 320, parms, "", true);
                } else {//极简支付
                    LightOrderPresenter orderPresenter = new LightOrderPresenter(this, new ILightOrderV() {
                        @Override
                        public void onOrderResult(boolean flag, String msg, OrderResultBean result) {
                            try {
                                if (flag) {
                                    // The intent's pay_type reads the activity's payType field
                                    // rather than the parameter; every caller in this class sets
                                    // that field before calling.
                                    startActivity(new Intent(LightMyRecordActivity.this, PayWebViewActivity.class)
                                            .putExtra("data", result.getPayResult())
                                            .putExtra("templeId", result.getTempleId())
                                            .putExtra("pay_type", LightMyRecordActivity.this.payType));
                                    payTypeDialog.dismissDialog();
                                } else {
                                    showToast(getString(R.string.create_order_fail));
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                                showToast(getString(R.string.create_order_fail));
                            }
                        }
                    });
                    // The order goes out with the same templeId 468 and a device id from
                    // Utils.getDeviceId2.
                    orderPresenter.createLightOrder(payType, 468, orderLightPostBean, Utils.getDeviceId2());
                }
            } else {//微信支付
                if (wxPayWay == 1) {//内嵌支付
                    String url = "https://web.lightapp.example/temple/AppToPay.aspx";
                    String u = "";
                    if (UserInfo.isLogin() && !TextUtils.isEmpty(britenex.buddha.MainApplication.sessionId)) {//登录用户
                        u = Uri.encode(Base64.encodeToString((britenex.buddha.MainApplication.sessionId.substring(0, 20) + britenex.buddha.MainApplication.userInfo.getCode()).getBytes(), Base64.NO_WRAP));
                    } else {//匿名用户
                        u = "";
                    }
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("u", u);
                    parms.put("recharegTypeId", String.valueOf(payType));
                    parms.put("templeId", String.valueOf(468));
                    String json = new Gson().toJson(orderLightPostBean);
                    parms.put("lightInfo", json);
                    // Opens the same pay page with the same fields as the payType 2 branch; only
                    // recharegTypeId differs.
                    LightPayWebActivity.start(this, url, 320, parms, "", true);
                } else {//极简支付
                    LightOrderPresenter orderPresenter = new LightOrderPresenter(this, new ILightOrderV() {
                        @Override
                        public void onOrderResult(boolean flag, String msg, OrderResultBean result) {
                            try {
                                if (flag) {
                                    startActivity(new Intent(LightMyRecordActivity.this, PayWebViewActivity.class)
                                            .putExtra("data", result.getPayResult())
                                            .putExtra("templeId", result.getTempleId())
                                            .putExtra("pay_type", LightMyRecordActivity.this.payType));
                                    payTypeDialog.dismissDialog();
                                } else {
                                    showToast(getString(R.string.create_order_fail));
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                                showToast(getString(R.string.create_order_fail));
                            }
                        }
                    });
                    orderPresenter.createLightOrder(payType, 468, orderLightPostBean, Utils.getDeviceId2());
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Fetches the user switch settings off the main thread, then calls submitOrder on the main
     * thread with the result's wxPayWay; a null result means no order is submitted and no message
     * is shown.
     */
    class GetWeChatPayWay extends AsyncTask<Integer, Integer, SystemSwitchSetBean> {

        /**
         * Its own payType, taken from params[0], hides the activity field of the same name inside
         * the task.
         */
        int payType;

        protected SystemSwitchSetBean doInBackground(Integer... params) {
            return fetchSwitchSet(params);
        }

        protected void onPostExecute(SystemSwitchSetBean result) {
            onPayWayLoaded(result);
        }

        protected SystemSwitchSetBean fetchSwitchSet(Integer... params) {
            payType = params[0];
            String channel = ChannelUtil.getChannel(LightMyRecordActivity.this, "fy100000");
            DataHandle<SystemSwitchSetBean> data = new DataHandle<SystemSwitchSetBean>(new SystemSwitchSetBean());
            // The request is built from the app channel by AppCallPost.getUserSwitchSetV2, and the
            // TypeToken tells DataHandle to parse the response as SystemSwitchSetBean.
            Object[] url = AppCallPost.getUserSwitchSetV2(channel);
            return data.appCallPost(url, new TypeToken<SystemSwitchSetBean>() {
            }.getType()).getResult();
        }

        protected void onPayWayLoaded(SystemSwitchSetBean result) {
            super.onPostExecute(result);
            if (result != null) {
                // Both branches make the same call; the record and item come from the fields set
                // by the pay-type dialog.
                if (payType == 1) {
                    submitOrder(payType, lightRecord.getLightRecordBean(), lightItemInfo.getLightItemInfoBean(), selectedPriceIndex, lightTime, result.getWxPayWay());
                } else {
                    submitOrder(payType, lightRecord.getLightRecordBean(), lightItemInfo.getLightItemInfoBean(), selectedPriceIndex, lightTime, result.getWxPayWay());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling with interrupt stops a pending task's onPostExecute, and so submitOrder, from
        // running after the activity is gone.
        if (payWayTask != null) {
            payWayTask.cancel(true);
            payWayTask = null;
        }
    }

    /**
     * The back arrow and the title both close the screen; they reach here through the binder's
     * debouncing listeners.
     */
    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void showRecords(List<LightRecordBean> records, boolean nomore) {
        // The null check skips updates that arrive after onDestroy has unbound the views; a
        // successful load also hides the empty view and records whether more pages remain.
        try {
            if (mRecyckerview != null) {
                recordAdapter.notifyDataSetChanged();
                mRecyckerview.completeRefresh();
                mRecyckerview.completeLoadMore();
                mRecyckerview.setNoMore(nomore);
                mEmptyLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showNetworkError() {
        try {
            if (mRecyckerview != null) {
                mRecyckerview.completeRefresh();
                mRecyckerview.completeLoadMore();
                // Both loading indicators are stopped first so the list is not left loading under
                // the error view.
                mEmptyLayout.showBadNetwork();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mRecyckerview != null) {
                mRecyckerview.completeRefresh();
                mRecyckerview.completeLoadMore();
                mEmptyLayout.showEmpty();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (recordPresenter != null) {
                recordPresenter.refresh();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onLoadMore() {
        try {
            if (recordPresenter != null) {
                recordPresenter.loadMore();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onSwitchSetResult(boolean flag, SystemSwitchSetBean result, String msg) {
        // Pay is enabled only when the lookup succeeds and UserTypeUtil.isAnyType accepts the
        // value; a success with an unaccepted value leaves the adapter as it was, and a failed or
        // null result, or one arriving after the views are unbound, disables pay.
        if (flag && result != null && mRecyckerview != null) {
            if (UserTypeUtil.isAnyType(result.getPayOptionValue())) {
                recordAdapter.setPayEnabled(true);
                recordAdapter.notifyDataSetChanged();
            }
        } else {
            recordAdapter.setPayEnabled(false);
        }
    }
}
