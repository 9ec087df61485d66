/*
 * Shows a wish card form inside a container view of the host activity, lets the user write a wish
 * with a remembered name and city, and submits it. onCreateView inflates and binds the views.
 * onViewCreated then reads category and containerId from the arguments, makes the container
 * visible, pre-fills name and city from SpUtil preferences and focuses the wish input. Submitting
 * inserts the card through LiFoCardDao on a background task and, for a logged-in user, also posts
 * it with MyPrayPost; both tasks read the open or private choice held in openState. A grow, shrink
 * and rise animation then plays, a TipDialog reports success, and closing it hides the container
 * and calls the EndListener.
 */
package britenex.buddha.fotang.lifofragment;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.MyPrayPost;
import britenex.buddha.appCenter.Talk;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.widget.StrokeTextView;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.concurrent.Executors;

/**
 * 佛堂--许愿
 */

public class FaYuanFragment extends BaseFragment implements View.OnClickListener ,FoTangConstants{

    /**
     * Values stored in openState and passed unchanged to the server post and the local card;
     * OPEN_FLAG is the starting value until selectPrivate runs.
     */
    private static final int PRIVATE_FLAG = 0;
    private static final int OPEN_FLAG = 1;
    /**
     * Reread from the arguments in onViewCreated and sent as the first argument of
     * MyPrayPost.PostCard.
     */
    private int category;
    /**
     * Read from the activity intent extra "fotang_buddha"; its id goes into both the server post
     * and the local card, and any failure reading it happens inside the tasks' try blocks, which
     * hand the exception to ExCatch.
     */
    private Buddha buddha;

    /**
     * Kept so onDestroyView can cancel the post and insert tasks if the view goes away while they
     * run; each submit overwrites the previous reference.
     */
    private AsyncTask commitCardPostTask;
    private AsyncTask pendingTask;
    private AsyncTask commitCardDbTask;
    /**
     * Created in onViewCreated and used by CommitCardDB from its background thread.
     */
    private LiFoCardDao cardDao;

