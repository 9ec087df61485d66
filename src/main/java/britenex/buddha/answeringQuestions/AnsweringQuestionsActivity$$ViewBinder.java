/*
 * Connects the answering-questions screen's views to its fields and click handler. bind looks up
 * each view by id in the source, casts it into the matching target field, and attaches debounced
 * click listeners that forward to target.onViewClicked. unbind nulls the same six fields so the
 * target stops holding the views.
 */
package britenex.buddha.answeringQuestions;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AnsweringQuestionsActivity$$ViewBinder<T extends AnsweringQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // title_img2 is both a field and a click source, so the one looked-up view is cast into the
    // field and then given the listener.
    view = finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2' and method 'onViewClicked'");
    target.titleImg2 = finder.castView(view, R.id.title_img2, "field 'titleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    // return_image is looked up only to receive the click listener, so no field holds it and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.templeTopCloud = null;
    target.title = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.titleImg2 = null;
    target.noDataLayout = null;
  }
}
