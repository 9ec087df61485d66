/*
 * Lets the user write a calendar diary entry, or edit one passed in the intent, and then save or
 * share it. onCreate binds the views and sets up the title bar with a disabled share text. It then
 * pre-fills the editor from the "calendar_diary_item" extra and attaches a watcher that keeps the
 * counter and buttons in step with the text. Saving goes through ExperienceOperatePresenter: it
 * updates when the entry has a positive id and creates otherwise. The outcome arrives in
 * showCreateResult or showUpdateResult, which on success post an EventBusMessage and close the
 * screen. Sharing hands the trimmed text to DynamicPulishActivity.
 */
package britenex.buddha.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.interf.IExperienceOperateV;
import britenex.buddha.activity.presenter.ExperienceOperatePresenter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExperienceBean;
import britenex.buddha.entity.ExperienceResultBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

public class CalendarDiaryEditActivity extends BaseActivity implements IExperienceOperateV {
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
    @Bind(R.id.calendar_diary_edit)
    EditText mDiaryEdit;
    @Bind(R.id.calendar_diary_total_nums)
    TextView mDiaryTotalNumsTv;
    @Bind(R.id.calendar_diary_btn)
    Button mDiarySaveBtn;
    /**
     * Null if its construction in initDiaryFromIntent throws; the save branch then does nothing.
     */
    private ExperienceOperatePresenter presenter;
    /**
     * Null when creating a new entry; only a positive id sends a save down the update path.
     */
    private ExperienceBean experienceBean;//顶层传递的修行记录
    /**
     * Overwritten from the "calendar_diary_time" extra, which may be null; an empty or null value
     * is replaced by the current date-time on the first save.
     */
    private String diaryTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_diary);
        // Binding must come first because every init step below reads the bound fields. The
        // watcher is added last, so the pre-fill setText does not pass through it, and the counter
        // is set by hand instead.
        ButterKnife.bind(this);
        initTitleBar();
        initDiaryFromIntent();
        addTextWatcher();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.calendar_diary_title));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.share_black_common);
        mTitleText1.setText(getString(R.string.share));
        mTitleText1.setVisibility(View.VISIBLE);
        // Enabled later only by pre-filled content or by the text watcher.
        mTitleText1.setEnabled(false);
    }

    private void initDiaryFromIntent(){
        try {
            presenter = new ExperienceOperatePresenter(this, this);
            if (getIntent() != null) {
                experienceBean = (ExperienceBean) getIntent().getSerializableExtra("calendar_diary_item");
                diaryTime = getIntent().getStringExtra("calendar_diary_time");
                // An entry with empty contents is still kept in experienceBean, so saving it
                // updates by id instead of creating.
                if (experienceBean != null && !
                        TextUtils.isEmpty(experienceBean.getContents())) {
                    mDiaryEdit.setText(experienceBean.getContents());
                    // Contents of "hello" give "5/200".
                    mDiaryTotalNumsTv.setText(String.valueOf(experienceBean.getContents().length()) + "/200");
                    mTitleText1.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addTextWatcher() {
        try {
            mDiaryEdit.addTextChangedListener(new CalendarDiaryEditActivityDiaryTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.calendar_diary_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_text1:
                // Trimmed first, so whitespace-only text is never shared.
                String shareDiaryDynamic = mDiaryEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(shareDiaryDynamic)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("calendar_share_dynamic", shareDiaryDynamic);
                    ActivityUtil.startActivity(this,DynamicPulishActivity.class,bundle);
                }
                break;
            case R.id.calendar_diary_btn:
                try {
                    String content = mDiaryEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast(getString(R.string.calendar_diary_not_null));
                    } else {
                        // Only the create path uses diaryTime; update sends the id, the content
                        // and 0.
                        if (TextUtils.isEmpty(diaryTime)) {
                            diaryTime = DateUtil.getCurrentDateTime();
                        }
                        if (presenter != null)
                            if (experienceBean != null && experienceBean.getId() > 0) {
                                presenter.update(experienceBean.getId(), content, 0);
                            } else {
                                presenter.create(content, 0, diaryTime);
                            }
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                break;
        }
    }


    @Override
    public void showCreateResult(boolean isSuccess, ExperienceResultBean result, String info) {
        try {
            // Success needs both the flag and an empty info. Any non-empty info is only toasted
            // and the screen stays open, and a failure with empty info shows nothing.
            if (isSuccess && TextUtils.isEmpty(info)) {
                EventBus.getDefault().post(new EventBusMessage(338));
                // A positive merit value is appended to the toast through the get_gongdezhis
                // format; for example, 5 gives the success text, a colon and that format filled
                // with 5.
                if (result.getMeritValue()>0)
                showToast(getString(R.string.calendar_diary_success)+":"+String.format(getString(R.string.get_gongdezhis),result.getMeritValue()));
                else
                    showToast(getString(R.string.calendar_diary_success));
                finish();
            } else if (!TextUtils.isEmpty(info)) {
                showToast(info);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Same handling as creation but without the merit suffix; result is not read.
     */
    @Override
    public void showUpdateResult(boolean isSuccess, ExperienceResultBean result, String info) {
        try {
            if (isSuccess && TextUtils.isEmpty(info)) {
                EventBus.getDefault().post(new EventBusMessage(338));
                showToast(getString(R.string.calendar_diary_success));
                finish();
            } else if (!TextUtils.isEmpty(info)) {
                showToast(info);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void showDeleteResult(boolean isSuccess, ExperienceResultBean result,int index,String info) {

    }
}
