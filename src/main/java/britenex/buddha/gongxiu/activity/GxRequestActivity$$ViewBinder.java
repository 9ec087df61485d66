/*
 * Wires GxRequestActivity's views from a layout source into its fields and attaches click
 * listeners; ButterKnife.bind(this) looks this class up for the activity. bind finds each id
 * through the Finder, casts it to the field's type and stores it. For title_back, title_name and
 * title_text1 it also sets a listener that forwards the click to onViewClicked. unbind nulls the
 * same seven fields so the activity stops holding its views.
 */
package britenex.buddha.gongxiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class GxRequestActivity$$ViewBinder<T extends GxRequestActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the description string if the layout lacks the id, so a missing
    // view shows up here rather than as a null field later.
    View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = ((ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'"));
    view.setOnClickListener(new GxRequestActivityTitleBackClickListener(this, target));
    View view1 = (View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = ((TextView)finder.castView(view1, R.id.title_name, "field 'mTitleName'"));
    view1.setOnClickListener(new GxRequestActivityTitleNameClickListener(this, target));
    // title_img1 and title_img2 get no listener; they are only bound, and the activity hides them.
    target.mTitleImg1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    target.mTitleImg2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    View view2 = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    target.mTitleText1 = ((TextView)finder.castView(view2, R.id.title_text1, "field 'mTitleText1'"));
    view2.setOnClickListener(new GxRequestActivityTitleText1ClickListener(this, target));
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    target.mRequestEt = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.request_et, "field 'mRequestEt'"), R.id.request_et, "field 'mRequestEt'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleText1 = null;
    target.mTitleView = null;
    target.mRequestEt = null;
  }
}
