/*
 * Binds BookHomeActivity's annotated fields to views in its layout and wires its click handler.
 * bind looks up each id through the ButterKnife Finder, which fails with the given description
 * when a required view is missing. It casts each view to the field's type and stores it on the
 * target, and five of those views also get a listener that forwards to onViewClicked. unbind nulls
 * the same fourteen fields, so the activity no longer holds the views after teardown.
 */
package britenex.buddha.book.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * T is bounded by BookHomeActivity, so bind and unbind can reach the activity's package-private
 * fields and its onViewClicked method.
 */
public class BookHomeActivity$$ViewBinder<T extends BookHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is stored on the target before the
        // next lookup replaces it, and each setOnClickListener applies to the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener drops repeat clicks that arrive too close together before
        // calling doClick, which hands the clicked view to onViewClicked so it can switch on the
        // id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without a click handler use a shorter description, since only the field name has
        // to be reported if the lookup fails.
        view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
        target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
        target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
        // Fields declared as plain View are assigned directly; castView is needed only where the
        // field has a narrower type, and a type mismatch there fails with the field description.
        view = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView = view;
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
        view = finder.findRequiredView(source, R.id.indicator_line, "field 'mIndicatorLineView'");
        target.mIndicatorLineView = view;
        view = finder.findRequiredView(source, R.id.book_home_bar, "field 'mHomeBarLayout'");
        target.mHomeBarLayout = finder.castView(view, R.id.book_home_bar, "field 'mHomeBarLayout'");
        view = finder.findRequiredView(source, R.id.read_history_close, "field 'mReadHistoryClose' and method 'onViewClicked'");
        target.mReadHistoryClose = finder.castView(view, R.id.read_history_close, "field 'mReadHistoryClose'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.read_history_content, "field 'mReadHistoryContent' and method 'onViewClicked'");
        target.mReadHistoryContent = finder.castView(view, R.id.read_history_content, "field 'mReadHistoryContent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.read_history_layout, "field 'mReadHistoryLayout'");
        target.mReadHistoryLayout = finder.castView(view, R.id.read_history_layout, "field 'mReadHistoryLayout'");
    }

    /**
     * Nulls each of the fourteen fields set in bind; the listeners added in bind stay attached to
     * the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.titleView = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.mAppTitleLayout = null;
        target.mIndicatorLineView = null;
        target.mHomeBarLayout = null;
        target.mReadHistoryClose = null;
        target.mReadHistoryContent = null;
        target.mReadHistoryLayout = null;
    }
}
