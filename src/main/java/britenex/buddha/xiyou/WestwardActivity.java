/*
 * Shows a step-driven journey map of 23 stations, with today's step count, progress toward the
 * next station, a scrolling text banner, a per-station list of users and an optional reward chest.
 * onCreate reads today's steps on the device, then loadData starts three background requests that
 * each fill their own views when they finish. The step log result moves the progress bar and
 * lights the reached stations, the info result shows or hides the chest, and the broadcast result
 * feeds the banner. Clicking a station opens a reused dialog whose user grid is filled page by
 * page through ListQujingByAreaId. Clicking the chest opens a reward dialog first and then
 * requests the reward text, and onDestroy cancels every task still held.
 */
package britenex.buddha.xiyou;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoPeifuBroadCastBean;
import britenex.buddha.entity.DtoQujingAreaUserBean;
import britenex.buddha.entity.DtoQujingInfoUserBean;
import britenex.buddha.entity.DtoQujingResult;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.Utils;
import britenex.buddha.xiyou.adapter.ArriveAdapter;
import britenex.buddha.xiyou.util.StepUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Station ids 1 to 23 tie together the click switch, setCityName and updateRouteAlpha, so adding
 * or reordering a station means changing all three in step, along with the 23 used in the
 * remaining-count text in updateProgress.
 */
public class WestwardActivity extends BaseActivity {


