/*
 * Connects ReleaseNotesActivity's annotated fields to its layout's views, from the title bar
 * through to the tab indicator and the pager below it. Only the back button gets a click listener,
 * which forwards to the activity's onClick; the other title views are stored without one. Each
 * lookup is required, so a layout lacking any of these ids fails during bind instead of leaving a
 * null field. unbind clears all eight fields.
 */
package britenex.buddha.pool.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class ReleaseNotesActivity$$ViewBinder<T extends ReleaseNotesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new ReleaseNotesActivityTitleBackClickListener(this, target));
    target.mTitleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // The indicator and pager are cast to their library and custom types, so the layout must
    // declare those view classes or subclasses of them.
    target.mReleasenotesIndicator = (ScrollIndicatorView) finder.castView(finder.findRequiredView(source, R.id.releasenotes_indicator, "field 'mReleasenotesIndicator'"), R.id.releasenotes_indicator, "field 'mReleasenotesIndicator'");
    target.mReleasenotesViewPager = (GongXiuViewPager) finder.castView(finder.findRequiredView(source, R.id.releasenotes_viewPager, "field 'mReleasenotesViewPager'"), R.id.releasenotes_viewPager, "field 'mReleasenotesViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mReleasenotesIndicator = null;
    target.mReleasenotesViewPager = null;
  }
}
