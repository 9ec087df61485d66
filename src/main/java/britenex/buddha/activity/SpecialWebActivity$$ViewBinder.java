/*
 * Binds the title text, web view and tappable layout of SpecialWebActivity, wires clicks on that
 * layout and on the return image, and clears the three fields in unbind.
 */
package britenex.buddha.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class SpecialWebActivity$$ViewBinder<T extends SpecialWebActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'"));
        target.webView = ((WebView)finder.castView((View)finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'"));
        final View view = (View)finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout' and method 'onViewClicked'");
        target.linearLayout = ((LinearLayout)finder.castView(view, R.id.linear_layout, "field 'linearLayout'"));
        view.setOnClickListener(new SpecialWebActivityLinearLayoutClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.return_image, "method 'onViewClicked'")).setOnClickListener(new SpecialWebActivityReturnImageClickListener(this, target));
    }
    
    @Override
    public void unbind(final T target) {
        // Only the fields are cleared; the web view is torn down separately in the activity's
        // onDestroy.
        target.title = null;
        target.webView = null;
        target.linearLayout = null;
    }
}
