/*
 * Connects the pay web screen's fields and click handling to its inflated layout. bind looks up
 * each of nine views by resource id through the finder, casts each to its field's type and stores
 * it on the target. The back, close and two title image views also get a click listener that
 * forwards to the target's onViewClicked. unbind clears the same nine fields so the target stops
 * holding the views, and bind must run before any of these fields is read.
 */
package britenex.buddha.light.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LightPayWebActivity$$ViewBinder<T extends LightPayWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so a layout lacking
    // any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener drops clicks that come too soon after an accepted one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onViewClicked'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title bar container is stored as a plain View, so it needs no cast.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'mWebView'"), R.id.web_about, "field 'mWebView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBack = null;
    target.mTitleClose = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mTitleView = null;
    target.mWebView = null;
    target.mWebError = null;
    target.mProgressBar = null;
  }
}
