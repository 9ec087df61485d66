/*
 * Screen for composing and publishing a post: text with an optional #topic# prefix, up to nine
 * photos or a single video, a place, a visibility flag, or a shared item. Intent extras seed the
 * media, topic and share state at creation. Choices made in other screens come back as EventBus
 * messages, which rebuild mediaList and the grid list nineImageList. Publishing is a chain of
 * AsyncTasks on the main-thread callbacks. Images upload one by one by index, or a video and then
 * its thumbnail, and each success stores a URL in a field. The last step starts CommitDynamicPost,
 * which reads those fields together with the topic, text and location. onDestroy cancels whichever
 * task is still held.
 */
package britenex.buddha.dynamics.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.adapter.PhotoAdapter;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.ThemeModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.CelebrityActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.userInterface.FaceRelativeLayout;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.KeyBoardUtils;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.TextViewUtil;
import britenex.buddha.utils.UserTypeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.SQYGridView;
import britenex.buddha.view.ninelayout.NineImageBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;

import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 发表动态
 */

public class DynamicPulishActivity extends BaseActivity {

    /**
     * Intent extra key under which a caller passes one MediasItem to preselect when the screen
     * opens.
     */
    public static final String MEDIA_RESULT_KEY = "media_result";
    private final static int REQUEST_CODE_PHOTO = 100;
    private final static int REQUEST_CODE_THEME = 101;
    /**
     * Request code sent with the location permission request in locate.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    private RecyclerViewManage recyclerViewManage;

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
    @Bind(R.id.talk_edit)
    EditText mWriteContent;
    @Bind(R.id.dynamic_write_ninelayout)
    SQYGridView mWriteNinelayout;
    @Bind(R.id.dynamic_write_place)
    TextView mWritePlace;
    @Bind(R.id.dynamic_write_place_layout)
    RelativeLayout mPlaceLayout;
    @Bind(R.id.dynamic_publish_face_layout)
    FaceRelativeLayout mFaceLayout;
    @Bind(R.id.dynamic_publish_select_img)
    LinearLayout mCameraBtn;
    @Bind(R.id.dynamic_publish_select_theme)
    LinearLayout mThemeBtn;
    @Bind(R.id.dynamic_publish_share)
    ImageView mShareCicle;
    @Bind(R.id.dynamic_publish_share_layout)
    LinearLayout mShareLayout;
    @Bind(R.id.dynamic_publish_total_nums)
    TextView mTotalNumbersTv;

    //分享内容栏组件
    @Bind(R.id.dynamic_share_type_image)
    ImageView mShareTypeImage;
    @Bind(R.id.dynamic_share_item_name)
    TextView mShareItemName;
    @Bind(R.id.dynamic_share_item_auther)
    TextView mShareItemAuther;
    @Bind(R.id.dynamic_share_content_layout)
    LinearLayout mShareContentLayout;
    @Bind(R.id.dynamic_share_type_name)
    TextView mShareTypeName;

    //表情输入栏组件
    @Bind(R.id.publish_emoji_image)
    ImageView publishEmojiImage;
    @Bind(R.id.btn_emoji)
    LinearLayout btnEmoji;
    @Bind(R.id.dynamic_publish_at)
    LinearLayout dynamicPublishAt;
    @Bind(R.id.shuoshuodetail_reply_edit)
    EditText shuoshuodetailReplyEdit;
    @Bind(R.id.shuoshuodetail_expression)
    ImageView shuoshuodetailExpression;
    @Bind(R.id.shuoshuodetail_reply_txt)
    TextView shuoshuodetailReplyTxt;
    @Bind(R.id.rl_input)
    LinearLayout rlInput;
    @Bind(R.id.vp_contains)
    ViewPager vpContains;
    @Bind(R.id.iv_image)
    LinearLayout ivImage;
    @Bind(R.id.ll_facechoose)
    RelativeLayout llFacechoose;

    //发布后是否公开可见标识
    @Bind(R.id.dynamic_publish_close_layout)
    LinearLayout mPublishCloseLayout;
    @Bind(R.id.dynamic_publish_close)
    ImageView mPublishCloseTag;

    /**
     * Built on the first exit that has content worth keeping, then reused for later exits.
     */
    GCDialog exitDialog;

    /**
     * Non-null only when the intent carries share_to_dynamic. It switches the screen into share
     * mode and makes the commit use publishDynamicByShare.
     */
    private ShareToDynamicItem shareItem;

    private PhotoAdapter photoAdapter;
    private LocationManager locationManager;
    /**
     * Each task field is overwritten by the next task in its chain, so onDestroy can only cancel
     * the latest one.
     */
    private AsyncTask<Integer, String, String> imageUploadTask;
    private AsyncTask<Integer, String, String> videoUploadTask;
    private AsyncTask<String, String, DtoMeritResult> commitTask;
    private LocationPresenter locationPresenter = null;

    /**
     * Selected media in upload order. A mediaType of 1 marks a grid cell as a photo, and a single
     * item with mediaType 2 sends publishing down the video upload path.
     */
    List<MediasItem> mediaList = new ArrayList<>();
    private int photoCount = 1;

