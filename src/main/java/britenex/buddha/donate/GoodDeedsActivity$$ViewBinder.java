/*
 * Binds GoodDeedsActivity's views for ButterKnife. bind looks up each required view by id in the
 * source and casts it into the matching target field. It also routes clicks on the back image to
 * onViewClicked. unbind nulls the three view fields so the activity no longer holds those views.
 */
package britenex.buddha.donate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodDeedsActivity$$ViewBinder<T extends GoodDeedsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession, so a
    // double tap on the back image does not finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
