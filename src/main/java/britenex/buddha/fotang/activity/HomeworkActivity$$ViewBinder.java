/*
 * Connects HomeworkActivity to its layout. bind looks up the recycler view and the title by id,
 * which ButterKnife requires to exist, and casts each into the matching field. It also routes
 * clicks on the return image to onViewClicked, and unbind clears the two fields.
 */
package britenex.buddha.fotang.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HomeworkActivity$$ViewBinder<T extends HomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // finish is triggered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.title = null;
  }
}
