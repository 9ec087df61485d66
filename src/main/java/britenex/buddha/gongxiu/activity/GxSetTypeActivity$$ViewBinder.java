package britenex.buddha.gongxiu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class GxSetTypeActivity$$ViewBinder<T extends GxSetTypeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder paramFinder, final T paramT, Object paramObject)
  {
    View view = (View)paramFinder.findRequiredView(paramObject, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    paramT.mTitleBack = ((ImageView)paramFinder.castView(view, R.id.title_back, "field 'mTitleBack'"));
    view.setOnClickListener(new GxSetTypeActivityTitleBackClickListener(this, paramT));
    View view1 = (View)paramFinder.findRequiredView(paramObject, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    paramT.mTitleName = ((TextView)paramFinder.castView(view1, R.id.title_name, "field 'mTitleName'"));
    view1.setOnClickListener(new GxSetTypeActivityTitleNameClickListener(this, paramT));
    paramT.mTitleImg1 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    paramT.mTitleImg2 = ((ImageView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    // title_text1 is bound without a listener here, unlike on the request screen, because this
    // onViewClicked does not list it.
    paramT.mTitleText1 = ((TextView)paramFinder.castView((View)paramFinder.findRequiredView(paramObject, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'"));
    paramT.mTitleView = ((View)paramFinder.findRequiredView(paramObject, R.id.title_view, "field 'mTitleView'"));
    // Only the two type rows carry listeners in the body, $3 for nianfo and $4 for zuochan. A
    // missing row id makes findRequiredView throw.
    View view2 = (View)paramFinder.findRequiredView(paramObject, R.id.type_nianfo, "field 'mTypeNianfo' and method 'onViewClicked'");
    paramT.mTypeNianfo = ((RelativeLayout)paramFinder.castView(view2, R.id.type_nianfo, "field 'mTypeNianfo'"));
    view2.setOnClickListener(new GxSetTypeActivityNianfoClickListener(this, paramT));
    View view3 = (View)paramFinder.findRequiredView(paramObject, R.id.type_zuochan, "field 'mTypeZuochan' and method 'onViewClicked'");
    paramT.mTypeZuochan = ((RelativeLayout)paramFinder.castView(view3, R.id.type_zuochan, "field 'mTypeZuochan'"));
    view3.setOnClickListener(new GxSetTypeActivityZuochanClickListener(this, paramT));
  }
  
  @Override
  public void unbind(T paramT)
  {
    // The fields are nulled after onDestroy. The listeners set above stay attached to the views.
    paramT.mTitleBack = null;
    paramT.mTitleName = null;
    paramT.mTitleImg1 = null;
    paramT.mTitleImg2 = null;
    paramT.mTitleText1 = null;
    paramT.mTitleView = null;
    paramT.mTypeNianfo = null;
    paramT.mTypeZuochan = null;
  }
}