    /**
     * Bound by ButterKnife.bind in onCreate. Each of the 23 stations below has two views: a
     * FrameLayout that receives clicks and is raised to full alpha once reached, and an ImageView
     * whose background is set to the station's drawable once reached.
     */
    @Bind(R.id.number_linear)
    LinearLayout numberLinear;
    @Bind(R.id.treasure_chest)
    ImageView treasureChest;
    @Bind(R.id.chang_an)
    FrameLayout changAn;
    @Bind(R.id.chang_an_image)
    ImageView changAnImage;
    @Bind(R.id.qin_zhou)
    FrameLayout qinZhou;
    @Bind(R.id.qin_zhou_image)
    ImageView qinZhouImage;
    @Bind(R.id.liang_zhou)
    FrameLayout liangZhou;
    @Bind(R.id.liang_zhou_image)
    ImageView liangZhouImage;
    @Bind(R.id.gan_zhou)
    FrameLayout ganZhou;
    @Bind(R.id.gan_zhou_image)
    ImageView ganZhouImage;
    @Bind(R.id.dun_huag)
    FrameLayout dunHuag;
    @Bind(R.id.dun_huag_image)
    ImageView dunHuagImage;
    @Bind(R.id.yu_men_guan)
    FrameLayout yuMenGuan;
    @Bind(R.id.yu_men_guan_image)
    ImageView yuMenGuanImage;
    @Bind(R.id.yi_wu)
    FrameLayout yiWu;
    @Bind(R.id.yi_wu_image)
    ImageView yiWuImage;
    @Bind(R.id.gao_chang)
    FrameLayout gaoChang;
    @Bind(R.id.gao_chang_image)
    ImageView gaoChangImage;
    @Bind(R.id.a_qi_ni_guo)
    FrameLayout aQiNiGuo;
    @Bind(R.id.a_qi_ni_guo_image)
    ImageView aQiNiGuoImage;
    @Bind(R.id.qu_zhi_guo)
    FrameLayout quZhiGuo;
    @Bind(R.id.qu_zhi_guo_image)
    ImageView quZhiGuoImage;
    @Bind(R.id.ba_lu_jia_guo)
    FrameLayout baLuJiaGuo;
    @Bind(R.id.ba_lu_jia_guo_image)
    ImageView baLuJiaGuoImage;
    @Bind(R.id.ling_shan)
    FrameLayout lingShan;
    @Bind(R.id.ling_shan_image)
    ImageView lingShanImage;
    @Bind(R.id.da_qing_chi)
    FrameLayout daQingChi;
    @Bind(R.id.da_qing_chi_image)
    ImageView daQingChiImage;
    @Bind(R.id.su_ye_cheng)
    FrameLayout suYeCheng;
    @Bind(R.id.su_ye_cheng_image)
    ImageView suYeChengImage;
    @Bind(R.id.zhao_wu)
    FrameLayout zhaoWu;
    @Bind(R.id.zhao_wu_image)
    ImageView zhaoWuImage;
    @Bind(R.id.tie_men)
    FrameLayout tieMen;
    @Bind(R.id.tie_men_image)
    ImageView tieMenImage;
    @Bind(R.id.a_fu_han)
    FrameLayout aFuHan;
    @Bind(R.id.a_fu_han_image)
    ImageView aFuHanImage;
    @Bind(R.id.da_xue_shan)
    FrameLayout daXueShan;
    @Bind(R.id.da_xue_shan_image)
    ImageView daXueShanImage;
    @Bind(R.id.bei_ge_la_mu)
    FrameLayout beiGeLaMu;
    @Bind(R.id.bei_ge_la_mu_image)
    ImageView beiGeLaMuImage;
    @Bind(R.id.ba_ji_si_tan)
    FrameLayout baJiSiTan;
    @Bind(R.id.ba_ji_si_tan_image)
    ImageView baJiSiTanImage;
    @Bind(R.id.pang_zhe_pu)
    FrameLayout pangZhePu;
    @Bind(R.id.pang_zhe_pu_image)
    ImageView pangZhePuImage;
    @Bind(R.id.qu_nv_cheng)
    FrameLayout quNvCheng;
    @Bind(R.id.qu_nv_cheng_image)
    ImageView quNvChengImage;
    @Bind(R.id.na_lan_tuo_si)
    FrameLayout naLanTuoSi;
    @Bind(R.id.na_lan_tuo_si_image)
    ImageView naLanTuoSiImage;
    /**
     * Anchor for the more popup; its width and height decide the popup's offsets in showMorePopup.
     */
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * Shows today's count as read on the device in loadTodaySteps, not a value from the server.
     */
    @Bind(R.id.today_steps)
    TextView todaySteps;
    @Bind(R.id.total_steps)
    TextView totalSteps;
    @Bind(R.id.history_steps)
    TextView historySteps;
    @Bind(R.id.jiasu_steps)
    TextView jiasuSteps;
    /**
     * Its max is the current station's base steps and its progress is the steps walked inside that
     * station, both taken from the step log result.
     */
    @Bind(R.id.progress_bar_h)
    ProgressBar progressBarH;
    @Bind(R.id.next_city)
    TextView nextCity;
    @Bind(R.id.current_city)
    TextView currentCity;
    /**
     * Filled with broadcast contents by showBanner; its animation is stopped in onDestroy.
     */
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    /**
     * Scrolled by scrollNestedView so that the later stations come into view.
     */
    @Bind(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @Bind(R.id.ll_xiyou_more)
    LinearLayout llXiyouMore;

    /**
     * Id of the last station clicked, from 1 to 23, or 0 before any click; it is only passed on to
     * showCityDialog.
     */
    private int selectedCityId = 0;
    /**
     * Created once in loadTodaySteps and reused for every station, with showCityDialog swapping
     * its content view each time, so loadTodaySteps must run before any station click.
     */
    private Dialog arriveDialog;
    /**
     * Handles kept only so that onDestroy can cancel the tasks. Each holds the latest launch of
     * its kind, so an earlier launch of the same kind can no longer be reached from here.
     */
    private AsyncTask infoTask, broadcastTask, areaListTask, fuBagTask, addLogTask;
    /**
     * These point at views of the most recently inflated arrive or treasure dialog, and the task
     * callbacks write through them, so results land in whichever dialog was opened last.
     */
    private TextView noDataText, arriveNumberText, rewardText;
    /**
     * Users gathered across pages for the open station dialog; showCityDialog replaces it with an
     * empty list and each page result is appended to it.
     */
    private List<DtoQujingAreaUserBean> arriveUsers;
    private List<String> bannerContents;
    private ArriveAdapter arriveAdapter;
    /**
     * Package-visible page number, reset to 1 by showCityDialog and read by loadArriveList at
     * launch time; the load-more listener advances it.
     */
    int pageIndex = 1;
    /**
     * Rows asked for per page; showCityDialog resets it to 20 each time a dialog opens.
     */
    private int pageSize = 20;
    private int pageStart = 1;
    /**
     * Display name written by setCityName and read right after by showCityDialog; it is empty for
     * an unknown id.
     */
    private String cityName = "";

    private int pendingSteps = 0;
    private int stepCount = 0;
    private int jiasuCount = 0;
    private int baseSteps = 0;
    /**
     * Points at the refresh layout of the open station dialog, which hosts load-more and is hidden
     * when no users are held.
     */
    SmartRefreshLayout refreshLayout;
    /**
     * Kept so that onDestroy can dismiss a popup that is still on screen.
     */
    PopupWindow morePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: binding must come before loadTodaySteps writes into todaySteps,
        // and loadTodaySteps must set stepCount before loadData sends it with the step log
        // request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_westward);
        ButterKnife.bind(this);
        loadTodaySteps();
        loadData();
    }

