/*
 * Debounced click handler that passes the clicked view unchanged to the target BlessingCardWeb's
 * onViewClicked; DebouncingOnClickListener drops rapid repeat taps.
 */
package britenex.buddha.card.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BlessingCardWebTitleBackClickListener extends DebouncingOnClickListener {
  final BlessingCardWeb$$ViewBinder binder;

  final BlessingCardWeb target;

  BlessingCardWebTitleBackClickListener( BlessingCardWeb$$ViewBinder binder,  BlessingCardWeb target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick( View view) {
    target.onViewClicked(view);
  }
}
