/*
 * Runs the help-and-feedback home screen: a short list of common questions and a four-column grid
 * of question categories. Each is filled by its own presenter, which calls back through
 * showQuestions and showQuestionTypes. The adapters are built on the presenters' own lists, so
 * those callbacks only notify the adapters rather than copy data. Tapping a question opens it as a
 * web page, and tapping a category opens HelpTypeActivity. The title and body buttons lead to
 * feedback, the suggestion form, a chat with the helper account or the app-store page, and the
 * first three are available only to logged-in users. onResume shows a badge when the stored unread
 * feedback count is above zero.
 */
package britenex.buddha.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.interf.IQuestionListV;
import britenex.buddha.activity.interf.IQuestionTypeV;
import britenex.buddha.activity.presenter.QuestionListPresenter;
import britenex.buddha.activity.presenter.QuestionTypePresenter;
import britenex.buddha.adapter.QusetionListAdapter;
import britenex.buddha.adapter.QusetionTypeAdapter;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.base.BaseWebActivity;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.QuestionListBean;
import britenex.buddha.entity.QuestionTypeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.view.PullToRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

public class HelpHomeActivity extends BaseActivity implements IQuestionListV, IQuestionTypeV,
        PullToRefreshLayout.OnRefreshListener {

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
    @Bind(R.id.help_home_contact_helper)
    RelativeLayout mContactHelper;
    @Bind(R.id.help_home_hot_recyclerview)
    SuperRecyclerView mHotRecyclerview;
    @Bind(R.id.help_home_type_recyclerview)
    SuperRecyclerView mTypeRecyclerview;
    @Bind(R.id.help_home_suggest)
    TextView mSuggestLayout;
    @Bind(R.id.help_home_mine_tip)
    View mMineSuggestTip;
    @Bind(R.id.head_view)
    LinearLayout mHeadView;
    @Bind(R.id.loadstate_tv)
    TextView mLoadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView mLoadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout mLoadmoreView;
    @Bind(R.id.life_refresh_view)
    PullToRefreshLayout mLifeRefreshView;

    private RecyclerViewManage recyclerViewManage;
    private QuestionListPresenter questionListPresenter;
    private QusetionListAdapter questionListAdapter;
    private QuestionTypePresenter questionTypePresenter;
    private QusetionTypeAdapter questionTypeAdapter;

    /**
     * Fixed account code and avatar path of the helper contact; both are copied into the
     * ChatMessageBean that opens the chat.
     */
    private String helperCode = "fvrfzzZCzGLW";
    private String helperFaceCode = "/Media/user/a3cf2f1e4f7c41c0bdf3dfbbf7e083a9.jpg";
    /**
     * Default label; initAdapters replaces it with the localized small_helper string before any
     * click can use it.
     */
    private String helperName = "小帮手";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_home);
        ButterKnife.bind(this);

        // Views must be bound before this, and initAdapters must run before initListeners, which
        // sets listeners on the adapters it creates.
        initTitleBar();

        initAdapters();

        initListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.user_help_suggest));

        // title_text1 is reused as the My feedback button handled in onViewClicked.
        mTitleText1.setText(getString(R.string.my_feedback));

        mTitleImg1.setVisibility(View.GONE);

        mTitleImg2.setVisibility(View.GONE);
    }

    private void initAdapters() {
        helperName = getString(R.string.small_helper);

        recyclerViewManage = new RecyclerViewManage(this);

        mLifeRefreshView.setOnRefreshListener(this);

        //常见问题
        questionListPresenter = new QuestionListPresenter(this, this);
        // The adapter receives the presenter's list itself; showQuestions ignores its argument and
        // only notifies, so the adapter shows whatever the presenter puts into this list.
        questionListAdapter = new QusetionListAdapter(this, questionListPresenter.getQuestions());

        //问题类型分类
        questionTypePresenter = new QuestionTypePresenter(this, this);
        // The categories use the same sharing, which is relied on by showQuestionTypes.
        questionTypeAdapter = new QusetionTypeAdapter(this, questionTypePresenter.getQuestionTypes());

        recyclerViewManage.setupNoRefreshNoLoadMore(mHotRecyclerview, questionListAdapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // Categories sit in a 4-column vertical grid with load-more enabled, while the
        // common-questions list above has neither refresh nor load-more.
        recyclerViewManage.setupLoadMoreOnly(mTypeRecyclerview, questionTypeAdapter, recyclerViewManage.createGridLayoutManager(LinearLayoutManager.VERTICAL, 4));

        // Both loads start right away; their results come back through showQuestions and
        // showQuestionTypes.
        questionListPresenter.loadQuestions(0, 5);
        questionTypePresenter.loadFirstPage();
    }

    private void initListeners() {
        questionListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int p) {
                QuestionListBean questionListBean = (QuestionListBean) o;
                // The question id is appended to the page address; the next step fills the empty p
                // parameter with this app's package code, so p= becomes, say, p=ABC.
                // String.replace changes every occurrence of the text p= in the address.
                String url = "https://m.helpcenter.example/h5/QuestionLib.html?p=&t=2&uc=&id=" + questionListBean.getId();
                String packcode = PackageJudgeUtil.getPackageCode(HelpHomeActivity.this);
                String newurl = url.replace("p=", "p=" + packcode);
                Intent webIntent = new Intent(HelpHomeActivity.this, BaseWebActivity.class);
                webIntent.putExtra("web_title_name", questionListBean.getTitle());
                webIntent.putExtra("web_load_url", newurl);
                // The help page opens under the question's title, with the collect and share
                // actions turned off.
                webIntent.putExtra("web_need_conllection", false);
                webIntent.putExtra("web_need_share", false);
                startActivity(webIntent);
            }
        });

        questionTypeAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int p) {
                QuestionTypeBean questionTypeBean = (QuestionTypeBean) o;
                Intent intent = new Intent(HelpHomeActivity.this, HelpTypeActivity.class);
                // The whole category bean travels in the intent under help_suggest_type_name, so
                // it must stay Serializable or Parcelable.
                intent.putExtra("help_suggest_type_name", questionTypeBean);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, not just in onCreate, so the badge reflects changes made on other
        // screens; a missing key counts as 0 and hides the badge.
        int unread = SpUtil.getInt(this, "sp_help_suggest_unread", 0);
        if (unread > 0) {
            mMineSuggestTip.setVisibility(View.VISIBLE);
        } else {
            mMineSuggestTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1, R.id.title_name, R.id.help_home_contact_helper, R.id.help_home_suggest, R.id.good_suggest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The title text acts like the back arrow; title_img1 and title_img2 also reach this
            // method, but they have no case and are hidden anyway.
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.title_text1://我的反馈
                // When no one is logged in, a toast is shown and then the login screen opens
                // instead of the feedback list.
                if (UserInfo.isLogin()) {
                    Intent feedbackIntent = new Intent(this, MyFeedbackActivity.class);
                    this.startActivity(feedbackIntent);
                } else {
                    showToast(getString(R.string.no_login));
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    this.startActivity(loginIntent);
                }
                break;
            case R.id.help_home_contact_helper://联系小帮手
                if (UserInfo.isLogin()) {
                    //跳转聊天
                    try {
                        Intent intent = new Intent(this, ChatP2PActivity.class);
                        // The chat screen receives a Bundle stored under extra key item, which
                        // holds the ChatMessageBean again under key item, so the receiving side
                        // must use both keys.
                        Bundle bundle = new Bundle();
                        ChatMessageBean msg = new ChatMessageBean();
                        msg.setFaceImageCode(helperFaceCode);
                        msg.setSendName(helperName);
                        // Starts the conversation with no unread messages, sent by the helper
                        // account to the current user.
                        msg.setUnReadNums(0L);
                        msg.setMyUserCode(MainApplication.userInfo.getCode());
                        msg.setSendCode(helperCode);
                        bundle.putSerializable("item", msg);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    } catch (Exception ex) {
                        // Any failure while building the chat intent is reported, and the click
                        // does nothing else.
                        ExCatch.handle(ex);
                    }
                } else {
                    // Here the login screen opens without the no_login toast that the other gated
                    // buttons show.
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    this.startActivity(loginIntent);
                }
                break;
            case R.id.help_home_suggest:
                if (UserInfo.isLogin()) {
                    Intent intent = new Intent(this, SuggestActivity.class);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.no_login));
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    this.startActivity(loginIntent);
                }
                break;
            case R.id.good_suggest:
                openAppMarket(this);
                break;
        }
    }

    /**
     * Finds this process in the running-process list by matching its pid. An app's main process is
     * named after its package, which is why openAppMarket uses the result as the store id. Returns
     * empty text when no entry matches.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        assert am != null;
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    /**
     * True when at least one installed activity handles ACTION_VIEW for the uri; the check comes
     * first because starting an unhandled intent throws ActivityNotFoundException.
     */
    public static boolean canResolveIntent(Activity cxt, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return cxt.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
    }

    public static void openAppMarket(Activity cxt) {
        // The store link carries the process name as the id plus a th_name query parameter.
        Uri uri = Uri.parse(String.format("market://details?id=%s&th_name=need_comment", getProcessName(cxt)));
        if (!canResolveIntent(cxt, uri)) {
            Toast.makeText(cxt, "无法打开应用市场", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK asks for the store to run in its own task rather than being stacked on this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cxt.startActivity(intent);
        }
    }

    @Override
    public void showQuestions(List<QuestionListBean> questionListBeans, boolean needRefresh) {
        try {
            // The list argument is not needed, because the adapter already holds the presenter's
            // list; any exception here is passed to ExCatch instead of propagating.
            questionListAdapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void onQuestionLoadStart() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showQuestionTypes(List<QuestionTypeBean> questionTypeBeans, boolean needNotifyDataResetChanged) {
        try {
            questionTypeAdapter.notifyDataSetChanged();
            // Besides refreshing the grid, loadmoreFinish(0) ends the pull layout's load-more
            // state once a category page has arrived.
            mLifeRefreshView.loadmoreFinish(0);
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNoNetwork() {

    }
}
