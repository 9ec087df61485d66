/*
 * Looks up each view of EditWorkActivity's layout by id, casts it into the matching activity
 * field, and attaches debounced click listeners to the back arrow, the title text and the work
 * button, all of which call back into onViewClicked. bind must run before the activity reads any
 * of these fields; unbind clears them again.
 */
package britenex.buddha.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class EditWorkActivity$$ViewBinder<T extends EditWorkActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Views that also get a click handler are held in a local, so the same instance is cast into
    // the field and given its listener. The description string is what ButterKnife reports if the
    // id is missing from the layout.
    View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = ((ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'"));
    view.setOnClickListener(new EditWorkActivityTitleBackClickListener(this, target));
    // Views without a handler are found and cast in one expression.
    target.mTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'"));
    target.mTitleImg1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    target.mTitleImg2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    View view1 = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = ((TextView)finder.castView(view1, R.id.title_text1, "field 'mTitleText1'"));
    view1.setOnClickListener(new EditWorkActivityTitleText1ClickListener(this, target));
    target.mWorkRecyclerview = ((SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.work_recyclerview, "field 'mWorkRecyclerview'"), R.id.work_recyclerview, "field 'mWorkRecyclerview'"));
    View view2 = (View)finder.findRequiredView(source, R.id.work_btn, "field 'mWorkBtn' and method 'onViewClicked'");
    target.mWorkBtn = ((TextView)finder.castView(view2, R.id.work_btn, "field 'mWorkBtn'"));
    view2.setOnClickListener(new EditWorkActivityWorkBtnClickListener(this, target));
    // The title view is kept as a plain View, so no cast is needed.
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    target.mWorkAdd = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.work_add, "field 'mWorkAdd'"), R.id.work_add, "field 'mWorkAdd'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Clears all nine fields set in bind; the click listeners stay attached to the views.
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mWorkRecyclerview = null;
    target.mWorkBtn = null;
    target.mTitleView = null;
    target.mWorkAdd = null;
  }
}
