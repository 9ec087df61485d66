/*
 * Shows a screen with a row of scrollable tabs over a swipeable pager of fragments. onCreate
 * inflates the layout, binds views, then builds the tabs from the R.array.user_activity string
 * array. It wires a ScrollIndicatorView and a ViewPager together through an IndicatorViewPager
 * driven by the inner adapter. The adapter sizes each tab to its text and asks createFragment for
 * each page, shifting the zero-based position up by one. A page-change listener records the
 * selected index in currentPage.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gongxiu.fragment.MyEventFragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class GongXiuMyEventActivity extends BaseActivity {
    /**
     * Starts empty, so getCount returns 0 until initTitleAndPager loads the resource array; the
     * adapter is only created after that load.
     */
    private String[] titles = new String[]{};
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Holds 10 until the page-change listener first fires; from then on it is the zero-based index
     * of the selected tab.
     */
    public int currentPage=10;
    @Bind(R.id.title_view)
    View mTitleView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myevent);
        // Binding must follow setContentView so mTitleView can be found in the inflated layout;
        // initTitleAndPager uses it right after.
        ButterKnife.bind(this);

        initTitleAndPager();

        doNothing();

        initBackButton();
    }

    private void initBackButton() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void doNothing() {

    }

    private void initTitleAndPager() {
        //pager+tab+fragment
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        TextView titleText = (TextView) findViewById(R.id.title_name);
        titleText.setText(getString(R.string.my_progress));
        mTitleView.setVisibility(View.GONE);
        titles = getResources().getStringArray(R.array.user_activity);
        ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicator.setScrollBar(new LayoutBar(this, R.layout.layout_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        // The first color and size go to the selected tab and the second to the rest: selected
        // text is 1.1 × 16 = 17.6 against 16 for the others.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(-3363502, 0xAA000000).setSize(1.1f*16, 16));

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Keeps up to two pages on each side of the current one alive, so neighbouring fragments
        // are not rebuilt on every swipe.
        indicatorViewPager.setPageOffscreenLimit(2);
        pagerAdapter=new PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Selects the first tab without a scroll animation.
        indicatorViewPager.setCurrentItem(0, false);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentPage=currentItem;
            }
        });
    }
    /**
     * Maps a one-based page number to its fragment: 1 and 2 get MyEventFragment with that number,
     * and any other value falls through to an empty Fragment. With getFragmentForPage adding one,
     * position 0 gives page 1, position 1 gives page 2, and a third title would show a blank page.
     */
    public Fragment createFragment(int page){
        Fragment fragment = new Fragment();
        switch(page) {
            case 1:
                fragment = MyEventFragment.newInstance(1);
                break;
            case 2:
                fragment = MyEventFragment.newInstance(2);
                break;
        }
        return fragment;
    }
    public class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            return titles.length;
        }
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is and only a new one is inflated; the layout's
            // root must be a TextView because of the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(GongXiuMyEventActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            int textWidth = measureTextWidth(textView);
            int padding = dpToPx(GongXiuMyEventActivity.this,8);
            // Widens the tab to 1.3 times its text width plus 8 dp; for example, text 100 px wide
            // on a density-2 screen gives 130 + 16 = 146 px.
            textView.setWidth((int) (1.3f * textWidth) + padding);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Pager positions are zero-based, while createFragment takes one-based pages.
            return createFragment(position + 1);
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }
        private int measureTextWidth(TextView textView) {
            int width = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText().toString();
                int len = text.length();
                TextPaint paint = textView.getPaint();
                paint.getTextBounds(text, 0, len, bounds);
                // Left plus width is the right edge of the text bounds, so any offset before the
                // first glyph counts toward the width; a null view yields 0.
                width=bounds.left + bounds.width();
            }
            return width;
        }
        /**
         * 根据手机的分辨率将 dp 的单位转成为 px
         */
        public int dpToPx(Context context,int dp){
            // applyDimension returns a float that the cast truncates: 8 dp at density 1.5 is 12
            // px, and at density 2.75 it is 22 px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }
}
