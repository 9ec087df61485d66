/*
 * Fills a fragment's view fields from a root view. bind looks up each of six required views by id,
 * casts it and stores it in the matching target field. It also attaches a debounced click listener
 * to three of the image views, and each of those calls the target's onViewClicked. unbind sets the
 * same six fields back to null, so bind must run before the fields are read.
 */
package britenex.buddha.gongxiu.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class GXFileCatFragment$$ViewBinder<T extends GXFileCatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    target.mGxfilecatWebview = finder.<WebView>castView((View) finder.findRequiredView(source, R.id.gxfilecat_webview, "field 'mGxfilecatWebview'"), R.id.gxfilecat_webview, "field 'mGxfilecatWebview'");
    View view;
    // One lookup feeds both the field and the click listener. The description string names both,
    // so a missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.gxfilecat_lt, "field 'mGxfilecatLt' and method 'onViewClicked'");
    target.mGxfilecatLt = finder.<ImageView>castView(view, R.id.gxfilecat_lt, "field 'mGxfilecatLt'");
    view.setOnClickListener(new GXFileCatFragmentLtClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gxfilecat_rt, "field 'mGxfilecatRt' and method 'onViewClicked'");
    target.mGxfilecatRt = finder.<ImageView>castView(view, R.id.gxfilecat_rt, "field 'mGxfilecatRt'");
    view.setOnClickListener(new GXFileCatFragmentRtClickListener(this, target));
    view = finder.findRequiredView(source, R.id.gxfilecat_lb, "field 'mGxfilecatLb' and method 'onViewClicked'");
    target.mGxfilecatLb = finder.<ImageView>castView(view, R.id.gxfilecat_lb, "field 'mGxfilecatLb'");
    view.setOnClickListener(new GXFileCatFragmentLbClickListener(this, target));
    // mGxfilecatRb and mGxfilecatMv get no click listener here; the fragment gives them touch
    // listeners itself.
    target.mGxfilecatRb = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.gxfilecat_rb, "field 'mGxfilecatRb'"), R.id.gxfilecat_rb, "field 'mGxfilecatRb'");
    target.mGxfilecatMv = finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.gxfilecat_mv, "field 'mGxfilecatMv'"), R.id.gxfilecat_mv, "field 'mGxfilecatMv'");
  }
  
  @Override
  public void unbind(final T target) {
    target.mGxfilecatWebview = null;
    target.mGxfilecatLt = null;
    target.mGxfilecatRt = null;
    target.mGxfilecatLb = null;
    target.mGxfilecatRb = null;
    target.mGxfilecatMv = null;
  }
}