    @SuppressLint("SetTextI18n")
    public void loadTodaySteps() {
        // Today's count from StepUtil is shown as plain text, since adding "" turns the int into a
        // string, so 5321 shows as "5321". The same method also creates the shared station dialog.
        stepCount = StepUtil.getTodaySteps(this);
        todaySteps.setText(stepCount + "");
        arriveDialog = new Dialog(this, R.style.Dialog);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only forwards to the base class and adds no behaviour.
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Passes the same number both as a fling velocity in pixels per second and as a smooth scroll
     * offset in pixels. A distance of 0 scrolls nowhere, which is what updateProgress passes for
     * stations 1 to 4.
     */
    public void scrollNestedView(final int distance) {
        nestedScrollView.fling(distance);
        nestedScrollView.smoothScrollBy(0, distance);
    }

    /**
     * Shows the tip dialog and then starts three requests, each on its own new cached thread pool,
     * so they run in parallel and may finish in any order. Each one updates separate views, so
     * that order does not matter. The step log request sends stepCount as loadTodaySteps read it.
     */
    public void loadData() {
        showTipDialog();
        infoTask = new GetQujingInfoUser().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        broadcastTask = new ListQujingBroadCast().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        addLogTask = new AddQujingLog().executeOnExecutor(
                Executors.newCachedThreadPool(), new Integer[]{stepCount});
    }

    /**
     * Hands the texts to the banner and starts its animation; the broadcast task calls it only
     * when it has at least one entry.
     */
    public void showBanner(List<String> datas) {
        bannerView.setDatas(datas);
        bannerView.startViewAnimator();
    }

    /**
     * One handler serves the 23 station frames, the chest, the back row and the more row, and
     * dispatches by view id.
     */
    @OnClick({R.id.chang_an, R.id.qin_zhou, R.id.liang_zhou, R.id.gan_zhou,
            R.id.dun_huag, R.id.yu_men_guan, R.id.yi_wu, R.id.gao_chang,
            R.id.a_qi_ni_guo, R.id.qu_zhi_guo, R.id.ba_lu_jia_guo, R.id.ling_shan,
            R.id.da_qing_chi, R.id.su_ye_cheng, R.id.zhao_wu, R.id.tie_men, R.id.a_fu_han,
            R.id.da_xue_shan, R.id.bei_ge_la_mu, R.id.ba_ji_si_tan, R.id.pang_zhe_pu,
            R.id.qu_nv_cheng, R.id.na_lan_tuo_si,
            R.id.treasure_chest, R.id.return_linear, R.id.ll_xiyou_more})
    public void onViewClicked(View view) {
        // The nth station frame maps to id n, matching the cases of setCityName and
        // updateRouteAlpha; for example the fifth frame, dun_huag, gives id 5.
        switch (view.getId()) {
            case R.id.chang_an:
                selectedCityId = 1;
                showCityDialog(selectedCityId);
                break;
            case R.id.qin_zhou:
                selectedCityId = 2;
                showCityDialog(selectedCityId);
                break;
            case R.id.liang_zhou:
                selectedCityId = 3;
                showCityDialog(selectedCityId);
                break;
            case R.id.gan_zhou:
                selectedCityId = 4;
                showCityDialog(selectedCityId);
                break;
            case R.id.dun_huag:
                selectedCityId = 5;
                showCityDialog(selectedCityId);
                break;
            case R.id.yu_men_guan:
                selectedCityId = 6;
                showCityDialog(selectedCityId);
                break;
            case R.id.yi_wu:
                selectedCityId = 7;
                showCityDialog(selectedCityId);
                break;
            case R.id.gao_chang:
                selectedCityId = 8;
                showCityDialog(selectedCityId);
                break;
            case R.id.a_qi_ni_guo:
                selectedCityId = 9;
                showCityDialog(selectedCityId);
                break;
            case R.id.qu_zhi_guo:
                selectedCityId = 10;
                showCityDialog(selectedCityId);
                break;
            case R.id.ba_lu_jia_guo:
                selectedCityId = 11;
                showCityDialog(selectedCityId);
                break;
            case R.id.ling_shan:
                selectedCityId = 12;
                showCityDialog(selectedCityId);
                break;
            case R.id.da_qing_chi:
                selectedCityId = 13;
                showCityDialog(selectedCityId);
                break;
            case R.id.su_ye_cheng:
                selectedCityId = 14;
                showCityDialog(selectedCityId);
                break;
            case R.id.zhao_wu:
                selectedCityId = 15;
                showCityDialog(selectedCityId);
                break;
            case R.id.tie_men:
                selectedCityId = 16;
                showCityDialog(selectedCityId);
                break;
            case R.id.a_fu_han:
                selectedCityId = 17;
                showCityDialog(selectedCityId);
                break;
            case R.id.da_xue_shan:
                selectedCityId = 18;
                showCityDialog(selectedCityId);
                break;
            case R.id.bei_ge_la_mu:
                selectedCityId = 19;
                showCityDialog(selectedCityId);
                break;
            case R.id.ba_ji_si_tan:
                selectedCityId = 20;
                showCityDialog(selectedCityId);
                break;
            case R.id.pang_zhe_pu:
                selectedCityId = 21;
                showCityDialog(selectedCityId);
                break;
            case R.id.qu_nv_cheng:
                selectedCityId = 22;
                showCityDialog(selectedCityId);
                break;
            case R.id.na_lan_tuo_si:
                selectedCityId = 23;
                showCityDialog(selectedCityId);
                break;
            // The reward dialog is built before the request starts, because the request's result
            // is written into rewardText, which showTreasureChest assigns. The chest is hidden at
            // once, so one visible chest leads to one dialog and one request.
            case R.id.treasure_chest:
                showTreasureChest();
                treasureChest.setVisibility(View.GONE);
                // The handle is stored so that onDestroy can cancel a reward request still
                // running.
                fuBagTask = new ClickFuBag().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                break;
            // Closes the activity; onDestroy then cancels the tasks.
            case R.id.return_linear:
                finish();
                break;
            // Opens the popup with the rule and record rows next to templeTopCloud.
            case R.id.ll_xiyou_more:
                showMorePopup();
                break;
        }
    }

    /**
     * Builds a tip dialog at 70% of the screen width, which is 756 px on a 1080 px wide screen.
     * The dialog stays open when the user touches outside it. A WestwardActivityTipDismissRunnable
     * built with this dialog is posted to run 2000 ms later. The post happens before show, so the
     * delay counts from just before the dialog appears.
     */
    private void showTipDialog() {
        Dialog tipDialog;
        tipDialog = new Dialog(this, R.style.dialog);// 创建自定义样式dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xiyou_tip, null);
        tipDialog.setContentView(view);
        Window window = tipDialog.getWindow();
        tipDialog.setCanceledOnTouchOutside(false);
        DisplayMetrics measure = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(measure);
        int dialogWidth = (int) (measure.widthPixels * 0.7);
        // getWindow can return null, and in that case the dialog keeps the default size of its
        // style.
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            window.setAttributes(attributes);
        }
        // A Handler made with no argument binds to the looper of the thread that creates it, here
        // the UI thread running onCreate, so the runnable runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new WestwardActivityTipDismissRunnable(this, tipDialog), 2000);
        tipDialog.show();
    }

