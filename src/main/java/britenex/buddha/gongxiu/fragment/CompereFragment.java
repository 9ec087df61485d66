/*
 * Shows a session host's panel (avatar, name, online and follower counts, latest notice) and turns
 * its buttons into screen launches or server calls run as AsyncTasks. The gxData object is the
 * shared state: click handlers read it to build intents and requests, and the follow and unfollow
 * tasks rewrite its userClassId and then post event 94. That event comes back through
 * onEventMainThread to updateHeader, which redraws the labels from gxData. Views and the EventBus
 * registration live from onCreateView to onDestroyView, and onDestroyView also cancels any task
 * still held in the four task fields. Joining the group takes two calls: fetch the group info,
 * then either follow first or open the group chat at once.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.chat.ChatP2PActivity;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.DtoGroupSimpleInfo;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.GxGiftActivity;
import britenex.buddha.gongxiu.activity.GxNoticeActivity;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.master.activity.MasterGroupChatActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompereFragment extends BaseFragment {

    /**
     * Non-null only between ButterKnife.bind in onCreateView and ButterKnife.unbind in
     * onDestroyView. Any code that touches them outside that window gets null.
     */
    @Bind(R.id.compere_image)
    ImageView mCompereImage;
    @Bind(R.id.compere_name)
    TextView mCompereName;
    @Bind(R.id.compere_report)
    TextView mCompereReport;
    @Bind(R.id.compere_onlineusers)
    TextView mCompereOnlineusers;
    @Bind(R.id.compere_followusers)
    TextView mCompereFollowusers;
    @Bind(R.id.compere_close)
    TextView mCompereClose;
    @Bind(R.id.compere_gifts)
    TextView mCompereGifts;
    @Bind(R.id.compere_quanzi)
    TextView mCompereQuanzi;
    @Bind(R.id.compere_chat)
    TextView mCompereChat;
    @Bind(R.id.compere_notice_one)
    TextView mCompereNoticeOne;
    @Bind(R.id.compere_notice_rl)
    RelativeLayout mCompereNoticeRl;
    /**
     * newInstance sets this, and onCreate restores it from the arguments. Every handler and
     * background task reads it without a null check,
     * and an exception from that lands in ExCatch.
     */
    private GxData gxData;
    /**
     * Created in onViewCreated and used only by handleClose for confirm dialogs. The tasks build
     * their own DialogManage for their loading dialogs.
     */
    private DialogManage dialogManage;
    /**
     * Set both by handleClose and by the group-info result, so it holds the most recent follow
     * task. onDestroyView cancels the task it refers to.
     */
    private AsyncTask followTask;

    /**
     * gxData should be non-null. It is stored in a field and in the fragment arguments.
     */
    public static CompereFragment newInstance(GxData gxData) {
        CompereFragment compereFragment = new CompereFragment();
        compereFragment.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("GxData", gxData);
        compereFragment.setArguments(args);
        return compereFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the system recreates the fragment it uses the no-argument constructor, so the
        // field is null and the Serializable copy in the arguments is read back. After newInstance
        // the field is already set and the arguments are not read.
        if (gxData == null && getArguments() != null) {
            gxData = (GxData) getArguments().getSerializable("GxData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root takes no layout params from
        // container. bind must run before anything reads the view fields.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_compere, null);
        ButterKnife.bind(this, view);
        // Registered here, not in onCreate, because the subscriber writes to view fields.
        // onDestroyView unregisters it when those fields are cleared.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initDialog must run before any click reaches handleClose, which uses dialogManage
        // without a null check.
        initViews();
        initDialog();
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops event 39 and 94 from writing to
        // them afterwards.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // AsyncTask.cancel(true) interrupts the worker, and a cancelled task calls onCancelled
        // instead of onPostExecute. So handleResult, which uses getContext, getActivity and the
        // view fields, does not run after the view is gone.
        if (groupInfoTask != null) {
            groupInfoTask.cancel(true);
            groupInfoTask = null;
        }
        if (closeTask != null) {
            closeTask.cancel(true);
            closeTask = null;
        }
        if (notFollowTask != null) {
            notFollowTask.cancel(true);
            notFollowTask = null;
        }
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }

    }

    private void initViews() {
    }

    private void initDialog() {
        dialogManage = new DialogManage();
    }

    private void initData() {
    }


    /**
     * Every click on the seven bound views lands here, and the view id picks the action. Any
     * exception, for example from a null gxData, goes to ExCatch and the click has no effect.
     */
    @OnClick({R.id.compere_close, R.id.compere_gifts, R.id.compere_quanzi, R.id.compere_chat, R.id.compere_report, R.id.compere_image, R.id.compere_notice_rl})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.compere_close:
                    handleClose();
                    break;
                case R.id.compere_gifts:
                    Intent giftsIntent = new Intent(getContext(), GxGiftActivity.class);
                    giftsIntent.putExtra("GxData", gxData);
                    startActivity(giftsIntent);
                    break;
                case R.id.compere_quanzi:
                    // Without a login the user is sent to the login screen with a toast. With a
                    // login the group info is fetched, and GetMeditationGroupInfoPost decides what
                    // happens next.
                    if (!UserInfo.isLogin()) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        // executeOnExecutor on a fresh cached pool runs the task outside
                        // AsyncTask's default serial queue. No parameters are passed, so
                        // doInBackground receives an empty array.
                        groupInfoTask = new GetMeditationGroupInfoPost().executeOnExecutor(Executors.newCachedThreadPool());
                    }
                    break;
                case R.id.compere_chat://聊天
                    openChat();
                    break;
                case R.id.compere_report:
                    // When userClassId is 1, a click on report does nothing. This matches
                    // updateHeader, which sets the report label only when userClassId is not 1.
                    if (gxData.getUserClassId() != 1) {
                        Intent reportIntent = new Intent(getContext(), ReportUserActivity.class);
                        reportIntent.putExtra("user_code", gxData.getCode());
                        startActivity(reportIntent);
                    }
                    break;
                case R.id.compere_image:

                    Utils.openUserCenter(getContext(), gxData.getCode());

                    break;
                case R.id.compere_notice_rl://公告

                    // The whole gxData travels as a Serializable extra under the same "GxData" key
                    // that the gifts screen uses.
                    Intent intent = new Intent(getContext(), GxNoticeActivity.class);
                    intent.putExtra("GxData", gxData);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 39://更新公告

                    // Type 39 must carry a DtoGroupNoticeSimple as its content. Any other content
                    // throws a ClassCastException, which ExCatch handles, and the notice text
                    // stays as it was. Types other than 39 and 94 are ignored.
                    DtoGroupNoticeSimple notice = (DtoGroupNoticeSimple) message.getContent();

                    mCompereNoticeOne.setText(notice.getContents());
                    break;
                case 94://更新头部信息

                    // Type 94 carries no content. updateHeader reads everything from gxData, so
                    // the poster must change gxData before posting.
                    updateHeader();
                    break;

            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 处理关注、取消关注或关闭共修
     */
    private void handleClose() {
        try {
            // Every action below changes server state, so a login is checked first, just as in
            // openChat and openGroupChat.
            if (!UserInfo.isLogin()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getContext(), getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                // The action depends on userClassId. With -1 the follow starts at once, 0 and 2
                // ask for confirmation and then unfollow, and 1 asks for confirmation and then
                // closes the session. Any other value does nothing. For example, with -1 a
                // successful follow sets the class to 0, and event 94 relabels this button with
                // gx_follow_yi.
                switch (gxData.getUserClassId()) {
                    case -1://未关注
                        // No group info is passed here, so FollowMeditationPost keeps info null,
                        // updates only the header and does not open the group chat.
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());

                        break;
                    case 0://已关注
                        dialogManage.showCb2Dialog(getActivity(), getResources().getString(R.string.gx_nofollow),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                        // The task starts only from the confirm button; onCancel
                                        // does nothing.
                                        notFollowTask = new NotFollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());

                                    }
                                }
                        );
                        break;
                    case 1://我的且已关注
                        dialogManage.showCb2Dialog(getActivity(), getResources().getString(R.string.gx_close_dialog),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                        // A successful close posts event 95 and finishes the host
                                        // activity (see CloseMeditationPost).
                                        closeTask = new CloseMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());

                                    }
                                }
                        );
                        break;
                    case 2://我的管理员且已关注
                        dialogManage.showCb2Dialog(getActivity(), getResources().getString(R.string.gx_nofollow_admin),
                                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogManage.OnBtn2Listener() {
                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onConfirm() {

                                        notFollowTask = new NotFollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());

                                    }
                                }
                        );
                        break;
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void updateHeader() {
        try {
            // Runs only when event 94 arrives; initViews and initData leave the header untouched.
            // The image is loaded by face image code into mCompereImage.
            ImageLoadingManage.loadUrlImage(gxData.getFaceImageCode(), mCompereImage);
            mCompereName.setText(gxData.getName());
            // The count is appended to the localized label, for example the speak_onlineusers text
            // followed by 12.
            mCompereOnlineusers.setText(getResources().getString(R.string.speak_onlineusers) + gxData.getOnlineUsers());
            mCompereFollowusers.setText(getResources().getString(R.string.speak_followusers) + gxData.getFollowUsers());
            switch (gxData.getUserClassId()) {
                case -1://未关注
                    mCompereClose.setText(getResources().getString(R.string.gx_follow_add));
                    break;
                case 0://已关注
                case 2://我的管理员且已关注
                    mCompereClose.setText(getResources().getString(R.string.gx_follow_yi));
                    break;
                case 1://我的且已关注
                    // mCompereChat is set GONE here, and nothing in this class sets it visible
                    // again.
                    mCompereChat.setVisibility(View.GONE);
                    mCompereClose.setText(getResources().getString(R.string.gx_close));
                    break;
            }
            // When userClassId is 1, the report label is not set, and onViewClicked ignores report
            // clicks in that case.
            if (gxData.getUserClassId() != 1) {
                mCompereReport.setText(getResources().getString(R.string.gx_report));
                mCompereQuanzi.setText(getResources().getString(R.string.gx_quanzi_other));
            } else {
                mCompereQuanzi.setText(getResources().getString(R.string.gx_quanzi_me));
            }


        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * 打开聊天
     */
    private void openChat() {
        try {
            if (!UserInfo.isLogin()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                // The chat screen gets a ChatMessageBean whose sender is the host (gxData code,
                // name, face) and whose own code comes from MainApplication.userInfo. The unread
                // count starts at 0.
                Intent intent = new Intent(getContext(), ChatP2PActivity.class);
                Bundle bundle = new Bundle();
                ChatMessageBean item = new ChatMessageBean();
                item.setFaceImageCode(gxData.getFaceImageCode());
                item.setName(gxData.getName());
                item.setUnReadNums(0l);//未读消息数
                item.setMyUserCode(MainApplication.userInfo.getCode());

                item.setSendCode(gxData.getCode());
                bundle.putSerializable("item", item);
                // The bean is wrapped in a Bundle that is itself the "item" extra, so the receiver
                // has to read the Bundle first and then the Serializable inside it.
                intent.putExtra("item", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 打开禅堂群
     */
    private void openGroupChat(DtoGroupSimpleInfo info) {
        try {
            // The login is checked again because this is also reached from task callbacks, not
            // only from clicks that were checked already.
            if (!UserInfo.isLogin()) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getContext(), MasterGroupChatActivity.class);
                Bundle bundle = new Bundle();
                ChatMessageBean item = new ChatMessageBean();
                item.setFaceImageCode(info.getFaceImageCode());
                // The group bean sets GroupName and GroupId directly and sets no sendCode, unlike
                // the one-to-one bean in openChat.
                item.GroupName = info.getGroupName();
                item.setUnReadNums(0l);//未读消息数
                item.setMyUserCode(MainApplication.userInfo.getCode());

                item.GroupId = info.getGroupId();
                bundle.putSerializable("item", item);
                intent.putExtra("item", bundle);
                startActivity(intent);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Holds the latest unfollow task, started from either the class-0 or the class-2 dialog, so
     * onDestroyView can cancel it.
     */
    AsyncTask notFollowTask;

    /**
     * Unfollows the session. A result of 0 means failure and shows errMsg. Any other value marks
     * gxData as not followed and posts event 94, so the header shows it at once.
     */
    class NotFollowMeditationPost extends AsyncTask<Void, Void, Integer> {

        private GCDialog progressDialog;
        private String errMsg = "";

        @Override
        protected Integer doInBackground(Void... voids) {
            // Runs on the worker thread and reads gxData there. The unfollow request is sent from
            // requestNotFollow.
            return requestNotFollow(voids);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new DialogManage().showLoadingDialog(getActivity());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            handleResult(integer);
        }

        protected Integer requestNotFollow(Void... params) {
            Integer integer = 0;
            try {
                // DataHandle starts with 0, and the TypeToken gives Gson the Integer type for
                // parsing the reply. Any exception also leaves the result at 0, which handleResult
                // treats as failure.
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                Type rspType = new TypeToken<Integer>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.NotFollowMeditation(gxData.getId()), rspType);
                integer = dataHandle.getResult();
                errMsg = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception e) {
                ExCatch.handle(e);
                integer = 0;
            }
            return integer;
        }

        protected void handleResult(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer == 0) {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                } else {
                    // Setting -1 makes the next click on the close button start a follow, and the
                    // header shows gx_follow_add after event 94.
                    gxData.setUserClassId(-1);
                    EventBus.getDefault().post(new EventBusMessage(94));
                }
                // The loading dialog is closed after both the success and the failure path.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Holds the latest group-info task so onDestroyView can cancel it. Each login-checked click on
     * the group button replaces it.
     */
    private AsyncTask groupInfoTask;

    /**
     * 获取禅堂群信息
     */
    class GetMeditationGroupInfoPost extends AsyncTask<Integer, Void, DtoGroupSimpleInfo> {

        private GCDialog progressDialog;

        /**
         * Only this fragment creates the task; the outer class can still reach the private
         * constructor.
         */
        private GetMeditationGroupInfoPost() {


        }

        @Override
        protected DtoGroupSimpleInfo doInBackground(Integer... classId) {
            // The classId array is empty because the click starts the task with no parameters, and
            // reqeustGroupInfo ignores it.
            return reqeustGroupInfo(classId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new DialogManage().showLoadingDialog(getActivity());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPostExecute(DtoGroupSimpleInfo info) {
            handleResult(info);
        }

        protected DtoGroupSimpleInfo reqeustGroupInfo(Integer... params) {
            DtoGroupSimpleInfo info = null;
            try {
                DataHandle<DtoGroupSimpleInfo> dataHandle = new DataHandle<>(new DtoGroupSimpleInfo());
                Type rspType = new TypeToken<DtoGroupSimpleInfo>() {
                }.getType();
                // The group is looked up by the session id from gxData. An exception gives null,
                // and handleResult then only closes the loading dialog.
                info = dataHandle.appCallPost(AppCallPost.GetMeditationGroupInfo(gxData.getId()), rspType).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                info = null;
            }
            return info;
        }

        protected void handleResult(DtoGroupSimpleInfo info) {
            super.onPostExecute(info);
            try {

                // The dialog is closed before the branch, since the follow path shows a loading
                // dialog of its own.
                if (progressDialog != null) {
                    progressDialog.dismissCancel();
                }
                if (info != null) {
                    // When getIsGroupUser is 0, the user is not yet in the group, so the info is
                    // passed to the follow task, which opens the group chat once the follow
                    // succeeds. Any other value opens the group chat directly.
                    if (info.getIsGroupUser() == 0) {//没有关注禅堂
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), info);


                    } else {
                        //跳到群
                        openGroupChat(info);

                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Holds the close task started from the class-1 dialog so onDestroyView can cancel it.
     */
    AsyncTask closeTask;

    /**
     * Asks the server to close the session and shows no loading dialog. The Boolean result says
     * whether it worked, and an exception gives false.
     */
    class CloseMeditationPost extends AsyncTask<Void, Void, Boolean> {
        private String errMsg = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            return requestClose(voids);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        protected Boolean requestClose(Void... params) {
            Boolean isSuc = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                Type rspType = new TypeToken<Boolean>() {
                }.getType();
                dataHandle = dataHandle.appCallPost(AppCallPost.CloseMeditation(gxData.getId()), rspType);
                isSuc = dataHandle.getResult();
                dataHandle.getAppcall();
                // errMsg is filled only when the call returns normally, so a failure that throws
                // shows the toast with its initial text.
                errMsg = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                isSuc = false;
            }
            return isSuc;
        }

        protected void handleResult(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // On success event 95 is posted before the activity is finished, so subscribers
                // receive it while the activity is still running.
                if (aBoolean) {

                    EventBus.getDefault().post(new EventBusMessage(95));
                    // getActivity() is read at this point, which is in onPostExecute. A task
                    // cancelled in onDestroyView never gets here.
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();


                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

    }

    /**
     * Follows the session. It has two callers: handleClose starts it with no parameters, and the
     * group-info result starts it with the DtoGroupSimpleInfo it fetched.
     */
    class FollowMeditationPost extends AsyncTask<DtoGroupSimpleInfo, Void, Integer> {

        private GCDialog progressDialog;
        private String errMsg = "";
        /**
         * Set on the worker thread in requestFollow and read in handleResult on the main thread.
         * It is non-null only when the group-info flow started this task.
         */
        private DtoGroupSimpleInfo info = null;

        private FollowMeditationPost() {


        }

        @Override
        protected Integer doInBackground(DtoGroupSimpleInfo... classId) {
            return requestFollow(classId);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                progressDialog = new DialogManage().showLoadingDialog(getActivity());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        @Override
        protected void onPostExecute(Integer isSus) {
            handleResult(isSus);
        }

        protected Integer requestFollow(DtoGroupSimpleInfo... params) {
            Integer isSus = 0;
            try {
                // Started with no parameters, the array is empty, so info stays null and no group
                // chat is opened after the follow.
                if (params.length != 0) {
                    info = params[0];
                }
                DataHandle<Integer> dataHandle = new DataHandle<>(new Integer(0));
                Type rspType = new TypeToken<Integer>() {
                }.getType();
                // The follow is keyed by gxData's id, not by the group info passed in.
                dataHandle = dataHandle.appCallPost(AppCallPost.FollowMeditation(gxData.getId()), rspType);
                isSus = dataHandle.getResult();
                errMsg = dataHandle.getErrorToast();
                dataHandle.getAppcall();
            } catch (Exception e) {
                ExCatch.handle(e);
                isSus = 0;
            }
            return isSus;
        }

        protected void handleResult(Integer isSus) {
            super.onPostExecute(isSus);
            try {
                if (isSus != 0) {
                    // Any non-zero result counts as success. Class 0 makes the next click on the
                    // close button ask to unfollow, and event 94 relabels it.
                    gxData.setUserClassId(0);
                    EventBus.getDefault().post(new EventBusMessage(94));
                    // The group chat opens only after a successful follow; on failure the user
                    // stays on this screen with errMsg shown.
                    if (info != null) {//关注成功后跳转群
                        openGroupChat(info);

                    }
                } else {

                    Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


}
