/*
 * Shows a paged list of system notices and, when one is tapped, asks the server to mark it read
 * and then opens a screen chosen by the notice's type id. SystemNoticePresenter loads pages into
 * its own message list. The adapter is built from that list, and each presenter callback edits
 * that list and then calls notifyDataSetChanged. Deletions and invitation replies arrive as
 * EventBus messages carrying a three-item list. These start a DeleteNoticeMessagePost task, and on
 * a successful result it removes the row, clears the local DtoSysMessageDao store and posts event
 * 332. The presenters are created in onCreate and cancelled and nulled in onDestroy, which is why
 * later callbacks test them for null.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.answeringQuestions.AnsweringQuestionsActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.card.activity.CardActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.chat.interf.IInvitedAddV;
import britenex.buddha.chat.interf.ISystemNoticeV;
import britenex.buddha.chat.interf.ISystemOperateV;
import britenex.buddha.chat.presenter.InvitedAddPresenter;
import britenex.buddha.chat.presenter.SystemNoticePresenter;
import britenex.buddha.chat.presenter.SystemOperatePresenter;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.WishTreeActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.LightHomeWebActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.work.activity.AddWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 页面功能描述：系统消息提醒
 */

public class SystemMessageActivity extends BaseActivity implements IInvitedAddV, ISystemNoticeV, ISystemOperateV, SuperRecyclerView.LoadingListener{
    /**
     * Title bar views bound by ButterKnife.bind in onCreate; initTitleBar hides both images and
     * the text button, leaving the back button and the title.
     */
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    /**
     * Pull-to-refresh list; its refresh and load-more gestures reach onRefresh and onLoadMore
     * because initData sets this activity as its LoadingListener.
     */
    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;

