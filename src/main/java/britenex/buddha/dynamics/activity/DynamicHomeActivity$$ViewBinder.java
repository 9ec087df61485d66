package britenex.buddha.dynamics.activity;

/**
 * Links the annotated fields and click handler of DynamicHomeActivity to views in its layout.
 */
public class DynamicHomeActivity$$ViewBinder<T extends britenex.buddha.dynamics.activity.DynamicHomeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // findRequiredView fails at bind time if the id is missing from the layout, rather than
        // leaving a null field.
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = finder.castView(view, britenex.buddha.R.id.title_back, "field 'mTitleBack'");
        // Each clickable view gets its own forwarder. All of them call onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new britenex.buddha.dynamics.activity.DynamicHomeActivity$$ViewBinder.InnerUnbinder<>(target));
        view = finder.findRequiredView(source, britenex.buddha.R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = finder.castView(view, britenex.buddha.R.id.title_img1, "field 'mTitleImg1'");
        view.setOnClickListener(new britenex.buddha.dynamics.activity.DynamicHomeActivity$$ViewBinder.InnerUnbinder<>(target));
        target.mTitleText1 = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_text1, "field 'mTitleText1'"), britenex.buddha.R.id.title_text1, "field 'mTitleText1'");
        target.mIndicator = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.title_indicator, "field 'mIndicator'"), britenex.buddha.R.id.title_indicator, "field 'mIndicator'");
        target.mTitleView = (android.view.View) finder.findRequiredView(source, britenex.buddha.R.id.title_view, "field 'mTitleView'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.dynamic_circle_viewPager, "field 'mViewPager'"), britenex.buddha.R.id.dynamic_circle_viewPager, "field 'mViewPager'");
        target.mDynamicTipView = (android.view.View) finder.findRequiredView(source, britenex.buddha.R.id.main_dynamic_message_tip, "field 'mDynamicTipView'");
        view = finder.findRequiredView(source, britenex.buddha.R.id.dynamic_circle_publish, "field 'mPublishBtn' and method 'onViewClicked'");
        target.mPublishBtn = finder.castView(view, britenex.buddha.R.id.dynamic_circle_publish, "field 'mPublishBtn'");
        view.setOnClickListener(new britenex.buddha.dynamics.activity.DynamicHomeActivity$$ViewBinder.InnerUnbinder<>(target));
        target.bannerView = finder.castView(finder.findRequiredView(source, britenex.buddha.R.id.banner_view, "field 'bannerView'"), britenex.buddha.R.id.banner_view, "field 'bannerView'");
    }

    /**
     * Clears every bound field. After onDestroy these are null, which is why late callbacks in the
     * activity null-check views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleImg1 = null;
        target.mTitleText1 = null;
        target.mIndicator = null;
        target.mTitleView = null;
        target.mViewPager = null;
        target.mDynamicTipView = null;
        target.mPublishBtn = null;
        target.bannerView = null;
    }

    /**
     * Holds the activity only as long as the view keeps this listener.
     */
    private static class InnerUnbinder<T extends britenex.buddha.dynamics.activity.DynamicHomeActivity> implements android.view.View.OnClickListener {
        private T target;

        InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public void onClick(android.view.View view) {
            target.onViewClicked(view);
        }
    }
}
