/*
 * Wires the member screen's layout views into MemberActivity's fields and routes clicks to its
 * single handler. bind looks up each required view by id in the source, casts it to the field's
 * declared type and assigns it. Four views (return_image, msg, submit, recharge_secret_checkbox)
 * also get a debouncing listener that calls target.onViewClicked, which then switches on the view
 * id. unbind clears the same thirteen fields. bind must run after the layout is set, which the
 * activity's onCreate does right after setContentView.
 */
package britenex.buddha.member;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if the id is not in the layout, so a
        // missing view stops binding instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same method; onViewClicked tells them apart by
                // v.getId().
                target.onViewClicked(v);
            }
        });
        // Views without a click method are found and cast in one expression, and their description
        // names only the field.
        target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.inputMsg = finder.castView(finder.findRequiredView(source, R.id.input_msg, "field 'inputMsg'"), R.id.input_msg, "field 'inputMsg'");
        view = finder.findRequiredView(source, R.id.msg, "field 'msg' and method 'onViewClicked'");
        target.msg = finder.castView(view, R.id.msg, "field 'msg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox' and method 'onViewClicked'");
        target.rechargeSecretCheckbox = finder.castView(view, R.id.recharge_secret_checkbox, "field 'rechargeSecretCheckbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rechargeSecretTip = finder.castView(finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'rechargeSecretTip'"), R.id.recharge_secret_tip, "field 'rechargeSecretTip'");
        target.msgLinear = finder.castView(finder.findRequiredView(source, R.id.msg_linear, "field 'msgLinear'"), R.id.msg_linear, "field 'msgLinear'");
        target.activeMoney = finder.castView(finder.findRequiredView(source, R.id.active_money, "field 'activeMoney'"), R.id.active_money, "field 'activeMoney'");
        target.giveMoney = finder.castView(finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'"), R.id.give_money, "field 'giveMoney'");
        target.donateMoney = finder.castView(finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'"), R.id.donate_money, "field 'donateMoney'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    }

    /**
     * Only the field references are cleared here; the listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.returnImage = null;
        target.phone = null;
        target.inputMsg = null;
        target.msg = null;
        target.submit = null;
        target.rechargeSecretCheckbox = null;
        target.rechargeSecretTip = null;
        target.msgLinear = null;
        target.activeMoney = null;
        target.giveMoney = null;
        target.donateMoney = null;
        target.webView = null;
        target.title = null;
    }
}
