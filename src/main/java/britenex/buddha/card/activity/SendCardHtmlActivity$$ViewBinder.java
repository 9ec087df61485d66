/*
 * Looks up the required web view by id in the source, casts it and assigns it to the activity's
 * mWebview field on bind, then clears that field on unbind.
 */
package britenex.buddha.card.activity;

import android.view.View;
import android.webkit.WebView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SendCardHtmlActivity$$ViewBinder<T extends SendCardHtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.web_view, "field 'mWebview'");
  }

  @Override
  public void unbind(T target) {
    target.mWebview = null;
  }
}
