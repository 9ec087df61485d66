/*
 * Copies views from a layout source into the view fields of a WriteInformation target, and clears
 * them again. bind looks up each id in turn and casts the result to the field's declared type.
 * unbind nulls the same twenty fields, so it should run only once the screen's views are no longer
 * needed. Both methods must stay in step with the @Bind fields in WriteInformation: a field added
 * there needs a lookup here and a null-out in unbind.
 */
package britenex.buddha.temple;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets this binder fill the fields of WriteInformation or of any subclass of
 * it.
 */
public class WriteInformation$$ViewBinder<T extends WriteInformation> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first finds a required view by id in source, then casts it to the
        // target field's type. The quoted text names the field so that a failed lookup or cast can
        // report which one it was.
        view = finder.findRequiredView(source, R.id.active_money, "field 'activeMoney'");
        target.activeMoney = finder.castView(view, R.id.active_money, "field 'activeMoney'");
        view = finder.findRequiredView(source, R.id.change_bg, "field 'changeBg'");
        target.changeBg = finder.castView(view, R.id.change_bg, "field 'changeBg'");
        view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage'");
        target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
        view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn'");
        target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
        view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit, "field 'submit'");
        view = finder.findRequiredView(source, R.id.gd_host, "field 'gdHost'");
        target.gdHost = finder.castView(view, R.id.gd_host, "field 'gdHost'");
        view = finder.findRequiredView(source, R.id.contact_way, "field 'contactWay'");
        target.contactWay = finder.castView(view, R.id.contact_way, "field 'contactWay'");
        view = finder.findRequiredView(source, R.id.contact_address, "field 'contactAddress'");
        target.contactAddress = finder.castView(view, R.id.contact_address, "field 'contactAddress'");
        // The id blessing_content fills the field blessingContentEt rather than a field named
        // after the id, so keep the quoted name matching the field if either one is renamed.
        view = finder.findRequiredView(source, R.id.blessing_content, "field 'blessingContentEt'");
        target.blessingContentEt = finder.castView(view, R.id.blessing_content, "field 'blessingContentEt'");
        view = finder.findRequiredView(source, R.id.contact_address_tv, "field 'contactAddressTv'");
        target.contactAddressTv = finder.castView(view, R.id.contact_address_tv, "field 'contactAddressTv'");
        view = finder.findRequiredView(source, R.id.blessing_content_tv, "field 'blessingContentTv'");
        target.blessingContentTv = finder.castView(view, R.id.blessing_content_tv, "field 'blessingContentTv'");
        view = finder.findRequiredView(source, R.id.agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.agreement, "field 'agreement'");
        view = finder.findRequiredView(source, R.id.give_money, "field 'giveMoney'");
        target.giveMoney = finder.castView(view, R.id.give_money, "field 'giveMoney'");
        view = finder.findRequiredView(source, R.id.linear_gift, "field 'linearGift'");
        target.linearGift = finder.castView(view, R.id.linear_gift, "field 'linearGift'");
        view = finder.findRequiredView(source, R.id.change_state, "field 'changeState'");
        target.changeState = finder.castView(view, R.id.change_state, "field 'changeState'");
        view = finder.findRequiredView(source, R.id.donate_money, "field 'donateMoney'");
        target.donateMoney = finder.castView(view, R.id.donate_money, "field 'donateMoney'");
        view = finder.findRequiredView(source, R.id.host_tv, "field 'hostTv'");
        target.hostTv = finder.castView(view, R.id.host_tv, "field 'hostTv'");
        view = finder.findRequiredView(source, R.id.contact_way_tv, "field 'contactWayTv'");
        target.contactWayTv = finder.castView(view, R.id.contact_way_tv, "field 'contactWayTv'");
        view = finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linear_layout, "field 'linearLayout'");
        // The pairs are independent of each other, so their order here has no effect on the
        // result.
        view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
        target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the views be released with their layout; reading any of
        // these fields after unbind gives null.
        target.activeMoney = null;
        target.changeBg = null;
        target.returnImage = null;
        target.returnBtn = null;
        target.submit = null;
        target.gdHost = null;
        target.contactWay = null;
        target.contactAddress = null;
        target.blessingContentEt = null;
        target.contactAddressTv = null;
        target.blessingContentTv = null;
        target.agreement = null;
        target.giveMoney = null;
        target.linearGift = null;
        target.changeState = null;
        target.donateMoney = null;
        target.hostTv = null;
        target.contactWayTv = null;
        target.linearLayout = null;
        target.textView = null;
    }
}