    /**
     * The inflated layout; bindClickListeners looks the clickable views up from here, so
     * onCreateView must have run first.
     */
    private View rootView;
    /**
     * Empty until onViewCreated loads the fayuan_ley string array; fillWordKeys indexes 0 to 10,
     * so the array needs at least 11 entries.
     */
    private String[] wordKeys = new String[]{};
    /**
     * Name and city put into the inputs; loadUserInfo reads them from SpUtil and submitCard writes
     * the submitted values back, so the next open shows the last ones used.
     */
    private String cardName;
    private String cardCity;
    private int cardType;
    private int openState = OPEN_FLAG;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;//卡片主要内容显示
    @Bind(R.id.content_bg)
    LinearLayout mTempleBGLayout;//内容卡片的背景
    @Bind(R.id.lifo_card_name)
    EditText mLifoCardName;//输入称呼
    @Bind(R.id.lifo_card_namee)
    TextView mLifoCardNamee;//称呼
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;//输入城市
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;//城市
    @Bind(R.id.lifo_cardtitle)
    TextView mLifoCardtitle;//内容卡片的标题
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;//可编辑的内容
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;//不可编辑的内容
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;//内容卡片文字的layout
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_card_relative)
    RelativeLayout mLifoCardRelative;
    @Bind(R.id.gx_qifu_chengxian)
    RelativeLayout mLifoCommitBtn;//许愿、提交按钮
    @Bind(R.id.lifo_cardbtn)
    TextView mLifoCardbtn;//提交按钮上的title
    @Bind(R.id.lifo_rl3)
    RelativeLayout mLifoRl3;//最外层卡片布局

    @Bind(R.id.lifo_wordkey1)
    TextView mLifoWordkey1;
    @Bind(R.id.lifo_wordkey2)
    TextView mLifoWordkey2;
    @Bind(R.id.lifo_wordkey3)
    TextView mLifoWordkey3;
    @Bind(R.id.lifo_wordkey4)
    TextView mLifoWordkey4;
    @Bind(R.id.lifo_wordkey5)
    TextView mLifoWordkey5;
    @Bind(R.id.lifo_wordkey6)
    TextView mLifoWordkey6;
    @Bind(R.id.lifo_wordkey7)
    TextView mLifoWordkey7;
    @Bind(R.id.lifo_wordkey8)
    TextView mLifoWordkey8;
    @Bind(R.id.lifo_wordkey9)
    TextView mLifoWordkey9;
    @Bind(R.id.lifo_wordkey10)
    TextView mLifoWordkey10;
    @Bind(R.id.lifo_wordkey_title)
    TextView mLifoWordkeyTitle;
    @Bind(R.id.lifo_wordkeyll)
    LinearLayout mLifoWordkeyll;
    @Bind(R.id.lifo_wordkeylll)
    LinearLayout mLifoWordkeylll;

    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;//公开的checkbox
    @Bind(R.id.lifo_tv1)
    TextView mLifoOpenTv;//title1
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;//第一个选择按钮
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;//私密的checkbox
    @Bind(R.id.lifo_tv2)
    TextView mLifoPrivateTv;//title2
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;//第二个选择按钮

    // 可变Fragment的容器的ID
    int containerId;

    /**
     * Called after the success dialog closes, just after the container view is hidden.
     */
    public interface EndListener {
        void onEnd();
    }

    EndListener endListener;

    /**
     * Both values are set into fields and kept in the arguments. category goes to the server post,
     * and containerId names an activity view shown on create and hidden on end.
     */
    public static FaYuanFragment newInstance(int category, int containId) {
        FaYuanFragment fragment = new FaYuanFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        args.putInt("containerId", containId);
        fragment.setArguments(args);
        fragment.category = category;
        fragment.containerId =containId;
        return fragment;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 释放异步任务的资源。
     */
    @Override
    public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (commitCardPostTask != null) {
            commitCardPostTask.cancel(true);
            commitCardPostTask = null;
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if (commitCardDbTask != null) {
            commitCardDbTask.cancel(true);
            commitCardDbTask = null;
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        loadUserInfo();
        bindClickListeners();
        // Reading the arguments again restores category and containerId when the system recreates
        // the fragment through its no-argument constructor, which leaves the fields assigned in
        // newInstance at their defaults.
        Bundle args = getArguments();
        if (args != null) {
            category = args.getInt("category");
            containerId = args.getInt("containerId");
        }

        // The host's container view is made visible here and hidden again when the flow ends with
        // an EndListener set.
        getActivity().findViewById(containerId).setVisibility(View.VISIBLE);
        // Must be loaded before fillWordKeys, which would otherwise index the empty initial array
        // and throw.
        wordKeys = getResources().getStringArray(R.array.fayuan_ley);
        buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");
        cardDao = new LiFoCardDao(getActivity());

        cardType = 4;
          mLifoCardtitle.setText(getString(R.string.fayuan_wen));
        mLifoCardCity.setText(cardCity);
        mLifoCardName.setText(cardName);
        mLifoCardText1.setHint(getString(R.string.card_input_fayuan));
        mLifoCardText2.setText(getString(R.string.qifu_tishi1));
        fillWordKeys(4);
        mLifoRl3.setVisibility(View.VISIBLE);
        mLifoCardbtn.setVisibility(View.VISIBLE);
        // Focus is forced onto the wish input and the cursor placed after any existing text, so
        // typing continues at the end.
        mLifoCardText1.setFocusable(true);
        mLifoCardText1.setFocusableInTouchMode(true);
        mLifoCardText1.requestFocus();
        mLifoCardText1.requestFocusFromTouch();
        Editable text = mLifoCardText1.getText();
        Selection.setSelection(text, text.length());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds every annotated field to this tree
        // before onViewCreated uses them.
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void bindClickListeners() {
        // The two option rows and both submit views all route to this fragment's onClick, which
        // switches on the view id.
        rootView.findViewById(R.id.lifo_openll).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_privatell).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_cardbtn).setOnClickListener(this);
        rootView.findViewById(R.id.gx_qifu_chengxian).setOnClickListener(this);
    }

    private void fillWordKeys(int cardKeys) {
        // The first ten entries fill the ten keyword views and the eleventh fills the keyword
        // title.
        mLifoWordkey1.setText(wordKeys[0]);
        mLifoWordkey2.setText(wordKeys[1]);
        mLifoWordkey3.setText(wordKeys[2]);
        mLifoWordkey4.setText(wordKeys[3]);
        mLifoWordkey5.setText(wordKeys[4]);
        mLifoWordkey6.setText(wordKeys[5]);
        mLifoWordkey7.setText(wordKeys[6]);
        mLifoWordkey8.setText(wordKeys[7]);
        mLifoWordkey9.setText(wordKeys[8]);
        mLifoWordkey10.setText(wordKeys[9]);
        mLifoWordkeyTitle.setText(wordKeys[10]);
    }

    private void playCardAnimation() {
        // Hides the form card first, so the animated text view is what moves on screen.
        mLifoRl3.setVisibility(View.GONE);

        //屏幕的高度
        WindowManager manager = getActivity().getWindowManager();
        // Raw display height in pixels, used to scale the upward distance below.
        int ScreenHeight = manager.getDefaultDisplay().getHeight();

        //放大动画
        AnimationSet animationSet = new AnimationSet(true);
        // Grows the text 1.7 times about its centre over the first 1500 ms.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 1.7f, 1, 1.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(1500);
        scaleAnimation1.setInterpolator(new DecelerateInterpolator());
        animationSet.addAnimation(scaleAnimation1);

        //缩小动画
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Starts 100 ms after the grow ends and shrinks to 0.1 over 3000 ms; the set multiplies
        // the two scales, so the text finishes at 1.7 × 0.1 = 0.17 of its size at about 4600 ms.
        scaleAnimation2.setStartOffset(1600);
        scaleAnimation2.setDuration(3000);
        scaleAnimation2.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation2);

        //平移动画
        //求出文本的高度
        int textHeight = Utils.getLimitedTextHeight(mTempleCardnimation, mTempleCardnimation.getText().toString(), Utils.dpToPx(getContext(), 160), 7);
        //求出向上平移的距离
        int upHeight = (int) ((ScreenHeight * 1.0f / 2208) * 905) + 100 - Utils.dpToPx(getContext(), 100) - (textHeight / 2);
        // Worked example for upHeight: on a 2208 px tall screen the first term is exactly 905;
        // with 100 dp = 300 px and a 200 px text height, upHeight = 905 + 100 - 300 - 100 = 605,
        // so the text rises 605 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -upHeight);
        // Shares the shrink's 1600 ms offset and 3000 ms length, so rising and shrinking happen
        // together.
        translateAnimation.setStartOffset(1600);
        translateAnimation.setDuration(3000);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(translateAnimation);

        mTempleCardnimation.startAnimation(animationSet);

        // The listener is attached after startAnimation; the set only begins on the next frame, so
        // onAnimationEnd still fires.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // ButterKnife.unbind in onDestroyView nulls the bound views, and the fragment may
                // be detached by the time the animation ends; either case returns without showing
                // the dialog.
                if (mTempleCardnimation == null || getContext() == null) {
                    return;
                }
                // The animation's transform is not kept after it ends, so the text would jump back
                // to full size in place unless hidden.
                mTempleCardnimation.setVisibility(View.GONE);
                String content = getString(R.string.card_post_success_fayuan);

                final TipDialog tipDialog = new TipDialog(getContext(), "", content, getString
                        (R.string.know));
                tipDialog.show();
                // Dismissing the dialog, not the end of the animation, is what finishes the flow.
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Without a listener the dialog just closes and the container stays
                        // visible.
                        if (endListener != null) {
                            getActivity().findViewById(containerId).setVisibility(View.GONE);
                            endListener.onEnd();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void playDismissAnimation(String content) {
        try {
            AnimationSet animationSet = new AnimationSet(true);
            WindowManager manager = getActivity().getWindowManager();
            int ScreenWitch = manager.getDefaultDisplay().getWidth();
            int ScreenHeight = manager.getDefaultDisplay().getHeight();
            ScaleAnimation scaleAnimation1 = new ScaleAnimation(1, 0.15f, 1, 0.15f, Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF, 0.8f);
            scaleAnimation1.setDuration(2000);
            scaleAnimation1.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleAnimation1);

            TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, (-ScreenHeight / 2) +
                    800);
            translateAnimation.setStartOffset(2100);
            translateAnimation.setDuration(2000);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(translateAnimation);

            //透明变化
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setStartOffset(2600);
            alphaAnimation.setDuration(1500);
            animationSet.addAnimation(alphaAnimation);
            mLifoRl3.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLifoRl3.setVisibility(View.GONE);
                    new Thread(new Runnable() { // 子线程
                        @Override
                        public void run() {
                            // 延迟2秒后结束
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (endListener != null) {
                                        getActivity().findViewById(containerId).setVisibility
                                                (View.GONE);
                                        endListener.onEnd();
                                    }
                                }
                            }, 2000);
                        }
                    }).start();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    /**
     * Reads the last submitted name and city with empty strings as defaults, so a first open shows
     * blank inputs.
     */
    private void loadUserInfo() {
        if (UserInfo.isLogin()) {
            cardName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        } else {
            cardName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        }
    }

    /**
     * 愿望卡片点击事件
     */
    @Override
    public void onClick(View v) {
        // lifo_cardbtn also gets this listener and submits like the button it sits on.
        switch (v.getId()) {
            case R.id.lifo_cardbtn:
            case R.id.gx_qifu_chengxian://许愿按钮

                submitCard();
                    break;
            // The two option rows act as a pair of radio buttons: each sets openState and swaps
            // the highlight.
            case R.id.lifo_openll://许愿第一个选择按钮
                selectOpen();
                break;
            case R.id.lifo_privatell://许愿第二个选择按钮
                selectPrivate();
                break;
        }
    }
    /**
     * 愿望卡片提交
     */
    private void submitCard() {
        try {
            String cardInputName = mLifoCardName.getText().toString();
            String cardInputCity = mLifoCardCity.getText().toString();
            String inputContent = mLifoCardText1.getText().toString();
            String inputText = mLifoCardText2.getText().toString();

            // The fixed prompt from mLifoCardText2 is prefixed to the user's text. The empty
            // check and the animation use only the user's part.
            String content = inputText + inputContent;
            String title = mLifoCardtitle.getText().toString();
            if (TextUtils.isEmpty(cardInputCity)) {
                cardInputCity = "";
            }
            if (TextUtils.isEmpty(cardInputName)) {
                cardInputName = "";
            }
            // A blank wish only shows a toast; nothing is stored, posted or animated.
            if (TextUtils.isEmpty(inputContent)) {
                Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
            } else {
                //用户登录时，同步卡片至服务器
                if (UserInfo.isLogin()) {

                    // Runs on a new cached pool rather than the default serial executor, so the
                    // post and the insert can run in parallel; params are title, name, content and
                    // city in that order, read by index in the tasks.
                    commitCardPostTask = new CommitCardPost().executeOnExecutor(
                            Executors.newCachedThreadPool(), title, cardInputName, content,
                            cardInputCity);
                }

                // The local insert runs whether or not the user is logged in.
                commitCardDbTask = new CommitCardDB().executeOnExecutor(Executors
                        .newCachedThreadPool(), title, cardInputName, content, cardInputCity);
                // Kept in the fields and in preferences so the next onViewCreated pre-fills them.
                cardName = cardInputName;
                cardCity = cardInputCity;
                SpUtil.putString(getActivity(), "lifo_card_name", cardInputName);
                SpUtil.putString(getActivity(), "lifo_card_city", cardInputCity);

                mLifoCardbtn.setVisibility(View.GONE);
                mTempleCardnimation.setText(inputContent);

                mTempleCardnimation.setVisibility(View.VISIBLE);
                  playCardAnimation();

            }
        } catch (Exception e) {
            // Any exception in reading inputs, starting tasks or animating goes to ExCatch instead
            // of escaping the click handler.
            ExCatch.handleException(e);
        }
    }

    /**
     * Marks the public option with the gx_add_gou2 image and accent colour and resets the private
     * one to gx_add_gou1 and black. The tasks read openState when their background work runs, not
     * when they are started, so a toggle between submit and run changes what they send.
     */
    private void selectOpen() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        openState = OPEN_FLAG;
    }

    /**
     * Mirror of selectOpen for the private option, storing PRIVATE_FLAG.
     */
    private void selectPrivate() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        openState = PRIVATE_FLAG;
    }

    /**
     * Posts the card to the server from a background thread; params[1] is the name, params[2] the
     * full content with the prompt prefix, params[3] the city, and errors go to ExCatch.
     */
    private class CommitCardPost extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                MyPrayPost.PostCard(category, buddha.getBuddhaId(), params[1], 1, params[2], openState, 4, params[3]);
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return null;
        }
    }

    /**
     * Builds a LiFoCard with id 0 from the same buddha id, name, content, openState and city as
     * the server post, then inserts it through cardDao.
     */
    private class CommitCardDB extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
                LiFoCard candle = new LiFoCard(0, buddha.getBuddhaId(),
                        params[1], params[2], openState, 4, 0, "", "", params[3]);
                cardDao.insert(candle);
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return null;
        }
    }

    private class PublishTalkPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
                if (openState == OPEN_FLAG) {
                    Talk.publishTalk(1, params[0], "");
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return null;
        }
    }

    /**
     * Read when the success dialog is dismissed, so it must be set before then to get the end
     * callback.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

}
