/*
 * Wires MeditationDetailActivity's layout into its fields and its click handling. bind looks up
 * each required view in the source by id and casts it into the matching field on the target. For
 * the clickable views it also attaches a listener that forwards the click to onViewClicked. unbind
 * sets the six view fields back to null; the click listeners stay attached to the views.
 */
package britenex.buddha.lifo;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class MeditationDetailActivity$$ViewBinder<T extends MeditationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted description
    // names the field in the error. So a layout missing any of these ids stops binding at that
    // view.
    target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'"), R.id.mWebView, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.online_layout, "field 'onlineLayout' and method 'onViewClicked'");
    target.onlineLayout = finder.castView(view, R.id.online_layout, "field 'onlineLayout'");
    view.setOnClickListener(new MeditationDetailActivityOnlineLayoutClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = finder.castView(view, R.id.share_layout, "field 'shareLayout'");
    view.setOnClickListener(new MeditationDetailActivityShareLayoutClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.immediately_apply, "field 'immediatelyApply' and method 'onViewClicked'");
    target.immediatelyApply = finder.castView(view, R.id.immediately_apply, "field 'immediatelyApply'");
    view.setOnClickListener(new MeditationDetailActivityImmediatelyApplyClickListener(this, target));
    target.shareActive = finder.castView((View) finder.findRequiredView(source, R.id.share_active, "field 'shareActive'"), R.id.share_active, "field 'shareActive'");
    target.linearLayout = finder.castView((View) finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'");
    // The two return views get only a click listener and no field, which is why unbind has nothing
    // to clear for them.
    view = (View) finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'");
    view.setOnClickListener(new MeditationDetailActivityReturnImageClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.return_btn, "method 'onViewClicked'");
    view.setOnClickListener(new MeditationDetailActivityReturnBtnClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.onlineLayout = null;
    target.shareLayout = null;
    target.immediatelyApply = null;
    target.shareActive = null;
    target.linearLayout = null;
  }
}
