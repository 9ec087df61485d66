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
  public void bind(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    // findRequiredView throws if the layout lacks this id. The text names the field and method in
    // that error.
    View view = (View)paramFinder.findRequiredView(paramObject, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    paramT.mTitleBack = ((ImageView)paramFinder.castView(view, R.id.title_back, "field 'mTitleBack'"));
    view.setOnClickListener(new GxRequestActivityTitleBackClickListener(this, paramT));
    View view1 = (View)paramFinder.findRequiredView(paramObject, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    paramT.mTitleName = ((TextView)paramFinder.castView(view1, R.id.title_name, "field 'mTitleName'"));
    view1.setOnClickListener(new GxRequestActivityTitleNameClickListener(this, paramT));
    // title_img1 and title_img2 get no listener because onViewClicked handles only back, name and
    // text1.
    paramT.mTitleImg1 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    paramT.mTitleImg2 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    View view2 = (View)paramFinder.findRequiredView(paramObject, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
    paramT.mTitleText1 = ((TextView)paramFinder.castView(view2, R.id.title_text1, "field 'mTitleText1'"));
    view2.setOnClickListener(new GxRequestActivityTitleText1ClickListener(this, paramT));
    // title_view is stored as a plain View, so no cast is needed.
    paramT.mTitleView = ((View)paramFinder.findRequiredView(paramObject, R.id.title_view, "field 'mTitleView'"));
    paramT.mRequestEt = ((EditText)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.request_et, "field 'mRequestEt'"), R.id.request_et, "field 'mRequestEt'"));
  }
  
  @Override
  public void unbind(T paramT)
  {
    // This clears the fields only and leaves the click listeners on the views.
    paramT.mTitleBack = null;
    paramT.mTitleName = null;
    paramT.mTitleImg1 = null;
    paramT.mTitleImg2 = null;
    paramT.mTitleText1 = null;
    paramT.mTitleView = null;
    paramT.mRequestEt = null;
  }
}
