/*
 * Shows the homework library as a `ViewPager` of seven category pages, each a
 * `HomeworkLibraryFragment` built with category number 1 to 7, with a scrolling indicator above
 * it. `onCreate` binds the views, reads the category index and lesson data from the launching
 * intent, then builds the pager. The search icon forwards those two intent values to
 * `SearchHomeworkActivity`. The "more" button opens a dropdown of the same seven categories, and
 * tapping one jumps the pager there. Page position 0 to 6 is the shared key across the fragment
 * array, the titles array, the popup's highlight switch and `onClick`, so a category added to one
 * of these must be added to all four.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.fragment.HomeworkLibraryFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * 功课库
 */
public class HomeworkLibraryActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.book_type_bg)
    View mBookTypeBg;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    /**
     * 课程数据
     */
    public DtoCbLessionBean lessonBean;
    /**
     * 类型索引
     */
    public int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_library);
        ButterKnife.bind(this);
        initData();
        initPager();
    }

    /**
     * Must run after `ButterKnife.bind`, because it writes to the bound title views.
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "index" extra gives 0. A missing "data" extra leaves `lessonBean` null,
            // and it is passed on to the search page as is.
            index = intent.getIntExtra("index", 0);
            lessonBean = (DtoCbLessionBean) intent.getSerializableExtra("data");
        }
        title.setText(getString(R.string.homework_library));
        titleImg2.setVisibility(View.VISIBLE);
        titleImg2.setImageResource(R.drawable.search_bold_icon);
    }

    /**
     * 初始化分页页面
     */
    private void initPager() {
        // Page position is the array index, so position 0 holds category 1 and position 6 holds
        // category 7.
        Fragment[] fragments = new Fragment[]{HomeworkLibraryFragment.newInstance(1),   //推荐
                HomeworkLibraryFragment.newInstance(2),       //学佛
                HomeworkLibraryFragment.newInstance(3),       //说
                HomeworkLibraryFragment.newInstance(4),       //菩萨
                HomeworkLibraryFragment.newInstance(5),       //研究
                HomeworkLibraryFragment.newInstance(6),       //入道
                HomeworkLibraryFragment.newInstance(7)};      //修行


        // The titles must stay in the same order as the fragments, because the adapter pairs them
        // by index.
        String[] titles = new String[]{   getString(R.string.recommend), //推荐
                getString(R.string.xuefo_book),  //学佛
                getString(R.string.say),   //说
                getString(R.string.bodhisattva), //菩萨
                getString(R.string.study),  //研究
                getString(R.string.rudao), //入道
                getString(R.string.sadhana)};   //修行
        PagerFragmentAdapter pagerFragmentAdapter;
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        ViewPagerManage manage = new ViewPagerManage();
        // Position 0 and the trailing 4 are passed straight to `ViewPagerManage`, which sets up
        // the pager and indicator together.
        manage.initViewPager(this, mViewPager, mIndicator, pagerFragmentAdapter, 0, 4);
    }

    /**
     * All three ids reach this method through the bound listeners; any other id falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.return_image, R.id.title_img2, R.id.type_more_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.return_image:
                finish();
                break;
            //搜索
            case R.id.title_img2:
                // Passes the page's incoming lesson data and index to the search screen unchanged,
                // not the page currently shown.
                startActivity(new Intent(this, SearchHomeworkActivity.class)
                        .putExtra("data", lessonBean)
                        .putExtra("index",index));
                break;
            //展开功课列表
            case R.id.type_more_btn:
                showTypePopup();
                break;
        }
    }

    /**
     * Holds the most recent popup so that `onClick` can dismiss it; each call to `showTypePopup`
     * replaces it with a new one.
     */
    private PopupWindow typePopup;

    /**
     * 显示类型选择弹窗
     */
    private void showTypePopup() {
        try {
            // The layout is inflated fresh on every opening, so no highlight state carries over
            // from a previous popup.
            View bookTypeView = getLayoutInflater().inflate(R.layout.popou_book_type, null);
            typePopup = new PopupWindow(bookTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopup.setContentView(bookTypeView);
            typePopup.setBackgroundDrawable(new ColorDrawable(0x56000000));
            typePopup.setOutsideTouchable(false);
            // A focusable popup takes key focus, so the back key dismisses it before it reaches
            // the activity.
            typePopup.setFocusable(true);
            TextView recommend = (TextView) bookTypeView.findViewById(R.id.sheet_type_recommend);  //推荐
            TextView fojing = (TextView) bookTypeView.findViewById(R.id.sheet_type_fojing);        //学佛
            TextView zhouyu = (TextView) bookTypeView.findViewById(R.id.sheet_type_zhouyu);        //说
            TextView pusa = (TextView) bookTypeView.findViewById(R.id.sheet_type_pusa);            //菩萨
            TextView yanjiu = (TextView) bookTypeView.findViewById(R.id.sheet_type_yanjiu);        //研究
            TextView rudao = (TextView) bookTypeView.findViewById(R.id.sheet_type_rudao);          //入道
            TextView yigui = (TextView) bookTypeView.findViewById(R.id.sheet_type_yigui);          //修行

            // Highlights the entry for the page in view; for example, position 3 activates `pusa`,
            // and any position outside 0 to 6 falls back to `recommend`.
            switch (mViewPager.getCurrentItem()) {
                case 0:
                    recommend.setActivated(true);
                    break;
                case 1:
                    fojing.setActivated(true);

                    break;
                case 2:
                    zhouyu.setActivated(true);

                    break;
                case 3:
                    pusa.setActivated(true);

                    break;
                case 4:
                    yanjiu.setActivated(true);

                    break;
                case 5:
                    rudao.setActivated(true);

                    break;
                case 6:
                    yigui.setActivated(true);
                    break;
                default:
                    recommend.setActivated(true);
                    break;
            }

            // The activity's own `onClick` handles all seven entries and tells them apart by view
            // id.
            recommend.setOnClickListener(this);
            fojing.setOnClickListener(this);
            zhouyu.setOnClickListener(this);
            pusa.setOnClickListener(this);
            yanjiu.setOnClickListener(this);
            rudao.setOnClickListener(this);
            yigui.setOnClickListener(this);

            // The background shade appears 300 ms after the popup opens, and the dismiss listener
            // below hides it again.
            mBookTypeBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBookTypeBg.setVisibility(View.VISIBLE);
                }
            }, 300);
            typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mBookTypeBg.setVisibility(View.GONE);
                }
            });
            typePopup.setAnimationStyle(R.style.pop_drop_anim);
            // Anchored under the title so the list drops down from the title bar; any failure
            // while building or showing it is passed to `ExCatch`.
            typePopup.showAsDropDown(title);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 书籍类型按钮点击事件
     */
    @Override
    public void onClick(View view) {
        try {
            // Each case moves the pager to the matching position and closes the popup. The null
            // check covers a click arriving when no popup has been created yet.
            switch (view.getId()) {
                case R.id.sheet_type_recommend: //推荐
                    mViewPager.setCurrentItem(0);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_fojing: //学佛
                    mViewPager.setCurrentItem(1);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_zhouyu: //说
                    mViewPager.setCurrentItem(2);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_pusa: //菩萨
                    mViewPager.setCurrentItem(3);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_yanjiu: //研究
                    mViewPager.setCurrentItem(4);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_rudao: //入道
                    mViewPager.setCurrentItem(5);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
                case R.id.sheet_type_yigui: //修行
                    mViewPager.setCurrentItem(6);
                    if (typePopup != null) {
                        typePopup.dismiss();
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

}
