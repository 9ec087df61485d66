/*
 * Debounced click listener that hands each accepted click's view to fragment.onViewClicked.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NianFoZJFragmentViewBinderClickListener20 extends DebouncingOnClickListener {
  final NianFoZJFragment$$ViewBinder binder;

  final NianFoZJFragment fragment;

  NianFoZJFragmentViewBinderClickListener20(NianFoZJFragment$$ViewBinder binder,
      NianFoZJFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * Butter Knife's base class reaches this only while enabled, dropping repeat taps until the next
   * frame.
   */
  @Override public void doClick(View view) {
    this.fragment.onViewClicked(view);
  }
}
