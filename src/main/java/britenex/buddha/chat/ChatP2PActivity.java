/*
 * Runs a private chat screen, starting from the partner read out of the intent. It counts the
 * stored messages for that partner and loads the last page first; pulling down loads earlier pages
 * through GetDataFromDbByPager. Text, pictures and voice recordings each become a message from
 * newMessage. The message is shown at once, then sent on a background task, and complete stores
 * its final state. onSent then refreshes the list and reports any error. Incoming messages arrive
 * through EventBus on the main thread and share the adapter and chatMessageDao with the paging and
 * sending code.
 */
package britenex.buddha.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.OtherUserCenterActivity;
import britenex.buddha.adapter.ChatDetailAdapter;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.appCenter.UtilsMd5;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.db.MasterConsultDao;
import britenex.buddha.entity.ChatMessageBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.view.GXAudioText;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.talk.publish.AlbumActivity;
import britenex.buddha.talk.publish.Bimp;
import britenex.buddha.userInterface.FaceRelativeLayout2;
import britenex.buddha.userInterface.XpullToLoadMoreListView.XCPullToLoadMoreListView;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import butterknife.ButterKnife;

/**
 * A private chat with one user (the ChatMessageBean under "item" in the Bundle extra "item"):
 * the stored conversation page by page (pull down for older pages), text, pictures and voice sent
 * through the chat host (Chat.SendMsg), new messages arriving while the page is open (EventBus
 * 93). When the host refuses a message (for example a master who answers only paid questions), a
 * dialog offers the paid consultation instead.
 */