    /**
     * Shows a focusable popup 160 dp wide with wrap-content height and wires its two rows: the
     * rule row opens TipActivity with type 2, and the record row uses
     * WestwardActivityRecordClickListener. Any exception during inflating, showing or wiring goes
     * to ExCatch.handle and is not thrown out of the click handler.
     */
    private void showMorePopup() {
        try {
            View contentView = View.inflate(this, R.layout.xixing_more_pop, null);
            morePopup = new PopupWindow(contentView, Utils.dpToPx(this, 160),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // On older platform releases a popup needs a background drawable, together with
            // setOutsideTouchable, for outside touches and the back key to dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // An x offset equal to the anchor's width puts the popup's left edge at the anchor's
            // right edge. The y offset, minus the anchor height plus 35 dp, lifts the popup from
            // below the anchor up to 35 dp below the anchor's top. For an anchor 300 px high at 3x
            // density, y is -300 + 105 = -195 px.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(),
                    -templeTopCloud.getHeight() + Utils.dpToPx(this, 35));

            LinearLayout ruleLayout = contentView.findViewById(R.id.xixing_rule_layout);
            LinearLayout recordLayout = contentView.findViewById(R.id.peifu_record_layout);
            TextView recordText = contentView.findViewById(R.id.peifu_record_introduce);
            // The record row's text is taken from a string resource each time the popup is shown.
            recordText.setText(getString(R.string.xiyou_record));

            ruleLayout.setOnClickListener(v -> {
                // The popup is dismissed before the new activity starts so that it does not stay
                // attached to this window.
                morePopup.dismiss();
                Intent intent = new Intent(this, TipActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            });
            recordLayout.setOnClickListener(new WestwardActivityRecordClickListener(this));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Requests one page of users for the given station, using pageIndex and pageSize as they stand
     * at call time. ListQujingByAreaId.showAreaList appends the result to arriveUsers, so calling
     * this twice without changing pageIndex fetches the same page again and appends its rows a
     * second time.
     */
    public void loadArriveList(int areaId) {
        areaListTask = new ListQujingByAreaId().executeOnExecutor(
                Executors.newCachedThreadPool(), new Integer[]{areaId, pageIndex, pageSize});
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts a running background thread. A cancelled AsyncTask calls
        // onCancelled instead of onPostExecute, so no late result writes into the views of this
        // destroyed activity.
        super.onDestroy();
        if (infoTask != null) {
            infoTask.cancel(true);
            infoTask = null;
        }
        if (broadcastTask != null) {
            broadcastTask.cancel(true);
            broadcastTask = null;
        }
        if (areaListTask != null) {
            areaListTask.cancel(true);
            areaListTask = null;
        }
        if (fuBagTask != null) {
            fuBagTask.cancel(true);
            fuBagTask = null;
        }
        if (bannerView != null) {
            // Stops the banner animation that showBanner started.
            bannerView.stopViewAnimator();
        }
        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }
        if (morePopup != null) {
            // A popup left open would still be attached to this activity's window, so it is
            // dismissed here.
            morePopup.dismiss();
        }
    }

    /**
     * Reuses arriveDialog for the clicked station. It resets the page state and the gathered
     * users, sizes the window to 80% by 70% of the screen (864 by 1344 px on a 1080 by 1920
     * screen) and sets up a four-column grid. The first page request starts before show, and later
     * pages come from the load-more listener bound to this areaId.
     */
    public void showCityDialog(int areaId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_arrive, null);
        // Inflating a fresh layout on each open means the dialog's views belong only to the
        // station clicked now.
        arriveDialog.setContentView(view);
        arriveDialog.setCanceledOnTouchOutside(true);
        // A new list is used so that users from a station opened earlier are not carried into this
        // one.
        arriveUsers = new ArrayList<>();
        pageIndex = 1;
        pageSize = 20;
        TextView cityNameText = view.findViewById(R.id.city_name);
        arriveNumberText = view.findViewById(R.id.arrive_number);
        noDataText = view.findViewById(R.id.no_data);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The refresh layout field is overwritten here, so callbacks from an earlier dialog's
        // tasks reach this dialog's views.
        refreshLayout = view.findViewById(R.id.smart_refresh);

        Window window = arriveDialog.getWindow();
        DisplayMetrics measure = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(measure);
        int dialogWidth = (int) (measure.widthPixels * 0.8);
        int dialogHeight = (int) (measure.heightPixels * 0.7);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            window.setAttributes(attributes);
        }
        arriveAdapter = new ArriveAdapter(this);
        // Four users per row; the adapter is also new on each open, so nothing from an earlier
        // station's grid is reused.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(arriveAdapter);
        // setCityName must run before cityNameText is set, since it writes the cityName field that
        // is read two lines later. For id 0 or any id above 23 the title is empty.
        setCityName(areaId);
        // Started before show, and its callback writes through arriveNumberText, noDataText and
        // refreshLayout, which were set just above.
        loadArriveList(areaId);
        cityNameText.setText(cityName);
        // Pull-to-refresh is off, so only loading more at the bottom of the list is active.
        refreshLayout.setEnableRefresh(false);
        // The page number is advanced before the request and is not undone if the request fails.
        // The next load-more therefore asks for the page after it. The areaId used is the one this
        // dialog was opened with.
        refreshLayout.setOnLoadMoreListener(new WestwardActivityArriveLoadMoreListener(this, areaId));
        arriveDialog.show();
    }

