/*
 * Drives a screen with a tree whose picture follows a stage number from the server, a scrolling
 * text banner, a lucky bag, a ranking dialog and a "more" popup. Each server call runs in its own
 * AsyncTask: the background half posts through AppCallPost and parses with DataHandle, and the
 * result half updates views on the main thread. A tap on waterLinear sets off a chain:
 * AddPeifuLog, a kettle slide, a kettle tilt, water shown for 2.5 s, a stage dialog, then a fresh
 * GetPeifuInfo that redraws the tree. Steps share currentStage, luckyBagText and pageNumber.
 * onDestroy cancels the task handles.
 */
package britenex.buddha.peifu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.entity.AddPeifuBean;
import britenex.buddha.entity.DtoPeifuBroadCastBean;
import britenex.buddha.entity.DtoPeifuInfoUser;
import britenex.buddha.entity.DtoPeifuTopBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.peifu.adapter.OrderAdapter;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.CountDownProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.superluo.textbannerlibrary.TextBannerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import pl.droidsonroids.gif.GifImageView;

/**
 * 陪佛
 */
public class PeifuActivity extends BaseActivity implements ISystemSwitchSetV {
    @Bind(R.id.return_linear)
    LinearLayout returnLinear;
    @Bind(R.id.water_linear)
    LinearLayout waterLinear;
    @Bind(R.id.kettle)
    ImageView kettle;
    @Bind(R.id.order)
    ImageView order;
    @Bind(R.id.gongzai)
    ImageView gongzai;
    @Bind(R.id.banner_view)
    TextBannerView bannerView;
    @Bind(R.id.lucky_bag)
    ImageView luckyBag;
    @Bind(R.id.tree)
    ImageView tree;
    @Bind(R.id.water)
    GifImageView water;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.kettle_open)
    ImageView kettleOpen;
    /**
     * Recreated each time the ranking dialog opens. ListPeifuTop writes into whichever adapter is
     * current when its result arrives.
     */
    private OrderAdapter orderAdapter;
    /**
     * Each handle holds the most recently started task of its kind, so that onDestroy can cancel
     * it.
     */
    private AsyncTask listTopTask,broadcastTask,clickBagTask,addLogTask;
    AsyncTask peifuInfoTask;

    /**
     * Never changed, so the ranking is always requested from the first row.
     */
    private int start = 0;
    private int pageSize = 10;
    /**
     * Grows by one per load-more and is not reset when the dialog reopens. The request size is
     * pageSize * pageNumber: 10, then 20, then 30.
     */
    int pageNumber = 1;
    /**
     * Points at the text view of the most recently opened lucky bag dialog. ClickFuBag writes the
     * server text into it, so that dialog must be shown before the task's result arrives.
     */
    private TextView luckyBagText;
    private List<Drawable> drawables;
    private List<String> broadcastTexts;
    PopupWindow morePopup;
    /**
     * Last stage id reported by GetPeifuInfo, and 0 until the first result. showNextStageDialog
     * picks its picture from this value.
     */
    private int currentStage = 0;
    private SystemSwitchSetPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peifu);
        ButterKnife.bind(this);
        // The presenter's answer comes back later through onSwitchSetResult.
        initPresenter();

        // Banner and user info load in parallel. Each task gets its own new cached thread pool, so
        // neither queues behind the other or behind AsyncTask's default serial executor.
        broadcastTask = new ListPeifuBroadCast().executeOnExecutor(Executors.newCachedThreadPool());
        peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    public void initPresenter(){
        // Passes this activity both as context and as the view that receives onSwitchSetResult.
        presenter = new SystemSwitchSetPresenter(this,this);
        presenter.refresh();
    }

    public void loadTopList(){
        // Every call reloads all rows shown so far. After two load-mores, pageNumber is 3 and the
        // call asks for 30 rows starting at row 0, which handleTopTaskResult hands to the adapter
        // as one list.
        listTopTask = new ListPeifuTop().executeOnExecutor(Executors.newCachedThreadPool(), start, pageSize * pageNumber);
    }

    public void showBanner(List<String> list) {
        // Replaces the banner's texts and starts its animation. onDestroy stops that animation.
        bannerView.setDatas(list);
        bannerView.startViewAnimator();
    }

    @OnClick({R.id.return_linear, R.id.water_linear, R.id.order,R.id.lucky_bag,R.id.ll_peifu_more})
    public void onViewClicked(View view) {
        // One handler serves all five clickable ids, reached either through this annotation or
        // through the view binder's listeners.
        switch (view.getId()) {
            case R.id.return_linear:
                finish();
                break;
            case R.id.water_linear:
                // 点击加陪佛记录
                addLogTask = new AddPeifuLog().executeOnExecutor(Executors.newCachedThreadPool());
                // Stays disabled until the delayed step at the end of the kettle sequence, or a
                // request without data, re-enables it, so one pour runs at a time.
                waterLinear.setEnabled(false);
                break;
            case R.id.order:
                // 排行榜
                showOrderDialog();
                break;
            case R.id.lucky_bag:
                // 点击福袋
                showLuckBagDialog();
                // The dialog is opened first so that luckyBagText exists before ClickFuBag's
                // result is written. The bag is hidden at once and comes back only if a later
                // GetPeifuInfo reports a bag.
                luckyBag.setVisibility(View.GONE);
                clickBagTask = new ClickFuBag().executeOnExecutor(Executors.newCachedThreadPool());
                break;
            case R.id.ll_peifu_more:
                showMorePopup();
                break;
            default:
                break;
        }
    }

    /**
     * 点击更多
     */
    private void showMorePopup() {
        // Any failure while building or showing the popup goes to ExCatch instead of propagating.
        try {
            View view = View.inflate(this, R.layout.xixing_more_pop, null);
            // The popup is 160 dp wide with a height that wraps its content. The last argument
            // makes it focusable, so the back key closes it.
            morePopup = new PopupWindow(view, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // On older Android versions, a PopupWindow closes on an outside touch only if it has a
            // background, so an empty BitmapDrawable is set.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // The drop-down normally sits under the anchor's left edge. Shifting x by the anchor
            // width moves it to the right edge. Shifting y by minus the height plus 35 dp lifts
            // it. With a 300×120 px anchor at 3× density (35 dp = 105 px), the offsets are x = 300
            // and y = -15, so the popup starts 15 px above the anchor's bottom.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight() + Utils.dpToPx(this, 35.0F));
            // 规则
            LinearLayout ruleLayout = (LinearLayout) view.findViewById(R.id.xixing_rule_layout);
            // 供奉记录
            LinearLayout recordLayout = (LinearLayout) view.findViewById(R.id.peifu_record_layout);
            //供奉记录
            TextView recodeText = (TextView)view.findViewById(R.id.peifu_record_introduce);
            recodeText.setText(getString(R.string.peifu_record));
            //规则
            ruleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each entry closes the popup before starting its own activity.
                    morePopup.dismiss();
                    startActivity(new Intent(PeifuActivity.this, CommonHtmlActivity.class)
                            .putExtra("url", "https://m.app.example/peifusm.html")
                            .putExtra("title_name", getString(R.string.rules)));
                }
            });
            //供奉记录
            recordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morePopup.dismiss();
                    startActivity(new Intent(PeifuActivity.this, PeifuRecordActivity.class));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * First step of a pour. It shows kettle, slides it 10 dp left over 500 ms, then swaps to
     * kettleOpen and passes the stage id and tips on to the tilt step. There is no fillAfter, so
     * kettle jumps back, but it is hidden at that same moment.
     */
    public void playKettleAnimation(int id,String tips) {
        // Copied into finals so that the anonymous listener can read them.
        final int stageId = id;
        final String contents = tips;
        kettle.setVisibility(View.VISIBLE);
        TranslateAnimation animation = new TranslateAnimation(0, -Utils.dpToPx(this, 10.0F), 0, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                kettle.setVisibility(View.GONE);
                kettleOpen.setVisibility(View.VISIBLE);
                playKettleOpenAnimation(stageId,contents);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        kettle.startAnimation(animation);
    }

    /**
     * 执行茶壶倾斜动画
     */
    public void playKettleOpenAnimation(int id,String tips) {
        final int stageId = id;
        final  String contents = tips;
        // Turns kettleOpen 60 degrees counterclockwise around (42.5 dp, 85 dp), the middle of the
        // bottom edge of an 85 dp box, over 1000 ms. fillAfter keeps it tilted while the water
        // plays, until clearAnimation resets it.
        RotateAnimation animation = new RotateAnimation(0, -60, Utils.dpToPx(this, 85.0F) / 2, Utils.dpToPx(this, 85.0F));
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // ButterKnife.unbind in onDestroy nulls these fields. If the activity is already
                // gone when the tilt ends, the sequence stops here.
                if (water != null) {
                    water.setVisibility(View.VISIBLE);
                    // This runs in an animation callback on the main thread, so the Handler posts
                    // back to the main looper. After 2500 ms the kettle is reset, the water and
                    // the open kettle are hidden, and the button is enabled again, which is the
                    // only re-enable after a pour that had data. The stage dialog then opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the activity may be destroyed during the 2.5 s
                            // wait.
                            if (kettleOpen != null) {
                                kettleOpen.clearAnimation();
                                kettleOpen.invalidate();
                                water.setVisibility(View.GONE);
                                kettleOpen.setVisibility(View.GONE);
                                waterLinear.setEnabled(true);
                                showNextStageDialog(stageId,contents);
                            }
                        }
                    }, 2500);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        kettleOpen.startAnimation(animation);
    }




    /**
     * 显示排行榜
     */
    public void showOrderDialog() {
        // Each call builds a fresh dialog, adapter and first request, but keeps the pageNumber
        // reached earlier.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_order, null);
        dialog.setContentView(view);
        ImageView delete = (ImageView) view.findViewById(R.id.delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final Window window = dialog.getWindow();
        // The dialog takes 80% of the screen width and 60% of its height. On a 1080×1920 px screen
        // that is 864×1152 px.
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.6);
        // If the dialog has no window, the size is left at the style's default.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // A new adapter per opening means an earlier dialog's rows are not shown. loadTopList
        // fills this adapter when its result arrives.
        orderAdapter = new OrderAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);
        loadTopList();
        // Only load-more is offered. Pull-to-refresh is turned off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Raises the page count, then requests every row up to the new count.
                // finishLoadMore(2000) closes the footer after 2000 ms, whether or not the request
                // has finished.
                pageNumber++;
                loadTopList();
                refreshLayout.finishLoadMore(2000);
            }
        });

        dialog.show();
    }

    /**
     * 显示福袋
     */
    public void showLuckBagDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_luck_bag, null);
        dialog.setContentView(view);
        TextView knowText = (TextView) view.findViewById(R.id.know);
        // Stored in a field so that ClickFuBag's result can be written into it later.
        luckyBagText = (TextView) view.findViewById(R.id.tv);
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog takes 60% of the screen width and 50% of its height, for example 648×960 px
        // on a 1080×1920 px screen.
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.5);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取出福袋后，需要刷新
                peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opened at the end of a pour with the tips from AddPeifuLog. The picture comes from
     * currentStage, which still holds the last GetPeifuInfo value, and not from the id argument.
     * Either the know button, which also hides kettle, or the CountDownProgressBar's finish
     * listener set to 3000 closes it.
     */
    public void showNextStageDialog(int id,String tips) {
        // 进入下一个阶段
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_next_stage_days, null);
        dialog.setContentView(view);
        ImageView bgImage = (ImageView)view.findViewById(R.id.image_view);
        TextView tipText = (TextView)view.findViewById(R.id.next_stage_tip);
        TextView knowText = (TextView) view.findViewById(R.id.know);
        CountDownProgressBar countDownProgressBar = (CountDownProgressBar) view.findViewById(R.id.cpb_countdown);
        Window window = dialog.getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.5);
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击后消失
                kettle.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        countDownProgressBar.setDuration(3000, new CountDownProgressBar.OnFinishListener() {
            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });
        tipText.setText(tips);
        // Same stage table as handleInfoTaskResult: stages 1 to 7 pick the seeds through
        // result_tree pictures, and any other value shows seeds. A change to one table should be
        // matched in the other.
        switch (currentStage){
            case 1:
                bgImage.setBackgroundResource(R.drawable.seeds);
                break;
            case 2:
                bgImage.setBackgroundResource(R.drawable.sprout);
                break;
            case 3:
                bgImage.setBackgroundResource(R.drawable.small_tree);
                break;
            case 4:
                bgImage.setBackgroundResource(R.drawable.middle_tree);
                break;
            case 5:
                bgImage.setBackgroundResource(R.drawable.big_tree);
                break;
            case 6:
                bgImage.setBackgroundResource(R.drawable.bloom_tree);
                break;
            case 7:
                bgImage.setBackgroundResource(R.drawable.result_tree);
                break;
            default:
                bgImage.setBackgroundResource(R.drawable.seeds);
                break;
        }

        // Requests fresh info so that tree and currentStage follow the stage just reached.
        peifuInfoTask = new GetPeifuInfo().executeOnExecutor(Executors.newCachedThreadPool());
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null. cancel(true) stops each task's onPostExecute from
        // running (AsyncTask calls onCancelled instead), so late results do not reach the cleared
        // fields.
        ButterKnife.unbind(this);
        if (listTopTask != null) {
            listTopTask.cancel(true);
            listTopTask = null;
        }
        if (broadcastTask != null) {
            broadcastTask.cancel(true);
            broadcastTask = null;
        }
        if (bannerView != null) {
            bannerView.stopViewAnimator();
        }
        if (clickBagTask != null) {
            clickBagTask.cancel(true);
            clickBagTask = null;
        }
        if (peifuInfoTask != null) {
            peifuInfoTask.cancel(true);
            peifuInfoTask = null;
        }
        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }

        // Closes the popup so that its window does not stay attached to a finished activity.
        if(morePopup != null){
            morePopup.dismiss();
        }
    }



    /**
     * Fetches one slice of the ranking. The parameters are the start row and the row count, in
     * that order.
     */
    class ListPeifuTop extends AsyncTask<Integer, Void, List<DtoPeifuTopBean>> {

        private ListPeifuTop() {
        }

        @Override
        protected List<DtoPeifuTopBean> doInBackground(Integer... integers) {
            return postTopTask(integers);
        }

        @Override
        protected void onPostExecute(List<DtoPeifuTopBean> dtoPeifuTopBeen) {
            handleTopTaskResult(dtoPeifuTopBeen);
        }

        protected List<DtoPeifuTopBean> postTopTask(Integer... integers) {
            List<DtoPeifuTopBean> list = null;
            try {
                // integers[0] is the start row and integers[1] is the row count, as passed by
                // loadTopList.
                Object[] appCallPost = AppCallPost.ListPeifuTop(integers[0],integers[1]);
                Type type = new TypeToken<List<DtoPeifuTopBean>>() {
                }.getType();
                // Any exception is handed to ExCatch and the method returns null.
                list = new DataHandle<List<DtoPeifuTopBean>>(new ArrayList<DtoPeifuTopBean>())
                        .appCallPost(appCallPost, type)
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void handleTopTaskResult(List<DtoPeifuTopBean> list) {
            // AsyncTask's own onPostExecute does nothing, so the line adds no behaviour. A null or
            // empty list leaves the adapter as it was.
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                // The whole range from row 0 goes to the adapter in one call.
                orderAdapter.setItems(list);
            }
        }
    }

    class ListPeifuBroadCast extends AsyncTask<Void, Void, List<DtoPeifuBroadCastBean>> {

        private ListPeifuBroadCast() {
        }

        @Override
        protected List<DtoPeifuBroadCastBean> doInBackground(Void... voids) {
            return postBroadcastTask(voids);
        }

        @Override
        protected void onPostExecute(List<DtoPeifuBroadCastBean> dtoPeifuBroadCastBeen) {
            handleBroadcastTaskResult(dtoPeifuBroadCastBeen);
        }

        protected List<DtoPeifuBroadCastBean> postBroadcastTask(Void... voids) {
            List<DtoPeifuBroadCastBean> list = null;
            try {
                // If the parsed list is null, the size call below throws. The catch then hands
                // that to ExCatch, and null is returned.
                Object[] appCallPost = AppCallPost.ListPeifuBroadCast();
                Type type = new TypeToken<List<DtoPeifuBroadCastBean>>() {
                }.getType();
                list = new DataHandle<List<DtoPeifuBroadCastBean>>(new ArrayList<DtoPeifuBroadCastBean>())
                        .appCallPost(appCallPost, type)
                        .getResult();
                drawables = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void handleBroadcastTaskResult(List<DtoPeifuBroadCastBean> list) {
            // Each broadcast adds its contents string, in server order. A null or empty list
            // leaves the banner unstarted.
            super.onPostExecute(list);
            if(list != null && list.size() > 0) {
                broadcastTexts = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    broadcastTexts.add(list.get(i).getContents());
                }
                showBanner(broadcastTexts);
            }
        }
    }

    class ClickFuBag extends AsyncTask<Void, Void, String> {

        private ClickFuBag() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            return postClickBag(voids);
        }

        @Override
        protected void onPostExecute(String s) {
            handleClickBagResult(s);
        }

        protected String postClickBag(Void... voids) {
            String str = null;
            try {
                // The reply is parsed as a plain String, which is the text shown in the lucky bag
                // dialog.
                Object[] appCallPost = AppCallPost.ClickFuBag();
                Type type = new TypeToken<String>() {
                }.getType();
                str = new DataHandle<String>(new String())
                        .appCallPost(appCallPost, type)
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return str;
        }

        protected void handleClickBagResult(String s) {
            // A null or empty string leaves the dialog's text as the layout set it. Otherwise the
            // text goes into the dialog opened by the latest lucky bag tap.
            super.onPostExecute(s);
            if (s != null && !s.equals("")) {
                luckyBagText.setText(s);
            }
        }
    }

    /**
     * Started from onCreate, from the lucky bag dialog's button and from showNextStageDialog. Each
     * start replaces the peifuInfoTask handle.
     */
    class GetPeifuInfo extends AsyncTask<Void, Void, DtoPeifuInfoUser> {

        @Override
        protected DtoPeifuInfoUser doInBackground(Void... voids) {
           return postInfoTask(voids);
        }

        @Override
        protected void onPostExecute(DtoPeifuInfoUser dtoPeifuInfoUser) {
            handleInfoTaskResult(dtoPeifuInfoUser);
        }

        protected DtoPeifuInfoUser postInfoTask(Void... voids){
            DtoPeifuInfoUser dtoPeifuInfoUser = null;
            try {
                Object[] appCallPost = AppCallPost.GetPeifuInfo();
                Type type = new TypeToken<DtoPeifuInfoUser>() {
                }.getType();
                dtoPeifuInfoUser = new DataHandle<DtoPeifuInfoUser>(new DtoPeifuInfoUser())
                        .appCallPost(appCallPost, type)
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return dtoPeifuInfoUser;
        }

        protected void handleInfoTaskResult(DtoPeifuInfoUser dtoPeifuInfoUser){
            // A null result changes nothing, so the bag visibility, tree and currentStage keep
            // their earlier values.
            super.onPostExecute(dtoPeifuInfoUser);
            if(dtoPeifuInfoUser != null) {
                // Only the value 1 shows the bag. Any other value hides it.
                if (dtoPeifuInfoUser.getIsHaveBag() == 1) {
                    luckyBag.setVisibility(View.VISIBLE);
                } else {
                    luckyBag.setVisibility(View.GONE);
                }

                // 记录当前阶段并显示对应的树
                currentStage = dtoPeifuInfoUser.getCurrentStageId();
                // Stages 1 to 7 map in order to seeds, sprout, small, middle, big, bloom and
                // result tree. Any other id, such as 0, shows seeds.
                switch (dtoPeifuInfoUser.getCurrentStageId()){
                    case 1:
                        tree.setBackgroundResource(R.drawable.seeds);
                        break;
                    case 2:
                        tree.setBackgroundResource(R.drawable.sprout);
                        break;
                    case 3:
                        tree.setBackgroundResource(R.drawable.small_tree);
                        break;
                    case 4:
                        tree.setBackgroundResource(R.drawable.middle_tree);
                        break;
                    case 5:
                        tree.setBackgroundResource(R.drawable.big_tree);
                        break;
                    case 6:
                        tree.setBackgroundResource(R.drawable.bloom_tree);
                        break;
                    case 7:
                        tree.setBackgroundResource(R.drawable.result_tree);
                        break;
                    default:
                        tree.setBackgroundResource(R.drawable.seeds);
                        break;
                }
            }
        }
    }

    class AddPeifuLog extends AsyncTask<Void, Void, AddPeifuBean> {

        private AddPeifuLog() {
        }

        @Override
        protected AddPeifuBean doInBackground(Void... voids) {
           return postAddLog(voids);
        }

        @Override
        protected void onPostExecute(AddPeifuBean addPeifuBean) {
            handleAddLogResult(addPeifuBean);
        }

        protected AddPeifuBean postAddLog(Void... voids){
            AddPeifuBean addPeifuBean = null;
            try {
                // The reply carries the merit gained plus the stage id and tips that the pour
                // sequence needs.
                Object[] appCallPost = AppCallPost.AddPeifuLog();
                Type type = new TypeToken<AddPeifuBean>() {
                }.getType();
                addPeifuBean = new DataHandle<AddPeifuBean>(new AddPeifuBean())
                        .appCallPost(appCallPost, type)
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return addPeifuBean;
        }

        /**
         * Without data, waterLinear is re-enabled at once. With data, it remains disabled until
         * the pour sequence re-enables it.
         */
        protected void handleAddLogResult(AddPeifuBean addPeifuBean){
            super.onPostExecute(addPeifuBean);
            if(addPeifuBean != null && addPeifuBean.getData() != null) {
                // The toast appears only for a positive value. For 5, it shows the get_gongdezhi
                // string followed by "5".
                if(addPeifuBean.getData().getMeritValue()>0) {
                    // 获得功德值
                    Toast.makeText(PeifuActivity.this, getString(R.string.get_gongdezhi) + addPeifuBean.getData().getMeritValue(), Toast.LENGTH_SHORT).show();
                }
                // Starts the kettle sequence. Its final step re-enables waterLinear and opens the
                // stage dialog.
                playKettleAnimation(addPeifuBean.getData().getStageId(),addPeifuBean.getData().getContents());
            } else {
                waterLinear.setEnabled(true);
            }
        }
    }

    @Override
    public void onSwitchSetResult(boolean isOK, SystemSwitchSetBean data, String msg) {
        // A failed call or missing data leaves the gongzai image as it is.
        if(isOK && data != null){
            try{
                // Defaults to 0 when nothing is stored, which counts as "always show".
                int type = SpUtil.getInt(this,"little_say_type",0);
                // -1表示关闭系统小贴士，不展示
                // 1代表一天一次，今天已展示过则不再展示
                if(type != -1 && (type != 1 || !DateUtil.isToday(SpUtil.getLong(this,"little_say_time",1513740608L)))){
                    // The check passes for any type other than -1 and 1, or for type 1 when the
                    // stored time is not today. For example, type 1 with a time saved earlier
                    // today skips the load. A null doll info throws and is printed by the catch.
                    Picasso.with(this).load(data.getDollInfo().getPicUrl()).into(gongzai);
                    // Saves the current time in milliseconds, so that under type 1 the image is
                    // not loaded again the same day.
                    SpUtil.putLong(this,"little_say_time",System.currentTimeMillis());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
