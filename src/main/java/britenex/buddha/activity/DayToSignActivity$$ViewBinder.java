/*
 * Binds a DayToSignActivity's views by id. bind stores the view pager and the sign-status text in
 * the target's fields, then gives the return, save and share views debounced click listeners that
 * all call onViewClicked. unbind clears the two fields.
 */
package britenex.buddha.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DayToSignActivity$$ViewBinder<T extends britenex.buddha.activity.DayToSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the source.
    // That means all five ids must be present in the layout being bound.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.alrealy_sign, "field 'alrealySign'");
    target.alrealySign = finder.castView(view, R.id.alrealy_sign, "field 'alrealySign'");
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that come too quickly after one it has handled.
    // Since the three views share onViewClicked, that method tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.save_pic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_pic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners stay attached to their
    // views.
    target.viewPager = null;
    target.alrealySign = null;
  }
}
