/*
 * Builds a two-page ranking screen from a ViewPager and two tab labels kept in step with it. The
 * adapter creates one MeritFragment per page, and both fragments get the same user code, which is
 * resolved once in onCreate. Tab clicks move the pager, and the pager's page-change callback
 * recolours the tabs, so both paths end in selectTab.
 */
package britenex.buddha.lifo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.MeritFragment;

/**
 * Merit ranking in two tabs: all users (MeritFragment type 1) and the users followed by the user
 * of the "user_code" extra, or by the signed-in user when there is none (type 2).
 */
public class MeritCenterActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_tabs);
        ((TextView) findViewById(R.id.tabs_title)).setText(R.string.merit_center_title);
        findViewById(R.id.tabs_back).setOnClickListener(this);
        tabs = new TextView[]{(TextView) findViewById(R.id.tabs_tab0), (TextView) findViewById(R.id.tabs_tab1)};
        tabs[0].setText(R.string.merit_center_all);
        tabs[1].setText(R.string.merit_center_follow);
        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);

        // An absent or empty extra falls back to the signed-in user's code. With no signed-in
        // user, the extra's value, null or empty, is passed on to the fragments unchanged.
        String userCode = getIntent().getStringExtra("user_code");
        if (TextUtils.isEmpty(userCode) && MainApplication.userInfo != null) {
            userCode = MainApplication.userInfo.getCode();
        }
        final String followUserId = userCode;
        pager = (ViewPager) findViewById(R.id.tabs_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 maps to type 1 and page 1 to type 2. getCount must stay in step with the
                // two entries of tabs, which selectTab and onClick index by the same positions.
                return MeritFragment.newInstance(position == 0 ? 1 : 2, followUserId);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page-change callback does not fire for the page shown first, so the first tab is
        // coloured here.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The tab at position gets the accent colour and every other tab gets grey. A position
            // outside 0..1 would leave both tabs grey.
            tabs[i].setTextColor(i == position ? Color.parseColor("#8B5A2B") : Color.parseColor("#666666"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tabs_back) {
            finish();
        } else if (id == R.id.tabs_tab0) {
            // onClick does not recolour anything itself: the page change it causes reaches
            // onPageSelected, which calls selectTab.
            pager.setCurrentItem(0, true);
        } else if (id == R.id.tabs_tab1) {
            pager.setCurrentItem(1, true);
        }
    }
}
