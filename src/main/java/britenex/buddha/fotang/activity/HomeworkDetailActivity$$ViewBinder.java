/*
 * Connects HomeworkDetailActivity to its layout. bind finds each required view by id, throwing if
 * one is absent, and casts it into the title, today and total count fields, the list, and the
 * SmartRefreshLayout. It then sends return image clicks through a debouncing listener to
 * onViewClicked.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeworkDetailActivity$$ViewBinder<T extends HomeworkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.totay_nianfo, "field 'totayNianfo'");
    target.totayNianfo = finder.castView(view, R.id.totay_nianfo, "field 'totayNianfo'");
    view = finder.findRequiredView(source, R.id.total_nianfo, "field 'totalNianfo'");
    target.totalNianfo = finder.castView(view, R.id.total_nianfo, "field 'totalNianfo'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    // The debouncing listener ignores repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the five view fields so the activity no longer holds them; the click listener stays
   * attached to the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.totayNianfo = null;
    target.totalNianfo = null;
    target.recyclerView = null;
    target.smartRefresh = null;
  }
}
