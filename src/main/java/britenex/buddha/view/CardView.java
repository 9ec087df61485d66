/*
 * Shows a form card for a city, a name and content text, with a public or private choice.
 * Construction inflates the layout, binds its views with ButterKnife, and prefills city and name
 * from values SpUtil saved under "lifo_card_city" and "lifo_card_name". Clicks go through
 * onViewClicked, which switches the visibility choice, copies the hint text into empty content, or
 * commits. A commit with content calls the listener, hides the card and saves city and name for
 * the next card. While the card is visible, the back key hides it.
 */
package britenex.buddha.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class CardView extends RelativeLayout {


    @Bind(R.id.lifo_iv2)
    ImageView mLifoIv2;
    @Bind(R.id.cardview_title)
    TextView mCardviewTitle;
    @Bind(R.id.cardview_title_rl)
    RelativeLayout mCardviewTitleRl;
    @Bind(R.id.cardview_city_ed)
    EditText mCardviewCityEd;
    @Bind(R.id.cardview_city_rl)
    RelativeLayout mCardviewCityRl;
    @Bind(R.id.cardview_name)
    EditText mCardviewName;
    @Bind(R.id.cardview_name_rl)
    RelativeLayout mCardviewNameRl;
    @Bind(R.id.cardview_tishi)
    TextView mCardviewTishi;
    @Bind(R.id.cardview_content_et)
    EditText mCardviewContentEt;
    @Bind(R.id.cardview_content_ll)
    LinearLayout mCardviewContentLl;
    @Bind(R.id.cardveiw_open)
    ImageView mCardveiwOpen;
    @Bind(R.id.cardview_open_tv)
    TextView mCardveiwOpenTv;
    @Bind(R.id.cardveiw_openll)
    LinearLayout mCardveiwOpenll;
    @Bind(R.id.cardveiw_private)
    ImageView mCardveiwPrivate;
    @Bind(R.id.cardview_private_tv)
    TextView mCardveiwPrivateTv;
    @Bind(R.id.cardveiw_privatell)
    LinearLayout mCardveiwPrivatell;
    @Bind(R.id.cardveiw_gs_ll)
    LinearLayout mCardveiwGsLl;

    /**
     * Without a listener, commit neither hides the card nor saves anything.
     */
    private OnCommitListener mOnCommitListener;
    private int mIsPublic = 1;//0 私有   1 公开
    /**
     * These are the only two values that mIsPublic takes, and they are what onCommitClick
     * receives.
     */
    private final int ISPUBLIC_PRIVATE = 0;
    private final int ISPUBLIC_OPEN = 1;


    public CardView(Context context) {
        super(context);
        // mContext must be set before initView, which reads the saved city and name through it.
        mContext = context;
        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView();
        initData();
        initEvent();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Inflating with this card as root attaches the layout as children, so the bound fields
        // are non-null after ButterKnife.bind.
        View action = View.inflate(getContext(), R.layout.layout_cardview, this);
        ButterKnife.bind(this, action);
        String city = SpUtil.getString(mContext, "lifo_card_city", "");
        String name = SpUtil.getString(mContext, "lifo_card_name", "");
        mCardviewCityEd.setText(city);
        mCardviewName.setText(name);

    }

    private void initData() {

    }

    private void initEvent() {


    }

    @OnClick({R.id.cardveiw_openll, R.id.cardveiw_privatell, R.id.cardveiw_commit_rl, R.id.cardview_tishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cardveiw_openll:
                selectOpen();
                break;
            case R.id.cardveiw_privatell:
                selectPrivate();
                break;
            case R.id.cardveiw_commit_rl:
                commit();
                break;
            case R.id.cardview_tishi:
                // Copies the hint only into empty content, so text the user has typed is never
                // overwritten.
                if (TextUtils.isEmpty(mCardviewContentEt.getText().toString())) {
                    mCardviewContentEt.setText(mCardviewTishi.getText().toString());
                }
                break;
        }
    }

    /**
     * Set by every constructor before any other use.
     */
    private Context mContext;

    private void commit() {
        String city = mCardviewCityEd.getText().toString().trim();
        String name = mCardviewName.getText().toString().trim();
        String content = mCardviewContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // Content that is whitespace only is trimmed to empty, so it gets the toast and does not
        // commit.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), mContext.getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (mOnCommitListener != null) {
                // The current hint text is passed as tishi, and the public flag as 0 (private) or
                // 1 (public).
                mOnCommitListener.onCommitClick(city, name, mCardviewTishi.getText().toString(), content, mIsPublic);
                setVisibility(GONE);
                // City and name are saved only after a commit that has a listener.
                SpUtil.putString(mContext, "lifo_card_city", city);
                SpUtil.putString(mContext, "lifo_card_name", name);
            }
        }

    }

    public void setTiShi(String tishi) {
        mCardviewTishi.setText(tishi);

    }

    public void setTitle(String title) {
        mCardviewTitle.setText(title);

    }

    public void cancel() {
        // Releases the ButterKnife bindings, so this card's views should not be used after this
        // call.
        ButterKnife.unbind(this);
    }

    /**
     * The gou2 icon and the gold text mark the chosen option. selectPrivate mirrors this, so the
     * icons always match mIsPublic.
     */
    final void selectOpen() {
        mCardveiwOpen.setImageResource(R.drawable.gx_add_gou2);
        mCardveiwPrivate.setImageResource(R.drawable.gx_add_gou1);
        mCardveiwPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mCardveiwOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));

        mIsPublic = ISPUBLIC_OPEN;
    }

    private void selectPrivate() {
        mCardveiwOpen.setImageResource(R.drawable.gx_add_gou1);
        mCardveiwPrivate.setImageResource(R.drawable.gx_add_gou2);
        mCardveiwPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mCardveiwOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mIsPublic = ISPUBLIC_PRIVATE;

    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        mOnCommitListener = onCommitListener;
    }


    /**
     * 折叠动画
     */
    private void cardAnimation() {
        // Scale runs from 0 to 2000 ms, the move up by 10% of height from 2100 to 4100 ms, and the
        // fade from 2600 to 4100 ms.
        AnimationSet animationSet = new AnimationSet(true);

        //1. 缩小  中心点靠近view的底边
        Animation scal = new ScaleAnimation(1.0f, 0.15f, 1.0f,
                0.15f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.8f);
        scal.setDuration(2000);
        scal.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scal);

        //2.动画 2100-4100 完成
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -0.1f);
        translateAnimation.setStartOffset(2100);
        translateAnimation.setDuration(2000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(translateAnimation);

        //3.动画 2600-4100完成
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setStartOffset(2600);
        alpha.setDuration(1500);
        animationSet.addAnimation(alpha);

        startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs once the whole set ends, after its latest child at 4100 ms, leaving the
                // faded card removed from layout.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hidden card, or any other key, falls through to the default handling.
        if (getVisibility() == VISIBLE && keyCode == KeyEvent.KEYCODE_BACK) {
            setVisibility(GONE);
            return true;//返回真时，表示该事件已经被处理，不再向下传递
        }
        return super.onKeyDown(keyCode, event);
    }


    public interface OnCommitListener {
        /**
         * ispublic is 1 for public and 0 for private; tishi is the hint text shown on the card.
         */
        void onCommitClick(String city, String name, String tishi, String content, int ispublic);

    }
}
