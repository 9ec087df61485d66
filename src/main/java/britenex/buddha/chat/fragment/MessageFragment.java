/*
 * Lists one of two kinds of system entries, notices or messages, in a refreshable list; the kind
 * is chosen by comparing the string passed to newInstance with the message_notice string. On view
 * creation it first shows the rows cached in DtoSysMessageDao, then fetches page 1 from the
 * server, and that page replaces the list. Refresh and load-more rerun the same fetch with
 * pageIndex. Every database or network call runs as an AsyncTask on a new cached thread pool, and
 * the UI is updated in onPostExecute. EventBus events toggle edit mode or delete a row, and
 * tapping a row opens a screen chosen by its type id.
 */
package britenex.buddha.chat.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.adapter.SystemNoticeAdapter;
import britenex.buddha.db.DtoSysMessageDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.DtoSysMessage;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.mygift.activity.MyGiftListActivity;
import britenex.buddha.mywish.activity.MyWishListActivity;
import britenex.buddha.utils.Utils;
import britenex.buddha.work.activity.MyWorkActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {
    private DtoSysMessageDao messageDao;
    private SystemNoticeAdapter adapter;
    /**
     * The adapter is built on this very list, so every change here must be followed by an adapter
     * notify or by recyclerViewManage.appendData.
     */
    private ArrayList<DtoSysMessage> messageList;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Only equality with the message_notice string matters: equal means notices (cache type 2,
     * ListNotice, DelAllNotice), and any other value, null included, means messages (cache type 1,
     * ListMessage, DelAllMessage).
     */
    private String systemMessageType;
    /**
     * 1-based page number shared by onRefresh, onLoadMore and the list task, which reads it when
     * it sends the request and again in onPostExecute.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Remembered so that rows from later page loads also get the edit flag, not only the rows
     * already shown when the event arrived.
     */
    private boolean editMode = false;

    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.delete)
    TextView mDelete;
    @Bind(R.id.delete_view)
    View mDeleteView;

    /**
     * Each running task is kept in a field so that onDestroyView can cancel it; starting a task of
     * the same kind again overwrites the field.
     */
    private AsyncTask listDbTask;
    private AsyncTask listMessageTask;
    private AsyncTask deleteMessageTask;
    AsyncTask deleteAllTask;
    private AsyncTask followTask;
    AsyncTask blacklistTask;
    AsyncTask groupInfoTask;
    private AsyncTask addEventTask;
    private AsyncTask pendingTask;

    /**
     * The type string is passed through the arguments bundle so it survives the fragment being
     * recreated; loadArguments reads it back under the same key.
     */
    public static MessageFragment newInstance(String systemMessageType) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Chat_SystemMessage", systemMessageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_message, null);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView; greenrobot EventBus throws
        // if the same subscriber registers twice, so the two calls must stay matched.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData's cache task reads systemMessageType, and setupListeners uses
        // the adapter that initData creates.
        loadArguments();
        initData();
        setupListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Unbinding and unregistering come first, so that events or clicks stop before the
            // tasks are cancelled; cancel(true) also interrupts a background thread that is still
            // waiting on a request.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (listDbTask != null) {
                listDbTask.cancel(true);
                listDbTask = null;
            }
            if (groupInfoTask != null) {
                groupInfoTask.cancel(true);
                groupInfoTask = null;
            }
            if (pendingTask != null) {
                pendingTask.cancel(true);
                pendingTask = null;
            }
            if (deleteMessageTask != null) {
                deleteMessageTask.cancel(true);
                deleteMessageTask = null;
            }
            if (deleteAllTask != null) {
                deleteAllTask.cancel(true);
                deleteAllTask = null;
            }
            if (listMessageTask != null) {
                listMessageTask.cancel(true);
                listMessageTask = null;
            }
            if (followTask != null) {
                followTask.cancel(true);
                followTask = null;
            }
            if (addEventTask != null) {
                addEventTask.cancel(true);
                addEventTask = null;
            }
            if (blacklistTask != null) {
                blacklistTask.cancel(true);
                blacklistTask = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void loadArguments() {
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        systemMessageType = getArguments().getString("Chat_SystemMessage");
    }

    private void initData() {
        messageDao = new DtoSysMessageDao(getContext());
        messageList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new SystemNoticeAdapter(getContext(), this.messageList);
        mRecycleview.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // The cached rows come first, so the list is not empty while the network request runs;
        // this task's onPostExecute then starts the page-1 fetch.
        listDbTask = new ListNoticeMessageDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                final DtoSysMessage message = (DtoSysMessage) item;
                try {
                    // The type id alone picks the target, and rId is read differently per case.
                    // Ids 2–4 and 6–8 parse it as a gongxiu id, 60 as a group id, and 70 hands the
                    // raw string to Utils.openTarget. Any other id does nothing.
                    switch (message.getTypeId()) {
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                        case 8:
                            // The blacklist check sends Utils.getDeviceId2(), so the phone-state
                            // permission is requested first; if it is refused, only a toast is
                            // shown.
                            GCPermission.getInstance().requestPermission(getActivity(), new GCPermissionCall() {
                                @Override
                                public void onResult(boolean isPass) {
                                    if (isPass) {
                                        // A non-numeric rId makes parseInt throw, and the outer
                                        // catch hands that to ExCatch instead of starting the
                                        // task.
                                        blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool(),
                                                Integer.parseInt(message.getRId()));
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, "android.permission.READ_PHONE_STATE");

                            break;
                        case 30:
                            startActivity(new Intent(getContext(), MyWorkActivity.class));
                            break;
                        case 40:
                            startActivity(new Intent(getContext(), MyWishListActivity.class));
                            break;
                        case 50:
                            startActivity(new Intent(getContext(), MyGiftListActivity.class));
                            break;
                        case 60: //跳转到对应群
                            // Starts a chain. The group info decides between opening the chat and
                            // first joining the group, and after a successful join the info is
                            // fetched again.
                            groupInfoTask = new GetGroupInfoPost().executeOnExecutor(
                                    Executors.newCachedThreadPool(), Integer.parseInt(message.getRId()));
                            break;
                        case 70:
                            Utils.openTarget(getContext(), message.getRId());
                            break;
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 54:
                    // DeleteNoticeMessagePost uses this value as an index into messageList, not as
                    // a server id. For example, 3 deletes the fourth row shown.
                    int messageId = (int) message.getContent();
                    deleteMessageTask = new DeleteNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool(), messageId);
                    // The loading indicator is dismissed in DeleteNoticeMessagePost.onPostExecute
                    // on success and on failure.
                    showLoading();
                    break;
                case 230:
                    try {
                        // The content must be a Boolean; any other type throws ClassCastException,
                        // which the inner catch handles, leaving the earlier visibility unchanged.
                        editMode = (boolean) message.getContent();
                        mDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        mDeleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
                        // Sets the flag on every row already shown; rows that arrive later get it
                        // in ListNoticeMessagePost while editMode is on.
                        for (int i = 0; i < messageList.size(); i++) {
                            DtoSysMessage item = messageList.get(i);
                            item.setShowEdit(editMode);
                            messageList.set(i, item);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // The prompt ends with the type string itself, so the dialog names the kind of
                // entry that will be removed.
                new DialogManage().showCb2Dialog(getActivity(), getString(R.string.common_is_delete_all) + systemMessageType + "?",
                        getString(R.string.cancel), getString(R.string.delete), new DialogManage.OnBtn2Listener() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onConfirm() {
                                showLoading();
                                // The whole list type is deleted on the server; on success
                                // DeleteAllNoticeMessagePost reloads page 1 through onRefresh.
                                deleteAllTask = new DeleteAllNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
                            }
                        });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes ListNoticeMessagePost clear the shown rows and rewrite the
        // cache for this type.
        pageIndex = 1;
        listMessageTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the request: after a refresh, the first load-more asks for
        // page 2, items 16–30 at 15 per page.
        pageIndex++;
        listMessageTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private class ListNoticeMessageDb extends AsyncTask<Void, Void, List<DtoSysMessage>> {

        @Override
        protected List<DtoSysMessage> doInBackground(Void... params) {
            try {
                // Notices are cached under type 2 and messages under type 1, the same mapping the
                // page-1 cache rewrite uses.
                if (getString(R.string.message_notice).equals(systemMessageType)) {
                    return messageDao.listByType(2);
                }
                return messageDao.listByType(1);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // A null result makes onPostExecute skip both the append and the network fetch, so a
            // failed cache read also leaves the list without a server load.
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> messages) {
            super.onPostExecute(messages);
            if (messages != null) {
                try {
                    recyclerViewManage.appendData(messages, messageList, mRecycleview, adapter);
                    // The server fetch starts only after the cached rows are appended, and then it
                    // replaces them when page 1 arrives.
                    listMessageTask = new ListNoticeMessagePost().executeOnExecutor(Executors.newCachedThreadPool());
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    class ListNoticeMessagePost extends AsyncTask<Void, Void, List<DtoSysMessage>> {

        @Override
        protected List<DtoSysMessage> doInBackground(Void... params) {
            try {
                List<DtoSysMessage> messages;
                if (getString(R.string.message_notice).equals(systemMessageType)) {// 通知
                    messages = new DataHandle<List<DtoSysMessage>>(new ArrayList<DtoSysMessage>()).appCallPost(
                            AppCallPost.ListNotice(pageIndex, pageSize),
                            new TypeToken<List<DtoSysMessage>>() {
                            }.getType()).getResult();
                } else {// 消息
                    messages = new DataHandle<List<DtoSysMessage>>(new ArrayList<DtoSysMessage>()).appCallPost(
                            AppCallPost.ListMessage(pageIndex, pageSize),
                            new TypeToken<List<DtoSysMessage>>() {
                            }.getType()).getResult();
                }
                // Only a non-empty first page is written to the cache, replacing what was there.
                // Any other first-page response empties this type's cached rows. The other type's
                // rows are kept, and later pages leave the cache alone.
                if (pageIndex == 1) {
                    // Rows of the other type are read before deleteAll and written back
                    // afterwards, because deleteAll clears both types. For notices, others is
                    // listByType(1).
                    List<DtoSysMessage> others = messageDao.listByType(
                            getString(R.string.message_notice).equals(systemMessageType) ? 1 : 2);
                    messageDao.deleteAll();
                    if (messages != null && messages.size() != 0) {
                        messageDao.insertAll(messages);
                    }
                    if (others != null && others.size() != 0) {
                        messageDao.insertAll(others);
                    }
                }
                // Marks freshly loaded rows for edit mode here, before they reach the list, so
                // they match the rows already shown.
                if (editMode) {
                    for (int i = 0; i < messages.size(); i++) {
                        DtoSysMessage item = messages.get(i);
                        item.setShowEdit(true);
                        messages.set(i, item);
                    }
                }
                return messages;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Null tells onPostExecute that the load failed, so the shown list stays as it was; an
            // empty list is not null and still clears it on page 1.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<DtoSysMessage> messageList) {
            super.onPostExecute(messageList);
            if (messageList != null) {
                try {
                    // Page 1 replaces what is shown, including the cached rows added by
                    // ListNoticeMessageDb; later pages only append.
                    if (pageIndex == 1) {
                        MessageFragment.this.messageList.clear();
                    }
                    recyclerViewManage.appendData(messageList, MessageFragment.this.messageList, mRecycleview, adapter);
                    // Sends an EventBus message of type 81 after each successful page load, first
                    // pages and further pages alike.
                    EventBus.getDefault().post(new EventBusMessage(81));
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    class DeleteNoticeMessagePost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute, so the row removed is the one whose id
         * was sent.
         */
        int position = 0;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                position = params[0];
                // The server id comes from the row at that index; an index outside messageList
                // throws, which returns false and removes nothing.
                return new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                        AppCallPost.Del(messageList.get(position).getId()),
                        new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            super.onPostExecute(isSucc);
            try {
                if (isSucc) {
                    // The row is removed only if the server confirms; the cache is not changed
                    // here.
                    messageList.remove(position);
                    adapter.notifyDataSetChanged();
                }
                dismissLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class DeleteAllNoticeMessagePost extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (getString(R.string.message_notice).equals(systemMessageType)) {
                    return new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                            AppCallPost.DelAllNotice(),
                            new TypeToken<Boolean>() {
                            }.getType()).getResult();
                } else {
                    return new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                            AppCallPost.DelAllMessage(),
                            new TypeToken<Boolean>() {
                            }.getType()).getResult();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            super.onPostExecute(isSucc);
            try {
                // A success reloads page 1, and the emptied server result then empties this type's
                // cache and the shown list.
                if (isSucc) {
                    onRefresh();
                }
                dismissLoading();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Joins a group through UserAddGroup; on success the group info is loaded again so that the
     * chat can open.
     */
    class FollowMeditationPost extends AsyncTask<Integer, Void, Boolean> {
        private String errorMessage;
        private Integer groupId;

        @Override
        protected Boolean doInBackground(Integer... params) {
            return followGroup(params);
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            onFollowResult(isSucc);
        }

        protected Boolean followGroup(Integer... params) {
            try {
                // Kept for onFollowResult, which needs the id to fetch the group info again after
                // joining.
                groupId = params[0];
                DataHandle<Boolean> handle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                        AppCallPost.UserAddGroup(params[0]), new TypeToken<Boolean>() {
                        }.getType());
                errorMessage = handle.getErrorToast();
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        protected void onFollowResult(Boolean isSucc) {
            super.onPostExecute(isSucc);
            try {
                if (isSucc) {
                    // The second GetGroupInfoPost is expected to report membership and open the
                    // chat; it goes through the same branch again.
                    groupInfoTask = new GetGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool(), groupId);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Fetches a group's summary by id; depending on membership it starts FollowMeditationPost or
     * opens MasterGroupChatActivity.
     */
    class GetGroupInfoPost extends AsyncTask<Integer, Void, DtoGroupSimpleInfo> {

        @Override
        protected DtoGroupSimpleInfo doInBackground(Integer... params) {
            return loadGroupInfo(params);
        }

        @Override
        protected void onPostExecute(DtoGroupSimpleInfo dtoGroupSimpleInfo) {
            onGroupInfoLoaded(dtoGroupSimpleInfo);

        }

        protected DtoGroupSimpleInfo loadGroupInfo(Integer... params) {
            try {
                return new DataHandle<DtoGroupSimpleInfo>(new DtoGroupSimpleInfo()).appCallPost(
                        AppCallPost.GetGroupInfo(params[0]), new TypeToken<DtoGroupSimpleInfo>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        protected void onGroupInfoLoaded(DtoGroupSimpleInfo dtoGroupSimpleInfo) {
            super.onPostExecute(dtoGroupSimpleInfo);
            if (dtoGroupSimpleInfo != null) {
                try {
                    // A value of 0 means the user is not yet in the group, so it joins first; any
                    // other value opens the chat directly.
                    if (dtoGroupSimpleInfo.getIsGroupUser() == 0) {
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), dtoGroupSimpleInfo.getGroupId());
                    } else {
                        Intent intent = new Intent(getContext(), MasterGroupChatActivity.class);
                        Bundle bundle = new Bundle();
                        // The chat screen receives a ChatMessageBean with unread count 0 and the
                        // current user's code, read from MainApplication.userInfo.
                        ChatMessageBean item = new ChatMessageBean();
                        item.setFaceImageCode(dtoGroupSimpleInfo.getFaceImageCode());
                        item.GroupName = dtoGroupSimpleInfo.getGroupName();
                        item.setUnReadNums(0L);
                        item.setMyUserCode(MainApplication.userInfo.getCode());
                        item.GroupId = dtoGroupSimpleInfo.getGroupId();
                        // The bean is put inside a Bundle that is itself stored as the "item"
                        // extra, so the chat screen must read it in two steps.
                        bundle.putSerializable("item", item);
                        intent.putExtra("item", bundle);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }

    /**
     * 检查能否进入该共修，并按结果跳转
     */
    class IfBlacklist extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Kept from doInBackground for onPostExecute, which passes it to the next screen.
         */
        private int gongxiuId = 0;
        /**
         * Starts as an empty string, so the contains checks in onBlacklistResult still work when
         * the request throws before it is set.
         */
        private String errorMessage = "";

        @Override
        protected Boolean doInBackground(Integer... params) {
            return checkBlacklist(params);
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            onBlacklistResult(isSucc);
        }

        protected Boolean checkBlacklist(Integer... params) {
            try {
                gongxiuId = params[0];
                // The server decides whether this device may enter: a true result means entry is
                // allowed, and a false one carries an error text.
                DataHandle<Boolean> handle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                        AppCallPost.EnterMeditation(gongxiuId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                        }.getType());
                errorMessage = handle.getErrorToast();
                Log.d("devtag", errorMessage + "错误信息");
                return handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return false;
        }

        protected void onBlacklistResult(Boolean isSucc) {
            super.onPostExecute(isSucc);
            try {
                if (isSucc) {
                    startActivity(new Intent(getContext(), GxActivity.class).putExtra("gongxiu_id", gongxiuId));
                } else {
                    // Errors containing the net_reviewed or net_gongdezhi strings are handled
                    // without a dialog. A user who is not logged in goes to the login screen, and
                    // one who is logged in goes to GxNewSetActvity with the same id.
                    if (errorMessage.contains(getString(R.string.net_reviewed)) || errorMessage.contains(getString(R.string.net_gongdezhi))) {
                        if (!UserInfo.isLogin()) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                            Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(new Intent(getContext(), GxNewSetActvity.class).putExtra("GxData", gongxiuId));
                        }
                    } else if (!TextUtils.isEmpty(errorMessage)) {// 失败，则显示错误信息
                        new DialogManage().showMessageDialog(getActivity(), errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Updates an operation status with the first two parameters. On success it reloads page 1 and
     * then submits an event for the third parameter.
     */
    class UpdateOperationStatus extends AsyncTask<Integer, Void, Boolean> {
        private Integer eventId;

        @Override
        protected Boolean doInBackground(Integer... params) {
            return updateStatus(params);
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            onUpdateStatusResult(isSucc);
        }

        protected Boolean updateStatus(Integer... params) {
            try {
                // Requires at least three parameters; with fewer this line throws, and the task
                // reports false without sending anything.
                eventId = params[2];
                return new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                        AppCallPost.UpdateOperationStatus(params[0], params[1]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        protected void onUpdateStatusResult(Boolean isSucc) {
            super.onPostExecute(isSucc);
            try {
                if (isSucc) {
                    // Both follow-ups run only after a confirmed update: a page-1 reload and the
                    // SetAddEvent call with eventId.
                    onRefresh();
                    addEventTask = new AddXiuGaiEventData().executeOnExecutor(Executors.newCachedThreadPool(), eventId);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 提交 SetAddEvent 请求
     */
    class AddXiuGaiEventData extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Sends SetAddEvent for the first parameter only; a failure is passed to ExCatch and
            // reported as false.
            return addEvent(params);
        }

        @Override
        protected void onPostExecute(Boolean isSucc) {
            onAddEventResult(isSucc);
        }

        protected Boolean addEvent(Integer... params) {
            try {
                return new DataHandle<Boolean>(new Boolean(false)).appCallPost(
                        AppCallPost.SetAddEvent(params[0]), new TypeToken<Boolean>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return false;
        }

        protected void onAddEventResult(Boolean isSucc) {
            super.onPostExecute(isSucc);
            if (isSucc) {
            }
        }
    }
}
