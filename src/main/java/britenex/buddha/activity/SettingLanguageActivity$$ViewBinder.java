/*
 * Connects each view field of a SettingLanguageActivity to its layout view by resource id, and
 * attaches listener objects to the back button, the two title images and the title text. bind
 * needs the activity's content view to be set already, because every lookup goes through source.
 * unbind clears each reference that bind set.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SettingLanguageActivity$$ViewBinder<T extends SettingLanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and uses the description string in
    // the error. So a layout without any of these ids fails when the activity is bound.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each clickable view gets its own listener instance, built with this binder and the target
    // activity.
    view.setOnClickListener(new SettingLanguageActivityTitleBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new SettingLanguageActivityTitleImg1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new SettingLanguageActivityTitleImg2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new SettingLanguageActivityTitleText1ClickListener(this, target));
    // The divider is kept as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.language_recyclerview, "field 'mLanguageRecyclerview'");
    target.mLanguageRecyclerview = finder.castView(view, R.id.language_recyclerview, "field 'mLanguageRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the activity from holding views after ButterKnife.unbind
    // runs in onDestroy.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mLanguageRecyclerview = null;
  }
}
