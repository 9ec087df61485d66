/*
 * Connects HelpHomeActivity to its layout for ButterKnife. bind looks up each view by id in source
 * and stores it in the matching field of the target. For clickable ids it also attaches a listener
 * that forwards to target.onViewClicked, so all eight click targets share one handler that
 * switches on the view id. unbind clears the same fields later. The fields are assigned directly,
 * so in HelpHomeActivity they must not be private, and every id used here must exist in the
 * layout.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound lets the same binder serve HelpHomeActivity or any subclass of it.
 */
public class HelpHomeActivity$$ViewBinder<T extends HelpHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup in turn, so each listener must be set before the next
    // lookup replaces it.
    View view;
    // findRequiredView fails with an error quoting this description when the id is missing from
    // the layout; castView does the same when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not, for example, open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Declared as a plain View, so no cast is needed, and no click listener is attached.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.help_home_contact_helper, "field 'mContactHelper' and method 'onViewClicked'");
    target.mContactHelper = finder.castView(view, R.id.help_home_contact_helper, "field 'mContactHelper'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'");
    target.mHotRecyclerview = finder.castView(view, R.id.help_home_hot_recyclerview, "field 'mHotRecyclerview'");
    view = finder.findRequiredView(source, R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'");
    target.mTypeRecyclerview = finder.castView(view, R.id.help_home_type_recyclerview, "field 'mTypeRecyclerview'");
    view = finder.findRequiredView(source, R.id.help_home_suggest, "field 'mSuggestLayout' and method 'onViewClicked'");
    target.mSuggestLayout = finder.castView(view, R.id.help_home_suggest, "field 'mSuggestLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The unread badge is stored without a cast or listener; onResume only toggles its visibility.
    view = finder.findRequiredView(source, R.id.help_home_mine_tip, "field 'mMineSuggestTip'");
    target.mMineSuggestTip = view;
    view = finder.findRequiredView(source, R.id.head_view, "field 'mHeadView'");
    target.mHeadView = finder.castView(view, R.id.head_view, "field 'mHeadView'");
    view = finder.findRequiredView(source, R.id.loadstate_tv, "field 'mLoadstateTv'");
    target.mLoadstateTv = finder.castView(view, R.id.loadstate_tv, "field 'mLoadstateTv'");
    view = finder.findRequiredView(source, R.id.loadstate_iv, "field 'mLoadstateIv'");
    target.mLoadstateIv = finder.castView(view, R.id.loadstate_iv, "field 'mLoadstateIv'");
    view = finder.findRequiredView(source, R.id.loadmore_view, "field 'mLoadmoreView'");
    target.mLoadmoreView = finder.castView(view, R.id.loadmore_view, "field 'mLoadmoreView'");
    view = finder.findRequiredView(source, R.id.life_refresh_view, "field 'mLifeRefreshView'");
    target.mLifeRefreshView = finder.castView(view, R.id.life_refresh_view, "field 'mLifeRefreshView'");
    // good_suggest has a click handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.good_suggest, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind are not removed from
    // the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mContactHelper = null;
    target.mHotRecyclerview = null;
    target.mTypeRecyclerview = null;
    target.mSuggestLayout = null;
    target.mMineSuggestTip = null;
    target.mHeadView = null;
    target.mLoadstateTv = null;
    target.mLoadstateIv = null;
    target.mLoadmoreView = null;
    target.mLifeRefreshView = null;
  }
}
