/*
 * Shows a blessing card where the user types a name, a home place and a blessing, then sends it
 * and plays a send-off animation. newInstance stores the session id and a target view id in the
 * fragment arguments, and onViewCreated reads them back, restores the last name and place from
 * shared preferences, fills the keyword labels and wires three views to onClick. Tapping the
 * submit view runs submit, which checks the inputs, starts SumQiFu only for a logged-in user,
 * saves name and place for next time and plays the animation. When the animation ends the card is
 * hidden, and two seconds later the EndListener given through setEndListener is told. The open and
 * private rows set publicFlag, which the inner tasks PublishTalkPost and CommitCardDB read while
 * they run.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Talk;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.LiFoCardDao;
import britenex.buddha.entity.Buddha;
import britenex.buddha.entity.LiFoCard;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.constants.GxConstant;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

/**
 * Implements OnClickListener itself, so one onClick serves the open, private and submit views
 * bound in bindClickListeners.
 */
public class QiFuxFragment extends BaseFragment implements View.OnClickListener, GxConstant {
    private static final String TAG = "QiFuxFragment";
    /**
     * Argument keys. The values stored under them survive recreation of the fragment, unlike the
     * plain fields that newInstance sets.
     */
    private static final String ARG_GONGXIU_ID = "gongxiu_id";
    private static final String ARG_TARGET_VIEW_ID = "target_view_id";
    //共修id
    private int gongxiuId;
    //目标view
    private int targetViewId;
    //姓名
    private String name;
    //籍贯
    private String city;
    //祝福内容
    private String blessing;
    //被保存的姓名
    private String savedName;
    //被保存的籍贯
    private String savedCity;

    /**
     * Must be set before the animation ends for onFinished to fire. With a null listener, the end
     * of the animation only hides the card.
     */
    public void setEndListener(EndListener endListener) {
        this.endListener = endListener;
    }

    @Bind(R.id.lifo_rl3)
    RelativeLayout mLifoRl3;
    @Bind(R.id.lifo_cardtitle)
    TextView mLifoCardtitle;
    @Bind(R.id.lifo_card_relative)
    RelativeLayout mLifoCardRelative;
    @Bind(R.id.lifo_card_namee)
    TextView mLifoCardNamee;
    @Bind(R.id.lifo_card_name)
    EditText mLifoCardName;
    @Bind(R.id.lifo_card_city_relative)
    RelativeLayout mLifoCardCityRelative;
    @Bind(R.id.lifo_card_cityy)
    TextView mLifoCardCityy;
    @Bind(R.id.lifo_card_city)
    EditText mLifoCardCity;
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;
    @Bind(R.id.lifo_tv1)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;
    @Bind(R.id.lifo_tv2)
    TextView mLifoPrivateTv;
    @Bind(R.id.lifo_cardbtn)
    TextView mLifoCardbtn;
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
    @Bind(R.id.lifo_wordkeyll)
    LinearLayout mLifoWordkeyll;
    @Bind(R.id.lifo_wordkey5)
    TextView mLifoWordkey5;
    @Bind(R.id.lifo_wordkey6)
    TextView mLifoWordkey6;
    @Bind(R.id.lifo_wordkey7)
    TextView mLifoWordkey7;
    @Bind(R.id.lifo_wordkey8)
    TextView mLifoWordkey8;
    @Bind(R.id.lifo_wordkeylll)
    LinearLayout mLifoWordkeylll;
    @Bind(R.id.lifo_wordkey9)
    TextView mLifoWordkey9;
    @Bind(R.id.lifo_wordkey10)
    TextView mLifoWordkey10;
    /**
     * Set to 4 in onViewCreated. The same 4 is passed to fillWordKeys and written as the card type
     * by CommitCardDB.
     */
    private int cardType;
    //私密
    private static final int PRIVATE_FLAG = 0;
    //公开
    private static final int OPEN_FLAG = 1;

