/*
 * Connects MemberRulesActivity to its inflated layout. bind looks up each view id in the source,
 * casts the view to its field's type and assigns it. It also wires three of those views to the
 * activity's single onViewClicked handler. unbind clears the same eleven fields, so bind must run
 * before the activity touches its views, and unbind only after it stops using them.
 */
package britenex.buddha.member;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MemberRulesActivity$$ViewBinder<T extends MemberRulesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call fails with its
        // description string when the id is absent, so a layout lacking any of these ids stops
        // binding at that lookup.
        View view;
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.ll_xiyou_more, "field 'llXiyouMore'");
        target.llXiyouMore = finder.castView(view, R.id.ll_xiyou_more, "field 'llXiyouMore'");
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, R.id.face_img, "field 'faceImg'");
        target.faceImg = finder.castView(view, R.id.face_img, "field 'faceImg'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.vip_time, "field 'vipTime'");
        target.vipTime = finder.castView(view, R.id.vip_time, "field 'vipTime'");
        // The description names both the field and the method because this view is bound twice:
        // once as a field and once as a click source.
        view = finder.findRequiredView(source, R.id.renewal_record, "field 'renewalRecord' and method 'onViewClicked'");
        target.renewalRecord = finder.castView(view, R.id.renewal_record, "field 'renewalRecord'");
        // DebouncingOnClickListener drops clicks that arrive while an earlier debounced click is
        // still pending, so a quick double tap reaches onViewClicked once. The three wired views
        // share the handler, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.vip_price, "field 'vipPrice'");
        target.vipPrice = finder.castView(view, R.id.vip_price, "field 'vipPrice'");
        view = finder.findRequiredView(source, R.id.renewal, "field 'renewal' and method 'onViewClicked'");
        target.renewal = finder.castView(view, R.id.renewal, "field 'renewal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear' and method 'onViewClicked'");
        target.returnLinear = finder.castView(view, R.id.return_linear, "field 'returnLinear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'");
        target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.webView = null;
        target.llXiyouMore = null;
        target.titleName = null;
        target.faceImg = null;
        target.userName = null;
        target.vipTime = null;
        target.renewalRecord = null;
        target.vipPrice = null;
        target.renewal = null;
        target.returnLinear = null;
        target.titleRightBg = null;
    }
}
