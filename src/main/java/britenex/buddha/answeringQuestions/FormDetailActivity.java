/*
 * Shows a two-tab form screen whose pages are a MasterFormFragment and a HouseholderFormFragment,
 * with tab titles from the form_detail string array. initView reads the Master passed as the
 * "data" extra and stores it in masterEntry when its typeId is 1001, or in householderMaster
 * otherwise. It then builds the tab strip, links it to the ViewPager, and opens the tab picked by
 * that same typeId test. In this class the three Master fields are written only in initView.
 */
package britenex.buddha.answeringQuestions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.answeringQuestions.fragment.HouseholderFormFragment;
import britenex.buddha.answeringQuestions.fragment.MasterFormFragment;
import britenex.buddha.answeringQuestions.pagerAdapter.FormDetailPagerAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.view.ScaleTransitionPagerTitleView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Description : 表单详情页面,分法师和居士两个标签
 */
public class FormDetailActivity extends BaseActivity {
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Null when no "data" extra was given; then neither of the next two fields is set and the
     * pager stays on its first tab.
     */
    public Master master;
    public Master masterEntry;//法师的信息
    public Master householderMaster;// 居士的信息
    private FormDetailPagerAdapter pagerAdapter;
    /**
     * Order matters: position 0 is the master form and position 1 the householder form, matching
     * the tab chosen at the end of initView.
     */
    private List<Fragment> fragments;
    private MasterFormFragment masterFormFragment;
    private HouseholderFormFragment householderFormFragment;
    List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            master = (Master) intent.getSerializableExtra("data");
            if (master != null) {
                if (master.getTypeId() == 1001) {
                    masterEntry = master;
                } else {
                    householderMaster = master;
                }
            }
        }
        title.setText(R.string.form_detail);
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        masterFormFragment = new MasterFormFragment();
        householderFormFragment = new HouseholderFormFragment();
        fragments.add(masterFormFragment);//法师
        fragments.add(householderFormFragment);//居士
        // Tab i is titled formDetail[i] and shown over fragment i; the tab count comes from this
        // array's length, not from the fragment count.
        String[] formDetail = getResources().getStringArray(R.array.form_detail);
        for (int i = 0; i < formDetail.length; i++) {
            titles.add(formDetail[i]);
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#A0A0A0"));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#D9001B"));
                // Because of MODE_EXACTLY, the red underline is a fixed 68 dp wide and 2 dp high
                // rather than following the title's width.
                indicator.setLineHeight(DensityUtil.dp2px(2));
                indicator.setLineWidth(DensityUtil.dp2px(68));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes swipes move the indicator; the title click listeners handle the other
        // direction.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        pagerAdapter = new FormDetailPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching.
        viewPager.setOffscreenPageLimit(1);
        // Example: a master with typeId 1001 opens on tab 0 and any other typeId on tab 1, the
        // same test that chose the field above.
        if (master != null) {
            if (master.getTypeId() == 1001) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(1);
            }
        }
    }


    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }
}
