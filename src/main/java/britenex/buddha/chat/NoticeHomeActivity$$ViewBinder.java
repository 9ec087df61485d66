/*
 * ButterKnife view binder for NoticeHomeActivity. bind looks up each required view in the source,
 * casts it and assigns it to the activity's field, and attaches click listeners to the back button
 * and title text. The description strings are used by the finder's error message when a view is
 * missing or has the wrong type. unbind nulls the same six fields.
 */
package britenex.buddha.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GongXiuViewPager;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;

public class NoticeHomeActivity$$ViewBinder<T extends NoticeHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The local view is reused: it holds title_back for the listener here, then is reassigned to
    // title_text1 below.
    View view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The listener is given both this binder and the target activity.
    view.setOnClickListener(new NoticeHomeActivityTitleBackClickListener(this, target));
    target.mTitleImg1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new NoticeHomeActivityTitleText1ClickListener(this, target));
    target.mTitleIndicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.title_indicator, "field 'mTitleIndicator'"), R.id.title_indicator, "field 'mTitleIndicator'");
    // No cast is needed because the field is a plain View.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mCircleHomeViewPager = (GongXiuViewPager) finder.castView((View) finder.findRequiredView(source, R.id.circle_home_viewPager, "field 'mCircleHomeViewPager'"), R.id.circle_home_viewPager, "field 'mCircleHomeViewPager'");
  }
  
  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.mTitleBack = null;
    target.mTitleImg1 = null;
    target.mTitleText1 = null;
    target.mTitleIndicator = null;
    target.mTitleView = null;
    target.mCircleHomeViewPager = null;
  }
}
