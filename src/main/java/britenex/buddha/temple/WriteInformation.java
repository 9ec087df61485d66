/*
 * Collects the recipient details for a paid activity order, shows how the price splits across the
 * user's recharge and gift vouchers, and submits the order. onCreate binds the views, then reads
 * the launch extras to label and show or hide the form fields and starts a balance query. It also
 * starts a task that fills the form from the app's cached address list, and wires the click
 * handlers. Submitting validates the visible fields and builds a JSON order plus a merit-owner
 * record. After the user confirms in a dialog, both are sent by parallel background tasks. Each
 * task is kept in a field so that onDestroy can cancel it.
 */
package britenex.buddha.temple;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.ReturnResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks from six views itself, all dispatched by id in onClick.
 */
public class WriteInformation extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.active_money)
    TextView activeMoney;

    @Bind(R.id.change_bg)
    TextView changeBg;

    @Bind(R.id.return_image)
    ImageView returnImage;

    @Bind(R.id.return_btn)
    TextView returnBtn;

    @Bind(R.id.submit)
    TextView submit;

    @Bind(R.id.gd_host)
    EditText gdHost;

    @Bind(R.id.contact_way)
    EditText contactWay;

    @Bind(R.id.contact_address)
    EditText contactAddress;
    @Bind(R.id.blessing_content)
    EditText blessingContentEt;

    @Bind(R.id.contact_address_tv)
    TextView contactAddressTv;

    @Bind(R.id.blessing_content_tv)
    TextView blessingContentTv;

    @Bind(R.id.agreement)
    TextView agreement;

    @Bind(R.id.give_money)
    TextView giveMoney;

    @Bind(R.id.linear_gift)
    LinearLayout linearGift;

    @Bind(R.id.change_state)
    TextView changeState;

    @Bind(R.id.donate_money)
    TextView donateMoney;

    @Bind(R.id.host_tv)
    TextView hostTv;

    @Bind(R.id.contact_way_tv)
    TextView contactWayTv;

    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;

    @Bind(R.id.text_view)
    TextView textView;

    /**
     * Tracks changeBg's selection in reverse (1 when not selected). The submit check reads
     * changeBg.isSelected(), not this flag.
     */
    private int agreeFlag = 0;

    private String logTag = "WriteInformation";

    /**
     * The price in whole units, as a string taken from the launch intent. It is parsed with
     * Integer.valueOf wherever it is used, so it must hold an integer.
     */
    private String price;

    /**
     * Any nonzero value shows the address field and the gift row, but submitOrder demands an
     * address only when this is exactly 1.
     */
    private int requireAddress;

    private String label1Name;

    private String label2Name;

    private String label3Name;

    /**
     * A labelNShow of 0 hides the matching label and input. submitOrder treats a field as required
     * only when its flag is exactly 1, so a value such as 2 shows the field without requiring it.
     */
    private int label1Show;

    private int label2Show;

    private int label3Show;

    /**
     * Each task field holds its running task so that onDestroy can cancel it.
     */
    private AsyncTask meritOwnerTask;

    AsyncTask submitTask;

    AsyncTask postMeritTask;
    /**
     * Set to 1 once any cached address marked as default has been applied, and never reset. While
     * it is 0, fillAddressFields falls back to the first address.
     */
    private int hasDefaultAddress = 0;
    private AsyncTask capitalTask;
    private DialogUtil dialogUtil;
    /**
     * Parsed with Integer.valueOf in submitOrder, so it must be an integer string.
     */
    private String activityId;//活动ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_infomation);
        // Binding must come first, because loadIntentData and setClickListeners dereference the
        // bound view fields.
        ButterKnife.bind(this);
        loadIntentData();
        // The balance task, started inside loadIntentData, and this address task run on separate
        // pools, so either may finish first. They update disjoint sets of views.
        loadAddressList();
        setClickListeners();
    }

    private void loadIntentData() {
        try {
            Intent intent = getIntent();
            // With no intent, the method returns before it configures any view or starts the
            // balance query, so the layout's defaults stay in place.
            if (intent == null)
                return;
            price = intent.getStringExtra("price");
            activityId = intent.getStringExtra("id");
            // Missing integer extras default to 0, which hides the related fields below.
            requireAddress = intent.getIntExtra("isRequireAddress", 0);
            label1Name = intent.getStringExtra("Label1Name");
            label2Name = intent.getStringExtra("Label2Name");
            label3Name = intent.getStringExtra("Label3Name");
            label1Show = intent.getIntExtra("label1IsShow", 0);
            label2Show = intent.getIntExtra("label2IsShow", 0);
            label3Show = intent.getIntExtra("label3IsShow", 0);

            // Appends a grey, small-print "optional" marker after label 3's name; Html.fromHtml
            // renders the markup.
            String limit = label3Name + "&nbsp;&nbsp;&nbsp;<font color='#c5c5c5'><small>(选填)";
            blessingContentTv.setText(Html.fromHtml(limit));

            hostTv.setText(label1Name);
            contactWayTv.setText(label2Name);
            String text = getString(R.string.suggest_accept)
                    + "<font color='#CCAE54'>"
                    + getString(R.string.agreement);
            agreement.setText(Html.fromHtml(text));
            if (requireAddress == 0) {
                contactAddressTv.setVisibility(View.GONE);
                contactAddress.setVisibility(View.GONE);
                linearGift.setVisibility(View.GONE);
            } else {
                contactAddressTv.setVisibility(View.VISIBLE);
                contactAddress.setVisibility(View.VISIBLE);
                linearGift.setVisibility(View.VISIBLE);
                // Same pattern as label 3, but the marker reads "required", because this field is
                // checked in submitOrder.
                String limit1 = getString(R.string.contact_address) + "&nbsp;&nbsp;&nbsp;<font color='#c5c5c5'><small>(必填)";
                contactAddressTv.setText(Html.fromHtml(limit1));
            }
            if (label1Show == 0) {
                hostTv.setVisibility(View.GONE);
                gdHost.setVisibility(View.GONE);
            } else {
                hostTv.setVisibility(View.VISIBLE);
                gdHost.setVisibility(View.VISIBLE);
            }
            if (label2Show == 0) {
                contactWayTv.setVisibility(View.GONE);
                contactWay.setVisibility(View.GONE);
            } else {
                contactWayTv.setVisibility(View.VISIBLE);
                contactWay.setVisibility(View.VISIBLE);
            }
            if (label3Show == 0) {
                blessingContentTv.setVisibility(View.GONE);
                blessingContentEt.setVisibility(View.GONE);
            } else {
                blessingContentTv.setVisibility(View.VISIBLE);
                blessingContentEt.setVisibility(View.VISIBLE);
            }
            // Reached only if nothing above threw. Any exception skips the balance query and is
            // passed to ExCatch.
            capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 获取我的资金
     */
    class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CapitalUserBean doInBackground(Void... params) {
            return queryCapital(params);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPostExecute(CapitalUserBean capitalUserBean) {
            updateCapitalViews(capitalUserBean);
        }

        /**
         * Runs on the worker thread. It posts the my-capital request through DataHandle and
         * returns the parsed result, or null if any step throws.
         */
        protected CapitalUserBean queryCapital(Void... params) {
            CapitalUserBean capitalUserBean = null;
            try {
                DataHandle<CapitalUserBean> dataHandle1 = new DataHandle<>(new CapitalUserBean())
                        .appCallPost(AppCallPost.getMyCapital(),
                        new TypeToken<CapitalUserBean>() {
                        }.getType());
                capitalUserBean = dataHandle1.getResult();
                errorToast = dataHandle1.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                capitalUserBean = null;
            }
            return capitalUserBean;
        }


        @SuppressLint("SetTextI18n")
        protected void updateCapitalViews(CapitalUserBean capitalUserBean) {
            super.onPostExecute(capitalUserBean);
            if (capitalUserBean != null) {
                if (Integer.valueOf(price) >= 5) {
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    activeMoney.setText(price + "券");
                    // The balance is divided by 100 to compare it with the price in whole units.
                    // Example: a price of 10 with 1500 available gives 15 > 10, so 0 recharge and
                    // 10 gift. With 600 available, 6 is not greater, so 10 - 6 = 4 recharge and 6
                    // gift. An exact 1000 also takes the else branch and yields 0 and 10.
                    if ((capitalUserBean.getAvailableGiveMoney() / 100) > Integer.valueOf(price)) {
                        giveMoney.setText("- " + "0" + "充值券");
                        donateMoney.setText("- " + Integer.valueOf(price) + "赠送券");
                    } else {
                        giveMoney.setText("- " + (Integer.valueOf(price) - (capitalUserBean.getAvailableGiveMoney() / 100)) + "充值券");
                        donateMoney.setText("- " + (capitalUserBean.getAvailableGiveMoney() / 100) + "赠送券");
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(price + "券");
                }
            }
        }
    }

    private void setClickListeners() {
        // changeBg and changeState start selected, so the agreement counts as accepted and the
        // gift address is included until the user toggles them.
        changeBg.setSelected(true);
        changeState.setSelected(true);
        changeBg.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        returnImage.setOnClickListener(this);
        agreement.setOnClickListener(this);
        submit.setOnClickListener(this);
        changeState.setOnClickListener(this);
    }

    public void loadAddressList() {
        // Each call starts a new task on its own pool and replaces meritOwnerTask, so only the
        // newest task is cancelled in onDestroy.
        meritOwnerTask = new GetMeritOwnerRequest()
                .executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 获取功德主列表
     */
    private class GetMeritOwnerRequest
            extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<DtoUserAddressApiBean> doInBackground(Void... params) {
            return queryAddressList(params);
        }

        @Override
        protected void onPostExecute(List<DtoUserAddressApiBean> meritOwnerBeans) {
            fillAddressFields(meritOwnerBeans);
        }

        /**
         * Only reads the static MainApplication.userAddresses list. No request is made here, and a
         * null list is returned as is.
         */
        protected List<DtoUserAddressApiBean> queryAddressList(Void... params) {
            List<DtoUserAddressApiBean> userAddressList = null;
            try {
                userAddressList = MainApplication.userAddresses;
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return userAddressList;
        }

        protected void fillAddressFields(List<DtoUserAddressApiBean> userAddresses) {
            super.onPostExecute(userAddresses);
            // userAddresses must not be null, because size() is called on it; an empty list leaves
            // the form unchanged.
            if (userAddresses.size() > 0) {
                // Every entry with isDefault 1 is applied in order, so with two defaults the later
                // one's values overwrite the earlier one's. An empty or null value leaves the
                // field's current text.
                for (int i = 0; i < userAddresses.size(); i++) {
                    if (userAddresses.get(i).getIsDefault() == 1) {
                        if (!"".equals(userAddresses.get(i).getUserName()) && userAddresses.get(i).getUserName() != null) {
                            gdHost.setText(userAddresses.get(i).getUserName());
                        }
                        if (!"".equals(userAddresses.get(i).getMobile()) && userAddresses.get(i).getMobile() != null) {
                            contactWay.setText(userAddresses.get(i).getMobile());
                        }
                        if (!"".equals(userAddresses.get(i).getAddress()) && userAddresses.get(i).getAddress() != null) {
                            contactAddress.setText(userAddresses.get(i).getAddress());
                        }
                        hasDefaultAddress = 1;
                    }
                }
                // With no default entry, the first address fills the same three fields under the
                // same non-empty rule.
                if (hasDefaultAddress == 0) {
                    if (!"".equals(userAddresses.get(0).getUserName()) && userAddresses.get(0).getUserName() != null) {
                        gdHost.setText(userAddresses.get(0).getUserName());
                    }
                    if (!"".equals(userAddresses.get(0).getMobile()) && userAddresses.get(0).getMobile() != null) {
                        contactWay.setText(userAddresses.get(0).getMobile());
                    }
                    if (!"".equals(userAddresses.get(0).getAddress()) && userAddresses.get(0).getAddress() != null) {
                        contactAddress.setText(userAddresses.get(0).getAddress());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_bg://是否同意协议选择
                // Each tap flips agreeFlag together with changeBg's selection.
                if (agreeFlag == 0) {
                    changeBg.setSelected(false);
                    agreeFlag = 1;
                } else {
                    changeBg.setSelected(true);
                    agreeFlag = 0;
                }
                break;
            case R.id.agreement:// 跳转同意协议网页
                // Opens the agreement page in the in-app web view, passing this app's package code
                // as the p parameter.
                String url = "https://m.temple-app.example/agreement.html?uc=" + "&p=" + PackageJudgeUtil.getPackageCode(this);
                CommonWebActivity.launch(this, getString(R.string.user_protocol), url, url, false, false);
                break;
            case R.id.return_btn:
                finish();
                break;
            case R.id.submit://点击提交
                Log.e(logTag, changeBg.isSelected() + "");
                // Acceptance is read from changeBg's selected state, which starts as true.
                if (changeBg.isSelected()) {
                    submitOrder();
                } else {
                    Toast.makeText(this, getString(R.string.not_agree_protocol_tip), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.change_state://礼物
                // Toggling the gift option hides or shows only the address input, not its label.
                // In submitOrder, this state decides whether the address is sent and required.
                if (changeState.isSelected()) {
                    changeState.setSelected(false);
                    contactAddress.setVisibility(View.GONE);
                } else {
                    changeState.setSelected(true);
                    contactAddress.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds a custom confirmation dialog at 60% of the screen width; a 1080-pixel display gives
     * 648. Cancel only dismisses. Confirm dismisses and then starts the order task and the
     * merit-owner task with the given JSON and bean.
     */
    private void showConfirmDialog(String json, MeritOwnerBean meritOwnerBean) {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.delect_dialog, null);
        dialog.setContentView(v);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView submit = (TextView) v.findViewById(R.id.submit);
        TextView center = (TextView) v.findViewById(R.id.tip_info);
        center.setText(getString(R.string.submit_order));
        submit.setText(getString(R.string.submit_create_group));

        Window window = dialog.getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = (int) (displayMetrics.widthPixels * 0.6);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = screenWidth;
            window.setAttributes(layoutParams);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The two tasks use separate pools, so neither waits for the other and their
                // results are handled independently.
                submitTask = new SubmitActiveInfo().executeOnExecutor(Executors.newCachedThreadPool(), json);
                postMeritTask = new PostMeritOwnerRequest()
                        .executeOnExecutor(Executors.newCachedThreadPool(),
                                meritOwnerBean);
            }
        });
        dialog.show();
    }

    /**
     * 提交信息时的过滤判断
     */
    private void submitOrder() {
        // Checks run in order, and only the first failing one shows a toast. Label 3 is never
        // checked, and the address is required only when the gift option is selected and
        // requireAddress is 1.
        if (gdHost.getText().toString().equals("") && label1Show == 1) {
            Toast.makeText(this, "请填写" + label1Name, Toast.LENGTH_SHORT).show();
        } else if (contactWay.getText().toString().equals("") && label2Show == 1) {
            Toast.makeText(this, "请填写" + label2Name, Toast.LENGTH_SHORT).show();
        } else if (changeState.isSelected() && contactAddress.getText().toString().equals("") && requireAddress == 1) {
            Toast.makeText(this, "请填写联系地址", Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();//请求后台服务器的数据
                // A parse failure here throws NumberFormatException, which the JSONException
                // handler below does not catch.
                jsonObject.put("ActivetyId", Integer.valueOf(activityId));
                // The amount sent is the price times 100; for example, "10" becomes 1000, the same
                // scale that updateCapitalViews divides balances by.
                jsonObject.put("Price", Integer.valueOf(price) * 100);
                if (changeState.isSelected()) {
                    jsonObject.put("Address", contactAddress.getText().toString());
                } else {
                    // Without the gift option, a fixed "no gift needed" text is sent in place of
                    // the address.
                    jsonObject.put("Address", "不需要礼品");
                }
                jsonObject.put("Mobile", contactWay.getText().toString());
                jsonObject.put("ToUserName", gdHost.getText().toString());
                jsonObject.put("WishContents", blessingContentEt.getText().toString());
                MeritOwnerBean meritOwnerBean = new MeritOwnerBean();
                meritOwnerBean.setMeritOwnerName(gdHost.getText().toString());
                meritOwnerBean.setMobile(contactWay.getText().toString());
                // The merit-owner record takes the address text even when no gift is chosen.
                meritOwnerBean.setAddress(contactAddress.getText().toString());
                // Confirming through onClick2 dismisses the dialog and starts the same two
                // parallel tasks as showConfirmDialog. The first callback only dismisses.
                dialogUtil = new DialogUtil(this, getString(R.string.submit_order), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        dialog.dismiss();
                        submitTask = new SubmitActiveInfo().executeOnExecutor(Executors.newCachedThreadPool(), jsonObject.toString());
                        postMeritTask = new PostMeritOwnerRequest()
                                .executeOnExecutor(Executors.newCachedThreadPool(),
                                        meritOwnerBean);
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class SubmitActiveInfo extends AsyncTask<String, Void, ReturnResultBean> {
        private String submitJson;

        @Override
        protected ReturnResultBean doInBackground(String... params) {
            return submitActive(params);
        }

        @Override
        protected void onPostExecute(ReturnResultBean s) {
            handleSubmitResult(s);
        }

        /**
         * Posts the order JSON taken from params[0] and returns the parsed result, or null when
         * the call throws.
         */
        protected ReturnResultBean submitActive(String... params) {
            ReturnResultBean returnResultBean = null;
            try {
                submitJson = params[0];
                DataHandle<ReturnResultBean> dataHandle = new DataHandle<>(new ReturnResultBean());
                returnResultBean = dataHandle.appCallPost(AppCallPost.SubmitInfo(submitJson),
                        new TypeToken<ReturnResultBean>() {
                        }.getType())
                        .getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return returnResultBean;
        }

        protected void handleSubmitResult(ReturnResultBean result) {
            super.onPostExecute(result);
            try {
                // A null result makes toString throw. The catch below passes that exception to
                // ExCatch, and no toast is shown.
                Log.e(logTag, result.toString());
                // A message of "Success" posts an EventBus message with code 362, confirms, and
                // opens MyActive. Any other non-empty message shows a failure toast. A null or
                // empty message is treated as insufficient funds and opens the recharge screen.
                if (result.getResultMsg() != null && !result.getResultMsg().equals("")) {
                    if (result.getResultMsg().equals("Success")) {
                        EventBus.getDefault().post(new EventBusMessage(362));
                        Toast.makeText(WriteInformation.this, "代订成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WriteInformation.this, MyActive.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(WriteInformation.this, "代订失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WriteInformation.this, "资金不足请充值", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(WriteInformation.this, RechargeHomeActivity.class);
                    startActivity(intent);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }
    }


    class PostMeritOwnerRequest extends AsyncTask<MeritOwnerBean, Void, Boolean> {
        private String errorToast = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(MeritOwnerBean... params) {
            return commitMeritOwner(params);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleCommitResult(aBoolean);
        }

        /**
         * Serializes the first bean with Gson and posts it. Returns the parsed Boolean, or null if
         * any step throws.
         */
        protected Boolean commitMeritOwner(MeritOwnerBean... params) {
            Boolean aBoolean = null;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.commitUserMeritOwnerInfo(new Gson().toJson(params[0])),
                        new TypeToken<Boolean>() {
                        }.getType());
                aBoolean = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                aBoolean = null;
            }
            return aBoolean;
        }

        protected void handleCommitResult(Boolean aBoolean) {
            // The Boolean is not acted on, so the user gets no feedback on the merit-owner record.
            super.onPostExecute(aBoolean);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the worker thread, and a task cancelled before it finishes
        // skips onPostExecute, so no view, toast or navigation follows. Nulling each field makes a
        // repeated pass do nothing.
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (meritOwnerTask != null) {
            meritOwnerTask.cancel(true);
            meritOwnerTask = null;
        }
        if (postMeritTask != null) {
            postMeritTask.cancel(true);
            postMeritTask = null;
        }
        if (capitalTask != null) {
            capitalTask.cancel(true);
            capitalTask = null;
        }
    }
}
