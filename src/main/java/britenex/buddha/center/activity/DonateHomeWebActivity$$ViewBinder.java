/*
 * Binds the donation home screen's views to DonateHomeWebActivity fields and sends their clicks to
 * its onViewClicked method. bind finds each view by resource id inside source, casts it to the
 * field's type and stores it on target. Seven of those ids also get a click listener that forwards
 * the clicked view to target.onViewClicked, which then branches on the view id. unbind clears the
 * nineteen view fields and does nothing else. The activity reaches this class through
 * ButterKnife.bind(this) and ButterKnife.unbind(this), which find the binder by the $$ViewBinder
 * suffix on the class name.
 */
package britenex.buddha.center.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so one binder also serves any subclass; it reads and
 * writes the package-private fields directly, so they must not be made private.
 */
public class DonateHomeWebActivity$$ViewBinder<T extends DonateHomeWebActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an exception when an id is missing from the inflated layout, and
     * the quoted string names the field or method for that error. So a layout without any one of
     * these ids stops the whole bind, and the remaining fields stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused, so the same looked-up view is both cast into the field and
        // given the listener below; the description mentions both uses because a missing view
        // breaks both.
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still settling. Rapid double taps therefore reach onViewClicked once, so it does not
        // open two screens or dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_img1 only gets a field and no listener, because it is not among the ids in the
        // activity's @OnClick list.
        target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // title_view is stored as a plain View, so no castView step is needed.
        target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.donate_home_webview, "field 'mWebView'"), R.id.donate_home_webview, "field 'mWebView'");
        target.mWebError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
        target.mProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.donate_home_btn, "field 'mDonateHomeBtn' and method 'onViewClicked'");
        target.mDonateHomeBtn = (TextView) finder.castView(view, R.id.donate_home_btn, "field 'mDonateHomeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.carouselFigureView = (CarouselFigureView) finder.castView((View) finder.findRequiredView(source, R.id.carousel_figure_view, "field 'carouselFigureView'"), R.id.carousel_figure_view, "field 'carouselFigureView'");
        target.goodDeedsTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_title, "field 'goodDeedsTitle'"), R.id.good_deeds_title, "field 'goodDeedsTitle'");
        target.goodDeedsTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_time, "field 'goodDeedsTime'"), R.id.good_deeds_time, "field 'goodDeedsTime'");
        target.goodDeedsImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.good_deeds_img, "field 'goodDeedsImg'"), R.id.good_deeds_img, "field 'goodDeedsImg'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.smartRefresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
        target.templeTopCloud = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
        view = (View) finder.findRequiredView(source, R.id.good_deeds_layout, "field 'goodDeedsLayout' and method 'onViewClicked'");
        target.goodDeedsLayout = (LinearLayout) finder.castView(view, R.id.good_deeds_layout, "field 'goodDeedsLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // good_deeds_linear_layout only has a click listener and no field, so unbind has nothing
        // of it to clear. The activity tells it apart from good_deeds_layout by id, so the two
        // must keep distinct ids.
        view = (View) finder.findRequiredView(source, R.id.good_deeds_linear_layout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Sets each bound view field back to null so the activity no longer holds its views. The click
     * listeners stay attached to the views, and any use of these fields after unbind throws a
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mWebView = null;
        target.mWebError = null;
        target.mProgressBar = null;
        target.mDonateHomeBtn = null;
        target.carouselFigureView = null;
        target.goodDeedsTitle = null;
        target.goodDeedsTime = null;
        target.goodDeedsImg = null;
        target.recyclerView = null;
        target.smartRefresh = null;
        target.templeTopCloud = null;
        target.goodDeedsLayout = null;
    }
}