    /**
     * Grid rows built from mediaList by refreshImageList or loadIntentData. While more media may
     * be added, a trailing add cell with an empty URL is appended.
     */
    List<NineImageBean> nineImageList = new ArrayList<>();

    /**
     * Toggled by the share row. After a successful commit it routes through shareDynamic before
     * the screen finishes.
     */
    private boolean shareToCircle = false;
    /**
     * Slot i is filled when the image at mediaList index i uploads. Nine slots match the largest
     * number of media the add paths allow.
     */
    private String[] uploadedImageUrls = new String[9];

    /**
     * currentLocation is what the commit sends and what getLocationText formats. firstLocation
     * keeps the first successful location result.
     */
    AMapLocation currentLocation;
    AMapLocation firstLocation;
    /**
     * Set by the upload tasks and read by the commit; the empty string and 0 stay when there is no
     * video.
     */
    private String videoUrl = "";
    private String imageUrl = "";
    private int videoSize = 0;
    /**
     * themeId, themeContent and content are copied in commitDynamic, so the background commit
     * reads values that the text watcher does not change.
     */
    private int themeId = 0;
    private String themeContent = "";
    private String content = "";

    //标识信息是否公开可见
    private int publishCloseFlag = 1;

    /**
     * Non-null while the editor text starts with the #topic# prefix. The prefix length is the
     * topic's contents length plus 2 for the two # marks, and getContentText and the delete
     * handling both rely on it.
     */
    ThemeModel themeModel;

    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which requires every bound view.
        // initViews and setListeners then use those views, and the matching unregister and unbind
        // happen in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_publish);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initTitleBar();
        initViews();
        setListeners();
    }

    /**
     * The publish text starts at half opacity, and updatePublishButtonAlpha raises it to full once
     * there is something to post.
     */
    protected void initTitleBar() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.dynamics_push_ti));
        mTitleText1.setVisibility(View.VISIBLE);
        mTitleText1.setText(getString(R.string.dynamics_push));
        mTitleText1.setAlpha(0.5f);
        mThemeBtn.setVisibility(View.GONE);
    }

    /**
     * 提示定位权限缺失
     */
    private void showLocationPermissionDialog() {
        // The Settings button opens the system location source settings. Its result only reaches
        // onActivityResult, which forwards it to the share SDK.
        new AlertDialog.Builder(this).setTitle("权限缺失").setMessage("定位权限未授权,可能会造成某些功能无法使用，请点击 设置->权限,勾选定位权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * loadIntentData fills nineImageList before the adapter is created. The adapter is built on
     * that same list, so later changes only need notifyDataSetChanged.
     */
    protected void initViews() {

        loadIntentData();

        photoAdapter = new PhotoAdapter(this, nineImageList);
        mWriteNinelayout.setAdapter(photoAdapter);
    }


    private void requestLocationPermission() {
        // A grant starts location updates. A refusal clears currentLocation and shows the default
        // place text, so the commit falls back to coordinates 0,0.
        GCPermission.getInstance().requestPermission(this, new GCPermissionCall() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    startLocation();
                } else {
                    currentLocation = null;
                    mWritePlace.setText(getString(R.string.dynamic_loacation_default));
                }
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Latches after the first successful location result. Later updates are ignored, so a place
     * the user picks afterward is not replaced.
     */
    boolean locationReceived = false;

    /**
     * Creates a new presenter on every call. The listener applies only the first result with error
     * code 0, and a failure inside it is printed rather than thrown.
     */
    final void startLocation() {
        locationPresenter = new LocationPresenter(this, false);
        locationPresenter.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                try {
                    if (!locationReceived && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        locationReceived = true;
                        firstLocation = aMapLocation;
                        currentLocation = aMapLocation;
                        mWritePlace.setText(getLocationText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        locationPresenter.startLocation();
    }

    /**
     * Every branch ends in startLocation. When neither the GPS nor the network provider is
     * enabled, the settings dialog is shown first.
     */
    public void locate() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //没有权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("DynamicPulish", "没有权限");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION);
                startLocation();
            } else {
                startLocation();
            }
        } else {//没有开启 GPS设置
            showLocationPermissionDialog();
            startLocation();
        }
    }

    /**
     * Nothing is shown unless the address is non-empty. After that the precedence is city+POI,
     * then POI, then city+district, then district, then city, then the raw address. The parts are
     * joined with no separator, so city "CityA" and POI "Park" give "CityAPark". A null location,
     * or any exception, yields "".
     */
    final String getLocationText() {
        String text = "";
        try {
            if (currentLocation != null) {
                if (!TextUtils.isEmpty(currentLocation.getAddress())) {
                    if (!TextUtils.isEmpty(currentLocation.getPoiName())) {
                        if (!TextUtils.isEmpty(currentLocation.getCity())) {
                            text = currentLocation.getCity() + currentLocation.getPoiName();
                        } else {
                            text = currentLocation.getPoiName();
                        }
                        return text;
                    }
                    if (!TextUtils.isEmpty(currentLocation.getDistrict())) {
                        if (!TextUtils.isEmpty(currentLocation.getCity())) {
                            text = currentLocation.getCity() + currentLocation.getDistrict();
                        } else {
                            text = currentLocation.getDistrict();
                        }
                        return text;
                    }

                    if (!TextUtils.isEmpty(currentLocation.getCity())) {
                        text = currentLocation.getCity();
                        return text;
                    }
                    text = currentLocation.getAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Binds the face layout to the main editor and gives the editor focus, so emoji input goes
     * there from the start.
     */
    protected void setListeners() {
        mFaceLayout.setWidge(mWriteContent);
        mWriteContent.requestFocus();

        //设置GridView触发事件
        mWriteNinelayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An empty URL marks the add cell. It opens the picker with the free slots, 9 -
                // mediaList.size(); for example, 3 chosen items leave 6.
                if (TextUtils.isEmpty(nineImageList.get(i).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("publish_dynamic_photo_number", 9 - mediaList.size());
                    ActivityUtil.startActivity(DynamicPulishActivity.this, PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.closeKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else if (nineImageList.get(i).isPhoto()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("images_lists", new Gson().toJson(mediaList).toString());
                    bundle.putBoolean("images_preview_mode", true);
                    ActivityUtil.startActivity(DynamicPulishActivity.this, PhotoPreviewActivity.class, bundle);
                    KeyBoardUtils.closeKeyboard(mWriteContent, DynamicPulishActivity.this);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("video_data", nineImageList.get(i).getMediasItem());
                    bundle.putBoolean("video_choose", true);
                    bundle.putString("video_choose_tip", getString(R.string.delete));
                    ActivityUtil.startActivity(DynamicPulishActivity.this, VideoPlayActivity2.class, bundle);
                    KeyBoardUtils.closeKeyboard(mWriteContent, DynamicPulishActivity.this);
                }
            }
        });

        mWriteContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus can move to the reply editor, so the face layout is pointed back at the
                // main editor whenever that editor regains focus.
                if (hasFocus) {
                    mFaceLayout.setWidge(mWriteContent);
                    mFaceLayout.onEditFocused();
                }
            }
        });

        // Detects edits that start inside the #topic# prefix and turns the text back into plain
        // text without the topic. For example, with topic "abc" the prefix "#abc#" is 5
        // characters, so typing at position 3 (3 < 5) drops the topic.
        contentWatcher = new TextWatcher() {
            int beforeStart = 0;
            int beforeCount = 0;
            boolean clearSpans = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeStart = start;
                // Stores the inserted length, not the replaced one, so afterTextChanged can put
                // the cursor just after the inserted text.
                beforeCount = after;

                // The first change after event 112 inserts the prefix, and themeSpanApplied marks
                // it so that change is not treated as an edit. That change consumes the flag,
                // which is reset here.
                if (themeModel == null || beforeStart >= themeModel.getContents().length() + 2
                        || themeSpanApplied || !(mWriteContent.getText() instanceof SpannableStringBuilder)) {
                    themeSpanApplied = false;
                } else {
                    clearSpans = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detached while the text is rewritten, so setText below does not re-enter this
                // watcher; it is attached again at the end.
                mWriteContent.removeTextChangedListener(contentWatcher);
                if (clearSpans) {
                    ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                    mWriteContent.setText(mWriteContent.getText().toString());
                    int select = mWriteContent.getSelectionStart();
                    // Cursor goes to edit start plus inserted length; for example, typing 2
                    // characters at position 3 leaves it at 5.
                    mWriteContent.setSelection(beforeCount + beforeStart);

                    themeModel = null;
                    mThemeBtn.setVisibility(View.GONE);
                    clearSpans = false;
                }

                //设置发送按钮的透明度
                updatePublishButtonAlpha();

                String content = getContentText();
                if (!TextUtils.isEmpty(content)) {
                    int total = content.length();
                    // Over 1500 characters the toast is shown and the counter keeps its last
                    // value. Publishing is blocked separately in onClick.
                    if (total > 1500) {
                        showToast(getString(R.string.dynamics_push_length_limit), 0);
                    } else {
                        mTotalNumbersTv.setText(String.valueOf(total) + "/1500");
                    }
                } else {
                    mTotalNumbersTv.setText("0/1500");
                }
                mWriteContent.addTextChangedListener(contentWatcher);
            }
        };

        mWriteContent.addTextChangedListener(contentWatcher);

        mWriteContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // A delete key press with the cursor at or before the prefix end drops the topic
                // before the key is handled. For example, "#abc#hi" with the cursor at 5 passes
                // the 5 <= 5 test.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && themeModel != null) {
                    int select = mWriteContent.getSelectionStart();
                    if (select <= themeModel.getContents().length() + 2) {
                        mWriteContent.removeTextChangedListener(contentWatcher);
                        if (mWriteContent.getText() instanceof SpannableStringBuilder) {
                            ((SpannableStringBuilder) mWriteContent.getText()).clearSpans();
                        }
                        mWriteContent.setText(mWriteContent.getText().toString());
                        mWriteContent.setSelection(select);
                        themeModel = null;

                        mThemeBtn.setVisibility(View.GONE);
                        mWriteContent.addTextChangedListener(contentWatcher);
                    }
                    // Returns false so the editor still performs the delete. The watcher then sees
                    // themeModel null and only updates the counter.
                    return false;
                }
                return false;
            }
        });

    }

    /**
     * 设置发表透明度
     */
    final void updatePublishButtonAlpha() {
        String content = getContentText();
        if (themeModel != null) {
            if (TextUtils.isEmpty(content)) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1f);
            }
        } else {
            if (TextUtils.isEmpty(content) && mediaList.size() <= 0) {
                mTitleText1.setAlpha(0.5f);
            } else {
                mTitleText1.setAlpha(1f);
            }
        }
    }

    /**
     * Set by event 112 just before the prefixed text is written, so the watcher lets that change
     * through.
     */
    boolean themeSpanApplied;
    /**
     * Kept in a field so the watcher and the key listener can detach and re-attach it around their
     * own setText calls.
     */
    TextWatcher contentWatcher;

    private void addAddButton() {
        // The empty URL is how the grid click handler recognises this cell as the add button.
        NineImageBean bean = new NineImageBean(R.drawable.add_grey_btn_icon, "", 100, 100);
        nineImageList.add(bean);
    }

    private void loadIntentData() {
        try {

            if (getIntent() != null && getIntent().getExtras() != null) {
                MediasItem item = (MediasItem) getIntent().getExtras().getSerializable(MEDIA_RESULT_KEY);
                if (item != null) {
                    mediaList.add(item);
                    // A grid cell counts as a photo only when mediaType is 1; any other type is
                    // opened as a video.
                    NineImageBean bean = new NineImageBean(-1, item.thumbnailPath, 100, 100);
                    bean.setPhoto(item.mediaType == 1);
                    bean.setMediasItem(item);

                    nineImageList.add(bean);
                    if (!bean.isPhoto()) {
                        // A preselected video hides the camera button, because a video can't be
                        // combined with more media.
                        mCameraBtn.setVisibility(View.GONE);
                    }
                }

                //加载锁定主题
                themeModel = (ThemeModel) getIntent().getExtras().getSerializable("publish_dynamic_for_theme");
                if (themeModel != null) {
                    // No text watcher is attached yet (setListeners runs later), so unlike event
                    // 112 this needs no themeSpanApplied flag.
                    Spannable spannable = buildThemeSpannable(mWriteContent.getText().toString().trim() + "", themeModel.getContents());
                    mWriteContent.setText(spannable);
                    mWriteContent.setSelection(spannable.length());

                    mThemeBtn.setVisibility(View.GONE);
                }

                //分享到动态的内容
                shareItem = (ShareToDynamicItem) getIntent().getExtras().getSerializable("share_to_dynamic");
                if (shareItem != null) {
                    // Share mode hides the media grid, camera and topic controls and shows the
                    // shared item's card instead.
                    mWriteNinelayout.setVisibility(View.GONE);
                    mShareContentLayout.setVisibility(View.VISIBLE);
                    mCameraBtn.setVisibility(View.GONE);
                    //隐藏添加主题按钮
                    mThemeBtn.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(shareItem.getTypeName())) {
                        mShareTypeName.setVisibility(View.VISIBLE);
                        mShareTypeName.setText(shareItem.getTypeName());
                    }
                    // A positive resource id is used directly; otherwise the type image loads from
                    // its URL, with the logo as fallback.
                    if (shareItem.getTypeRes() > 0) {
                        mShareTypeImage.setImageResource(shareItem.getTypeRes());
                    } else {
                        ImageLoadingManage.loadWithFallback(this, shareItem.getTypeUrl(), mShareTypeImage, R.drawable.logo);
                    }
                    if (!TextUtils.isEmpty(shareItem.getContent())) {
                        mShareItemName.setText(shareItem.getContent());
                    }
                    if (!TextUtils.isEmpty(shareItem.getAuthor())) {
                        mShareItemAuther.setText(shareItem.getAuthor());
                    }
                } else {
                    mShareContentLayout.setVisibility(View.GONE);
                    mShareTypeName.setVisibility(View.GONE);
                }

                String calendarContent = getIntent().getExtras().getString("calendar_share_dynamic");
                if (!TextUtils.isEmpty(calendarContent)) {
                    // Runs after the topic step, so this plain text replaces whatever prefixed
                    // text was set above.
                    mWriteContent.setText(calendarContent);
                }
            }


            // The add cell is appended unless the first item is a video.
            if (mediaList.size() == 0) {
                addAddButton();
            } else if (mediaList.size() > 0 && mediaList.get(0).mediaType != 2) {
                addAddButton();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }


        // Outside the try, so the publish button's opacity is set even if reading the extras
        // fails.
        updatePublishButtonAlpha();
    }

    private void showChoiceDialog() {
        // Confirm opens a fresh publish screen. Cancel opens the media picker flagged as coming
        // from the dynamic home.
        new DialogManage().showPublishChooseDialog(this, new DialogManage.OnBtn2Listener() {
            @Override
            public void onConfirm() {
                ActivityUtil.startActivity(DynamicPulishActivity.this, DynamicPulishActivity.class);
            }

            @Override
            public void onCancel() {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_from_dynamic_home", true);
                ActivityUtil.startActivity(DynamicPulishActivity.this, PhotoCameraActivity.class, bundle);
            }
        });
    }


    @OnClick({R.id.dynamic_publish_close_layout, R.id.dynamic_publish_select_img, R.id.dynamic_publish_select_theme,
            R.id.dynamic_write_place_layout, R.id.title_back, R.id.title_name,
            R.id.dynamic_publish_share_layout, R.id.title_text1, R.id.talk_edit,
            R.id.title_img1, R.id.title_img2})
    public void onClick(View view) {
        try {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.dynamic_publish_close_layout:
                    // Flips between 0 and 1. The icon shows gx_add_gou2 for 0 and gx_add_gou1 for
                    // 1.
                    publishCloseFlag = publishCloseFlag == 0 ? 1 : 0;
                    mPublishCloseTag.setImageResource(publishCloseFlag == 0 ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                    break;
                case R.id.dynamic_publish_select_img:
                    // The picker is told how many slots remain, 9 minus the media already chosen.
                    bundle.putInt("publish_dynamic_photo_number", 9 - mediaList.size());
                    ActivityUtil.startActivity(this, PhotoCameraActivity.class, bundle);
                    KeyBoardUtils.closeKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_publish_select_theme:
                    ActivityUtil.startActivity(this, ThemeActivity.class);
                    KeyBoardUtils.closeKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_write_place_layout:
                    ActivityUtil.startActivity(this, LocationActivity.class, bundle);
                    KeyBoardUtils.closeKeyboard(mWriteContent, this);
                    break;
                case R.id.dynamic_publish_share_layout:
                    // Only remembered here; it is acted on in onCommitResult after a successful
                    // publish.
                    shareToCircle = !shareToCircle;
                    mShareCicle.setImageResource(shareToCircle ? R.drawable.gx_add_gou2 : R.drawable.gx_add_gou1);
                    break;
                case R.id.title_back:
                case R.id.title_name:
                    handleExit();
                    break;
                case R.id.title_text1:
                    // The real-name check comes first. Failing it shows a toast, opens
                    // CelebrityActivity and uploads nothing.
                    if (!UserTypeUtil.passesRealNameCheck()) {
                        showToast(getString(R.string.no_celebrity));
                        startActivity(new Intent(this, CelebrityActivity.class));
                        break;
                    }
                    // content excludes the topic prefix, so a post holding only "#abc#" is
                    // rejected when a topic is set.
                    String content = getContentText();
                    if (themeModel != null) {
                        if (TextUtils.isEmpty(content)) {
                            showToast(getString(R.string.dynamics_push_not_null), 0);
                            break;
                        }
                    } else {
                        if (TextUtils.isEmpty(content) && mediaList.size() <= 0) {
                            showToast(getString(R.string.dynamics_push_null), 0);
                            break;
                        }
                    }
                    if (content.length() > 1500) {
                        showToast(getString(R.string.dynamics_push_length_limit), 0);
                        break;
                    }
                    // Validation passed; the loading indicator shown in uploadMedia stays up until
                    // the chain fails or the commit returns.
                    uploadMedia();
                    break;
                case R.id.talk_edit:
                    mFaceLayout.setEditClick();
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Chooses the chain. A single video uploads the file first, with argument 2. Any other media
     * list uploads images from index 0. With no media, the commit starts at once.
     */
    private void uploadMedia() {
        showLoading();
        if (mediaList.size() > 0) {
            if (mediaList.size() == 1
                    && mediaList.get(0).mediaType == 2) {
                videoUploadTask = new UpLoadVideo().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
            } else {//上传图片
                imageUploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), 0);
            }
        } else {
            commitDynamic();
        }
    }

    private void commitDynamic() {
        if (themeModel != null) {
            themeContent = themeModel.getContents();
            // A negative topic id leaves themeId at its earlier value, which starts at 0.
            if (themeModel.getId() >= 0) {
                themeId = themeModel.getId();
            }
        }

        // Text over 1500 characters is sent as empty. onClick already stops publishing above that
        // limit.
        if (!TextUtils.isEmpty(getContentText()) && getContentText().length() <= 1500) {
            content = getContentText();
        } else {
            content = "";
        }

        // A placeholder at 0,0 lets the background commit read the coordinates without a null
        // check.
        if (currentLocation == null) {
            currentLocation = new AMapLocation("");
            currentLocation.setLatitude(0.0);
            currentLocation.setLongitude(0.0);
        }
        commitTask = new CommitDynamicPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            if (109 == eventBusMessage.getType()) {
                // Type 109 replaces the whole selection with the list it carries.
                mediaList.clear();

                List<MediasItem> imageList = (List<MediasItem>) eventBusMessage.getContent();
                mediaList.addAll(imageList);
                refreshImageList();

                updatePublishButtonAlpha();
            } else if (111 == eventBusMessage.getType()) {
                PoiItem item = (PoiItem) eventBusMessage.getContent();
                // For type 111, a null PoiItem clears the place and shows the default text.
                if (item == null) {
                    currentLocation = null;
                    mWritePlace.setText(getString(R.string.dynamic_loacation_default));
                } else {
                    mWritePlace.setText(item.getTitle());

                    //构造currentlocation以供使用
                    if (currentLocation == null) {
                        currentLocation = new AMapLocation("");
                    }
                    // Builds the location from the POI. The title is stored as both POI name and
                    // address, so getLocationText shows city+title when a city came from an
                    // earlier location result, and the title alone otherwise.
                    currentLocation.setLatitude(item.getLatLonPoint().getLatitude());
                    currentLocation.setLongitude(item.getLatLonPoint().getLongitude());
                    currentLocation.setPoiName(item.getTitle());
                    currentLocation.setAddress(item.getTitle());
                    currentLocation.setDistrict(item.getAdName());
                }
            } else if (112 == eventBusMessage.getType()) {
                // Type 112 sets a topic. The flag is set before setText so the watcher does not
                // treat the inserted prefix as an edit inside it.
                themeSpanApplied = true;
                themeModel = (ThemeModel) eventBusMessage.getContent();

                Spannable spannable = buildThemeSpannable(mWriteContent.getText().toString().trim() + "", themeModel.getContents());
                mWriteContent.setText(spannable);
                mWriteContent.setSelection(spannable.length());

                mThemeBtn.setVisibility(View.GONE);
                updatePublishButtonAlpha();
            } else if (105 == eventBusMessage.getType()
                    || 107 == eventBusMessage.getType()) {
                // Types 105 and 107 replace the selection with one item and hide the camera
                // button. The grid is refreshed even when the item is null.
                MediasItem mediaItem = (MediasItem) eventBusMessage.getContent();
                if (mediaItem != null) {
                    mediaList.clear();
                    mediaList.add(mediaItem);
                    mCameraBtn.setVisibility(View.GONE);
                }
                refreshImageList();

                updatePublishButtonAlpha();
            } else if (104 == eventBusMessage.getType()
                    || 106 == eventBusMessage.getType()) {
                List<MediasItem> mediaItems = (List<MediasItem>) eventBusMessage.getContent();
                // For types 104 and 106, a held video is dropped when new items arrive, so photos
                // never sit beside a video.
                if (mediaItems != null && mediaItems.size() > 0) {
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).getMediaType() == 2) {
                            mediaList.clear();
                            break;
                        }
                    }
                }
                // New items fill only the free slots. For example, with 7 chosen and 4 incoming, 2
                // are added and the rest are ignored.
                int remainPublishCount = 9 - mediaList.size();
                for (int i = 0; i < mediaItems.size() && i < remainPublishCount; i++) {
                    mediaList.add(mediaItems.get(i));
                }

                refreshImageList();
                updatePublishButtonAlpha();
            } else if (110 == eventBusMessage.getType()) {
                // Type 110 clears all media; its content is read but not used.
                mediaList.clear();
                MediasItem mediaItem = (MediasItem) eventBusMessage.getContent();
                refreshImageList();
                updatePublishButtonAlpha();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Rebuilds every grid cell from mediaList. The add cell and camera button appear only while
     * there are fewer than 9 cells and the first item is not a video. At 9 cells the camera button
     * is hidden. With a leading video, the camera button's visibility is left as it was.
     */
    private void refreshImageList() {
        try {

            nineImageList.clear();
            for (int i = 0; i < mediaList.size(); i++) {
                NineImageBean bean = new NineImageBean(-1, mediaList.get(i).thumbnailPath, 100, 100);
                bean.setPhoto(mediaList.get(i).mediaType == 1);
                bean.setMediasItem(mediaList.get(i));
                nineImageList.add(bean);
            }
            if (nineImageList.size() < 9) {
                if (mediaList.size() == 0) {
                    addAddButton();
                    mCameraBtn.setVisibility(View.VISIBLE);
                } else if (mediaList.size() > 0 && mediaList.get(0).mediaType != 2) {
                    addAddButton();
                    mCameraBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mCameraBtn.setVisibility(View.GONE);
            }

            photoAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public String getContentText() {
        String content = "";
        String spannableContent = mWriteContent.getText().toString();
        // The prefix is stripped only when the text is at least as long as the prefix. For
        // example, with topic "abc", "#abc#hello" gives "hello", while a 4-character text is
        // returned whole.
        if (themeModel != null && spannableContent.length() >= themeModel.getContents().length() + 2) {
            content = spannableContent.substring(themeModel.getContents().length() + 2);
        } else {
            content = spannableContent;
        }
        return content;
    }

    public SpannableStringBuilder buildThemeSpannable(String content, String theme) {

        int pre = theme.length();
        // Builds "#theme#content" with its first theme length + 2 characters at 18sp in the topic
        // color. For example, theme "abc" and content "hi" give "#abc#hi", styled over 0..5.
        SpannableStringBuilder str = TextViewUtil.buildSizeColorSpan("#" + theme + "#" + content, 0, pre + 2, Utils.spToPx(this, 18.0f), ContextCompat.getColor(this, R.color.color_ffccad52));
        return str;
    }

    private void handleExit() {

        // Leaves at once when nothing would be lost, using the same emptiness rule as the publish
        // button. Otherwise it asks for confirmation.
        String content = getContentText();
        if (themeModel != null) {
            if (TextUtils.isEmpty(content)) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(content) && mediaList.size() <= 0) {
                finish();
                return;
            }
        }

        if (exitDialog == null) {
            exitDialog = new DialogManage().showCb2Dialog(this, getString(R.string.dynamics_push_cancel)
                    , getString(R.string.cancel), getString(R.string.sure),
                    new DialogManage.OnBtn2Listener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            exitDialog.dismiss();
                        }
                    }
            );
        }
        // The dialog is kept and reused, and this guard stops a second back press from showing it
        // twice.
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Inner class that reads the activity's snapshot fields from a worker thread; its result comes
     * back on the main thread through onPostExecute.
     */
    class CommitDynamicPost extends AsyncTask<String, String, DtoMeritResult> {

        private String errorToast = "";

        private CommitDynamicPost() {
        }

        @Override
        protected DtoMeritResult doInBackground(String[] params) {
            return commitInBackground(params);
        }

        protected DtoMeritResult commitInBackground(String[] params) {
            try {
                // Without a network it returns null, which onCommitResult reports as a publish
                // error.
                if (!Common.isNetworkAvailable(DynamicPulishActivity.this)) {
                    return null;
                }
                DataHandle<DtoMeritResult> handle = new DataHandle<DtoMeritResult>(new DtoMeritResult());
                // A normal post sends the topic, video and image URLs. A share sends the shared
                // item's type and id instead of the topic and video fields.
                if (shareItem == null) {
                    handle.appCallPost(AppCallPost.publishDynamic(themeId, themeContent, content, currentLocation.getLongitude(), currentLocation.getLatitude(),
                            getLocationText(), uploadedImageUrls, videoUrl, videoSize, imageUrl,
                            publishCloseFlag), new TypeToken<DtoMeritResult>() {
                    }.getType());
                } else {
                    //分享
                    handle.appCallPost(AppCallPost.publishDynamicByShare(content, currentLocation.getLongitude(), currentLocation.getLatitude(),
                            getLocationText(), uploadedImageUrls, shareItem.getType(), shareItem.getId(), publishCloseFlag),
                            new TypeToken<DtoMeritResult>() {
                            }.getType());
                }
                DtoMeritResult result = handle.getResult();
                // The server's error text is captured here on the worker thread and shown later by
                // onCommitResult.
                errorToast = handle.getErrorToast();
                return result;
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(DtoMeritResult s) {
            onCommitResult(s);
        }

        protected void onCommitResult(DtoMeritResult result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                // A null result, or views already cleared by unbind, ends with the server's error
                // text if any, or a generic error.
                if (result == null || mWriteContent == null) {
                    if (!TextUtils.isEmpty(errorToast)) {
                        showToast(errorToast);
                    } else {
                        showToast(getString(R.string.dynamics_push_error), 0);
                    }

                    return;
                }

                if (result.isStatus()) {
                    showToast(getString(R.string.dynamics_push_succes_for_merit), 0);
                    // When sharing, the event 116 post and finish happen in shareDynamic's
                    // callbacks. Otherwise they happen here, with the new post's opId.
                    if (shareToCircle) {
                        shareDynamic(result.getOpId(), content);
                    } else {
                        EventBus.getDefault().post(new EventBusMessage(116, result.getOpId()));
                        finish();

                    }
                } else {
                    if (!TextUtils.isEmpty(errorToast)) {
                        showToast(errorToast);
                    } else {
                        showToast(getString(R.string.dynamics_push_error), 0);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Event 116 with opId is posted only when the share completes. On a share error the screen
     * still finishes, but without that event.
     */
    private void shareDynamic(int opId, String content) {

        ShareManage shareManage = new ShareManage();
        shareManage.shareWithTextArgs(this, 2, 18, opId, content, new ShareManageAbstr() {
            @Override
            public void onResult() {
                super.onResult();
                EventBus.getDefault().post(new EventBusMessage(116, opId));
                finish();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                finish();
            }
        });
    }


    /**
     * Uploads the media item whose index is passed in. onImageUploaded starts a new task for the
     * next index, so uploads run one after another.
     */
    private class UpImage extends AsyncTask<Integer, String, String> {
        String errorMessage = "";

        @Override
        protected String doInBackground(Integer[] params) {
            return uploadImage(params);
        }

        @Override
        protected void onPostExecute(String s) {
            onImageUploaded(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //上传图片
        protected String uploadImage(Integer... params) {
            String result = "";
            try {
                // Each image is decoded and re-encoded as JPEG at quality 80 into a temp file
                // named with the current time in milliseconds. Those bytes are sent with the
                // session id.
                String name = PathUtil.getTempPath() + System.currentTimeMillis() + ".jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(mediaList.get(params[0]).mediaPath);
                FileOutputStream fos = new FileOutputStream(name);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
                byte[] bs = britenex.buddha.utils.Utils.readFileBytes(name);
                String fileName = FileUtil.getFileName(name);
                String httpResult = Http.httpImgUrlConnection("https://files.example:9010/?t=15&id="
                        + MainApplication.sessionId + "&f=" + fileName, bs, false);
                if (!TextUtils.isEmpty(httpResult)) {
                    JSONObject jsonObject = new JSONObject(httpResult);
                    // The response JSON holds succeed and msg. On success msg is the stored URL;
                    // otherwise it is the error text shown to the user.
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        if (mediaList.get(params[0]).mediaType == 2) {
                            videoUrl = msg;
                            videoSize = Integer.parseInt(mediaList.get(params[0]).size);
                        } else {
                            uploadedImageUrls[params[0]] = msg;
                        }
                        // Codes: "10001-i" is success and carries the index to onImageUploaded;
                        // 10002 is a refusal, 10003 an empty response, and 10004 an exception.
                        result = "10001" + "-" + params[0];
                    } else {
                        errorMessage = msg;
                        result = "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    result = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                errorMessage = getString(R.string.net_work_error);
                result = "10004";
            }
            return result;
        }

        //图片上传结果，依次上传下一张
        protected void onImageUploaded(String result) {
            super.onPostExecute(result);
            try {
                if (mWriteContent == null) {
                    return;
                }
                if (result.contains("10001")) {
                    // The index comes after the last '-'. For example, with 3 items, 0 leads to 1,
                    // 1 leads to 2, and 2 equals size - 1, so the commit starts.
                    int imageIndex = Integer.parseInt(result.substring(result.lastIndexOf("-") + 1, result.length()));
                    if (imageIndex < mediaList.size() - 1) {

                        imageUploadTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), imageIndex + 1);
                    } else {
                        commitDynamic();
                    }
                } else {
                    // Any failure stops the chain and hides the loading indicator. URLs already
                    // uploaded stay in uploadedImageUrls.
                    showToast(errorMessage, 0);
                    dismissLoading();
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * Argument 2 uploads the video file into videoUrl and videoSize. Any other value uploads the
     * first item's thumbnail into imageUrl.
     */
    private class UpLoadVideo extends AsyncTask {
        String errorMessage = "";

        @Override
        protected Object doInBackground(Object[] params) {
            return uploadVideo((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onVideoUploaded(String.valueOf(o));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        //上传视频(参数为2)或视频缩略图
        protected String uploadVideo(Integer... params) {
            String result = "";
            try {
                byte[] bs;
                String fileName;
                if (params[0] == 2) {
                    bs = britenex.buddha.utils.Utils.readFileBytes(mediaList.get(0).mediaPath);
                    fileName = FileUtil.getFileName(mediaList.get(0).mediaPath);
                } else {
                    bs = britenex.buddha.utils.Utils.readFileBytes(mediaList.get(0).thumbnailPath);
                    fileName = FileUtil.getFileName(mediaList.get(0).thumbnailPath);
                }
                String httpResult = Http.httpImgUrlConnection("https://files.example:9010/?t=15&id="
                        + MainApplication.sessionId + "&f=" + URLEncoder.encode(fileName, "UTF-8"), bs, false);
                if (!TextUtils.isEmpty(httpResult)) {
                    JSONObject jsonObject = new JSONObject(httpResult);
                    boolean succeed = jsonObject.getBoolean("succeed");
                    String msg = jsonObject.getString("msg");
                    if (succeed) {
                        if (2 == params[0]) {
                            videoUrl = msg;
                            videoSize = Integer.parseInt(mediaList.get(0).size);
                        } else {
                            imageUrl = msg;
                        }
                        result = "10001" + "-" + params[0];
                    } else {
                        errorMessage = msg;
                        result = "10002";
                    }
                } else {
                    errorMessage = getString(R.string.no_data_error);
                    result = "10003";
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                errorMessage = getString(R.string.no_data_error_service);
                result = "10004";
            }
            return result;
        }

        //视频上传结果，视频后再上传缩略图
        protected void onVideoUploaded(String result) {
            super.onPostExecute(result);
            try {
                if (mWriteContent == null) {
                    return;
                }

                if (result.contains("10001")) {
                    int videoIndex = Integer.parseInt(result.substring(result.lastIndexOf("-") + 1, result.length()));
                    // A successful video upload (index 2) starts a second task with 1 for the
                    // thumbnail. Only after the thumbnail succeeds does the commit start.
                    if (videoIndex != 1) {

                        videoUploadTask = new UpLoadVideo().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{1});
                    } else {
                        commitDynamic();
                    }
                } else {
                    showToast(errorMessage, 0);
                    dismissLoading();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the share SDK so its share callbacks, such as those in shareDynamic, are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the title back button, asking for confirmation when content would be
        // lost.
        handleExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, which is what the async callbacks check for. A cancelled
        // AsyncTask receives onCancelled instead of onPostExecute, so no further link in the chain
        // is started.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (locationPresenter != null) {
            locationPresenter.destroy();
        }

        if (imageUploadTask != null) {
            imageUploadTask.cancel(true);
            imageUploadTask = null;
        }
        if (videoUploadTask != null) {
            videoUploadTask.cancel(true);
            videoUploadTask = null;
        }
        if (commitTask != null) {
            commitTask.cancel(true);
            commitTask = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
