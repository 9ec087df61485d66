/*
 * Settings screen for a numeric target, a text phrase held in fohao, a three-way pearl position
 * and a vibration toggle, each persisted through SpUtil under a fixed key. onCreate binds the
 * views, and initViews loads stored values into disabled fields and restores the highlight and
 * toggle state. Each text field has an edit button and a confirm button: the edit button enables
 * the field and shows the confirm button, and saveTarget and saveFohao commit only while their
 * confirm button is visible, which is why most click branches call both to close any open edit. A
 * changed target is also sent to the server by PostChantBuddhaSetPost, and most actions post an
 * EventBusMessage with code 78 on the default bus.
 */
package britenex.buddha.fotang.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

public class NianfoTargetActivity extends BaseActivity {
    @Bind(R.id.nianfotarget_left)
    TextView mNianfotargetLeft;
    @Bind(R.id.nianfotarget_middle)
    TextView mNianfotargetMiddle;
    @Bind(R.id.nianfotarget_right)
    TextView mNianfotargetRight;
    @Bind(R.id.nianfotarget_clock)
    ImageView mNianfotargetClock;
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
    @Bind(R.id.nianfotarget_et1)
    EditText mNianFoTargetEt;
    @Bind(R.id.nianfotarget_edit_btn)
    ImageView mNianFoTargetBtn;
    @Bind(R.id.nianfo_fohao_num)
    EditText mFoHaoNumEt;
    @Bind(R.id.nianfo_fohao_edit_btn)
    ImageView mFaHaoNumBtn;
    @Bind(R.id.nianfotarget_edit_confirm_btn)
    TextView mTargetConfirmBtn;
    @Bind(R.id.nianfo_fohao_edit_confirm_btn)
    TextView mFoHaoConfirmBtn;
    @Bind(R.id.title_view)
    View mTitleView;
    /**
     * Mirrors the preference "pearl_is_vibrator" and is shown as the selected state of the clock
     * image; the two are always changed together.
     */
    private boolean vibratorOn;//声音震动
    /**
     * Only the most recently started post is kept, so onDestroy can cancel at most that one.
     */
    private AsyncTask saveTask;
    /**
     * Mirrors the preference "nian_fo_pearl_location"; outside loadPearlLocation the click handler
     * sets only 0, 1 or 2.
     */
    private int pearlLocation = 0;//珠子位置（0左，1中，2右）

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nianfotarget);
        // Binding has to follow setContentView so the ids exist, and precede initViews, which
        // reads every bound field.
        ButterKnife.bind(this);
        initViews();
        initListeners();
        initState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(false) lets a running post finish, so a target saved just before leaving still
        // reaches the server.
        if (saveTask != null) {
            saveTask.cancel(false);
            saveTask = null;
        }
    }

    private void initViews() {
        // The target lives under the key "FoTangZZragment_nianfonum" with default 0; the same key
        // is compared against in saveTarget and the save branch to detect a change.
        targetCount = SpUtil.getInt(this, "FoTangZZragment_nianfonum", 0);
        fohao = SpUtil.getString(this, "nian_fo_fo_hao", getString(R.string.nianfo_fohao_default));

        mNianFoTargetEt.setText(targetCount + "");
        // Both fields start disabled and are enabled only by their edit button.
        mNianFoTargetEt.setEnabled(false);
        mFoHaoNumEt.setText(fohao);
        mFoHaoNumEt.setEnabled(false);
        // Only the back arrow and the title remain visible; the save text gets its label but stays
        // hidden.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setText(getString(R.string.save));
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.nianfo_setting));
        // Hiding both confirm buttons marks both fields as not being edited, which is the flag
        // saveFohao and saveTarget test.
        mFoHaoConfirmBtn.setVisibility(View.GONE);
        mTargetConfirmBtn.setVisibility(View.GONE);
        loadPearlLocation();
        loadVibratorState();
    }

    private void initListeners() {

    }

    private void initState() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, but finish only schedules destruction, so the
        // saves and the post that follow still run with the views bound.
        super.onBackPressed();
        saveFohao();
        saveTarget();
        EventBus.getDefault().post(new EventBusMessage(78));
    }

    @OnClick({R.id.nianfo_fohao_edit_btn, R.id.nianfo_fohao_edit_confirm_btn, R.id.nianfotarget_left, R.id.nianfotarget_middle,
            R.id.nianfotarget_right, R.id.nianfotarget_clock, R.id.nianfotarget_edit_btn, R.id.nianfotarget_edit_confirm_btn,
            R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nianfotarget_left://左边
                // Each position button stores its index, restyles the tabs with the chosen one
                // passed first, persists the index, and then commits any edit left open before
                // notifying.
                pearlLocation = 0;
                highlightPearlTab(mNianfotargetLeft, mNianfotargetMiddle, mNianfotargetRight);
                SpUtil.putInt(this, "nian_fo_pearl_location", pearlLocation);
                saveFohao();
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_middle://中间
                pearlLocation = 1;
                highlightPearlTab(mNianfotargetMiddle, mNianfotargetLeft, mNianfotargetRight);
                SpUtil.putInt(this, "nian_fo_pearl_location", pearlLocation);
                saveFohao();
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_right://右边
                pearlLocation = 2;
                highlightPearlTab(mNianfotargetRight, mNianfotargetLeft, mNianfotargetMiddle);
                SpUtil.putInt(this, "nian_fo_pearl_location", pearlLocation);
                saveFohao();
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_clock:
                // Flipping vibratorOn and the selected state in the same branch keeps the image
                // and the stored flag in step.
                if (vibratorOn) {
                    mNianfotargetClock.setSelected(false);
                    vibratorOn = false;
                } else {
                    mNianfotargetClock.setSelected(true);
                    vibratorOn = true;
                }
                SpUtil.putBoolean(this, "pearl_is_vibrator", vibratorOn);
                saveFohao();
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.title_back:
                // This path calls neither saveFohao nor saveTarget, so text still being edited is
                // not committed here, unlike the system back path.
                finish();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfo_fohao_edit_confirm_btn://佛号修改完成
                saveFohao();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfo_fohao_edit_btn://佛号修改状态
                // The field must be enabled and focusable in touch mode before requestFocus can
                // take focus and the soft keyboard can attach to it.
                mFoHaoNumEt.setEnabled(true);
                mFoHaoNumEt.setFocusableInTouchMode(true);
                mFoHaoNumEt.requestFocus();
                mFoHaoNumEt.requestFocusFromTouch();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mFoHaoNumEt, 0);
                // Places the cursor after the last character; for a six-character phrase
                // setSelection(6) leaves the cursor at the end.
                if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                    int size = mFoHaoNumEt.getText().toString().length();
                    mFoHaoNumEt.setSelection(size);
                }
                // Swapping the buttons makes the confirm button visible, which arms saveFohao; the
                // saveTarget call below closes the other field so only one edit is open at a time.
                mFaHaoNumBtn.setVisibility(View.GONE);
                mFoHaoConfirmBtn.setVisibility(View.VISIBLE);
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_edit_confirm_btn://目标修改完成
                saveTarget();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            case R.id.nianfotarget_edit_btn://目标修改状态
                // The target field is cleared so the user types a fresh number; if it is left
                // empty, saveTarget later stores 0 and writes "0" back.
                mNianFoTargetEt.setText("");
                mNianFoTargetEt.setEnabled(true);
                mNianFoTargetEt.setFocusableInTouchMode(true);
                mNianFoTargetEt.requestFocus();
                mNianFoTargetEt.requestFocusFromTouch();
                InputMethodManager inputManager1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager1.showSoftInput(mNianFoTargetEt, 0);
                mNianFoTargetBtn.setVisibility(View.GONE);
                mTargetConfirmBtn.setVisibility(View.VISIBLE);
                saveFohao();
                EventBus.getDefault().post(new EventBusMessage(78));
                break;
            // This branch commits both values directly, whatever the confirm buttons show. Empty
            // or unparsable text becomes 0: "12a" or "99999999999", which overflows int, both
            // throw NumberFormatException and give 0.
            case R.id.title_text1:
                try {
                    //提交目标和佛号设置
                    if (!TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
                        try {
                            targetCount = Integer.parseInt(mNianFoTargetEt.getText().toString());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            targetCount = 0;
                        }
                    } else {
                        targetCount = 0;
                    }
                    // Only a value that differs from the stored one starts the server post,
                    // updates the preference and posts message 68 carrying the count; re-saving
                    // the same number sends nothing.
                    if (targetCount != SpUtil.getInt(this, "FoTangZZragment_nianfonum", 0)) {
                        // Each post runs on a newly created cached thread pool, and saveTask is
                        // overwritten with the latest task.
                        saveTask = new PostChantBuddhaSetPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{targetCount});
                        SpUtil.putInt(this, "FoTangZZragment_nianfonum", targetCount);
                        EventBus.getDefault().post(new EventBusMessage(68, targetCount));
                    }
                    SpUtil.putBoolean(this, "pearl_is_vibrator", vibratorOn);
                    // An empty phrase falls back to the default string resource rather than being
                    // stored empty.
                    if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                        fohao = mFoHaoNumEt.getText().toString();
                    } else {
                        fohao = getString(R.string.nianfo_fohao_default);
                    }
                    SpUtil.putString(this, "nian_fo_fo_hao", fohao);
                    EventBus.getDefault().post(new EventBusMessage(78));
                    // finish runs only after everything is persisted; any other exception goes to
                    // ExCatch and skips finish, so the screen stays open.
                    finish();
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
        }
    }

    /**
     * Current phrase, loaded from "nian_fo_fo_hao" in initViews and replaced on commit.
     */
    String fohao;

    private void saveTarget() {
        // Does nothing unless the target edit is open. Otherwise it parses the field, treating
        // empty or invalid text as 0, posts and stores the value only when it changed, and
        // disables the field. Example: stored 5 and field "" gives 0, which differs, so 0 is
        // posted and stored, message 68 is sent and the field shows "0".
        if (mTargetConfirmBtn.getVisibility() != View.GONE) {
            mNianFoTargetBtn.setVisibility(View.VISIBLE);
            mTargetConfirmBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
                try {
                    targetCount = Integer.parseInt(mNianFoTargetEt.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    targetCount = 0;
                }
            } else {
                targetCount = 0;
            }
            if (targetCount != SpUtil.getInt(this, "FoTangZZragment_nianfonum", 0)) {
                saveTask = new PostChantBuddhaSetPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{targetCount});
                SpUtil.putInt(this, "FoTangZZragment_nianfonum", targetCount);
                EventBus.getDefault().post(new EventBusMessage(68, targetCount));
            }
            // Only an empty field is refilled; invalid text such as "abc" stays on screen while 0
            // is what got stored.
            if (TextUtils.isEmpty(mNianFoTargetEt.getText().toString())) {
                mNianFoTargetEt.setText(targetCount + "");
            }
            mNianFoTargetEt.setEnabled(false);
        }
    }

    private void saveFohao() {
        // Same gate as saveTarget, but the phrase is kept only in preferences with no server call,
        // and an empty entry becomes the default string, which is also written back into the
        // field.
        if (mFoHaoConfirmBtn.getVisibility() != View.GONE) {
            mFaHaoNumBtn.setVisibility(View.VISIBLE);
            mFoHaoConfirmBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                fohao = mFoHaoNumEt.getText().toString();
            } else {
                fohao = getString(R.string.nianfo_fohao_default);
            }
            SpUtil.putString(this, "nian_fo_fo_hao", fohao);
            if (TextUtils.isEmpty(mFoHaoNumEt.getText().toString())) {
                mFoHaoNumEt.setText(fohao);
            }
            mFoHaoNumEt.setEnabled(false);
        }
    }

    /**
     * Kept in a field so the confirm listener, built before the dialog exists in a local, can
     * reach its views and dismiss it.
     */
    GCDialogNew targetDialog;

    /**
     * One dialog layout serves both values: true edits the phrase and false edits the target.
     * Confirm writes only the activity fields, not preferences, then refreshes both EditTexts,
     * showing a target of 0 or less as empty.
     */
    private void showTargetDialog(final boolean fohao) {
        targetDialog = new GCDialogNew(this, R.style.Dialog).loadLayout(R.layout.gcdialog_nianfo_target)
                .setOnClickListener(R.id.nianfotarget_edit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText et = (EditText) targetDialog.getView(R.id.nianfotarget_et1);
                        if (et != null && !TextUtils.isEmpty(et.getText().toString())) {
                            if (fohao) {
                                NianfoTargetActivity.this.fohao = et.getText().toString();
                            } else {
                                // The LengthFilter(7) set below caps the text at seven characters,
                                // so a digit string fits in an int, the largest being 9999999.
                                targetCount = Integer.parseInt(et.getText().toString());
                            }
                        } else {
                            if (fohao) {
                                NianfoTargetActivity.this.fohao = getString(R.string.nianfo_fohao_default);
                                showToast(getString(R.string.nianfo_fohao_tishi));
                            } else {
                                targetCount = 0;
                            }
                        }
                        mFoHaoNumEt.setText(NianfoTargetActivity.this.fohao);
                        mNianFoTargetEt.setText(targetCount > 0 ? targetCount + "" : "");
                        targetDialog.dismissDialog();
                    }
                });

        EditText et = (EditText) targetDialog.getView(R.id.nianfotarget_et1);
        TextView fatitle = (TextView) targetDialog.getView(R.id.fa_xin_mu_biao);
        if (fohao) {
            // Phrase mode uses plain text input about eight ems wide and shows the default phrase
            // as the hint.
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            et.setMaxEms(8);
            et.setText(NianfoTargetActivity.this.fohao);
            et.setHint(getString(R.string.nianfo_fohao_default));
            fatitle.setText(getString(R.string.nianfo_fohao));
        } else {
            // Target mode limits only the length to seven characters; the field shows empty
            // instead of 0.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
            et.setText(targetCount > 0 ? targetCount + "" : "");
            fatitle.setText(getString(R.string.faxin_mubiao));
        }
        // Puts the cursor after the prefilled text.
        et.setSelection(et.getText().toString().length());
        targetDialog.setGCCanceledOnTouchOutside(true);
        // Clearing these two flags lets the dialog's EditText take focus and receive the soft
        // keyboard; the soft input mode keeps the keyboard hidden until the field is tapped and
        // resizes the window when it opens.
        targetDialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        targetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        targetDialog.show();
    }

    /**
     * Current target, shared by initViews, the click branches, saveTarget and the dialog.
     */
    int targetCount;

    /**
     * Raw AsyncTask declared as an inner class, so each running task holds a reference to the
     * activity.
     */
    class PostChantBuddhaSetPost extends AsyncTask {
        private String errorToast;

        private PostChantBuddhaSetPost() {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast succeeds because callers pass new Integer[]{…}; an Integer[] is already an
            // Object[], so it arrives as the varargs array itself.
            return postSetting((Integer[]) params);
        }

        /**
         * Sends targetCount[0] through AppCallPost.PostChantBuddhaSet and reads the reply as an
         * Integer via DataHandle; on any exception it reports to ExCatch and returns null, leaving
         * errorToast unchanged.
         */
        protected Integer postSetting(Integer... targetCount) {
            DataHandle dh;
            Integer result = null;
            try {
                // DataHandle is seeded with Integer 0, and the TypeToken gives Gson the Integer
                // type to parse the reply into.
                dh = new DataHandle<Integer>(new Integer(0)).appCallPost(AppCallPost.PostChantBuddhaSet(targetCount[0]),
                        new TypeToken<Integer>() {
                        }.getType());
                result = (Integer) dh.getResult();
                errorToast = dh.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

    }

    /**
     * 高亮第一个按钮，其余两个恢复默认样式
     *
     * @param textviews 三个按钮，第一个为选中项
     */
    private void highlightPearlTab(TextView... textviews) {
        // Fewer than three arguments throw ArrayIndexOutOfBoundsException partway through, which
        // the catch passes to ExCatch with the earlier views already restyled.
        try {
            textviews[0].setTextColor(getResources().getColor(R.color.color_ffccad52));
            textviews[0].setBackgroundResource(R.drawable.shape_ffccad52_4444o);
            textviews[1].setTextColor(getResources().getColor(R.color.black));
            textviews[1].setBackgroundResource(R.color.transparent);
            textviews[2].setTextColor(getResources().getColor(R.color.black));
            textviews[2].setBackgroundResource(R.color.transparent);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 加载珠子位置
     */
    private void loadPearlLocation() {
        try {
            // A stored value outside 0 to 2 matches no case, so no tab is highlighted while
            // pearlLocation keeps that value.
            pearlLocation = SpUtil.getInt(this, "nian_fo_pearl_location", 0);
            switch (pearlLocation) {
                case 0:
                    highlightPearlTab(mNianfotargetLeft, mNianfotargetMiddle, mNianfotargetRight);
                    break;
                case 1:
                    highlightPearlTab(mNianfotargetMiddle, mNianfotargetLeft, mNianfotargetRight);
                    break;
                case 2:
                    highlightPearlTab(mNianfotargetRight, mNianfotargetLeft, mNianfotargetMiddle);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 加载珠子是否震动
     */
    private void loadVibratorState() {
        try {
            // The default is true, so before anything is saved vibration shows as on.
            vibratorOn = SpUtil.getBoolean(this, "pearl_is_vibrator", true);
            if (vibratorOn) {
                mNianfotargetClock.setSelected(true);
            } else {
                mNianfotargetClock.setSelected(false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
}
