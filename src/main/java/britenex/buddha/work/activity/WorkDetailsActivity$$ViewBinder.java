/*
 * Wires the activity's eleven view fields to the inflated layout and routes clicks on five of them
 * back to the activity. bind looks each id up with ButterKnife's Finder, casts the view to the
 * field's type, and stores it in the target. For the back button, both header images, the streak
 * row and the reward text it also installs a listener holding this binder and the target, and each
 * listener calls onViewClicked. unbind nulls the same eleven fields. bind must finish before the
 * activity reads any field.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class WorkDetailsActivity$$ViewBinder<T extends WorkDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is missing from the layout, and its last
   * argument names the field in that error. So a layout change that drops one of these ids stops
   * the whole binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so it must be reassigned before each
    // setOnClickListener call.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // Each clickable view gets its own listener class, but all of them call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new WorkDetailsActivityTitleBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new WorkDetailsActivityTitleImg1ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new WorkDetailsActivityTitleImg2ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'");
    target.mTitleText1 = finder.castView(view, R.id.title_text1, "field 'mTitleText1'");
    view = finder.findRequiredView(source, R.id.work_recyclerview, "field 'mWorkRecyclerview'");
    target.mWorkRecyclerview = finder.castView(view, R.id.work_recyclerview, "field 'mWorkRecyclerview'");
    view = finder.findRequiredView(source, R.id.workdetails_text1, "field 'mWorkdetailsText1'");
    target.mWorkdetailsText1 = finder.castView(view, R.id.workdetails_text1, "field 'mWorkdetailsText1'");
    view = finder.findRequiredView(source, R.id.workdetails_ll, "field 'mWorkdetailsLl' and method 'onViewClicked'");
    target.mWorkdetailsLl = finder.castView(view, R.id.workdetails_ll, "field 'mWorkdetailsLl'");
    view.setOnClickListener(new WorkDetailsActivityWorkdetailsLlClickListener(this, target));
    view = finder.findRequiredView(source, R.id.workdetails_text2, "field 'mWorkdetailsText2'");
    target.mWorkdetailsText2 = finder.castView(view, R.id.workdetails_text2, "field 'mWorkdetailsText2'");
    view = finder.findRequiredView(source, R.id.workdetails_text3, "field 'mWorkdetailsText3' and method 'onViewClicked'");
    target.mWorkdetailsText3 = finder.castView(view, R.id.workdetails_text3, "field 'mWorkdetailsText3'");
    view.setOnClickListener(new WorkDetailsActivityWorkdetailsText3ClickListener(this, target));
    view = finder.findRequiredView(source, R.id.content_ll, "field 'mContentLl'");
    target.mContentLl = finder.castView(view, R.id.content_ll, "field 'mContentLl'");
  }

  /**
   * Clears the same eleven fields that bind sets, so the activity no longer refers to views that
   * belong to a torn-down layout.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWorkRecyclerview = null;
    target.mWorkdetailsText1 = null;
    target.mWorkdetailsLl = null;
    target.mWorkdetailsText2 = null;
    target.mWorkdetailsText3 = null;
    target.mContentLl = null;
  }
}
