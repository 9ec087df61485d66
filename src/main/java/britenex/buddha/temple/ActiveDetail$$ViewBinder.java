/*
 * Binds the activity-detail screen's views into ActiveDetail's fields and sends taps on its
 * buttons to the activity's single onViewClicked handler. bind looks up each view by id in the
 * source, failing if a required one is absent, then casts it to the field's type. unbind clears
 * those same fields so the activity stops holding the views after teardown.
 */
package britenex.buddha.temple;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ActiveDetail$$ViewBinder<T extends ActiveDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the given description, when the id is not in the source. A
   * layout missing any of these ids therefore fails here, at bind time, rather than later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.active_title, "field 'activeTitle'");
    target.activeTitle = finder.castView(view, R.id.active_title, "field 'activeTitle'");
    view = finder.findRequiredView(source, R.id.active_image, "field 'activeImage'");
    target.activeImage = finder.castView(view, R.id.active_image, "field 'activeImage'");
    view = finder.findRequiredView(source, R.id.active_time, "field 'activeTime'");
    target.activeTime = finder.castView(view, R.id.active_time, "field 'activeTime'");
    view = finder.findRequiredView(source, R.id.active_price, "field 'activePrice'");
    target.activePrice = finder.castView(view, R.id.active_price, "field 'activePrice'");
    view = finder.findRequiredView(source, R.id.html_1, "field 'html_1'");
    target.html_1 = finder.castView(view, R.id.html_1, "field 'html_1'");
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // submit_active is both stored in a field and given a listener, so its description names the
    // field and the method together for the error text.
    view = finder.findRequiredView(source, R.id.submit_active, "field 'submitActive' and method 'onViewClicked'");
    target.submitActive = finder.castView(view, R.id.submit_active, "field 'submitActive'");
    // The debouncing listener ignores a further click that arrives before the one being handled
    // has finished. A quick double tap therefore starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are bound only for clicks and are not stored, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_more, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_active, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the stored fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.activeTitle = null;
    target.activeImage = null;
    target.activeTime = null;
    target.activePrice = null;
    target.html_1 = null;
    target.templeTopCloud = null;
    target.submitActive = null;
  }
}
