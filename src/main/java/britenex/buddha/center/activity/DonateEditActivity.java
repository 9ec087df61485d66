/*
 * Lets the user set up and pay for one donation item passed in through the intent. onCreate binds
 * the views, fills them and starts two loads side by side: a background GetMyCapitalRequest that
 * splits the price across the giveMoney and donateMoney lines, and the presenter's merit-owner
 * lookup, which prefills the donor name through onMeritOwnerResult. On confirm it reads the
 * toggles kept as view selection states. It then either saves a changed donor name first, with
 * onResult going on to submitDonate, or pays at once. onPayResult opens the success screen or
 * shows the error, and onDestroy cancels the pending balance request.
 */
package britenex.buddha.center.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import britenex.buddha.center.adapter.DonattionWishAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.CommonUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.TextViewUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The presenter reports back through the ICapitalPayV callbacks below, which read the choices
 * stored in fields on confirm.
 */
public class DonateEditActivity extends BaseActivity implements ICapitalPayV {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView  mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView  mTitleText1;
    @Bind(R.id.title_view)
    View      mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.donation_pic)
    ImageView      mDonationPic;
    @Bind(R.id.donation_name)
    TextView       mDonationName;
    @Bind(R.id.donation_price)
    TextView       mDonationPrice;
    @Bind(R.id.donation_price_unit)
    TextView       mDonationPriceUnit;
    @Bind(R.id.item_donation_price_layout)
    LinearLayout   mItemDonationPriceLayout;
    @Bind(R.id.item_donation_layout)
    RelativeLayout mItemDonationLayout;
    @Bind(R.id.donation_eidt_donater)
    EditText       mDonationEidtDonater;
    @Bind(R.id.donation_eidt_qifu)
    TextView       mDonationEidtQifu;
    @Bind(R.id.donation_eidt_qifu_content)
    EditText       mDonationEidtQifuContent;
    @Bind(R.id.donation_eidt_check)
    ImageView      mDonationEidtCheck;
    @Bind(R.id.donation_eidt_niming)
    LinearLayout   mDonationEidtNiming;
    @Bind(R.id.donate_edit_confirm)
    Button         mDonateEditConfirm;
    @Bind(R.id.donation_eidt_donater_moblie)
    EditText    mDonaterMoblieEidt;
    @Bind(R.id.donation_open_checkbox)
    ImageView   mDonateOpenCheckbox;
    @Bind(R.id.donation_eidt_open_layout)
    LinearLayout   mDonateOpenLayout;
    @Bind(R.id.donation_secret_checkbox)
    ImageView   mDonateSecretCheckbox;
    @Bind(R.id.donation_secret_tip)
    TextView    mDonationSecretTip;
    @Bind(R.id.total_money)
    TextView    totalMoney;
    @Bind(R.id.give_money)
    TextView    giveMoney;
    @Bind(R.id.donate_money)
    TextView    donateMoney;
    /**
     * Holds the most recently opened wish chooser; the item-click handler dismisses it through
     * this field.
     */
    GCDialogNew         dialog;
    /**
     * Item from the serializable extra donate_pay_item. Its price is a raw integer that every
     * display divides by 100 with integer division.
     */
    private DonateItemInfoBean    donateItem;
    /**
     * anonymous, isOpen, wishContent and donaterName are captured on confirm and read by
     * submitDonate, which may run only later from onResult.
     */
    private boolean               anonymous;
    private boolean               isOpen;
    private String                wishContent;
    private String                donaterName;
    /**
     * Null until onMeritOwnerResult runs. After that it is the loaded record, or an empty bean on
     * failure.
     */
    private MeritOwnerBean        meritOwner;
    private CapitalPayPresenter   capitalPayPresenter;
    /**
     * Kept only so onDestroy can cancel the balance request.
     */
    private AsyncTask             capitalTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_edit, true);
        // Binding must come before initViews, which uses the bound fields straight away.
        ButterKnife.bind(this);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg1.setImageResource(R.drawable.share_black_common);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mDonationEidtQifuContent.setText(getString(R.string.default_content));
        // Defaults: agreement ticked and merit public. The anonymous check starts unselected, so
        // donations are named unless the user taps it.
        mDonateSecretCheckbox.setSelected(true);
        mDonateOpenLayout.setSelected(true);
        String str = getString(R.string.is_agree_protocol);
        // Passes index 5 through the string's length as the span to draw in the accent colour.
        mDonationSecretTip.setText(
                TextViewUtil.getColorText(str, 5, str.length(), ContextCompat.getColor(this, R.color.color_ffccad52)));

    }

    /**
     * Every step shares one try block, so a failure skips everything after it, including creating
     * capitalPayPresenter. In that case submitDonate finds the presenter null and does nothing.
     */
    private void initData() {
        try {
            donateItem = (DonateItemInfoBean) getIntent().getSerializableExtra("donate_pay_item");
            if (donateItem != null) {
                ImageLoadingManage.loadPlaceholder(this,donateItem.getBgUrl(),mDonationPic,R.drawable.default_image);
                if (!TextUtils.isEmpty(donateItem.getTitle())) {
                    mDonationName.setText(donateItem.getTitle());
                }
                // Example: a raw price of 1999 shows as 19, since integer division truncates.
                mDonationPrice.setText("" + donateItem.getPrice() / 100);
                // Runs the balance request on its own cached thread pool instead of AsyncTask's
                // default serial executor.
                capitalTask = new GetMyCapitalRequest().executeOnExecutor(Executors.newCachedThreadPool());
            }
            totalMoney.setText(donateItem.getPrice() / 100 + "券");
            capitalPayPresenter = new CapitalPayPresenter(this, this);
            // The answer comes back through onMeritOwnerResult.
            capitalPayPresenter.loadMeritOwner();
            // setFilters replaces any filters from the layout. The donor name is capped at 16
            // characters and the wish text at 30.
            mDonationEidtDonater.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            mDonationEidtQifuContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    private void initListeners() {
        try {
            mDonationEidtQifuContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each change to the wish text, typed or set from the chooser, is run through
                    // CommonUtil.templace and shown in the donation_eidt_qifu view. The default
                    // text set in initViews comes before this watcher exists, so it is not
                    // mirrored until the next change.
                    mDonationEidtQifu.setText(CommonUtil.templace(s.toString()));
                }
            });

        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling stops onPostExecute from running, so the balance result cannot be written
        // into views that unbind has just cleared. AsyncTask calls onCancelled instead.
        if (capitalTask != null) {
            capitalTask.cancel(true);
            capitalTask = null;
        }
    }


    /**
     * These ids match the ones the view binder attaches listeners to; every such click arrives
     * here and is sent on by id.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.donation_eidt_qifu, R.id.donation_eidt_niming,
            R.id.donate_edit_confirm, R.id.donation_eidt_open_layout, R.id.donation_secret_checkbox, R.id.donation_secret_tip})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                case R.id.donation_eidt_qifu: //选择祈福语
                    showWishDialog();
                    break;
                case R.id.donation_eidt_niming: //是否匿名
                    // The selection state is the only place the anonymous choice is kept until
                    // confirm reads it.
                    mDonationEidtCheck.setSelected(mDonationEidtCheck.isSelected() ? false : true);
                    break;
                case R.id.donation_secret_checkbox: //设置勾选框
                    mDonateSecretCheckbox.setSelected(mDonateSecretCheckbox.isSelected() ? false : true);
                    break;
                case R.id.donation_eidt_open_layout: //设置功德是否公开
                    // The public-merit choice lives in the layout's selection state, which confirm
                    // reads into isOpen.
                    mDonateOpenLayout.setSelected(mDonateOpenLayout.isSelected() ? false : true);
                    break;
                case R.id.donation_secret_tip: //点击用户协议
                    // Builds the agreement page address with this package's code appended, then
                    // opens it in the in-app web screen under the user-protocol title.
                    String protocolUrl = "https://m.app.example/agreement.html?uc=&p=" + PackageJudgeUtil.getPackageCode(this);
                    CommonWebActivity.launch(this, getString(R.string.user_protocol), protocolUrl, protocolUrl, false, false);
                    break;
                // Order matters: the protocol must be agreed first, an empty wish falls back to
                // the first preset phrase, and a name is required unless anonymous. A changed name
                // is saved before paying, and onResult then submits. Otherwise payment goes
                // out at once.
                case R.id.donate_edit_confirm: //捐助
                    try {
                        // Copies the form into fields, because the pay call may run later from
                        // onResult.
                        donaterName = mDonationEidtDonater.getText().toString(); //姓名
                        mDonaterMoblieEidt.getText().toString(); //电话号码
                        wishContent = mDonationEidtQifuContent.getText().toString();
                        anonymous = mDonationEidtCheck.isSelected();
                        isOpen = mDonateOpenLayout.isSelected();

                        // An unticked agreement box stops the flow here with a toast, before any
                        // loading is shown or anything is sent.
                        if (!mDonateSecretCheckbox.isSelected()) { //给出提示
                            showToast(getString(R.string.not_agree_protocol_tip));
                        } else {
                            if (TextUtils.isEmpty(wishContent)) {
                                // This is the same donate_wish_content array that the chooser
                                // lists.
                                wishContent = getResources().getStringArray(R.array.donate_wish_content)[0];
                            }

                            // Anonymous donors may leave the name empty; a named donation with an
                            // empty name stops here.
                            if (!anonymous && TextUtils.isEmpty(donaterName)) {
                                showToast(getString(R.string.donater_name_not_null));
                            } else {
                                // Shown before either path. It is dismissed in onPayResult, or in onResult when saving fails.
                                showLoading();
                                String oldName = "";
                                if (meritOwner != null && !TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                                    oldName = meritOwner.getMeritOwnerName();
                                }
                                String newName = "";
                                boolean isHasNewName = false;
                                if (!TextUtils.isEmpty(donaterName)) {
                                    newName = donaterName;
                                }
                                // Example: with saved owner X and field X there is no new name, so
                                // it pays at once. Field Y saves Y first. An anonymous donor with
                                // an empty field pays at once with an empty name. With no loaded
                                // owner, oldName is empty, so any typed name counts as new.
                                if (!TextUtils.isEmpty(newName) && !newName.equals(oldName)) {
                                    isHasNewName = true;
                                }
                                if (isHasNewName) { //保存修改
                                    MeritOwnerBean meritOwnerBean = new MeritOwnerBean();
                                    meritOwnerBean.setMeritOwnerName(isHasNewName ? donaterName : oldName);
                                    meritOwnerBean.setMobile("");
                                    // The mobile number goes out as an empty string, and the
                                    // outcome arrives in onResult.
                                    capitalPayPresenter.saveMeritOwner(meritOwnerBean);
                                } else {
                                    submitDonate();
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExCatch.handleException(e);
                    }

                    break;
            }
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }



    /*
    *
    * 提交捐助功德
    *
    * */
    private void submitDonate() {
        // Reached from confirm directly, or from onResult after a successful name save. donateItem
        // is non-null here only when the intent carried it.
        try{
            if (capitalPayPresenter != null) {
                // Sends the raw price rather than the divided display value, and turns both
                // toggles into 1 or 0; a blank name becomes an empty string.
                capitalPayPresenter.pay(donateItem.getConsumeTypeId(), donateItem.getPrice(), anonymous ? 1 : 0, wishContent, 1, isOpen ? 1 : 0, TextUtils.isEmpty(donaterName) ? "" : donaterName);
            }
        }catch (Exception e){
            ExCatch.handleException(e);
        }

    }

    /*
    *
    * 显示祈福Dialog
    *
    * */
    private void showWishDialog() {
        try {
            // A new dialog is built on every tap and replaces the field's previous reference.
            dialog = new GCDialogNew(this);
            dialog.loadLayout(R.layout.gcdialog_donate_wish_choose);
            dialog.setOnClickListener(R.id.delete_dialog, new GCDialogNew.OnClickListener() {
                @Override
                public void onClick(View view, Dialog dialog) {
                    // Here dialog is the callback's own parameter, not the field.
                    dialog.dismiss();
                }
            });
            SuperRecyclerView superRecyclerView = (SuperRecyclerView) dialog.findViewById(R.id.super_recyclerview);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
            String[] wishStrings = getResources().getStringArray(R.array.donate_wish_content);
            List<String> wishList = Arrays.asList(wishStrings);
            final DonattionWishAdapter adapter = new DonattionWishAdapter(this, wishList);
            recyclerViewManage.setupNoRefreshNoLoadMore(superRecyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));
            adapter.setOnItemClickListener(new DonattionWishAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Setting the wish text fires the watcher, so the qifu view updates too; then
                    // the chooser closes.
                    mDonationEidtQifuContent.setText(adapter.getDatas().get(position));
                    dialog.dismiss();
                }
            });
            dialog.show();

        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }


    /**
     * Callback for saveMeritOwner. Success goes on to payment with the values captured on confirm.
     * Failure ends the flow, hides the loading and shows a generic network-error toast instead of
     * the message.
     */
    @Override
    public void onResult(boolean success, String message) {
        //上传功德主
        if (success) {
            submitDonate();
        } else {
            dismissLoading();
            showToast(getString(R.string.net_work_error));
        }
    }

    /**
     * Hides the loading in both outcomes. On success the consume type id and consume id go to the
     * success screen under donate_type_id and donate_result_id. This screen then closes, so going
     * back does not return to the filled form.
     */
    @Override
    public void onPayResult(boolean success, String message, CapitalPayResultBean data) {
        try {
            dismissLoading();
            if (success) {
                Bundle bundle = new Bundle();
                bundle.putInt("donate_type_id", data.getConsumeTypeId());
                bundle.putInt("donate_result_id", data.getConsumeId());
                ActivityUtil.startActivity(DonateEditActivity.this, DonatePaysSuccessActivity.class, bundle);
                finish();
            } else {
                // An empty failure message leaves no toast; only the loading is hidden.
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }
    @Override
    public void onCapitalUserResult(boolean success, String errorMsg, CapitalUserBean data) {
    }

    /**
     * Answer to loadMeritOwner from initData. A saved name prefills the donor field and moves
     * focus to the wish text; otherwise focus goes to the empty name field.
     */
    @Override
    public void onMeritOwnerResult(boolean success, String errorMsg, MeritOwnerBean data) {
        try {
            if (success && data != null) {
                meritOwner = data;
                if (!TextUtils.isEmpty(meritOwner.getMeritOwnerName())) {
                    mDonationEidtDonater.setText(meritOwner.getMeritOwnerName());
                    mDonationEidtQifuContent.requestFocus();
                } else {
                    mDonationEidtDonater.requestFocus();
                }
            } else {
                // On failure an empty bean replaces null, so confirm treats any typed name as new
                // and saves it.
                meritOwner = new MeritOwnerBean();
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static task that fetches the user's capital and then fills the deduction lines.
     * Being inner lets it read donateItem and the activity's views.
     */
    class GetMyCapitalRequest extends AsyncTask<Void, Void, CapitalUserBean> {

        private String errorMessage = "";

        private GetMyCapitalRequest() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected CapitalUserBean doInBackground(Void... voids) {
            try {
                // A blocking post through DataHandle, parsed into CapitalUserBean via the
                // TypeToken. It runs in doInBackground off the main thread, so the wait does not
                // stall the UI.
                DataHandle dataHandle = new DataHandle<>(new CapitalUserBean())
                        .appCallPost(AppCallPost.getMyCapital(),
                                new TypeToken<CapitalUserBean>() {
                                }.getType());
                CapitalUserBean resultBean = (CapitalUserBean) dataHandle.getResult();
                errorMessage = dataHandle.getErrorToast();
                return resultBean;
            } catch (Exception e) {
                ExCatch.handleException(e);
                // A null result makes onPostExecute leave the money lines as they were.
                return null;
            }
        }

        @Override
        protected void onPostExecute(CapitalUserBean data) {
            super.onPostExecute(data);
            if (data != null) {
                // The split lines show only when the displayed price is at least 5, which means a
                // raw price of 500 or more; 499 gives 4 and hides them.
                if (donateItem.getPrice()/100 >= 5){
                    giveMoney.setVisibility(View.VISIBLE);
                    donateMoney.setVisibility(View.VISIBLE);
                    // The comparison is strict and each amount is truncated on its own. Example
                    // with a displayed price of 10: available 20 shows 0 in giveMoney and 10 in
                    // donateMoney. Available 3 (raw 350) shows 7 and 3. Available exactly 10 takes
                    // the else branch and also shows 0 and 10.
                    if (data.getAvailableGiveMoney()/100 > donateItem.getPrice()/100){
                        giveMoney.setText("- 0充值券");
                        donateMoney.setText("- "+(donateItem.getPrice()/100)+"赠送券");
                    }else {
                        giveMoney.setText("- "+(donateItem.getPrice()/100-data.getAvailableGiveMoney()/100)+"充值券");
                        donateMoney.setText("- "+(data.getAvailableGiveMoney()/100)+"赠送券");
                    }

                }else {
                    giveMoney.setVisibility(View.GONE);
                    donateMoney.setVisibility(View.GONE);
                }
            }
        }


    }
}
