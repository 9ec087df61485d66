/*
 * Wires ImmediatelyApplyActivity's views to its fields and click handler. bind finds each of the
 * fifteen views by id in source, casts it to the field's type and stores it on target. For the six
 * clickable views, bind also sets a listener that passes the click to target.onViewClicked. unbind
 * nulls the same fifteen fields.
 */
package britenex.buddha.lifo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * Generic in T, so the binder also accepts subclasses of the activity.
 */
public class ImmediatelyApplyActivity$$ViewBinder<T extends ImmediatelyApplyActivity> implements ButterKnife.ViewBinder<T> {
    public ImmediatelyApplyActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.shareActive = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.share_active, "field 'shareActive'"), R.id.share_active, "field 'shareActive'");
        // For clickable views the found view is kept in view, so one lookup serves both the field
        // and the setOnClickListener call. Each listener receives this binder and the target.
        View view = (View)finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
        target.returnBtn = (TextView)finder.castView(view, R.id.return_btn, "field 'returnBtn'");
        view.setOnClickListener(new ImmediatelyApplyActivityReturnBtnClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
        target.returnImage = (ImageView)finder.castView(view, R.id.return_image, "field 'returnImage'");
        view.setOnClickListener(new ImmediatelyApplyActivityReturnImageClickListener(this, target));
        // Views without a click handler are looked up and cast in a single expression.
        target.titleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.titleRightBg = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg'"), R.id.title_right_bg, "field 'titleRightBg'");
        target.llMore = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_more, "field 'llMore'"), R.id.ll_more, "field 'llMore'");
        target.my = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.my, "field 'my'"), R.id.my, "field 'my'");
        target.inputName = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_name, "field 'inputName'"), R.id.input_name, "field 'inputName'");
        view = (View)finder.findRequiredView(source, R.id.male, "field 'male' and method 'onViewClicked'");
        target.male = (ImageView)finder.castView(view, R.id.male, "field 'male'");
        view.setOnClickListener(new ImmediatelyApplyActivityMaleClickListener(this, target));
        view = (View)finder.findRequiredView(source, R.id.female, "field 'female' and method 'onViewClicked'");
        target.female = (ImageView)finder.castView(view, R.id.female, "field 'female'");
        view.setOnClickListener(new ImmediatelyApplyActivityFemaleClickListener(this, target));
        target.inputAge = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_age, "field 'inputAge'"), R.id.input_age, "field 'inputAge'");
        view = (View)finder.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
        target.selectAddress = (TextView)finder.castView(view, R.id.select_address, "field 'selectAddress'");
        view.setOnClickListener(new ImmediatelyApplyActivitySelectAddressClickListener(this, target));
        target.inputContactWay = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.input_contact_way, "field 'inputContactWay'"), R.id.input_contact_way, "field 'inputContactWay'");
        view = (View)finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = (TextView)finder.castView(view, R.id.submit, "field 'submit'");
        view.setOnClickListener(new ImmediatelyApplyActivitySubmitClickListener(this, target));
        target.linearLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_layout, "field 'linearLayout'"), R.id.linear_layout, "field 'linearLayout'");
    }

    @Override
    public void unbind(T target) {
        target.shareActive = null;
        target.returnBtn = null;
        target.returnImage = null;
        target.titleName = null;
        target.titleRightBg = null;
        target.llMore = null;
        target.my = null;
        target.inputName = null;
        target.male = null;
        target.female = null;
        target.inputAge = null;
        target.selectAddress = null;
        target.inputContactWay = null;
        target.submit = null;
        target.linearLayout = null;
    }
}
