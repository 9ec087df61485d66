/*
 * Links ContactSearchActivity's fields and its onViewClicked handler to the views through
 * ButterKnife. bind finds each required view by id in the source and casts it into the target's
 * field. It gives the back, search and clear views their own listener objects, each holding this
 * binder and the target. unbind resets all eleven fields to null.
 */
package britenex.buddha.chat.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class ContactSearchActivity$$ViewBinder<T extends ContactSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The description names both the field and the method, so a missing search_title_back fails
    // with a message pointing at both uses.
    View titleBack = (View)finder.findRequiredView(source, R.id.search_title_back, "field \'mSearchTitleBack\' and method \'onViewClicked\'");
    target.mSearchTitleBack = finder.castView(titleBack, R.id.search_title_back, "field \'mSearchTitleBack\'");
    titleBack.setOnClickListener(new ContactSearchActivitySearchTitleBackClickListener(this, target));
    target.mSearchEdit = finder.castView(((View)finder.findRequiredView(source, R.id.search_edit, "field \'mSearchEdit\'")), R.id.search_edit, "field \'mSearchEdit\'");
    // mSearchLine and mSearchTitleView are plain View fields, so they are assigned without
    // castView.
    target.mSearchLine = ((View)finder.findRequiredView(source, R.id.search_line, "field \'mSearchLine\'"));
    View searchBtn = (View)finder.findRequiredView(source, R.id.search_btn, "field \'mSearchBtn\' and method \'onViewClicked\'");
    target.mSearchBtn = finder.castView(searchBtn, R.id.search_btn, "field \'mSearchBtn\'");
    searchBtn.setOnClickListener(new ContactSearchActivitySearchBtnClickListener(this, target));
    View searchClear = (View)finder.findRequiredView(source, R.id.search_clear, "field \'mSearchClear\' and method \'onViewClicked\'");
    target.mSearchClear = finder.castView(searchClear, R.id.search_clear, "field \'mSearchClear\'");
    searchClear.setOnClickListener(new ContactSearchActivitySearchClearClickListener(this, target));
    target.mSearchTitleView = ((View)finder.findRequiredView(source, R.id.search_title_view, "field \'mSearchTitleView\'"));
    // castView throws an exception that quotes this description if the view's class does not fit
    // the field's type.
    target.mSearchTitleLayout = finder.castView(((View)finder.findRequiredView(source, R.id.app_search_title_layout, "field \'mSearchTitleLayout\'")), R.id.app_search_title_layout, "field \'mSearchTitleLayout\'");
    target.mSearchResultLayout = finder.castView(((View)finder.findRequiredView(source, R.id.search_result_layout, "field \'mSearchResultLayout\'")), R.id.search_result_layout, "field \'mSearchResultLayout\'");
    target.mTempLayout = finder.castView(((View)finder.findRequiredView(source, R.id.temp_layout, "field \'mTempLayout\'")), R.id.temp_layout, "field \'mTempLayout\'");
    target.mIndicator = finder.castView(((View)finder.findRequiredView(source, R.id.indicator, "field \'mIndicator\'")), R.id.indicator, "field \'mIndicator\'");
    target.mViewPager = finder.castView(((View)finder.findRequiredView(source, R.id.view_pager, "field \'mViewPager\'")), R.id.view_pager, "field \'mViewPager\'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the eleven fields that bind set. The three click listeners stay
    // attached to their views.
    target.mSearchTitleBack = null;
    target.mSearchEdit = null;
    target.mSearchLine = null;
    target.mSearchBtn = null;
    target.mSearchClear = null;
    target.mSearchTitleView = null;
    target.mSearchTitleLayout = null;
    target.mSearchResultLayout = null;
    target.mTempLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
