/*
 * Wires the views of PayCertificateWebActivity into its fields and forwards their clicks. bind
 * looks up each required view by id in source, casts it into the matching field, and attaches a
 * listener to the back, share-icon and close views that calls the target's onClick. unbind clears
 * the same nine fields so the activity no longer points at its views. bind needs the layout to be
 * set first, because it looks up views by layout id.
 */
package britenex.buddha.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayCertificateWebActivity$$ViewBinder<T extends PayCertificateWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error the finder raises when this
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener filters quick repeated taps before calling doClick, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view = finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
    target.mTitleImg2 = finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    // Stored as a plain View, so it needs no cast.
    target.mTitleView = view;
    view = finder.findRequiredView(source, R.id.web_error, "field 'mWebError'");
    target.mWebError = finder.castView(view, R.id.web_error, "field 'mWebError'");
    view = finder.findRequiredView(source, R.id.title_close, "field 'mTitleClose' and method 'onClick'");
    target.mTitleClose = finder.castView(view, R.id.title_close, "field 'mTitleClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.web_about, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_about, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar1, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned. The listeners stay attached to the views themselves.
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
