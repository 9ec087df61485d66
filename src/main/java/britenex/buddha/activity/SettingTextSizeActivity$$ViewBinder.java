/*
 * Looks up each view that SettingTextSizeActivity needs from a source, casts it to the field's
 * declared type and stores it on the target, then clears those fields again in unbind. bind runs
 * once after the layout is set, and four title views also get click listeners built from the
 * binder and the target. After unbind the fields are null, so the activity's null checks on
 * mFontSliderBar skip the save path.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.view.fontsliderbar.FontSliderBar;

import butterknife.ButterKnife;

public class SettingTextSizeActivity$$ViewBinder<T extends SettingTextSizeActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView throws an exception naming the description string when the id is absent
        // from the source, so a layout without title_back stops binding here; the same holds for
        // every lookup below.
        View titleBack = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView and reports the field name if the type
        // differs; the uncast view is kept in titleBack so its listener can be set without a
        // second lookup.
        target.mTitleBack = (ImageView)finder.castView(titleBack, R.id.title_back, "field 'mTitleBack'");
        titleBack.setOnClickListener(new SettingTextSizeActivityTitleBackClickListener(this, target));
        target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        View titleImg1 = (View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1' and method 'onViewClicked'");
        target.mTitleImg1 = (ImageView)finder.castView(titleImg1, R.id.title_img1, "field 'mTitleImg1'");
        titleImg1.setOnClickListener(new SettingTextSizeActivityTitleImg1ClickListener(this, target));
        View titleImg2 = (View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView)finder.castView(titleImg2, R.id.title_img2, "field 'mTitleImg2'");
        titleImg2.setOnClickListener(new SettingTextSizeActivityTitleImg2ClickListener(this, target));
        View titleText1 = (View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1' and method 'onViewClicked'");
        target.mTitleText1 = (TextView)finder.castView(titleText1, R.id.title_text1, "field 'mTitleText1'");
        titleText1.setOnClickListener(new SettingTextSizeActivityTitleText1ClickListener(this, target));
        // mTitleView keeps the plain View type, so it needs no castView.
        target.mTitleView = (View)finder.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
        target.mAppTitleLayout = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.app_title_layout, "field 'mAppTitleLayout'"), R.id.app_title_layout, "field 'mAppTitleLayout'");
        target.mTvChatcontent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_chatcontent, "field 'mTvChatcontent'"), R.id.tv_chatcontent, "field 'mTvChatcontent'");
        target.mIvUserhead = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_userhead, "field 'mIvUserhead'"), R.id.iv_userhead, "field 'mIvUserhead'");
        target.mIvUserhead1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_userhead1, "field 'mIvUserhead1'"), R.id.iv_userhead1, "field 'mIvUserhead1'");
        target.mTvChatcontent1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_chatcontent1, "field 'mTvChatcontent1'"), R.id.tv_chatcontent1, "field 'mTvChatcontent1'");
        target.mContentMsgView = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.content_msg_view, "field 'mContentMsgView'"), R.id.content_msg_view, "field 'mContentMsgView'");
        target.mIvUserhead3 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_userhead3, "field 'mIvUserhead3'"), R.id.iv_userhead3, "field 'mIvUserhead3'");
        target.mTvChatcontent3 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_chatcontent3, "field 'mTvChatcontent3'"), R.id.tv_chatcontent3, "field 'mTvChatcontent3'");
        // The slider is bound last; SettingTextSizeActivity reads it and the three chat text views
        // right after binding to capture their base sizes.
        target.mFontSliderBar = (FontSliderBar)finder.castView((View)finder.findRequiredView(source, R.id.fontSliderBar, "field 'mFontSliderBar'"), R.id.fontSliderBar, "field 'mFontSliderBar'");
    }
    
    @Override
    public void unbind(final T target) {
        // Nulls every field set in bind, including the four views that still carry click
        // listeners; the listeners themselves are not removed here.
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mTitleView = null;
        target.mAppTitleLayout = null;
        target.mTvChatcontent = null;
        target.mIvUserhead = null;
        target.mIvUserhead1 = null;
        target.mTvChatcontent1 = null;
        target.mContentMsgView = null;
        target.mIvUserhead3 = null;
        target.mTvChatcontent3 = null;
        target.mFontSliderBar = null;
    }
}
