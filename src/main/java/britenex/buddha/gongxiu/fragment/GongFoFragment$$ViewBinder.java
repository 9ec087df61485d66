/*
 * Connects a GongFoFragment to the views of its inflated layout. bind finds each of 25 views by
 * resource id in source through the Finder, casts it to the field's type and stores it on the
 * target. Seven of those views also get a click listener that forwards to target.onViewClicked, so
 * one fragment method handles every tap. unbind sets the same 25 fields back to null. The fragment
 * calls bind after inflating its layout and unbind when its view is destroyed, so the fields are
 * only usable between those two calls.
 */
package britenex.buddha.gongxiu.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;

/**
 * The fields it writes are package-private on GongFoFragment and assigned directly, which works
 * because both classes share a package; making a field private or moving either class breaks this
 * binder.
 */
public class GongFoFragment$$ViewBinder<T extends GongFoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view root handed to ButterKnife.bind, and every lookup below searches it by id;
   * a missing or mistyped view throws at that step, leaving the fields assigned before it already
   * set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a click listener, so the listener is
    // attached to exactly the instance stored in the field.
    View view;
    // findRequiredView throws, with this description in the message, when the layout has no view
    // under this id, so every view here is mandatory; the text names both the field and the method
    // that depend on it.
    view = (View) finder.findRequiredView(source, R.id.gongxiu_close, "field 'mGongxiuClose' and method 'onViewClicked'");
    // The found view is cast to the field's type, so a layout whose view under this id is not a
    // TextView fails here.
    target.mGongxiuClose = (TextView) finder.castView(view, R.id.gongxiu_close, "field 'mGongxiuClose'");
    // DebouncingOnClickListener ignores further clicks on any debounced listener until the main
    // thread runs the reset it posts after the first one, so a double tap, or two altar pieces
    // tapped together, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, and onViewClicked tells the
        // views apart by id.
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.gongxiu_jump, "field 'mGongxiuJump' and method 'onViewClicked'");
    target.mGongxiuJump = (TextView) finder.castView(view, R.id.gongxiu_jump, "field 'mGongxiuJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one expression, since nothing else needs
    // the reference.
    target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
    target.mIndicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'"), R.id.indicator, "field 'mIndicator'");
    target.mTempleTributeLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_temple_tribute, "field 'mTempleTributeLayout'"), R.id.fl_temple_tribute, "field 'mTempleTributeLayout'");
    target.mTributeRecyclerView = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTributeRecyclerView'"), R.id.recycler_view, "field 'mTributeRecyclerView'");
    target.mFoTangGuangRotate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'"), R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'"), R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangCircleImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'"), R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'"), R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangFoxiang = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'"), R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.mFoTangLightLeftFlame = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.lightLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'lightLeft'"), R.id.fo_tang_light_left, "field 'lightLeft'");
    // Unlike its neighbours, the incense view is clickable, so it goes through the shared view
    // variable to receive a listener.
    view = (View) finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang' and method 'onViewClicked'");
    target.mFoTangXiang = (ImageView) finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFoTangLightRightFlame = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.lightRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'lightRight'"), R.id.fo_tang_light_right, "field 'lightRight'");
    view = (View) finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight' and method 'onViewClicked'");
    target.mFoTangHuapingRight = (ImageView) finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft' and method 'onViewClicked'");
    target.mFoTangHuapingLeft = (ImageView) finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft' and method 'onViewClicked'");
    target.mFotangPanziLeft = (ImageView) finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight' and method 'onViewClicked'");
    target.mFoTangPanziRight = (ImageView) finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFoTangRootLayout = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'"), R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    target.templeLifo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'templeLifo'"), R.id.fo_tang_start_btn, "field 'templeLifo'");
    target.mFoTangXiangSmoke = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'"), R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mHuiXiangBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'"), R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    target.mChanHuiBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'"), R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
  }

  /**
   * Clears only the field references; the click listeners set in bind stay on the views and keep
   * holding the target until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.mGongxiuClose = null;
    target.mGongxiuJump = null;
    target.mViewpager = null;
    target.mIndicator = null;
    target.mTempleTributeLayout = null;
    target.mTributeRecyclerView = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangFoxiang = null;
    target.mFoTangLightLeftFlame = null;
    target.lightLeft = null;
    target.mFoTangXiang = null;
    target.mFoTangLightRightFlame = null;
    target.lightRight = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangPanziRight = null;
    target.mFoTangRootLayout = null;
    target.templeLifo = null;
    target.mFoTangXiangSmoke = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
  }
}