    /**
     * Maps station ids 1 to 23 to their display names and stores the result in cityName rather
     * than returning it.
     */
    public void setCityName(int areaId) {
        switch (areaId) {
            case 1:
                cityName = "长安";
                break;
            case 2:
                cityName = "秦州";
                break;
            case 3:
                cityName = "凉州";
                break;
            case 4:
                cityName = "甘州";
                break;
            case 5:
                cityName = "敦煌";
                break;
            case 6:
                cityName = "玉门关";
                break;
            case 7:
                cityName = "伊吾";
                break;
            case 8:
                cityName = "高昌";
                break;
            case 9:
                cityName = "阿耆尼国";
                break;
            case 10:
                cityName = "屈支国";
                break;
            case 11:
                cityName = "跋逯迦国";
                break;
            case 12:
                cityName = "凌山";
                break;
            case 13:
                cityName = "大清池";
                break;
            case 14:
                cityName = "素叶城";
                break;
            case 15:
                cityName = "昭武九姓七国";
                break;
            case 16:
                cityName = "铁门";
                break;
            case 17:
                cityName = "今阿富汗北境";
                break;
            case 18:
                cityName = "大雪山";
                break;
            case 19:
                cityName = "今阿富汗贝格拉姆";
                break;
            case 20:
                cityName = "巴基斯坦白沙瓦城";
                break;
            case 21:
                cityName = "旁遮普";
                break;
            case 22:
                cityName = "曲女城";
                break;
            case 23:
                cityName = "那烂陀寺";
                break;
            // Any id outside 1 to 23 clears the name, so a stale name from an earlier call is not
            // shown.
            default:
                cityName = "";
                break;
        }
    }

