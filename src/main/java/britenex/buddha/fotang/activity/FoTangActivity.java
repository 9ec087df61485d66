/*
 * Keeps three page fragments stacked in one FrameLayout and switches between them by hiding two
 * and showing one, while a bottom tab bar mirrors the choice through its selected state. onCreate
 * binds the views, sets the title, registers with EventBus, creates or reuses the fragments, and
 * then reads the intent to pick the first page and decide whether the tab bar shows. showFragment2
 * and selectTab are always called in pairs with the same number, and showFragment2 records that
 * number in currentFotangType. The back key reads that value: pages 2 and 3 close the activity,
 * while page 1 posts a message and leaves closing to other subscribers.
 */
package britenex.buddha.fotang.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.fotang.fragment.ChaoDuFoFragment;
import britenex.buddha.fotang.fragment.GDFoTangFragment;
import britenex.buddha.fotang.fragment.NianFoZJFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 佛堂页面,包含念佛、功德堂和超度三个页面
 */
public class FoTangActivity extends BaseActivity {
    private static final String TAG = "FoTangActivity";

    @Bind(R.id.fotang_home_layout)
    FrameLayout mFotangHomeLayout;
    @Bind(R.id.fotang_nianfo)
    LinearLayout mFotangNianfo;
    @Bind(R.id.fotang_gongfo)
    LinearLayout mFotangGongfo;
    @Bind(R.id.fotang_chaodu)
    LinearLayout mFotangChaodu;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;

    @Bind(R.id.fotang_bottom_layout)
    LinearLayout mFotangBottomLayout;

