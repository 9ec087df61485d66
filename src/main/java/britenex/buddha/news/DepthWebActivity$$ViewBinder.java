/*
 * Wires DepthWebActivity's annotated view fields to the views of its layout and routes its two
 * clickable title views, back and more, to the activity's onClick. bind must run after the layout
 * is set so the lookups find their views. unbind clears the same eight fields so the activity no
 * longer holds the views.
 */
package britenex.buddha.news;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DepthWebActivity$$ViewBinder<T extends DepthWebActivity>
        implements ButterKnife.ViewBinder<T> {
    public DepthWebActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails if the id is absent from the layout; the description string
        // names the field and method for the error text.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
        target.mTitleBack = ((ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'"));
        // DebouncingOnClickListener ignores a click that arrives too soon after the previous one.
        // It then forwards the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'"));
        target.mTitleImg1 = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
        // The view variable is reused for the second clickable view, the more button.
        view = (View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onClick'");
        target.mTitleImg2 = ((ImageView)finder.castView(view, R.id.title_img2, "field 'mTitleImg2'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitleText1 = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'"));
        // No cast is needed here because the field is declared as a plain View.
        target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
        target.mWebError = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.web_error, "field 'mWebError'"), R.id.web_error, "field 'mWebError'"));
        target.webViewLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.web_view_layout, "field 'webViewLayout'"), R.id.web_view_layout, "field 'webViewLayout'"));
    }

    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mWebError = null;
        target.webViewLayout = null;
    }
}
