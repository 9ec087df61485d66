/*
 * Drives the chat panel of a live group session: a header card, a scrolling message list, a notice
 * bar that can be closed, animated gift banners, and two input bars whose visibility depends on
 * the user class id held in the GxData record. Messages arriving on the default EventBus feed it
 * new chat entries, notices, gifts and refresh requests through onEventMainThread. Each send of
 * text, chat, files, gifts or a follow runs as an AsyncTask that posts through DataHandle in the
 * background and then updates the views on the main thread, and a shared sending flag blocks a
 * repeat text send while one is still running. Views are bound in onCreateView, helpers and
 * listeners are built in onViewCreated, and onDestroyView unbinds, unregisters and cancels the
 * stored tasks.
 */
package britenex.buddha.gongxiu.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.constant.MsgType;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoGetLiveMsg;
import britenex.buddha.entity.DtoGroupNoticeSimple;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gongxiu.adapter.ChatList2Adapter;
import britenex.buddha.gongxiu.sendgift.entity.GiftModel;
import britenex.buddha.gongxiu.sendgift.view.GiftControl;
import britenex.buddha.gongxiu.sendgift.view.GiftFrameLayout;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is subscribed to EventBus only between onCreateView and onDestroyView, so events
 * posted outside that window do not reach its handler or its views.
 */
public class SpeakFragment extends BaseFragment {

    private static final String TAG = "SpeakFragment";

    //公修数据
    GxData gxData;

