/*
 * Binds the detail screen's views to the activity's fields and clears them again. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target. Four of
 * those views, the back arrow, the second title icon, the thumb button and the send text, also get
 * a debounced click listener that forwards to the activity's onViewClicked. unbind sets every
 * field it assigned back to null, so code that runs after it must null-check these fields.
 */
package britenex.buddha.dynamics.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.userInterface.FaceLayout;
import britenex.buddha.view.InputMethodLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Typed to the activity so the generated code can write the activity's package-private view fields
 * directly.
 */
public class DynamicDetailActivity$$ViewBinder<T extends DynamicDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a missing id makes binding fail at once, with
     * the quoted field name in the error text, rather than leaving a null field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view variable is reused for each id that needs both a field and a click
        // listener, so the listener is attached to exactly the instance that was stored.
        View view = (View)finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onViewClicked'");
        target.mTitleBack = (ImageView)finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // DebouncingOnClickListener calls doClick only for a click that is not part of a rapid
        // repeat, which keeps double taps from reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fields without a click handler are looked up, cast and assigned in a single expression.
        target.mTitleName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_name, "field 'mTitleName'"), R.id.title_name, "field 'mTitleName'");
        target.mTitleImg1 = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.title_img1, "field 'mTitleImg1'"), R.id.title_img1, "field 'mTitleImg1'");
        // The second title icon shares onViewClicked with the other clickable views; the activity
        // tells them apart by view id.
        view = (View)finder.findRequiredView(source, R.id.title_img2, "field 'mTitleImg2' and method 'onViewClicked'");
        target.mTitleImg2 = (ImageView)finder.castView(view, R.id.title_img2, "field 'mTitleImg2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleText1 = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_text1, "field 'mTitleText1'"), R.id.title_text1, "field 'mTitleText1'");
        // Both the comment list and the input wrapper come from project or library view classes,
        // so the cast also checks the layout really uses those types.
        target.mListRecycleView = (SuperRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.comment_list_recycle_view, "field 'mListRecycleView'"), R.id.comment_list_recycle_view, "field 'mListRecycleView'");
        target.inputMethodLayout = (InputMethodLayout)finder.castView((View)finder.findRequiredView(source, R.id.inputMethodLayout, "field 'inputMethodLayout'"), R.id.inputMethodLayout, "field 'inputMethodLayout'");
        view = (View)finder.findRequiredView(source, R.id.comment_list_dianzan, "field 'mDianZanBtn' and method 'onViewClicked'");
        target.mDianZanBtn = (ImageView)finder.castView(view, R.id.comment_list_dianzan, "field 'mDianZanBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDianZanLayout = (FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.comment_list_dianzan_layout, "field 'mDianZanLayout'"), R.id.comment_list_dianzan_layout, "field 'mDianZanLayout'");
        target.loveAnimal = (GifImageView)finder.castView((View)finder.findRequiredView(source, R.id.love_animal, "field 'loveAnimal'"), R.id.love_animal, "field 'loveAnimal'");
        target.mDianZanNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.comment_list_dian_zan_num, "field 'mDianZanNum'"), R.id.comment_list_dian_zan_num, "field 'mDianZanNum'");
        target.mEmojiBt = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.face_btn_emoji, "field 'mEmojiBt'"), R.id.face_btn_emoji, "field 'mEmojiBt'");
        target.mReplyEdit = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.face_edit, "field 'mReplyEdit'"), R.id.face_edit, "field 'mReplyEdit'");
        view = (View)finder.findRequiredView(source, R.id.face_send_txt, "field 'mSendBtn' and method 'onViewClicked'");
        target.mSendBtn = (TextView)finder.castView(view, R.id.face_send_txt, "field 'mSendBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFaceRelativeLayout = (FaceLayout)finder.castView((View)finder.findRequiredView(source, R.id.FaceRelativeLayout_publish, "field 'mFaceRelativeLayout'"), R.id.FaceRelativeLayout_publish, "field 'mFaceRelativeLayout'");
        target.mGiftAnim = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.comment_list_giftanim, "field 'mGiftAnim'"), R.id.comment_list_giftanim, "field 'mGiftAnim'");
        target.mBottomLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.comment_list_layout, "field 'mBottomLayout'"), R.id.comment_list_layout, "field 'mBottomLayout'");
        // The write-line field is a plain View, so it is assigned without calling castView.
        target.mWirteLineView = (View)finder.findRequiredView(source, R.id.face_edit_line, "field 'mWirteLineView'");
    }

    /**
     * Clears the same eighteen fields bind set, releasing the activity's hold on the view tree
     * once the screen is torn down.
     */
    @Override
    public void unbind(T target) {
        target.mTitleBack = null;
        target.mTitleName = null;
        target.mTitleImg1 = null;
        target.mTitleImg2 = null;
        target.mTitleText1 = null;
        target.mListRecycleView = null;
        target.inputMethodLayout = null;
        target.mDianZanBtn = null;
        target.mDianZanLayout = null;
        target.loveAnimal = null;
        target.mDianZanNum = null;
        target.mEmojiBt = null;
        target.mReplyEdit = null;
        target.mSendBtn = null;
        target.mFaceRelativeLayout = null;
        target.mGiftAnim = null;
        target.mBottomLayout = null;
        target.mWirteLineView = null;
    }
}
