/*
 * Binds seven of FoTangActivity's view fields. Each view is found in the source by its resource
 * ID, cast to the field's type and stored on the activity, and the five clickable views get
 * listeners that lead to the activity's onClick. bind has to run before the activity touches those
 * fields, and unbind sets them all back to null.
 */
package britenex.buddha.fotang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

@SuppressWarnings("unchecked")
public class FoTangActivity$$ViewBinder<T extends FoTangActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The description string names the field the view feeds, so a missing ID fails with a
		// message that points at that field.
		View view = (View) finder.findRequiredView(source, R.id.fotang_home_layout, "field 'mFotangHomeLayout'");
		target.mFotangHomeLayout = (FrameLayout) finder.castView(view, R.id.fotang_home_layout, "field 'mFotangHomeLayout'");
		// The same local is reused for every lookup, so each listener is attached before the next
		// find overwrites it.
		view = (View) finder.findRequiredView(source, R.id.fotang_nianfo, "field 'mFotangNianfo' and method 'onClick'");
		target.mFotangNianfo = (LinearLayout) finder.castView(view, R.id.fotang_nianfo, "field 'mFotangNianfo'");
		view.setOnClickListener(new FoTangActivityNianfoClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.fotang_gongfo, "field 'mFotangGongfo' and method 'onClick'");
		target.mFotangGongfo = (LinearLayout) finder.castView(view, R.id.fotang_gongfo, "field 'mFotangGongfo'");
		view.setOnClickListener(new FoTangActivityGongfoClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.fotang_chaodu, "field 'mFotangChaodu' and method 'onClick'");
		target.mFotangChaodu = (LinearLayout) finder.castView(view, R.id.fotang_chaodu, "field 'mFotangChaodu'");
		view.setOnClickListener(new FoTangActivityChaoduClickListener(this, target));
		// This listener and the title name one below both call target.onClick, which finishes the
		// activity for either title ID.
		view = (View) finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
		target.mTitleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'mTitleBack'");
		view.setOnClickListener(new FoTangActivityTitleBackClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.title_name, "field 'mTitleName' and method 'onClick'");
		target.mTitleName = (TextView) finder.castView(view, R.id.title_name, "field 'mTitleName'");
		view.setOnClickListener(new FoTangActivityTitleNameClickListener(this, target));
		view = (View) finder.findRequiredView(source, R.id.fotang_bottom_layout, "field 'mFotangBottomLayout'");
		target.mFotangBottomLayout = (LinearLayout) finder.castView(view, R.id.fotang_bottom_layout, "field 'mFotangBottomLayout'");
	}

	@Override
	public void unbind(T target) {
		// Only the fields are cleared here; the click listeners set in bind stay attached to their
		// views.
		target.mFotangHomeLayout = null;
		target.mFotangNianfo = null;
		target.mFotangGongfo = null;
		target.mFotangChaodu = null;
		target.mTitleBack = null;
		target.mTitleName = null;
		target.mFotangBottomLayout = null;
	}
}
