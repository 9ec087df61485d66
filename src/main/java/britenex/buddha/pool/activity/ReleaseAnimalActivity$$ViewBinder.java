/*
 * Connects ReleaseAnimalActivity to its layout. bind looks up twelve views by resource id, stores
 * each one in the matching activity field, and attaches click handlers to the release button and
 * the title back button. unbind clears those same fields. ButterKnife.bind on the activity reaches
 * bind, so the layout must already be set by then, and ButterKnife.unbind reaches unbind.
 */
package britenex.buddha.pool.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class ReleaseAnimalActivity$$ViewBinder<T extends britenex.buddha.pool.activity.ReleaseAnimalActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView converts the view to the field's declared type. A layout that lacks one of
    // these ids, or holds a different widget type, therefore fails at bind time.
    view = finder.findRequiredView(source, R.id.animal_morals_total, "field 'mAnimalMoralsTotal'");
    target.mAnimalMoralsTotal = finder.castView(view, R.id.animal_morals_total, "field 'mAnimalMoralsTotal'");
    view = finder.findRequiredView(source, R.id.animal_swiperefreshlayout, "field 'mAnimalSwipeRefreshLayout'");
    target.mAnimalSwipeRefreshLayout = finder.castView(view, R.id.animal_swiperefreshlayout, "field 'mAnimalSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.animal_listview, "field 'mAnimalListview'");
    target.mAnimalListview = finder.castView(view, R.id.animal_listview, "field 'mAnimalListview'");
    view = finder.findRequiredView(source, R.id.animal_count, "field 'mAnimalCount'");
    target.mAnimalCount = finder.castView(view, R.id.animal_count, "field 'mAnimalCount'");
    view = finder.findRequiredView(source, R.id.animal_morals_use, "field 'mAnimalMoralsUse'");
    target.mAnimalMoralsUse = finder.castView(view, R.id.animal_morals_use, "field 'mAnimalMoralsUse'");
    // The release button and the back button below both forward to the same target.onClick, which
    // tells them apart by view id. The debouncing listener drops a second tap that arrives before
    // the first has been dispatched.
    view = finder.findRequiredView(source, R.id.animal_release, "field 'mAnimalRelease' and method 'onClick'");
    target.mAnimalRelease = finder.castView(view, R.id.animal_release, "field 'mAnimalRelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    // The field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleView = view;
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.mAnimalMoralsTotal = null;
    target.mAnimalSwipeRefreshLayout = null;
    target.mAnimalListview = null;
    target.mAnimalCount = null;
    target.mAnimalMoralsUse = null;
    target.mAnimalRelease = null;
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
  }
}
