/*
 * Relays each click let through by ButterKnife's DebouncingOnClickListener to the
 * MyCollectionsActivity given at construction, calling its onClick with the same view.
 */
package britenex.buddha.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCollectionsActivityTitleNameClickListener extends DebouncingOnClickListener {
  final MyCollectionsActivity$$ViewBinder binder;

  final  MyCollectionsActivity activity;

  MyCollectionsActivityTitleNameClickListener( MyCollectionsActivity$$ViewBinder binder,  MyCollectionsActivity activity){
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Hands the clicked view over as is.
    this.activity.onClick(view);
  }

  
}
