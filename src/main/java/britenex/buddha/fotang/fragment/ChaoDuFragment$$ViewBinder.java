/*
 * Connects the ceremony fragment's layout views to its fields and sends their clicks to one
 * handler. bind looks up each required view by resource id in the source, casts it to the field's
 * declared type and assigns it on the target. Nine of those views also get a debouncing click
 * listener, and every such listener calls target.onViewClicked with the clicked view. unbind sets
 * the same 26 fields back to null. bind must run before the fragment reads any of these fields.
 * After unbind, each of them is null again.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.widget.StrokeTextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter accepts ChaoDuFragment or any subclass, so one binder fills the fields
 * declared on ChaoDuFragment for all of them.
 */
public class ChaoDuFragment$$ViewBinder<T extends ChaoDuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error if the id is missing from the inflated layout, and
   * castView fails if the view is not of the field's type. The quoted description string only goes
   * into that error message, so it names which field or method needed the view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for each view that needs both a field assignment and a click listener,
    // so the view found once serves both steps.
    View view;
    view = finder.findRequiredView(source, R.id.fo_tang_pai, "field 'mPaiIv' and method 'onViewClicked'");
    target.mPaiIv = finder.castView(view, R.id.fo_tang_pai, "field 'mPaiIv'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method. The fragment then decides what to do by
        // switching on the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handling are found, cast and assigned in a single expression. No local
    // is needed for them.
    target.mPersonFace = finder.castView(finder.findRequiredView(source, R.id.fo_tang_person_face, "field 'mPersonFace'"), R.id.fo_tang_person_face, "field 'mPersonFace'");
    target.mPersonNameTv = finder.castView(finder.findRequiredView(source, R.id.fo_tang_person_name, "field 'mPersonNameTv'"), R.id.fo_tang_person_name, "field 'mPersonNameTv'");
    target.mExcesserTv = finder.castView(finder.findRequiredView(source, R.id.fo_tang_excesser, "field 'mExcesserTv'"), R.id.fo_tang_excesser, "field 'mExcesserTv'");
    target.mPaiLayout = finder.castView(finder.findRequiredView(source, R.id.fo_tang_pai_layout, "field 'mPaiLayout'"), R.id.fo_tang_pai_layout, "field 'mPaiLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mFoTangLightLeftFlame = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'mFoTangLightLeftFlame'");
    target.mFoTangLightRightFlame = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'mFoTangLightRightFlame'");
    target.mFoTangXiangSmoke = finder.castView(finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'"), R.id.fo_tang_xiang_smoke, "field 'mFoTangXiangSmoke'");
    target.mFoTangGuangRotate = finder.castView(finder.findRequiredView(source, R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'"), R.id.fo_tang_guang_rotate, "field 'mFoTangGuangRotate'");
    target.mFoTangGuangRotate2 = finder.castView(finder.findRequiredView(source, R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'"), R.id.fo_tang_guang_rotate_2, "field 'mFoTangGuangRotate2'");
    target.mFoTangCircleImage = finder.castView(finder.findRequiredView(source, R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'"), R.id.fo_tang_circle_image, "field 'mFoTangCircleImage'");
    view = finder.findRequiredView(source, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang' and method 'onViewClicked'");
    target.mFoTangFoxiang = finder.castView(view, R.id.fo_tang_foxiang, "field 'mFoTangFoxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFoTangCircleLayout = finder.castView(finder.findRequiredView(source, R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'"), R.id.fo_tang_circle_layout, "field 'mFoTangCircleLayout'");
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'mFoTangXiang' and method 'onViewClicked'");
    target.mFoTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'mFoTangXiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight' and method 'onViewClicked'");
    target.mFoTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'mFoTangHuapingRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft' and method 'onViewClicked'");
    target.mFoTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'mFoTangHuapingLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'mFotangPanziLeft' and method 'onViewClicked'");
    target.mFotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'mFotangPanziLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight' and method 'onViewClicked'");
    target.mFoTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'mFoTangPanziRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The outermost layout also gets a listener, so taps on empty background reach onViewClicked.
    // There they close the tribute list.
    view = finder.findRequiredView(source, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout' and method 'onViewClicked'");
    target.mFoTangRootLayout = finder.castView(view, R.id.fo_tang_root_layout, "field 'mFoTangRootLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFoTangContainerLayout = finder.castView(finder.findRequiredView(source, R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'"), R.id.fo_tang_container_layout, "field 'mFoTangContainerLayout'");
    target.mHuiXiangBtn = finder.castView(finder.findRequiredView(source, R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'"), R.id.fo_tang_huixiang, "field 'mHuiXiangBtn'");
    target.mChanHuiBtn = finder.castView(finder.findRequiredView(source, R.id.fo_tang_chanhui, "field 'mChanHuiBtn'"), R.id.fo_tang_chanhui, "field 'mChanHuiBtn'");
    // The start button is wired like the others, but after the login check onViewClicked returns
    // at once for this id.
    view = finder.findRequiredView(source, R.id.fo_tang_start_btn, "field 'mStartExcessBtn' and method 'onViewClicked'");
    target.mStartExcessBtn = finder.castView(view, R.id.fo_tang_start_btn, "field 'mStartExcessBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mExcessAnimationIv = finder.castView(finder.findRequiredView(source, R.id.excess_animation_iv, "field 'mExcessAnimationIv'"), R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    target.mExcessTvAnimation = finder.castView(finder.findRequiredView(source, R.id.excess_animation_tv, "field 'mExcessTvAnimation'"), R.id.excess_animation_tv, "field 'mExcessTvAnimation'");
  }

  /**
   * Only the target's field references are cleared. The listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mPaiIv = null;
    target.mPersonFace = null;
    target.mPersonNameTv = null;
    target.mExcesserTv = null;
    target.mPaiLayout = null;
    target.mRecyclerView = null;
    target.mFoTangLightLeftFlame = null;
    target.mFoTangLightRightFlame = null;
    target.mFoTangXiangSmoke = null;
    target.mFoTangGuangRotate = null;
    target.mFoTangGuangRotate2 = null;
    target.mFoTangCircleImage = null;
    target.mFoTangFoxiang = null;
    target.mFoTangCircleLayout = null;
    target.mFoTangXiang = null;
    target.mFoTangHuapingRight = null;
    target.mFoTangHuapingLeft = null;
    target.mFotangPanziLeft = null;
    target.mFoTangPanziRight = null;
    target.mFoTangRootLayout = null;
    target.mFoTangContainerLayout = null;
    target.mHuiXiangBtn = null;
    target.mChanHuiBtn = null;
    target.mStartExcessBtn = null;
    target.mExcessAnimationIv = null;
    target.mExcessTvAnimation = null;
  }
}
