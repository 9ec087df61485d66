/*
 * Wires the views of a ContinuedActivity to its fields. bind looks up each required view by id in
 * source through the Finder, casts it to the field's declared type, stores it on target and
 * attaches the back button's click handler. unbind clears the same nine fields so the activity
 * keeps no view references afterwards. The description string passed with each lookup names the
 * field or method and is used in the error raised if the view is missing or has the wrong type.
 */
package britenex.buddha.work.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ContinuedActivity$$ViewBinder<T extends ContinuedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // title_back is looked up once and reused, because the same view serves both the mTitleBack
    // field and the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores further taps until the current one has been handled on the
    // main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
    target.mContinuedToday = finder.castView(finder.findRequiredView(source, R.id.continued_today, "field 'mContinuedToday'"), R.id.continued_today, "field 'mContinuedToday'");
    target.mContinuedDay = finder.castView(finder.findRequiredView(source, R.id.continued_day, "field 'mContinuedDay'"), R.id.continued_day, "field 'mContinuedDay'");
    target.mContinuedIndicator = finder.castView(finder.findRequiredView(source, R.id.continued_indicator, "field 'mContinuedIndicator'"), R.id.continued_indicator, "field 'mContinuedIndicator'");
    target.mContinuedViewpager = finder.castView(finder.findRequiredView(source, R.id.continued_viewpager, "field 'mContinuedViewpager'"), R.id.continued_viewpager, "field 'mContinuedViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Must clear every field that bind sets; a field bound but not cleared here would keep its
    // view reachable after unbind.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mContinuedToday = null;
    target.mContinuedDay = null;
    target.mContinuedIndicator = null;
    target.mContinuedViewpager = null;
  }
}
