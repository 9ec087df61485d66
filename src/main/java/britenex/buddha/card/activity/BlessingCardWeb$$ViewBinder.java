/*
 * Connects BlessingCardWeb's annotated fields to the views with matching ids inside source, and
 * puts click listeners on the back, title-name and title-text views. unbind clears the same ten
 * fields again.
 */
package britenex.buddha.card.activity;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class BlessingCardWeb$$ViewBinder<T extends BlessingCardWeb> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( final ButterKnife.Finder finder,  final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and its message uses the description string.
    // This one view is cast into the field and also gets the click listener.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new BlessingCardWebTitleBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName' and method 'onViewClicked'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view.setOnClickListener(new BlessingCardWebTitleNameClickListener(this, target));
    // Views that take no listener are found and cast in a single expression.
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    view = finder.findRequiredView(source, R.id.title_text1, "field 'titleText1' and method 'onViewClicked'");
    target.titleText1 = finder.castView(view, R.id.title_text1, "field 'titleText1'");
    view.setOnClickListener(new BlessingCardWebTitleText1ClickListener(this, target));
    // titleView is declared as a plain View, so no cast is needed.
    target.titleView = finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.appTitleLayout = finder.castView(finder.findRequiredView(source, R.id.app_title_layout, "field 'appTitleLayout'"), R.id.app_title_layout, "field 'appTitleLayout'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    target.webError = finder.castView(finder.findRequiredView(source, R.id.web_error, "field 'webError'"), R.id.web_error, "field 'webError'");
    target.progressBar1 = finder.castView(finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'"), R.id.progressBar1, "field 'progressBar1'");
  }

  @Override
  public void unbind( T target) {
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.titleView = null;
    target.appTitleLayout = null;
    target.webView = null;
    target.webError = null;
    target.progressBar1 = null;
  }
}
