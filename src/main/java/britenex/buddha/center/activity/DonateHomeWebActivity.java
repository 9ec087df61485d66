/*
 * Runs the donation home screen: a title bar, a banner carousel, a latest good-deeds news card, a
 * paged list of donation records and a donate button. onCreate binds views, registers with
 * EventBus, sets up the title bar and starts loading. Loading starts one presenter for donation
 * items and three AsyncTasks that each run on a fresh cached thread pool and write their results
 * into views on the main thread. The donate button opens a choice dialog, checks the user's
 * balance through CapitalPayPresenter, and then opens either the edit screen or the recharge
 * screen. A picked gallery photo or a camera result is compressed to a temp file and uploaded by a
 * fourth task. onDestroy cancels every task it still holds.
 */
package britenex.buddha.center.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.adapter.DonationListAdapter;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.interf.IDonateListV;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.DonateItemPresenter;
import britenex.buddha.center.widget.DonationChooseDialog;
import britenex.buddha.chat.ChatUtil;
import britenex.buddha.donate.GoodDeedsActivity;
import britenex.buddha.donate.MyGoodDeedsActivity;
import britenex.buddha.donate.adapter.MeritsAdapter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.entity.DonateItemInfoBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the view for DonateItemPresenter through IDonateListV. Its three IDonateListV callbacks
 * are empty, so the donation items are only read later from the presenter via getItems.
 */
public class DonateHomeWebActivity extends BaseActivity implements IDonateListV, ISystemSwitchSetV {
    /**
     * Request codes matched in onActivityResult; both lead to the same temp-file upload.
     */
    private static final int requestCamera = 3;
    private static final int requestGallery = 4;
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
    @Bind(R.id.donate_home_webview)
    WebView mWebView;
    @Bind(R.id.web_error)
    ImageView mWebError;
    @Bind(R.id.progressBar1)
    ProgressBar mProgressBar;
    @Bind(R.id.donate_home_btn)
    TextView mDonateHomeBtn;
    /**
     * Reloaded into the WebView when a type 312 EventBus message arrives; it starts as an empty
     * string.
     */
    private String webUrl = "";
    /**
     * Set in initTitleBar to a fixed name under the temp directory. Every picked photo overwrites
     * this one file before it is uploaded.
     */
    private String imagePath = "";
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView carouselFigureView;
    private GCDialogNew gcDialog;
    @Bind(R.id.good_deeds_title)
    TextView goodDeedsTitle;
    @Bind(R.id.good_deeds_time)
    TextView goodDeedsTime;
    @Bind(R.id.good_deeds_img)
    ImageView goodDeedsImg;
    /**
     * Kept so onDestroy can cancel the banner load; the same applies to the other task fields.
     */
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;
    private MeritsAdapter meritsAdapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<DonateDetailListBean> donateDetailList;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * 1-based page number for ListAllConsume. It starts at 1 for the first load and increases by
     * one before each load-more request.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * Filled from the first news item by showGoodSeeds. A tap on the news card before that result
     * arrives passes -1 for both ids and an empty name.
     */
    private int goodDeedsNewsId = -1, goodDeedsNewsTypeId = -1;
    private String goodDeedsTitleText = "";
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * Holds only the last popup created by showMorePopup, so onDestroy can dismiss only that one.
     */
    PopupWindow popupWindow;
    @Bind(R.id.good_deeds_layout)
    LinearLayout goodDeedsLayout;
    private AsyncTask goodSeedsTask;
    private DonationListAdapter donationListAdapter;
    /**
     * Created in loadData. showDonationDialog reads its current items, so the dialog lists
     * whatever the presenter has loaded by then, which may be nothing yet.
     */
    DonateItemPresenter donateItemPresenter;
    private DonationChooseDialog donationChooseDialog;

