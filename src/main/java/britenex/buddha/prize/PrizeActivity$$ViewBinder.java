/*
 * Connects PrizeActivity's layout to its fields and its click handler. bind looks up six views by
 * id and casts them into the activity's fields. It also attaches a debounced listener to each of
 * four views, and all four forward to onViewClicked, which tells them apart by id. unbind clears
 * the same six fields.
 */
package britenex.buddha.prize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.prize.view.NineLuckPan;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PrizeActivity$$ViewBinder<T extends PrizeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws if the id is missing from source, and the quoted text names the field or
   * method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prize_layout, "field 'prizeLayout'");
    target.prizeLayout = finder.castView(view, R.id.prize_layout, "field 'prizeLayout'");
    view = finder.findRequiredView(source, R.id.nine_luck, "field 'nineLuck'");
    target.nineLuck = finder.castView(view, R.id.nine_luck, "field 'nineLuck'");
    view = finder.findRequiredView(source, R.id.ticket_number, "field 'ticketNumber'");
    target.ticketNumber = finder.castView(view, R.id.ticket_number, "field 'ticketNumber'");
    view = finder.findRequiredView(source, R.id.rule_layout, "field 'ruleLayout'");
    target.ruleLayout = finder.castView(view, R.id.rule_layout, "field 'ruleLayout'");
    view = finder.findRequiredView(source, R.id.more_dialog, "field 'moreDialog' and method 'onViewClicked'");
    target.moreDialog = finder.castView(view, R.id.more_dialog, "field 'moreDialog'");
    // ButterKnife's debouncing listener drops a second click that arrives before the re-enable
    // posted for the first has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'");
    target.templeTopCloud = finder.castView(view, R.id.temple_top_cloud, "field 'templeTopCloud'");
    // The remaining three views get only a listener and no field.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.active_rule, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears only the six fields, so the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.prizeLayout = null;
    target.nineLuck = null;
    target.ticketNumber = null;
    target.ruleLayout = null;
    target.moreDialog = null;
    target.templeTopCloud = null;
  }
}