    private Fragment foTangFragment;//功德堂
    private Fragment nianFoFragment;//念佛
    private ChaoDuFoFragment chaoDuFoFragment;//超度

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    /**
     * Stays 0 until showFragment2 receives 1, 2 or 3; onKeyDown treats 0 like pages 2 and 3 and
     * finishes.
     */
    private int currentFotangType = 0;//特殊处理返回键需要,判断当前页面

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fotanghome);
        // Must run before initTitle and initFromIntent, because both use the bound title and tab
        // views.
        ButterKnife.bind(this);
        initTitle();
        registerEventBus();
        // Must come before initFromIntent, since showFragment2 hides and shows these fields and
        // needs them to be non-null.
        initFragments();
        initReserved();
        initFromIntent();
    }

    /**
     * 处理外部传入的信息
     */
    private void initFromIntent() {
        // A missing extra means page 1. For example, fotang_type 2 shows the foTang fragment,
        // selects the gongfo tab and posts message 89. A value outside 1 to 3 selects no tab and
        // leaves currentFotangType at 0.
        int fotang_type = getIntent().getIntExtra("fotang_type", 1);
        boolean fotang_type_bottom = getIntent().getBooleanExtra("fotang_type_bottom", false);
        // This transaction is committed after the one from initFragments on the same manager, so
        // the fragments are added before they are hidden or shown.
        showFragment2(fotang_type);
        selectTab(fotang_type);
        if (fotang_type_bottom) {//显示底部导航
            mFotangBottomLayout.setVisibility(View.VISIBLE);
        } else {
            mFotangBottomLayout.setVisibility(View.GONE);
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    private void initTitle() {
        mTitleName.setText(getString(R.string.fotang));
    }

    private void initReserved() {
    }

    /**
     * A fragment already restored under its tag is reused; a new instance is made and added only
     * when the lookup by its tag returns null. Each tag string must be identical in its check and in its add.
     */
    private void initFragments() {
        foTangFragment = getSupportFragmentManager().findFragmentByTag("mFoTangFragment");
        if (foTangFragment == null) {
            foTangFragment = new GDFoTangFragment();
        }
        nianFoFragment = getSupportFragmentManager().findFragmentByTag("mNianFoFragment");
        if (nianFoFragment == null) {
            nianFoFragment = new NianFoZJFragment();
        }
        // The cast requires that any fragment stored under this tag is a ChaoDuFoFragment.
        chaoDuFoFragment = (ChaoDuFoFragment) getSupportFragmentManager().findFragmentByTag("mChaoDuFoFragment");
        if (chaoDuFoFragment == null) {
            chaoDuFoFragment = new ChaoDuFoFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transtion = fragmentManager.beginTransaction();
        // The manager is asked again instead of testing the fields, which are all non-null by now.
        // Only a tag the manager lacks gets its fragment added, so restored fragments are not
        // added twice.
        if (getSupportFragmentManager().findFragmentByTag("mNianFoFragment") == null) {
            transtion.add(R.id.fotang_home_layout, nianFoFragment, "mNianFoFragment");
        }
        if (getSupportFragmentManager().findFragmentByTag("mFoTangFragment") == null) {
            transtion.add(R.id.fotang_home_layout, foTangFragment, "mFoTangFragment");
        }
        if (getSupportFragmentManager().findFragmentByTag("mChaoDuFoFragment") == null) {
            transtion.add(R.id.fotang_home_layout, chaoDuFoFragment, "mChaoDuFoFragment");
        }

        transtion.commit();
    }

    private void selectTab(int position) {
        // All three tabs are cleared first, so at most one is selected; a position outside 1 to 3
        // leaves none selected.
        mFotangNianfo.setSelected(false);
        mFotangGongfo.setSelected(false);
        mFotangChaodu.setSelected(false);

        switch (position) {
            case 1:
                mFotangNianfo.setSelected(true);
                break;
            case 2:
                mFotangGongfo.setSelected(true);
                break;
            case 3:
                mFotangChaodu.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 1 => nianFoFragment
     * 2 => foTangFragment
     * 3 => chaoDuFoFragment
     *
     * @param pos 要显示的页面
     */
    private void showFragment2(int pos) {
        // For a position outside 1 to 3, this transaction is begun but never committed, and
        // currentFotangType keeps its value.
        FragmentTransaction transtion = getSupportFragmentManager().beginTransaction();
        switch (pos) {
            case 1:
                transtion
                        .hide(foTangFragment)
                        .hide(chaoDuFoFragment)
                        .show(nianFoFragment)
                        .commit();
                currentFotangType = 1;
                break;
            case 2:
                transtion
                        .hide(nianFoFragment)
                        .hide(chaoDuFoFragment)
                        .show(foTangFragment)
                        .commit();
                // commit only schedules the transaction, so subscribers handling message 89 may
                // run before the foTang fragment is visible.
                EventBus.getDefault().post(new EventBusMessage(89));
                currentFotangType = 2;
                break;
            case 3:
                transtion.
                        hide(nianFoFragment)
                        .hide(foTangFragment)
                        .show(chaoDuFoFragment)
                        .commit();
                currentFotangType = 3;
                break;
            default:
                break;
        }
    }

    /**
     * replace removes the fragments already in the container before adding f, so passing
     * fotang_home_layout would drop the three tagged pages.
     */
    public void addFragment(int container, Fragment f) {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.replace(container, f);
        transaction.commit();

    }

    @OnClick({R.id.fotang_nianfo, R.id.fotang_gongfo, R.id.fotang_chaodu, R.id.title_back, R.id.title_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fotang_nianfo:
                showFragment2(1);
                selectTab(1);
                // Message 56 is posted only when this tab is tapped, not when page 1 is opened
                // from the intent.
                EventBus.getDefault().post(new EventBusMessage(56));
                break;
            case R.id.fotang_gongfo:
                showFragment2(2);
                selectTab(2);
                break;
            case R.id.fotang_chaodu:
                showFragment2(3);
                selectTab(3);
                break;
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (currentFotangType){
                // default sits before case 2 and falls through to finish, so an unset type of 0
                // also closes the activity.
                default:
                case 2://功德堂
                case 3://超度
                    finish();
                    break;
                case 1://念佛页面的返回交由事件处理
                    // Page 1 does not finish itself, and the key is still consumed below, so if no
                    // subscriber acts on message 96 the back key does nothing here.
                    EventBus.getDefault().post(new EventBusMessage(96));
                    break;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind then clears the bound view fields through the generated binder.
        EventBus.getDefault().unregister(this);
        //取消绑定
        ButterKnife.unbind(this);
    }
}
