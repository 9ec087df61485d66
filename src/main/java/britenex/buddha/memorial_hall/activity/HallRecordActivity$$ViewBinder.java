/*
 * Binds the record screen's title, list, empty-state layout and refresh container to the
 * activity's fields by resource id, and routes clicks on the return image to the activity's click
 * handler. unbind clears those four fields.
 */
package britenex.buddha.memorial_hall.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class HallRecordActivity$$ViewBinder<T extends HallRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_layout, "field 'noDataLayout'");
    target.noDataLayout = finder.castView(view, R.id.no_data_layout, "field 'noDataLayout'");
    view = finder.findRequiredView(source, R.id.smart_refresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smart_refresh, "field 'smartRefresh'");
    // The return image has no field; it is looked up only to attach the listener. findRequiredView
    // fails if the layout lacks any of these ids.
    view = finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new HallRecordActivityReturnImageClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.noDataLayout = null;
    target.smartRefresh = null;
  }
}
