/*
 * Lets the user pick a chat text size on a six-tick slider, previews it on three sample message
 * views and saves the choice when leaving. onCreate binds views, hides the unused title controls
 * and loads the stored index into the slider; slider moves call back into applyScale, which
 * rescales from sizes captured before any change. Leaving by the back arrow or the back key
 * compares the slider with the index loaded at start: if it changed, the new index is written, an
 * event is posted and the screen closes two seconds later behind a loading indicator; otherwise it
 * closes at once.
 */
package britenex.buddha.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.fontsliderbar.FontSliderBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class SettingTextSizeActivity extends BaseActivity {
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.tv_chatcontent)
    TextView mTvChatcontent;
    @Bind(R.id.iv_userhead)
    ImageView mIvUserhead;
    @Bind(R.id.iv_userhead1)
    ImageView mIvUserhead1;
    @Bind(R.id.tv_chatcontent1)
    TextView mTvChatcontent1;
    @Bind(R.id.content_msg_view)
    RelativeLayout mContentMsgView;
    @Bind(R.id.iv_userhead3)
    ImageView mIvUserhead3;
    @Bind(R.id.tv_chatcontent3)
    TextView mTvChatcontent3;
    @Bind(R.id.fontSliderBar)
    FontSliderBar mFontSliderBar;

    /**
     * Pixel sizes read once from the layout; previews multiply these, so repeated slider moves
     * don't compound.
     */
    private float baseTextSize;
    private float baseTextSize1;
    private float baseTextSize3;
    /**
     * Index loaded from preferences in initFontSlider and compared with the slider on exit to
     * decide whether to save.
     */
    private int sizeIndex = 0;
    private float textScale;
    /**
     * Cleared on the first save, so a second press during the two-second delay neither saves again
     * nor finishes early.
     */
    private boolean saveAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_text_size);
        ButterKnife.bind(this);
        initTitle();
        initFontSlider();
        initEvents();
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.setting_text_size));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initFontSlider() {
        try {
            // Falls back to 3 when nothing is stored, and must be read before setThumbIndex below;
            // textScale = 1 + index × 0.07, so index 3 gives 1.21.
            sizeIndex = SpUtil.getInt(this, "switch_text_size_index", 3);
            textScale = (1.0f + sizeIndex * 0.07f);
            // Base sizes are captured before the slider and its listener are set up, so they hold
            // the layout's own sizes.
            baseTextSize = mTvChatcontent.getTextSize();
            baseTextSize1 = mTvChatcontent1.getTextSize();
            baseTextSize3 = mTvChatcontent3.getTextSize();
            mFontSliderBar.setTickCount(6)
                    .setTickHeight(Utils.dpToPx(this, 15.0f))
                    .setBarColor(Color.GRAY)
                    .setTextColor(Color.BLACK)
                    .setTextPadding(Utils.dpToPx(this, 10f))
                    .setTextSize(Utils.dpToPx(this, 14f))
                    .setThumbRadius(Utils.dpToPx(this, 10f))
                    .setThumbColorNormal(Color.GRAY)
                    .setThumbColorPressed(Color.GRAY)
                    .setOnSliderBarChangeListener(new SettingTextSizeActivitySliderListener(this))
                    .setThumbIndex(sizeIndex)
                    .withAnimation(false)
                    .applay();
        } catch (Exception e) {
            // Any failure skips the rest of the setup and only prints the trace.
            e.printStackTrace();
        }
    }

    private void initEvents() {

    }

    final void applyScale(float scale) {
        // getTextSize gives pixels but setTextSize(float) reads its argument as sp, so each scaled
        // size goes through Utils.pxToSp.
        mTvChatcontent3.setTextSize(Utils.pxToSp(this, baseTextSize3 * scale));
        mTvChatcontent1.setTextSize(Utils.pxToSp(this, baseTextSize1 * scale));
        mTvChatcontent.setTextSize(Utils.pxToSp(this, baseTextSize * scale));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.title_back:
                    // Only the back arrow has behavior; the other three views were hidden in
                    // initTitle.
                    if (mFontSliderBar != null && mFontSliderBar.getCurrentIndex() != sizeIndex) {
                        saveSizeAndExit();
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the chosen index once, notifies listeners and closes after a short delay
    private void saveSizeAndExit() {
        try {
            if (this.saveAllowed) {
                saveAllowed = false;
                // Stores the slider's current index, not sizeIndex, under the same key
                // initFontSlider reads.
                SpUtil.putInt(this, "switch_text_size_index", mFontSliderBar.getCurrentIndex());
                EventBus.getDefault().post(new EventBusMessage(346));
                showLoading();
                // Posted on mTitleBack, so the runnable runs on the UI thread after 2000 ms.
                mTitleBack.postDelayed(new SettingTextSizeActivityDelayedFinishRunnable(this), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as the back arrow, so both ways out save the same way.
        if (mFontSliderBar != null && mFontSliderBar.getCurrentIndex() != sizeIndex) {
            saveSizeAndExit();
        } else {
            super.onBackPressed();
        }
    }
}
