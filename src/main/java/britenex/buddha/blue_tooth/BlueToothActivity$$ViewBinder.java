/*
 * Connects an activity's layout to its fields and its single click handler. bind looks up each
 * view by id in the source, casts it into the matching field on the target, and attaches click
 * listeners that all forward to onViewClicked, which tells the views apart by id. unbind clears
 * the five view fields afterwards. bind must run before any of those fields are read.
 */
package britenex.buddha.blue_tooth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BlueToothActivity$$ViewBinder<T extends BlueToothActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.start_blue_booth, "field 'startBlueBooth' and method 'onViewClicked'");
    target.startBlueBooth = finder.castView(view, R.id.start_blue_booth, "field 'startBlueBooth'");
    // Each listener is a ButterKnife DebouncingOnClickListener, so a repeat click arriving before
    // the first has been released is dropped rather than delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_state, "field 'text_state'");
    target.text_state = finder.castView(view, R.id.text_state, "field 'text_state'");
    view = finder.findRequiredView(source, R.id.text_msg, "field 'text_msg'");
    target.text_msg = finder.castView(view, R.id.text_msg, "field 'text_msg'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining ids only get a click listener; no field receives their views.
    view = finder.findRequiredView(source, R.id.search_blue_booth, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.remove_bind, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.close_connect, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.write_file_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.read_file_name, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared; the click listeners set in bind stay attached to
    // their views.
    target.startBlueBooth = null;
    target.text_state = null;
    target.text_msg = null;
    target.recyclerView = null;
    target.btnSend = null;
  }
}
