/*
 * Binds the views of the shared web screen's layout into the fields of a `BaseWebActivity`, and
 * hooks three of those views to its `onClick` handler. `bind` runs once the screen's layout is
 * set. It looks up each id in the given source, casts it to the field's type, stores it on the
 * target, and attaches click listeners to the back, share and close views. `unbind` later drops
 * all nine field references, so a caller must not use those fields after it runs.
 */
package britenex.buddha.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaseWebActivity$$ViewBinder<T extends britenex.buddha.base.BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through `findRequiredView`, which fails with an error naming the field when
   * the id is absent from the layout. The description strings therefore matter only for that
   * message. A view that serves both as a field and a click target is looked up once into `view`,
   * then reused for the cast and the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener collapses rapid repeat taps into a single call, so one tap cannot
    // trigger `goBack` or `finish` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    target.mTitleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onClick'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'webView'"), R.id.web_about, "field 'webView'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
  }

  /**
   * Only the field references are cleared here; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.mWebError = null;
    target.mTitleClose = null;
    target.webView = null;
    target.mProgressBar = null;
  }
}
