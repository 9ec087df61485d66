/*
 * Shows a two-tab pager of the users someone follows and that person's fans, for the user code
 * passed in the intent or, failing that, the logged-in user. onCreate binds the views, sets up the
 * title bar (which settles userCode), then builds the indicator, pager and adapter and starts a
 * background task. That task fetches both totals and writes them into the shared tabTitles array.
 * The adapter is then notified, so only the tab labels are redrawn. Each page fragment gets its
 * tab position and userCode, and onDestroy cancels the task.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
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

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.FollowFansFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.concurrent.Executors;

/**
 * 关注和粉丝主页
 */
public class FocusFansActivity extends BaseActivity {

    @Bind(R.id.ff_indicator)
    ScrollIndicatorView mFfIndicator;
    @Bind(R.id.ff_viewPager)
    GongXiuViewPager mFfViewPager;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab labels shared by the adapter and the count task; its length of 2 is also the page count
     * returned by getCount.
     */
    private String[] tabTitles = new String[2];
    private PagerFragmentAdapter pagerAdapter;
    /**
     * Kept so onDestroy can cancel the count request; AsyncTask does not call onPostExecute for a
     * cancelled task, so the adapter is not touched after the screen is gone.
     */
    private AsyncTask<Void, Void, Boolean> followFansTask;
    /**
     * Overwritten in initTitleBar by the intent extra, which is null when absent; it stays null if
     * no extra is given and no one is logged in.
     */
    private String userCode = "";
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ff);
        // Binding must come first, since initTitleBar and initTabs both use the bound views.
        ButterKnife.bind(this);

        // Runs before initTabs because it resolves userCode, which both the count task and the
        // page fragments read.
        initTitleBar();

        initTabs();

        initState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (followFansTask != null) {
            followFansTask.cancel(true);
            followFansTask = null;
        }
    }

    private void initState() {
    }

    private void initTabs() {
        tabTitles[0] = getString(R.string.focus);
        tabTitles[1] = getString(R.string.fans);

        // Which tab opens first: 0 is the focus tab, 1 the fans tab, and a missing extra gives 0.
        int postion = getIntent().getIntExtra("Type", 0);

        mFfIndicator.setScrollBar(new LayoutBar(this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));

        int selectColorId = getResources().getColor(R.color.color_ffccad52);
        int unSelectColorId = getResources().getColor(R.color.black);
        // The selected tab grows to 16 × 1.1 = 17.6 and takes the highlight color, while the
        // others stay at 16 in black; the indicator blends between the two while swiping.
        mFfIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColorId, unSelectColorId).setSize(16 * 1.1f, 16));

        indicatorViewPager = new IndicatorViewPager(mFfIndicator, mFfViewPager);
        // With a limit of 1 and only two pages, both fragments stay alive once created.
        indicatorViewPager.setPageOffscreenLimit(1);
        pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // false jumps straight to the requested tab without the scroll animation.
        indicatorViewPager.setCurrentItem(postion, false);

        // A fresh cached thread pool runs the task instead of AsyncTask's default serial executor,
        // so it does not wait behind other queued tasks.
        followFansTask = new GetUserFollowFansTotal().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.user_center_foucus_and_fans));

        mTitleImg1.setVisibility(View.GONE);

        mTitleImg2.setVisibility(View.GONE);

        mTitleText1.setVisibility(View.GONE);

        mTitleView.setVisibility(View.GONE);

        userCode = getIntent().getStringExtra("user_code");

        // Falls back to the logged-in user's own code only when no user_code extra was passed.
        if (userCode == null) {
            if(UserInfo.isLogin()) {
                userCode = MainApplication.userInfo.getCode();
            }
        }
    }

    /**
     * 获取关注和粉丝总数
     */
    class GetUserFollowFansTotal extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Both requests run one after the other on the background thread;
                // Integer.MIN_VALUE is handed to DataHandle and then checked below as the
                // no-result marker.
                Integer followTotal = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.GetUserFollowTotal(userCode),new TypeToken<Integer>() {}.getType()).getResult();

                Integer fansTotal = new DataHandle<Integer>(Integer.MIN_VALUE)
                        .appCallPost(AppCallPost.GetUserFansTotal(userCode),new TypeToken<Integer>() {}.getType()).getResult();

                // If either total is missing, the labels keep their plain text and no redraw
                // happens.
                if (followTotal.intValue() == Integer.MIN_VALUE
                        || fansTotal.intValue() == Integer.MIN_VALUE) {
                    return false;
                }

                // For example, a follow total of 12 turns the first label into the focus string
                // followed by (12); onPostExecute then makes the tabs show it.
                tabTitles[0] = getString(R.string.focus) + "(" + followTotal + ")";
                tabTitles[1] = getString(R.string.fans) + "(" + fansTotal + ")";
                return true;

            } catch (Exception ex) {
                // Any failure in either request is reported through ExCatch and ends as false.
                ExCatch.handle(ex);
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean successful) {
            super.onPostExecute(successful);
            try {
                // Only a successful fetch triggers the redraw, and getItemPosition keeps the
                // existing fragments in place when it happens.
                if (successful) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    @OnClick({R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back: {
                finish();
                break;
            }
        }
    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses the tab view handed back by the indicator and inflates tab_top only the first
            // time; that layout's root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(FocusFansActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabTitles[position]);
            // Width is the text width plus 30% plus 8dp of padding: a 100px label at density 2.0
            // gives 130 + 16 = 146px. It is recomputed on every call, so the width follows the
            // label once the totals are added.
            int itemWidth = (int) (measureTextWidth(textView) * 1.3f)
                    + dipToPx(FocusFansActivity.this, 8);
            textView.setWidth(itemWidth);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions 0 and 1 give the focus and fans lists for the same userCode.
            return FollowFansFragment.newInstance(position, userCode);
        }

        /**
         * 数据变化时保留已有的页面
         */
        @Override
        public int getItemPosition(Object object) {
            // Without this, notifyDataSetChanged could rebuild the fragments; with it, the count
            // update only relabels the tabs.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * 测量TextView文字的宽度
         */
        private int measureTextWidth(TextView textView) {
            int textWidth = 0;
            if (textView != null) {
                Rect rect = new Rect();
                String text = textView.getText().toString();
                Paint paint = textView.getPaint();
                paint.getTextBounds(text, 0, text.length(), rect);
                // Adding rect.left counts the gap before the first glyph, which width() alone
                // leaves out; a null view measures as 0.
                textWidth = rect.width() + rect.left;
            }
            return textWidth;
        }

        /**
         * dip转换成px
         */
        public int dipToPx(Context context, int dipValue) {
            // The cast truncates: 8dp at density 1.5 is 12px, and at 2.75 it is 22px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
        }
    }
}