    /**
     * Binding must come before initTitleBar and loadData because both touch the bound views.
     * EventBus registration must come before any type 312 message can reach onEventMainThread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_home_web, true);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
        loadData();
    }

    /**
     * All cleanup sits in one try, so an exception in an early step skips the later steps.
     * ButterKnife.unbind nulls the views, and a task that is not yet cancelled could still touch
     * them in onPostExecute. cancel(true) also interrupts a running background thread; a cancelled
     * AsyncTask skips onPostExecute.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
            ButterKnife.unbind(this);
            if (bannerTask != null) {
                bannerTask.cancel(true);
                bannerTask = null;
            }
            if (goodSeedsTask != null) {
                goodSeedsTask.cancel(true);
                goodSeedsTask = null;
            }
            if (consumeTask != null) {
                consumeTask.cancel(true);
                consumeTask = null;
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (uploadTask != null) {
                uploadTask.cancel(true);
                uploadTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A click on the WebView opens the same donation dialog as the donate button.
     */
    private void setupWebViewClick() {
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDonationDialog();
            }
        });
    }

    /**
     * The order matters: donateDetailList and meritsAdapter must exist before ListAllConsume
     * starts, because its onPostExecute appends to that list and hands it to that adapter. Any
     * exception stops the later steps, which is why the setup is wrapped in one try.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadData() {
        try {
            donateDetailList = new ArrayList<>();
            donateItemPresenter = new DonateItemPresenter(this, this);
            donateItemPresenter.refresh(); //load donation items
            bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());
            // The three integers are passed in that order to AppCallPost.ListByType by
            // loadGoodSeeds.
            goodSeedsTask = new GetGoodSeedsRecord().executeOnExecutor(Executors.newCachedThreadPool(), 680, 0, 15);

            meritsAdapter = new MeritsAdapter(DonateHomeWebActivity.this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(meritsAdapter);
            // The first page asks for pageIndex 1 and pageSize 15, after the constant 300.
            consumeTask = new ListAllConsume().executeOnExecutor(Executors.newCachedThreadPool(), 300, pageIndex, pageSize);
            // Pull-to-refresh is turned off, so the list only grows through load-more.
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The increment comes before the request, so the first load-more asks for page
                    // 2. The result is appended to the earlier pages, not used to replace them.
                    pageIndex++;
                    consumeTask = new ListAllConsume().executeOnExecutor(Executors.newCachedThreadPool(), 300, pageIndex, pageSize);
                    // The load-more indicator is closed after a 1000 ms delay, whether or not the
                    // request has returned by then.
                    smartRefresh.finishLoadMore(1000);
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The title bar shows the second image, which opens the more popup, and hides the first image
     * and the history text. The history text can still be clicked only if something makes it
     * visible again.
     */
    private void initTitleBar() {
        imagePath = PathUtil.getTempPath() + "/authentication_image.jpg";
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.my_donate_history));
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.donate_everyday));
        mDonateHomeBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Reached only through the binder's debounced listeners, once for each of the seven ids listed
     * here. Any exception is passed to ExCatch, so a failed start of a screen does not crash the
     * activity.
     */
    @OnClick({R.id.donate_home_btn, R.id.title_back, R.id.title_name, R.id.title_text1, R.id.title_img2, R.id.good_deeds_layout, R.id.good_deeds_linear_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.donate_home_btn:
                    showDonationDialog();
                    break;
                case R.id.title_back:
                    finish();
                    break;
                // Tapping the title text also closes the screen, the same as the back arrow.
                case R.id.title_name:
                    finish();
                    break;
                // Donation history needs a logged-in user; otherwise the login screen opens and a
                // toast explains why.
                case R.id.title_text1:
                    if (UserInfo.isLogin()) {
                        Intent rechargeIntent = new Intent(this, DonateHistoryActivity.class);
                        startActivity(rechargeIntent);
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    }
                    break;
                case R.id.title_img2:
                    showMorePopup();
                    break;
                case R.id.good_deeds_layout:
                    startActivity(new Intent(this, GoodDeedsActivity.class));
                    break;
                // Sends the id, type id and title saved by showGoodSeeds, under the extra keys
                // NewsDetail reads.
                case R.id.good_deeds_linear_layout:
                    Intent intent = new Intent(this, NewsDetail.class);
                    intent.putExtra("sanskritSoundTypeId1", goodDeedsNewsId);
                    intent.putExtra("sanskritSoundTypeId2", goodDeedsNewsTypeId);
                    intent.putExtra("name", goodDeedsTitleText);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Each call inflates a new popup and replaces the field, so opening it twice leaves the older
     * popup only reachable by the user.
     */
    private void showMorePopup() {
        try {
            View contentView = View.inflate(this, R.layout.xingshan_more_pop, null);
            // The popup is 160 dp wide, as tall as its content and focusable, so the back key and
            // outside taps can dismiss it.
            popupWindow = new PopupWindow(contentView, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // An empty background drawable is set together with outside-touchable; on older
            // Android versions outside taps dismiss a PopupWindow only when it has a background.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The popup is anchored to the top cloud view and shifted right by its width and up by
            // its height minus 35 dp. For example, at density 3 with a 200 px tall cloud, the y
            // offset is -200 + 105 = -95 px.
            popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dpToPx(this, 35.0F));
            LinearLayout instructionsLayout = (LinearLayout) contentView.findViewById(R.id.xixing_rule_layout);
            LinearLayout recordLayout = (LinearLayout) contentView.findViewById(R.id.peifu_record_layout);
            instructionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    startActivity(new Intent(DonateHomeWebActivity.this, CommonHtmlActivity.class)
                            .putExtra("title_name", getString(R.string.good_instructions))
                            .putExtra("url", "https://m.app-host.example/showMercy.html"));
                }
            });
            // The record screen needs login. Without it the popup stays open, a toast is shown and
            // the login screen starts.
            recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserInfo.isLogin()) {
                        popupWindow.dismiss();
                        startActivity(new Intent(DonateHomeWebActivity.this, MyGoodDeedsActivity.class)
                                .putExtra("title_name", getString(R.string.my_donate_history)));
                    } else {
                        showToast(getString(R.string.no_login));
                        startActivity(new Intent(DonateHomeWebActivity.this, LoginActivity.class));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Only type 312 passes the check, since any 312 is already not 311. It closes an open donation
     * dialog and reloads webUrl in the WebView. The null check covers messages that arrive after
     * unbind.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            if (311 != msg.getType() && 312 == msg.getType()) {
                if (donationChooseDialog != null) {
                    if (donationChooseDialog.isShowing()) donationChooseDialog.dismiss();
                }
                if (mWebView != null) mWebView.loadUrl(webUrl);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Reassigned on every Next tap in the donation dialog, so only the latest balance request is
     * held here.
     */
    CapitalPayPresenter capitalPayPresenter;

    /**
     * Builds a new dialog on each call from the presenter's current item list. Next either sends a
     * logged-out user to login or starts a balance lookup, and the lookup result decides where the
     * user goes.
     */
    final void showDonationDialog() {
        try {
            donationChooseDialog = new DonationChooseDialog(DonateHomeWebActivity.this, donateItemPresenter.getItems());
            donationChooseDialog.setOnNextCallback(new DonationChooseDialog.OnNextCallback() {
                @Override
                public void onNext(final int position) {
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(DonateHomeWebActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    } else {
                        capitalPayPresenter = new CapitalPayPresenter(DonateHomeWebActivity.this, new ICapitalPayV() {
                            @Override
                            public void onCapitalUserResult(boolean success, String msg, CapitalUserBean capitalUserBean) {
                                // The balance is compared with the price of the item chosen at
                                // position. For example, an available balance of 50 and a price of
                                // 30 opens DonateEditActivity with the item; a balance of 20 shows
                                // a not-enough-money toast and opens RechargeHomeActivity.
                                if (capitalUserBean.getAvailableMoney()>=donateItemPresenter.getItems().get(position).getPrice()){
                                    Bundle bundle=new Bundle();
                                    // The item travels as a Serializable extra under
                                    // donate_pay_item, so its class must implement Serializable or
                                    // this cast fails.
                                    bundle.putSerializable("donate_pay_item",(Serializable) donateItemPresenter.getItems().get(position));
                                    ActivityUtil.startActivity(DonateHomeWebActivity.this, DonateEditActivity.class, bundle);
                                }else {
                                    Toast.makeText(DonateHomeWebActivity.this, getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(DonateHomeWebActivity.this, RechargeHomeActivity.class));
                                }
                            }

                            // The other ICapitalPayV callbacks do nothing here, because only
                            // loadCapitalUser is called.
                            @Override
                            public void onMeritOwnerResult(boolean success, String msg, MeritOwnerBean meritOwnerBean) {

                            }

                            @Override
                            public void onResult(boolean success, String msg) {

                            }

                            @Override
                            public void onPayResult(boolean success, String msg, CapitalPayResultBean capitalPayResultBean) {

                            }
                        });
                        capitalPayPresenter.loadCapitalUser();
                    }
                }
            });
            donationChooseDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The UMShareAPI call comes first and runs for every result, so share callbacks work whatever
     * the request code. Only RESULT_OK results go on to the photo handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    // The camera case does no work of its own and falls through to the shared
                    // upload of whatever file is already at imagePath.
                    case requestCamera:
                        break;
                    case requestGallery: // on Select Photo
                        if (data == null) {
                            return;
                        }
                        // The picked image is compressed into imagePath with 30 as the last
                        // argument, before the shared upload reads that file.
                        BitmapUtil.compressToFile(this, data.getData(), imagePath, 30);
                        break;
                    default:
                        // Any other request code returns here, so it never reaches the upload.
                        return;
                }
                // both the camera and the gallery result end up in imagePath, which is then uploaded
                File face = new File(imagePath);
                // The file is decoded, saved again to the same path and then read back as bytes
                // into imageBytes. The upload only starts when the network is available; otherwise
                // nothing happens and no message is shown.
                if (face.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    ChatUtil.saveBitmap(bitmap, imagePath);
                    imageBytes = Utils.readFileBytes(imagePath);
                    if (Common.isNetworkAvailable(this)) {
                        uploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), "");
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * finish is also called after super, so the screen closes even when the default back handling
     * did not close it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Loads the banner list off the main thread and fills the carousel when done. It is started
     * without arguments, and loadBanners does not read the params.
     */
    class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {
        private GetBannerPost() {
        }

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {

            return loadBanners(params);
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> studyBannerBeans) {
            showBanners(studyBannerBeans);
        }

        /**
         * Posts a ListByType(3) request and parses the reply as a list of StudyBannerBean. The
         * getAppcallJson and getError return values are not used. It returns null on any
         * exception.
         */
        protected List<StudyBannerBean> loadBanners(Integer... params) {
            try {

                DataHandle<List<StudyBannerBean>> dataHandle = new DataHandle<>(new ArrayList<StudyBannerBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(3), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                dataHandle.getAppcallJson();
                dataHandle.getError();

                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * A null or empty list leaves the carousel untouched. Otherwise the carousel gets a pager
         * adapter together with the item count.
         */
        protected void showBanners(List<StudyBannerBean> studyBanner) {
            super.onPostExecute(studyBanner);
            if (studyBanner != null) {
                try {
                    if (studyBanner.size() != 0) {
                        ScrollPagerAdapter adapter = new ScrollPagerAdapter(DonateHomeWebActivity.this, studyBanner);
                        DonateHomeWebActivity.this.carouselFigureView.setCarouselFigureView(adapter, studyBanner.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads news items and shows only the first one on the good-deeds card.
     */
    class GetGoodSeedsRecord extends AsyncTask<Integer, Void, List<NewsBean>> {
        private GetGoodSeedsRecord() {
        }

        @Override
        protected List<NewsBean> doInBackground(Integer... integers) {
            return loadGoodSeeds(integers);
        }

        @Override
        protected void onPostExecute(List<NewsBean> newsBeanList) {
            showGoodSeeds(newsBeanList);
        }

        /**
         * The three integers from execute are passed on in order; fewer than three would throw
         * inside the try and give null.
         */
        protected List<NewsBean> loadGoodSeeds(Integer... params) {
            try {

                DataHandle<List<NewsBean>> dataHandle = new DataHandle<>(new ArrayList<NewsBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListByType(params[0], params[1], params[2]), new TypeToken<List<NewsBean>>() {
                }.getType());

                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * Null or empty results leave the card as it was. A logo URL that is null or empty falls
         * back to the default face image; otherwise the logo is loaded with a rounded transform of
         * 5.
         */
        protected void showGoodSeeds(List<NewsBean> newsBeanList) {
            super.onPostExecute(newsBeanList);
            if (newsBeanList != null && newsBeanList.size() > 0) {
                if (newsBeanList.get(0).getLogoUrl() != null && !"".equals(newsBeanList.get(0).getLogoUrl()))
                    ImageLoadingManage.loadWithDefaultTransform(DonateHomeWebActivity.this, newsBeanList.get(0).getLogoUrl(), goodDeedsImg, new GlideRoundTransform(DonateHomeWebActivity.this, 5));
                else
                    goodDeedsImg.setImageResource(R.drawable.default_face_image);
                goodDeedsTitle.setText(newsBeanList.get(0).getTitle());
                goodDeedsTime.setText(newsBeanList.get(0).getPubTime());
                goodDeedsNewsId = newsBeanList.get(0).getId();
                goodDeedsNewsTypeId = newsBeanList.get(0).getNewsTypeId();
                goodDeedsTitleText = newsBeanList.get(0).getTitle();
                // The layout is shown only when more than one item came back. For example, 1 item
                // hides it and 2 items show it.
                if (newsBeanList.size() > 1) goodDeedsLayout.setVisibility(View.VISIBLE);
                else goodDeedsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The upload task and its input bytes; onActivityResult fills imageBytes before it starts the
     * task that reads them.
     */
    private AsyncTask uploadTask;

    private byte[] imageBytes;

    /**
     * Uploads imageBytes and turns the outcome into a code string: 10001 for success, 10002 when
     * the server or the log call reports an error, 10003 when there is no reply or no log call,
     * and 10004 on an exception.
     */
    private class UpImage extends AsyncTask<String, Void, String> {

        String errorMessage = "";

        @Override
        protected String doInBackground(String... strings) {

            return uploadImage(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            showUploadResult(s);
        }

        /**
         * The string argument is not read. The request carries the current session id, and the
         * JSON reply must hold succeed and msg. On success, msg is passed to User.AddLog, and that
         * call's empty Error string counts as success.
         */
        protected String uploadImage(String... strings) {

            try {
                String url = "https://resx.app-host.example:9010/?t=11&id=" + MainApplication.sessionId + "&f=.jpg";
                String results = Http.httpImgUrlConnection(url, imageBytes, false);
                if (results != null) {
                    JSONObject obj = new JSONObject(results);
                    boolean success = obj.getBoolean("succeed");
                    String message = obj.getString("msg");
                    if (success) {
                        AppCall call = User.AddLog(message, "", 0);
                        if (call != null) {
                            if ("".equals(call.Error)) {
                                return "10001";
                            } else {
                                errorMessage = call.Error;
                                return "10002";
                            }
                        } else {
                            return "10003";
                        }
                    } else {
                        errorMessage = message;
                        return "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    return "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                errorMessage = getString(R.string.no_data_error_service);
                return "10004";
            }
        }

        /**
         * Only 10001 shows the success toast; every other code, including a failure from the log
         * call, shows the failure toast. errorMessage is not shown here.
         */
        protected void showUploadResult(String s) {
            super.onPostExecute(s);
            try {
                if (s.equals("10001")) {
                    Toast.makeText(DonateHomeWebActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DonateHomeWebActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    AsyncTask consumeTask;

    /**
     * Loads one page of donation records, using the constant 300, the page index and the page
     * size.
     */
    class ListAllConsume extends AsyncTask<Integer, Void, List<DonateDetailListBean>> {
        @Override
        protected List<DonateDetailListBean> doInBackground(Integer... params) {

            return loadConsumeList(params);
        }

        @Override
        protected void onPostExecute(List<DonateDetailListBean> listBeans) {
            showConsumeList(listBeans);
        }

        protected List<DonateDetailListBean> loadConsumeList(Integer... params) {
            try {

                DataHandle<List<DonateDetailListBean>> dataHandle = new DataHandle<>(new ArrayList<DonateDetailListBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListAllConsume(params[0], params[1], params[2]), new TypeToken<List<DonateDetailListBean>>() {
                }.getType());
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        /**
         * Appends each non-empty page to the shared donateDetailList and hands the whole list to
         * the adapter again. An empty or null page changes nothing, but pageIndex is already
         * advanced by then.
         */
        protected void showConsumeList(List<DonateDetailListBean> listBeans) {
            super.onPostExecute(listBeans);
            if (listBeans != null && listBeans.size() > 0) {
                donateDetailList.addAll(listBeans);
                meritsAdapter.setItems(donateDetailList);
            }
        }
    }

    @Override
    public void showData(List<DonateItemInfoBean> infoBeans, boolean isLastPage) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Each of the three branches shows the donate button and hides the history text, whether the
     * result succeeded or not. The null check skips the work once unbind has cleared the views.
     */
    @Override
    public void onSwitchSetResult(boolean success, SystemSwitchSetBean systemSwitchSetBean, String msg) {
        try {
            if (success && systemSwitchSetBean != null) {
                if (systemSwitchSetBean.getIsOpenPay() == 1) {
                    if (mDonateHomeBtn != null) {
                        mDonateHomeBtn.setVisibility(View.VISIBLE);
                        mTitleText1.setVisibility(View.GONE);
                    }
                } else {
                    if (mDonateHomeBtn != null) {
                        mDonateHomeBtn.setVisibility(View.VISIBLE);
                        mTitleText1.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mDonateHomeBtn != null) {
                    mDonateHomeBtn.setVisibility(View.VISIBLE);
                    mTitleText1.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
