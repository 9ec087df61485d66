/*
 * Routes clicks on the return image to MeditationDetailActivity.onViewClicked. The case shared
 * with return_btn then finishes the activity.
 */
package britenex.buddha.lifo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeditationDetailActivityReturnImageClickListener extends DebouncingOnClickListener {
  final MeditationDetailActivity$$ViewBinder binder;

  final MeditationDetailActivity target;

  MeditationDetailActivityReturnImageClickListener(MeditationDetailActivity$$ViewBinder binder, MeditationDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Debouncing in the base class keeps a fast double tap from reaching finish twice.
    this.target.onViewClicked(view);
  }
}
