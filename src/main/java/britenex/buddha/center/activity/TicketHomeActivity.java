/*
 * Shows a three-tab wallet screen and answers EventBus messages that open an item chooser for a
 * coupon. onCreate binds the views, registers with EventBus and fills a ViewPager with three
 * fragments, labelled from tabTitles by index. A type 322 message hides the loading indicator. A
 * type 323 message carries a LightCouponBean and shows a dialog of items from LightItemPresenter,
 * which loads them on the first event and reuses them afterwards. Picking an item opens
 * LightEditActivity with the item and the coupon, or the login screen when no user is logged in.
 */
package britenex.buddha.center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.activity.LightEditActivity;
import britenex.buddha.light.interf.ILightListV;
import britenex.buddha.light.presenter.LightItemPresenter;
import britenex.buddha.light.widget.LightChooseDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.vouchers.LightVouchersFragment;
import britenex.buddha.vouchers.LuckyDrawFragment;
import britenex.buddha.vouchers.pagerAdapter.VouchersPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TicketHomeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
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
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private LightVouchersFragment vouchersFragment;
    private WalletHomeActivity walletHomeFragment;
    private LuckyDrawFragment luckyDrawFragment;
    private VouchersPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Tab labels, paired by index with the fragments added in initViewPager.
     */
    private String[] tabTitles = {"香花券", "供灯券", "抽奖券"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_home);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy. EventBus throws on register if the class has no
        // @Subscribe method.
        EventBus.getDefault().register(this);
        initTitle();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event arrives while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initTitle() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_wallet));
    }

    /**
     * Appends to titles and fragments, so it must run only once; a second call would produce six
     * tabs.
     */
    public void initViewPager() {
        vouchersFragment = new LightVouchersFragment();
        walletHomeFragment = new WalletHomeActivity();
        luckyDrawFragment = new LuckyDrawFragment();

        for (int i = 0; i < tabTitles.length; i++) {
            titles.add(tabTitles[i]);
        }
        // The add order sets the tabs: index 0 walletHomeFragment, 1 vouchersFragment, 2
        // luckyDrawFragment, labelled by tabTitles 0 to 2.
        fragments.add(walletHomeFragment);
        fragments.add(vouchersFragment);
        fragments.add(luckyDrawFragment);

        pagerAdapter = new VouchersPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page and labels it with the adapter's
        // page title.
        tabLayout.setupWithViewPager(viewPager);

    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Created on the first type 323 event and kept, so later events reuse its already filtered
     * items.
     */
    LightItemPresenter itemPresenter;
    LightChooseDialog chooseDialog;

    /**
     * No threadMode is given, so this runs on whichever thread posted the event.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            switch (event.getType()) {
                case 322:
                    dismissLoading();
                    break;
                case 323:
                    final LightCouponBean content = (LightCouponBean) event.getContent();
                    // Items that were already loaded are shown at once. Otherwise the loading
                    // indicator is shown and a fetch starts.
                    if (itemPresenter != null && itemPresenter.getItems() != null) {
                        showChooseDialog(content);
                    } else {
                        showLoading();
                        itemPresenter = new LightItemPresenter(this, new ILightListV() {
                            @Override
                            public void showItems(List<LightItemInfoBean> items, boolean isHaveMore) {
                                try {
                                    dismissLoading();
                                    //去除 id 为 1 的供灯项目
                                    int deleteIndex = -1;
                                    for (int i = 0; i < itemPresenter.getItems().size(); i++) {
                                        if (itemPresenter.getItems().get(i).getId() == 1) {
                                            deleteIndex = i;
                                        }
                                    }
                                    if (deleteIndex >= 0) {
                                        itemPresenter.getItems().remove(deleteIndex);
                                    }
                                    //设置默认选项
                                    if (itemPresenter.getItems() != null && itemPresenter.getItems().size() > 0) {
                                        itemPresenter.getItems().get(0).setSelected(true);
                                    }
                                    // The dialog opens only after a successful load; a network
                                    // error or an empty result just hides the loading indicator.
                                    showChooseDialog(content);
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
                        // Results come back through the ILightListV callbacks above, and showItems
                        // opens the dialog.
                        itemPresenter.loadItems(468, 0);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 显示供灯项目选择Dialog
     */
    final void showChooseDialog(final LightCouponBean bean) {
        try {
            // Each call builds a new dialog over the presenter's current list; the position given
            // to onNext indexes that list.
            chooseDialog = new LightChooseDialog(this, itemPresenter.getItems());
            chooseDialog.setOnNextCallback(new LightChooseDialog.OnNextCallback() {
                @Override
                public void onNext(int position) {
                    // Without a login the dialog stays open and the login screen starts. With a
                    // login, the chosen item and the coupon go to LightEditActivity as
                    // Serializable extras and the dialog is dismissed.
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(TicketHomeActivity.this, LoginActivity.class));
                        showToast(getString(R.string.no_login));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("light_pay_item", itemPresenter.getItems().get(position));
                        bundle.putSerializable("light_pay_coupon", bean);
                        ActivityUtil.startActivity(TicketHomeActivity.this, LightEditActivity.class, bundle);
                        chooseDialog.dismiss();
                    }
                }
            });
            chooseDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
