/*
 * Connects the views in a DayToSignFragment layout to the fragment's nine view fields, looking
 * each one up by resource id. bind runs when the fragment calls ButterKnife.bind in onCreateView.
 * unbind runs from ButterKnife.unbind in onDestroyView and sets the same fields to null again.
 */
package britenex.buddha.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.TextViewVertical;

import butterknife.ButterKnife;

public class DayToSignFragment$$ViewBinder<T extends DayToSignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_day_sign, "field 'logoDaySign'");
    target.logoDaySign = finder.castView(view, R.id.logo_day_sign, "field 'logoDaySign'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.alrealy_sign, "field 'alrealySign'");
    target.alrealySign = finder.castView(view, R.id.alrealy_sign, "field 'alrealySign'");
    view = finder.findRequiredView(source, R.id.frame_layout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frame_layout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.save_pic, "field 'savePic'");
    target.savePic = finder.castView(view, R.id.save_pic, "field 'savePic'");
    view = finder.findRequiredView(source, R.id.share_pic, "field 'sharePic'");
    target.sharePic = finder.castView(view, R.id.share_pic, "field 'sharePic'");
  }

  @Override
  public void unbind(final T target) {
    // Setting every field to null lets the destroyed view hierarchy be garbage-collected while the
    // fragment instance stays alive.
    target.logoDaySign = null;
    target.content = null;
    target.title = null;
    target.name = null;
    target.time = null;
    target.alrealySign = null;
    target.frameLayout = null;
    target.savePic = null;
    target.sharePic = null;
  }
}
