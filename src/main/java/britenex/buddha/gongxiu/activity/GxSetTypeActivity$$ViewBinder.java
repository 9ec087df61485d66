/*
 * Binds GxSetTypeActivity's eight view fields from a layout source and hooks clicks on title_back,
 * title_name, type_nianfo and type_zuochan to onViewClicked, each through its own debouncing
 * listener class. Each lookup goes through the Finder, which fails with the description string if
 * an id is missing or the view has the wrong type. unbind clears all eight fields.
 */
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
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // One lookup serves both the field and the listener, so each clickable view is found once.
    View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = ((ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'"));
    view.setOnClickListener(new GxSetTypeActivityTitleBackClickListener(this, target));
    View view1 = (View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
    target.mTitleName = ((TextView)finder.castView(view1, R.id.title_name, "field 'mTitleName'"));
    view1.setOnClickListener(new GxSetTypeActivityTitleNameClickListener(this, target));
    target.mTitleImg1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
    target.mTitleImg2 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
    // Unlike the request screen's binder, title_text1 is only bound here with no listener; the
    // activity hides it.
    target.mTitleText1 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'"));
    target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
    // type_nianfo and type_zuochan are cast to RelativeLayout, so the layout must declare them as
    // that class or a subclass.
    View view2 = (View)finder.findRequiredView(source, R.id.type_nianfo, "field 'mTypeNianfo' and method 'onViewClicked'");
    target.mTypeNianfo = ((RelativeLayout)finder.castView(view2, R.id.type_nianfo, "field 'mTypeNianfo'"));
    view2.setOnClickListener(new GxSetTypeActivityNianfoClickListener(this, target));
    View view3 = (View)finder.findRequiredView(source, R.id.type_zuochan, "field 'mTypeZuochan' and method 'onViewClicked'");
    target.mTypeZuochan = ((RelativeLayout)finder.castView(view3, R.id.type_zuochan, "field 'mTypeZuochan'"));
    view3.setOnClickListener(new GxSetTypeActivityZuochanClickListener(this, target));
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
    target.mTypeNianfo = null;
    target.mTypeZuochan = null;
  }
}
