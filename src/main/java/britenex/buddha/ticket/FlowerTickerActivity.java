/*
 * Shows a four-tab screen of ticket lists. onCreate inflates the layout, binds the tab layout and
 * pager, then calls setupViews. setupViews builds the four list fragments in the same order as
 * tabTitles (all, usable, used, overdue) and passes both lists to one pager adapter. It then links
 * the tabs to the pager. Once the tab layout has run its posted work, each tab is resized through
 * reflection to the width of its text, with 10dp margins on each side. The return image closes the
 * activity.
 */
package britenex.buddha.ticket;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.ticket.fragment.AllFlowerTickerFragment;
import britenex.buddha.ticket.fragment.OverdueFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsableFlowerTickerFragment;
import britenex.buddha.ticket.fragment.UsedFlowerTickerFragment;
import britenex.buddha.ticket.pageAdapter.FlowerTickerPagerAdapter;
import britenex.buddha.view.ninelayout.w4lle.NineGridlayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FlowerTickerActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    //标题
    private String[] tabTitles = new String[]{"全部", "可用", "已用", "已过期"};
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flower_ticker);
        // Binding must come after setContentView, because the views are looked up in that layout,
        // and before setupViews, which uses tabLayout and viewPager at once.
        ButterKnife.bind(this);
        setupViews();
    }

    private AllFlowerTickerFragment allFragment;
    private UsableFlowerTickerFragment usableFragment;
    private UsedFlowerTickerFragment usedFragment;
    private OverdueFlowerTickerFragment overdueFragment;
    private List<Fragment> fragments;
    private List<String> titleList = new ArrayList<>();
    public void setupViews(){

        allFragment = new AllFlowerTickerFragment();
        usableFragment = new UsableFlowerTickerFragment();
        usedFragment = new UsedFlowerTickerFragment();
        overdueFragment = new OverdueFlowerTickerFragment();
        fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(usableFragment);
        fragments.add(usedFragment);
        fragments.add(overdueFragment);

        // Clearing first keeps the titles from doubling if setupViews runs again, since titleList
        // is a field created only once.
        titleList.clear();
        for (int i = 0; i < tabTitles.length; i++) {
            titleList.add(tabTitles[i]);
        }

        pagerAdapter = new FlowerTickerPagerAdapter(getSupportFragmentManager(), titleList, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side alive. From the first tab, pages 0 to 2 stay created.
        // From the second or third tab, all four do.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates the tabs from the pager's adapter, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        //设置tablayout宽度——长度不足时
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // dip2px turns 10dp into pixels for the current screen density. At density 3
                    // this gives about 30px.
                    int dp10 = NineGridlayout.dip2px(tabLayout.getContext(), 10);

                    // The first child of the tab layout is the strip holding one view per tab, so
                    // this loop visits each tab in order. If a tab class has no mTextView field,
                    // the exception ends the loop, and the tabs after it keep their default size.
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // mTextView is a private field of the tab view's class, so access has to
                        // be enabled before get can read it.
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // Padding is removed so the tab's width comes only from the text width set
                        // below.
                        tabView.setPadding(0, 0, 0, 0);
                        int mTextViewWidth = mTextView.getWidth();
                        //宽度为0时（尚未布局）先测量
                        if (mTextViewWidth == 0) {
                            // measure(0, 0) passes UNSPECIFIED specs on both axes, so the text is
                            // measured at its natural size when it has not been laid out yet.
                            mTextView.measure(0, 0);
                            mTextViewWidth = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为10dp
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // Each tab becomes exactly as wide as its text, plus a margin on each
                        // side. An 80px label at density 3 takes 80 + 30 + 30 = 140px of the
                        // strip.
                        params.width = mTextViewWidth;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private FlowerTickerPagerAdapter pagerAdapter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // The return image is the only id handled here, and it closes this activity.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

}