    /**
     * Marks every station up to and including areaId as reached. Case n sets the drawable of
     * stations 1 to n and raises their frames to full alpha; for example, areaId 3 updates
     * chang_an, qin_zhou and liang_zhou. Stations after areaId are left as they are, and an id of
     * 0 or above 23 changes nothing.
     */
    public void updateRouteAlpha(int areaId) {
        // Each case repeats all the earlier stations instead of falling through, so a single call
        // paints the whole path no matter what was shown before.
        switch (areaId) {
            case 1:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                // setAlpha(1) is full opacity; until this runs, frames keep whatever alpha the
                // layout gives them.
                changAn.setAlpha(1);
                break;
            case 2:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                break;
            case 3:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                break;
            case 4:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                break;
            case 5:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                break;
            case 6:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                break;
            case 7:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                break;
            case 8:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                break;
            case 9:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                break;
            case 10:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                break;
            case 11:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                break;
            case 12:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                break;
            case 13:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                break;
            case 14:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                break;
            case 15:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                break;
            case 16:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                break;
            case 17:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                break;
            case 18:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                break;
            case 19:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                beiGeLaMu.setAlpha(1);
                break;
            case 20:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                beiGeLaMu.setAlpha(1);
                baJiSiTan.setAlpha(1);
                break;
            case 21:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                beiGeLaMu.setAlpha(1);
                baJiSiTan.setAlpha(1);
                pangZhePu.setAlpha(1);
                break;
            case 22:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                beiGeLaMu.setAlpha(1);
                baJiSiTan.setAlpha(1);
                pangZhePu.setAlpha(1);
                quNvCheng.setAlpha(1);
                break;
            // The last station, so this case lights the whole route.
            case 23:
                changAnImage.setBackgroundResource(R.drawable.chang_an);
                qinZhouImage.setBackgroundResource(R.drawable.qin_zhou);
                liangZhouImage.setBackgroundResource(R.drawable.liang_zhou);
                ganZhouImage.setBackgroundResource(R.drawable.gan_zhou);
                dunHuagImage.setBackgroundResource(R.drawable.dun_huag);
                yuMenGuanImage.setBackgroundResource(R.drawable.yu_men_guan);
                yiWuImage.setBackgroundResource(R.drawable.yi_wu);
                gaoChangImage.setBackgroundResource(R.drawable.gao_chang);
                aQiNiGuoImage.setBackgroundResource(R.drawable.a_qi_ni_guo);
                quZhiGuoImage.setBackgroundResource(R.drawable.qu_zhi_guo);
                baLuJiaGuoImage.setBackgroundResource(R.drawable.ba_lu_jia_guo);
                lingShanImage.setBackgroundResource(R.drawable.ling_shan);
                daQingChiImage.setBackgroundResource(R.drawable.da_qing_chi);
                suYeChengImage.setBackgroundResource(R.drawable.su_ye_cheng);
                zhaoWuImage.setBackgroundResource(R.drawable.zhao_wu);
                tieMenImage.setBackgroundResource(R.drawable.tie_men);
                aFuHanImage.setBackgroundResource(R.drawable.a_fu_han);
                daXueShanImage.setBackgroundResource(R.drawable.da_xue_shan);
                beiGeLaMuImage.setBackgroundResource(R.drawable.bei_ge_la_mu);
                baJiSiTanImage.setBackgroundResource(R.drawable.ba_ji_si_tan);
                pangZhePuImage.setBackgroundResource(R.drawable.pang_zhe_pu);
                quNvChengImage.setBackgroundResource(R.drawable.qu_nv_cheng);
                naLanTuoSiImage.setBackgroundResource(R.drawable.na_lan_tuo_si);
                changAn.setAlpha(1);
                qinZhou.setAlpha(1);
                liangZhou.setAlpha(1);
                ganZhou.setAlpha(1);
                dunHuag.setAlpha(1);
                yuMenGuan.setAlpha(1);
                yiWu.setAlpha(1);
                gaoChang.setAlpha(1);
                aQiNiGuo.setAlpha(1);
                quZhiGuo.setAlpha(1);
                baLuJiaGuo.setAlpha(1);
                lingShan.setAlpha(1);
                daQingChi.setAlpha(1);
                suYeCheng.setAlpha(1);
                zhaoWu.setAlpha(1);
                tieMen.setAlpha(1);
                aFuHan.setAlpha(1);
                daXueShan.setAlpha(1);
                beiGeLaMu.setAlpha(1);
                baJiSiTan.setAlpha(1);
                pangZhePu.setAlpha(1);
                quNvCheng.setAlpha(1);
                naLanTuoSi.setAlpha(1);
                break;
        }
    }


