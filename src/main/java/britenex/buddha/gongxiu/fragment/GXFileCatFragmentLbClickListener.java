/*
 * A debounced click handler for the mGxfilecatLb image. doClick hands the view to the fragment's
 * onViewClicked, which picks the copy-to-downloads branch by id.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GXFileCatFragmentLbClickListener extends DebouncingOnClickListener {
  final GXFileCatFragment$$ViewBinder binder;
  final GXFileCatFragment target;
  
  GXFileCatFragmentLbClickListener(final GXFileCatFragment$$ViewBinder binder, final GXFileCatFragment target) {
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(final View view) {
    this.target.onViewClicked(view);
  }
}
