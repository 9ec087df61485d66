/*
 * Connects ReleaseDetailActivity's annotated fields to the views of its inflated layout, and
 * routes clicks on four title-bar views to its onViewClicked handler. bind looks up each required
 * id under source, casts the view to the field's type and stores it on target. For the back
 * button, both image buttons and the right-hand text it also attaches a separate debouncing
 * listener object. unbind only clears the nine fields, and the listeners stay attached to the
 * views.
 */
package britenex.buddha.pool.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.EmptyTipView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ReleaseDetailActivity$$ViewBinder<T extends ReleaseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // exactly the view just assigned.
    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    view.setOnClickListener(new ReleaseDetailActivityTitleBackClickListener(this, target));
    target.mTitleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = (View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = (ImageView) finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new ReleaseDetailActivityTitleImg1ClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = (ImageView) finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new ReleaseDetailActivityTitleImg2ClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = (TextView) finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view.setOnClickListener(new ReleaseDetailActivityTitleText1ClickListener(this, target));
    // No cast to a narrower type is needed here because the field is declared as a plain View.
    target.mTitleView = (View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mAppTitleLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
    target.mReleaseDetailRecyclerView = (SuperRecyclerView) finder.castView(finder.findRequiredView(source, R.id.release_detail_recyclerView, "field 'mReleaseDetailRecyclerView'"), R.id.release_detail_recyclerView, "field 'mReleaseDetailRecyclerView'");
    target.mEmptyTipView = (EmptyTipView) finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyTipView'"), R.id.empty_layout, "field 'mEmptyTipView'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mAppTitleLayout = null;
    target.mReleaseDetailRecyclerView = null;
    target.mEmptyTipView = null;
  }
}
