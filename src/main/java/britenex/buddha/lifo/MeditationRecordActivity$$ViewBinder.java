/*
 * Binds MeditationRecordActivity's title bar, list and empty-state views into its fields. Both
 * return views also get click listeners that forward to onViewClicked. unbind sets all ten fields
 * back to null but leaves the listeners on the views. Every lookup is required, so binding stops
 * with an error at the first id the layout lacks.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class MeditationRecordActivity$$ViewBinder<T extends MeditationRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Unlike on the detail screen, the two return views here are stored in fields as well as wired
    // for clicks. initViews needs returnBtn to set the title text.
    view = (View) finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view.setOnClickListener(new MeditationRecordActivityReturnImageClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new MeditationRecordActivityReturnBtnClickListener(this, target));
    // The remaining views are fields only. Of these, recyclerView, smartRefresh and noDataLayout
    // drive the list and its empty state, and shareActive is hidden in initViews.
    target.titleName = finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.titleRightBg = finder.castView((View) finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
    target.shareActive = finder.castView((View) finder.findRequiredView(source, R.id.share_active, "field 'shareActive'"), R.id.share_active, "field 'shareActive'");
    target.llMore = finder.castView((View) finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"), R.id.ll_more, "field 'llMore'");
    target.my = finder.castView((View) finder.findRequiredView(source, R.id.my, "field 'my'"), R.id.my, "field 'my'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.smartRefresh = finder.castView((View) finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'"), R.id.smart_refresh, "field 'smartRefresh'");
    target.noDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'"), R.id.no_data_layout, "field 'noDataLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its view references after unbinding; calling a
    // bound field after this gives null.
    target.returnImage = null;
    target.returnBtn = null;
    target.titleName = null;
    target.titleRightBg = null;
    target.shareActive = null;
    target.llMore = null;
    target.my = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.noDataLayout = null;
  }
}
