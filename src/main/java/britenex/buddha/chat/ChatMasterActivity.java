/*
 * Runs a timed one-to-one consultation chat with a master. It reads the peer from the launching
 * intent and pages stored history out of ChatMessageDao. Text, photo and voice messages go out
 * through AsyncTasks, which save each message with its resulting state. The consultation record
 * from MasterConsultDao, keyed by myUserCode plus sendCode, sets remainingSeconds, which decides
 * whether the input bar or the re-consult button shows and whether leaving opens the evaluation
 * dialog. Incoming messages and picked photos arrive as EventBus events. onCreate and onNewIntent
 * call initView, initConsultState and loadMessages in that order, because each one uses fields the
 * one before it sets.
 */
package britenex.buddha.chat;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.BigPhotoActivity;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.ChatDetailAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.AppCallReceive;
import britenex.buddha.appCenter.Chat;
import britenex.buddha.appCenter.CustomParameterAppCall;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.TempleHttp;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.constant.UrlSet;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.DtoAnswerLogForChatBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MasterConsultBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtils;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.RingUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 问大师聊天详情
 */
public class ChatMasterActivity extends BaseActivity implements ISystemSwitchSetV{
    @Bind(R.id.talk_detail_reply_edit)
    EditText et_content;
    @Bind(R.id.talk_user)
    ImageView roundImage;
    @Bind(R.id.chat_to_object)
    TextView tv_chatToObject;
    @Bind(R.id.edit_text)
    LinearLayout mEditText;
    @Bind(R.id.audio)
    GXAudioText mAudio;
    @Bind(R.id.show_audio)
    ImageView mShowAudio;
    @Bind(R.id.send_message)
    TextView mSendMessage;
    @Bind(R.id.more)
    ImageView mMore;
    @Bind(R.id.more_menu)
    LinearLayout mMoreMenu;
    @Bind(R.id.listView)
    XCPullToLoadMoreListView mPTLListView;
    @Bind(R.id.faceRelativeLayout2)
    FaceRelativeLayout2 faceRelativeLayout2;
    /**
     * Shown when the adapter holds no rows after a page load or a send, and made invisible
     * otherwise; it is toggled only in those three main-thread callbacks.
     */
    @Bind(R.id.no_chat_record)
    View no_chat_record;
    /**
     * Holds the visible messages: history pages enter through insertHistory, outgoing messages
     * through addMessage before they are sent, and incoming ones from the EventBus through
     * appendMessages.
     */
    ChatDetailAdapter chatDetailAdapter;
    private ListView listView;
    private MediaRecorder mediaRecorder;
    AsyncTask loadMessagesTask;
    ChatMessageDao chatMessageDao;
    MasterConsultDao masterConsultDao;
    MasterConsultBean masterConsultBean;
    /**
     * Path of the last media file prepared for sending. sendFile takes the message content (the
     * file name) and the local path from it, so every caller sets it before calling.
     */
    String filePath;
    /**
     * Path of the voice clip now playing, or empty when none is. playVoice compares the tapped
     * path against it to tell a second tap on the same clip from a tap on another one.
     */
    String playingPath = "";
    /**
     * Duration reported by the last finished recording. sendFile copies it into every file message
     * it builds, photos included, and the type-67 photo handler also names its file from it.
     */
    int amrSecond = 0;
    MediaPlayer mediaPlayer;
    AsyncTask sendMessageTask;
    AsyncTask sendFileTask;
    AsyncTask addAnswerLogTask;
    AsyncTask getAnswerLogTask;
    CapitalPayPresenter capitalPayPresenter;

    private boolean fromNotify;//是否来自推送

    private static final String TAG = "test";
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VOICE = 1;

    /**
     * The icon animated by the current clip and the type it was started with, kept so that icon
     * can be reset to the matching idle image when a different clip is tapped.
     */
    private ImageView playingView;
    private int playingType;
    /**
     * moreMenuShown mirrors the visibility of mMoreMenu. audioInputMode is true while the record
     * widget replaces the text row, and the show_audio button reads it to decide which way to
     * switch.
     */
    boolean moreMenuShown, audioInputMode;
    /**
     * Code of the chat peer, read from the intent. It filters history pages and incoming events,
     * addresses outgoing sends, and forms half of the consultation key.
     */
    String sendCode;
    String myUserCode;
    private String faceImageCode;
    private String sendName;
    /**
     * Rows per history page. The first load reads two pages, so a value of 10 gives the 20 rows
     * the comment mentions.
     */
    public static int PAGE_SIZE = 10;//每页显示的个数，首次加载显示20条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_master);
        ButterKnife.bind(this);//绑定
        // Registered before the history load starts so onEventMainThread can take incoming
        // messages at once; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initPlaceholder();
        // initView must run first: it sets sendCode and myUserCode, which initConsultState uses as
        // the consultation key and loadMessages uses to count and page messages.
        initView();
        initUdp();
        // initConsultState creates chatMessageDao, so it has to come before loadMessages, which
        // calls it straight away.
        initConsultState();
        loadMessages();
        // The cancelNotice flag stays true while this chat is open and is set back to false in
        // onDestroy.
        SpUtil.putBoolean(this,"cancelNotice",true);
        RingUtils.cancelNotification();//取消通知栏

        bindListeners();
        EventBus.getDefault().post(new EventBusMessage(83));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // All cleanup steps share one try, so an exception in an early step skips the later
            // ones; ExCatch receives it.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            SpUtil.putBoolean(this,"cancelNotice",false);

            // cancel(true) may interrupt a running doInBackground, and a cancelled AsyncTask gets
            // onCancelled instead of onPostExecute, so none of these tasks touches views after
            // destroy.
            if (loadMessagesTask != null) {
                loadMessagesTask.cancel(true);
                loadMessagesTask = null;
            }

            if (sendMessageTask != null) {
                sendMessageTask.cancel(true);
                sendMessageTask = null;
            }

