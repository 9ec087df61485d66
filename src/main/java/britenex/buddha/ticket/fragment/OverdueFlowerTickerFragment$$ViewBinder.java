/*
 * Binds the overdue fragment's recycler view, frame layout and refresh layout fields to required
 * views by id. Unbind sets all three back to null.
 */
package britenex.buddha.ticket.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverdueFlowerTickerFragment$$ViewBinder<T extends OverdueFlowerTickerFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
  }

  /**
   * Called when the fragment's views go away, so the fragment holds no view references after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.frameLayout = null;
    target.smartRefresh = null;
  }
}
