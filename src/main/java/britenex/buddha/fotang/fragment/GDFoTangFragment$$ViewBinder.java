/*
 * Binds a GDFoTangFragment to its inflated layout. bind looks up each view by resource id and
 * stores it in the matching fragment field. For eight ids it also attaches a click listener that
 * forwards to the fragment's single onClick(View) method, and unbind sets the same fields back to
 * null. The fragment reaches both through ButterKnife.bind in onCreateView and ButterKnife.unbind
 * in onDestroyView, so every bound field is valid only between those two calls.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets the binder serve GDFoTangFragment or a subclass, since it only touches
 * fields and the onClick method declared on GDFoTangFragment.
 */
public class GDFoTangFragment$$ViewBinder<T extends GDFoTangFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind, and finder decides how to search
   * it. Every lookup is findRequiredView, so a layout lacking one of these ids makes bind throw
   * with the quoted description, such as "field 'mFoTangGuangRotate'", instead of leaving the
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field-only binding looks the view up, then castView converts it to the field's declared
    // type; the id and description are passed again so a type mismatch is reported against the
    // same field.
    target.mFoTangGuangRotate = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'"), R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate2 = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'"), R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangCircleImage = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'"), R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    target.mFoTangCircleLayout = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'"), R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    target.mFoTangFoxiang = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'"), R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    target.templeContainer = finder.castView((View) finder.findRequiredView(source, R.id.temple_container, "field 'templeContainer'"), R.id.temple_container, "field 'templeContainer'");
    target.mFoTangLightLeftFlame = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.lightLeft = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'lightLeft'"), R.id.fo_tang_light_left, "field 'lightLeft'");
    target.mFoTangXiang = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang'"), R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    target.mFoTangLightRightFlame = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.lightRight = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'lightRight'"), R.id.fo_tang_light_right, "field 'lightRight'");
    target.mFoTangHuapingRight = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'"), R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    target.mFoTangHuapingLeft = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'"), R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    target.mFotangPanziLeft = finder.castView((View) finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'"), R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    target.mFoTangPanziRight = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'"), R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    // One local is reused for every view that needs both a field and a listener, so the listener
    // goes on exactly the instance just stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout' and method 'onClick'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click has
    // been reset on the main thread, so a fast double tap runs target.onClick once; the fragment
    // then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern for the start button: the field is templeLifo, and its clicks reach the
    // TempleActivity branch of onClick.
    view = (View) finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'templeLifo' and method 'onClick'");
    target.templeLifo = finder.castView(view, R.id.fo_tang_start_btn, "field 'templeLifo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fotang_title_rl, "field 'mFotangTitleRl' and method 'onClick'");
    target.mFotangTitleRl = finder.castView(view, R.id.fotang_title_rl, "field 'mFotangTitleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fotang_share, "field 'mFotangShare' and method 'onClick'");
    target.mFotangShare = finder.castView(view, R.id.fotang_share, "field 'mFotangShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If an id is missing, bind stops at that line, so every field after it stays unset.
    target.mFoTangXiangSmoke = finder.castView((View) finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'"), R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    view = (View) finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn' and method 'onClick'");
    target.mHuiXiangBtn = finder.castView(view, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn' and method 'onClick'");
    target.mChanHuiBtn = finder.castView(view, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFoTangContentLayout = finder.castView((View) finder.findRequiredView(source, R.id.fotang_content_layout, "field 'mFoTangContentLayout'"), R.id.fotang_content_layout, "field 'mFoTangContentLayout'");
    // title_back gets a listener but no field, so unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all 24 fields set in bind but leaves the listeners on the views; fragment code that can
   * run after this, such as the background image callback, must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangFoxiang = null;
    target.templeContainer = null;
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
    target.mFotangTitleRl = null;
    target.mFotangShare = null;
    target.mTitleName = null;
    target.mFoTangXiangSmoke = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
    target.mFoTangContentLayout = null;
  }
}
