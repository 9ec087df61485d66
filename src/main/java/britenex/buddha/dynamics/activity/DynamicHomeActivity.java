package britenex.buddha.dynamics.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.dynamics.fragment.DynamicFocusListFragment;
import britenex.buddha.dynamics.fragment.DynamicListFragment;
import britenex.buddha.dynamics.interf.DynamicNoticeV;
import britenex.buddha.dynamics.presenter.DynamicNoticePresenter;
import britenex.buddha.entity.DynamicUnreadModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.TextBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AsyncTaskManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.work.activity.AddWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态的主页
 *
 */
public class DynamicHomeActivity extends BaseActivity implements DynamicNoticeV {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.dynamic_circle_viewPager)
    ViewPager mViewPager;
    @Bind(R.id.main_dynamic_message_tip)
    View mDynamicTipView;
    @Bind(R.id.dynamic_circle_publish)
    ImageView mPublishBtn;
    @Bind(R.id.banner_view)//公告栏
            TextBannerView bannerView;

    private String[] titles;
    private IndicatorViewPager indicatorViewPager; //tab
    private Fragment[] fragments = new Fragment[2];
    private AsyncTaskManage asyncTaskManage;
    private DynamicNoticePresenter noticePresenter;//通知
    List<TextBannerBean> textBanners = new ArrayList<>();//公告栏
    private AsyncTask textBannerTask;

    /**
     * The order below matters: views are bound first because every init step touches them, and
     * EventBus is registered before the presenters start so their first results can be delivered
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.avtivity_dynamic_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initViews();

        initTabs();

        initPresenters();

        initExtra();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancelling stops onPostExecute from running after unbind has cleared bannerView. A
        // cancelled AsyncTask gets onCancelled instead.
        if (textBannerTask != null) {
            textBannerTask.cancel(true);
            textBannerTask = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //程序进入后台，停止播放
        bannerView.stopViewAnimator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //程序返回前台，继续播放
        bannerView.startViewAnimator();
    }

    private void initTabs() {

        // The order fixes the page indexes: 0 is the list and 1 is the focus list. The titles
        // array must list its entries in the same order, and event types 116 and 319 select pages
        // by these indexes.
        Fragment[] pageFragments = {DynamicListFragment.newInstance(1), DynamicFocusListFragment.newInstance(2)};
        titles = getResources().getStringArray(R.array.dynamic_titles_new);
        // 设置indicator autoview
        mIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor = this.getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = this.getResources().getColor(R.color.black);
        // The selected tab text is 18 * 1.1 = 19.8 and unselected text is 18. Color and size blend
        // while swiping.
        mIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(18 * 1.1f, 18));
        indicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        // With only two pages, a limit of 1 keeps both fragments alive.
        indicatorViewPager.setPageOffscreenLimit(1); //左右各缓存一个页面
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager(), this, pageFragments, titles));
        // Passing false jumps straight to the first page without a scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
    }

    private void initExtra() {
    }

    private void initPresenters() {
        asyncTaskManage = new AsyncTaskManage();
        asyncTaskManage.start(this, MainApplication.launchCount);
        noticePresenter = new DynamicNoticePresenter(this, this);
        noticePresenter.loadUnreadNotice();
    }

    private void initViews() {

        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleImg1.setImageResource(R.drawable.notice_message);
        mDynamicTipView.setVisibility(View.GONE);

        //加载公告栏数据
        textBannerTask = new GetTextBannerInfo().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Event types arrive as plain ints; an unmatched type is ignored. Exceptions are
            // passed to ExCatch so a bad message cannot crash the main thread.
            if (116 == eventBusMessage.getType()) {
                mViewPager.setCurrentItem(1,true);
            }
            if (319 == eventBusMessage.getType() && mViewPager != null) {
                mViewPager.setCurrentItem(0);
            }
            if (80 == eventBusMessage.getType()) {
                // The tip is hidden at once and reappears only if the reload reports unread items.
                // The presenter is null-checked because registration precedes its creation.
                mDynamicTipView.setVisibility(View.GONE);
                if (noticePresenter != null) {
                    noticePresenter.loadUnreadNotice();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.dynamic_circle_publish, R.id.title_img1, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamic_circle_publish: // 发布按钮
                // Publishing and the message page both need a login. Without one, a toast is shown
                // and the login screen is opened instead.
                if(UserInfo.isLogin()){
                    showPublishDialog();
                }else{
                    showToast(this.getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.title_img1: //跳转消息
                if(UserInfo.isLogin()){
                    Bundle bundle = new Bundle();
                    // The unread data is attached only after it has loaded. Otherwise the message
                    // page opens with an empty bundle.
                    if (noticePresenter != null && noticePresenter.getUnreadNotice() != null) {
                        bundle.putSerializable("dynamic_unread_notice", noticePresenter.getUnreadNotice());
                    }
                    ActivityUtil.startActivity(this, DynamicMessageActivity.class, bundle);
                }else{
                    showToast(this.getString(R.string.no_login), Toast.LENGTH_SHORT);
                    ActivityUtil.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 10 opens the text editor and 11 opens the photo picker. Any other value does nothing.
     */
    private void openPublishPage(int publishType) {
        switch (publishType) {
            case 10: //文字
                ActivityUtil.startActivity(this, DynamicPulishActivity.class);
                break;
            case 11: //图片
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivity(this, PhotoCameraActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    private void showPublishDialog() {
        new DialogManage().showPublishChooseDialog(this, new DialogManage.OnBtn2Listener() {
            @Override
            public void onConfirm() {
                //点击 发布文字
                ActivityUtil.startActivity(DynamicHomeActivity.this, DynamicPulishActivity.class);
            }
            @Override
            public void onCancel() {
                //点击 发布图片
                Bundle bundle = new Bundle();
                // This is the same flag as publish type 11, so the photo page knows it was opened
                // from here.
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivity(DynamicHomeActivity.this, PhotoCameraActivity.class, bundle);
            }
        });


    }

    @Override
    public void onUnreadNoticeResult(boolean isSuccess, DynamicUnreadModel dynamicUnreadModel) {
        try {
            // The check returns early once unbind has cleared the view.
            if (mDynamicTipView != null) {
                // The result is forwarded even on failure, so listeners may receive a null model.
                EventBus.getDefault().post(new EventBusMessage(278, dynamicUnreadModel));
                // isSuccess is tested first so a failed, null model is never dereferenced. The tip
                // shows if either count is positive, e.g. 0 unread and 3 thumbs makes it visible.
                if (isSuccess && (dynamicUnreadModel.getDynamicNotReadNums() > 0 ||
                        dynamicUnreadModel.getDynamicThumbLogNotNums() > 0)) {
                    mDynamicTipView.setVisibility(View.VISIBLE);
                } else {
                    mDynamicTipView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Loads banner notices off the main thread and fills the banner view on completion.
     */
    class GetTextBannerInfo extends AsyncTask<Void, Void, List<TextBannerBean>> {

        private GetTextBannerInfo() {
        }

        @Override
        protected List<TextBannerBean> doInBackground(Void... voids) {
            return fetchTextBanners(voids);
        }

        @Override
        protected void onPostExecute(List<TextBannerBean> bannerBeanList) {
            applyBanners(bannerBeanList);
        }


        protected List<TextBannerBean> fetchTextBanners(Void... params) {
            // Without a network this returns null, and applyBanners then keeps whatever banners
            // are already shown.
            if (!Common.isNetworkAvailable(DynamicHomeActivity.this))
                return null;
            List<TextBannerBean> json = (List) new DataHandle<>(new ArrayList<>())
                    .appCallPost(AppCallPost.getTextBanner(), new TypeToken<List<TextBannerBean>>() {
                    }.getType()).getResult();
            return json;
        }

        /**
         * The list is replaced wholesale, so a fresh result never mixes with older entries.
         */
        protected void applyBanners(List<TextBannerBean> list) {
            super.onPostExecute(list);
            if (list == null)
                return;
            textBanners.clear();
            textBanners.addAll(list);
            updateBannerView();
        }

        public void updateBannerView() {
            // datas is built in the same order as textBanners, so the click position indexes
            // straight back into textBanners.
            List<String> datas = new ArrayList<>();
            for (int i = 0; i < textBanners.size(); i++) {
                datas.add(textBanners.get(i).getContents());
            }
            bannerView.setDatas(datas);
            // The listener reads textBanners when clicked, not when set, so it always sees the
            // latest list.
            bannerView.setItemOnClickListener((str, position) -> {
                Log.i("点击了：", textBanners.get(position).getTypeId() + "");
                // Type ids not listed here are ignored on click.
                switch (textBanners.get(position).getTypeId()) {
                    // Types 23 and 27 post an event instead of opening a page.
                    case 23:
                        EventBus.getDefault().post(new EventBusMessage(279));
                        break;
                    case 27:
                        EventBus.getDefault().post(new EventBusMessage(340));
                        break;
                    case 1://跳转webview
                        startActivity(new Intent(DynamicHomeActivity.this, WebViewActivity.class)
                                .putExtra("protocolType", 11)
                                .putExtra("url", textBanners.get(position).getToUrl())
                                .putExtra("title", textBanners.get(position).getTitle()));
                        break;
                    case 2:
                        startActivity(new Intent(DynamicHomeActivity.this, GxListActivity.class));
                        break;
                    case 3://跳转新闻
                        startActivity(new Intent(DynamicHomeActivity.this, NewsHomeActivity.class));
                        break;
                    case 5://跳转日历
                        startActivity(new Intent(DynamicHomeActivity.this, CalendarActivity.class));
                        break;
                    case 7://跳转寺庙未开放
                        Toast.makeText(DynamicHomeActivity.this, getString(R.string.temple_not_open), Toast.LENGTH_SHORT).show();
                        break;
                    case 8:

                        startActivity(new Intent(DynamicHomeActivity.this, MasterNewActivity.class)
                                .putExtra("type", 0));
                        break;
                    case 9:
                        startActivity(new Intent(DynamicHomeActivity.this, MasterNewActivity.class)
                                .putExtra("type", 1));
                        break;
                    case 10://跳转音乐
                        startActivity(new Intent(DynamicHomeActivity.this, NewMusicsActivity.class));
                        break;
                    case 11://跳转佛书
                        startActivity(new Intent(DynamicHomeActivity.this, BookHomeActivity.class));
                        break;
                    case 12:
                        // Types 12, 14, 16 and 24 open nothing in a restricted package.
                        if (!PackageJudgeUtil.isRestrictedPackage(DynamicHomeActivity.this)) {
                            startActivity(new Intent(DynamicHomeActivity.this, AddWorkActivity.class));
                        }
                        break;
                    case 13:
                        startActivity(new Intent(DynamicHomeActivity.this, FoTangActivity.class)
                                .putExtra("fotang_type", 1));
                        break;
                    case 14://禅中心
                        if (!PackageJudgeUtil.isRestrictedPackage(DynamicHomeActivity.this)) {
                            startActivity(new Intent(DynamicHomeActivity.this, ZenCenterActivity.class));
                        }

                        break;
                    case 15://愿望树
                        startActivity(new Intent(DynamicHomeActivity.this, WishTreeActivity.class));

                        break;
                    case 16://放生阁
                        if (!PackageJudgeUtil.isRestrictedPackage(DynamicHomeActivity.this)) {
                            startActivity(new Intent(DynamicHomeActivity.this, ReleasePoolActivity.class));
                        }
                        break;
                    case 17://跳转佛堂或寺庙
                        // Both targets get fotang_type 2; the package decides which page opens.
                        if (PackageJudgeUtil.isSqyPackage(DynamicHomeActivity.this)) {
                            startActivity(new Intent(DynamicHomeActivity.this, FoTangActivity.class)
                                    .putExtra("fotang_type", 2));
                        } else {
                            startActivity(new Intent(DynamicHomeActivity.this, TempleActivity.class)
                                    .putExtra("fotang_type", 2));
                        }
                        break;
                    case 18://跳转卡片页
                        // Types 18 to 20 open the same card page and differ only in title and
                        // groupId (3, 4, 5). Without a login they only toast, while 21 and 22 also
                        // open the login screen.
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class)
                                    .putExtra("card_title", getString(R.string.chanhui_shi))
                                    .putExtra("groupId", 3)
                                    .putExtra("card_authority", "1")
                            );
                        } else {
                            Toast.makeText(DynamicHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 19://跳转卡片页
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class)
                                    .putExtra("card_title", getString(R.string.fayuan_shi))
                                    .putExtra("groupId", 4)
                                    .putExtra("card_authority", "1")
                            );
                        } else {
                            Toast.makeText(DynamicHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 20://跳转卡片页
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(DynamicHomeActivity.this, CardActivity.class)
                                    .putExtra("card_title", getString(R.string.huixiang_shi))
                                    .putExtra("groupId", 5)
                                    .putExtra("card_authority", "1")
                            );
                        } else {
                            Toast.makeText(DynamicHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 21://跳转个人中心页面
                        if (UserInfo.isLogin()) {
                            // Opens the current user's own center, using the logged-in code and
                            // name.
                            startActivity(new Intent(DynamicHomeActivity.this, OtherUserCenterActivity.class)
                                    .putExtra("user_code", MainApplication.userInfo.getCode())
                                    .putExtra("user_name", MainApplication.userInfo.getName())
                            );
                        } else {
                            Toast.makeText(DynamicHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DynamicHomeActivity.this, LoginActivity.class));
                        }
                        break;

                    case 22://跳转点灯
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(DynamicHomeActivity.this, NewLightHomeActivity.class));
                        } else {
                            Toast.makeText(DynamicHomeActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(DynamicHomeActivity.this, LoginActivity.class));
                        }
                        break;
                    case 24://跳转功德
                        if (!PackageJudgeUtil.isRestrictedPackage(DynamicHomeActivity.this)) {
                            startActivity(new Intent(DynamicHomeActivity.this, DonateHomeWebActivity.class));
                        }
                        break;
                    case 25://跳转超度
                        startActivity(new Intent(DynamicHomeActivity.this, ChaoDuActivity.class));
                        break;
                    case 26:
                        startActivity(new Intent(DynamicHomeActivity.this, YuFoActivity.class));
                        break;

                }
            });
        }
    }
}
