/*
 * Binds the photo viewer fragment's layout views to its fields and wires its button clicks. bind
 * looks up six required views by id in source and casts each into the matching field on target. It
 * attaches debounced click listeners to the first three, all forwarding to target.onViewClicked.
 * unbind nulls all six fields so the fragment stops holding the views. bind has to run before any
 * of those fields are read.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;
import britenex.buddha.gongxiu.view.GxImageViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GXPhotoCatFragment$$ViewBinder<T extends GXPhotoCatFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only label the field or method in the error ButterKnife raises when a
   * required id is absent from the layout. A missing view fails here, at bind time, not later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gxphotocat_lt, "field 'mGxphotocatLt' and method 'onViewClicked'");
    target.mGxphotocatLt = finder.castView(view, R.id.gxphotocat_lt, "field 'mGxphotocatLt'");
    // DebouncingOnClickListener drops clicks that arrive while another click is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gxphotocat_rt, "field 'mGxphotocatRt' and method 'onViewClicked'");
    target.mGxphotocatRt = finder.castView(view, R.id.gxphotocat_rt, "field 'mGxphotocatRt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gxphotocat_lb, "field 'mGxphotocatLb' and method 'onViewClicked'");
    target.mGxphotocatLb = finder.castView(view, R.id.gxphotocat_lb, "field 'mGxphotocatLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three views get no click listener; the fragment itself sets touch listeners on the
    // rb and mv images.
    target.mGxphotocatRb = finder.castView(finder.findRequiredView(source, R.id.gxphotocat_rb, "field 'mGxphotocatRb'"), R.id.gxphotocat_rb, "field 'mGxphotocatRb'");
    target.mGxphotocatViewpager = finder.castView(finder.findRequiredView(source, R.id.gxphotocat_viewpager, "field 'mGxphotocatViewpager'"), R.id.gxphotocat_viewpager, "field 'mGxphotocatViewpager'");
    target.mGxphotocatMv = finder.castView(finder.findRequiredView(source, R.id.gxphotocat_mv, "field 'mGxphotocatMv'"), R.id.gxphotocat_mv, "field 'mGxphotocatMv'");
  }

  /**
   * Only clears fields; listeners stay on the views, which are discarded along with the fragment's
   * view.
   */
  @Override public void unbind(T target) {
    target.mGxphotocatLt = null;
    target.mGxphotocatRt = null;
    target.mGxphotocatLb = null;
    target.mGxphotocatRb = null;
    target.mGxphotocatViewpager = null;
    target.mGxphotocatMv = null;
  }
}
