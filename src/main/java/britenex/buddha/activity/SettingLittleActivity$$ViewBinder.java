/*
 * Connects each view field of a SettingLittleActivity to its layout view by resource id. It
 * attaches listener objects to the back button and to the default, once and forbid option layouts.
 * Unlike the title images and text, which are only bound, these four views get a listener. bind
 * needs the content view to be set, and unbind clears every field it set.
 */
package britenex.buddha.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SettingLittleActivity$$ViewBinder<T extends SettingLittleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and names the field in the
    // error. So each of these ids must exist in activity_setting_little.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new SettingLittleActivityTitleBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The divider is a plain View, so no cast is needed.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mAppTitleLayout = finder.castView(view, R.id.app_title_layout, "field 'mAppTitleLayout'");
    view = finder.findRequiredView(source, R.id.little_recyclerview, "field 'mLittleRecyclerview'");
    target.mLittleRecyclerview = finder.castView(view, R.id.little_recyclerview, "field 'mLittleRecyclerview'");
    // The three option layouts each get a separate listener instance, built with this binder and
    // the target.
    view = finder.findRequiredView(source, R.id.little_default_layout, "field 'mLittleDefaultLayout' and method 'onViewClicked'");
    target.mLittleDefaultLayout = finder.castView(view, R.id.little_default_layout, "field 'mLittleDefaultLayout'");
    view.setOnClickListener(new SettingLittleActivityDefaultLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.little_once_layout, "field 'mLittleOnceLayout' and method 'onViewClicked'");
    target.mLittleOnceLayout = finder.castView(view, R.id.little_once_layout, "field 'mLittleOnceLayout'");
    view.setOnClickListener(new SettingLittleActivityOnceLayoutClickListener(this, target));
    view = finder.findRequiredView(source, R.id.little_forbid_layout, "field 'mLittleForbidLayout' and method 'onViewClicked'");
    target.mLittleForbidLayout = finder.castView(view, R.id.little_forbid_layout, "field 'mLittleForbidLayout'");
    view.setOnClickListener(new SettingLittleActivityForbidLayoutClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views when ButterKnife.unbind is called from onDestroy.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mLittleRecyclerview = null;
    target.mLittleDefaultLayout = null;
    target.mLittleOnceLayout = null;
    target.mLittleForbidLayout = null;
  }
}