            if (sendFileTask != null) {
                sendFileTask.cancel(true);
                sendFileTask = null;
            }
            // playVoice leaves the last player allocated after a clip ends, so the player is
            // stopped and released here; the inner catch keeps a failing stop from skipping the
            // task cancellations below.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (addAnswerLogTask != null) {
                addAnswerLogTask.cancel(true);
                addAnswerLogTask = null;
            }
            // refreshTask and pollTask are TimerTasks; cancel stops any further scheduled runs of
            // the countdown and the poll.
            if (refreshTask != null) {
                refreshTask.cancel();
                refreshTask = null;
            }

            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }

            if (scoringTask != null) {
                scoringTask.cancel(true);
                scoringTask = null;
            }

            if (getAnswerLogTask != null) {
                getAnswerLogTask.cancel(true);
                getAnswerLogTask = null;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    private void bindListeners() {
        try {
            // When a recording ends, its duration and path are stored before sendFile runs,
            // because sendFile reads amrSecond and filePath; the recorded bytes go out as message
            // type 3, voice.
            mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
                @Override
                public void onRecordFinished(String strPath, int time) {
                    amrSecond = time;
                    try {
                        filePath = strPath;
                        sendFile(Utils.readFileBytes(strPath), 3);
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                }
            });
    /*
    message输入框根据操作，相应进行按钮和布局切换
         */
            et_content.addTextChangedListener(new TextWatcher() {
                // Snapshot of the text before each change, compared in onTextChanged to detect
                // crossing between empty and non-empty.
                String beforeText;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    beforeText = s.toString();
                    // Any typing closes the more menu, so it never stays open over the keyboard.
                    mMoreMenu.setVisibility(View.GONE);
                    moreMenuShown = false;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only crossing the empty boundary toggles the buttons: typing the first
                    // character swaps the more button for send, and deleting the last one swaps
                    // back. Edits between non-empty texts change nothing.
                    if (beforeText.isEmpty() && !s.toString().isEmpty()) {
                        mMore.setVisibility(View.GONE);
                        mSendMessage.setVisibility(View.VISIBLE);
                    } else if (!beforeText.isEmpty() && s.toString().isEmpty()) {
                        mMore.setVisibility(View.VISIBLE);
                        mSendMessage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
    /*
     * 点击跟发表情有关的
     */

            faceRelativeLayout2.setOnClick(new FaceRelativeLayout2.clickClose() {
                @Override
                public void add() {
                    // The face panel's send action goes through the same click path as the send
                    // button, including the real-name check and the empty-text check.
                    onClick(mSendMessage);

                }

                @Override
                public void delete() {
                    // Deletes the text before the cursor as one emoji token when it ends with ']'
                    // and a '[' exists before it. For example, 'hi[smile]' with the cursor at the
                    // end has '[' at index 2, so characters 2 to 9 go and 'hi' remains.
                    String comment = et_content.getText().toString();
                    if (!comment.isEmpty()) {
                        int selection = et_content.getSelectionStart();
                        String text = comment.substring(0, selection);
                        if (text.endsWith("]")) {
                            int start = text.lastIndexOf("[");
                            int end = selection;
                            if (start >= 0) {
                                et_content.getText().delete(start, end);
                                return;
                            }
                        }
                        // Otherwise only the single character just before the cursor is removed; a
                        // cursor at position 0 leaves nothing to delete.
                        if (!text.isEmpty()) {
                            et_content.getText().delete(text.length() - 1, text.length());
                        }
                    }
                }

                @Override
                public void close() {

                }
            });
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent inside initView read the new intent, and the setup chain then
        // reruns for the new peer in the same order as onCreate. bindListeners is not repeated,
        // because its listeners are still attached.
        super.onNewIntent(intent);
        setIntent(intent);
        initView();
        initUdp();
        initConsultState();
        loadMessages();
    }

    private void initPlaceholder() {
    }

    private void initUdp() {
        // Only fetches the shared UDP client and heartbeat instances for this context into fields;
        // nothing here starts or stops them.
        try {
            udpSocketClient = UdpSocketClient.getInstance(this);
            udpHeartBeat = UdpHeartBeat.getInstance(this);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    public void loadMessages() {
        try {
            long msgCount = chatMessageDao.getMessageCount(sendCode);
            // The page count is the ceiling of msgCount / PAGE_SIZE. For example, 23 messages give
            // 2 full pages plus 3 left over, so pageCount becomes 3 and currentPage starts there.
            // GetDataFromDbByPager then reads offset (3 - 1) * 10 = 20. With 0 messages both stay
            // 0.
            pageCount = (int) (msgCount / PAGE_SIZE);

            if ((msgCount % PAGE_SIZE) != 0) {
                pageCount += 1;//最后几条数据显示也要占一页
            }
            currentPage = pageCount;

            // Loading runs on the shared thread pool, while marking the peer's messages read
            // happens right away on this thread, not after the load finishes.
            loadMessagesTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Intent[0]);
            chatMessageDao.markAsRead(myUserCode, sendCode);
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }


    //获取大师问答规则
    public void initConsultState() {
        // Reads the consultation record and sets remainingSeconds from it. It also toggles the
        // input panel against the re-consult button and starts the countdown and poll timers.
        try {
            // The presenter fetches system settings asynchronously; onSwitchSetResult later fills
            // answerPrice, which both the re-consult and the countdown dialog show.
            switchSetPresenter = new SystemSwitchSetPresenter(this, this);
            switchSetPresenter.refresh();
            chatMessageDao = new ChatMessageDao(this);
            masterConsultDao = new MasterConsultDao(this);
            // The consultation record is keyed by the concatenation myUserCode + sendCode, so it
            // belongs to this user and this peer together.
            masterConsultBean = masterConsultDao.findByCode(myUserCode + sendCode);
            if (masterConsultBean != null) {
                // With a record present, an answer-log entry for the peer and the record's
                // consumeId is created on its own cached thread pool; onAddAnswerLogResult keeps
                // the returned id.
                addAnswerLogTask = new AddAnswerLog().executeOnExecutor(Executors.newCachedThreadPool(), sendCode, masterConsultBean.getConsumeId());
                // Seconds left in a 30-minute window counted from the record's createTime. A
                // record made 10 minutes ago gives 1800 - 600 = 1200, and one made 31 minutes ago
                // gives 1800 - 1860 = -60. Without a record, remainingSeconds keeps its earlier
                // value, 0 on a fresh activity.
                remainingSeconds = (int) (1800L - (System.currentTimeMillis() - masterConsultBean.getCreateTime()) / 1000L);
            }
            // Only a negative value counts as expired: it hides the input panel and shows the
            // re-consult button. Exactly 0 still leaves input open.
            if (remainingSeconds < 0) {
                faceRelativeLayout2.setVisibility(View.GONE);
                againConsult.setVisibility(View.VISIBLE);
            } else {
                faceRelativeLayout2.setVisibility(View.VISIBLE);
                againConsult.setVisibility(View.GONE);
            }

            // The countdown task first runs now and then every second; the poll task first runs
            // now and then every 30 seconds.
            refreshTimer.schedule(refreshTask, 0, 1000);
            pollTimer.schedule(pollTask, 0, 30000);
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }


    private void initView() {
        try {
            listView = mPTLListView.getListView();

            Intent aIntent = getIntent();
            fromNotify = aIntent.getBooleanExtra("fromNotify", false);

            // The intent must carry a Bundle named 'item' holding a serialized ChatMessageBean
            // under the same key. Without it the lookups throw, the catch below takes the
            // exception, and sendCode stays unset for the steps that follow.
            Bundle bundle = aIntent.getBundleExtra("item");
            ChatMessageBean chatMessageBean = (ChatMessageBean) bundle.getSerializable("item");
            LogUtil.getInstance().logDebug(TAG, ": " + chatMessageBean);
            faceImageCode = chatMessageBean.getFaceImageCode();
            sendName = chatMessageBean.getSendName();
            tv_chatToObject.setText(chatMessageBean.getSendName());
            sendCode = chatMessageBean.getSendCode();
            if (MainApplication.userInfo != null) {
                myUserCode = MainApplication.userInfo.getCode();
            }
            chatDetailAdapter = new ChatDetailAdapter(this, chatMessageBean, null);

            // Dispatches on message type: 0 opens the full text on its own screen, 1 plays the
            // voice clip, and 4 opens the paid photo full size. Other types do nothing.
            chatDetailAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClickLitener() {

                @Override
                public void onFileClick(View item, final int position) {
                    ChatMessageBean messageBean = chatDetailAdapter.getList().get(position);
                    if (messageBean.MsgTypeId == TYPE_TEXT) {
                        startActivity(new Intent(ChatMasterActivity.this, ChatMasterTextDetailActivity.class).putExtra("text", messageBean.getContent()));
                    } else if (messageBean.MsgTypeId == TYPE_VOICE) {
                        // Hides the play indicator on every row currently on screen, so only the
                        // tapped row's indicator is visible and selected.
                        for (int i = 0; i < listView.getChildCount(); i++) {
                            ((ImageView) listView.getChildAt(i).findViewById(R.id.iv_pay)).setVisibility(View.GONE);
                        }
                        item.findViewById(R.id.iv_pay).setVisibility(View.VISIBLE);
                        item.findViewById(R.id.iv_pay).setSelected(true);
                        // The clip address is UrlSet.FILE_DOWN_PHOTO with the message content
                        // appended. The row position fills playVoice's type parameter, which picks
                        // the animation and idle icons (0 against any other value).
                        playVoice(position, UrlSet.FILE_DOWN_PHOTO + messageBean.getContent(), (ImageView) item.findViewById(R.id.iv_pay));
                    } else if (messageBean.MsgTypeId == 4) {//已付款图片
                        String url = UrlSet.FILE_DOWN_PHOTO + messageBean.getContent();
                        Intent intent = new Intent(ChatMasterActivity.this, BigPhotoActivity.class);
                        intent.putExtra("photoInfos", url);
                        startActivity(intent);
                    }
                }
            });
            listView.setAdapter(chatDetailAdapter);
            // Scrolls toward the end of the list so the newest messages show first.
            listView.setSelection(listView.getBottom());
            mPTLListView.setOnRefreshListener(refreshListener);
            // The keyboard is shown and at once hidden, then SOFT_INPUT_STATE_ALWAYS_HIDDEN is
            // set, so the field holds focus without the keyboard popping up when the screen opens.
            InputMethodManager m = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            m.showSoftInput(et_content, InputMethodManager.SHOW_FORCED);
            m.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
            et_content.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            ImageLoadingManage.loadUrlImage(faceImageCode, roundImage);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Camera and microphone requests both use request code 1, so the name of the first
        // requested permission tells them apart: camera goes on to capturePhoto, anything else to
        // enterAudioMode. A denial does nothing.
        try {
            if (grantResults == null) {
                return;
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Manifest.permission.CAMERA.equals(permissions[0])) {
                    capturePhoto();
                } else {
                    enterAudioMode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    UdpSocketClient udpSocketClient;


    private void enterAudioMode() {
        // Switches the bar to the record widget and closes every other input surface (face panel,
        // keyboard and more menu), so only one is open at a time.
        try {
            setAudioInputMode(true);
            faceRelativeLayout2.hideFaceView();
            KeyBoardUtils.closeKeyboard(et_content, ChatMasterActivity.this);
            mMoreMenu.setVisibility(View.GONE);
            moreMenuShown = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Bind(R.id.again_consult)
    TextView againConsult;
    @Bind(R.id.countdown)
    LinearLayout countdown;
    @Bind(R.id.countdown_tv)
    TextView countdownTv;
    // 评价对话框中选中的星数, ten per star (ChatMasterActivityThreeStarListener..FiveStarListener)
    int score;
    //评价大师
    public void showEvaluateDialog(){
        try {
            final Dialog dialog = new Dialog(this, R.style.Dialog);
            View evaluateView = LayoutInflater.from(this).inflate(R.layout.dialog_evaluate, null);
            dialog.setContentView(evaluateView);
            TextView cancel = (TextView) evaluateView.findViewById(R.id.cancel);
            TextView submit = (TextView) evaluateView.findViewById(R.id.submit);
            final ImageView score1 = (ImageView) evaluateView.findViewById(R.id.score1);
            final ImageView score2 = (ImageView) evaluateView.findViewById(R.id.score2);
            final ImageView score3 = (ImageView) evaluateView.findViewById(R.id.score3);
            final ImageView score4 = (ImageView) evaluateView.findViewById(R.id.score4);
            final ImageView score5 = (ImageView) evaluateView.findViewById(R.id.score5);
            final EditText content_et = (EditText) evaluateView.findViewById(R.id.evaluate_content_et);
            // All five stars start unselected each time the dialog opens, but score keeps whatever
            // value it held until a star is tapped.
            score1.setSelected(false);
            score2.setSelected(false);
            score3.setSelected(false);
            score4.setSelected(false);
            score5.setSelected(false);

            Window win = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The dialog width is 80% of the screen width; a 1080-pixel-wide screen gives 864
            // pixels. The cast truncates any fraction.
            int dialogWidth = (int) (dm.widthPixels * 0.8); // 宽度
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = dialogWidth;// 宽度
                win.setAttributes(lp);
            }
            // Tapping star n selects stars 1 to n and clears the rest; score becomes 10 for one
            // star and 20 for two.
            score1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    score = 10;
                    score1.setSelected(true);
                    score2.setSelected(false);
                    score3.setSelected(false);
                    score4.setSelected(false);
                    score5.setSelected(false);
                }
            });

            score2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    score = 20;
                    score1.setSelected(true);
                    score2.setSelected(true);
                    score3.setSelected(false);
                    score4.setSelected(false);
                    score5.setSelected(false);
                }
            });

            // Stars 3 to 5 use separate listener classes, each given the activity and all five
            // star views.
            score3.setOnClickListener(new ChatMasterActivityThreeStarListener(this, score1, score2, score3, score4, score5));

            score4.setOnClickListener(new ChatMasterActivityFourStarListener(this, score1, score2, score3, score4, score5));

            score5.setOnClickListener(new ChatMasterActivityFiveStarListener(this, score1, score2, score3, score4, score5));
            // The cancel handler receives the dialog; the submit handler receives the review text
            // field and the dialog.
            cancel.setOnClickListener(new ChatMasterActivityEvaluateCancelListener(this, dialog));
            submit.setOnClickListener(new ChatMasterActivityEvaluateSubmitListener(this, content_et, dialog));

            dialog.show();
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.again_consult, R.id.ll_back, R.id.chat_to_object, R.id.more, R.id.show_audio, R.id.send_message, R.id.talk_user, R.id.camera, R.id.photo,R.id.countdown})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.again_consult:
                    showReconsultDialog();
                    break;
                case R.id.countdown:
                    // countdownPressed records that the countdown dialog was opened; confirming
                    // that dialog clears it again.
                    countdownPressed = true;
                    showCountdownDialog();
                    break;
                case R.id.ll_back:
                case R.id.chat_to_object:
                    EventBus.getDefault().post(new EventBusMessage(74));
                    // Leaving asks for an evaluation only when fewer than 300 seconds remain
                    // (expired included), a record exists, the master has replied (isReply 1) and
                    // no evaluation is stored yet (isEvaluate 0). Every other case finishes at
                    // once. onKeyDown repeats this test for the hardware back key.
                    if (remainingSeconds < 300) {
                        if (masterConsultBean != null) {
                            if (masterConsultBean.getIsReply() == 1) {
                                if (masterConsultBean.getIsEvaluate() == 0) {
                                    showEvaluateDialog();
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.talk_user://头像
                    startActivity(new Intent(this, OtherUserCenterActivity.class).putExtra("user_code", sendCode));
                    break;
                case R.id.more:
                    // Toggles the more menu. Opening it also leaves audio mode and hides the face
                    // panel and keyboard, so the menu is the only open input surface.
                    if (moreMenuShown) {
                        mMoreMenu.setVisibility(View.GONE);
                        moreMenuShown = false;
                    } else {
                        et_content.requestFocus();
                        mMoreMenu.setVisibility(View.VISIBLE);
                        moreMenuShown = true;
                        setAudioInputMode(false);
                        faceRelativeLayout2.hideFaceView();
                        KeyBoardUtils.closeKeyboard(et_content, ChatMasterActivity.this);
                    }
                    break;
                case R.id.photo:
                    // Photo, camera and send all require the real-name check; a failing user gets
                    // a toast and the verification screen instead of the action.
                    if (!UserTypeUtil.passesRealNameCheck()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        break;
                    }
                    openAlbum();
                    break;
                case R.id.camera:
                    if (!UserTypeUtil.passesRealNameCheck()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        break;
                    }
                    requestCameraPermission();
                    break;
                case R.id.show_audio:
                    // In audio mode the button returns to text input with the keyboard open and
                    // the cursor at the end. Otherwise it enters audio mode, first asking for
                    // RECORD_AUDIO on Android 6.0 and later when it is missing; the answer then
                    // arrives in onRequestPermissionsResult.
                    if (audioInputMode){
                        setAudioInputMode(false);
                        KeyBoardUtils.openKeyboard(et_content, this);
                        et_content.requestFocus();
                        Editable et = et_content.getText();
                        et_content.setSelection(et.length());

                    }else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                            }else {
                                enterAudioMode();
                            }
                        }else {
                            enterAudioMode();
                        }
                    }
                    break;
                case R.id.send_message:
                    if (!UserTypeUtil.passesRealNameCheck()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        break;
                    }
                    String text;
                    text = et_content.getText().toString().trim();
                    // Whitespace-only input is rejected after trim, and return leaves the field as
                    // it was.
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The message joins the list at once as state 1 with msgId -1, before the
                    // server answers. SendMessageAsy later sets state 2 or 3 on this same object
                    // and saves it.
                    final ChatMessageBean chatMessageBean = new ChatMessageBean();

                    chatMessageBean.setMyUserCode(myUserCode);
                    chatMessageBean.setContent(text);
                    chatMessageBean.setSendCode(sendCode);
                    chatMessageBean.setIsFromMe(true);
                    chatMessageBean.setMsgId(-1);//-表示还未获得到此消息的自增id（由服务返回），正值有此消息自增ID

                    chatMessageBean.setIsRead(true);
                    chatMessageBean.setState(1);//发送中
                    if (!TextUtils.isEmpty(faceImageCode)) {
                        chatMessageBean.setFaceImageCode(faceImageCode);
                    }
                    if (!TextUtils.isEmpty(sendName)) {
                        chatMessageBean.setName(sendName);
                        chatMessageBean.setSendName(sendName);
                    }
                    chatMessageBean.setSendTime(DateUtil.sharedDateTimeFormat.format(new Date()));
                    chatMessageBean.setSendTimeLong(new Date().getTime());
                    chatDetailAdapter.addMessage(chatMessageBean);
                    sendMessageTask = new SendMessageAsy().execute(new ChatMessageBean[]{chatMessageBean});

                    InputMethodManager m = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    // The same show-then-hide sequence as in initView, here closing the keyboard
                    // through the tapped view's window token.
                    m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                    m.hideSoftInputFromWindow(view.getWindowToken(), 0);

                    // Clearing the field fires the text watcher, which swaps the send button back
                    // for the more button.
                    et_content.setText("");
                    listView.setSelection(listView.getBottom());

                    break;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }
    private boolean countdownPressed=false;
    private DialogUtils dialogUtils;

    public void showReconsultDialog() {
        // answerPrice / 100 is integer division: 1550 becomes 15, and the initial -1 becomes 0
        // when the settings have not arrived. Confirming sets remainingSeconds to -1 and shows the
        // input panel again.
        dialogUtils = new DialogUtils(ChatMasterActivity.this, answerPrice / 100,
                getString(R.string.cancel), getString(R.string.sure), new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm(Object obj) {
                remainingSeconds = -1;
                faceRelativeLayout2.setVisibility(View.VISIBLE);
                againConsult.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void exceedBoundary(int compare) {

            }
        });
    }

    public void showCountdownDialog(){
        // Shows the same price. Confirming resets the window to 300 seconds, hides the countdown
        // bar, shows the input panel and clears countdownPressed.
        dialogUtils = new DialogUtils(ChatMasterActivity.this, answerPrice / 100,
                getString(R.string.cancel), getString(R.string.sure), new DialogUtils.OnConfirmListener() {
            @Override
            public void onConfirm(Object obj) {
                faceRelativeLayout2.setVisibility(View.VISIBLE);
                countdownPressed=false;
                countdown.setVisibility(View.GONE);
                remainingSeconds = 300;
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void exceedBoundary(int compare) {

            }
        });
    }

    public void setAudioInputMode(boolean shouldRecord) {
        // true shows the record widget with the microphone icon and hides the text row; false does
        // the reverse with the keyboard icon. audioInputMode then mirrors the last call.
        try {
            mShowAudio.setImageResource(shouldRecord ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
            mAudio.setVisibility(shouldRecord ? View.VISIBLE : View.GONE);
            mEditText.setVisibility(shouldRecord ? View.GONE : View.VISIBLE);
            audioInputMode = shouldRecord;
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (result stays true) and follows the same leave-or-evaluate rule
        // as the on-screen back button; every other key goes to the superclass.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EventBusMessage(74));
            if (remainingSeconds < 300) {
                if (masterConsultBean != null) {
                    if (masterConsultBean.getIsReply() == 1) {
                        if (masterConsultBean.getIsEvaluate() == 0) {
                            showEvaluateDialog();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Stays -1 until onSwitchSetResult stores the value from the server.
     */
    int answerPrice = -1;//抢单价格
    private SystemSwitchSetPresenter switchSetPresenter;

    @Override
    public void onSwitchSetResult(boolean result, SystemSwitchSetBean switchSetBean, String msg) {
        // Only the price is taken from the result. result and msg are not read, and a null bean
        // keeps the previous price.
        try {
            if (switchSetBean != null) {
                answerPrice = switchSetBean.getAnswerPrice();
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    /**
     * Seconds left in the consultation; a negative value means expired. It is written by
     * initConsultState, the two dialogs and onAnswerLogLoaded.
     */
    int remainingSeconds;
    UdpHeartBeat udpHeartBeat;
    private Timer refreshTimer = new Timer();
    // Counts the consultation down each second (ChatMasterActivityCountdownTask).
    TimerTask refreshTask = new ChatMasterActivityCountdownTask(this);
    private Timer pollTimer = new Timer();
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
        }
    };


    /**
     * Set by the first finished page load, which then chains exactly one extra page so the first
     * screen holds two pages.
     */
    private boolean initialLoaded;
    public int pageCount;
    /**
     * One-based page that the next load reads. This initializer sees pageCount as 0; loadMessages
     * sets the real starting page.
     */
    int currentPage = pageCount;
    int loadedPages = 0;
    //刷新动作
    XCPullToLoadMoreListView.OnRefreshListener refreshListener = new XCPullToLoadMoreListView.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // Each pull moves currentPage back one and loads offset (currentPage - 1) * PAGE_SIZE.
            // Pulling at page 1 moves to 0, whose negative offset makes the load return null,
            // which turns pulling off. At 0 nothing loads and pulling is disabled directly.
            if (currentPage > 0) {
                currentPage--;//递减的方式来获取
                GetDataFromDbByPager pager = new GetDataFromDbByPager();
                pager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Intent[0]);
            } else {
                mPTLListView.setCanPullDown(false);
            }
        }
    };

    private void loadNextPage() {
        // Called once, after the first page load. It steps currentPage back and loads that page.
        // With no messages, currentPage goes from 0 to -1 and the load returns null. The -1 branch
        // only ends the refresh and disables pulling.
        try {
            if (currentPage == -1) {
                mPTLListView.finishRefresh();
                mPTLListView.setCanPullDown(false);
            } else {
                currentPage--;//递减的方式来获取
                loadMessagesTask = new GetDataFromDbByPager().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Intent[0]);
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    /**
     * EventBus获取提交消息在线程的返回值
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage msg) {
        try {
            // Type 93 carries a list of received messages. Only those from this peer with GroupId
            // 0 are appended; the peer's messages are then marked read even when none matched.
            if (93 == msg.getType()) {
                List<ChatMessageBean> chatMessageBeanList = (List<ChatMessageBean>) msg.getContent();

                if (chatMessageBeanList != null && chatMessageBeanList.size() > 0) {
                    List<ChatMessageBean> newMessages = new ArrayList<>();
                    LogUtil.getInstance().logDebug(TAG, "updateP2P: " + newMessages);
                    for (ChatMessageBean chatMessageBean : chatMessageBeanList) {
                        //判断当前聊天详情是否是和发送消息的人的聊天
                        if (!TextUtils.isEmpty(sendCode)) {
                            LogUtil.getInstance().logDebug(TAG, "updateP2P: " + sendCode + "@@@" + chatMessageBean.getSendCode() + "@@@" + chatMessageBean.GroupId);
                            if (sendCode.equals(chatMessageBean.getSendCode()) && chatMessageBean.GroupId == 0) {
                                newMessages.add(chatMessageBean);
                            }
                        }
                    }
                    if (newMessages.size() > 0) {
                        chatDetailAdapter.appendMessages(newMessages);
                    }
                    chatMessageDao.markAsRead(myUserCode, sendCode);
                }
            } else if (msg.getType() == 67) {
                // Type 67 sends the first path in Bimp.selectedPaths. The image is decoded,
                // ChatUtil compresses it into a chat-photo file named from the MD5 of amrSecond,
                // Bimp is cleared, and the bytes go out as type 2. An empty selection throws at
                // get(0), and ExCatch receives the exception.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < Bimp.selectedPaths.size(); i++) {
                    String url = Bimp.selectedPaths.get(i);
                    list.add(Bimp.selectedPaths.get(i));
                }

                String name = UtilsMd5.encodeByMD5(amrSecond + ""); // 文件名称
                filePath = PathUtil.getChatPhotoPath() + "" + name + ".jpg";

                Bitmap bitmap = BitmapFactory.decodeFile(list.get(0));
                ChatUtil.compressBitmapToFile(bitmap, filePath);
                Bimp.clear();
                byte[] data = Utils.readFileBytes(filePath);
                sendFile(data, 2);
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // While this screen is visible, MainApplication.isDebugMode is true and deviceSerialNo
        // holds this chat's sendCode; onStop resets them to false and an empty string.
        MainApplication.isDebugMode = true;
        MainApplication.deviceSerialNo = sendCode;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainApplication.isDebugMode = false;
        MainApplication.deviceSerialNo = "";
    }

    private void requestCameraPermission() {
        try {
            // On Android 6.0 and later a missing camera permission is requested first, and
            // onRequestPermissionsResult continues to capturePhoto; otherwise capturePhoto runs
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                }else {
                    capturePhoto();
                }
            }else {
                capturePhoto();
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    private void capturePhoto() {
        try {
            // filePath gets a fresh chat-photo path named from the MD5 of the current time;
            // onActivityResult checks that path for request code 1.
            String name = UtilsMd5.encodeByMD5(System.currentTimeMillis() + ""); // 文件名称
            filePath = PathUtil.getChatPhotoPath() + "" + name + ".jpg";

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With storage mounted, GCPermission asks for camera and storage read. On grant, Bimp
            // is cleared and the album screen opens with a limit of one photo; a denial does
            // nothing.
            if (isSdcardMounted()) {
                GCPermission.getInstance().requestPermission(this,
                        new GCPermission.GCPermissionRequestListener() {
                            @Override
                            public void onGranted() {
                                Bimp.clear();
                                Intent intent = new Intent(ChatMasterActivity.this, AlbumActivity.class).putExtra("photo_tatol_number", 1);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied() {

                            }
                        },
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

            } else {
                Toast.makeText(this, getString(R.string.not_found_sdcard), Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }

    public static boolean isSdcardMounted() {
        // True only when external storage is mounted read-write (MEDIA_MOUNTED); a read-only or
        // missing card gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void openAlbum() {
        try {
            // Bimp is cleared before the album opens with a one-photo limit; the type-67 handler
            // reads Bimp.selectedPaths afterwards.
            Bimp.clear();
            Intent intent = new Intent(ChatMasterActivity.this, AlbumActivity.class).putExtra("photo_tatol_number", 1);
            startActivity(intent);
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }


    @Nullable
    private Bitmap saveUriToFile(Uri uri) {
        // Loads the picked image and writes it as a quality-30 JPEG to a new chat-photo path,
        // which also becomes filePath. On any failure it returns null, and filePath may already
        // hold the new path.
        Bitmap bitmap = null;
        try {
            String name = UtilsMd5.encodeByMD5(System.currentTimeMillis() + ""); // 文件名称
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            filePath = PathUtil.getChatPhotoPath() + "" + name + ".jpg";
            FileOutputStream fout = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fout);
            fout.flush();
            fout.close();
        } catch (Exception e) {
            ExCatch.handle(e);
            bitmap = null;
        }
        return bitmap;
    }


    /**
     * 向服务器发送文件和图片
     *
     * @param data     消息文件字节数组
     * @param msgType 2图片3语音
     */
    final void sendFile(byte[] data, int msgType) {
        try {
            // Builds the outgoing message the same way as a text send, but with the raw bytes in
            // fileContent and amrSecond attached. It appears in the list at once as state 1.
            final ChatMessageBean chatMessageBean = new ChatMessageBean();
            chatMessageBean.setMyUserCode(myUserCode);
            chatMessageBean.fileContent = data;
            chatMessageBean.setSendCode(sendCode);
            chatMessageBean.setIsFromMe(true);
            chatMessageBean.setMsgId(-1);//-表示还未获得到此消息的自增id（由服务返回），正值有此消息自增ID
            chatMessageBean.setIsRead(true);
            chatMessageBean.setAmrSecond(amrSecond);
            chatMessageBean.MsgTypeId = msgType;
            chatMessageBean.setState(1);//发送中
            if (!TextUtils.isEmpty(faceImageCode)) {
                chatMessageBean.setFaceImageCode(faceImageCode);
            }
            if (!TextUtils.isEmpty(sendName)) {
                chatMessageBean.setName(sendName);
                chatMessageBean.setSendName(sendName);
            }
            chatMessageBean.setSendTime(DateUtil.sharedDateTimeFormat.format(new Date()));
            chatMessageBean.setSendTimeLong(new Date().getTime());
            // Content and local path both come from filePath, so the caller must point filePath at
            // the file the bytes were read from.
            chatMessageBean.setContent(new File(filePath).getName());//内容设为文件名
            chatMessageBean.setLocalPath(filePath);//本地文件路径
            chatDetailAdapter.addMessage(chatMessageBean);
            // SendFile uploads the bytes, then registers the message with the server and saves the
            // state it reached.
            sendFileTask = new SendFile().execute(new ChatMessageBean[]{chatMessageBean});
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    /**
     * 播放音频文件
     * type 0发来的，1发出去的
     */
    private void playVoice(final int type, final String path, final ImageView imageView) {
        try {
            int image;
            image = R.drawable.v_anim3;

            // When a different row is tapped, the previous row's animation stops and its icon
            // resets, picked by the type that row was started with.
            if (playingView != imageView && playingView != null) {//点击其他语音
                Utils.stopAnimation(playingView);
                playingView.setImageResource(playingType == 0 ? R.drawable.v_anim3 : R.drawable.ut);
            }

            // Any clip still playing is stopped and released first, so at most one player plays at
            // a time.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                Utils.stopAnimation(playingView);
                imageView.setImageResource(type == 0 ? image : R.drawable.ut);
            }

            // A different path starts playback and is recorded in playingPath. Tapping the
            // recorded path only clears it, so a second tap on a playing clip stops it and a third
            // tap plays it again.
            if (!playingPath.equals(path)) {//不是这条语音
                try {
                    mediaPlayer = new MediaPlayer();
                    File file = new File(path);
                    FileInputStream fis = new FileInputStream(file);
                    // The path is opened as a local file; setDataSource takes its descriptor, and
                    // prepare blocks this thread until the player is ready.
                    mediaPlayer.setDataSource(fis.getFD()); // 指定音频文件的路径
                    mediaPlayer.prepare(); // 让MediaPlayer进入到准备状态
                    mediaPlayer.start();
                    playingPath = path;
                    Utils.playAnimation(imageView, type == 0 ? R.drawable.auto_playing_left : R.drawable.auto_playing);
                    // On completion the animation stops, the icon resets and playingPath clears,
                    // so the next tap on the same clip plays it again. The player is released only
                    // by a later tap or by onDestroy.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Utils.stopAnimation(imageView);
                            playingPath = "";
                            imageView.setImageResource(type == 0 ? R.drawable.v_anim3 : R.drawable.ut);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                playingPath = "";
            }


            playingView = imageView;
            playingType = type;
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 0 saves the returned image URI to a file and returns early when no data came
            // back. Request 1 relies on filePath already set by capturePhoto. Any other code
            // returns. If a file then exists at filePath, it is recompressed in place and sent as
            // a photo.
            mMoreMenu.setVisibility(View.GONE);
            switch (requestCode) {
                case 0:
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    saveUriToFile(uri);
                    break;
                case 1:
                    break;
                default:
                    return;
            }
            if (new File(filePath).exists()) {
                Bitmap b = BitmapFactory.decodeFile(filePath);
                ChatUtil.compressBitmapToFile(b, filePath);
                byte[] databyte = Utils.readFileBytes(filePath);
                sendFile(databyte, 2);
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }

    }

    String emptyText = "";

    /**
     * Reads one history page on a worker thread and merges it into the adapter on the main thread;
     * callers set currentPage before starting it.
     */
    class GetDataFromDbByPager extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return queryPage((Intent[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPageLoaded((List<ChatMessageBean>) result);
        }


        //从数据库中读取数据
        protected List<ChatMessageBean> queryPage(Intent... params) {
            try {
                String userCode = "";
                UserInfo userInfo = MainApplication.userInfo;
                // userCode stays empty when no user is logged in, and the page query is then run
                // with that empty code.
                if (UserInfo.isLogin()) {
                    userCode = MainApplication.userInfo.getCode();
                }
                // The zero-based offset comes from the one-based page: page 3 with PAGE_SIZE 10
                // starts at row 20. Page 0 or below gives a negative offset, and the method
                // returns null without querying.
                int pageStartIndex = (currentPage - 1) * PAGE_SIZE;	//计算每页起点。pageCount代表总页数。
                if (pageStartIndex >= 0) {	//还可以分页
                    List<ChatMessageBean> myChatRecord = chatMessageDao.queryByPage(pageStartIndex, PAGE_SIZE, userCode, sendCode);
                    return myChatRecord;
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        protected void onPageLoaded(List<ChatMessageBean> result) {
            super.onPostExecute(result);
            try {
                // A non-null page, even an empty one, keeps pulling enabled; a null result turns
                // it off.
                mPTLListView.setCanPullDown(true);
                if (result != null) {
                    chatDetailAdapter.insertHistory(result);
                } else {
                    mPTLListView.setCanPullDown(false);
                }
                mPTLListView.finishRefresh();
                // Only the first completed load chains loadNextPage; every later page comes from
                // pull-to-refresh.
                if (!initialLoaded) {
                    initialLoaded = true;

                    //初始第一次加载数据
                    loadNextPage();
                }

                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }


            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }

    class SendFile extends AsyncTask {
        /**
         * Set in doInBackground and read in onFileSent on the main thread; errorText stays null
         * when the send succeeds.
         */
        private String fileExtension;
        private ChatMessageBean message;
        private String errorText;

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadFile((ChatMessageBean[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onFileSent((Boolean) result);
        }

        /**
         * 异步上传图片
         */
        protected Boolean uploadFile(ChatMessageBean... params) {
            try {
                message = params[0];

                // Photos upload with .jpg and voice with .amr; any other type leaves fileExtension
                // null.
                if (message.MsgTypeId == 2) {//图片

                    fileExtension = ".jpg";
                } else if (message.MsgTypeId == 3) {
                    fileExtension = ".amr";
                }

                // The upload query carries the application's sessionId and the extension chosen
                // above.
                String url = "https://files.example:9010/?t=9&id=" + MainApplication.sessionId + "&f=" + fileExtension;
                // The upload answer is JSON with succeed and msg. On success, msg is passed to
                // Chat.sendFileForAnswer together with the message type, duration and consumeId.
                String str = Http.httpImgUrlConnection(url, message.fileContent, false);
                if (str != null) {
                    LogUtil.getInstance().logDebug(TAG, "SendFile: " + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        boolean succeed = jsonObject.getBoolean("succeed");
                        String msg = jsonObject.getString("msg");
                        if (succeed) {
                            // The 'HTTP' preference supplies the address for the chat call; when
                            // it is empty the message fails with the 404 text.
                            String s = SpUtil.getString(ChatMasterActivity.this, "HTTP");
                            if (!TextUtils.isEmpty(s)){
                                if(masterConsultBean!=null) {
                                    CustomParameterAppCall call = Chat.sendFileForAnswer(s, sendCode, message.MsgTypeId, msg, message.getAmrSecond(), masterConsultBean.getConsumeId());
                                    // An empty Error string with a non-null Result means success.
                                    // Result is the server send time, parsed with the shared
                                    // format (falling back to now if it does not parse), and the
                                    // state becomes 2. A non-empty Error, a null call or a null
                                    // Result give state 3 with a matching message.
                                    if (call != null && "".equals(call.Error)) {
                                        if (call.Result != null) {
                                            String sendTimeStr = call.Result.toString();
                                            long sendTimeLong = new Date().getTime();
                                            try {
                                                sendTimeLong = DateUtil.sharedDateTimeFormat.parse(sendTimeStr).getTime();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            message.setSendTime(sendTimeStr);
                                            message.setSendTimeLong(sendTimeLong);
                                            message.setState(2);
                                        } else {//发送结果为空：发送失败
                                            message.setState(3);
                                            errorText = getString(R.string.recevier_error_from_service);
                                        }
                                    } else {//发送异常
                                        message.setState(3);
                                        if (call != null) {
                                            errorText = call.Error;
                                        } else {
                                            errorText = getString(R.string.connect_service_error);
                                        }
                                    }
                                }

                            }else{//未获取到http地址
                                errorText = getString(R.string.connect_service_error_404);
                                message.setState(3);
                            }
                        } else {//上传失败
                            message.setState(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.setState(3);
                    }
                } else {//上传失败
                    message.setState(3);
                }


                // The message is saved with whatever state it reached, unless an exception escaped
                // the blocks above.
                chatMessageDao.saveMessage(message);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // The return value is always false; onFileSent does not read it.
            return false;
        }

        protected void onFileSent(Boolean result) {
            super.onPostExecute(result);
            try {
                // Redraws so the state written on message shows; it is the same object sendFile
                // passed to addMessage. Any errorText appears as a toast.
                chatDetailAdapter.notifyDataSetChanged();
                listView.setSelection(listView.getBottom());
                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(errorText)) {
                    Toast.makeText(ChatMasterActivity.this, errorText, Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }


    class SendMessageAsy extends AsyncTask {
        private String errorText;
        private ChatMessageBean message;

        @Override
        protected Object doInBackground(Object[] params) {
            return sendMessage((ChatMessageBean[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onMessageSent((Boolean) result);
        }

        /**
         * Text counterpart of SendFile's second step: TempleHttp.sendMessageForAnswer gets the
         * peer, the text and consumeId. A parsed send time gives state 2, anything else gives
         * state 3, and the message is saved either way.
         */
        protected Boolean sendMessage(ChatMessageBean... params) {
            try {
                message = params[0];
                String s=SpUtil.getString(ChatMasterActivity.this,"HTTP");
                if (!TextUtils.isEmpty(s)) {
                    if(masterConsultBean!=null) {
                        CustomParameterAppCall call = TempleHttp.sendMessageForAnswer(s,sendCode,message.getContent(),masterConsultBean.getConsumeId());
                        LogUtil.getInstance().logDebug(TAG, "SendMessageAsy: " + call);
                        if (call != null && "".equals(call.Error)) {
                            if (call.Result != null) {
                                String sendTimeStr = call.Result.toString();
                                long sendTimeLong = new Date().getTime();
                                try {
                                    sendTimeLong = DateUtil.sharedDateTimeFormat.parse(sendTimeStr).getTime();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                message.setSendTime(sendTimeStr);
                                message.setSendTimeLong(sendTimeLong);
                                message.setState(2);
                            } else {//发送结果为空：发送失败
                                message.setState(3);
                                errorText = getString(R.string.recevier_error_from_service);
                            }
                        } else {//发送异常
                            message.setState(3);
                            if (call != null) {
                                errorText = call.Error;
                            } else {
                                errorText = getString(R.string.connect_service_error);
                            }
                        }
                    }
                }else{//未获取到http地址
                    errorText = getString(R.string.connect_service_error_404);
                    message.setState(3);
                }
                chatMessageDao.saveMessage(message);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        protected void onMessageSent(Boolean result) {
            super.onPostExecute(result);
            try {
                // Redraws so the state set on the message, the object onClick passed to
                // addMessage, shows; a failure text appears as a toast.
                chatDetailAdapter.notifyDataSetChanged();
                if (chatDetailAdapter != null && chatDetailAdapter.getCount() != 0) {
                    no_chat_record.setVisibility(View.INVISIBLE);
                } else {
                    no_chat_record.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(errorText)) {
                    Toast.makeText(ChatMasterActivity.this, errorText, Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }

    class GetAnswerLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestAnswerLog(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAnswerLogLoaded((DtoAnswerLogForChatBean) result);
        }

        /**
         * params are the peer code and an integer id, posted through AppCallPost.GetAnswerLog; any
         * exception yields null.
         */
        protected DtoAnswerLogForChatBean requestAnswerLog(Object... params) {
            DtoAnswerLogForChatBean dtoAnswerLogForChatBean = null;
            try {
                DataHandle<DtoAnswerLogForChatBean> dataHandle = new DataHandle<>(new DtoAnswerLogForChatBean());
                Object[] appCallPost = AppCallPost.GetAnswerLog((String) params[0], (Integer) params[1]);
                Type type = new TypeToken<AppCallReceive<DtoAnswerLogForChatBean>>() {
                }.getType();
                AppCallReceive<DtoAnswerLogForChatBean> receive = dataHandle
                        .appCallPost(appCallPost, type);
                dtoAnswerLogForChatBean = receive.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                dtoAnswerLogForChatBean = null;
            }
            return dtoAnswerLogForChatBean;
        }

        protected void onAnswerLogLoaded(DtoAnswerLogForChatBean dtoAnswerLogForChatBean) {
            super.onPostExecute(dtoAnswerLogForChatBean);
            try {
                // Acts only when the master has replied and a local consultation record exists.
                if (dtoAnswerLogForChatBean != null && dtoAnswerLogForChatBean.getIsReply() == 1) {//是否已经回答问题
                    if (masterConsultBean != null) {
                        MasterConsultBean temp = new MasterConsultBean();
                        temp.setCode(masterConsultBean.getCode());
                        temp.setConsumeId(masterConsultBean.getConsumeId());
                        // createTime is set to endTime minus 30 minutes, so remainingSeconds works
                        // out to the seconds left until endTime. For example, an end 10 minutes
                        // ahead gives a createTime 20 minutes ago and 1800 - 1200 = 600.
                        temp.setCreateTime(TimeUtil.parseTimeMillis(dtoAnswerLogForChatBean.getEndTime()) - 1800000L);
                        temp.set_Id(masterConsultBean.get_Id());
                        temp.setEndTime(TimeUtil.parseTimeMillis(dtoAnswerLogForChatBean.getEndTime()));
                        temp.setIsReply(dtoAnswerLogForChatBean.getIsReply());
                        // isEvaluate is carried over from the stored record, so an evaluation
                        // already given stays recorded after the update.
                        temp.setIsEvaluate(masterConsultBean.getIsEvaluate());
                        masterConsultDao.update(temp);
                        // The record is read back after the update, and remainingSeconds is
                        // derived from the stored copy.
                        masterConsultBean=masterConsultDao.findByCode(myUserCode + sendCode);
                        remainingSeconds = (int) (1800L - (System.currentTimeMillis() - masterConsultBean.getCreateTime()) / 1000L);

                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }


    class AddAnswerLog extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestAddAnswerLog(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onAddAnswerLogResult((Integer) result);
        }

        /**
         * Posts the peer code and consumeId; the result is the server's integer, or null on any
         * exception.
         */
        protected Integer requestAddAnswerLog(Object... params) {
            Integer answerLogId = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MAX_VALUE);
                Object[] appCallPost = AppCallPost.AddAnswerLog((String) params[0], (Integer) params[1]);
                Type type = new TypeToken<AppCallReceive<Integer>>() {
                }.getType();
                AppCallReceive<Integer> receive = dataHandle
                        .appCallPost(appCallPost, type);
                answerLogId = receive.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                answerLogId = null;
            }
            return answerLogId;
        }

        protected void onAddAnswerLogResult(Integer result) {
            super.onPostExecute(result);
            // Only a positive id replaces answerLogId, so null or 0 keep the earlier value, 0 at
            // first.
            if (result != null && result > 0) {
                answerLogId = result;
            }
        }
    }


    //评价大师
    class Scoring extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return requestScoring(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onScoringResult((Integer) result);
        }

        /**
         * params are two integers and a text string, in the order AppCallPost.Scoring takes them;
         * any exception yields null.
         */
        protected Integer requestScoring(Object... params) {
            Integer result = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(Integer.MAX_VALUE);
                Object[] appCallPost = AppCallPost.Scoring((Integer) params[0], (Integer) params[1], (String) params[2]);
                Type type = new TypeToken<AppCallReceive<Integer>>() {
                }.getType();
                AppCallReceive<Integer> receive = dataHandle
                        .appCallPost(appCallPost, type);
                result = receive.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = null;
            }
            return result;
        }

        protected void onScoringResult(Integer result) {
            super.onPostExecute(result);
            // A positive result means success. Either way a toast shows and the activity finishes,
            // so submitting an evaluation always closes the chat screen.
            if (result != null && result > 0) {
                Toast.makeText(ChatMasterActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ChatMasterActivity.this, "评价失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Cancelled in onDestroy together with the other tasks.
     */
    AsyncTask scoringTask;
    /**
     * Id from the last positive AddAnswerLog reply; 0 until one arrives.
     */
    int answerLogId =0;
}
