/*
 * Shows one post ("dynamic") with its thumb count, comment list, replies, gifts, sharing,
 * collecting and deletion. The intent supplies either a list item or an id. That seeds a
 * DynamicDetailModel, and two presenters then load the full detail and pages of comments. Their
 * callbacks (DynamicDetailPView, DynamicDianzanPView) change the shared comments list and refresh
 * the adapter, whose header view is the post itself. Taps on comments or replies store the
 * selected comment or reply before a message is sent, and EventBus messages store list positions
 * before a delete is confirmed. onCreate must bind views and register for events before initData
 * starts any loading.
 */
package britenex.buddha.dynamics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.dynamics.adapter.DynamicCommentListAdapter;
import britenex.buddha.dynamics.helper.DetailHeadHelper;
import britenex.buddha.dynamics.presenter.DZDynamicPresenter;
import britenex.buddha.dynamics.presenter.DynamicDetailPresenter;
import britenex.buddha.dynamics.view.DynamicDetailPView;
import britenex.buddha.dynamics.view.DynamicDianzanPView;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DynamicCommentItemModel;
import britenex.buddha.entity.DynamicDetailModel;
import britenex.buddha.entity.DynamicListModel;
import britenex.buddha.entity.DynamicReplyItemModel;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritResultObjectModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gongxiu.activity.ReportUserActivity;
import britenex.buddha.interf.ShareOnclickCallback;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.userInterface.FaceLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.InputMethodLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * 动态详情
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicCommentListAdapter.CommentApterLisenter,
        DetailHeadHelper.DetailHeadLisenter, DynamicDetailPView, DynamicDianzanPView, SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.comment_list_recycle_view)
    SuperRecyclerView mListRecycleView;
    @Bind(R.id.inputMethodLayout)
    InputMethodLayout inputMethodLayout;
    @Bind(R.id.comment_list_dianzan)
    ImageView mDianZanBtn;
    @Bind(R.id.comment_list_dianzan_layout)
    FrameLayout mDianZanLayout;
    @Bind(R.id.love_animal)
    GifImageView loveAnimal;
    @Bind(R.id.comment_list_dian_zan_num)
    TextView mDianZanNum;
    @Bind(R.id.face_btn_emoji)
    ImageView mEmojiBt;
    @Bind(R.id.face_edit)
    EditText mReplyEdit;
    @Bind(R.id.face_send_txt)
    TextView mSendBtn;
    @Bind(R.id.FaceRelativeLayout_publish)
    FaceLayout mFaceRelativeLayout;
    @Bind(R.id.comment_list_giftanim)
    ImageView mGiftAnim;
    @Bind(R.id.comment_list_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.face_edit_line)
    View mWirteLineView;

    private DynamicCommentListAdapter commentAdapter;
    private DZDynamicPresenter dianZanPresenter;
    private GCDialog giftDialog;
    /**
     * Holds the id of the last gift chosen in the gift dialog.
     */
    int giftId;

    DynamicDetailPresenter detailPresenter;
    private GCDialog loadingDialog;
    private DetailHeadHelper detailHeadHelper;
    /**
     * The post being shown. It starts as a stub or a copy of the list item and is replaced by the
     * server model once onDetailLoaded receives one with a positive id.
     */
    DynamicDetailModel detail;
    /**
     * Passed to the share dialog and set to true by onDeleteResult after a collect request comes
     * back with result type 6.
     */
    private boolean collected;

    /**
     * Shared with the adapter by reference. Hot comments from the detail call go at the front and
     * paged comments are appended after them.
     */
    List<DynamicCommentItemModel> comments = new ArrayList<>();//分页加载
    /**
     * Chooses where sendReply sends text: a non-null selectedReply wins, then selectedComment,
     * otherwise a new top-level comment. resetReplyState clears both after each send.
     */
    private DynamicCommentItemModel selectedComment = null;
    int selectedCommentPos = -1;//删除评论或清楚回复更新列表用
    private DynamicReplyItemModel selectedReply = null;
    int selectedReplyPos = -1;//删除回复更新列表用
    /**
     * Ids of a comment or reply passed in the intent that the screen should scroll to and open a
     * reply box for. -1 means none, and locateTarget clears both once the target is found.
     */
    private int targetReplyId = -1;
    private int targetCommentId = -1;


    /**
     * Page is 1-based and only grows, in onLoadMore. A page with fewer than pageSize items marks
     * the list as having no more.
     */
    private int page = 1, pageSize = 15;

    /**
     * Order matters: views must be bound before initView touches them, and EventBus registration
     * comes before initData so delete events are received from the start.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListeners();
    }

    protected void initView() {

        mTitleImg1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.dynamic_detail_title));

        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setImageResource(R.drawable.menu_more_black_big);
        mTitleText1.setVisibility(View.GONE);
        // Links the face panel to the reply box so chosen faces are inserted into that EditText.
        mFaceRelativeLayout.setWidge(mReplyEdit);
        mEmojiBt.setVisibility(View.GONE);
        mDianZanNum.setVisibility(View.VISIBLE);
        mDianZanLayout.setVisibility(View.VISIBLE);
        mSendBtn.setVisibility(View.GONE);
        // Focus goes to the title, not the reply box, so the keyboard does not open when the
        // screen appears.
        mTitleName.requestFocus();

    }

    /**
     * Everything below runs inside one try, so any failure goes to ExCatch.handle and the rest of
     * setup is skipped.
     */
    protected void initData() {
        try {
            collected = false;
            // The list item and the id are two alternative inputs. If both are present, the stub
            // built from the id is replaced below by the copy of the list item.
            DynamicListModel dynamicData = (DynamicListModel) getIntent().getSerializableExtra("dynamic_data");
            int dynamicId = getIntent().getIntExtra("dynamic_id", 0);
            targetCommentId = getIntent().getIntExtra("dynamic_detail_comment_id", -1);
            targetReplyId = getIntent().getIntExtra("dynamic_detail_reply_id", -1);

            // If both inputs are missing, finish() is called but the rest of this method still
            // runs.
            if (dynamicId == 0 && dynamicData == null) {
                finish();
            } else if (dynamicId != 0) {
                detail = new DynamicDetailModel();
                detail.setId(dynamicId);
            }
            detailHeadHelper = new DetailHeadHelper(this);
            // convertToDetail also stores its result in detail, so with a list item the header and
            // thumb view show the list data right away, before the network detail arrives.
            detailHeadHelper.bind(convertToDetail(dynamicData));
            updateThumbView();

            detailPresenter = new DynamicDetailPresenter(this);
            dianZanPresenter = new DZDynamicPresenter(this);


            commentAdapter = new DynamicCommentListAdapter(this, comments);
            RecyclerViewManage manage = new RecyclerViewManage(this);
            // RecyclerViewManage sets up load-more and a vertical LinearLayoutManager;
            // showReplyBox later casts the layout manager to LinearLayoutManager.
            manage.setupRefreshAndLoadMore(mListRecycleView, commentAdapter, manage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));

            mListRecycleView.setLoadingListener(this);
            // The post is the adapter's header view, so comment rows sit after it in the list.
            commentAdapter.addHeaderView(detailHeadHelper.getRootView());
            commentAdapter.notifyDataSetChanged();
            // Pull-to-refresh is turned off; onRefresh is empty and only load-more pages the
            // comments.
            mListRecycleView.setRefreshEnabled(false);
            commentAdapter.setListener(this);
            detailHeadHelper.setListener(this);
            detailPresenter.setView(this);
            dianZanPresenter.setView(this);

            // The loading dialog is dismissed in onDetailLoaded, not when comments arrive.
            loadingDialog = new DialogManage().showLoadingNewDialog(this);
            // Detail and first comment page are requested at the same time. The detail's hot
            // comments are inserted at index 0, so they stay in front no matter which response
            // arrives first.
            detailPresenter.loadDetail(detail.getId());
            detailPresenter.loadComments(detail.getId(), page, pageSize);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    protected void initListeners() {


        //弹出键盘隐藏表情
        mReplyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        // Hiding the face panel is delayed 100 ms after the box gains focus,
                        // letting the keyboard start opening before the panel goes away.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    mFaceRelativeLayout.hideFaceView();
                                    mEmojiBt.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    ExCatch.handle(e);
                                }
                            }

                        }, 100L);

                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        });


        //底部输入框布局监听
        inputMethodLayout.setOnKeyBoardStateListener(new InputMethodLayout.OnKeyBoardStateListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // True when the box holds any text.
                boolean isEditNull = mReplyEdit.getText().toString().length() == 0 ? false : true;
                // -2：键盘收起，-3：键盘弹出
                if (state == -2) {
                    // When the keyboard closes, the send and emoji buttons stay only if there is
                    // text or the face panel is open; otherwise the thumb count and thumb layout
                    // come back instead.
                    mSendBtn.setVisibility(!isEditNull && !mFaceRelativeLayout.isFaceShow() ? View.GONE : View.VISIBLE);
                    mDianZanNum.setVisibility(!isEditNull && !mFaceRelativeLayout.isFaceShow() ? View.VISIBLE : View.GONE);
                    mDianZanLayout.setVisibility(!isEditNull && !mFaceRelativeLayout.isFaceShow() ? View.VISIBLE : View.GONE);
                    mEmojiBt.setVisibility(!isEditNull && !mFaceRelativeLayout.isFaceShow() ? View.GONE : View.VISIBLE);
                    mWirteLineView.setBackgroundColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.color_ffc4c2be));

                } else if (state == -3) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    mDianZanNum.setVisibility(View.GONE);
                    mDianZanLayout.setVisibility(View.GONE);
                    mEmojiBt.setVisibility(View.VISIBLE);
                    mWirteLineView.setBackgroundColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.color_ffccad52));

                }
            }
        });
        mReplyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The thumb controls and the send button always swap: an empty box shows thumbs,
                // any text shows send.
                mDianZanNum.setVisibility(mReplyEdit.getText().toString().length() == 0 ? View.VISIBLE : View.GONE);
                mDianZanLayout.setVisibility(mReplyEdit.getText().toString().length() == 0 ? View.VISIBLE : View.GONE);

                mSendBtn.setVisibility(mReplyEdit.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);

            }
        });
    }

    /**
     * isThumb == 1 counts as thumbed, which gets the filled icon and highlight color. Any other
     * value shows the empty icon in black. The count goes through Utils.formatCount.
     */
    private void updateThumbView() {
        try {
            if (detail.getIsThumb() == 1) {
                mDianZanBtn.setImageResource(R.drawable.love);
                mDianZanNum.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
            } else {
                mDianZanBtn.setImageResource(R.drawable.no_love);
                mDianZanNum.setTextColor(ContextCompat.getColor(this, R.color.black));
            }
            mDianZanNum.setText(Utils.formatCount(this, detail.getTotalThumbs()));
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * setToComment and replyIndex are not used here; only commentIndex changes what happens.
     */
    private void showReplyBox(boolean setToComment, final int commentIndex, final int replyIndex) {
        try {
            mReplyEdit.requestFocus();
            KeyBoardUtils.openKeyboard(mReplyEdit, this);
            mFaceRelativeLayout.switchToKeyboard();
            // The scroll is delayed 200 ms so the list is resized for the keyboard first.
            // commentIndex is passed straight to scrollToPositionWithOffset as an adapter
            // position.
            if (commentIndex >= 0) {
                mListRecycleView.postDelayed(new Runnable() {
                    public void run() {
                        ((LinearLayoutManager) mListRecycleView.getLayoutManager()).scrollToPositionWithOffset(commentIndex, 0);
                    }

                }, 200L);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Clearing the selected comment and reply makes the next send a top-level comment unless a new
     * target is chosen.
     */
    private void resetReplyState() {
        mDianZanLayout.setVisibility(View.VISIBLE);
        mDianZanNum.setVisibility(View.VISIBLE);
        mSendBtn.setVisibility(View.GONE);
        mReplyEdit.setHint(getString(R.string.saySomeThing));
        KeyBoardUtils.closeKeyboard(mReplyEdit, DynamicDetailActivity.this);
        selectedReply = null;
        selectedComment = null;
    }

    /**
     * Returns true only when the text goes out as a new comment on the post. The presenter later
     * reports which kind was sent through onReplySent's commentOrReply.
     */
    private boolean sendReply(final String contents) {

        boolean toDynamicReply = false;
        if (selectedReply != null) {
            detailPresenter.sendReplyToReply(selectedReply, contents);
        } else if (selectedComment != null) {
            detailPresenter.sendReplyToComment(selectedComment, contents);
        } else {
            detailPresenter.sendComment(detail, contents);
            toDynamicReply = true;
        }
        return toDynamicReply;
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Also called from locateTarget to keep loading pages until a target comment from the intent
     * shows up.
     */
    @Override
    public void onLoadMore() {
        page++;
        detailPresenter.loadComments(detail.getId(), page, pageSize);
    }


    /**
     * One handler for the four clickable views; the ViewBinder wires the same clicks with
     * debouncing.
     */
    @OnClick({R.id.title_back, R.id.title_img2, R.id.comment_list_dianzan, R.id.face_send_txt})
    public void onViewClicked(View view) {

        try {
            switch (view.getId()) {
                case R.id.title_back://返回键
                    KeyBoardUtils.closeKeyboard(mReplyEdit, this);
                    finish();
                    break;
                case R.id.title_img2:
                    share();
                    break;
                case R.id.comment_list_dianzan: {
                    if (UserInfo.isLogin()) {
                        // Sends the opposite of the current state: 1 when not yet thumbed, 0 when
                        // thumbed. -1 is the position, used for the post itself rather than a
                        // comment.
                        dianZanPresenter.thumbDynamic(detail.getId(), detail.getIsThumb() != 1 ? 1 : 0, -1);
                        // Updates the view before the server replies, using detail's old state.
                        // detail's state and count change only in onThumbResult.
                        if (detail.getIsThumb() != 1) {
                            loveAnimal.setVisibility(View.VISIBLE);
                            mDianZanBtn.setVisibility(View.GONE);
                            mDianZanNum.setTextColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.color_ffccad52));
                            mDianZanNum.setText(Utils.formatCount(DynamicDetailActivity.this, detail.getTotalThumbs() + 1));
                            // After one second the GIF gives way to the filled icon. Example: 12
                            // thumbs shows 13 at once and the icon returns after 1000 ms.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    // Views are null after ButterKnife.unbind in onDestroy, so a
                                    // callback that fires after the screen closes does nothing.
                                    if (loveAnimal == null || mDianZanBtn == null) {
                                        return;
                                    }
                                    loveAnimal.setVisibility(View.GONE);
                                    mDianZanBtn.setVisibility(View.VISIBLE);
                                    mDianZanBtn.setImageResource(R.drawable.love);
                                }
                            }, 1000);
                        } else {
                            mDianZanBtn.setImageResource(R.drawable.no_love);
                            mDianZanNum.setTextColor(ContextCompat.getColor(DynamicDetailActivity.this, R.color.black));
                            // Un-thumbing shows the count minus one, e.g. 13 becomes 12.
                            mDianZanNum.setText(Utils.formatCount(DynamicDetailActivity.this, detail.getTotalThumbs() - 1));
                        }
                    } else {
                        showToast(getString(R.string.no_login), 0);
                        ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
                    }
                }
                break;
                case R.id.face_send_txt: {
                    // The real-name check runs before the login check and before the text is read;
                    // break leaves the switch without sending.
                    if (!UserTypeUtil.passesRealNameCheck()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        break;
                    }
                    String contents = mReplyEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(contents)) {
                        if (UserInfo.isLogin()) {
                            // The return value of sendReply is not used here.
                            sendReply(contents);
                            // The text field is cleared only in onReplySent, once the server has
                            // accepted the message.
                            mFaceRelativeLayout.setEditClick();
                            resetReplyState();
                        } else {
                            showToast(getString(R.string.no_login), 0);
                            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
                        }
                    } else {
                        showToast(getString(R.string.dynamic_publish_not_null), 0);
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Needs a logged-in user because isMy compares the current user's code with the post author's
     * code.
     */
    private void share() {
        if (UserInfo.isLogin()) {
            // isMy switches the dialog's own-post action between deleting the post and reporting
            // the author.
            final boolean isMy = MainApplication.userInfo.getCode().equals(detail.getCode());

            // collected is passed in so the dialog can reflect whether this post was collected
            // here. onMoreClick sends a collect request, whose result arrives in onDeleteResult as
            // type 6.
            new ShareManage().showShareDialogNew(DynamicDetailActivity.this, detail.getId(), detail.getContents(), isMy, collected, 23, detail.getId(), new ShareOnclickCallback() {
                @Override
                public void onDynamicClick() {
                    if (isMy) {
                        confirmDeleteDynamic();
                    } else {
                        startActivity(new Intent(DynamicDetailActivity.this, ReportUserActivity.class).putExtra("user_code", detail.getCode()));
                    }
                }

                @Override
                public void onMoreClick() {
                    detailPresenter.collectDynamic(detail.getId());
                }
            });
        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(this, LoginActivity.class);
        }
    }

    //显示礼物对话框
    private void showGiftDialog() {
        try {
            // Gifts come from the local database and the count from SharedPreferences, so the
            // dialog works without a network call.
            List gifts = new DtoGetGiftsDao(this).queryAll();
            int count = SpUtil.getInt(DynamicDetailActivity.this, "gift_count");
            giftDialog = new DialogManage().showGivingGiftDialog(MainApplication.userInfo.getName(), count, gifts, this, new DialogManage.OnGiftListener() {
                @Override
                public void onGiftSelected(DtoGetGifts gift, int sendNums) {
                    giftId = gift.getId();
                    // Always sends a quantity of 1; the sendNums chosen in the dialog is not
                    // passed on.
                    detailPresenter.sendGift(detail.getId(), gift.getId(), 1);
                }
            });
            giftDialog.show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * pos is passed on as the index to scroll to, and the hint names the comment's author.
     */
    @Override
    public void onCommentReply(DynamicCommentItemModel comment, int pos) {
        selectedComment = comment;
        selectedReply = null;
        showReplyBox(false, pos, -1);
        mReplyEdit.setHint(getString(R.string.reply) + comment.getName());

    }

    /**
     * The new state is the opposite of the comment's current one. pos comes back in onThumbResult
     * so the right comment is updated.
     */
    @Override
    public void onCommentThumb(DynamicCommentItemModel comment, int pos) {
        if (UserInfo.isLogin()) {
            dianZanPresenter.thumbComment(comment.getId(), comment.getIsThumb() != 1 ? 1 : 0, pos);

        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
        }


    }

    //点击回复框
    @Override
    public void onReplyClick(final int commentPos, final int replyPos) {
        // The scroll happens first. Then the comment and reply are picked from comments by index;
        // a replyPos out of range throws here.
        showReplyBox(false, commentPos, replyPos);
        selectedComment = comments.get(commentPos);
        selectedReply = comments.get(commentPos).getReplys().get(replyPos);
        mReplyEdit.setHint(getString(R.string.reply) + selectedReply.getUserName());
    }

    /**
     * Clearing both selections makes the next send a top-level comment on the post.
     */
    @Override
    public void onContentClick() {
        showReplyBox(true, -1, -1);
        selectedComment = null;
        selectedReply = null;
        mReplyEdit.setHint(getString(R.string.comment));
    }

    /**
     * The header's extra action opens the gift dialog, but only for logged-in users.
     */
    @Override
    public void onExtraClick() {
        if (UserInfo.isLogin()) {
            showGiftDialog();
        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
        }
    }

    //确认删除评论下的回复
    private void confirmDeleteComment() {
        // Relies on selectedCommentPos and selectedReplyPos set by the EventBus handler just
        // before this call.
        if (UserInfo.isLogin()) {
            new DialogManage().showDeleteShowDialog(DynamicDetailActivity.this, null, getString(R.string.dynamic_delete_comment_confirm),
                    getString(R.string.cancel), getString(R.string.delete), 0, new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onConfirm() {
                            // Looks the reply up by stored position when the user confirms. The
                            // positions stay set until onDeleteResult resets them.
                            detailPresenter.deleteReply(comments.get(selectedCommentPos).getReplys().get(selectedReplyPos));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
        }
    }

    //动态删除
    final void confirmDeleteDynamic() {
        // Asks for confirmation before the presenter deletes the whole post. Success is reported
        // through onCloseResult.
        if (UserInfo.isLogin()) {
            new DialogManage().showDeleteShowDialog(DynamicDetailActivity.this, null, getString(R.string.confirm_delete_dynamic),
                    getString(R.string.cancel), getString(R.string.delete), 0, new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onConfirm() {
                            detailPresenter.deleteDynamic(detail);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
        }
    }

    //确认删除评论
    private void confirmDeleteReply() {
        // Deletes the whole comment at selectedCommentPos. The 115 branch of the EventBus handler
        // sets that position but leaves selectedReplyPos alone.
        if (UserInfo.isLogin()) {
            new DialogManage().showDeleteShowDialog(DynamicDetailActivity.this, null, getString(R.string.dynamic_delete_replay_confirm),
                    getString(R.string.cancel), getString(R.string.delete), 0, new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onConfirm() {
                            // onDeleteResult removes the comment from the list only if
                            // selectedReplyPos is -1 at that time.
                            detailPresenter.deleteComment(comments.get(selectedCommentPos));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            showToast(getString(R.string.no_login), 0);
            ActivityUtil.startActivity(DynamicDetailActivity.this, LoginActivity.class);
        }
    }

    /**
     * Runs on the main thread because the handlers open dialogs. The content is a List whose item
     * at index 1 is the comment position and, for type 114, item at index 3 is the reply position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage event) {
        if (114 == event.getType()) {  //删除评论下的回复
            List list = (List) event.getContent();
            // The cast to int unboxes an Integer, so a different element type at that index throws
            // ClassCastException.
            selectedCommentPos = (int) list.get(1);
            selectedReplyPos = (int) list.get(3);
            confirmDeleteComment();
        } else if (115 == event.getType()) {  //删除评论
            List list = (List) event.getContent();
            selectedCommentPos = (int) list.get(1);
            confirmDeleteReply();
        }
    }

    /**
     * The state is flipped from the model's current value, not taken from the server. Example: a
     * comment with isThumb 0 and 4 thumbs becomes 1 and 5. All failures are ignored here except
     * that nothing changes.
     */
    @Override
    public void onThumbResult(boolean success, boolean isDynamic, String error, int pos) {
        try {

            int newState;
            if (success) {
                if (!isDynamic) {
                    // The comment at pos is changed in the shared list and the whole adapter is
                    // refreshed.
                    newState = comments.get(pos).getIsThumb() == 1 ? 0 : 1;
                    if (newState == 1) {
                        comments.get(pos).setTotalThumbs(comments.get(pos).getTotalThumbs() + 1);
                    } else if (newState == 0) {
                        comments.get(pos).setTotalThumbs(comments.get(pos).getTotalThumbs() - 1);
                    }
                    comments.get(pos).setIsThumb(newState);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // For the post only the model changes; the thumb views were already updated in
                    // onViewClicked.
                    newState = detail.getIsThumb() == 1 ? 0 : 1;
                    if (newState == 1) {
                        detail.setTotalThumbs(detail.getTotalThumbs() + 1);
                    } else if (newState == 0) {
                        detail.setTotalThumbs(detail.getTotalThumbs() - 1);
                    }
                    detail.setIsThumb(newState);
                    // Tells other screens the thumb state of this post id has changed.
                    EventBus.getDefault().post(new EventBusMessage(272, detail.getId()));
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Returns {commentPos, replyPos}, where -1 means not found. Example: target comment 42 at
     * index 3 with target reply 7 at index 1 gives {3, 1}. No target comment id gives {-1, -1}.
     */
    private int[] getTargetPositions() {
        int commentPos = -1, replyPos = -1;
        try {
            // Ids of zero or less count as no target.
            if (targetCommentId <= 0) {
                commentPos = -1;
            } else {
                // The scan does not stop at a match, so with duplicate ids the last match wins.
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getId() == targetCommentId) {
                        commentPos = i;
                    }
                    // Replies are searched only in the comment just matched; a target reply id of
                    // -1 leaves replyPos at -1.
                    if (targetReplyId >= 0 && commentPos == i) {
                        for (int j = 0; j < comments.get(i).getReplys().size(); j++) {
                            if (comments.get(i).getReplys().get(j).getId() == targetReplyId) {
                                replyPos = j;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the scan falls back to the first comment as target.
            ExCatch.handle(e);
            commentPos = 0;
        }
        return new int[]{commentPos, replyPos};
    }

    /**
     * Called after each batch of comments is added. If the target is found, the reply box opens on
     * it and both target ids are cleared so it happens only once.
     */
    private void locateTarget() {
        try {
            int[] targetPos = getTargetPositions();
            // A found reply opens a reply to that reply; otherwise the reply box opens on the
            // comment.
            if (targetPos[0] >= 0) {
                if (targetPos[1] >= 0) {
                    onReplyClick(targetPos[0], targetPos[1]);
                } else {
                    onCommentReply(comments.get(targetPos[0]), targetPos[0]);
                }

                targetReplyId = -1;
                targetCommentId = -1;
            } else {
                // Not found yet, so the next page is requested. This repeats through
                // onCommentsLoaded until the target appears or a page comes back empty, which does
                // not call locateTarget.
                if (targetCommentId > 0) {
                    onLoadMore();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The parameter detail hides the field; this.detail is the field. mListRecycleView is null
     * after unbind, so a result arriving after onDestroy is ignored.
     */
    @Override
    public void onDetailLoaded(DynamicDetailModel detail, String error) {
        try {
            if (mListRecycleView != null) {
                // A post with isCanComment == 0 gets a disabled reply box with a closed-comments
                // hint.
                if (detail != null && detail.getIsCanComment() == 0) {
                    mWirteLineView.setVisibility(View.GONE);
                    mReplyEdit.setEnabled(false);
                    mReplyEdit.setHint(getString(R.string.dynamic_close_reply_tip));
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.dismissCancel();
                }
                // Only a detail with a positive id replaces the current model. Otherwise the error
                // is shown, and error must not be null on that path.
                if (detail != null && detail.getId() > 0) {
                    this.detail = detail;
                    detailHeadHelper.bind(this.detail);
                    if (this.detail.getComments() != null && this.detail.getComments().size() > 0) {
                        for (int i = 0; i < this.detail.getComments().size(); i++) {
                            if (i == 0) {
                                this.detail.getComments().get(i).title = getString(R.string.dynamic_detail_jincai_comment);
                            }
                            // Example: with 20 best comments, the 15th hot comment (index 14) gets
                            // the show-more flag; with 15 or fewer, none does.
                            if (i == 14 && this.detail.getBestCommentNums() > 15) {
                                this.detail.getComments().get(i).showMoreHotComment = true;
                            }
                        }
                        // Hot comments are inserted before any paged comments already in the list.
                        comments.addAll(0, this.detail.getComments());
                        commentAdapter.notifyDataSetChanged();
                        // Searching here as well as after each page lets the target be found among
                        // hot comments too.
                        locateTarget();

                    }
                } else if (error.length() > 0) {
                    showToast(error, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Callbacks after unbind are ignored because mListRecycleView is then null.
     */
    @Override
    public void onCommentsLoaded(List<DynamicCommentItemModel> newComments, String error) {
        try {
            if (mListRecycleView != null) {
                // An empty or null result marks the end of paging; the load-more spinner is
                // stopped in every case.
                if (newComments == null || newComments.size() <= 0) {
                    mListRecycleView.setNoMore(true);
                }
                mListRecycleView.completeLoadMore();
                if (newComments != null && newComments.size() > 0) {
                    // Only the first page's first comment gets the new-comments section title;
                    // onReplySent looks for that title later.
                    if (page == 1) {
                        newComments.get(0).title = getString(R.string.dynamic_detail_new_comment);
                    }
                    // A page shorter than 15 is taken as the last page. This compares against the
                    // number 15, not pageSize.
                    if (newComments.size() < 15) {
                        mListRecycleView.setNoMore(true);
                    }
                    // Appends at the end, after any hot comments from the detail call.
                    comments.addAll(comments.size(), newComments);
                    commentAdapter.notifyDataSetChanged();
                    // Runs after each page so a target from the intent on a later page is still
                    // found.
                    locateTarget();
                } else if (error != null && error.length() > 0) {
                    showToast(error, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * commentOrReply 1 builds a new top-level comment from the returned item; 2 adds the returned
     * item as a reply. Both clear the input, refresh the list and post event 274 for this post id.
     */
    @Override
    public void onReplySent(MeritResultObjectModel data, int commentOrReply, String error) {
        try {
            if (mListRecycleView != null) {
                if (data != null && TextUtils.isEmpty(error)) {
                    DynamicReplyItemModel reply = (DynamicReplyItemModel) data.getRObject();
                    // The avatar code and user type come from the logged-in user, the other fields
                    // from the server's returned item. The new comment starts with zero thumbs.
                    if (commentOrReply == 1) {
                        UserInfo user = MainApplication.userInfo;
                        DynamicCommentItemModel newComment = new DynamicCommentItemModel();
                        newComment.setTotalThumbs(0);
                        newComment.setIsThumb(0);
                        newComment.setFaceImageCode(user.getFaceImageCode());
                        newComment.setUserTypeValue(user.getUserTypeValue());
                        newComment.setName(reply.getUserName());
                        newComment.setCode(reply.getUserCode());
                        newComment.setIsMy(reply.getIsMy());
                        newComment.setContents(reply.getContents());
                        newComment.setCreateTime(reply.getCreateTime());
                        newComment.setId(reply.getId());
                        newComment.setDynamicId(reply.getDynamicId());
                        newComment.title = getString(R.string.dynamic_detail_new_comment);
                        // The new comment goes right before the comment holding the new-comments
                        // title and takes that title over. If no comment has the title it is added
                        // at the end, and in an empty list at index 0.
                        if (comments != null && comments.size() > 0) {
                            boolean inserted = false;
                            for (int i = 0; i < comments.size(); i++) {
                                // The title is compared with the same string resource used in
                                // onCommentsLoaded and above.
                                if (!TextUtils.isEmpty(comments.get(i).title) && comments.get(i).title.equals(getString(R.string.dynamic_detail_new_comment))) {
                                    comments.get(i).title = "";
                                    comments.add(i, newComment);
                                    inserted = true;
                                    break;
                                }
                            }
                            if (!inserted) {
                                comments.add(newComment);
                            }
                        } else {
                            comments.add(0, newComment);
                        }
                        try {
                            // Position 1 is passed to the RecyclerView, which counts its own
                            // header rows as well as comments.
                            mListRecycleView.smoothScrollToPosition(1);
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    } else if (commentOrReply == 2) {
                        try {
                            for (int i = 0; i < comments.size(); i++) {
                                // Comment ids and reply ids are both compared with
                                // getParentCommentId.
                                if (comments.get(i).getId() == reply.getParentCommentId()) {
                                    comments.get(i).getReplys().add(reply);
                                }
                                // break leaves only the inner loop, so the outer loop keeps going
                                // through the other comments.
                                for (int j = 0; j < comments.get(i).getReplys().size(); j++) {
                                    if (comments.get(i).getReplys().get(j).getId() == reply.getParentCommentId()) {
                                        comments.get(i).getReplys().add(reply);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    }
                    // Clearing the text runs afterTextChanged, which brings back the thumb
                    // controls and hides send.
                    mReplyEdit.setText("");
                    commentAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EventBusMessage(274, detail.getId()));
                } else if (error != null && error.length() > 0) {
                    showToast(error, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Handles both delete and collect results, told apart by type. The selected positions are
     * reset afterwards whatever the outcome, so each delete needs a new EventBus message.
     */
    @Override
    public void onDeleteResult(boolean success, int type, String error) {
        try {
            if (mListRecycleView != null) {
                if (success) {
                    // Result type 6 comes from the collect request started in share; it sets
                    // collected and shows the collection toast.
                    if (type == 6) {
                        collected = true;
                        showToast(getString(R.string.collection_success), 0);
                    } else if (type == 5) {
                        showToast(getString(R.string.reply_delete_success), 0);
                        // Type 5 removes the reply at the stored positions if one was set,
                        // otherwise the whole comment at selectedCommentPos.
                        if (selectedCommentPos != -1) {
                            // Example: comment 2 with 3 replies and selectedReplyPos 1 removes the
                            // second reply; selectedReplyPos -1 removes comment 2 itself.
                            if (selectedReplyPos != -1 && comments.get(selectedCommentPos).getReplys().size() >= selectedReplyPos) {
                                comments.get(selectedCommentPos).getReplys().remove(selectedReplyPos);
                            } else {
                                comments.remove(selectedCommentPos);
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                        EventBus.getDefault().post(new EventBusMessage(273, detail.getId()));
                    }
                } else if (error != null && error.length() > 0) {
                    showToast(error, 0);
                    if (type == 6) {
                        collected = true;
                    }
                }
                // Both positions return to -1 even on failure.
                selectedCommentPos = -1;
                selectedReplyPos = -1;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * On success, other screens get event 271 with the post id and this screen closes.
     */
    @Override
    public void onCloseResult(boolean hasError, int dynamicId, String error) {
        try {
            if (mListRecycleView != null) {
                if (!hasError) {
                    EventBus.getDefault().post(new EventBusMessage(271, dynamicId));
                    showToast(getString(R.string.reply_delete_success), 0);
                    finish();
                } else if (error != null && error.length() > 0) {
                    showToast(error, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Copies the list item's fields one by one into a new detail model. It also assigns detail
     * when the input is not null, and returns null without changing detail when it is null.
     */
    private DynamicDetailModel convertToDetail(DynamicListModel list) {
        DynamicDetailModel d = null;
        if (list != null) {
            d = new DynamicDetailModel();
            d.setCreateTime(list.getCreateTime());
            d.setAddress(list.getAddress());
            d.setCityId(list.getCityId());
            d.setCode(list.getCode());
            d.setContents(list.getContents());
            d.setTopicContents(list.getTopicContents());
            d.setFaceImageCode(list.getFaceImageCode());
            d.setId(list.getId());
            d.setIsDel(list.getIsDel());
            d.setIsMaster(list.getIsMaster());
            d.setIsMasterAuth(list.getIsMasterAuth());
            d.setIsTempleAuth(list.getIsTempleAuth());
            d.setLat(list.getLat());
            d.setLon(list.getLon());
            d.setIsThumb(list.getIsThumb());
            d.setMedias(list.getMedias());
            d.setName(list.getName());
            d.setOrders(list.getOrders());
            d.setShareObject(list.getShareObject());
            d.setTopicId(list.getTopicId());
            d.setTypeId(list.getTypeId());
            d.setTotalThumbs(list.getTotalThumbs());
            d.setTotalComments(list.getTotalComments());
            d.setTotalGifts(list.getTotalGifts());
            d.setSex(list.getSex());
            d.setTags(list.getTags());
            d.setSignFaith(list.getSignFaith());
            d.setRealName(list.getRealName());
            d.setRId(list.getRId());
            // Side effect: this replaces any stub built from the intent id.
            detail = d;
        }
        return d;
    }

    /**
     * unbind nulls the view fields that the presenter callbacks null-check. Cancelling and
     * releasing both presenters stops further callbacks into this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering from EventBus is needed because register was called in onCreate;
            // otherwise the bus would keep a reference to the destroyed activity.
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (detailPresenter != null) {
                detailPresenter.cancel();
                detailPresenter = null;
            }
            if (dianZanPresenter != null) {
                dianZanPresenter.cancel();
                dianZanPresenter = null;
            }

            detailHeadHelper = null;
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The share dialog uses UMShareAPI, which needs this result forwarded to finish share
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
