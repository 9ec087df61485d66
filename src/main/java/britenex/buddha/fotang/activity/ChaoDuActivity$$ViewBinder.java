/*
 * Connects ChaoDuActivity's layout to its fields. bind looks up each id in source through the
 * Finder, casts the view to the field's type and assigns it; unbind sets the same thirteen fields
 * back to null. Five views also get a click listener that forwards to the target's onViewClicked,
 * which tells them apart by view id: the start button, back, more, and both slide arrows. bind
 * must run before any of these fields is read, and after unbind they are null again.
 */
package britenex.buddha.fotang.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

public class ChaoDuActivity$$ViewBinder<T extends ChaoDuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the layout, so
   * binding stops at the first missing view. castView then checks the found view against the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mExcessLayout = finder.castView(finder.findRequiredView(source, R.id.chaodu_layout, "field 'mExcessLayout'"), R.id.chaodu_layout, "field 'mExcessLayout'");
    // One local is reused for each clickable view because the view is needed twice: once for the
    // cast into the field and once to attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.chaodu_start_btn, "field 'mTempleStartBtn' and method 'onViewClicked'");
    target.mTempleStartBtn = finder.castView(view, R.id.chaodu_start_btn, "field 'mTempleStartBtn'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending on the main loop, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.fotang_back, "field 'mFotangBack' and method 'onViewClicked'");
    target.mFotangBack = finder.castView(view, R.id.fotang_back, "field 'mFotangBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleRightBg = finder.castView(finder.findRequiredView(source, R.id.title_right_bg, "field 'mTitleRightBg'"), R.id.title_right_bg, "field 'mTitleRightBg'");
    view = finder.findRequiredView(source, R.id.fotang_more, "field 'mFotangMoreLayout' and method 'onViewClicked'");
    target.mFotangMoreLayout = finder.castView(view, R.id.fotang_more, "field 'mFotangMoreLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSecreenLayout = finder.castView(finder.findRequiredView(source, R.id.temple_secreen_layout, "field 'mSecreenLayout'"), R.id.temple_secreen_layout, "field 'mSecreenLayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.mExcessRecyclerView = finder.castView(finder.findRequiredView(source, R.id.tribute_recycler_view, "field 'mExcessRecyclerView'"), R.id.tribute_recycler_view, "field 'mExcessRecyclerView'");
    target.mExcessAnimationIv = finder.castView(finder.findRequiredView(source, R.id.excess_animation_iv, "field 'mExcessAnimationIv'"), R.id.excess_animation_iv, "field 'mExcessAnimationIv'");
    // The arrows are wired like the buttons above. onViewClicked moves the pager forward for
    // left_slide and back for right_slide.
    view = finder.findRequiredView(source, R.id.right_slide, "field 'rightSlide' and method 'onViewClicked'");
    target.rightSlide = finder.castView(view, R.id.right_slide, "field 'rightSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.left_slide, "field 'leftSlide' and method 'onViewClicked'");
    target.leftSlide = finder.castView(view, R.id.left_slide, "field 'leftSlide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.frameLayout = finder.castView(finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'"), R.id.frame_layout, "field 'frameLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views. The
   * activity calls this through ButterKnife.unbind in onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.mExcessLayout = null;
    target.mTempleStartBtn = null;
    target.mFotangBack = null;
    target.mTitleName = null;
    target.mTitleRightBg = null;
    target.mFotangMoreLayout = null;
    target.mSecreenLayout = null;
    target.viewPager = null;
    target.mExcessRecyclerView = null;
    target.mExcessAnimationIv = null;
    target.rightSlide = null;
    target.leftSlide = null;
    target.frameLayout = null;
  }
}
