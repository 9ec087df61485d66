/*
 * Wires the views of the diary editing screen into CalendarDiaryEditActivity's fields and its
 * click handling. bind looks up ten views by id in the given source through ButterKnife.Finder and
 * casts each to its field's type. For five of them (back, both title images, the title text and
 * the save button) it also attaches a listener that receives this binder and the target. unbind
 * only clears the ten fields; it must run after bind, and the listeners stay on the views.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class CalendarDiaryEditActivity$$ViewBinder<T extends CalendarDiaryEditActivity>
        implements ButterKnife.ViewBinder<T> {
    public CalendarDiaryEditActivity$$ViewBinder() {
        super();
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with a message built from this description when the layout has no
        // view with this id, so a renamed id breaks bind at once rather than leaving a null field.
        View backView = ((View)finder.findRequiredView(source, R.id.title_back, "field \'mTitleBack\' and method \'onViewClicked\'"));
        // castView checks the found view against ImageView; a view of another type fails with the
        // field description instead of a later ClassCastException.
        target.mTitleBack = ((ImageView)finder.castView(backView, R.id.title_back, "field \'mTitleBack\'"));
        backView.setOnClickListener(new CalendarDiaryEditActivityTitleBackClickListener(this, target));
        target.mTitleName = ((TextView)finder.castView(((View)finder.findRequiredView(source, R.id.title_name, "field \'mTitleName\'")), R.id.title_name, "field \'mTitleName\'"));
        View img1View = ((View)finder.findRequiredView(source, R.id.title_img1, "field \'mTitleImg1\' and method \'onViewClicked\'"));
        target.mTitleImg1 = ((ImageView)finder.castView(img1View, R.id.title_img1, "field \'mTitleImg1\'"));
        img1View.setOnClickListener(new CalendarDiaryEditActivityTitleImg1ClickListener(this, target));
        View img2View = ((View)finder.findRequiredView(source, R.id.title_img2, "field \'mTitleImg2\' and method \'onViewClicked\'"));
        target.mTitleImg2 = ((ImageView)finder.castView(img2View, R.id.title_img2, "field \'mTitleImg2\'"));
        img2View.setOnClickListener(new CalendarDiaryEditActivityTitleImg2ClickListener(this, target));
        View text1View = ((View)finder.findRequiredView(source, R.id.title_text1, "field \'mTitleText1\' and method \'onViewClicked\'"));
        target.mTitleText1 = ((TextView)finder.castView(text1View, R.id.title_text1, "field \'mTitleText1\'"));
        text1View.setOnClickListener(new CalendarDiaryEditActivityTitleText1ClickListener(this, target));
        // Kept as a plain View, so no cast step is needed.
        target.mTitleView = ((View)finder.findRequiredView(source, R.id.title_view, "field \'mTitleView\'"));
        target.mAppTitleLayout = ((RelativeLayout)finder.castView(((View)finder.findRequiredView(source, R.id.app_title_layout, "field \'mAppTitleLayout\'")), R.id.app_title_layout, "field \'mAppTitleLayout\'"));
        target.mDiaryEdit = ((EditText)finder.castView(((View)finder.findRequiredView(source, R.id.calendar_diary_edit, "field \'mDiaryEdit\'")), R.id.calendar_diary_edit, "field \'mDiaryEdit\'"));
        target.mDiaryTotalNumsTv = ((TextView)finder.castView(((View)finder.findRequiredView(source, R.id.calendar_diary_total_nums, "field \'mDiaryTotalNumsTv\'")), R.id.calendar_diary_total_nums, "field \'mDiaryTotalNumsTv\'"));
        View saveBtnView = ((View)finder.findRequiredView(source, R.id.calendar_diary_btn, "field \'mDiarySaveBtn\' and method \'onViewClicked\'"));
        target.mDiarySaveBtn = ((Button)finder.castView(saveBtnView, R.id.calendar_diary_btn, "field \'mDiarySaveBtn\'"));
        // The listener goes on the looked-up View, the same object stored in mDiarySaveBtn.
        saveBtnView.setOnClickListener(new CalendarDiaryEditActivityDiaryBtnClickListener(this, target));
    }

    /**
     * Nulls the fields only; the click listeners set in bind remain attached to the views.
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
        target.mDiaryEdit = null;
        target.mDiaryTotalNumsTv = null;
        target.mDiarySaveBtn = null;
    }
}