    private RecyclerViewManage recyclerViewManage;
    private SystemNoticeAdapter adapter;
    /**
     * Owns the message list the adapter shows; it is nulled in onDestroy, so every later use
     * checks it first.
     */
    private SystemNoticePresenter noticePresenter;
    /**
     * Sends invitation replies for event 331; its results come back through onDealInvitedResult.
     */
    private InvitedAddPresenter invitedAddPresenter;
    /**
     * Sends read marks; its results come back through onNoticeRead and onAllNoticesRead.
     */
    SystemOperatePresenter operatePresenter;
    private DtoSysMessageDao messageDao;
    /**
     * Holds the most recently started delete task; each new 330 or 331 event replaces it.
     */
    private AsyncTask<Integer, Void, Boolean> deleteTask;
    private String pendingText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_systemmessage);
        // Binding must come before initTitleBar and initData, which both use the bound views.
        ButterKnife.bind(this);
        // Registered here so that events 330 and 331 reach onEventMainThread while the screen
        // exists; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initTitleBar();
        initData();
        // Must follow initData because it attaches the click listener to the adapter created
        // there.
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the bound view fields, which is why the delete task's result checks
        // mRecycleview before touching the list.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The presenters are nulled after cancel so that the null checks in onRefresh, onLoadMore
        // and the delete task skip work once the screen is gone.
        if (noticePresenter != null) {
            noticePresenter.cancel();
            noticePresenter = null;
        }
        if (operatePresenter != null) {
            operatePresenter.cancel();
            operatePresenter = null;
        }
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.system_message_notice));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        messageDao = new DtoSysMessageDao(SystemMessageActivity.this);
        recyclerViewManage = new RecyclerViewManage(this);
        // Created before the adapter because the adapter is built on this presenter's message
        // list.
        noticePresenter = new SystemNoticePresenter(this, this, 15);
        operatePresenter = new SystemOperatePresenter(this,this);
        invitedAddPresenter = new InvitedAddPresenter(this,this);
        adapter = new SystemNoticeAdapter(this, noticePresenter.getMessageList());
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // The first page is requested only after the adapter exists, since onNoticesLoaded
        // notifies it.
        noticePresenter.loadData();
    }

    private void initListener() {
        // The adapter hands over the row object as data, so the cast assumes every row is a
        // DtoSysMessage.
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                onMessageClick(view, (DtoSysMessage) data, position);
            }

            public void onMessageClick(View view, DtoSysMessage info, int position) {
                try {
                    // The read mark is sent on every tap before the type switch, so even unknown
                    // types get marked read; if this call throws, the catch skips navigation.
                    operatePresenter.markRead(info.getId());
                    switch (info.getTypeId()) {
                        case 1:// 网页
                            String url = info.getToUrl();
                            if (!TextUtils.isEmpty(url)) {
                                // The encoded user code is appended with no separator, so it lands
                                // after whatever the URL ends with; for example ...&code= plus
                                // AB12 gives ...&code=AB12.
                                if (UserInfo.isLogin())
                                    url += URLEncoder.encode(MainApplication.userInfo.getCode());
                                // String.replace rewrites every occurrence of p=, so with package
                                // code X, ...?p=&x=1 becomes ...?p=X&x=1, and any other key ending
                                // in p= gets X too.
                                url = url.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(SystemMessageActivity.this));
                                CommonWebActivity.launch(SystemMessageActivity.this, getString(R.string.systemz_notice_detail), url, "", false,true);
                            }
                            break;
                        case 2:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, GxListActivity.class));
                            break;
                        case 3://新闻资讯
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, NewsHomeActivity.class));
                            break;
                        case 5://日历
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, CalendarActivity.class));
                            break;
                        case 7:
                            // Type 7 only shows a toast and opens no screen.
                            Toast.makeText(SystemMessageActivity.this, getString(R.string.temple_not_open), Toast.LENGTH_SHORT).show();
                            break;
                        case 8:
                            // Types 8 and 9 open the same screen and differ only in the type
                            // extra, 0 or 1.
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, MasterNewActivity.class).putExtra("type", 0));
                            break;
                        case 9:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, MasterNewActivity.class).putExtra("type", 1));
                            break;
                        case 10://法音
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, NewMusicsActivity.class));
                            break;
                        case 11:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, BookHomeActivity.class));
                            break;
                        case 12:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, AddWorkActivity.class));
                            break;
                        case 13:
                            // Types 13 and 17 both pass fotang_type, 1 or 2; type 17 chooses
                            // FoTangActivity or TempleActivity by the package check.
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, FoTangActivity.class).putExtra("fotang_type", 1));
                            break;
                        case 14://禅中心
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, ZenCenterActivity.class));
                            break;
                        case 15://心愿树
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, WishTreeActivity.class));
                            break;
                        case 16:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, ReleasePoolActivity.class));
                            break;
                        case 17:
                            if (PackageJudgeUtil.isSqyPackage(SystemMessageActivity.this)) {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, FoTangActivity.class).putExtra("fotang_type", 2));
                            } else {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, TempleActivity.class).putExtra("fotang_type", 2));
                            }
                            break;
                        case 18:
                            // Types 18 to 20 open CardActivity with a title string, groupId 3, 4
                            // or 5, and card_authority "1"; when logged out they only show a
                            // toast.
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                        .putExtra("card_title", getString(R.string.chanhui_shi))
                                        .putExtra("groupId", 3)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 19:
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                        .putExtra("card_title", getString(R.string.fayuan_shi))
                                        .putExtra("groupId", 4)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 20:
                            if (!UserInfo.isLogin()) {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            } else {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, CardActivity.class)
                                        .putExtra("card_title", getString(R.string.huixiang_shi))
                                        .putExtra("groupId", 5)
                                        .putExtra("card_authority", "1"));
                            }
                            break;
                        case 21://个人中心
                            // Unlike types 18 to 20 and 34, a logged-out tap here also opens
                            // LoginActivity after the toast.
                            if (UserInfo.isLogin()) {
                                // Opens the current user's own centre by passing their code and
                                // name from MainApplication.userInfo.
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, OtherUserCenterActivity.class)
                                        .putExtra("user_code", MainApplication.userInfo.getCode())
                                        .putExtra("user_name", MainApplication.userInfo.getName()));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, LoginActivity.class));
                            }
                            break;
                        case 22:
                            SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, LightHomeWebActivity.class));
                            break;
                        case 23:
                            // A non-empty rId opens that single dynamic; otherwise the dynamics
                            // home opens.
                            if (!TextUtils.isEmpty(info.getRId())) {
                                Intent intent = new Intent(SystemMessageActivity.this, DynamicDetailActivity.class).putExtra("dynamic_id", info.getRId());
                                SystemMessageActivity.this.startActivity(intent);
                            } else {
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, DynamicHomeActivity.class));
                            }
                            break;
                        case 24:
                            // For the Zhc package this type does nothing at all.
                            if (!PackageJudgeUtil.isZhcPackage(SystemMessageActivity.this))
                                SystemMessageActivity.this.startActivity(new Intent(SystemMessageActivity.this, DonateHomeWebActivity.class));
                            break;
                        case 34://答疑
                            if (UserInfo.isLogin()) {
                                startActivity(new Intent(SystemMessageActivity.this, AnsweringQuestionsActivity.class));
                            } else {
                                Toast.makeText(SystemMessageActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception ignore) {
                    // Any exception during marking or navigation goes to ExCatch, and the tap is
                    // otherwise dropped.
                    ExCatch.handle(ignore);
                }
            }
        });
    }

    /**
     * No threadMode is given, so EventBus runs this on the thread that posted the event, whatever
     * the method name says.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (54 == event.getType()){
                int position = (Integer) event.getContent();
            } else if (330 == event.getType()) {
                // list: index 1 = position, index 2 = message id
                List list = (List) event.getContent();
                // Only a list of exactly three items is acted on, and null or other sizes are
                // ignored. The task takes the id first and the position second, the order
                // deleteMessage reads them. For example, content [a, 4, 120] deletes id 120 and
                // later removes row 4, and id 120 is also marked read at once without waiting for
                // the delete.
                if (list != null && list.size() == 3) {
                    deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), (Integer) list.get(2),(Integer) list.get(1));
                    if (operatePresenter!=null)
                        operatePresenter.markRead((int) list.get(2));
                }
            } else if (331 == event.getType()) {
                List list = (List) event.getContent();
                // Items 0 and 1 go to dealInvited with option 1 and an empty string, then the same
                // delete as event 330 runs with item 2 as the id and item 1 as the position.
                if (invitedAddPresenter!=null && list!=null && list.size() == 3) {
                    invitedAddPresenter.dealInvited((int) list.get(0), (int) list.get(1),1,"");
                    deleteTask = new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), (Integer) list.get(2),(Integer) list.get(1));
                }
            }

        } catch (Exception ignore) {
            ExCatch.handle(ignore);
        }
    }

    @OnClick({R.id.title_back, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The title text button is hidden in initTitleBar, and its click does nothing.
            case R.id.title_text1:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The null check covers gestures that arrive after onDestroy has cleared the presenter.
        if (noticePresenter != null)
            noticePresenter.refresh(false);
    }

    @Override
    public void onLoadMore() {
        if (noticePresenter != null)
            noticePresenter.loadMore();
    }

    @Override
    public void onNoticesLoaded(List<DtoSysMessage> messageList, boolean isEnd) {
        try {
            // The messageList argument is not read; the adapter was built on the presenter's list,
            // so notifying it is the only step needed.
            adapter.notifyDataSetChanged();
            // Both indicators are closed because this callback may end either a refresh or a
            // load-more; setNoMore(isEnd) then stops further load-more once the last page has
            // arrived.
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            mRecycleview.setNoMore(isEnd);
        } catch (Exception ignore) {
            ExCatch.handle(ignore);
        }
    }

    @Override
    public void onRefreshFinished() {
        try {
            adapter.notifyDataSetChanged();
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            // Reset to false so that load-more works again after a refresh.
            mRecycleview.setNoMore(false);
        } catch (Exception ignore) {
            ExCatch.handle(ignore);
        }
    }

    @Override
    public void onLoadMoreFinished() {
        try {
            adapter.notifyDataSetChanged();
            mRecycleview.completeRefresh();
            mRecycleview.completeLoadMore();
            // Kept false so that the list still offers load-more after this page.
            mRecycleview.setNoMore(false);
        } catch (Exception ignore) {
            ExCatch.handle(ignore);
        }
    }

    @Override
    public void onNoticeRead(boolean isSuccess, int messageId, String message) {
        // A failure changes nothing, and the message text is not shown.
        if (isSuccess) {
            try {
                // Scans the whole list instead of stopping at the first match, so every row with
                // this id is marked read.
                for (int i = 0; i < noticePresenter.getMessageList().size(); i++) {
                    if (messageId == noticePresenter.getMessageList().get(i).getId()) {
                        noticePresenter.getMessageList().get(i).setIsRead(1);
                    }
                }
                adapter.notifyDataSetChanged();
                // Event 81 is posted only after the rows are updated, telling other subscribers
                // that read state changed.
                EventBus.getDefault().post(new EventBusMessage(81));
            } catch (Exception ignore) {
                ExCatch.handle(ignore);
            }
        }
    }

    @Override
    public void onAllNoticesRead(boolean isSuccess, String message) {
        if (isSuccess) {
            try {
                // Only rows already loaded are marked; pages not yet fetched are left unchanged.
                for (int i = 0; i < noticePresenter.getMessageList().size(); i++) {
                    noticePresenter.getMessageList().get(i).setIsRead(1);
                }
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new EventBusMessage(81));
            } catch (Exception ignore) {
                ExCatch.handle(ignore);
            }
        }
    }

    @Override
    public void onPostInvitedRequestResult(boolean isSuccess, String phone, String userName) {
    }

    @Override
    public void onDealInvitedResult(boolean isSuccess,int option,int messageId,String msg) {
        try {
            if (isSuccess) {
                if (mRecycleview != null && noticePresenter == null) {
                }
            } else {
                // On failure the server message is shown only when it is non-empty; on success the
                // row is left to the delete task started by the same event.
                if(!TextUtils.isEmpty(msg))
                    showToast(msg);
            }
        } catch (Exception ignore) {
            ExCatch.handle(ignore);
        }
    }

    /**
     * An inner, non-static class, so it can use the activity's presenter, adapter and view fields
     * when its result arrives.
     */
    class DeleteNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Set from the arguments on the background thread and read later by onDeleteResult on the
         * main thread.
         */
        int messageId = 0;
        int position = 0;

        private DeleteNoticeMessagePost() {
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            return deleteMessage(integers);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onDeleteResult(aBoolean);
        }

        /**
         * The arguments must be the message id and then the list position; with fewer than two,
         * the array access throws, and the catch below turns that into a failed delete.
         */
        protected Boolean deleteMessage(Integer... integers) {
            Boolean data;
            try {
                messageId = integers[0];
                position = integers[1];
                // Any exception from the server call also counts as a failed delete, so the task
                // returns false instead of failing.
                data = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.Del(messageId), new TypeToken<Boolean>(){}.getType()).getResult();
            } catch (Exception ignore) {
                ExCatch.handle(ignore);
                data = false;
            }
            return data;
        }

        protected void onDeleteResult(Boolean isSuccess) {
            // AsyncTask's own onPostExecute is invoked here, because the override above hands its
            // work to this method.
            super.onPostExecute(isSuccess);
            try {
                // mRecycleview is null once ButterKnife.unbind has run, so a result that arrives
                // after onDestroy is dropped.
                if (mRecycleview != null) {
                    // A null result would throw on unboxing here, and ExCatch handles it in the
                    // same way as a failure.
                    if (isSuccess) {
                        // The removal uses the position captured when the task started, so it
                        // removes whichever row sits at that index when the result arrives.
                        if (noticePresenter != null && noticePresenter.getMessageList() != null && noticePresenter.getMessageList().size() >= position) {
                            noticePresenter.getMessageList().remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        // On success the local store is cleared and event 332 is posted even when
                        // the guard above skipped the removal.
                        new DtoSysMessageDao(SystemMessageActivity.this).clear();
                        EventBus.getDefault().post(new EventBusMessage(332));
                    }
                }
            } catch (Exception ignore) {
                ExCatch.handle(ignore);
            }
        }
    }
}
