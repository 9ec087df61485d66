/*
 * Wires the activity's layout to its fields: bind looks up each required view by id, casts it into
 * the matching field of the target, and for the back, close, first title image and reward views
 * attaches a click listener that forwards the clicked view to onViewClicked, which tells them
 * apart by id. unbind clears the same ten fields so the activity no longer references the views.
 * bind must run after the layout is set, because every lookup is required and fails when an id is
 * missing from it.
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

public class WebCommonActivity$$ViewBinder<T extends WebCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that also needs a listener, since the listener is set on
    // the found view itself rather than on the cast field.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // The debouncing listener suppresses rapid repeated taps, so a quick double tap on back does
    // not step back twice or finish twice.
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
    // Views with no click handling are found and cast in a single expression, so no local is
    // needed.
    target.mTitleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
    view = finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
    target.mTitleImg1 = finder.castView(view, R.id.title_img1, "field 'mTitleImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'");
    view = finder.findRequiredView(source, R.id.reward_shuom, "field 'mRewardShuom' and method 'onViewClicked'");
    target.mRewardShuom = finder.castView(view, R.id.reward_shuom, "field 'mRewardShuom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWebAbout = finder.castView(finder.findRequiredView(source, R.id.web_about, "field 'mWebAbout'"), R.id.web_about, "field 'mWebAbout'");
    // No cast here because the field is declared as a plain View.
    target.mTitleView = finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mWebError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'");
    target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'mProgressBar'"), R.id.progressBar1, "field 'mProgressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the ten fields that bind assigned; the click listeners stay attached to the
    // views themselves.
    target.mTitleBack = null;
    target.mTitleClose = null;
    target.mTitleName = null;
    target.mTitleImg1 = null;
    target.mTitleImg2 = null;
    target.mRewardShuom = null;
    target.mWebAbout = null;
    target.mTitleView = null;
    target.mWebError = null;
    target.mProgressBar = null;
  }
}