    /**
     * Builds a new reward dialog on each call at 70% width and 60% height, which is 756 by 1152 px
     * on a 1080 by 1920 screen. It stores the dialog's reward view in rewardText so that
     * ClickFuBag can fill it.
     */
    public void showTreasureChest() {
        Dialog treasureDialog;
        treasureDialog = new Dialog(this, R.style.Dialog);// 创建自定义样式dialog
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_treasure_chest, null);
        treasureDialog.setContentView(view);
        rewardText = view.findViewById(R.id.reward);
        TextView acceptReward = view.findViewById(R.id.accept_reward);
        Window window = treasureDialog.getWindow();
        DisplayMetrics measure = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(measure);
        int dialogWidth = (int) (measure.widthPixels * 0.7);
        int dialogHeight = (int) (measure.heightPixels * 0.6);
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dialogWidth;
            attributes.height = dialogHeight;
            window.setAttributes(attributes);
        }
        acceptReward.setOnClickListener(v -> {
            treasureDialog.dismiss();
            // rewardText still points at this dialog's view until the next chest click, so its
            // text is cleared when the reward is accepted.
            rewardText.setText("");
        });
        treasureDialog.show();
    }

    /**
     * Loads one page of station users. doInBackground receives {areaId, pageIndex, pageSize} and
     * returns the list, or null on any failure, and onPostExecute appends it on the UI thread.
     */
    class ListQujingByAreaId extends AsyncTask {
        /**
         * Total rows the server reports under "RowCount". It stays 0 for this task if the request
         * or the JSON read fails, and the label then shows 0.
         */
        private int rowCount;

        private ListQujingByAreaId() {}

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw params array is the Integer[] that loadArriveList passes to
            // executeOnExecutor, so the cast holds for that launch.
            return requestAreaList((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // A null from a failed request passes through as null, and showAreaList handles it.
            List<DtoQujingAreaUserBean> list = (List<DtoQujingAreaUserBean>) o;
            showAreaList(list);
        }

        protected List<DtoQujingAreaUserBean> requestAreaList(Integer... args) {
            List<DtoQujingAreaUserBean> result = null;
            try {
                // DataHandle gets an empty list as its default and a type token for the element
                // type, so the response can be read as List<DtoQujingAreaUserBean>.
                DataHandle<List<DtoQujingAreaUserBean>> dataHandle =
                        new DataHandle<List<DtoQujingAreaUserBean>>(new ArrayList<DtoQujingAreaUserBean>())
                                .appCallPost(AppCallPost.ListQujingByAreaId(args[0], args[1], args[2]),
                                        new AreaUserTypeToken(this).getType());
                result = dataHandle.getResult();
                // The raw JSON is parsed a second time only to read the total row count, which is
                // taken separately from the typed result.
                String json = dataHandle.getAppcallJson();
                JSONObject obj = new JSONObject(json);
                // getInt throws if "RowCount" is missing. The catch then sets result to null, so
                // that page's rows are dropped as well.
                rowCount = obj.getInt("RowCount");
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        /**
         * Appends a non-empty page to arriveUsers and sets the adapter's items again. It then
         * shows the grid if any users are held so far, and the empty text otherwise. A null or
         * empty page adds nothing, so earlier pages stay visible; for example, page 1 with 20 rows
         * followed by a failed page 2 still shows 20 rows.
         */
        protected void showAreaList(List<DtoQujingAreaUserBean> list) {
            // The base AsyncTask.onPostExecute does nothing, so this call has no effect on the
            // result.
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                arriveUsers.addAll(list);
                arriveAdapter.setItems(arriveUsers);
                if (arriveUsers.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                if (arriveUsers.size() > 0) {
                    noDataText.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }
            // Set after every page, including failed ones, with rowCount as the format argument;
            // for example, "RowCount": 57 fills the arrive_number pattern with 57.
            arriveNumberText.setText(String.format(getString(R.string.arrive_number), rowCount));
        }
    }

    /**
     * Sends today's step count and receives the user's place on the route, which onPostExecute
     * applies to the progress views, the route images and the scroll position.
     */
    class AddQujingLog extends AsyncTask {
        private AddQujingLog() {}

        @Override
        protected Object doInBackground(Object[] params) {
            // The params array is the Integer[] holding stepCount that loadData passes in.
            return requestAddLog((Integer[]) params);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Object o) {
            DtoQujingResult result = (DtoQujingResult) o;
            updateProgress(result);
        }

        /**
         * args[0] is stepCount from loadData. Any exception returns null, and updateProgress then
         * leaves all the views unchanged.
         */
        protected DtoQujingResult requestAddLog(Integer... args) {
            DtoQujingResult result = null;
            try {
                DataHandle<DtoQujingResult> dataHandle =
                        new DataHandle<>(new DtoQujingResult())
                                .appCallPost(AppCallPost.AddQujingLog(args[0]),
                                        new WestwardActivityAddQujingLogTypeToken(this).getType());
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @SuppressLint("SetTextI18n")
        protected void updateProgress(DtoQujingResult result) {
            super.onPostExecute(result);
            if (result != null) {
                totalSteps.setText(result.getCurrentAreaTotalSteps() + "");
                jiasuSteps.setText(result.getJiasuSteps() + "");
                // The max is set before the progress because setProgress clamps to the current
                // max. For example, base 8000 and total 5000 shows the bar 62.5% full.
                progressBarH.setMax(result.getCurrentAreaBaseSteps());
                progressBarH.setProgress(result.getCurrentAreaTotalSteps());
                nextCity.setText(String.format(getString(R.string.next_city), result.getToNextAreaSteps()));
                // The remaining count is 23 minus the current id, so areaId 9 gives 9 and 14, and
                // areaId 23 gives 23 and 0.
                currentCity.setText(String.format(getString(R.string.remaining_city),
                        result.getAreaId(), 23 - result.getAreaId()));
                historySteps.setText(String.format(getString(R.string.history_step),
                        result.getTotalSteps()));
                updateRouteAlpha(result.getAreaId());
                // Integer division scrolls 150 dp for each full five stations: ids 1 to 4 give 0,
                // 5 to 9 give 150 dp, 12 gives 300 dp and 23 gives 600 dp.
                scrollNestedView(Utils.dpToPx(WestwardActivity.this, 150) * (result.getAreaId() / 5));
            }
        }
    }

    /**
     * Fetches the user's journey info; onPostExecute shows the chest only when isHaveBag is 1.
     */
    public class GetQujingInfoUser extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestInfo((Void[]) params);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Object o) {
            DtoQujingInfoUserBean bean = (DtoQujingInfoUserBean) o;
            showTreasureVisibility(bean);
        }

        /**
         * Runs on the background thread; any exception makes it return null instead of throwing.
         */
        protected DtoQujingInfoUserBean requestInfo(Void... args) {
            DtoQujingInfoUserBean result = null;
            try {
                DataHandle<DtoQujingInfoUserBean> dataHandle =
                        new DataHandle<>(new DtoQujingInfoUserBean())
                                .appCallPost(AppCallPost.GetQujingInfo(),
                                        new WestwardActivityGetQujingInfoUserTypeToken(this).getType());
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        @SuppressLint("SetTextI18n")
        protected void showTreasureVisibility(DtoQujingInfoUserBean bean) {
            super.onPostExecute(bean);
            // A null bean from a failed request leaves the chest as the layout or an earlier call
            // left it.
            if (bean != null) {
                if (bean.getIsHaveBag() == 1) {// 有随喜包
                    treasureChest.setVisibility(View.VISIBLE);
                } else {
                    treasureChest.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Fetches broadcast entries and, when at least one exists, hands their contents to the banner.
     */
    class ListQujingBroadCast extends AsyncTask {
        private ListQujingBroadCast() {}

        @Override
        protected Object doInBackground(Object[] params) {
            return requestBroadcasts((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            List<DtoPeifuBroadCastBean> list = (List<DtoPeifuBroadCastBean>) o;
            showBroadcasts(list);
        }

        /**
         * Runs on the background thread; any exception makes it return null, which leaves the
         * banner untouched.
         */
        protected List<DtoPeifuBroadCastBean> requestBroadcasts(Void... args) {
            List<DtoPeifuBroadCastBean> result = null;
            try {
                DataHandle<List<DtoPeifuBroadCastBean>> dataHandle =
                        new DataHandle<List<DtoPeifuBroadCastBean>>(new ArrayList<DtoPeifuBroadCastBean>())
                                .appCallPost(AppCallPost.ListQujingBroadCast(),
                                        new BroadcastTypeToken(this).getType());
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void showBroadcasts(List<DtoPeifuBroadCastBean> list) {
            super.onPostExecute(list);
            // An empty or failed response leaves the banner unchanged and its animation not
            // started.
            if (list != null && list.size() > 0) {
                // A fresh list on each call keeps contents from an earlier load from being
                // repeated; entries keep the order of the response.
                bannerContents = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    bannerContents.add(list.get(i).getContents());
                }
                showBanner(bannerContents);
            }
        }
    }

    /**
     * Requests the chest reward; the chest click starts it only after showTreasureChest has
     * assigned rewardText.
     */
    class ClickFuBag extends AsyncTask {
        private ClickFuBag() {}

        @Override
        protected Object doInBackground(Object[] params) {
            return requestFuBag((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            String result = (String) o;
            showFuBagReward(result);
        }

        /**
         * Runs on the background thread; any exception makes it return null.
         */
        protected String requestFuBag(Void... args) {
            String result = null;
            try {
                // new String() serves as the default result for the typed read.
                DataHandle<String> dataHandle =
                        new DataHandle<>(new String())
                                .appCallPost(AppCallPost.ClickFuBagForQujing(),
                                        new WestwardActivityClickFuBagTypeToken(this).getType());
                result = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void showFuBagReward(String reward) {
            super.onPostExecute(reward);
            // A null or empty reward leaves rewardText unchanged, so the dialog keeps the text
            // from its layout.
            if (reward != null && !reward.equals("")) {
                rewardText.setText(reward);
            }
        }
    }
}
