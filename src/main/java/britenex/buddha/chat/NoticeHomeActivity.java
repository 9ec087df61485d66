/*
 * Message center with two tabs, system and notice, each a MessageFragment in a view pager driven
 * by a scroll indicator. The tabUnread flags are handed to PagerTipFragmentAdapter, and EventBus
 * messages of types 231 and 232 update them and ask the adapter to redraw. The title text switches
 * between two labels and posts type 230 with the mode being entered. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package britenex.buddha.chat;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerTipFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.chat.fragment.MessageFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoticeHomeActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_indicator)
    ScrollIndicatorView mTitleIndicator;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.circle_home_viewPager)
    GongXiuViewPager mCircleHomeViewPager;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;

    private IndicatorViewPager viewPagerIndicator;
    private PagerTipFragmentAdapter pagerAdapter;
    private MessageFragment systemFragment, noticeFragment;
    private int unreadNoticeCount, unreadMessageCount;
    private AsyncTask<Void, Void, Integer> noticeTask, messageTask;
    /**
     * Index 0 is the system tab and index 1 the notice tab, the same order as the fragments array.
     */
    boolean[] tabUnread = {false, false};

    /**
     * False until the title text is tapped; each tap flips it.
     */
    private boolean completeMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_home);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleBar();
        initIndicator();
    }

    protected void initIndicator() {
        // Set back to false each time the indicator is built, matching the title label that
        // initTitleBar sets.
        completeMode = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            unreadNoticeCount = getIntent().getIntExtra("unread_tip_notice", 0);
            unreadMessageCount = getIntent().getIntExtra("unread_tip_message", 0);
            tabUnread[0] = false;
            tabUnread[1] = false;
        }

        mTitleIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int select = getResources().getColor(R.color.color_ffccad52);
        int unSelect = getResources().getColor(R.color.black);
        mTitleIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(select, unSelect).setSize(1.1f * 16, 16));
        viewPagerIndicator = new IndicatorViewPager(mTitleIndicator, mCircleHomeViewPager);
        // An offscreen limit of 1 with two tabs keeps both fragments alive while either one is
        // shown.
        viewPagerIndicator.setPageOffscreenLimit(1);

        systemFragment = MessageFragment.newInstance(getString(R.string.message_system));
        noticeFragment = MessageFragment.newInstance(getString(R.string.message_notice));
        Fragment[] fragments = new Fragment[]{systemFragment, noticeFragment};
        String[] names = new String[]{getResources().getString(R.string.message_system), getResources().getString(R.string.message_notice)};

        // The same tabUnread array is passed in, and the event handlers change its elements and
        // then call notifyDataSetChanged.
        pagerAdapter = new PagerTipFragmentAdapter(getSupportFragmentManager(), this, fragments, names, tabUnread);


        viewPagerIndicator.setAdapter(pagerAdapter);

        // Opens on the system tab with no scroll animation.
        viewPagerIndicator.setCurrentItem(0, false);

    }

    protected void initTitleBar() {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.message_zhengli));
        mTitleText1.setVisibility(View.VISIBLE);
    }

    /**
     * With no threadMode given, EventBus uses its default POSTING mode, so this runs on whichever
     * thread posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message){
        switch (message.getType()){
            case 231:
                try{
                    if(systemFragment != null){
                        // The content is cast to int, so it must be an Integer; a count of 3 sets
                        // the flag, 0 clears it, and any other type throws and is caught below.
                        // Type 231 drives the notice tab, index 1.
                        if((int)message.getContent() > 0 )
                            tabUnread[1] = true;
                        else
                            tabUnread[1] = false;
                    }
                    pagerAdapter.notifyDataSetChanged();
                }catch (Exception ex){
                    ExCatch.handle(ex);
                }
                break;
            case 232:
                try{
                    if(systemFragment != null){
                        // Type 232 drives the system tab, index 0, with the same count rule.
                        if((int)message.getContent() > 0 )
                            tabUnread[0] = true;
                        else
                            tabUnread[0] = false;
                    }
                    pagerAdapter.notifyDataSetChanged();
                }catch (Exception ex){
                    ExCatch.handle(ex);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                if (!completeMode)
                    mTitleText1.setText(getString(R.string.message_complete));
                else
                    mTitleText1.setText(getString(R.string.message_zhengli));
                // Posts the mode being entered before the flag flips: from false it posts true,
                // then completeMode becomes true.
                EventBus.getDefault().post(new EventBusMessage(230,!completeMode));
                completeMode = !completeMode;
                break;
        }
    }
}
