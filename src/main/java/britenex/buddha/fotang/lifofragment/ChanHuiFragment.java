/*
 * Shows a form where the user writes a text with an optional name and city, then stores it and
 * plays a closing animation. onCreateView restores the arguments set by newInstance and binds the
 * views. onViewCreated then runs initView, which reveals the host container, prefills name and
 * city from SpUtil and fills the word key labels. On submit, commitCard rejects empty content with
 * a toast. Otherwise one AsyncTask saves a LiFoCard locally, another posts it through MyPrayPost
 * only for a logged-in user, and the text animates away before a TipDialog appears. Dismissing
 * that dialog, or clicking lifo_rl5, hides the container and calls EndListener.onFinish.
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
import butterknife.OnClick;

import java.util.concurrent.Executors;

public class ChanHuiFragment extends BaseFragment implements FoTangConstants {
    /**
     * The two privacy codes are passed unchanged to MyPrayPost.PostCard and the LiFoCard
     * constructor; privacy starts as OPEN_PRIVACY.
     */
    private static final int PRIVATE_PRIVACY = 0;
    private static final int OPEN_PRIVACY = 1;
    @Bind(R.id.lifo_iv1)
    ImageView mLifoIv1;
    @Bind(R.id.lifo_cardtitle)
    TextView mLifoCardtitle;
    @Bind(R.id.lifo_rl6)
    RelativeLayout mLifoRl6;
    @Bind(R.id.lifo_iv2)
    ImageView mLifoIv2;
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_iv3)
    ImageView mLifoIv3;
    @Bind(R.id.lifo_card_namee)
    TextView mLifoCardNamee;
    @Bind(R.id.lifo_card_name)
    EditText mLifoCardName;
    @Bind(R.id.lifo_card_relative)
    RelativeLayout mLifoCardRelative;
    @Bind(R.id.lifo_wordkey_title)
    TextView mLifoWordkeyTitle;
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
    @Bind(R.id.lifo_wordkeyll)
    LinearLayout mLifoWordkeyll;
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
    @Bind(R.id.lifo_wordkeylll)
    LinearLayout mLifoWordkeylll;
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;
    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;
    @Bind(R.id.gx_simi)
    LinearLayout mGxSimi;
    @Bind(R.id.lifo_v1)
    View mLifoV1;
    @Bind(R.id.lifo_cardbtn)
    TextView mLifoCardbtn;
    @Bind(R.id.gx_qifu_chengxian)
    RelativeLayout mGxQifuChengxian;
    @Bind(R.id.lifo_rl3)
    RelativeLayout mLifoRl3;
    @Bind(R.id.lifo_rl5)
    RelativeLayout mLifoRl5;
    @Bind(R.id.lifo_tv1)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_tv2)
    TextView mLifoPrivateTv;
    @Bind(R.id.temple_content_animation)
    StrokeTextView mTempleCardnimation;
    @Bind(R.id.content_bg)
    LinearLayout mTempleBGLayout;
    /**
     * Restored from the arguments in onCreateView; the CommitCardDB task declares its own local
     * type that shadows this field.
     */
    private int type;

    private int wordKeySet = 3;
    private int privacy = OPEN_PRIVACY;
    private LiFoCardDao cardDao;
    private Buddha buddha;
    /**
     * Id of a view in the host activity, not in this fragment's layout. initView makes it visible,
     * and every finishing path hides it before calling endListener.
     */
    int containerId;
    /**
     * Last name and city entered. They are loaded from SpUtil in loadSavedInfo and overwritten on
     * each accepted commitCard.
     */
    private String cardName;
    private String cardCity;
    private View rootView;
    /**
     * Held only so onDestroyView can cancel them; each commitCard replaces the references with
     * fresh tasks.
     */
    private AsyncTask commitPostTask;
    private AsyncTask pendingTask;
    private AsyncTask commitDbTask;
    EndListener endListener;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * animateCardOut posts to it from a worker thread, so its delayed callback runs on that
     * looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Both values are kept in fields and in the arguments, so they survive recreation. resourceId
     * goes to PostCard as its first argument.
     */
    public static ChanHuiFragment newInstance(int resourceId, int containerId) {
        ChanHuiFragment fragment = new ChanHuiFragment();
        fragment.type = resourceId;
        fragment.containerId = containerId;
        Bundle args = new Bundle();
        args.putInt("resourceId", resourceId);
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fragment recreated by the system has its fields at default values and only the
        // arguments restored, so the arguments win over the fields set in newInstance. Missing
        // keys read as 0.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("resourceId");
            containerId = args.getInt("containerId");
        }
        // Inflating with a null parent leaves the view unattached; the fragment manager adds the
        // returned view to container.
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        // Binding must happen here, before onViewCreated runs initView, which dereferences the
        // bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null, which is why the animation end callback checks
        // mTempleCardnimation. cancel(true) may interrupt a running doInBackground, and its try
        // block passes any resulting exception to ExCatch.
        ButterKnife.unbind(this);
        if (commitPostTask != null) {
            commitPostTask.cancel(true);
            commitPostTask = null;
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
        if (commitDbTask != null) {
            commitDbTask.cancel(true);
            commitDbTask = null;
        }
    }

    private void initView() {
        // Requires the host activity's layout to contain containerId; findViewById returns null
        // otherwise and this line throws.
        getActivity().findViewById(containerId).setVisibility(View.VISIBLE);
        // Must run before the setText calls below, which show cardCity and cardName.
        loadSavedInfo();
        // wordKeys must be loaded before showWordKeys(3), which reads indexes 0 through 10, so the
        // array needs at least 11 entries.
        wordKeys = getResources().getStringArray(R.array.chanhui_ley);
        cardDao = new LiFoCardDao(getActivity());
        // Read from the activity's intent. Both background tasks call buddha.getBuddhaId(); if the
        // extra is missing, the exception is caught inside each task and handed to ExCatch, and
        // nothing is saved or posted.
        buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");

        // CommitCardDB compares the title against this exact string, so a card submitted from this
        // form is saved with type 3.
        mLifoCardtitle.setText(getString(R.string.chanhui_wen));
        mLifoCardCity.setText(cardCity);
        mLifoCardName.setText(cardName);
        mLifoCardText1.setHint(getString(R.string.card_input_chanhui));
        mLifoCardText2.setText(getString(R.string.chan_hui_content));
        showWordKeys(3);
        mLifoRl3.setVisibility(View.VISIBLE);
        mLifoCardbtn.setVisibility(View.VISIBLE);
        mLifoCardText1.setFocusable(true);
        mLifoCardText1.setFocusableInTouchMode(true);
        mLifoCardText1.requestFocus();
        mLifoCardText1.requestFocusFromTouch();
        // Places the cursor at the end of whatever text is already present.
        Editable text = mLifoCardText1.getText();
        Selection.setSelection(text, text.length());
    }

    private void loadSavedInfo() {
        // Both branches read the same keys with "" as the default, so name and city are never null
        // and are empty on first use.
        if (UserInfo.isLogin()) {
            cardName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        } else {
            cardName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            cardCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        }

    }

    /**
     * The parameter shadows the type field. Only 3 has a case, and any other value leaves the
     * labels as inflated. Indexes 0 to 9 go to the ten key views and index 10 to the title.
     */
    private void showWordKeys(int type) {
        switch (type) {
            case 3:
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

                break;
        }
    }

    /**
     * Reads the form, validates it, starts the save tasks and then switches the UI to the success
     * animation. Name and city are persisted even when the post task is skipped because the user
     * is logged out.
     */
    private void commitCard() {
        String name = mLifoCardName.getText().toString();
        String city = mLifoCardCity.getText().toString();
        String content = mLifoCardText1.getText().toString();
        String blessing = mLifoCardText2.getText().toString();
        // The fixed text from lifo_card_text2 is prepended: blessing "X" and content "Y" give wish
        // "XY", and both tasks store that combined string.
        String wish = blessing + content;
        String blessingType = mLifoCardtitle.getText().toString();
        // TextUtils.isEmpty covers null as well as "", so both tasks receive non-null name and
        // city.
        if (TextUtils.isEmpty(city))
            city = "";
        if (TextUtils.isEmpty(name))
            name = "";
        // Empty content is the only rejected input: the toast appears, and no task, preference
        // write or animation happens.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();

        } else {
            if (UserInfo.isLogin()) {
                // Task arguments keep a fixed order, blessingType, name, wish, city, which the
                // tasks read as strings[0] to strings[3].
                commitPostTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(),
                        blessingType, name, wish, city);
            }
            // Each call builds a new cached thread pool for the task. The local save runs whether
            // or not the user is logged in.
            commitDbTask = new CommitCardDB().executeOnExecutor(Executors.newCachedThreadPool(), blessingType, name, wish, city);
            cardName = name;
            cardCity = city;
            SpUtil.putString(getActivity(), "lifo_card_name", name);
            SpUtil.putString(getActivity(), "lifo_card_city", city);
            // Hiding the button stops a second submit through lifo_cardbtn while the animation
            // plays.
            mLifoCardbtn.setVisibility(View.GONE);
            mTempleCardnimation.setText(content);
            mTempleCardnimation.setVisibility(View.VISIBLE);
            playSuccessAnimation();
        }
    }

    /**
     * Animates the content text. It grows to 1.7 times over 1500 ms, then from 1600 ms shrinks and
     * rises for 3000 ms, ending at 4600 ms, when the dialog is shown.
     */
    private void playSuccessAnimation() {
        mLifoRl3.setVisibility(View.GONE);
        final int viewY = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        AnimationSet as = new AnimationSet(true);

        Animation scaleAn = new ScaleAnimation(1, 1.7f, 1, 1.7f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAn.setDuration(1500);
        scaleAn.setInterpolator(new DecelerateInterpolator());
        as.addAnimation(scaleAn);

        // The shrink starts at 1600 ms, after the 1500 ms grow has finished, and runs alongside
        // the upward move below, which has the same offset and duration.
        Animation scaleAn1 = new ScaleAnimation(1, 0.1f, 1, 0.1f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAn1.setStartOffset(1600);
        scaleAn1.setDuration(3000);
        scaleAn1.setInterpolator(new AccelerateInterpolator());
        as.addAnimation(scaleAn1);

        int width = Utils.dpToPx(getContext(), 160);
        String content = mTempleCardnimation.getText().toString();
        int contentHeight = Utils.getLimitedTextHeight(mTempleCardnimation, content, width, 7);
        // Upward travel in pixels. For a 2208 px tall display, 2208 / 2208 × 905 = 905, plus 100
        // gives 1005. With 100 dp at density 3 (300 px) and a 200 px content height, the result is
        // 1005 − 300 − 100 = 605 px, negated below to move up.
        int itemHeight = (int) (viewY * 1f / 2208 * 905) + 100 - Utils.dpToPx(getContext(), 100) - contentHeight / 2;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -itemHeight);
        animation.setStartOffset(1600);
        animation.setDuration(3000);
        animation.setInterpolator(new AccelerateInterpolator());
        as.addAnimation(animation);

        mTempleCardnimation.startAnimation(as);
        as.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation can end after the view was destroyed or the fragment detached. In
                // that case unbind has nulled the field or getContext returns null, and the dialog
                // is skipped.
                if (mTempleCardnimation == null || getContext() == null) {
                    return;
                }
                mTempleCardnimation.setVisibility(View.GONE);
                String message = getString(R.string.card_post_success_chanhui);
                String title = "";
                TipDialog tipDialog = new TipDialog(getContext(), title, message, getString(R.string.know));
                tipDialog.show();
                // Without an endListener, dismissing the dialog leaves the container visible and
                // nothing else happens.
                tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (endListener != null) {
                            getActivity().findViewById(containerId).setVisibility(View.GONE);
                            endListener.onFinish();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Shrinks mLifoRl3 toward a pivot at 80% of its height over 2000 ms, moves it from 2100 ms and
     * fades it from 2600 ms; the move and the fade both end at 4100 ms. The animation end hides it
     * and schedules the finish two seconds later.
     */
    private void animateCardOut(final String type) {
        try {
            AnimationSet as = new AnimationSet(true);
            WindowManager wm = getActivity().getWindowManager();
            wm.getDefaultDisplay().getWidth();
            final int viewY = wm.getDefaultDisplay().getHeight();
            Animation scaleAn = new ScaleAnimation(1, 0.15f, 1, 0.15f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
            scaleAn.setDuration(2000);
            scaleAn.setInterpolator(new AccelerateInterpolator());

            as.addAnimation(scaleAn);

            TranslateAnimation animation = new TranslateAnimation(0, 0, 0,
                    -(viewY / 2) + 800);
            animation.setStartOffset(2100);
            animation.setDuration(2000);
            animation.setInterpolator(new AccelerateInterpolator());

            as.addAnimation(animation);

            AlphaAnimation ap = new AlphaAnimation(1, 0);
            ap.setStartOffset(2600);
            ap.setDuration(1500);

            as.addAnimation(ap);

            mLifoRl3.startAnimation(as);
            as.setAnimationListener(new Animation.AnimationListener() {


                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    mLifoRl3.setVisibility(View.GONE);
                    // The worker thread only posts. The posted runnable runs on the handler's
                    // looper after 2000 ms, then hides the container and calls endListener if one
                    // is set.
                    new Thread(new Runnable() {
                        public void run()
                        {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (endListener != null) {
                                        getActivity().findViewById(containerId).setVisibility(View.GONE);
                                        endListener.onFinish();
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
            ExCatch.handle(e);
        }

    }

    /**
     * Starts empty and is replaced in initView before any index is read.
     */
    private String[] wordKeys = new String[]{};

    @OnClick({R.id.lifo_iv1, R.id.lifo_cardtitle, R.id.lifo_rl6, R.id.lifo_iv2, R.id.lifo_card_cityy,
            R.id.lifo_card_city, R.id.lifo_card_city_relative, R.id.lifo_iv3, R.id.lifo_card_namee,
            R.id.lifo_card_name, R.id.lifo_card_relative, R.id.lifo_wordkey_title, R.id.lifo_wordkey1,
            R.id.lifo_wordkey2, R.id.lifo_wordkey3, R.id.lifo_wordkey4, R.id.lifo_wordkey5, R.id.lifo_wordkeyll,
            R.id.lifo_wordkey6, R.id.lifo_wordkey7, R.id.lifo_wordkey8, R.id.lifo_wordkey9, R.id.lifo_wordkey10,
            R.id.lifo_wordkeylll, R.id.lifo_card_text1, R.id.lifo_card_textll, R.id.lifo_card_text2,
            R.id.lifo_openll, R.id.lifo_privatell, R.id.gx_simi, R.id.lifo_v1, R.id.lifo_cardbtn,
            R.id.gx_qifu_chengxian, R.id.lifo_rl3, R.id.lifo_rl5})
    public void onViewClicked(View view) {
        // Only six ids have a case; clicks from the other bound views fall through the switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.gx_qifu_chengxian:
            case R.id.lifo_cardbtn:
                commitCard();
                break;

            // Acts as a suggestion: its text is copied into the input only while the input is
            // empty, so typed content is never overwritten.
            case R.id.lifo_card_text2:
                String input1 = mLifoCardText1.getText().toString();
                if (TextUtils.isEmpty(input1)) {
                    mLifoCardText1.setText(mLifoCardText2.getText().toString());
                }
                break;

            case R.id.lifo_openll:
                selectOpen();
                break;
            case R.id.lifo_privatell:
                selectPrivate();
                break;
            // Closes without saving, using the same steps as the dialog dismissal.
            case R.id.lifo_rl5:
                if (endListener != null) {
                    getActivity().findViewById(containerId).setVisibility(View.GONE);
                    endListener.onFinish();
                }
                break;
        }
    }


    /**
     * The two selectors mirror each other. The chosen side gets the gx_add_gou2 image and
     * color_ffccad52 text, the other side the gx_add_gou1 image and black text.
     */
    private void selectOpen() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        // The tasks read privacy when they run in the background, so the value stored is the one
        // current at that moment, not at submit time.
        privacy = OPEN_PRIVACY;
    }

    private void selectPrivate() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        privacy = PRIVATE_PRIVACY;
    }

    /**
     * Must be set for any finishing path to hide the container and notify the host; every path
     * checks for null.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    public interface EndListener {
        void onFinish();
    }

    private class CommitCardPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // strings[0] is not used here. Name, wish and city come from strings[1] to
                // strings[3], while type and privacy are read from the fragment's fields.
                MyPrayPost.PostCard(type, buddha.getBuddhaId(), strings[1], 1, strings[2], privacy, 3, strings[3]);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    private class CommitCardDB extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Maps the title text to a stored type: the chanhui_wen string gives 3,
                // huixiang_wen gives 5, and anything else gives 4. getString needs the fragment
                // still attached; if it is not, the exception goes to ExCatch and nothing is
                // saved.
                int type = 4;
                if (strings[0].equals(getString(R.string.chanhui_wen))) {
                    type = 3;
                } else if (strings[0].equals(getString(R.string.huixiang_wen))) {
                    type = 5;
                }
                // The card takes the privacy field's value at the moment this line runs.
                LiFoCard card = new LiFoCard(0, buddha.getBuddhaId(), strings[1], strings[2],
                        privacy, type, 0, "", "", strings[3]);
                cardDao.save(card);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }

    private class PublishTalkPost extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Publishes only when privacy is OPEN_PRIVACY; strings[0] is the only argument
                // read.
                if (privacy == OPEN_PRIVACY)
                    Talk.publishTalk(1, strings[0], "");

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }
}
