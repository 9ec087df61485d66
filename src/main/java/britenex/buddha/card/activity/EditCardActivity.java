/*
 * Lets a logged-in user write and submit a blessing card of one of three kinds, chosen by the
 * title passed in the launching intent. onCreate binds the views. loadData then reads the title,
 * preselects public or private, and prefills the name and city. It also sets the hint and preset
 * text for that kind. submitCard validates the input, saves name and city to preferences and
 * starts CommitCardPost, which posts the card with the current openMode. The task then shows a
 * result dialog whose dismissal finishes the activity, and onDestroy cancels any task still held
 * in the two task fields.
 */
package britenex.buddha.card.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class EditCardActivity extends BaseActivity {

    private static final String TAG = "EditCardActivity";
    /**
     * These are the two values openMode can take; CommitCardPost passes openMode to
     * AppCallPost.PostCard and PublishTalkPost compares it against 1.
     */
    private static final int MODE_OPEN_CODE = 1, MODE_PRIVATE_CODE = 0;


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
    @Bind(R.id.editcard_image)
    ImageView mEditcardImage;
    @Bind(R.id.editcard_name)
    EditText mEditcardName;
    @Bind(R.id.editcard_namee)
    TextView mEditcardNamee;
    @Bind(R.id.eidtcard_open)
    ImageView mEidtcardOpen;
    @Bind(R.id.eidtcard_private)
    ImageView mEidtcardPrivate;
    TextView titleDesc;
    @Bind(R.id.eidtcard_city)
    EditText mEidtcardCity;
    @Bind(R.id.eidtcard_cityy)
    TextView mEidtcardCityy;
    @Bind(R.id.editcard_text1)
    EditText mEditcardText1;
    @Bind(R.id.eidtcard_text2)
    TextView mEidtcardText2;
    @Bind(R.id.editcard_open_tv)
    TextView mLifoOpenTv;
    @Bind(R.id.eidtcard_openll)
    LinearLayout mEidtcardOpenll;
    @Bind(R.id.editcard_private_tv)
    TextView mLifoPrivateTv;
    @Bind(R.id.eidtcard_privatell)
    LinearLayout mEidtcardPrivatell;

    /**
     * Starts at MODE_OPEN_CODE, but selectMode in loadData overwrites it before the user sees the
     * screen; it is read later on a background thread by the post tasks.
     */
    private int openMode = 1;
    private String userName = "", cityName = "";
    /**
     * Held only so onDestroy can cancel a request still in flight.
     */
    private AsyncTask commitCardTask, publishTalkTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editcard);
        ButterKnife.bind(this);
        initTitle();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so no result
        // dialog is built for a destroyed activity.
        if (commitCardTask != null) {
            commitCardTask.cancel(true);
            commitCardTask = null;
        }
        if (publishTalkTask != null) {
            publishTalkTask.cancel(true);
            publishTalkTask = null;
        }

    }

    private void initTitle() {
        // The right-hand text set below is the submit button, handled as title_text1 in onClick.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);

        mTitleText1.setText(getString(R.string.cheng_di));

    }

    /**
     * Maps the title to a kind code and a default visibility: the chanhui title gives 3 and
     * private, huixiang gives 5 and open, and anything else gives 4 and open. For example, a
     * missing title arrives here as "" and gives 4 and open.
     */
    private int selectMode(String cardTitle) {
        int cardKind = 0;
        if (cardTitle.equals(getString(R.string.chanhui))) {
            cardKind = 3;
            selectPrivate();
        } else if (cardTitle.equals(getString(R.string.huixiang))) {
            cardKind = 5;
            selectOpen();
        } else {
            cardKind = 4;
            selectOpen();
        }
        return cardKind;
    }

    private void loadData() {
        String cardTitle = getIntent().getStringExtra("edit_card_title");
        // A missing extra becomes "" so the equals comparisons here and in later methods cannot
        // throw on null.
        if (cardTitle == null)
            cardTitle = "";

        selectMode(cardTitle);

        mTitleName.setText(cardTitle);

        userName = SpUtil.getString(this, "lifo_card_name", "");
        cityName = SpUtil.getString(this, "lifo_card_city", "");

        // The name comes from the current MainApplication.userInfo, while the city comes from the
        // value saved by the last successful validation in submitCard.
        mEditcardName.setText(MainApplication.userInfo.getName());
        mEidtcardCity.setText(cityName);

        checkTitleType();
        // Must run after mTitleName is set at the title line above, because updateHints chooses
        // its texts from that title.
        updateHints("");


        mEditcardText1.setFocusable(true);
        mEditcardText1.setFocusableInTouchMode(true);
        mEditcardText1.requestFocus();
        mEditcardText1.requestFocusFromTouch();
        Editable text = mEditcardText1.getText();
        // Places the cursor at the end of any existing text so the user types after it.
        Selection.setSelection(text, text.length());

    }


    @OnClick({R.id.title_back, R.id.title_text1
            , R.id.eidtcard_text2, R.id.eidtcard_openll, R.id.eidtcard_privatell})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Submission is blocked with a toast when no user is logged in.
                if (!UserInfo.isLogin())
                    Toast.makeText(this, getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                else
                    submitCard();
                break;
            case R.id.eidtcard_openll:
                selectOpen();
                break;
            case R.id.eidtcard_privatell:
                selectPrivate();
                break;
            case R.id.eidtcard_text2:
                // Tapping the preset text copies it into the content field only if that field is
                // blank, so typed text is never overwritten.
                if (TextUtils.isEmpty(mEditcardText1.getText().toString().trim()))
                    mEditcardText1.setText(mEidtcardText2.getText().toString());
                break;

        }
    }

    /**
     * 各种卡片标题目前均无额外处理
     */
    private void checkTitleType() {

        // Matches on literal title text, whereas the other methods compare against string
        // resources.
        String cardTitle = mTitleName.getText().toString();
        switch (cardTitle) {
            case "忏悔":

                break;
            case "发愿":

                break;
            case "回向":

                break;
        }
    }


    /**
     * 根据title,改变hints和标语提示内容
     */

    private void updateHints(String tag) {
        String name = mEditcardName.getText().toString();

        String cardTitle = mTitleName.getText().toString();
        // Uses the same three-way split as selectMode and postCard: chanhui, huixiang, and
        // everything else falling back to the fayuan hint with qifu_tishi1 as preset text.
        if (cardTitle.equals(getString(R.string.chanhui))) {
            mEditcardText1.setHint(getString(R.string.card_input_chanhui));
            mEidtcardText2.setText(getString(R.string.chan_hui_content));
        } else if (cardTitle.equals(getString(R.string.huixiang))) {
            mEditcardText1.setHint(getString(R.string.card_input_huixiang));
            mEidtcardText2.setText(getString(R.string.card_content));
        } else {
            mEditcardText1.setHint(getString(R.string.card_input_fayuan));
            mEidtcardText2.setText(getString(R.string.qifu_tishi1));
        }
    }

    /**
     * 提交祈福卡（发愿card，回向Card，忏悔Card）
     */
    private void submitCard() {

        String name = mEditcardName.getText().toString().trim();
        String city = mEidtcardCity.getText().toString().trim();

        String content = mEditcardText1.getText().toString().trim();

        // The posted text is the trimmed preset text followed directly by the trimmed user text.
        // For example, preset "A" and content "B" give "AB".
        String fullContent = mEidtcardText2.getText().toString().trim() + content;

        String cardTitle = mTitleName.getText().toString();
        // The name is checked first, then the content; the city may be empty.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getString(R.string.input_xing_ming), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.common_input_content), Toast.LENGTH_SHORT).show();
        } else {
            // Saved as soon as validation passes, before the request, so the values persist even
            // if the post later fails.
            SpUtil.putString(this, "lifo_card_name", name);
            SpUtil.putString(this, "lifo_card_city", city);
            // The array order (title, name, full text, city) is what postCard reads as params[0]
            // to params[3]. Each tap builds a new cached thread pool and a new task and overwrites
            // commitCardTask, so only the latest task is cancelled in onDestroy.
            commitCardTask = new CommitCardPost().executeOnExecutor(Executors.newCachedThreadPool(), new String[]{cardTitle, name, fullContent, city});
        }
    }


    private void selectOpen() {
        // Swaps the two check images and highlight colours so only the chosen option looks
        // selected; selectPrivate below is the mirror image.
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou2);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou1);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        openMode = MODE_OPEN_CODE;
    }

    private void selectPrivate() {
        mEidtcardOpen.setImageResource(R.drawable.gx_add_gou1);
        mEidtcardPrivate.setImageResource(R.drawable.gx_add_gou2);
        mLifoPrivateTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
        mLifoOpenTv.setTextColor(ContextCompat.getColor(this, R.color.black));
        openMode = MODE_PRIVATE_CODE;
    }

    /**
     * 用于提交祈福卡
     */
    class CommitCardPost extends AsyncTask {
        /**
         * An empty errorMsg means success. It is filled either from the response's error toast or
         * with the network error string when the call throws.
         */
        private String errorMsg = "";
        private String cardTitle = "";
        /**
         * Recomputed in postCard with the same mapping as selectMode, then read on the UI thread
         * by showResult to choose the dialog type.
         */
        int cardKind=0;

        private CommitCardPost() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because submitCard passes a String[] as the whole varargs array.
            return postCard((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // o is always null, because postCard returns null on every path.
            showResult((Void) o);
        }

        protected Void postCard(String... params) {
            try {

                if(params[0].equals(getString(R.string.chanhui)))
                    cardKind=3;
                else  if(params[0].equals(getString(R.string.huixiang)))
                    cardKind=5;
                else
                    cardKind=4;

                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                // The Gson TypeToken captures Integer as the type the response body is parsed
                // into.
                Type type = new TypeToken<Integer>() {
                }.getType();
                // The request carries the name, the full text, the current openMode, the kind code
                // and the city, along with fixed literal arguments.
                errorMsg = dataHandle.appCallPost(AppCallPost.PostCard(0, 0,
                        params[1], 1, params[2], openMode, cardKind, params[3]), type).getErrorToast();
                // This is set only when the call does not throw; after an exception it stays "",
                // but errorMsg is then non-empty, so showResult takes the toast branch.
                cardTitle = params[0];
            } catch (Exception e) {
                ExCatch.handle(e);
                errorMsg = getString(R.string.net_work_error);
            }
            return null;
        }

        protected void showResult(Void unused) {
            super.onPostExecute(unused);
            try {
                if (!TextUtils.isEmpty(errorMsg)) {
                    showToast(errorMsg);
                } else {
                    // On success, an EventBusMessage with code 18 is broadcast to any subscribers
                    // before the dialog opens.
                    EventBus.getDefault().post(new EventBusMessage(18));
                    String msg;
                    if (cardTitle.equals(getString(R.string.chanhui))) {
                        msg = getString(R.string.card_post_success_chanhui);
                    } else if (cardTitle.equals(getString(R.string.huixiang))) {
                        msg = getString(R.string.card_post_success_huixiang);
                    } else {
                        msg = getString(R.string.card_post_success_fayuan);
                    }
                    // Only kind 3 (chanhui titles) gets a two-button dialog whose positive choice
                    // opens DonateHomeWebActivity. In both branches, dismissing the dialog
                    // finishes this activity, including after that positive choice.
                    if(cardKind==3) {
                        final ConfirmDialog confirmDialog = new ConfirmDialog(EditCardActivity.this, "", msg, getString(R.string.know), getString(R.string.xing_shan_jide));
                        confirmDialog.show();
                        confirmDialog.setConfirmClickListener(new ConfirmClicklistener() {
                            @Override
                            public void onConfirm(boolean isOK) {
                                if (isOK) {
                                    startActivity(new Intent(EditCardActivity.this, DonateHomeWebActivity.class));
                                }
                            }
                        });
                        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EditCardActivity.this.finish();
                            }
                        });
                    }
                    else {
                        TipDialog tipDialog = new TipDialog(EditCardActivity.this, "", msg, getString(R.string.know));
                        tipDialog.show();
                        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EditCardActivity.this.finish();
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 用于提交话题的请求
     */
    class PublishTalkPost extends AsyncTask {

        private PublishTalkPost() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return publishTalk((String[]) params);
        }


        protected Void publishTalk(String... params) {
            try {
                // Posts only when the card is public (openMode 1). Private cards skip the request,
                // and errors are passed to ExCatch, so the result is null either way.
                if (openMode == 1) {
                    DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MIN_VALUE);
                    Type type = new TypeToken<Integer>() {
                    }.getType();
                    dataHandle.appCallPost(AppCallPost.PublishTalk(1, params[0], ""), type);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }
    }


}
