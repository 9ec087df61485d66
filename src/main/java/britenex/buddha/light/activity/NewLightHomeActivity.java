/*
 * Shows the light home screen: a list of light houses loaded from the server, then a list of
 * recent records joined to those houses, plus a daily-welfare banner and a more-options dialog.
 * onCreate binds the views, creates the presenter, sets up both RecyclerViews and starts the house
 * load. The house task starts the record task only after it has shown its results, and the shared
 * lightHouseList field carries the houses the records are matched against. House taps, banner taps
 * and most dialog buttons check login first and send logged-out users to LoginActivity. onDestroy
 * unbinds the views and then cancels both tasks.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.LightHouseBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightRecoreBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.light.adapter.LightHouseAdapter;
import britenex.buddha.light.adapter.LightRecoreAdapter;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLightHomeActivity extends BaseActivity implements ILightListV {
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.light_house_recycle_view)
    RecyclerView lightHouseRecycleView;
    @Bind(R.id.daily_welfare)
    ImageView dailyWelfare;
    @Bind(R.id.record_recycle_view)
    RecyclerView recordRecycleView;
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @Bind(R.id.fixed_daily_welfare)
    ImageView fixedDailyWelfare;
    /**
     * Tag for the Log.e calls that dump the loaded house and record lists.
     */
    private String logTag = "NewLightHomeActivity";
    private LightHouseAdapter lightHouseAdapter;
    private LightRecoreAdapter recordAdapter;
    /**
     * Screen size in pixels, read in loadData. screenHeight feeds the banner-switch threshold in
     * initScrollListener.
     */
    private int screenWidth;
    int screenHeight;
    /**
     * Written by the house task on its worker thread and read by showRecords to find each record's
     * house title. It starts empty, so a join run before any load finds no matches.
     */
    private List<LightHouseBean> lightHouseList = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel loads still in flight. recordTask is only set once the house
     * list has been shown.
     */
    private AsyncTask lightHouseTask;
    private AsyncTask recordTask;
    /**
     * Supplies the item list that the house-row click handler indexes by position. It is loaded
     * with the same 468, 0 arguments as the house list.
     */
    LightItemPresenter presenter;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_light_home);
        // Binding must follow setContentView and come before initViews, which dereferences the
        // bound fields. The presenter is created before loadData because loadData calls it.
        ButterKnife.bind(this);
        presenter = new LightItemPresenter(this, this);
        initViews();
        loadData();
    }


    public void initViews() {
        // The shared title bar is reused: the second image becomes the more-options button and the
        // other slots are hidden.
        titleImg1.setVisibility(View.GONE);
        titleImg2.setImageResource(R.drawable.more_black);
        titleImg2.setVisibility(View.VISIBLE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.light_home));

        lightHouseAdapter = new LightHouseAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int pos, Object o) {
                // When the presenter has no items yet, the tap only re-requests them with the
                // loadData arguments and opens nothing, so the user has to tap again once they
                // arrive.
                if (NewLightHomeActivity.this.presenter == null || null == NewLightHomeActivity.this.presenter.getItems() ||
                        NewLightHomeActivity.this.presenter.getItems().size() <= 0) {
                    NewLightHomeActivity.this.presenter.loadItems(468, 0);
                    return;
                }
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    // pos comes from the house adapter but indexes the presenter's item list, so
                    // both lists must be in the same order and the item list at least as long.
                    LightItemInfoBean lightItemInfoBean = NewLightHomeActivity.this.presenter.getItems().get(pos);
                    bundle.putSerializable("light_pay_item", lightItemInfoBean);
                    ActivityUtil.startActivity(NewLightHomeActivity.this, LightEditActivity.class, bundle);
                    return;
                }
                // Logged-out users are sent to login, and the tapped item is not kept for after
                // login.
                startActivity(new Intent(NewLightHomeActivity.this, LoginActivity.class));
                NewLightHomeActivity.this.showToast(NewLightHomeActivity.this.getString(R.string.no_login));
            }
        });

        // Nested scrolling is turned off on both lists so the outer NestedScrollView scrolls the
        // whole page as one.
        lightHouseRecycleView.setNestedScrollingEnabled(false);
        lightHouseRecycleView.setLayoutManager(new LinearLayoutManager(this));
        lightHouseRecycleView.setAdapter(lightHouseAdapter);

        recordAdapter = new LightRecoreAdapter(this);
        recordRecycleView.setNestedScrollingEnabled(false);
        recordRecycleView.setLayoutManager(new LinearLayoutManager(this));
        recordRecycleView.setAdapter(recordAdapter);

    }

    public void loadData() {
        // Application display metrics give the full screen size in pixels, for example 1080 x
        // 1920.
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        presenter.loadItems(468, 0);
        // 468 and 0 reach loadHouses as params[0] (typeCode) and params[1] (startIndex). Each call
        // creates a new cached thread pool to run the task.
        lightHouseTask = new GetLightHouseList().executeOnExecutor(Executors.newCachedThreadPool(), 468, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initScrollListener() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // The switch point is the house list's height minus the screen height plus twice the
            // fixed banner's height. For example, a height of 3000, a screen of 1920 and a banner
            // of 150 give 3000 - 1920 + 300 = 1380. From scrollY 1380 on, the in-page banner shows
            // and the fixed one hides; below that, the fixed banner stays on screen.
            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    //切换可固定的以及跟随的view
                    if (scrollY >= lightHouseRecycleView.getHeight() - screenHeight + fixedDailyWelfare.getHeight() * 2) {
                        fixedDailyWelfare.setVisibility(View.GONE);
                        dailyWelfare.setVisibility(View.VISIBLE);
                    } else {
                        fixedDailyWelfare.setVisibility(View.VISIBLE);
                        dailyWelfare.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ViewTreeObserver vto = nestedScrollView.getViewTreeObserver();
            vto.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                }
            });
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img2, R.id.daily_welfare, R.id.fixed_daily_welfare})
    public void onViewClicked(View view) {
        // title_back and title_name both close the screen, and the two banners share the reward
        // flow.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                showMoreDialog();

                break;
            case R.id.daily_welfare:
            case R.id.fixed_daily_welfare:
                if (UserInfo.isLogin()) {
                    // Stores, through SpUtil, the time the reward page was opened under
                    // reward_everyday_close_time before leaving the screen.
                    SpUtil.putLong(this, "reward_everyday_close_time", System.currentTimeMillis());
                    String orgUrl = "https://wx.lightapp.example/temple/getRewardNew.html?p=&uc=&id="
                            + URLEncoder.encode(MainApplication.userInfo.getCode());

                    String p = PackageJudgeUtil.getPackageCode(this);
                    // replace swaps every "p=" in the URL, but only the first query key contains
                    // it and the URL-encoded user code cannot contain '='. So only the empty p
                    // parameter is filled: "p=&uc=" becomes "p=" followed by the package code,
                    // then "&uc=".
                    String url = orgUrl.replace("p=", "p=" + p);
                    WebCommonActivity.start(this, getString(R.string.light_reward_everyday),
                            url, true, false);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    GCDialog moreDialog;

    private void showMoreDialog() {
        // Builds a new dialog on every tap and keeps it in moreDialog so each button's handler can
        // dismiss it before navigating. An outside touch also closes it.
        moreDialog = new GCDialog(this).loadLayout(R.layout.gcdialog_light_more).setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.light_introduce, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismissCancel();
                        Intent intent = new Intent(NewLightHomeActivity.this, CommonHtmlActivity.class);
                        intent.putExtra("title_name", getString(R.string.light_introduce));
                        intent.putExtra("url", "http://m.lightapp.example/lightsupply.html");
                        startActivity(intent);
                    }
                })
                .setOnClickListener(R.id.light_btn1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismissCancel();

                        // Record history and coupons need login; logged-out users go to
                        // LoginActivity with a toast.
                        if (UserInfo.isLogin()) {
                            Intent intent = new Intent(NewLightHomeActivity.this, LightMyRecordActivity.class);
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(NewLightHomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            showToast(getString(R.string.no_login));
                        }

                    }
                })
                .setOnClickListener(R.id.light_btn2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismissCancel();
                        if (UserInfo.isLogin()) {
                            Intent intent = new Intent(NewLightHomeActivity.this, LightCouponActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(NewLightHomeActivity.this, LoginActivity.class));
                            showToast(getString(R.string.no_login));
                        }
                    }
                })
                .setOnClickListener(R.id.light_btn3, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismissCancel();
                        if (UserInfo.isLogin()) {

                            // This repeats the banner reward flow in onViewClicked, so any change
                            // to the URL or the preference key must be made in both places.
                            SpUtil.putLong(NewLightHomeActivity.this, "reward_everyday_close_time", System.currentTimeMillis());
                            String orgUrl = "https://wx.lightapp.example/temple/getRewardNew.html?p=&uc=&id="
                                    + URLEncoder.encode(MainApplication.userInfo.getCode());

                            String p = PackageJudgeUtil.getPackageCode(NewLightHomeActivity.this);
                            String url = orgUrl.replace("p=", "p=" + p);
                            WebCommonActivity.start(NewLightHomeActivity.this, getString(R.string.light_reward_everyday),
                                    url, true, false);
                        } else {
                            Intent intent = new Intent(NewLightHomeActivity.this, LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(NewLightHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        moreDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields. Cancelling the tasks afterwards means a load that
        // finishes later gets onCancelled instead of onPostExecute, so showHouses and showRecords
        // do not run against the nulled views.
        ButterKnife.unbind(this);
        if (lightHouseTask != null) {
            lightHouseTask.cancel(true);
            lightHouseTask = null;
        }
        if (recordTask != null) {
            recordTask.cancel(true);
            recordTask = null;
        }
    }

    @Override
    public void showItems(List<LightItemInfoBean> items, boolean isNew) {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showEmpty() {
    }


    /**
     * 祈福展示列表
     */
    class GetLightHouseList extends AsyncTask<Integer, Void, List<LightHouseBean>> {
        /**
         * Copies of the two task arguments, filled from params by loadHouses.
         */
        private int typeCode;
        private int startIndex;

        private GetLightHouseList() {
        }

        @Override
        protected List<LightHouseBean> doInBackground(Integer... params) {
            // Runs on the worker thread; loadHouses returns null when the request fails.
            return loadHouses(params);
        }

        @Override
        protected void onPostExecute(List<LightHouseBean> result) {
            showHouses(result);
        }

        /**
         * Posts the request with the list type captured by the TypeToken and stores the result in
         * the activity's lightHouseList before returning it. On any exception it passes the error
         * to ExCatch and returns null, leaving the field unchanged.
         */
        protected List<LightHouseBean> loadHouses(Integer... params) {
            try {
                this.typeCode = params[0];
                this.startIndex = params[1];
                DataHandle<List<LightHouseBean>> handle = new DataHandle<>(new ArrayList<>());
                lightHouseList = handle.appCallPost(AppCallPost.GetLightHouseList(typeCode, startIndex), (new TypeToken<List<LightHouseBean>>() {
                }).getType()).getResult();
                return lightHouseList;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        protected void showHouses(List<LightHouseBean> lightHouseList) {
            // A null list makes the toString call throw, and the catch hands that to ExCatch. The
            // adapter update, the banner image and the record load are then all skipped.
            super.onPostExecute(lightHouseList);
            try {
                Log.e(logTag, lightHouseList.toString());
                lightHouseAdapter.replaceItems(lightHouseList);
                // Loads the banner drawable into the in-page dailyWelfare view, not the fixed
                // copy, through a GlideRoundTransform built with 4.
                ImageLoadingManage.loadResourceCropWithDelay(NewLightHomeActivity.this,
                        R.drawable.daily_welfare_1, dailyWelfare, new GlideRoundTransform(NewLightHomeActivity.this, 4));
                // The record load starts only here, after lightHouseList holds the houses, because
                // showRecords matches each record to a house by id. 0 and 20 become its typeCode
                // and startIndex.
                recordTask = new GetLightRecoreList().executeOnExecutor(Executors.newCachedThreadPool(), 0, 20);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }

    }

    /**
     * 祈福记录
     */
    class GetLightRecoreList extends AsyncTask<Integer, Void, List<LightRecoreBean>> {

        private int typeCode;
        private int startIndex;

        private GetLightRecoreList() {
        }

        @Override
        protected List<LightRecoreBean> doInBackground(Integer... params) {
            return loadRecords(params);
        }

        @Override
        protected void onPostExecute(List<LightRecoreBean> result) {
            showRecords(result);
        }

        /**
         * Same request pattern as loadHouses, except the result is only returned, not stored in a
         * field; null on failure.
         */
        protected List<LightRecoreBean> loadRecords(Integer... params) {
            try {
                this.typeCode = params[0];
                this.startIndex = params[1];
                DataHandle<List<LightRecoreBean>> handle = new DataHandle<>(new ArrayList<>());
                List<LightRecoreBean> recoreList = handle.appCallPost(AppCallPost.GetLightRecoreList(typeCode, startIndex), (new TypeToken<List<LightRecoreBean>>() {
                }).getType()).getResult();

                return recoreList;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        protected void showRecords(List<LightRecoreBean> recoreList) {
            super.onPostExecute(recoreList);

            // A failed record load shows nothing and leaves the adapter as it was.
            if (recoreList != null) {
                try {
                    Log.e(logTag, recoreList.toString());
                    List<String> jStrList = new ArrayList<>();
                    // One JSONObject is reused, but all five keys are overwritten on each match
                    // and toString is taken at once, so each string holds only its own match.
                    JSONObject jsonStrObject = new JSONObject();
                    // Checks each record against every house whose id equals its blessTypeId and
                    // adds one JSON string per match. Records with no matching house are dropped,
                    // and a record matching two houses appears twice. The cost is records times
                    // houses, for example 20 x 10 = 200 comparisons.
                    for (int i = 0; i < recoreList.size(); i++) {
                        for (int j = 0; j < lightHouseList.size(); j++) {
                            if (lightHouseList.get(j).getId() == recoreList.get(i).getBlessTypeId()) {
                                jsonStrObject.put("Title", lightHouseList.get(j).getTitle());
                                jsonStrObject.put("ToUserName", recoreList.get(i).getName());
                                jsonStrObject.put("StartTime", recoreList.get(i).getStartTime());
                                jsonStrObject.put("BlessContents", recoreList.get(i).getBlessContents());
                                jsonStrObject.put("FaceImageCode", recoreList.get(i).getFaceImageCode());
                                Log.e(logTag, jsonStrObject + "");
                                jStrList.add(jsonStrObject.toString());
                            }
                        }

                    }
                    // Passes the string list to the adapter even when nothing matched, in which
                    // case the list is empty.
                    recordAdapter.replaceData(jStrList);
                } catch (JSONException e) {
                    // A JSON error stops the whole join, and the adapter is not updated.
                    e.printStackTrace();
                }
            }
        }

    }
}
