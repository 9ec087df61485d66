/*
 * ButterKnife binder for PayWebViewActivity: bind looks up the required web_view view in the
 * source and assigns it to the activity's webView field, and unbind sets that field back to null.
 */
package britenex.buddha.webView;

import android.view.View;
import android.webkit.WebView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class PayWebViewActivity$$ViewBinder<T extends PayWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.webView = null;
    }
}
