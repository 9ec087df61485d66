/*
 * Shows the user's light coupons in four tabbed list fragments under a scrolling indicator, and
 * reacts to EventBus messages. A type 323 message carries a coupon. The first such message loads
 * an item list through LightItemPresenter, and later ones reuse that cached list to open
 * LightChooseDialog at once. Picking an item passes the item and the coupon to LightEditActivity,
 * or opens the login screen if the user is logged out. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy. A title_text1 click opens an explanation page in
 * WebCommonActivity.
 */
package britenex.buddha.light.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.WebCommonActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightCouponListFragment;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ViewPagerManage;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 供灯券
 */
public class LightCouponActivity extends BaseActivity {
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
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    private int tabIndex;
    private int pendingIndex;

    /**
     * Created on the first coupon event and then reused; its item list is shared by the dialog and
     * the onNext lookup.
     */
    LightItemPresenter presenter;
    /**
     * Replaced by a new dialog on every showChooseDialog call.
     */
    LightChooseDialog chooseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_rank);
        ButterKnife.bind(this);

        // Registration must be paired with the unregister in onDestroy, otherwise EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(this);
        setupTitle();
        initData();
        initListeners();
    }

    private void setupTitle() {
        mTitleName.setText(R.string.light_my_reward);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        // The text is set even though the view is hidden just above.
        mTitleText1.setText(getString(R.string.offer_light_desc));
        mTitleView.setVisibility(View.GONE);
    }

    private void initData() {
        initViewPager();
    }

    private void initListeners() {
    }

    /**
     * 顶部指示器
     */
    private void initViewPager() {
        // Four fragments, each created with a different int argument; the adapter pairs them by
        // index with the titles in light_coupon_title, so both must be in the same order.
        Fragment fragments[] = new Fragment[]{
                LightCouponListFragment.newInstance(-1),
                LightCouponListFragment.newInstance(0),
                LightCouponListFragment.newInstance(1),
                LightCouponListFragment.newInstance(2)
        };
        String[] tabNames = getResources().getStringArray(R.array.light_coupon_title);
        PagerFragmentAdapter fragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, tabNames);
        new ViewPagerManage().initViewPager(this, mViewPager, mIndicator, fragmentAdapter, 1, 2);
        // The loading indicator shown here is dismissed when a type 322 message arrives.
        showLoading();

    }

    /**
     * With no threadMode given, EventBus delivers on the thread that posted the message, so this
     * runs wherever the event was posted from.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 322:
                    dismissLoading();
                    break;
                case 323:
                    LightCouponBean couponBean = (LightCouponBean) msg.getContent();
                    // Items are loaded only when there is no presenter or it has no items yet;
                    // otherwise the cached list is reused and no loading indicator is shown.
                    if (presenter == null || presenter.getItems() == null) {
                        showLoading();
                        presenter = new LightItemPresenter(this, new ILightListV() {
                            @Override
                            public void showItems(List<LightItemInfoBean> items, boolean isLoadMore) {
                                try {
                                    dismissLoading();
                                    int removeItem = -1;
                                    // The loop scans every item and keeps the index of the last
                                    // one whose id is 1. For ids [3, 1, 5, 1] removeItem ends as
                                    // 3, so only that one item is removed.
                                    for (int i = 0; i < presenter.getItems().size(); i++) {
                                        removeItem = presenter.getItems().get(i).getId()
                                                == 1 ? i : removeItem;
                                    }
                                    if (removeItem >= 0) {
                                        presenter.getItems().remove(removeItem);
                                    }
                                    if (presenter.getItems() != null && presenter.getItems().size() >= 0) {
                                        // The first item is preselected for the dialog. On an
                                        // empty list, get(0) throws, the catch below passes the
                                        // exception to ExCatch, and no dialog is shown.
                                        presenter.getItems().get(0).setSelected(true);
                                    }
                                    showChooseDialog(couponBean);
                                } catch (Exception e) {
                                    ExCatch.handle(e);
                                }
                            }

                            @Override
                            public void showNetworkError() {
                                dismissLoading();
                            }

                            @Override
                            public void showEmpty() {
                                dismissLoading();
                            }
                        });
                        // The result arrives in showItems, showNetworkError or showEmpty, and each
                        // of them dismisses the loading indicator shown above.
                        presenter.loadItems(468, 0);
                    } else {
                        showChooseDialog(couponBean);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new dialog is built over the presenter's list each time, so the position it reports
     * indexes straight into that same list.
     */
    final void showChooseDialog(final LightCouponBean bean) {
        try {
            chooseDialog = new LightChooseDialog(LightCouponActivity.this, presenter.getItems());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onNext(int position) {
                    // Login is checked when an item is picked; on that path the dialog is not
                    // dismissed, so it is still open when the user returns.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(LightCouponActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    } else {
                        Bundle bundle = new Bundle();
                        // The item and the coupon both travel to LightEditActivity as Serializable
                        // extras in one Bundle.
                        bundle.putSerializable("light_pay_item", presenter.getItems().get(position));
                        bundle.putSerializable("light_pay_coupon", bean);
                        ActivityUtil.startActivity(LightCouponActivity.this, LightEditActivity.class, bundle);
                        chooseDialog.dismiss();
                    }
                }
            });
            chooseDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * title_back closes the screen; title_text1 opens the explanation page.
     */
    @OnClick({R.id.title_back, R.id.title_text1,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1: //说明
                try {
                    String URL = "https://wx.lamp-app.example/temple/rewardIntroduce.html";
                    String packageInfo = PackageJudgeUtil.getPackageCode(this);
                    // Every "p=" in the address gets the package code inserted after it; an
                    // address with no "p=" is left unchanged.
                    URL = URL.replace("p=", "p=" + packageInfo);
                    WebCommonActivity.start(this, getString(R.string.my_light), URL, true, false);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
        }
    }
}
