/*
 * Wires the recharge screen's views into RechargeHomeActivity. bind looks up each view by id in
 * the given source, checks its type and stores it in the matching activity field. It attaches a
 * click listener to each view the activity handles, and every one of those listeners ends in the
 * single onViewClicked, which branches on the view id. unbind later clears every field that bind
 * set, so the activity must not rely on these fields after that.
 */
package britenex.buddha.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * T lets the same binder write the package-visible fields of RechargeHomeActivity or any subclass
 * directly.
 */
public class RechargeHomeActivity$$ViewBinder<T extends RechargeHomeActivity>
        implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the quoted description when the id is
        // missing from the layout, so every id here must exist in the inflated layout; the
        // description string only feeds that error message.
        View localView = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView checks the found view against the field's type, here ImageView, and reports a
        // mismatch using the description instead of a bare ClassCastException.
        target.mTitleBack = ((ImageView) finder.castView(localView, R.id.title_back, "field 'mTitleBack'"));
        // ButterKnife's debouncing base class ignores further clicks on any debounced view until
        // the main thread runs the re-enable step it posts after a click, so a fast double tap
        // reaches onViewClicked once.
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // The title text gets a listener too, because onViewClicked treats title_name like
        // title_back and closes the page.
        localView = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onViewClicked'");
        target.mTitleName = ((TextView) finder.castView(localView, R.id.title_name, "field 'mTitleName'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // These title views and the layout below get no listener; initViews only hides or fills
        // them.
        target.mTitleImg1 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'"));
        target.mTitleImg2 = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2'"), R.id.title_img2, "field 'mTitleImg2'"));
        target.mTitleText1 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'"));
        // There is no castView here because the field is a plain View, so any view type in the
        // layout is accepted.
        target.mTitleView = ((View) finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'"));
        target.mAppTitleLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'"));
        // The five amount buttons share one handler; onViewClicked tells them apart by id and
        // passes the matching amount to selectAmount.
        localView = (View) finder.findRequiredView(source, R.id.recharge_btn_1000, "field 'mRechargeBtn1000' and method 'onViewClicked'");
        target.mRechargeBtn1000 = ((TextView) finder.castView(localView, R.id.recharge_btn_1000, "field 'mRechargeBtn1000'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.recharge_btn_500, "field 'mRechargeBtn500' and method 'onViewClicked'");
        target.mRechargeBtn500 = ((TextView) finder.castView(localView, R.id.recharge_btn_500, "field 'mRechargeBtn500'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.recharge_btn_100, "field 'mRechargeBtn100' and method 'onViewClicked'");
        target.mRechargeBtn100 = ((TextView) finder.castView(localView, R.id.recharge_btn_100, "field 'mRechargeBtn100'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.recharge_btn_50, "field 'mRechargeBtn50' and method 'onViewClicked'");
        target.mRechargeBtn50 = ((TextView) finder.castView(localView, R.id.recharge_btn_50, "field 'mRechargeBtn50'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.recharge_btn_10, "field 'mRechargeBtn10' and method 'onViewClicked'");
        target.mRechargeBtn10 = ((TextView) finder.castView(localView, R.id.recharge_btn_10, "field 'mRechargeBtn10'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // Tapping this row switches to custom input; the edit text and unit views bound after it
        // get no listener of their own.
        localView = (View) finder.findRequiredView(source, R.id.recharge_other_layout, "field 'mRechargeOtherLayout' and method 'onViewClicked'");
        target.mRechargeOtherLayout = ((LinearLayout) finder.castView(localView, R.id.recharge_other_layout, "field 'mRechargeOtherLayout'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // Only the field is set here; the activity adds the text watcher itself in
        // setupAmountInput, after binding.
        target.mRechargeEd = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.recharge_ed, "field 'mRechargeEd'"), R.id.recharge_ed, "field 'mRechargeEd'"));
        target.mRechargeOtherIv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.recharge_other, "field 'mRechargeOtherIv'"), R.id.recharge_other, "field 'mRechargeOtherIv'"));
        target.mRechargeUnit = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.recharge_edit_unit, "field 'mRechargeUnit'"), R.id.recharge_edit_unit, "field 'mRechargeUnit'"));
        // A tap here runs the amount checks, the protocol check and the pay-type choice in
        // onViewClicked.
        localView = (View) finder.findRequiredView(source, R.id.recharge_pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
        target.mPayBtn = ((Button) finder.castView(localView, R.id.recharge_pay_btn, "field 'mPayBtn'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        // onViewClicked toggles this view's selected state, and the pay step refuses to continue
        // while it is unselected.
        localView = (View) finder.findRequiredView(source, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox' and method 'onViewClicked'");
        target.mRechargeCheckbox = ((ImageView) finder.castView(localView, R.id.recharge_secret_checkbox, "field 'mRechargeCheckbox'"));
        localView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.recharge_secret_tip, "field 'mRechargeSecretTip' and method 'onViewClicked'");
        target.mRechargeSecretTip = ((TextView) finder.castView(localView, R.id.recharge_secret_tip, "field 'mRechargeSecretTip'"));
        // The agreement tip uses a named DebouncingOnClickListener subclass that receives this
        // binder and the target and forwards to the same onViewClicked.
        localView.setOnClickListener(new RechargeHomeActivitySecretTipClickListener(this, target));
    }


    /**
     * Clears the same set of fields that bind filled. The listeners stay on the views, and the
     * activity's null checks on mPayBtn depend on these fields being null afterwards.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mRechargeBtn1000 = null;
        target.mRechargeBtn500 = null;
        target.mRechargeBtn100 = null;
        target.mRechargeBtn50 = null;
        target.mRechargeBtn10 = null;
        target.mRechargeOtherLayout = null;
        target.mRechargeEd = null;
        target.mRechargeOtherIv = null;
        target.mRechargeUnit = null;
        target.mPayBtn = null;
        target.mRechargeCheckbox = null;
        target.mRechargeSecretTip = null;
    }
}
