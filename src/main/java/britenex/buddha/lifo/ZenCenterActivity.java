/*
 * Runs a meditation dashboard: a strip of ten day slots with practice counts, an image slideshow,
 * a banner carousel and a paged list of temple activities. onCreate binds the views, builds the
 * day slots locally, and starts two background loads, one for banners and one for the first
 * activity page. Scrolling to the list's end loads the next page. Each onResume starts a sync that
 * writes server counts into the same ZenDate objects shown by the gallery and the horizontal list,
 * then reselects today. The zenDates list is the shared state: fillDates creates it, the sync
 * fills in its counts, and selectDate marks which slot is chosen.
 */
package britenex.buddha.lifo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.base.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.TempleActive;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.lifo.adapter.MeditationApplyAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.temple.ActiveFeedBack;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.ScreenUtils;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZenCenterActivity extends BaseActivity {
    private static final String TAG = "ZenCenterActivity";
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    /**
     * Horizontal list adapter over the day slots; each item's circle color follows the slot's
     * state, which selectDate sets.
     */
    private CommonAdapter<ZenDate> dateAdapter;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;

    /**
     * Drives the scrolling date gallery; it receives zenDates at creation and again after every
     * sync.
     */
    GalleyAdapter galleyAdapter;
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
    @Bind(R.id.frameLayout)
    FrameLayout mFrameLayout;
    @Bind(R.id.zen_start_zen)
    TextView mZenStartZen;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView mCarouselFigureView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;
    @Bind(R.id.text_today)
    TextView textToday;

    /**
     * Accumulates every loaded page of activities. It is created in initTitleBar and only appended
     * to, so the adapter always gets all pages loaded so far.
     */
    private List<TempleActive> actives;
    private MeditationApplyAdapter applyAdapter;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    /**
     * Kept as a field so the menu item listeners can dismiss it and onDestroy can close it if it
     * is still showing.
     */
    PopupWindow popupWindow;
    /**
     * Held so onDestroy can cancel the sync that onResume starts.
     */
    AsyncTask<String, String, String> meditationTask;
    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;

    /**
     * Back and title both close the screen, the second title icon opens the menu popup, and the
     * start button opens the meditation screen with request code 32. onActivityResult only passes
     * that result to the superclass.
     */
    @OnClick({R.id.title_back, R.id.title_img2, R.id.zen_start_zen, R.id.title_name})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_img2:
                showMorePopup();
                break;
            case R.id.zen_start_zen:
                startActivityForResult(new Intent(ZenCenterActivity.this, Meditation.class), 32);
                break;
        }
    }

    /**
     * Ten day slots shared by both date views and the sync task; index 6 is today.
     */
    List<ZenDate> zenDates = new ArrayList<>();

    /**
     * Rebuilds the ten slots with offset 6 - i: slot 0 gets offset 6, slot 6 gets offset 0
     * (today), and slots 7 to 9 get offsets -1 to -3. Each slot starts unselected with state 0,
     * and its counts keep the ZenDate defaults until the sync fills them.
     */
    private void fillDates() {

        zenDates.clear();
        for (int i = 0; i <= 9; i++) {
            ZenDate zenDate = new ZenDate();
            zenDate.setDate(DateUtil.getDayOfMonthAgo(6 - i));
            zenDate.setCreateTime(DateUtil.getDateDaysAgo(6 - i));
            zenDate.setState(0);
            zenDates.add(zenDate);
        }

    }

    /**
     * Order matters here. Views must be bound before initTitleBar and the sizing code, and
     * zenDates must be filled before the adapters are built, because both adapters read that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zen);
        ButterKnife.bind(this);
        initTitleBar();

        density = getResources().getDisplayMetrics().density;
        // Each gallery cell is a seventh of the screen width less 4 dp. On a 1080 px screen at
        // density 3 that is 1080 / 7 = 154, minus 12, giving 142 px; the same width sizes the
        // circles in the horizontal list.
        int gallerysW = ScreenUtils.getScreenWidth(this) / 7;
        final int width = gallerysW - (int) (4 * density);
        ViewGroup.LayoutParams params = viewFlow.getLayoutParams();
        // The slideshow spans the full screen width and is 149 dp tall, which is 447 px at density
        // 3.
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = (int) (149 * density);
        viewFlow.setLayoutParams(params);
        initViewFlow();

        // 本地数据
        fillDates();
        // 初始化
        galleyAdapter = new GalleyAdapter(this, density, width);
        gallery.setAdapter(galleyAdapter);
        // 载入数据
        galleyAdapter.setDates(zenDates);
        // 当前时间
        gallery.setSelection(6);
        // The selection listener is attached only below, so selectDate is called directly to mark
        // slot 6 and fill the summary labels.
        selectDate(6);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Each gallery selection re-runs selectDate, which rewrites every slot's state and
                // the summary labels; any exception goes to ExCatch.
                try {
                    // 滑动选择时间
                    selectDate(position);

                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        dateAdapter = new CommonAdapter<ZenDate>(this, R.layout.item_zen_date,
                zenDates) {
            @Override
            public void convert(ViewHolder holder, ZenDate zenDate) {
                // Counts and dates are joined to an empty string so that a number or a null prints
                // as text.
                holder.setText(R.id.zen_cut_paly_number, zenDate.getTimes() + "");
                holder.setText(R.id.zen_date, zenDate.getDate() + "");
                setViewSize(holder.getView(R.id.zen_cir), width);
                // State 0 means not selected and draws gray; any other state, which selectDate
                // sets to 1 for the chosen slot, draws green.
                if (zenDate.getState() == 0) {
                    holder.setBackgroundRes(R.id.zen_cir,
                            R.drawable.shape_gray_semi);
                } else {
                    holder.setBackgroundRes(R.id.zen_cir,
                            R.drawable.shape_green_semi);
                }
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(layoutManager);
        recycle.setAdapter(dateAdapter);
        // Scrolls so the end of the ten-slot strip is in view.
        recycle.smoothScrollToPosition(zenDates.size());

        // 坐禅视频，及相关问答信息
        new DialogManage().showPromptDialog(ZenCenterActivity.this, R.drawable.prompt_meditaion_video, "prompt_meditation_video_dialog", true);

        // A regular tap opens the detail screen with the whole TempleActive as an extra; the
        // secondary tap opens the feedback screen.
        applyAdapter = new MeditationApplyAdapter(ZenCenterActivity.this, new OnItemClickListen() {
            @Override
            public void onItemOtherClick(int flag, Object object) {

                // Each feedback entry is written into the same JSONObject and its text added to
                // feedBacks, so each string holds that entry's three keys. The list is passed as
                // its toString form, for example [{...}, {...}], or [] when there is no feedback.
                TempleActive active = (TempleActive) object;
                Intent intent = new Intent(ZenCenterActivity.this, ActiveFeedBack.class);
                List<String> feedBacks = new ArrayList<>();
                JSONObject feedBackJson = new JSONObject();
                try {
                    if (active.getListFeedback() != null) {
                        for (int j = 0; j < active.getListFeedback().size(); j++) {
                            feedBackJson.put("Contents", active.getListFeedback().get(j).getContents());
                            feedBackJson.put("PicUrl", active.getListFeedback().get(j).getPicUrl());
                            feedBackJson.put("InfoTypeId", active.getListFeedback().get(j).getInfoTypeId());
                            feedBacks.add(feedBackJson.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                intent.putExtra("ListFeedback", feedBacks.toString());
                startActivity(intent);
            }

            @Override
            public void onItemClick(int flag, Object object) {
                TempleActive active = (TempleActive) object;
                Intent intent = new Intent(ZenCenterActivity.this, MeditationDetailActivity.class);
                intent.putExtra("data", active);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int flag, Object object) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(applyAdapter);
        // The first page is requested with 200, pageIndex 1 and pageSize 15. Each request runs on
        // a newly created cached thread pool.
        listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(),
                200, pageIndex, pageSize);
        // Pull-to-refresh is off and only load-more is used, which bumps pageIndex before
        // requesting the next page. finishLoadMore(1000) closes the footer after one second,
        // whether or not the request has returned.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                listActiveTask = new ListActive().executeOnExecutor(Executors.newCachedThreadPool(),
                        200, pageIndex, pageSize);
                smartRefresh.finishLoadMore(1000);
            }
        });
        // Banners load alongside the first activity page.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool());

    }


    /**
     * Walks all slots, setting the chosen one to state 1 and every other to 0, and fills the
     * summary labels from the chosen slot. For sel 3, slot 3 becomes 1, the other nine become 0,
     * textToday is cleared, and the start button is disabled with the plain background; only sel 6
     * enables it. A sel outside 0 to 9 sets every slot to 0 and leaves the labels unchanged.
     */
    final void selectDate(int sel) {
        try {
            for (int i = 0; i < zenDates.size(); i++) {

                if (i == sel) {
                    zenDates.get(i).setState(1);
                    zenSelectTime.setText(zenDates.get(i).getCreateTime() + "");
                    zenCount.setText(String.format(getString(R.string.zuochan_cishu), zenDates.get(i).getTimes()));
                    zenTotalTimes.setText(String.format(getString(R.string.zuochan_shijian), zenDates.get(i).getTotalMinutes()));
                    // Zero sessions shows the no-practice text; otherwise the text is built from
                    // the total minutes.
                    if (zenDates.get(i).getTimes() == 0) {
                        zenDateText.setText(getString(R.string.zuochan_no));
                    } else {
                        zenDateText.setText(String.format(getString(R.string.zuochan_chang), zenDates.get(i).getTotalMinutes()));
                    }

                    // index 6 is today
                    if (sel == 6) {
                        textToday.setText(getString(R.string.dynamic_user_home_today));
                        mZenStartZen.setEnabled(true);
                        mZenStartZen.setBackground(this.getResources().getDrawable(R.drawable.shape_start_zen));
                    } else {
                        textToday.setText("");
                        mZenStartZen.setEnabled(false);
                        mZenStartZen.setBackground(this.getResources().getDrawable(R.drawable.shape_zen));
                    }
                } else {
                    zenDates.get(i).setState(0);
                }

            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Display density, read in onCreate before any size is derived; it stays 1 until then.
     */
    float density = 1;
    /**
     * Besides the title bar, it creates the actives list and sets the carousel paging speed, so it
     * must run before ListActive delivers data.
     */
    private void initTitleBar() {
        mTitleName.setText(getString(R.string.zen));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.VISIBLE);
        mTitleText1.setVisibility(View.GONE);
        actives = new ArrayList<>();
        mCarouselFigureView.setViewPagerSpeed(200);
        mFrameLayout.setVisibility(View.GONE);

    }


    /**
     * Makes a view square, and relies on the view already having layout params.
     */
    final void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * Inflates the menu on every tap, so each tap replaces popupWindow with a new window. The
     * empty BitmapDrawable gives the window a background, which lets outside touches close it.
     */
    private void showMorePopup() {
        try {

            View contentView = View.inflate(ZenCenterActivity.this,
                    R.layout.chan_more_pop, null);
            popupWindow = new PopupWindow(contentView,
                    Utils.dpToPx(ZenCenterActivity.this, 160), WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            LinearLayout myMeditationLayout = (LinearLayout) contentView.findViewById(R.id.my_meditation_layout);
            LinearLayout meditationInstructionsLayout = (LinearLayout) contentView.findViewById(R.id.meditation_instructions_layout);
            LinearLayout meditationQuestionLayout = (LinearLayout) contentView.findViewById(R.id.meditation_question_layout);
            // 我的禅坐
            myMeditationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each menu item opens its screen and then dismisses the popup.
                    startActivity(new Intent(ZenCenterActivity.this, MeditationRecordActivity.class));
                    popupWindow.dismiss();
                }
            });

            // 坐禅说明
            meditationInstructionsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both help items open the same HTML screen, each with its own page address
                    // and title.
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class)
                            .putExtra("url", "https://m.app.example/chanxiusm.html")
                            .putExtra("title_name", ZenCenterActivity.this.getString(R.string.meditation_instructions)));

                    popupWindow.dismiss();
                }
            });

            // 坐禅问答
            meditationQuestionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ZenCenterActivity.this, CommonHtmlActivity.class)
                            .putExtra("url", "https://m.app.example/zuochansm.html")
                            .putExtra("title_name", ZenCenterActivity.this.getString(R.string.meditation_question)));
                    popupWindow.dismiss();
                }
            });
            // Offsets of the anchor's width and minus its height move the popup from below the
            // anchor's left edge to level with the anchor's top-right corner.
            popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(),
                    -templeTopCloud.getHeight() + Utils.dpToPx(ZenCenterActivity.this, 0));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Cancels each background task still held. A cancelled AsyncTask skips onPostExecute, so
     * refreshViews, showBanners and showActives do not run against views that unbind has just
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

        if (meditationTask != null) {
            meditationTask.cancel(true);
            meditationTask = null;
        }

        if (listActiveTask != null) {
            listActiveTask.cancel(true);
            listActiveTask = null;
        }

        if (null != popupWindow) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
    }

    /**
     * True while a sync is running. It is set on the worker thread when syncMeditationRecords
     * starts and cleared in refreshViews, and onResume checks it so a second sync does not start.
     */
    private boolean loading = false;

    /**
     * Syncs on every return to the screen, so the counts refresh after coming back from the
     * meditation screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!loading) {
            showLoading();
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Fetches the meditation record list in the background, then redraws the date views; the
     * string argument is not read.
     */
    class MeditationTask extends AsyncTask<String, String, String> {
        /**
         * Set to the call's error text when the server reports one.
         */
        String error = "";

        @Override
        protected String doInBackground(String... params) {
            return syncMeditationRecords(params);
        }

        @Override
        protected void onPostExecute(String result) {
            refreshViews(result);
        }

        /**
         * Returns "success" after merging, "10003" when call.UsePool is set, and an empty string
         * on a null call, a server error or any exception. refreshViews treats every non-empty
         * result alike.
         */
        protected String syncMeditationRecords(String... params) {
            loading = true;
            try {
                MainApplication.cacheKey = PreferencesUtils.getResponseSign(ZenCenterActivity.this, "ZenFragment");
                MainApplication.cacheKey = "";
                // Requests page 1 with 10 rows.
                AppCall call = SitInMeditation.sitInMeditationList(1, 10);
                if (call != null) {
                    if ("".equals(call.Error)) {
                        if (call.UsePool) {
                            return "10003";
                        }
                        // The result is converted through Gson into a JSONObject just to read its
                        // Rows array. The ResponseSign is saved before the rows are merged.
                        String json = new Gson().toJson(call.Result);
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray array = jsonObject.getJSONArray("Rows");
                        PreferencesUtils.setResponseSign(ZenCenterActivity.this, "ZenFragment", call.ResponseSign);
                        // Each server row is copied into the first local slot whose createTime
                        // text appears inside the row's createTime. Rows that match no slot are
                        // dropped.
                        for (int i = 0; i < array.length(); i++) {
                            ZenDate zd = new Gson().fromJson(array.getString(i), ZenDate.class);
                            for (ZenDate zenDate : zenDates) {
                                if ((zd.getCreateTime().contains(zenDate.getCreateTime()))) {
                                    zenDate.setTimes(zd.getTimes());
                                    zenDate.setTotalDuration(zd.getTotalDuration());
                                    zenDate.setTotalMinutes(zd.getTotalMinutes());
                                    break;
                                }
                            }
                        }
                        return "success";
                    } else {
                        error = call.Error;
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        /**
         * Always resets the gallery and reselects today, even after a failed sync, so the summary
         * shows whatever counts the slots now hold. Only a non-empty result hands the horizontal
         * list a new list holding the same ZenDate objects.
         */
        protected void refreshViews(String result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                loading = false;
                List<ZenDate> dates = new ArrayList<>();
                dates.addAll(zenDates);
                galleyAdapter.setDates(zenDates);
                gallery.setSelection(6);
                selectDate(6);
                if (!"".equals(result)) {
                    dateAdapter.setData(dates);
                    if (recycle != null && zenDates != null) {
                        recycle.smoothScrollToPosition(zenDates.size());
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
    /**
     * Shows three local images that advance every 4.5 seconds, with inDic tracking the current
     * page.
     */
    private void initViewFlow() {
        viewFlow.setAdapter(new ImageAdapter(this, new int[]{R.drawable.seat_single, R.drawable.chan, R.drawable.cope_card}));
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000); // 设置初始位置
        viewFlow.startAutoScroll(); // 发送开始滚动消息
    }

    /**
     * Requests AppCallPost.ListByType(4) in the background and hands the entries to the carousel.
     * A failure yields null.
     */
    class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... params) {

            return loadBanners(params);
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> data) {

            showBanners(data);
        }

        protected List<StudyBannerBean> loadBanners(Integer... params) {

            List<StudyBannerBean> data = null;
            try {
                DataHandle<List<StudyBannerBean>> dh = new DataHandle<List<StudyBannerBean>>(new ArrayList<StudyBannerBean>());
                dh.appCallPost(AppCallPost.ListByType(4), new TypeToken<List<StudyBannerBean>>() {
                }.getType());
                dh.getAppcallJson();
                dh.getError();
                data = dh.getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return data;
        }

        protected void showBanners(List<StudyBannerBean> data) {
            super.onPostExecute(data);

            // Null from an exception, or an empty list, leaves the carousel as it was.
            if (data == null || data.size() == 0) {
                return;
            }
            try {
                ScrollPagerAdapter adapter = new ScrollPagerAdapter(ZenCenterActivity.this, data);
                mCarouselFigureView.setCarouselFigureView(adapter, data.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Paging state for the activity list: pageIndex starts at 1 and grows by one on each
     * load-more.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * Raw AsyncTask type so it can hold any ListActive run; only the most recently started run is
     * kept.
     */
    AsyncTask listActiveTask;

    /**
     * Takes three Integer arguments and passes them in order to GetAllTempleActiveList: the fixed
     * 200, the page index and the page size.
     */
    class ListActive extends AsyncTask<Integer, Void, List<TempleActive>> {

        @Override
        protected List<TempleActive> doInBackground(Integer... params) {
            return loadActives(params);
        }

        @Override
        protected void onPostExecute(List<TempleActive> data) {
            showActives(data);
        }

        protected List<TempleActive> loadActives(Integer... params) {

            List<TempleActive> data = null;
            try {
                DataHandle<List<TempleActive>> dh = new DataHandle<List<TempleActive>>(new ArrayList<TempleActive>());
                dh.appCallPost(AppCallPost.GetAllTempleActiveList(params[0], params[1], params[2]), new TypeToken<List<TempleActive>>() {
                }.getType());
                // If getResult returns null, the log call throws and the catch leaves data null,
                // which showActives ignores.
                data = dh.getResult();
                Log.e(TAG, data.toString());

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return data;
        }

        protected void showActives(List<TempleActive> data) {
            super.onPostExecute(data);

            if (data == null)
                return;

            // An empty page appends nothing. Otherwise the new rows go after the earlier pages,
            // and the adapter receives the whole accumulated list.
            if (data.size() > 0) {
                ZenCenterActivity.this.actives.addAll(data);
                ZenCenterActivity.this.applyAdapter.setActives(ZenCenterActivity.this.actives);
            }

        }
    }
}