public class ChatP2PActivity extends BaseActivity {
    /**
     * Rows per stored page; the count in loadMessages and the offset in GetDataFromDbByPager must
     * use this same size.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_CAMERA = 3;
    /**
     * Message type ids compared with getMsgTypeId; SendFile picks the upload extension from
     * TYPE_VOICE.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 2;
    private static final int TYPE_VOICE = 3;

    TextView tv_chatToObject;
    XCPullToLoadMoreListView mPTLListView;
    EditText et_content;
    ImageView roundImage;
    View no_chat_record;
    GXAudioText mAudio;
    TextView mSendMessage;
    ImageView mMore;
    LinearLayout mMoreMenu;
    ImageView mShowAudio;
    LinearLayout mEditText;
    FaceRelativeLayout2 faceRelativeLayout2;

    ChatDetailAdapter chatDetailAdapter;
    ChatMessageDao chatMessageDao;
    MasterConsultDao masterConsultDao;
    /**
     * Kept so onDestroy can cancel a page read that is still running.
     */
    AsyncTask dbPagerTask;
    AsyncTask sendTask;
    /** Page of the stored conversation read next when pulling down; -1 when none is left. */
    int pageIndex;
    String sendCode;
    String myUserCode;
    String faceImageCode;
    String sendName;
    private ListView listView;
    private boolean moreMenuShown;
    private boolean audioInputMode;
    /**
     * True until the first page result arrives; that result scrolls to the bottom, and later ones
     * keep the reader's place.
     */
    private boolean firstPage = true;
    /**
     * Set before the camera starts and checked in onActivityResult, since the capture intent
     * writes to this path instead of returning the image.
     */
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_master);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; onEventMainThread gets events only
        // between these two calls.
        EventBus.getDefault().register(this);
        chatMessageDao = new ChatMessageDao(this);
        initView();
        bindListeners();
        loadMessages();
        // Both getInstance calls run only for their side effect, since their return values are
        // dropped.
        UdpSocketClient.getInstance(this);
        UdpHeartBeat.getInstance(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (dbPagerTask != null) {
            dbPagerTask.cancel(true);
            dbPagerTask = null;
        }
        // The conversation list counts unread messages again.
        EventBus.getDefault().post(new EventBusMessage(74));
    }

    private void initView() {
        // the layout's paid-question controls belong to the master chat
        findViewById(R.id.again_consult).setVisibility(View.GONE);
        findViewById(R.id.countdown).setVisibility(View.GONE);
        Bundle bundle = getIntent().getBundleExtra("item");
        ChatMessageBean partner = bundle == null ? null : (ChatMessageBean) bundle.getSerializable("item");
        if (partner == null) {
            finish();
            return;
        }
        faceImageCode = partner.getFaceImageCode();
        sendName = partner.getSendName();
        sendCode = partner.getSendCode();
        // A logged-in user's own code wins; the partner bean's stored code is only a fallback.
        myUserCode = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : partner.getMyUserCode();
        tv_chatToObject.setText(sendName);
        ImageLoadingManage.loadUrlImage(faceImageCode, roundImage);
        listView = mPTLListView.getListView();
        // The adapter shares the same partner bean; text rows open full screen through
        // onFileClick, and rows of other types do nothing here.
        chatDetailAdapter = new ChatDetailAdapter(this, partner, null);
        chatDetailAdapter.setOnItemClickListener(new ChatDetailAdapter.OnItemClickLitener() {
            @Override
            public void onFileClick(View item, int position) {
                ChatMessageBean message = chatDetailAdapter.getList().get(position);
                if (message.getMsgTypeId() == TYPE_TEXT) {
                    startActivity(new Intent(ChatP2PActivity.this, ChatMasterTextDetailActivity.class).putExtra("text", message.getContent()));
                }
            }
        });
        listView.setAdapter(chatDetailAdapter);
        mPTLListView.setOnRefreshListener(new ChatP2PActivityRefreshListener(this));
        // Starts in keyboard mode, which also sets the toggle icon and which input is visible.
        setAudioInputMode(false);
    }

    private void bindListeners() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes input made only of spaces count as empty, so the more button
                // stays and send stays hidden.
                boolean hasText = s.toString().trim().length() > 0;
                mMore.setVisibility(hasText ? View.GONE : View.VISIBLE);
                mSendMessage.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mAudio.setOnPathCallBack(new GXAudioText.PathCallBack() {
            @Override
            public void onRecordFinished(String path, int time) {
                // A finished recording goes straight to sendFile with its length in seconds as
                // recorded by GXAudioText.
                sendFile(path, TYPE_VOICE, time);
            }
        });
    }

    /**
     * Shows the newest page of the stored conversation; older pages come with pull-down.
     */
    private void loadMessages() {
        long count = chatMessageDao.getMessageCount(sendCode);
        // Rounds up; for example 25 messages give (25 + 9) / 10 = 3 pages, so pageIndex 2 reads
        // offset 20. Zero messages give pageIndex -1, so nothing is read.
        int pages = (int) ((count + PAGE_SIZE - 1) / PAGE_SIZE);
        pageIndex = pages - 1;
        // The empty Intent array only fills the varargs parameter, which doInBackground ignores.
        dbPagerTask = new GetDataFromDbByPager().executeOnExecutor(Executors.newCachedThreadPool(), new Intent[0]);
        // Runs on the UI thread at once, without waiting for the background read.
        chatMessageDao.markAsRead(myUserCode, sendCode);
    }

    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_back:
                case R.id.chat_to_object:
                    finish();
                    break;
                case R.id.talk_user:
                    startActivity(new Intent(this, OtherUserCenterActivity.class).putExtra("user_code", sendCode));
                    break;
                case R.id.more:
                    // The more button toggles the menu; opening it leaves audio mode and closes
                    // both the face panel and the keyboard, so only one input area is open.
                    moreMenuShown = !moreMenuShown;
                    mMoreMenu.setVisibility(moreMenuShown ? View.VISIBLE : View.GONE);
                    if (moreMenuShown) {
                        setAudioInputMode(false);
                        faceRelativeLayout2.hideFaceView();
                        KeyBoardUtils.closeKeyboard(et_content, this);
                    }
                    break;
                case R.id.photo:
                    // Clears the old selection and allows one photo; the pick comes back as event
                    // 67 in onEventMainThread.
                    Bimp.clear();
                    startActivity(new Intent(this, AlbumActivity.class).putExtra("photo_tatol_number", 1));
                    break;
                case R.id.camera:
                    openCamera();
                    break;
                case R.id.show_audio:
                    if (audioInputMode) {
                        setAudioInputMode(false);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Only the first grant result is checked in onRequestPermissionsResult,
                        // which then turns audio mode on.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    } else {
                        setAudioInputMode(true);
                    }
                    break;
                case R.id.send_message:
                    String text = et_content.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(this, getString(R.string.please_input_content), Toast.LENGTH_SHORT).show();
                        // Returning here leaves the typed text in place.
                        return;
                    }
                    ChatMessageBean message = newMessage(TYPE_TEXT);
                    message.setContent(text);
                    // The message is shown before sending, with the state set by newMessage;
                    // complete later changes that state, and onSent redraws the row.
                    chatDetailAdapter.addMessage(message);
                    sendTask = new SendMessageAsy(this).executeOnExecutor(Executors.newCachedThreadPool(), message);
                    // Clearing the field also fires the text watcher, which brings back the more
                    // button.
                    et_content.setText("");
                    listView.setSelection(chatDetailAdapter.getCount() - 1);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAudioInputMode(true);
        }
    }

    private void setAudioInputMode(boolean audio) {
        audioInputMode = audio;
        mShowAudio.setImageResource(audio ? R.drawable.gongxiu_mic : R.drawable.gongxiu_keyboard);
        mAudio.setVisibility(audio ? View.VISIBLE : View.GONE);
        mEditText.setVisibility(audio ? View.GONE : View.VISIBLE);
        if (audio) {
            faceRelativeLayout2.hideFaceView();
            KeyBoardUtils.closeKeyboard(et_content, this);
        }
    }

    private void openCamera() {
        // The timestamp gives each shot a new file name, so an earlier photo is not overwritten.
        cameraPath = PathUtil.getChatPhotoPath() + "p2p_" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Utils.getFileUri(this, new File(cameraPath)));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture leaves no file, so nothing is sent.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null && new File(cameraPath).exists()) {
            sendPicture(cameraPath);
        }
    }

    private void sendPicture(String sourcePath) {
        // The name hashes the source path with the current time; the compressed copy goes to the
        // chat photo folder and the picked file is left as it is.
        String path = PathUtil.getChatPhotoPath() + UtilsMd5.encodeByMD5(sourcePath + System.currentTimeMillis()) + ".jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
        ChatUtil.compressBitmapToFile(bitmap, path);
        sendFile(path, TYPE_PICTURE, 0);
    }

    /**
     * Uploads the file, then sends it as a message of the type (picture or voice).
     */
    private void sendFile(String path, int type, int seconds) {
        ChatMessageBean message = newMessage(type);
        message.setLocalPath(path);
        message.setContent(new File(path).getName());
        message.setAmrSecond(seconds);
        // The bytes are read here for SendFile to upload; complete sets fileContent to null before
        // the message is saved.
        message.fileContent = Utils.readFileBytes(path);
        chatDetailAdapter.addMessage(message);
        sendTask = new SendFile(this).executeOnExecutor(Executors.newCachedThreadPool(), message);
        listView.setSelection(chatDetailAdapter.getCount() - 1);
    }

    private ChatMessageBean newMessage(int type) {
        ChatMessageBean message = new ChatMessageBean();
        message.setMyUserCode(myUserCode);
        message.setSendCode(sendCode);
        message.setIsFromMe(true);
        message.setIsRead(true);
        message.setMsgTypeId(type);
        message.setState(1);
        message.setFaceImageCode(faceImageCode);
        message.setName(sendName);
        message.setSendName(sendName);
        Date now = new Date();
        message.setSendTime(DateUtil.sharedDateTimeFormat.format(now));
        message.setSendTimeLong(now.getTime());
        return message;
    }

    /**
     * Messages that arrived from the chat host; only this partner's private ones are shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        try {
            if (93 == event.getType()) {
                List<ChatMessageBean> received = (List<ChatMessageBean>) event.getContent();
                List<ChatMessageBean> mine = new ArrayList<>();
                for (ChatMessageBean message : received) {
                    // Only private messages from this partner are kept; a non-zero group id or
                    // another sender is skipped, and a null sendCode matches nothing.
                    if (sendCode != null && sendCode.equals(message.getSendCode()) && message.getGroupId() == 0) {
                        mine.add(message);
                    }
                }
                if (!mine.isEmpty()) {
                    chatDetailAdapter.appendMessages(mine);
                    // New arrivals are marked read because they are on screen.
                    chatMessageDao.markAsRead(myUserCode, sendCode);
                    no_chat_record.setVisibility(View.INVISIBLE);
                    listView.setSelection(chatDetailAdapter.getCount() - 1);
                }
            } else if (67 == event.getType() && Bimp.selectedPaths.size() > 0) {
                String picked = Bimp.selectedPaths.get(0);
                Bimp.clear();
                sendPicture(picked);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void updateEmptyTip() {
        // The tip shows only when the adapter holds no messages at all.
        no_chat_record.setVisibility(chatDetailAdapter.getCount() != 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Reads page pageIndex of the stored conversation and puts it in front of the shown messages.
     */
    class GetDataFromDbByPager extends AsyncTask<Intent, Void, List<ChatMessageBean>> {

        @Override
        protected List<ChatMessageBean> doInBackground(Intent... params) {
            try {
                // A negative pageIndex means no page is left, so null is returned and
                // onPostExecute only ends the refresh.
                if (pageIndex >= 0) {
                    // The offset is pageIndex times PAGE_SIZE, so page 2 reads rows 20 to 29 for
                    // this pair of users.
                    return chatMessageDao.queryByPage(pageIndex * PAGE_SIZE, PAGE_SIZE, myUserCode, sendCode);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<ChatMessageBean> result) {
            try {
                mPTLListView.finishRefresh();
                // Pulling down stays possible only while pageIndex is above zero when this result
                // arrives.
                mPTLListView.setCanPullDown(pageIndex > 0);
                if (result != null && result.size() > 0) {
                    chatDetailAdapter.insertHistory(result);
                    // After the first page the selection moves to result.size(), which is the row
                    // that was on top before the older rows went in front.
                    listView.setSelection(firstPage ? chatDetailAdapter.getCount() - 1 : result.size());
                }
                firstPage = false;
                updateEmptyTip();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Sends a message over the chat host; the answer's Result is the send time.
     */
    static AppCall post(ChatMessageBean message, String content) {
        // The call arguments are the method name, the partner code, the type id, the content and
        // the voice seconds. For a file the content is the name returned by the upload, not the
        // local file name.
        DataHandle<Object> handle = new DataHandle<Object>(null).appChatCallPost(
                new Object[]{"Chat.SendMsg", message.getSendCode(), message.getMsgTypeId(), content, message.getAmrSecond()}, Object.class);
        return handle.getAppcallObj();
    }

    /**
     * Stores the outcome of a send and shows it; a refused message offers the paid consultation.
     */
    void onSent(ChatMessageBean message, AppCall answer, OnItemDialog consultButtons) {
        try {
            chatDetailAdapter.notifyDataSetChanged();
            updateEmptyTip();
            // A null answer means the call threw or, for files, the upload failed; only a toast is
            // shown.
            if (answer == null) {
                Toast.makeText(this, getString(R.string.connect_service_error), Toast.LENGTH_SHORT).show();
            } else if (!"".equals(answer.Error)) {
                // A non-empty Error text becomes the dialog message, and consultButtons handles
                // its cancel and confirm choices.
                new DialogUtil(this, answer.Error, getString(R.string.cancel), getString(R.string.confirm), consultButtons);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Runs on the background thread. An answer with an empty Error sets state 2 and takes the
     * host's Result as the send time. A null answer or any error text sets state 3.
     */
    static void complete(ChatMessageBean message, AppCall answer, ChatMessageDao dao) {
        if (answer != null && "".equals(answer.Error)) {
            if (answer.Result != null) {
                message.setSendTime(answer.Result.toString());
            }
            message.setState(2);
        } else {
            message.setState(3);
        }
        // Drops the file bytes before saving, so they are not passed to saveMessage or kept after
        // the send.
        message.fileContent = null;
        dao.saveMessage(message);
    }

    static class SendMessageAsy extends AsyncTask<ChatMessageBean, Void, AppCall> {
        final ChatP2PActivity activity;
        private ChatMessageBean message;

        SendMessageAsy(ChatP2PActivity activity) {
            this.activity = activity;
        }

        @Override
        protected AppCall doInBackground(ChatMessageBean... params) {
            // Kept in a field because onPostExecute receives only the answer.
            message = params[0];
            AppCall answer = null;
            try {
                answer = post(message, message.getContent());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Runs even after a failure, so every attempt is stored with a final state.
            complete(message, answer, activity.chatMessageDao);
            return answer;
        }

        @Override
        protected void onPostExecute(AppCall answer) {
            activity.onSent(message, answer, new ChatP2PActivitySendMessageErrorDialogListener(SendMessageAsy.this));
        }
    }

    static class SendFile extends AsyncTask<ChatMessageBean, Void, AppCall> {
        final ChatP2PActivity activity;
        private ChatMessageBean message;

        SendFile(ChatP2PActivity activity) {
            this.activity = activity;
        }

        @Override
        protected AppCall doInBackground(ChatMessageBean... params) {
            message = params[0];
            AppCall answer = null;
            try {
                // The voice type uploads as .amr; every other type uploads as .jpg.
                String extension = message.getMsgTypeId() == TYPE_VOICE ? ".amr" : ".jpg";
                // The session id and extension go in the query string, and the raw bytes go in the
                // request body.
                String uploaded = Http.httpImgUrlConnection("https://files.example:9010/?t=9&id=" + MainApplication.sessionId + "&f=" + extension,
                        message.fileContent, false);
                if (uploaded != null) {
                    org.json.JSONObject json = new org.json.JSONObject(uploaded);
                    // The upload must report succeed before the message is sent; otherwise answer
                    // stays null and complete sets state 3.
                    if (json.getBoolean("succeed")) {
                        answer = post(message, json.getString("msg"));
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            complete(message, answer, activity.chatMessageDao);
            return answer;
        }

        @Override
        protected void onPostExecute(AppCall answer) {
            // Each task passes its own dialog listener built from itself, so a refused send offers
            // the consultation for that message.
            activity.onSent(message, answer, new ChatP2PActivitySendFileErrorDialogListener(SendFile.this));
        }
    }
}
