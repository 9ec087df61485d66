/*
 * Shows a blessing form over a Buddha image. When the form is confirmed, it posts the entered
 * city, name and text for the current GxData item, then plays a shrink-and-fade animation and
 * closes the hosting activity. GxData arrives through newInstance and is recovered from the
 * arguments in onCreate. Views are bound and EventBus is registered in onCreateView, the form is
 * prefilled from SpUtil in onViewCreated, and everything is released in onDestroyView. Clicks
 * route through onViewClicked to the close, fill-in, visibility and submit handlers. Submission
 * runs on the background task PostBlessPost, which reports its result as a toast on the main
 * thread.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QiFuFragment extends BaseFragment {

    @Bind(R.id.gongxiu_close)
    TextView mGongxiuClose;
    @Bind(R.id.fo_tang_foxiang)
    ImageView mLifoBuddha;
    @Bind(R.id.lifo_water)
    ImageView mLifoWater;
    @Bind(R.id.lifo_xiang)
    ImageView mLifoXiang;
    @Bind(R.id.lifo_flowerleft)
    ImageView mLifoFlowerleft;
    @Bind(R.id.lifo_flowerright)
    ImageView mLifoFlowerright;
    @Bind(R.id.lifo_lightleft)
    ImageView mLifoLightleft;
    @Bind(R.id.lifo_lightright)
    ImageView mLifoLightright;
    @Bind(R.id.lifo_fruitleft)
    ImageView mLifoFruitleft;
    @Bind(R.id.lifo_fruitright)
    ImageView mLifoFruitright;
    @Bind(R.id.lifo_xianganimation)
    ImageView mLifoXianganimation;
    @Bind(R.id.lifo_lightleftanimation)
    ImageView mLifoLightleftanimation;
    @Bind(R.id.lifo_lightrightanimation)
    ImageView mLifoLightrightanimation;
    @Bind(R.id.lifo_rl1)
    RelativeLayout mLifoRl1;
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
    @Bind(R.id.lifo_card_text1)
    EditText mLifoCardText1;
    @Bind(R.id.lifo_card_textll)
    LinearLayout mLifoCardTextll;
    @Bind(R.id.lifo_card_text2)
    TextView mLifoCardText2;
    @Bind(R.id.lifo_open)
    ImageView mLifoOpen;
    @Bind(R.id.lifo_open_tv)
    TextView mLifoOpenTv;
    @Bind(R.id.lifo_openll)
    LinearLayout mLifoOpenll;
    @Bind(R.id.lifo_private)
    ImageView mLifoPrivate;
    @Bind(R.id.lifo_private_tv)
    TextView mLifoPrivateTv;
    @Bind(R.id.lifo_privatell)
    LinearLayout mLifoPrivatell;
    @Bind(R.id.gx_simi)
    LinearLayout mGxSimi;
    @Bind(R.id.qifu_sure)
    RelativeLayout mQifuSure;
    @Bind(R.id.qifu_rl)
    RelativeLayout mQifuRl;
    /**
     * Set by newInstance, and restored by onCreate from the arguments Bundle.
     */
    private GxData gxData;
    /**
     * Visibility choice for the blessing. It starts as private, and selectOpen and selectPrivate
     * are its only writers.
     */
    private static final int STATE_PRIVATE = 0;
    private static final int STATE_OPEN = 1;
    private int shareState = STATE_PRIVATE;
    /**
     * Non-null from the moment a post starts until onDestroyView clears it. Nothing resets it when
     * the task finishes, so at most one post runs per view lifetime.
     */
    private AsyncTask blessTask;

    /**
     * Stores gxData both directly and in the arguments. When the system recreates the fragment
     * through its no-argument constructor, only the arguments survive.
     */
    public static QiFuFragment newInstance(GxData gxData) {
        QiFuFragment f = new QiFuFragment();
        f.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("GxData", gxData);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is still set when newInstance built this object. After a recreation it is
        // null, so it is read back under the same "GxData" key.
        if (gxData == null && getArguments() != null) {
            gxData = (GxData) getArguments().getSerializable("GxData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent attaches nothing; the fragment framework adds the returned
        // view to its container itself.
        View v = ViewGroup.inflate(getContext(), R.layout.fragment_qifu, null);
        ButterKnife.bind(this, v);
        // Registration is paired with the unregister in onDestroyView. Skipping that unregister
        // would make the next onCreateView register twice, which EventBus rejects with an
        // exception.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views are bound by now. The saved name and city are restored after the image is set;
        // initExtra currently does nothing.
        initBuddhaImage();
        restoreSavedInput();
        initExtra();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. Code running after this point, such as a late animation
        // callback, sees null views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (blessTask != null) {
            // cancel(true) interrupts the worker, and a cancelled AsyncTask skips onPostExecute,
            // so no result toast appears after the view is gone.
            blessTask.cancel(true);
            blessTask = null;
        }
    }

    private void initBuddhaImage() {
        mLifoBuddha.setImageResource(R.drawable.foxiang_amituofo1);
    }

    private void restoreSavedInput() {
        // Keys written by submitBlessing once a post starts, so the next visit shows the last
        // submitted name and city.
        String name = SpUtil.getString(getContext(), "lifo_card_name"),
                city = SpUtil.getString(getContext(), "lifo_card_city");
        mLifoCardName.setText(name);
        mLifoCardCity.setText(city);
    }

    private void initExtra() {

    }

    /**
     * Receives each posted EventBusMessage while the view exists. With no threadMode given,
     * EventBus delivers it on the posting thread, whatever the method name suggests, and the body
     * only reads the type.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage messageEvent) {

        messageEvent.getType();
    }

    @OnClick({R.id.gongxiu_close,R.id.lifo_card_text2,R.id.lifo_openll,R.id.lifo_privatell,R.id.qifu_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gongxiu_close:
                getActivity().finish();
                break;
            // Only fills an empty field. Example: text1 "", text2 "X" sets text1 to "X"; text1 "Y"
            // is left untouched.
            case R.id.lifo_card_text2:
                String text2 = mLifoCardText1.getText().toString();
                if (TextUtils.isEmpty(text2)) {
                    text2 = mLifoCardText2.getText().toString();
                    mLifoCardText1.setText(text2);
                }
                break;
            case R.id.qifu_sure:
                submitBlessing();
                break;
            case R.id.lifo_openll://公开
                selectOpen();
                break;
            case R.id.lifo_privatell://不公开
                selectPrivate();
                break;

        }
    }

    private void playExitAnimation() {

        try {
            // Timeline in ms: scale from 0 to 2000, move from 2100 to 4100, fade from 2600 to
            // 4100. The set ends at about 4100.
            AnimationSet animationSet = new AnimationSet(true);
            WindowManager manager = getActivity().getWindowManager();
            manager.getDefaultDisplay().getWidth();
            int height = manager.getDefaultDisplay().getHeight();
            // Shrinks to 15% around the horizontal centre at 80% of the view's height, so the card
            // collapses toward its lower part.
            Animation scaleAnimation = new ScaleAnimation(1, 0.15f, 1, 0.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.8f);
            scaleAnimation.setDuration(2000);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(scaleAnimation);
            // The vertical shift depends on screen height. For 1920 px, 800 - 960 = -160, so the
            // card moves up 160 px; for 1280 px it moves down 160 px.
            Animation set = new TranslateAnimation(0, 0, 0, 800 - height / 2);
            set.setStartOffset(2100);
            set.setDuration(2000);
            set.setInterpolator(new AccelerateInterpolator());
            animationSet.addAnimation(set);
            Animation alphaAnimation = new AlphaAnimation((float) 1, 0);
            alphaAnimation.setStartOffset(2600);
            alphaAnimation.setDuration(1500);
            animationSet.addAnimation(alphaAnimation);
            // The listener is attached just after start, which still works because the end
            // callback fires about four seconds later.
            mQifuRl.startAnimation(animationSet);
            //动画监听事件
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                //动画的开始，此处不用理会
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                //动画的重复，此处不用理会
                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                /** 动画结束后关闭页面*/
                @Override
                public void onAnimationEnd(Animation arg0) {
                    // Closes the host only after the whole set ends, so the post started in
                    // submitBlessing keeps running during the animation.
                    getActivity().finish();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void submitBlessing() {
        try {
            // A logged-out user is sent to LoginActivity and nothing is validated or posted.
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                return;
            } else {

                String city = mLifoCardCity.getText().toString();
                String name = mLifoCardName.getText().toString();
                String content1 = mLifoCardText1.getText().toString();
                String content2 = mLifoCardText2.getText().toString();

                // The fixed prefix from text2 comes first. Example: text2 "A", text1 "B" gives
                // "AB".
                String content = content2+content1;
                // Checks run in the order city, name, content1, and only the first failure is
                // toasted. text2 is never checked.
                if (TextUtils.isEmpty(city)) {
                    Toast.makeText(getContext(), getString(R.string.input_ji_guan), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(content1)) {
                    Toast.makeText(getContext(), getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
                } else {
                    // Makes repeat taps do nothing while blessTask is set.
                    if (blessTask != null) return;
                    // A new cached pool is created for each post. The argument order city, name,
                    // content matches params[0..2] in postBless.
                    blessTask = new PostBlessPost().executeOnExecutor(Executors.newCachedThreadPool(), city, name, content);
                    // Saved as soon as the post starts, before any result is known, so a failed
                    // post still prefills the form next time.
                    SpUtil.putString(getContext(),"lifo_card_name",name);
                    SpUtil.putString(getContext(),"lifo_card_city",city);
                    playExitAnimation();
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * selectOpen and selectPrivate are mirror images: the chosen row gets the gou2 icon and the
     * highlight colour, and the other row gets gou1 and black.
     */
    private void selectOpen() {
            mLifoOpen.setImageResource(R.drawable.gx_add_gou2);
            mLifoPrivate.setImageResource(R.drawable.gx_add_gou1);

            mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            shareState = STATE_OPEN;

    }

    private void selectPrivate() {

            mLifoOpen.setImageResource(R.drawable.gx_add_gou1);
            mLifoPrivate.setImageResource(R.drawable.gx_add_gou2);

            mLifoPrivateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffccad52));
            mLifoOpenTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            shareState = STATE_PRIVATE;

    }

    /**
     * Inner class, so it reads gxData and the fragment's context from the enclosing instance.
     */
    class PostBlessPost extends AsyncTask<String, Integer, Boolean> {
        private String errorMessage;

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on the executor thread, so no views are touched here.
            return postBless(params);
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            // Runs on the main thread, and only if the task was not cancelled.
            showResult(bool);
        }

        protected Boolean postBless(String... params) {
            Boolean bool = false;
            try {
                // Sends gxData's id with city, name and content. The DataHandle starts from a
                // false default.
                DataHandle<Boolean> dataRequest = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.PostBless(gxData.getId(), params[0], params[1], params[2]), new TypeToken<Boolean>() {
                }.getType());
                bool = dataRequest.getResult();
                // Written on the worker and read in showResult. AsyncTask makes the worker's
                // writes visible to onPostExecute.
                errorMessage = dataRequest.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                // On an exception, errorMessage keeps its previous value, which is null when the
                // request failed before it was assigned.
                bool = false;
            }

            return bool;

        }

        protected void showResult(Boolean bool) {
            super.onPostExecute(bool);
            try {
                // false shows the error text taken from the DataHandle; true shows the
                // commit_success string.
                if (!bool)
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getContext(), getResources().getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
