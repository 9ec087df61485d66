/*
 * Looks up three views of GXAudioCatFragment's layout by id and assigns them to its fields. Clicks
 * on the play image and the close image go to onViewClicked. findRequiredView fails with the
 * quoted description when an id is absent. unbind clears the same three fields.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GXAudioCatFragment$$ViewBinder<T extends GXAudioCatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gxaudiocat_image, "field 'mGxaudiocatImage' and method 'onViewClicked'");
    target.mGxaudiocatImage = finder.castView(view, R.id.gxaudiocat_image, "field 'mGxaudiocatImage'");
    // The debouncing listener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gxaudiocat_lt, "field 'mGxaudiocatLt' and method 'onViewClicked'");
    target.mGxaudiocatLt = finder.castView(view, R.id.gxaudiocat_lt, "field 'mGxaudiocatLt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No click listener here; the fragment's setListeners gives this view its touch handling.
    view = finder.findRequiredView(source, R.id.gxaudiocat_mv, "field 'mGxaudiocatMv'");
    target.mGxaudiocatMv = finder.castView(view, R.id.gxaudiocat_mv, "field 'mGxaudiocatMv'");
  }

  @Override
  public void unbind(T target) {
    target.mGxaudiocatImage = null;
    target.mGxaudiocatLt = null;
    target.mGxaudiocatMv = null;
  }
}
