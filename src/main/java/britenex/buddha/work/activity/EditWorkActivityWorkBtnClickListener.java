/*
 * Debounced click handler that the view binder puts on the add-work button; doClick hands the view
 * to EditWorkActivity.onViewClicked, which picks the action by view id.
 */
package britenex.buddha.work.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditWorkActivityWorkBtnClickListener extends DebouncingOnClickListener {
  final EditWorkActivity$$ViewBinder binder;
  final EditWorkActivity activity;

  EditWorkActivityWorkBtnClickListener(EditWorkActivity$$ViewBinder binder, EditWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