    //公开标志
    private int publicFlag = OPEN_FLAG;
    /**
     * Read from the activity intent extra "fotang_buddha". Only CommitCardDB uses it, for the
     * buddha id of the stored card.
     */
    private Buddha buddha;
    /**
     * Created in onViewCreated with the activity and used by CommitCardDB on a background thread.
     */
    private LiFoCardDao cardDao;
    private EndListener endListener;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. playAnimation uses it to run the end callback there after a two-second delay.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the last SumQiFu started by submit so onDestroyView can cancel it. A cancelled
     * AsyncTask skips onPostExecute.
     */
    private AsyncTask submitTask;
    /**
     * Inflated layout. bindClickListeners looks up its click targets here rather than through
     * ButterKnife.
     */
    private View rootView;

    /**
     * The ids are kept in the fragment arguments, so callers must use this factory. gongxiuId goes
     * out with the blessing, and targetViewId is shown in onViewCreated.
     */
    public static QiFuxFragment newInstance(int gongxiuId, int targetViewId) {
        QiFuxFragment fragment = new QiFuxFragment();
        fragment.gongxiuId = gongxiuId;
        fragment.targetViewId = targetViewId;
        // Copying into the Bundle matters because the system rebuilds a fragment through its empty
        // constructor, which leaves gongxiuId and targetViewId at 0 until onViewCreated reads them
        // back.
        Bundle args = new Bundle();
        args.putInt(ARG_GONGXIU_ID, gongxiuId);
        args.putInt(ARG_TARGET_VIEW_ID, targetViewId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params come from the container. ButterKnife then
        // fills every @Bind field from this view, and they stay valid until onDestroyView unbinds
        // them.
        rootView = View.inflate(getContext(), R.layout.fragment_fayuan, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every step sits in one try, so a failure anywhere, such as a missing target view or a
        // short keyword array, skips the steps after it and goes to ExCatch.
        try {
            Bundle args = getArguments();
            if (args != null) {
                // The current field values are the fallback, so a fragment made through
                // newInstance keeps its ids even if a key is absent.
                gongxiuId = args.getInt(ARG_GONGXIU_ID, gongxiuId);
                targetViewId = args.getInt(ARG_TARGET_VIEW_ID, targetViewId);
            }
            /*1.判断登陆与否，加载姓名与籍贯*/
            loadSavedInfo();
            Log.d("devlog", "经过层层传递终于得到的共修id是" + gongxiuId);
            //初始化
            bindClickListeners();
            // Must be loaded before fillWordKeys, which indexes it from 0 to 10.
            wordKeys = getResources().getStringArray(R.array.fayuan_ley);
            buddha = (Buddha) getActivity().getIntent().getSerializableExtra("fotang_buddha");
            cardDao = new LiFoCardDao(getActivity());
            cardType = 4;
            mLifoCardtitle.setText(getString(R.string.qifu));
            // loadSavedInfo has already run, so these fields hold the last name and place that
            // submit saved.
            mLifoCardCity.setText(savedCity);
            mLifoCardName.setText(savedName);
            //祈福内容提示
            mLifoCardText1.setHint(getString(R.string.qifu_tishi));
            // This prompt text is also the fixed prefix of the blessing that submit sends.
            mLifoCardText2.setText(getString(R.string.qifu_tishi1));
            //填充关键字
            fillWordKeys(4);
            //可见性控制
            mLifoRl3.setVisibility(View.VISIBLE);
            mLifoCardbtn.setVisibility(View.VISIBLE);
            //让输入框获取焦点
            mLifoCardText1.setFocusable(true);
            mLifoCardText1.setFocusableInTouchMode(true);
            mLifoCardText1.requestFocus();
            mLifoCardText1.requestFocusFromTouch();
            //将光标放在内容末尾
            Editable edit = mLifoCardText1.getText();
            // Puts the cursor after any existing text; with an empty field that is position 0.
            Selection.setSelection(edit, edit.length());
            //使得目标view可见
            getActivity().findViewById(targetViewId).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Only these three views get clicks, and onClick dispatches on their ids.
     */
    private void bindClickListeners() {
        rootView.findViewById(R.id.lifo_openll).setOnClickListener(this);
        rootView.findViewById(R.id.lifo_privatell).setOnClickListener(this);
        rootView.findViewById(R.id.gx_qifu_chengxian).setOnClickListener(this);
    }

    //关键字
    private String[] wordKeys = new String[0];

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels with interrupt, so SumQiFu's onPostExecute will not run against an unbound view.
        // Clearing the field leaves nothing to cancel twice.
        if (null != submitTask) {
            submitTask.cancel(true);
            submitTask = null;
        }
    }

    /**
     * 填充关键字
     *
     * @param cardType 卡类型
     */
    private void fillWordKeys(int cardType) {
        // Indexes 0 to 9 go to the ten keyword labels and index 10 to the title, so the array
        // needs at least 11 entries. With, say, 6 entries, labels 1 to 6 are set, and the rest
        // keep their layout text when the exception stops the block.
        try {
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
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void playAnimation(String title) {

        try {
            AnimationSet set = new AnimationSet(true);

            WindowManager wm = getActivity().getWindowManager();
            wm.getDefaultDisplay().getWidth();
            // Screen height in pixels, used only for the vertical travel below.
            int height = wm.getDefaultDisplay().getHeight();
			/*
			 * 缩放动画：从原大小缩小到0.15倍，缩放中心为自身水平0.5、垂直0.8处
			 */

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.15f, 1.0f, 0.15f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
            // Scale runs from 0 to 2000 ms and shrinks toward a point 80 percent of the way down
            // the card.
            scaleAnimation.setDuration(2000);

            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(scaleAnimation);
			/*
			 * 平移动画：起止x、起止y，绝对数值
			 */
            Animation translateAnimation = new TranslateAnimation(0, 0, 0, -height / 2 + 800);
            // Starts 100 ms after the scale ends and finishes at 4100 ms.
            translateAnimation.setStartOffset(2100);
            translateAnimation.setDuration(2000);
            translateAnimation.setInterpolator(new AccelerateInterpolator());
            set.addAnimation(translateAnimation);
			/*
			 * 透明度动画 开始透明度，结束透明度
			 */
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            // Fade runs from 2600 to 4100 ms, so it ends together with the translation and the
            // card is fully transparent when the set ends.
            alphaAnimation.setStartOffset(2600);
            alphaAnimation.setDuration(1500);
            set.addAnimation(alphaAnimation);
            mLifoRl3.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // GONE keeps the card from reappearing at full size once the animation stops
                    // applying. The listener is told two seconds later through handler.
                    mLifoRl3.setVisibility(View.GONE);
                    // The thread only posts to handler, so onFinished runs on the handler's
                    // thread, not on this one.
                    new Thread(new Runnable() {
                        public void run() {

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Without a listener, nothing else happens after the card is
                                    // hidden.
                                    if (endListener != null) {
                                        set.setFillAfter(true);
                                        endListener.onFinished();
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
     * 加载已保存的信息
     */
    private void loadSavedInfo() {
        // Both branches read the same two preference keys, with an empty string as the fallback,
        // so the login state does not change what is loaded.
        if (UserInfo.isLogin()) {
            savedName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            savedCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        } else {
            savedName = SpUtil.getString(getActivity(), "lifo_card_name", "");
            savedCity = SpUtil.getString(getActivity(), "lifo_card_city", "");
        }
    }

    /**
     * 监听按钮的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Ids outside this switch are ignored.
        switch (view.getId()) {
            case R.id.gx_qifu_chengxian:
                submit();
                break;
            case R.id.lifo_openll:
                selectOpen();
                break;
            case R.id.lifo_privatell:
                selectPrivate();
                break;
        }
    }

    private void submit() {
        try {    //获取各个输入元素中的信息
            name = mLifoCardName.getText().toString();
            city = mLifoCardCity.getText().toString();
            String gift = mLifoCardText1.getText().toString();
            // The blessing sent to the server is the prompt shown in mLifoCardText2 followed by
            // the user's text; for prompt "P" and input "X" it is "PX". Validation below uses only
            // the user's part.
            blessing = mLifoCardText2.getText().toString() + gift;
            String title = mLifoCardtitle.getText().toString(); //卡片标题
            LogUtil.getInstance().logDebug(TAG, ": " + name + city + blessing);
            //拦截空信息
            if (TextUtils.isEmpty(city)) {
                Toast.makeText(getContext(), getString(R.string.input_ji_guan), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(name)) {
                Toast.makeText(getContext(), getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(gift)) {
                Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
            } else {
                //调接口提交数据
                if (UserInfo.isLogin()) {
                    // A guest still gets the saved fields and the animation, but nothing goes to
                    // the server. Each submit creates a new cached thread pool for its task and
                    // replaces submitTask.
                    submitTask = new SumQiFu().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                }
                //暂存用户信息以下次使用
                savedName = name;
                savedCity = city;
                SpUtil.putString(getActivity(), "lifo_card_name", name);
                SpUtil.putString(getActivity(), "lifo_card_city", city);
                //更新视图
                mLifoCardbtn.setVisibility(View.GONE);
                //展示动画
                playAnimation(title);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 发布说说
     */
    private class PublishTalkPost extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            // Raw AsyncTask: the arguments given to execute must form a String[] or this cast
            // throws. params[0] is the talk text.
            return publishTalk((String[]) params);
        }

        protected Void publishTalk(String... params) {
            try {
                //如果公开，则发布说说，不公开则无动作
                if (publicFlag == OPEN_FLAG) {
                    // publicFlag is read when the task runs, not when it is created, so a tap on
                    // the private row before then still stops the publish.
                    Talk.publishTalk(1, params[0], "");
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return null;
        }
    }

    /**
     * 存储到本地数据库
     */
    private class CommitCardDB extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            // Expects a String[] of at least four entries. Index 0 is not read, 1 and 2 go into
            // the card, and 3 goes into its last constructor argument.
            return saveCard((String[]) objects);
        }

        protected Void saveCard(String... params) {
            try {
                // The card type is the literal 4, matching cardType. A null buddha throws here and
                // goes to ExCatch without an insert.
                LiFoCard card = new LiFoCard(0, buddha.getBuddhaId(), params[1], params[2],
                        publicFlag, 4, 0, "", "", params[3]);
                cardDao.insert(card);
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return null;
        }
    }


    /**
     * Posts the blessing. It reads the gongxiuId, name, city and blessing fields when
     * doInBackground runs, and submit sets them just before starting it.
     */
    class SumQiFu extends AsyncTask {

        private String errorToast;

        @Override
        protected Object doInBackground(Object[] objects) {
            // submit passes an empty Void[], which is what this cast needs.
            return submitBlessing((Void[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showSubmitResult((Boolean) o);
        }

        /**
         * 提交祈福
         *
         * @param params
         * @return
         */
        protected Boolean submitBlessing(Void... params) {
            // false is both the DataHandle seed and the result on any exception.
            Boolean sum = false;
            try {
                DataHandle data = new DataHandle(sum)
                        .appCallPost(AppCallPost.PostBless(gongxiuId, name, city, blessing),
                                new TypeToken<Boolean>() {
                                }.getType());
                // The reply is parsed as a Boolean through the TypeToken. errorToast keeps the
                // server's message for the failure log.
                sum = (Boolean) data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                sum = false;
            }
            return sum;
        }

        /**
         * 记录提交结果
         */
        protected void showSubmitResult(Boolean sum) {
            // Only logs the outcome; the user sees no toast either way.
            super.onPostExecute(sum);
            try {
                if (!sum) {
                    Log.d("devlog", "祈福卡提交失败,原因是:" + errorToast);
                } else {
                    Log.d("devlog", "祈福卡提交成功");
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }

    /**
     * 选中开放按钮
     */
    private void selectOpen() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        // Read later by PublishTalkPost and CommitCardDB. gx_add_gou2 marks the chosen row and
        // gx_add_gou1 marks the other one.
        publicFlag = OPEN_FLAG;
    }

    /**
     * 选中私密按钮
     */
    private void selectPrivate() {
        mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // Mirror of selectOpen, so exactly one row shows as chosen after either tap.
        publicFlag = PRIVATE_FLAG;
    }

    /**
     * 动画结束的回调
     */
    public interface  EndListener {
        /**
         * Runs on handler's thread, two seconds after the card is hidden, once for each submit
         * that passes validation.
         */
        void onFinished();
    }
}
