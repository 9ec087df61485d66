/*
 * Shows a two-tab ranking screen with a loading indicator that waits for an event. onCreate binds
 * views, registers with EventBus, hides the unused title controls and builds a pager of two
 * LightRankFragment pages titled from light_rank_title. It then shows the loading indicator, which
 * is dismissed when an EventBusMessage of type 240 arrives. onDestroy unbinds views and
 * unregisters from EventBus.
 */
package britenex.buddha.light.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightRankFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 点灯排行榜
 */
public class LightRankActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;

    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_rank);
        ButterKnife.bind(this);
        // Registration comes before the pager is built, so a type 240 message posted while the
        // pages load reaches onEventMainThread.
        EventBus.getDefault().register(this);

        initViews();
        initPager();
        initListeners();
    }

    private void initViews() {
        // Hides the search image, second image, text action and title view, leaving only the back
        // arrow and the title.
        mTitleName.setText(R.string.light_rank);
        mTitleImg1.setImageResource(R.drawable.search_bold_icon);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
    }
    private void initPager(){
        setupViewPager();
    }
    private void initListeners(){

    }
    private void setupViewPager(){
        // Array order sets tab order: argument 0 is the first page and 1 the second, and each page
        // is paired by position with a title from light_rank_title.
        Fragment[] fragments = new Fragment[]{LightRankFragment.newInstance(0)
                , LightRankFragment.newInstance(1)
        };
        String[] titles = getResources().getStringArray(R.array.light_rank_title);
        PagerFragmentAdapter pagerAdapter=new PagerFragmentAdapter(getSupportFragmentManager(), LightRankActivity.this, fragments,titles);
        ViewPagerManage viewPagerManage=new ViewPagerManage();
        viewPagerManage.initViewPager(LightRankActivity.this,mViewPager,mIndicator,pagerAdapter,0,2);
        // Shown after the pager is set up. Only a type 240 message hides it, so the indicator
        // stays visible until one arrives.
        showLoading();
    }
    /**
     * With no threadMode given, EventBus calls this on the thread that posted the message. Message
     * types other than 240 are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {
        try {
            switch (messageEvent.getType()){
                case 240:
                    dismissLoading();
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    @Override
    protected void onDestroy() {
        // Unregistering drops EventBus's reference to this activity, so later messages are not
        // delivered to a destroyed screen.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }
}
