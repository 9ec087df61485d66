/*
 * Fills SearchHomeworkActivity's view fields from the inflated layout and wires the search and
 * return buttons to its onViewClicked handler. unbind clears the same four view fields so the
 * activity stops referencing those views.
 */
package britenex.buddha.fotang.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SearchHomeworkActivity$$ViewBinder<T extends SearchHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception naming the field when the id is absent, so every id
    // used here must exist in the bound layout.
    target.editText = finder.castView((View) finder.findRequiredView(source, R.id.edit_text, "field 'editText'"), R.id.edit_text, "field 'editText'");
    target.deleteEt = finder.castView((View) finder.findRequiredView(source, R.id.delete_et, "field 'deleteEt'"), R.id.delete_et, "field 'deleteEt'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // Both click listeners call the same onViewClicked, which switches on the clicked view's id.
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click finishes
    // dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.return_img, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
    target.deleteEt = null;
    target.search = null;
    target.recyclerView = null;
  }
}
