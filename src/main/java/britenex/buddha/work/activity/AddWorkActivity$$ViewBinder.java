/*
 * Connects an AddWorkActivity to its layout. bind looks up each required view by id, casts it to
 * its field's type and stores it on the activity. unbind clears those same eleven fields again.
 * Five of the views also get a click listener that forwards to the activity's onViewClicked, so
 * every click on this screen ends in one switch. bind needs the layout to be set already, because
 * every lookup is required.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class AddWorkActivity$$ViewBinder<T extends AddWorkActivity> implements ButterKnife.ViewBinder<T>
{

  /**
   * Each description string is used in the error message when a view is missing or has the wrong
   * type, so a missing id fails the whole bind instead of leaving a field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // A view that has both a field and a click handler is held in a local so that the same
    // instance is cast into the field and given the listener.
    View titleBackView = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = ((ImageView)finder.castView(titleBackView, R.id.title_back, "field 'mTitleBack'"));
    titleBackView.setOnClickListener(new AddWorkActivityTitleBackClickListener(this, target));
    target.mTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'"));
    View titleImg1View = (View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = ((ImageView)finder.castView(titleImg1View, R.id.title_img1, "field 'mTitleImg1'"));
    titleImg1View.setOnClickListener(new AddWorkActivityTitleImg1ClickListener(this, target));
    target.mTitleImg2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    View titleText1View = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = ((TextView)finder.castView(titleText1View, R.id.title_text1, "field 'mTitleText1'"));
    titleText1View.setOnClickListener(new AddWorkActivityTitleText1ClickListener(this, target));
    target.mWorkRecyclerview = ((SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.work_recyclerview, "field 'mWorkRecyclerview'"), R.id.work_recyclerview, "field 'mWorkRecyclerview'"));
    View workBtnView = (View)finder.findRequiredView(source, R.id.work_btn, "field 'mWorkBtn' and method 'onViewClicked'");
    target.mWorkBtn = ((TextView)finder.castView(workBtnView, R.id.work_btn, "field 'mWorkBtn'"));
    workBtnView.setOnClickListener(new AddWorkActivityWorkBtnClickListener(this, target));
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    View workAddView = (View)finder.findRequiredView(source, R.id.work_add, "field 'mWorkAdd' and method 'onViewClicked'");
    target.mWorkAdd = ((ImageView)finder.castView(workAddView, R.id.work_add, "field 'mWorkAdd'"));
    workAddView.setOnClickListener(new AddWorkActivityWorkAddClickListener(this, target));
    target.mWorkRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.work_rl, "field 'mWorkRl'"), R.id.work_rl, "field 'mWorkRl'"));
    target.mWorkView = ((View)finder.findRequiredView(source, R.id.work_view, "field 'mWorkView'"));
  }

  /**
   * Sets every field assigned in bind back to null, so the activity keeps none of these view
   * references after unbinding; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target)
  {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWorkRecyclerview = null;
    target.mWorkBtn = null;
    target.mTitleView = null;
    target.mWorkAdd = null;
    target.mWorkRl = null;
    target.mWorkView = null;
  }
}
