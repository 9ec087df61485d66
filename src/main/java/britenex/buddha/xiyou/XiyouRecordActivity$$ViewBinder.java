/*
 * ButterKnife binder for XiyouRecordActivity. bind looks up the title, recycler view and refresh
 * layout by resource id, fails if any is missing, and stores them in the activity's fields. It
 * also routes clicks on the return image to onViewClicked through a debouncing listener. unbind
 * clears the three fields.
 */
package britenex.buddha.xiyou;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class XiyouRecordActivity$$ViewBinder<T extends XiyouRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled here, and the click listener set in bind stays on the return image
   * view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
