/*
 * Shows a tabbed list of cards for one card kind: a scrolling indicator sits above a pager of
 * CardFragment pages. The kind comes from the card_title intent extra. initTitleBar shows that
 * title and maps it to cardType, and every page fragment receives cardType along with its
 * position. The tab titles come from the card_titles array resource and set the page count. The
 * first title-bar image opens EditCardActivity with a title naming the kind, and activity results
 * are forwarded to the Umeng share API.
 */
package britenex.buddha.card.activity;

import android.content.Context;
import android.content.Intent;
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
import britenex.buddha.card.fragment.CardFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.LayoutBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.socialize.UMShareAPI;

/**
 * 卡片列表
 */
public class CardActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;

    @Bind(R.id.card_viewPager)
    GongXiuViewPager mCardViewPager;
    @Bind(R.id.card_indicator)
    ScrollIndicatorView mCardIndicator;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Empty until initViewPager loads the array; getCount returns its length.
     */
    private String[] titles = new String[]{};
    /**
     * Holds 3, 4 or 5, set from the title before the pager adapter is created.
     */
    private int cardType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_card);
        ButterKnife.bind(this);
        // initTitleBar must run before initViewPager, because the fragments are created with
        // cardType.
        initTitleBar();
        initViewPager();
        initEmpty();

    }

    private void initEmpty() {

    }

    private void initViewPager() {
        titles = getResources().getStringArray(R.array.card_titles);
        //设置滚动条
        mCardIndicator.setScrollBar(new LayoutBar(CardActivity.this, R.layout.layout_gongxiu_slidebar, ScrollBar.Gravity.BOTTOM_FLOAT));

        float normalSize = 16;
        // The selected tab's text is 10% larger, 17.6 against 16, and uses selectColor instead of
        // black.
        float selectSize = normalSize * 1.1f;
        int selectColor = getResources().getColor(R.color.color_ffccad52);
        int unSelectColor = getResources().getColor(R.color.black);

        //设置文字切换颜色渐变和缩放
        mCardIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, normalSize));

        indicatorViewPager = new IndicatorViewPager(mCardIndicator, mCardViewPager);
        // Keeps one neighbouring page on each side alive off screen.
        indicatorViewPager.setPageOffscreenLimit(1);
        indicatorViewPager.setAdapter(new PagerFragmentAdapter(getSupportFragmentManager()));
    }

    private void initTitleBar() {
        mTitleImg1.setImageResource(R.drawable.card_new);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleView.setVisibility(View.GONE);
        String title = getIntent().getStringExtra("card_title");
        mTitleName.setText(title);
        selectCardType(title);

    }

    /**
     * The title is matched against string resources: chanhui_shi gives 3, huixiang_shi gives 5,
     * and any other title gives 4.
     */
    private void selectCardType(String title) {
        if (title.equals(getString(R.string.chanhui_shi)))
            cardType = 3;
        else if (title.equals(getString(R.string.huixiang_shi)))
            cardType = 5;
        else
            cardType = 4;
    }

    @OnClick({R.id.title_back, R.id.title_img1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_img1:
                // EditCardActivity tells the card kind by the chanhui / huixiang title.
                String editTitle = cardType == 3 ? getString(R.string.chanhui)
                        : cardType == 5 ? getString(R.string.huixiang) : mTitleName.getText().toString().substring(0, 2);
                // For cardType 4 the edit title is the first two characters of the displayed
                // title.
                startActivity(new Intent(CardActivity.this, EditCardActivity.class).putExtra("edit_card_title", editTitle));
                break;
        }
    }

    private class PagerFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public PagerFragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. Otherwise tab_top is inflated, and its root must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(CardActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(titles[position]);
            int padding = dpToPx(CardActivity.this, 8);//加宽textview宽度
            // Example: text 100px wide at density 2 gives 8dp = 16px of padding, so the width is
            // 130 + 16 = 146px.
            textView.setWidth((int) (measureTextWidth(textView) * 1.3F) + padding);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // Each call builds a new fragment from the page position and the shared cardType.
            return CardFragment.newInstance(position, cardType);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED：表示数据没变化不用更新
            return PagerAdapter.POSITION_UNCHANGED;
        }

        /**
         * Returns 0 for a null view.
         */
        private int measureTextWidth(TextView tv) {
            int width = 0;
            if (tv != null) {
                Rect bounds = new Rect();
                String text = tv.getText().toString();
                tv.getPaint().getTextBounds(text, 0, text.length(), bounds);
                // left + width equals the right edge of the text bounds, so any leading offset is
                // counted.
                width = bounds.left + bounds.width();//文字长度
            }
            return width;
        }

        //dp 转成 px
        public int dpToPx(Context context, int dp) {
            // applyDimension multiplies dp by the screen density and the cast truncates, so 8dp at
            // density 1.5 gives 12px.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    dp, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded so the Umeng share SDK receives results from screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
