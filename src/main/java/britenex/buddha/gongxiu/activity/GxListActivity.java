/*
 * onCreate binds the three tab labels and the pager, and fills the pager with one GxListFragment
 * per tab index. It keeps the tab colours in step with the page: tab taps move the pager, and page
 * changes recolour the tabs through selectTab. The back, more and search buttons share the same
 * click handler.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gongxiu.fragment.GxListFragment;
import britenex.buddha.gongxiu.view.GongXiuViewPager;
import britenex.buddha.manage.DialogManage;

/**
 * The group practice sessions in three tabs (GxListFragment types 0, 1 and 2); the
 * "gx_list_viewpager" extra picks the tab shown first. "More" opens the sessions menu
 * (DialogManage.showGxListMoreDialog: start a session, my records, my sessions, about);
 * "Search" finds sessions by title (GongXiuSouSuoActivity).
 */
public class GxListActivity extends BaseActivity implements View.OnClickListener {

    private GongXiuViewPager pager;
    /**
     * The array length sets the page count, so the pages and the tabs are always equal in number.
     */
    private final TextView[] tabs = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_list);
        pager = (GongXiuViewPager) findViewById(R.id.gx_list_pager);
        tabs[0] = (TextView) findViewById(R.id.gx_list_tab0);
        tabs[1] = (TextView) findViewById(R.id.gx_list_tab1);
        tabs[2] = (TextView) findViewById(R.id.gx_list_tab2);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.gx_list_back).setOnClickListener(this);
        findViewById(R.id.gx_list_more).setOnClickListener(this);
        findViewById(R.id.gx_list_search).setOnClickListener(this);

        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs does not
        // rebuild a list.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for a page whose fragment the fragment
                // manager does not already hold.
                return GxListFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        int first = getIntent().getIntExtra("gx_list_viewpager", 0);
        // An out-of-range extra, such as 5 or -1, falls back to the first tab.
        if (first < 0 || first >= tabs.length) {
            first = 0;
        }
        pager.setCurrentItem(first, false);
        // Called directly because setCurrentItem to the page already shown, such as 0 on a new
        // pager, fires no onPageSelected.
        selectTab(first);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The tab at position gets the highlight colour and every other tab gets the second
            // colour.
            tabs[i].setTextColor(i == position ? Color.parseColor("#8B5A2B") : Color.parseColor("#666666"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gx_list_back) {
            finish();
        } else if (id == R.id.gx_list_more) {
            new DialogManage().showGxListMoreDialog(this);
        } else if (id == R.id.gx_list_search) {
            startActivity(new Intent(this, GongXiuSouSuoActivity.class));
        } else if (id == R.id.gx_list_tab0) {
            pager.setCurrentItem(0, true);
        } else if (id == R.id.gx_list_tab1) {
            pager.setCurrentItem(1, true);
        } else if (id == R.id.gx_list_tab2) {
            pager.setCurrentItem(2, true);
        }
    }
}
