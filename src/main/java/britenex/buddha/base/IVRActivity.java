/*
 * Shows a swipeable set of `FollowFansFragment` pages under a scrolling tab strip, with the usual
 * title bar hidden. `onCreate` binds the views, hides the bar, and wires `ScrollIndicatorView` and
 * `ViewPager` together through an `IndicatorViewPager` whose adapter reads the shared `titles`
 * list. The list starts empty, so no tabs or pages exist until `addTitles` fills it and notifies
 * the adapter. Each tab is sized from its measured text width, and each page is a fragment created
 * for its position. The back button closes the screen.
 */
package britenex.buddha.base;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.fragment.FollowFansFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class IVRActivity extends FragmentActivity {


    /**
     * This list is the single source of the tab count and labels; the adapter reads it on every
     * query.
     */
    private List<String> titles = new ArrayList<String>();

    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;

    private IndicatorViewPager indicatorPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ivr);
        ButterKnife.bind(this);

        hideTitleView();
        initIndicator();
        initListeners();
    }

    /**
     * 隐藏标题栏
     */
    private void hideTitleView() {
        mTitleView.setVisibility(View.GONE);
    }

    private void initIndicator() {
        mIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = getResources().getColor(R.color.black);
        // The selected tab's text is drawn at 17.6 (16 × 1.1) in the highlight color, and
        // unselected tabs at 16 in black, with the indicator blending between the two while
        // swiping.
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(16 * 1.1f, 16));
        indicatorPager = new IndicatorViewPager(mIndicator, mViewPager);
        // Keeps one page on each side of the current page alive.
        indicatorPager.setPageOffscreenLimit(1);
        indicatorPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
    }


    private void initListeners() {


    }

    /**
     * Titles are appended, not replaced, so calling this twice with the same list doubles the
     * tabs. The notify call is skipped if the indicator is not set up yet, that is, before
     * `onCreate`.
     */
    public void addTitles(List<String> titleList) {
        titles.addAll(titleList);
        if (indicatorPager != null && indicatorPager.getAdapter() != null) {
            indicatorPager.getAdapter().notifyDataSetChanged();
        }
    }

    public TextView getTitleName() {
        return mTitleName;
    }

    public ImageView getTitleImg1() {
        return mTitleImg1;
    }

    public ImageView getTitleImg2() {
        return mTitleImg2;
    }

    public TextView getTitleText1() {
        return mTitleText1;
    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(IVRActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles.get(position));
            // Width is 1.3 times the text width plus 8dp. For example, text 100px wide at a
            // density of 2 gives 130 + 16 = 146px.
            textView.setWidth((int) (1.3f * measureTitleWidth(textView)) + dpToPx(IVRActivity.this, 8));
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is created for each position with an empty second argument; the title
            // text is not passed in.
            return FollowFansFragment.newInstance(position, "");
        }

        @Override
        public int getItemPosition(Object object) {
            return -1;
        }

        private int measureTitleWidth(TextView textView) {
            int w = 0;
            if (textView != null) {
                Rect bounds = new Rect();
                String text = textView.getText()
                                      .toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), bounds);
                // Adding `left` to `width` gives the right edge of the text bounds, so any leading
                // offset of the glyphs counts toward the width.
                w = bounds.left + bounds.width();
            }
            return w;
        }

        /**
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */
        public int dpToPx(Context context, int dp) {
            // `applyDimension` scales by the display density, and the cast truncates, so 8dp at a
            // density of 1.5 gives 12px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                                                                                           .getDisplayMetrics());
        }
    }

    @OnClick({R.id.title_back})
    public void onViewClicked(View view) {
        // Only the back button is bound here; it closes the screen.
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }

}
