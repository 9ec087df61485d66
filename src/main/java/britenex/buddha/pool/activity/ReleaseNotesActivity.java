/*
 * Shows release records as a row of scrollable tabs above a pager, with one fragment page per
 * title in a string array resource. onCreate binds the views and hides the unused title-bar items.
 * It then wires the indicator to the pager through IndicatorViewPager with an inner fragment
 * adapter. The adapter reads the activity's titles array for both the page count and the tab
 * labels, so that array must be loaded before the adapter is set. Each tab is sized from the
 * measured width of its label text.
 */
package britenex.buddha.pool.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.pool.fragment.ReleaseNotesFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ReleaseNotesActivity extends BaseActivity {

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
    @Bind(R.id.releasenotes_indicator)
    ScrollIndicatorView mReleasenotesIndicator;
    @Bind(R.id.releasenotes_viewPager)
    GongXiuViewPager mReleasenotesViewPager;
    /**
     * Starts empty, so the page count is zero rather than a null dereference until the resource
     * array replaces it.
     */
    private String[] titles={};
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_releasenotes,true);
        ButterKnife.bind(this);
        initTitleBar();
        initViewPager();
        doNothing();

    }
    private void doNothing(){
        
    }

    private void initViewPager() {

        titles=getResources().getStringArray(R.array.releases_title);
        mReleasenotesIndicator.setScrollBar(new LayoutBar(this,R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));
        int selectColor= getResources().getColor(R.color.color_ffccad52);
        int unSelectColor= getResources().getColor(R.color.black);
        float textSize=16;
        float scaleSize=1.1f;
        // With 16 and a factor of 1.1, the selected tab's text grows to 17.6 while the others stay
        // at 16, and its color moves from black to the accent color.
        mReleasenotesIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(textSize * scaleSize, textSize));
        indicatorViewPager = new IndicatorViewPager(mReleasenotesIndicator, mReleasenotesViewPager);
        indicatorViewPager.setPageOffscreenLimit(1);   //设置缓存多少页
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));


    }


    private void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.release_record));

    }
    @OnClick({R.id.title_back,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The count follows the titles array, so adding a title to the resource adds both a
            // tab and a page.
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Recycled tab views are reused and only a missing one is inflated; the cast below
            // requires the tab layout's root to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(ReleaseNotesActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            int textWidth=getTextWidth(textView);
            float scale=1.3f;
            int dpWidth=dpToPx(ReleaseNotesActivity.this,8);
            // Example: a label measuring 100 px on a screen with density 2 gets (int)(100 × 1.3) +
            // 16 = 146 px.
            textView.setWidth(( int )(textWidth*scale)+dpWidth);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ReleaseNotesFragment fakeFragment;
            fakeFragment= ReleaseNotesFragment.newInstance(position);
            return  fakeFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as unchanged keeps the pager from destroying and rebuilding
            // existing fragments when the data set is signalled as changed.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        private int getTextWidth(TextView textView) {
            if (textView == null) {
                return 0;
            }
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            Paint paint = textView.getPaint();
            paint.getTextBounds(text, 0, text.length(), bounds);
            // Adding left to the width gives the right edge of the text bounds, so any leading
            // offset of the first glyph counts toward the width.
            int width = bounds.left + bounds.width();
            return width;
        }
        public int dpToPx(Context context, int dp) {
            // Scales by the current display density and truncates toward zero; 8 dp at density 1.5
            // becomes 12 px.
            return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }
    }

}