    @Bind(R.id.speak_main_image)
    ImageView mSpeakMainImage;
    @Bind(R.id.speak_main_name)
    TextView mSpeakMainName;
    @Bind(R.id.speak_main_onlineusers)
    TextView mSpeakMainOnlineusers;
    @Bind(R.id.speak_main_followusers)
    TextView mSpeakMainFollowusers;
    @Bind(R.id.speak_main_follow)
    ImageView mSpeakMainFollow;
    @Bind(R.id.speak_main_close)
    ImageView mSpeakMainClose;
    @Bind(R.id.speak_main_detail)
    RelativeLayout mSpeakMainDetail;
    @Bind(R.id.speak_main_audio)
    GXAudioText mSpeakMainAudio;
    @Bind(R.id.speak_main_text7audio)
    ImageView mSpeakMainText7audio;
    @Bind(R.id.speak_main_add)
    ImageView mSpeakMainAdd;
    @Bind(R.id.speak_main_text_et)
    EditText mSpeakMainTextEt;
    @Bind(R.id.speak_main2common)
    ImageView mSpeakMain2common;
    @Bind(R.id.speak_main_input_ll)
    LinearLayout mSpeakMainInputLl;
    @Bind(R.id.speak_main_ll)
    LinearLayout mSpeakMainLl;
    @Bind(R.id.speak_common2main)
    ImageView mSpeakCommon2main;
    @Bind(R.id.speak_common_gift)
    ImageView mSpeakCommonGift;
    @Bind(R.id.speak_common_text_et)
    EditText mSpeakCommonTextEt;
    @Bind(R.id.speak_common_ll)
    LinearLayout mSpeakCommonLl;
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.gift_layout1)
    GiftFrameLayout mGiftLayout1;
    @Bind(R.id.gift_layout2)
    GiftFrameLayout mGiftLayout2;
    @Bind(R.id.speak_notice_tv)
    TextView mSpeakNoticeTv;
    @Bind(R.id.speak_notice)
    LinearLayout mSpeakNotice;
    @Bind(R.id.speak_notice_close)
    ImageView mSpeakNoticeClose;
    @Bind(R.id.more_menu_ll)
    LinearLayout mMoreMenuLl;
    @Bind(R.id.camera)
    ImageView mCamera;
    @Bind(R.id.photo)
    ImageView mPhoto;
    @Bind(R.id.file)
    ImageView mFile;

    private AnimationManage animationManage;
    /**
     * Backing list shared with chatAdapter; appendData adds into this same instance, so it must
     * stay the list handed to the adapter in initManagers and must not be replaced.
     */
    private ArrayList<DtoGetLiveMsg> liveMsgs;
    private ChatList2Adapter chatAdapter;
    /**
     * Cleared by the first refreshDetail call that finds an attached, unfinishing activity, so the
     * header fields and input mode are filled only once per fragment.
     */
    private boolean firstLoad = true;
    private RecyclerViewManage recyclerViewManage;
    private GiftControl giftControl;
    private GCDialog giftDialog;
    /**
     * Gift catalogue read from the local DAO by initGiftDialog; ShowGiftMake matches incoming gift
     * ids against it and yields no picture while it is still null.
     */
    private List<DtoGetGifts> gifts;

    //当前在发送，点击按钮无效
    private boolean sending = false;
    //当前通知可用
    private boolean noticeEnabled = true;
    //冥想信息是否已关闭。是的话，是自己主动关闭的，本fragment生命周期内都要不再显示
    private boolean detailClosed = false;

    /**
     * Stores the record both in the field and in the arguments bundle under the key GxData, so
     * onCreate can recover it when the system recreates the fragment and the field starts empty.
     */
    public static SpeakFragment newInstance(GxData gxData) {
        SpeakFragment f = new SpeakFragment();
        f.gxData = gxData;
        Bundle args = new Bundle();
        args.putSerializable("GxData", gxData);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is read only when the field is unset, which is the case after recreation
        // through the no-argument constructor.
        if (gxData == null && getArguments() != null) {
            gxData = (GxData) getArguments().getSerializable("GxData");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_speak, null);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister in onDestroyView, so the handler only runs
        // while the bound views it touches exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initManagers must run before initListeners, because the listener callbacks start tasks
        // and use the helpers it creates; both depend on the views bound in onCreateView.
        initPlaceholder();
        initManagers();
        initListeners();
    }

    private void initPlaceholder() {
    }

    private void initManagers() {
        // Built before anything else so the gift list is loaded into gifts and the dialog is ready
        // before the first gift button press or the first incoming gift message.
        initGiftDialog();
        animationManage = new AnimationManage();
        liveMsgs = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        chatAdapter = new ChatList2Adapter(getActivity(), liveMsgs);
        // The adapter wraps liveMsgs directly, so later appends to that list show up after the
        // adapter is notified by appendData.
        recyclerViewManage.setupNoRefreshNoLoadMore(mRecyclerview, chatAdapter,
                recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
        giftControl = new GiftControl(getContext());
        // Two frame layouts are handed to GiftControl, which spreads the gift models added through
        // showGift across them.
        giftControl.setGiftLayouts(mGiftLayout1, mGiftLayout2);
    }

    private void initListeners() {
        // When a voice clip finishes, it is sent through SendLiveMsgFile with the audio type, the
        // file path and the recorded time as the third argument, which that task reads as the
        // reported size for type 3.
        mSpeakMainAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
            @Override
            public void onRecordFinished(String path, int time) {
                try {
                    new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                            MsgType.AUDIO + "", path, time + "");
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
        // Gates recording: users who are not logged in are sent to login with a toast, a class id
        // of -4 gets the you_already_forbid toast, and only other ids have the event forwarded to
        // the audio view's own onTouchEvent.
        mSpeakMainAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (!UserInfo.isLogin()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        switch (gxData.getUserClassId()) {
                            case -4:
                                Toast.makeText(getContext(), getString(R.string.you_already_forbid), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                mSpeakMainAudio.onTouchEvent(motionEvent);
                                break;
                        }
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
                // Consumed here, so the recording only runs when allowed above.
                return true;
            }
        });
        // Swaps the add button and the header image: empty text shows the image and hides add, any
        // text does the reverse. Typing one character makes add visible, and clearing the field
        // after a send brings the image back.
        mSpeakMainTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (TextUtils.isEmpty(editable.toString())) {
                        mSpeakMainAdd.setVisibility(View.GONE);
                        mSpeakMainImage.setVisibility(View.VISIBLE);
                    } else {
                        mSpeakMainAdd.setVisibility(View.VISIBLE);
                        mSpeakMainImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
        // Switches the common send icon to the blue drawable while the common input holds text,
        // and back to the plain drawable when it is emptied.
        mSpeakCommonTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (TextUtils.isEmpty(editable.toString())) {
                        mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    } else {
                        mSpeakCommonGift.setImageResource(R.drawable.gx_send_blue);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });
    }

    /**
     * Dispatches on the message type and casts the content per type, so a poster must attach a
     * List of DtoGetLiveMsg for 45, a DtoGroupNoticeSimple for 39 and a DtoGetLiveMsg for 36; a
     * wrong payload fails the cast and the exception goes to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 94:
                    // Type 94 re-evaluates the header card; FollowMeditationPost posts this type
                    // after a successful follow.
                    refreshDetail();
                    break;
                case 45:
                    //刷新消息列表
                    List<DtoGetLiveMsg> lives = (List<DtoGetLiveMsg>) msg.getContent();
                    // New entries are appended to the shared list, and then the view scrolls
                    // toward its end so the latest message is in view.
                    recyclerViewManage.appendData(lives, liveMsgs, mRecyclerview, chatAdapter);
                    mRecyclerview.scrollToPosition(liveMsgs.size() );
                    break;
                case 80:
                    updateInputMode();
                    break;
                case 39:
                    //公告
                    if (noticeEnabled){
                        DtoGroupNoticeSimple groupNotice = (DtoGroupNoticeSimple) msg.getContent();
                        mSpeakNotice.setVisibility(View.VISIBLE);
                        mSpeakNoticeTv.setText(groupNotice.getContents());
                    }
                    break;
                case 36:
                    //礼物
                    DtoGetLiveMsg liveMsg= (DtoGetLiveMsg) msg.getContent();
                    // The gift lookup runs off the main thread; the reference is kept so
                    // onDestroyView can cancel it, and each new gift overwrites the previous
                    // reference.
                    showGiftTask = new ShowGiftMake().executeOnExecutor(Executors.newCachedThreadPool(),liveMsg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 更新顶部冥想信息区域
     */
    private void refreshDetail() {
        try {
            // Visibility follows the class id only until the user closes the header; after
            // speak_main_close sets detailClosed, this block leaves the header as it is.
            if (!detailClosed) {
                if (gxData.getUserClassId() == -1) {
                    mSpeakMainDetail.setVisibility(View.VISIBLE);
                } else {
                    mSpeakMainDetail.setVisibility(View.GONE);
                }
            }
            // The one-time part sets the input mode and fills the name, image and counts; it waits
            // for an attached, unfinishing activity because it reads resources and loads images
            // into the views.
            if (firstLoad && this != null && getActivity() != null && !getActivity().isFinishing()) {
                updateInputMode();
                firstLoad = false;
                //首次加载
                if (gxData.getUserClassId() == -1) {
                    ImageLoadingManage.loadUrlImage(gxData.getFaceImageCode(), mSpeakMainImage);
                    mSpeakMainName.setText(gxData.getName());
                    // Each count is appended to its localized label, so a label followed by 12
                    // online users becomes the shown text.
                    mSpeakMainOnlineusers.setText(getResources().getString(R.string.speak_onlineusers) + gxData.getOnlineUsers());
                    mSpeakMainFollowusers.setText(getResources().getString(R.string.speak_followusers) + gxData.getFollowUsers());
                    mSpeakMainDetail.setVisibility(View.VISIBLE);
                } else {
                    mSpeakMainDetail.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 根据权限调整发言模式
     */
    private void updateInputMode() {
        try {
            // Class ids -1, 0 and 2 show only the common chat bar with its send button; id 1 shows
            // the main bar with both switch buttons and hides the common send button; any other
            // id, -4 included, leaves visibility unchanged.
            switch (gxData.getUserClassId()) {
                case -1:
                case 0:
                case 2:
                    mSpeakMainLl.setVisibility(View.GONE);
                    mSpeakCommonLl.setVisibility(View.VISIBLE);
                    mSpeakMain2common.setVisibility(View.GONE);
                    mSpeakCommon2main.setVisibility(View.GONE);
                    mSpeakCommonGift.setVisibility(View.VISIBLE);
                    mSpeakCommonGift.setImageResource(R.drawable.gx_send);
                    break;
                case 1:
                    mSpeakMainLl.setVisibility(View.VISIBLE);
                    mSpeakCommonLl.setVisibility(View.GONE);
                    mSpeakMain2common.setVisibility(View.VISIBLE);
                    mSpeakCommon2main.setVisibility(View.VISIBLE);
                    mSpeakCommonGift.setVisibility(View.GONE);
                    mSpeakCommonGift .setImageResource(R.drawable.gx_send);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initGiftDialog() {
        try {
            DtoGetGiftsDao giftDao = new DtoGetGiftsDao(getContext());
            gifts = giftDao.queryAll();

            // The stored gift_count seeds the dialog's remaining-count display; onGiftSent lowers
            // it by one after each successful gift.
            int count = SpUtil.getInt(getContext(), "gift_count");
            DialogManage dialogManage = new DialogManage();
            giftDialog = dialogManage.showGivingGiftDialog("", count, gifts, getActivity(), new DialogManage.OnGiftListener() {
                @Override
                public void onGiftSelected(DtoGetGifts gift, int sendCount) {
                    try {
                        int id= gift.getId();
                        // Only the gift id is passed to the task, which posts a count of 1 for
                        // each send.
                        new SendLiveChatGift().executeOnExecutor(Executors.newCachedThreadPool(), id);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Login is checked before the dialog is touched; a null dialog, left when initGiftDialog
     * failed, makes the tap do nothing.
     */
    private void toggleGiftDialog(){
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                if (giftDialog != null) {
                    if (giftDialog.isShowing()) {
                        giftDialog.dismiss();
                    } else {
                        giftDialog.show();
                    }
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * With empty trimmed text the add button toggles the menu of camera, photo and file; with text
     * it sends through SendLiveMsg unless the class id is -4 or a send is already running. The
     * keyboard is hidden in every logged-in case.
     */
    private void sendMainMessage() {
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                //发
                String content = mSpeakMainTextEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    //没有内容，切换更多菜单
                    if (mMoreMenuLl.getVisibility() == View.GONE){
                        mMoreMenuLl.setVisibility(View.VISIBLE);
                    }else {
                        mMoreMenuLl.setVisibility(View.GONE);
                    }
                } else {
                    switch (gxData.getUserClassId()) {
                        case -4:
                            Toast.makeText(getContext(), getString(R.string.you_already_forbid), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            //发言
                            if (!sending) {
                                // sending is set in the task's onPreExecute on the main thread
                                // before the tap handler returns, so a second tap before the reply
                                // arrives is skipped.
                                sendMsgTask = new SendLiveMsg().executeOnExecutor(Executors.newCachedThreadPool(), content);
                            }
                            break;
                    }
                }
                Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Uses the same gating as sendMainMessage for the common bar, but empty input shows a tip
     * instead of the menu, and SendLiveChat clears the common input on success.
     */
    private void sendCommonChat() {
        try {
            if (!UserInfo.isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
            } else {
                String content = mSpeakCommonTextEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast(getString(R.string.gx_input_content_tip));
                } else {
                    switch (gxData.getUserClassId()) {
                        case -4:
                            Toast.makeText(getContext(), getString(R.string.you_already_forbid), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            //发言
                            if (!sending) {
                                sendChatTask = new SendLiveChat().executeOnExecutor(Executors.newCachedThreadPool(), content);
                            }
                            break;
                    }
                    Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * A single handler covers all the bound clickable views and switches on the view id; any
     * exception goes to ExCatch.
     */
    @OnClick({R.id.speak_main2common, R.id.speak_common2main, R.id.speak_main_add, R.id.speak_main_close, R.id.speak_main_text7audio, R.id.speak_common_gift, R.id.speak_main_follow, R.id.speak_main_text_et, R.id.speak_notice_close, R.id.camera, R.id.photo, R.id.file})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.camera:
                    //调用系统照相
                    GCMedia.getInstance().takePhoto(getActivity(), new GCMediaCall() {
                        @Override
                        public void onMediaResult(String p) {
                            new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    MsgType.IMG + "", p, gxData.getId() + "");
                        }
                    });
                    break;
                case R.id.photo:
                    //调用相册
                    GCMedia.getInstance().pickPhoto(getActivity(), new GCMediaCall() {
                        @Override
                        public void onMediaResult(String p) {
                            new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    MsgType.IMG + "", p, gxData.getId() + "");
                        }
                    });
                    break;
                case R.id.file:
                    //调文件选择
                    GCMedia.getInstance().selectFile(getActivity(), new GCMediaCall() {
                        @Override
                        public void onMediaResult(String str) {
                            new SendLiveMsgFile().executeOnExecutor(Executors.newCachedThreadPool(),
                                    MsgType.FILE + "", str, gxData.getId() + "");
                        }
                    });
                    break;
                case R.id.speak_main2common:
                    //主讲==》群聊
                    animationManage.slideHorizontal(mSpeakMainLl, mSpeakCommonLl);
                    break;
                case R.id.speak_common2main:
                    //群聊===》主讲
                    animationManage.slideBackHorizontal(mSpeakCommonLl, mSpeakMainLl);
                    break;
                case R.id.speak_main_add:
                    //发言
                    sendMainMessage();
                    break;
                case R.id.speak_main_text_et:
                    //点击输入框隐藏多余功能
                    mMoreMenuLl.setVisibility(View.GONE);
                    break;
                case R.id.speak_common_gift:
                    //群聊发言
                    sendCommonChat();
                    break;
                case R.id.speak_main_close:
                    //关闭顶部的冥想信息
                    mSpeakMainDetail.setVisibility(View.GONE);
                    // detailClosed keeps refreshDetail from showing the header again while this
                    // fragment lives.
                    detailClosed = true;
                    break;
                case R.id.speak_main_follow:
                    //关注
                    if (UserInfo.isLogin()) {
                        followTask = new FollowMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                        mSpeakMainDetail.setVisibility(View.GONE);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.speak_main_text7audio:
                    //文字发言/语音发言切换
                    if (mSpeakMainInputLl.getVisibility() == View.GONE) {
                        mSpeakMainInputLl.setVisibility(View.VISIBLE);
                        mSpeakMainAudio.setVisibility(View.GONE);
                        mSpeakMainText7audio.setImageResource(R.drawable.gongxiu_mic);
                    } else {
                        mSpeakMainInputLl.setVisibility(View.GONE);
                        mSpeakMainAudio.setVisibility(View.VISIBLE);
                        mSpeakMainText7audio.setImageResource(R.drawable.gongxiu_keyboard);
                    }
                    Utils.hideKeyboard(getContext(), mSpeakMainTextEt);
                    break;
                case R.id.speak_notice_close:
                    mSpeakNotice.setVisibility(View.GONE);
                    // Stops later type 39 events from reopening the notice.
                    noticeEnabled=false;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Uploads a file and then registers it as a message. The arguments are the type as a string,
     * the local path and a numeric string; if anything fails, the result is the empty string.
     */
    class SendLiveMsgFile extends AsyncTask<String, Long, String> {

        private String path, filename, msgType, guoxiuID;
        private byte[] buff;

        @Override
        protected String doInBackground(String... strings) {
            try {
                msgType = strings[0];
                path = strings[1];
                guoxiuID = strings[2];
                // filename holds the value from getFileExtension and paths the name from
                // getFileName; both are URL-encoded below so spaces and non-ASCII characters
                // survive in the query string.
                filename = FileUtil.getFileExtension(path);
                String paths = FileUtil.getFileName(path, true);
                int size = FileUtil.getFileSize(path);
                buff = FileUtil.readBytes(path);
                // For type 3 the third argument replaces the byte size as the reported size; the
                // recording callback puts its time value in that slot.
                if (Integer.parseInt(msgType) == 3) {
                    //语音是3 秒数
                    size = Integer.parseInt(guoxiuID);
                }
                // The upload query carries the current session id along with the encoded extension
                // and file name.
                String url = "https://resx.example:9010/?t=13&id=" + MainApplication.sessionId +
                        "&f=" + URLEncoder.encode(filename, "UTF-8") + "&fn=" + URLEncoder.encode(paths, "UTF-8");
                // A null reply skips the message post and falls through to the empty result.
                String rn = Http.httpImgUrlConnection(url, buff, false);
                if (rn != null) {
                    try {
                        JSONObject jb = new JSONObject(rn);
                        // Only when succeed is true does the msg field name the stored file used
                        // in the follow-up message post.
                        if (jb.getBoolean("succeed")) {
                            String file = jb.getString("msg");
                            DataHandle<String> dataHandle = new DataHandle<>("");
                            TypeToken<String> typeToken = new TypeToken<String>() {
                            };//获取type
                            dataHandle = dataHandle.appChatCallPost(AppCallPost.SendLiveMsgFile(gxData.getId(), Integer.parseInt(msgType), file, size), typeToken.getType());
                            return dataHandle.getResult();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!TextUtils.isEmpty(s)) {
            }
        }
    }

    /**
     * Posts one text message from the main bar; a non-empty result means success, and errorMsg
     * carries the server's toast text for the failure message.
     */
    class SendLiveMsg extends AsyncTask<String, Long, String> {

        private String errorMsg;

        private SendLiveMsg() {
        }

        @Override
        protected String doInBackground(String... strings) {
            return sendMessage(strings);
        }

        protected String sendMessage(String... strings) {
            String memo = "";
            try {
                DataHandle<String> dataHandle = new DataHandle<>("");
                TypeToken<String> typeToken = new TypeToken<String>() {
                };//获取type
                dataHandle = dataHandle.appChatCallPost(AppCallPost.SendLiveMsg(gxData.getId(), strings[0]), typeToken.getType());
                dataHandle.getAppcall();
                errorMsg = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return memo;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            onMessageSent(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Runs on the main thread before the background step, which is what makes the
                // check in sendMainMessage block a double send.
                sending = true;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        protected void onMessageSent(String s) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    // Success clears the input, which fires the text watcher and brings back the
                    // header image; failure appends errorMsg to the generic error text. sending is
                    // released after either branch.
                    mSpeakMainTextEt.setText("");
                } else {
                    Toast.makeText(MainApplication.instance, getString(R.string.chat_send_error) + errorMsg, Toast.LENGTH_SHORT).show();
                }
                sending = false;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Kept only so onDestroyView can cancel a text send still in flight.
     */
    private AsyncTask sendMsgTask;

    /**
     * The common-bar counterpart of SendLiveMsg, posting through SendLiveChat and clearing
     * mSpeakCommonTextEt on success.
     */
    class SendLiveChat extends AsyncTask<String, Long, String> {

        private String errorMsg = "";

        private SendLiveChat() {
        }

        @Override
        protected String doInBackground(String... strings) {
            return sendChat(strings);
        }

        protected String sendChat(String... strings) {
            String memo = "";
            try {
                DataHandle<String> dataHandle = new DataHandle<>("");
                TypeToken<String> typeToken = new TypeToken<String>() {
                };//获取type
                dataHandle = dataHandle.appChatCallPost(AppCallPost.SendLiveChat(gxData.getId(), strings[0]), typeToken.getType());
                dataHandle.getAppcall();
                errorMsg = dataHandle.getErrorToast();
                return dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return memo;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            onChatSent(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Shares the same sending flag as SendLiveMsg, so a send in either bar blocks the
                // other until it completes.
                sending = true;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }

        protected void onChatSent(String s) {
            try {
                if (!TextUtils.isEmpty(s)) {
                    mSpeakCommonTextEt.setText("");
                } else {
                    Toast.makeText(MainApplication.instance, getString(R.string.chat_send_error) + errorMsg, Toast.LENGTH_SHORT).show();
                }
                sending = false;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private AsyncTask sendChatTask;

    /**
     * Posts a single gift and reports a Boolean; an exception in the background step returns
     * false, which shows errorMsg.
     */
    class SendLiveChatGift extends AsyncTask<Integer, Long, Boolean> {

        private String errorMsg="";
        @Override
        protected Boolean doInBackground(Integer... integers) {
            return sendGift(integers);
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            onGiftSent(s);
        }

        protected Boolean sendGift(Integer... i) {
            Boolean memo = false;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(false);
                TypeToken<Boolean> typeToken = new TypeToken<Boolean>() {
                };//获取type
                // The count argument is fixed at 1, matching the single-step decrement in
                // onGiftSent.
                dataHandle = dataHandle.appChatCallPost(AppCallPost.SendLiveChatGift(gxData.getId(), i[0],1), typeToken.getType());
                memo = dataHandle.getResult();
                errorMsg=dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                memo = false;
            }
            return memo;
        }

        protected void onGiftSent(Boolean s) {
            try {
                if (s) {
                    // A stored count of 0 is left as it is, so it does not go negative; a count of
                    // 5 becomes 4, and the dialog label reads the gift_send_times text followed by
                    // 4.
                    int count = SpUtil.getInt(getContext(), "gift_count");
                    if (count!=0) {
                        SpUtil.putInt(getContext(), "gift_count",count - 1);
                        giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times) + (count - 1));
                    }
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    // On failure the label switches to the gift_send_times_enghou text.
                    giftDialog.setText(R.id.gcdialog_text2,getString(R.string.gift_send_times_enghou));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    AsyncTask giftTask;

    /**
     * Posts a follow for the session; a result of 0, also returned after an exception, is treated
     * as failure.
     */
    class FollowMeditationPost extends AsyncTask<Void, Long, Integer> {
        private String errorToast;

        private FollowMeditationPost() {
            errorToast = "";
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            return followInBackground(voids);
        }

        @Override
        protected void onPostExecute(Integer integer) {

            showFollowResult(integer);
        }

        protected Integer followInBackground(Void... voids) {
            Integer memo = 0;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                TypeToken<Integer> typeToken = new TypeToken<Integer>() {
                };//获取type
                dataHandle = dataHandle.appCallPost(AppCallPost.FollowMeditation(gxData.getId()), typeToken.getType());

                memo = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();

                dataHandle.getAppcall();
            } catch (Exception e) {
                ExCatch.handle(e);
                memo = 0;
            }

            return memo;

        }

        protected void showFollowResult(Integer integer) {
            super.onPostExecute(integer);
            try {
                if (integer == 0) {

                    Toast.makeText(getContext(), errorToast, Toast.LENGTH_SHORT).show();

                } else {
                    // Success sets the class id to 0 and posts event 94, which reaches
                    // refreshDetail here; since the id is no longer -1, the header stays hidden.
                    gxData.setUserClassId(0);
                    EventBus.getDefault().post(new EventBusMessage(94));
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private AsyncTask showGiftTask;

    /**
     * 接受礼物信息，计算出图片、数量，外部调显示。
     */
    private class ShowGiftMake extends AsyncTask<DtoGetLiveMsg, Void, String> {
        /**
         * The message and its split fields are kept on the task so the main-thread step can read
         * what the background step parsed.
         */
        private DtoGetLiveMsg liveMsg;
        private String[] temp;

        @Override
        protected String doInBackground(DtoGetLiveMsg... params) {
            return findGiftPicUrl(params);
        }

        @Override
        protected void onPostExecute(String s) {
            showGiftAnimation(s);
        }

        /**
         * 解析收到的礼物信息，返回礼物图片地址
         */
        protected String findGiftPicUrl(DtoGetLiveMsg... params) {
            // Returns an empty string when the catalogue is missing, no gift id matches or parsing
            // throws; the caller treats empty as nothing to show.
            try {
                //礼物列表未加载
                if (gifts == null) {
                    return "";
                } else {
                    liveMsg = params[0];
                    //先后 giftid,count,status
                    temp = liveMsg.getMsg().split(",");
                    // The msg text is comma-separated as gift id, count and status; for 7,3,1 the
                    // loop returns the picture URL of the gift with id 7, and the banner later
                    // shows count 3 with status 1.
                    for (DtoGetGifts gift : gifts) {
                        if (gift.getId() == Integer.parseInt(temp[0])) {
                            return gift.getPicUrl();
                        }
                    }
                }
                return "";
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        /**
         * 展示礼物动画
         */
        protected void showGiftAnimation(String picurl) {
            super.onPostExecute(picurl);
            try {
                if (TextUtils.isEmpty(picurl)) {
                    //解析失败
                } else {
                    // Reads temp from the background step; a msg with fewer than three parts or a
                    // non-numeric status throws here and goes to ExCatch, so no banner appears.
                    showGift(temp[0],temp[1],picurl,Integer.parseInt(temp[2]),liveMsg.getSendCode(),liveMsg.getSendName(),liveMsg.getSendFaceImageCode());
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * 展示礼物动画
     */
    private void showGift(String giftid,String count,String picurl,int status,String code,String name,String faceImgCode){
        // Each model is stamped with the current time before GiftControl takes it into the two
        // layouts.
        giftControl.addGift(new GiftModel(giftid,count,picurl,status,code,name,faceImgCode,System.currentTimeMillis()));
    }

    /**
     * Views are unbound and EventBus is left first, so no handler runs against released views;
     * then animations stop, the gift layouts are released and each stored task reference is
     * cancelled with interruption allowed and cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (animationManage!=null){
            animationManage.cancelAll();
        }
        if (giftControl!=null){
            giftControl.release();
        }
        if (giftTask != null) {
            giftTask.cancel(true);
            giftTask = null;
        }
        if (fileTask !=null){
            fileTask.cancel(true);
            fileTask = null;
        }
        if (sendMsgTask != null) {
            sendMsgTask.cancel(true);
            sendMsgTask = null;
        }
        if (sendChatTask !=null){
            sendChatTask.cancel(true);
            sendChatTask=null;
        }
        if (showGiftTask !=null){
            showGiftTask.cancel(true);
            showGiftTask=null;
        }
        if (followTask !=null){
            followTask.cancel(true);
            followTask=null;
        }
    }
    /**
     * Kept only so onDestroyView can cancel a follow request that is still running.
     */
    private AsyncTask followTask;
    AsyncTask fileTask;
}
