/*
 * Shows one memorial hall: the hall passed in the launching intent is refetched, together with up
 * to ten group members and the offering logs, on background AsyncTasks, and their onPostExecute
 * callbacks paint the tombstones, offering images and counters. Each request gets its own new
 * cached thread pool, and its handle is kept in a field so onDestroy can cancel it. The fetched
 * hall is kept in hallBean, which several click handlers and dialogs check first, so they do
 * nothing until GetHall has returned. Tribute lists come from the local database into static
 * fields, and each user's background choice per hall is saved through HallSettingDao. EventBus
 * messages trigger reloads or a music swap.
 */
package britenex.buddha.memorial_hall.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.db.HallSettingDao;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.DtoMemorialLogAllBean;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.HallSettingBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.memorial_hall.adapter.ClubFaceImageAdapter;
import britenex.buddha.memorial_hall.adapter.HallMessageAdapter;
import britenex.buddha.memorial_hall.adapter.HallTributeAdapter;
import britenex.buddha.memorial_hall.adapter.SkinPeelerAdapter;
import britenex.buddha.memorial_hall.constants.MemorialHallConstants;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.TimeUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MemorialHallHomeActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.linear)
    RelativeLayout linear;
    @Bind(R.id.right_fruit_panzi_count)
    TextView rightFruitPanziCount;
    @Bind(R.id.double_tombstone)
    ImageView doubleTombstone;
    @Bind(R.id.first_user_img)
    ImageView firstUserImg;
    @Bind(R.id.second_user_img)
    ImageView secondUserImg;
    @Bind(R.id.first_user_name)
    TextView firstUserName;
    @Bind(R.id.second_user_name)
    TextView secondUserName;
    @Bind(R.id.first_create_time)
    TextView firstCreateTime;
    @Bind(R.id.second_create_time)
    TextView secondCreateTime;
    @Bind(R.id.hall_xiang_smoke)
    ImageView hallXiangSmoke;
    @Bind(R.id.double_tombstone_layout)
    RelativeLayout doubleTombstoneLayout;
    @Bind(R.id.single_tombstone_layout)
    RelativeLayout singleTombstoneLayout;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.layout)
    RelativeLayout layout;
    @Bind(R.id.right_fruit_panzi)
    ImageView rightFruitPanzi;
    @Bind(R.id.left_fruit_panzi_count)
    TextView leftFruitPanziCount;
    @Bind(R.id.user_img)
    ImageView userImg;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.left_hall_flower)
    ImageView leftHallFlower;
    @Bind(R.id.right_hall_flower)
    ImageView rightHallFlower;
    @Bind(R.id.left_hall_light)
    ImageView leftHallLight;
    @Bind(R.id.right_hall_light)
    ImageView rightHallLight;
    @Bind(R.id.left_xiuxing_zhutai)
    ImageView leftXiuxingZhutai;
    @Bind(R.id.right_xiuxing_zhutai)
    ImageView rightXiuxingZhutai;
    @Bind(R.id.excess_animation_iv)
    ImageView excessAnimationIv;
    @Bind(R.id.left_fruit_panzi)
    ImageView leftFruitPanzi;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.incense_burner)
    ImageView incenseBurner;
    @Bind(R.id.incense_burner_count)
    TextView incenseBurnerCount;
    @Bind(R.id.left_hall_flower_count)
    TextView leftHallFlowerCount;
    @Bind(R.id.right_hall_flower_count)
    TextView rightHallFlowerCount;
    @Bind(R.id.join_club)
    TextView joinClub;
    @Bind(R.id.left_hall_light_count)
    TextView leftHallLightCount;
    @Bind(R.id.right_hall_light_count)
    TextView rightHallLightCount;
    @Bind(R.id.create_time)
    TextView createTime;
    @Bind(R.id.close_music_img)
    ImageView closeMusicImg;
    @Bind(R.id.fo_tang_light_right_flame)
    ImageView foTangLightRightFlame;
    @Bind(R.id.fo_tang_light_left_flame)
    ImageView foTangLightLeftFlame;

    //菜单弹窗
    PopupWindow morePopup;
    /**
     * Declared here and not written by any code in this class.
     */
    String shareUrl;
    /**
     * Reassigned each time showApplyGroupDialog inflates its dialog, so it always points at the
     * relationship label of the apply dialog opened most recently.
     */
    TextView relationshipText;
    //留言弹窗
    Dialog messageDialog;
    //输入留言弹窗
    Dialog inputDialog;


    /**
     * Offering-log paging: both values are private and only read in this class, so every
     * ListMemorialLog request sends page 1 with a size of 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Paging for the message dialog. The wish_message click resets it to 1 and 10, and load-more
     * (MemorialHallHomeActivityNoteLoadMoreListener) asks for the next page.
     */
    int messagePageIndex = 1;
    /**
     * Reset together with messagePageIndex by the wish_message click, so each freshly opened
     * message dialog starts from the first page again.
     */
    int messagePageSize = 10;

    //选中的献祭
    TributeBean selectedTribute;
    private int lastSelectedIndex = 0;
    private int lastSelectedType = 0;
    /**
     * Static, so they are shared by every instance of the activity; loadTributes replaces all five
     * lists on each onCreate, and the consecrate dialog's tabs swap the adapter between four of
     * them (lights are chosen in SelectHallLightActivity instead).
     */
    public static List<TributeBean> incenseTributes;
    public static List<TributeBean> fruitTributes;
    public static List<TributeBean> flowerTributes;
    public static List<TributeBean> typeThirteenTributes;
    public static List<TributeBean> lightTributes;
    /**
     * Tribute type ids: loadTributes queries the database with them, applyMemorialLog compares the
     * same values 10, 11, 12 and 14 as literals, and AddMemorialLog uses TYPE_THIRTEEN to decide
     * whether the full-screen animation plays.
     */
    static final int TYPE_INCENSE = 10; // 香
    static final int TYPE_FLOWER = 11;
    static final int TYPE_FRUIT = 12;
    static final int TYPE_THIRTEEN = 13;
    static final int TYPE_LIGHT = 14;

    //供品位图
    static Bitmap incenseBitmap;
    /**
     * The three static bitmaps are decoded once by initBitmaps and, being static, outlive this
     * activity, so later instances reuse them instead of decoding again.
     */
    static Bitmap flowerBitmap;
    static Bitmap fruitBitmap;

    /**
     * Rebuilt each time showConsecrateDialog opens, so it belongs to the newest consecrate dialog.
     */
    HallTributeAdapter tributeAdapter;

    /**
     * Latest hall returned by GetHall; it stays null until the first successful response, and
     * showHall overwrites it on every later successful fetch.
     */
    DtoMemorialHallBean hallBean;
    /**
     * Created fresh by the delete menu entry each time that confirmation dialog is shown.
     */
    DialogUtil dialogUtil;

    /**
     * Hall from the intent's "data" extra; its id drives the first fetch, the member reloads, the
     * skin setting key and the hall settings lookup, even after hallBean has been loaded.
     */
    private DtoMemorialHallBean initialHall;
    //留言
    private List<DtoMemorialNoteLogBean> noteList;
    //亲友团成员Adapter
    private ClubFaceImageAdapter clubFaceAdapter;
    //皮肤适配器
    private SkinPeelerAdapter skinAdapter;

    /**
     * Cached copy of the "is_close_music" preference; each place that uses it rereads the
     * preference first, so a change saved by another screen is picked up. The background player
     * itself is created in initViews, rebuilt on event 363 and released in onDestroy.
     */
    private int closeMusicState = 0; //0 = 播放  1 = 静音

    //<editor-fold desc="皮肤资源">
    private static int[] decorResIds = {
            0,
            R.drawable.xiuxing_xiang,
            0,
            R.drawable.xiuxing_fruit_panzi,
            R.drawable.xiuxing_huaping_2
    };
    /**
     * Built from MemorialHallConstants.HALL_BACKGROUNDS as a List, the form
     * SkinPeelerAdapter.setData receives; musicResIds is the HALL_MUSICS array itself, with index
     * 0 as the default track.
     */
    private List<Integer> skinResIds;
    private int[] musicResIds;
    //</editor-fold>

    private MediaPlayer bgMusicPlayer;

    HallSettingBean hallSetting;
    /**
     * Created at the start of initViews; it reads settings there and writes them from the skin
     * dialog.
     */
    HallSettingDao hallSettingDao;
    private TributeBeanDao tributeBeanDao;
    /**
     * Relationship picker returned by DialogManage, replaced each time the apply-group dialog
     * opens.
     */
    GCCityDialog cityDialog;

    //<editor-fold desc="关系数据">
    String relationshipName = ""; //名字
    /**
     * Relationship name, code and index start empty or zero and are package-private, like several
     * other fields here, so the helper listeners constructed with this activity can reach them.
     */
    String relationshipCode = ""; //代码
    int relationshipIndex = 0; //下标
    //</editor-fold>

    //<editor-fold desc="异步任务">
    private AsyncTask listLogTask;
    /**
     * Each handle is overwritten whenever another request of that kind starts, so onDestroy can
     * only cancel the latest task of each kind.
     */
    private AsyncTask listUserTask;
    AsyncTask listNoteTask;
    AsyncTask postNoteTask;
    private AsyncTask getHallTask;
    AsyncTask applyGroupTask;
    AsyncTask addLogTask;
    AsyncTask delHallTask;
    //</editor-fold>

    //<editor-fold desc="列表控件">
    SmartRefreshLayout messageRefresh;
    /**
     * These views belong to the current message dialog and are rebound each time showMessageDialog
     * inflates it; ListMyMemorialNote writes its results into whichever dialog was opened last.
     */
    private RecyclerView messageRecycler;
    private HallMessageAdapter messageAdapter;
    private RelativeLayout noDataLayout;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorial_hall_home);
        // Binding must come first: initTitle and initViews both use the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without this the @Subscribe handler
        // receives no messages.
        EventBus.getDefault().register(this);
        initTitle();
        initViews();
    }

    /**
     * Shows the hall title and makes the menu icon visible; the icon's clicks go to showMoreMenu.
     */
    public void initTitle() {
        title.setText(getString(R.string.memorial_hall));
        titleImg2.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {
        // Any exception during setup goes to ExCatch.handle, and the remaining steps after the
        // failing one are skipped.
        try {
            hallSetting = new HallSettingBean();
            hallSettingDao = new HallSettingDao(this);
            //加载供品数据
            loadTributes();
            // Both lamp flames run the same frame animation from the start, independent of any
            // server data.
            playLightAnimation(foTangLightLeftFlame);
            playLightAnimation(foTangLightRightFlame);
            noteList = new ArrayList<>();
            Intent intent = getIntent();
            if (intent != null) {
                // Reads the caller's hall from the "data" extra; the later steps use its id for
                // every request and for the settings lookup.
                initialHall = (DtoMemorialHallBean) intent.getSerializableExtra("data");
            }

            if (initialHall != null) {
                // The first fetch; its result reaches showHall on the main thread and fills
                // hallBean.
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId()});
            }

            //<editor-fold desc="皮肤和背景资源初始化">
            skinResIds = new ArrayList<>();
            for (int i = 0; i < MemorialHallConstants.HALL_BACKGROUNDS.length; i++) {
                skinResIds.add(MemorialHallConstants.HALL_BACKGROUNDS[i]);
            }

            musicResIds = MemorialHallConstants.HALL_MUSICS;

            // The music button writes this preference; 0 means play and 1 means muted.
            closeMusicState = SpUtil.getInt(this, "is_close_music", 0);

            // Looks up the saved choice for this hall and the logged-in user's code; null means
            // nothing was saved yet, and the defaults below apply.
            hallSetting = hallSettingDao.findByHallIdAndCode(initialHall.getId(), MainApplication.userInfo.getCode());
            if (hallSetting != null) {

                // A stored background id of 0 or less falls back to the first entry of
                // HALL_BACKGROUNDS.
                if (hallSetting.getBg() > 0) {
                    layout.setBackgroundResource(hallSetting.getBg());
                } else {
                    layout.setBackgroundResource(MemorialHallConstants.HALL_BACKGROUNDS[0]);
                }

                // The same fallback rule applies to music: a stored id above 0 is played,
                // otherwise track 0 of musicResIds.
                if (hallSetting.getMusic() > 0) {
                    bgMusicPlayer = MediaPlayer.create(this, hallSetting.getMusic());
                } else {
                    bgMusicPlayer = MediaPlayer.create(this, musicResIds[0]);
                }
            } else {
                layout.setBackgroundResource(MemorialHallConstants.HALL_BACKGROUNDS[0]);
                bgMusicPlayer = MediaPlayer.create(this, musicResIds[0]);
            }


            // Looping and stream type are set before start, so the track repeats until it is
            // paused or released.
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            //0 = 音效打开 1= 音效关闭
            if (closeMusicState == 0) {
                bgMusicPlayer.start();
                // The icon follows the state: playing shows hall_music_icon and muted shows
                // hall_close_music_icon, and the music_setting click keeps the two in step.
                closeMusicImg.setBackgroundResource(R.drawable.hall_music_icon);
            } else {
                closeMusicImg.setBackgroundResource(R.drawable.hall_close_music_icon);
            }
            //</editor-fold>

            //获取成员
            clubFaceAdapter = new ClubFaceImageAdapter(this, new MemorialHallHomeActivityClubFaceClickListener(this));

            //查询亲友团成员
            listUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId(), 1, 10});
            //动画
            linear.postDelayed(() -> {
                // Runs 100 ms after setup; the smoke starts here only if GetHall has already
                // returned and groupClassId is 100, otherwise it starts only when the offering
                // logs show an incense record.
                if (hallBean != null) {
                    if (hallBean.getGroupClassId() == 100) {
                        playSmokeAnimation();
                    }
                }
            }, 100);

            //初始化位图资源
            initBitmaps();

            // Loads the offering logs with the fixed paging values; applyMemorialLog paints the
            // table from the reply.
            listLogTask = new ListMemorialLog().executeOnExecutor(
                    Executors.newCachedThreadPool(), new Integer[]{initialHall.getId(), pageIndex, pageSize});
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 初始化位图资源 优化资源
     */
    private void initBitmaps() {
        // The single null check covers all three bitmaps, because this method is the only place
        // that sets them and it sets them together. decorResIds indices 1, 4 and 3 feed
        // incenseBitmap, flowerBitmap and fruitBitmap, each decoded down to a target size given in
        // dp and converted by Utils.dpToPx.
        if (incenseBitmap == null) {
            incenseBitmap = BitmapUtil.decodeSampledBitmap(getResources(), decorResIds[1], Utils.dpToPx(this, 115), Utils.dpToPx(this, 115));
            flowerBitmap = BitmapUtil.decodeSampledBitmap(getResources(), decorResIds[4], Utils.dpToPx(this, 100), Utils.dpToPx(this, 177));
            fruitBitmap = BitmapUtil.decodeSampledBitmap(getResources(), decorResIds[3], Utils.dpToPx(this, 100), Utils.dpToPx(this, 89));
        }
    }

    /**
     * 从数据库加载各类供品
     */
    private void loadTributes() {
        // The DAO is created once and reused on later calls.
        if (tributeBeanDao == null) tributeBeanDao = new TributeBeanDao(this);
        // Each list comes from findSortedByTypeId with a null second argument, and every call
        // replaces the lists rather than adding to them.
        incenseTributes = tributeBeanDao.findSortedByTypeId(TYPE_INCENSE, null);
        fruitTributes = tributeBeanDao.findSortedByTypeId(TYPE_FRUIT, null);
        flowerTributes = tributeBeanDao.findSortedByTypeId(TYPE_FLOWER, null);
        typeThirteenTributes = tributeBeanDao.findSortedByTypeId(TYPE_THIRTEEN, null);
        lightTributes = tributeBeanDao.findSortedByTypeId(TYPE_LIGHT, null);
    }

    /**
     * No threadMode is given, so EventBus uses its default and calls this method on the thread
     * that posted the message.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Type 363 rebuilds the player with the track whose index is the message content,
            // honouring the saved mute state; when no player exists the message is ignored.
            if (message.getType() == 363) {
                if (bgMusicPlayer != null) {
                    closeMusicState = SpUtil.getInt(this, "is_close_music", 0);
                    // The old player is released before the new one is created, so its resources
                    // are freed and two tracks never overlap.
                    bgMusicPlayer.release();
                    bgMusicPlayer = MediaPlayer.create(this, musicResIds[(int) message.getContent()]);
                    bgMusicPlayer.setLooping(true);
                    bgMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    //0 = 音效打开 1= 音效关闭
                    if (closeMusicState == 0) {
                        bgMusicPlayer.start();
                    }
                }
            } else if (message.getType() == 364) {
                // Type 364 refetches the hall by hallBean's id, so it needs a hall already loaded;
                // if none is loaded, the exception goes to ExCatch.
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{hallBean.getId()});
            } else if (message.getType() == 365) {
                // Type 365 reloads the offering logs with the same paging values that initViews
                // uses.
                listLogTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{hallBean.getId(), pageIndex, pageSize});
            } else if (message.getType() == 367 || message.getType() == 369 || message.getType() == 368) {
                // Types 367, 368 and 369 reload both the hall and the member list, using the id of
                // the hall from the intent.
                if (initialHall != null) {
                    getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId()});
                    listUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId(), 1, 10});
                }
            }

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }


    @OnClick({R.id.incense_burner, R.id.left_fruit_panzi, R.id.return_image, R.id.title_img2,
            R.id.left_hall_flower, R.id.right_fruit_panzi,
            R.id.join_club, R.id.left_hall_light, R.id.right_hall_light, R.id.light_layout, R.id.introduction, R.id.wish_message
            , R.id.consecrate_layout, R.id.skin_peeler_layout, R.id.share_layout, R.id.music_setting})
    public void onViewClicked(View view) {
        // One handler serves every bound id. The five offering targets all open the same
        // consecrate dialog, which starts on the incense tab whichever target was tapped.
        switch (view.getId()) {
            case R.id.incense_burner:  // 点击上香
            case R.id.left_hall_flower: // 点击插花
            case R.id.left_fruit_panzi:  // 点击供果
            case R.id.right_fruit_panzi:
            case R.id.consecrate_layout: //供养中心
                showConsecrateDialog();
                break;
            case R.id.left_hall_light: //点击供灯
            case R.id.right_hall_light:
            case R.id.light_layout:
                // The light screen receives the hall id under "hall_id"; taps before the hall has
                // loaded do nothing.
                if (hallBean != null) {
                    startActivity(new Intent(this, SelectHallLightActivity.class).putExtra("hall_id", hallBean.getId()));
                }
                break;
            case R.id.join_club: //加入亲友团
                if (hallBean != null) {
                    // The apply dialog opens only when classId is 200 and groupClassId is 0; any
                    // other combination ignores the tap.
                    if (hallBean.getClassId() == 200 && hallBean.getGroupClassId() == 0) {
                        showApplyGroupDialog();
                    }
                }
                break;
            case R.id.return_image: //返回
                finish();
                break;
            case R.id.share_layout: //分享
                showShareDialog();
                break;
            case R.id.skin_peeler_layout: //皮肤选择
                showSkinPeelerDialog();
                break;
            case R.id.title_img2://菜单
                showMoreMenu();
                break;
            case R.id.introduction://介绍
                showIntroduction();
                break;
            case R.id.music_setting: //音乐开关
                // The toggle reads the stored state rather than the field, so it flips whatever
                // was saved last. It writes the opposite value, swaps the icon and pauses or
                // resumes the same player, which keeps its position.
                closeMusicState = SpUtil.getInt(this, "is_close_music", 0);
                if (closeMusicState == 0) {
                    closeMusicImg.setBackgroundResource(R.drawable.hall_close_music_icon);
                    SpUtil.putInt(this, "is_close_music", 1);
                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.pause();
                    }
                } else {
                    closeMusicImg.setBackgroundResource(R.drawable.hall_music_icon);
                    SpUtil.putInt(this, "is_close_music", 0);
                    if (bgMusicPlayer != null) {
                        bgMusicPlayer.start();
                    }
                }
                break;
            case R.id.wish_message:
                // The list and paging are reset before opening, so notes from an earlier dialog
                // are not carried into the new one.
                noteList.clear();
                messagePageIndex = 1;
                messagePageSize = 10;
                showMessageDialog();
                break;
            default:
                break;

        }
    }


    /**
     * Does nothing until the hall has loaded; the share listener receives this activity, and
     * DialogManage gets the flag true.
     */
    public void showShareDialog() {
        try {
            if (hallBean != null) {
                DialogManage dialogManage = new DialogManage();
                dialogManage.showShareDialog(this, new MemorialHallHomeActivityShareListener(this), true);
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * The drawable must be an animation-list for the cast to AnimationDrawable to hold; starting
     * the background's drawable begins the frame loop.
     */
    private void playLightAnimation(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.animation_fotang_light);
        AnimationDrawable flameAnim = (AnimationDrawable) imageView.getBackground();
        flameAnim.start();
    }

    /**
     * 更多菜单弹窗
     */
    public void showMoreMenu() {
        try {
            // Each call inflates a new menu view and a new 160 dp wide PopupWindow and replaces
            // morePopup with it.
            View view = View.inflate(this, R.layout.memorial_hall_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);

            // A non-null background drawable is what lets the popup close on outside touches on
            // older Android versions.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            // The popup is placed below templeTopCloud, shifted right by the cloud's width and up
            // by its height, so its top-left corner lands on the cloud's top-right corner.
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout hallRecordLayout = view.findViewById(R.id.hall_record_layout);
            LinearLayout editHall = view.findViewById(R.id.edit_hall_layout);
            LinearLayout musicSetting = view.findViewById(R.id.music_setting_layout);
            LinearLayout groupManager = view.findViewById(R.id.group_manage_layout);
            LinearLayout deleteHall = view.findViewById(R.id.delete_group_layout);

            // Edit and delete appear only when groupClassId is 100; before the hall has loaded,
            // the layout's own visibility stays.
            if (hallBean != null) {
                if (hallBean.getGroupClassId() == 100) {
                    editHall.setVisibility(View.VISIBLE);
                    deleteHall.setVisibility(View.VISIBLE);
                } else {
                    editHall.setVisibility(View.GONE);
                    deleteHall.setVisibility(View.GONE);
                }
            }

            hallRecordLayout.setOnClickListener(new MemorialHallHomeActivityHallRecordClickListener(this));

            // Delete closes the menu and asks for confirmation first; only the confirm callback
            // starts DelHall, which finishes the activity on success.
            deleteHall.setOnClickListener(v -> {
                morePopup.dismiss();
                dialogUtil = new DialogUtil(this);
                dialogUtil.TwoButtonDialog(getResources().getString(R.string.memorial_del_tv1), // "删除"
                        getResources().getString(R.string.memorial_alert_hall), // "确定要删除纪念馆吗？"
                        getResources().getString(R.string.cancel), // "取消"
                        getResources().getString(R.string.confirm), // "确认"
                        () -> {
                            delHallTask = new DelHall().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{hallBean.getId()});
                        });
            });

            editHall.setOnClickListener(new MemorialHallHomeActivityEditHallClickListener(this));

            musicSetting.setOnClickListener(new MemorialHallHomeActivityMusicSettingClickListener(this));

            groupManager.setOnClickListener(new MemorialHallHomeActivityGroupManagerClickListener(this));

        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 介绍
     */
    public void showIntroduction() {
        // Nothing opens until the hall has loaded; an empty hall description shows the
        // no_hall_data text instead.
        if (hallBean == null) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_introduce, null);
        dialog.setContentView(view);
        ImageView deleteImg = view.findViewById(R.id.delete_img);
        TextView introduceContent = view.findViewById(R.id.introduce_content);
        if (!TextUtils.isEmpty(hallBean.getContents())) {
            introduceContent.setText(hallBean.getContents());
        } else {
            introduceContent.setText(getString(R.string.no_hall_data));
        }
        Window dialogWindow = dialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.8);//宽度为屏幕宽度的0.8
        int height = (int) (metrics.heightPixels * 0.6);//高度为屏幕高度的0.6
        // The dialog is sized from the screen metrics, e.g. a 1080 x 1920 screen gives a 864 x
        // 1152 dialog.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            dialogWindow.setAttributes(lp);
        }
        //关闭弹窗
        deleteImg.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) also interrupts a running background thread; a cancelled AsyncTask skips
        // onPostExecute, so replies arriving after this point do not touch the destroyed views.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (listNoteTask != null) {
            listNoteTask.cancel(true);
            listNoteTask = null;
        }
        if (applyGroupTask != null) {
            applyGroupTask.cancel(true);
            applyGroupTask = null;
        }
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }

        // Releasing frees the player, and nulling the field keeps later code from using the
        // released instance.
        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }

        if (addLogTask != null) {
            addLogTask.cancel(true);
            addLogTask = null;
        }

        if (getHallTask != null) {
            getHallTask.cancel(true);
            getHallTask = null;
        }

        if (listUserTask != null) {
            listUserTask.cancel(true);
            listUserTask = null;
        }

        if (delHallTask != null) {
            delHallTask.cancel(true);
            delHallTask = null;
        }

        if (listLogTask != null) {
            listLogTask.cancel(true);
            listLogTask = null;
        }

        if (postNoteTask != null) {
            postNoteTask.cancel(true);
            postNoteTask = null;
        }

    }

    /**
     * 获取纪念馆消息
     */
    private void showMessageDialog() {
        try {
            if (hallBean != null) {
                // Builds a new dialog, adapter and layout manager on each call and points the
                // message fields at the new views.
                messageDialog = new Dialog(this, R.style.Dialog);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_hall_message, null);
                messageDialog.setContentView(view);
                messageRefresh = view.findViewById(R.id.smart_refresh);
                messageRecycler = view.findViewById(R.id.recycler_view);
                RelativeLayout editMessageLayout = view.findViewById(R.id.edit_message_layout);
                noDataLayout = view.findViewById(R.id.no_data_layout);
                ImageView deleteImg = view.findViewById(R.id.delete_img);
                messageAdapter = new HallMessageAdapter(this);
                messageRecycler.setLayoutManager(new LinearLayoutManager(this));
                messageRecycler.setAdapter(messageAdapter);

                // Pull-to-refresh is off; only load-more is wired up, so paging moves forward
                // only, through the listener.
                messageRefresh.setEnableRefresh(false);

                //加载更多
                messageRefresh.setOnLoadMoreListener(new MemorialHallHomeActivityNoteLoadMoreListener(this));

                // The first page uses messagePageIndex and messagePageSize as reset by the caller;
                // the 0 in the second slot is passed straight through to ListMemorialNote.
                listNoteTask = new ListMyMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{hallBean.getId(), 0, messagePageIndex, messagePageSize});

                Window dialogWindow = messageDialog.getWindow();
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;//宽度为屏幕宽度
                if (dialogWindow != null) {
                    // The dialog spans the full screen width and sits at the bottom.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = width;
                    dialogWindow.setAttributes(lp);
                }
                //关闭弹窗
                deleteImg.setOnClickListener(new MemorialHallHomeActivityMessageDialogCloseListener(this, messageDialog));

                //写留言
                editMessageLayout.setOnClickListener(view12 -> showInputMessageDialog());
                messageDialog.show();
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
    }

    /**
     * 写留言
     */
    final void showInputMessageDialog() {
        // Each call builds a new input dialog; the private option is selected by default, and the
        // four listeners switch the selection between the private and public pair.
        inputDialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_message, null);
        inputDialog.setContentView(view);
        ImageView deleteImg = view.findViewById(R.id.delete_img);
        EditText messageContent = view.findViewById(R.id.message_content);
        ImageView privateImg = view.findViewById(R.id.private_img);
        TextView privateTv = view.findViewById(R.id.private_tv);
        ImageView publicImg = view.findViewById(R.id.public_img);
        TextView publicTv = view.findViewById(R.id.public_tv);
        TextView submit = view.findViewById(R.id.submit);

        //默认私有
        privateImg.setSelected(true);
        publicImg.setSelected(false);

        Window inputDialogWindow = inputDialog.getWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;//宽度为屏幕宽度
        if (inputDialogWindow != null) {
            inputDialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = inputDialogWindow.getAttributes();
            lp.width = width;
            inputDialogWindow.setAttributes(lp);
        }
        //关闭
        deleteImg.setOnClickListener(view1 -> inputDialog.dismiss());

        privateImg.setOnClickListener(new MemorialHallHomeActivityPrivateImgClickListener(this, privateImg, publicImg));
        privateTv.setOnClickListener(new MemorialHallHomeActivityPrivateTextClickListener(this, privateImg, publicImg));
        publicImg.setOnClickListener(new MemorialHallHomeActivityPublicImgClickListener(this, privateImg, publicImg));
        publicTv.setOnClickListener(new MemorialHallHomeActivityPublicTextClickListener(this, privateImg, publicImg));

        //提交信息
        submit.setOnClickListener(view14 -> {
            if (TextUtils.isEmpty(messageContent.getText().toString().trim())) {
                Toast.makeText(this, getString(R.string.please_input_message), Toast.LENGTH_SHORT).show();
            } else {
                // Sends the hall id, the trimmed text and 1 when private is selected, else 0;
                // hallBean is loaded here, because this dialog opens only from the message dialog,
                // which requires a loaded hall.
                postNoteTask = new PostNote().executeOnExecutor(Executors.newCachedThreadPool(), hallBean.getId(),
                        messageContent.getText().toString().trim(), privateImg.isSelected() ? 1 : 0);
            }
        });

        inputDialog.show();
    }


    /**
     * 换皮肤
     */
    private void showSkinPeelerDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_skin_peeler, null);
        dialog.setContentView(view);
        ImageView deleteImg = view.findViewById(R.id.delete_img);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;//宽度为屏幕宽度
        // On a pick with a positive id the background changes at once and the choice is stored
        // under the logged-in user's code and the id of the hall from the intent. The row is
        // updated when the bean already has an id above 0 and inserted otherwise; any pick,
        // positive or not, closes the dialog.
        skinAdapter = new SkinPeelerAdapter(this, resId -> {
            if (resId > 0) {
                layout.setBackgroundResource(resId);
                if (hallSetting == null) {
                    hallSetting = new HallSettingBean();
                }
                hallSetting.setUserCode(MainApplication.userInfo.getCode());
                hallSetting.setHallId(initialHall.getId());
                hallSetting.setBg(resId);
                if (hallSetting.getId() > 0) {
                    hallSettingDao.update(hallSetting);
                } else {
                    hallSettingDao.insert(hallSetting);
                }
            }
            dialog.dismiss();

        });
        // Skins are shown two per row, taken from the list built in initViews.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(skinAdapter);
        skinAdapter.setData(skinResIds);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = width;
            dialogWindow.setAttributes(layoutParams);
        }
        //关闭弹窗
        deleteImg.setOnClickListener(new MemorialHallHomeActivitySkinDialogCloseListener(this, dialog));
        dialog.show();
    }


    /**
     * 供养中心
     */
    public void showConsecrateDialog() {
        try {
            // Builds a new dialog and adapter each call; a tapped tribute closes the dialog
            // through the item listener.
            Dialog dialog = new Dialog(this, R.style.Dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_consecrate, null);
            dialog.setContentView(view);

            final TextView gongXiang = view.findViewById(R.id.gong_xiang);
            final TextView gongFruit = view.findViewById(R.id.gong_fruit);
            final TextView gongFlower = view.findViewById(R.id.gong_flower);
            final TextView firePackage = view.findViewById(R.id.fire_package);


            ImageView deleteImg = view.findViewById(R.id.delete_img);
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

            // A tapped tribute closes the dialog and is offered in this hall.
            tributeAdapter = new HallTributeAdapter(this, new MemorialHallHomeActivityTributeItemClickListener(this, dialog));
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(tributeAdapter);
            //默认进来为香
            if (incenseTributes.size() > 0) {
                // The incense list is shown first only when it has entries; otherwise the list
                // starts empty until another tab is tapped.
                tributeAdapter.setItems(incenseTributes);
            }
            //默认选中香供品
            gongXiang.setSelected(true);
            gongXiang.setBackgroundColor(Color.parseColor("#F4F4F4"));
            // Each of the four tabs follows the same pattern: the tapped tab is selected and gets
            // the #F4F4F4 background, the other three are cleared, and the adapter swaps to that
            // tab's static list.
            gongXiang.setOnClickListener(v -> {
                gongXiang.setSelected(true);
                gongXiang.setBackgroundColor(Color.parseColor("#F4F4F4"));
                gongFlower.setSelected(false);
                gongFlower.setBackground(null);
                gongFruit.setSelected(false);
                gongFruit.setBackground(null);
                firePackage.setSelected(false);
                firePackage.setBackground(null);
                tributeAdapter.setItems(incenseTributes);
            });

            gongFruit.setOnClickListener(v -> {
                //水果
                gongFruit.setSelected(true);
                gongFruit.setBackgroundColor(Color.parseColor("#F4F4F4"));
                gongFlower.setSelected(false);
                gongFlower.setBackground(null);
                gongXiang.setSelected(false);
                gongXiang.setBackground(null);
                firePackage.setSelected(false);
                firePackage.setBackground(null);
                tributeAdapter.setItems(fruitTributes);
            });

            gongFlower.setOnClickListener(v -> {
                //花
                gongFlower.setSelected(true);
                gongFlower.setBackgroundColor(Color.parseColor("#F4F4F4"));
                gongFruit.setSelected(false);
                gongFruit.setBackground(null);
                gongXiang.setSelected(false);
                gongXiang.setBackground(null);
                firePackage.setSelected(false);
                firePackage.setBackground(null);
                tributeAdapter.setItems(flowerTributes);
            });

            // This tab shows typeThirteenTributes, the type whose successful offering triggers
            // playExcessAnimation in AddMemorialLog.
            firePackage.setOnClickListener(v -> {
                //火包
                firePackage.setSelected(true);
                firePackage.setBackgroundColor(Color.parseColor("#F4F4F4"));
                gongFruit.setSelected(false);
                gongFruit.setBackground(null);
                gongXiang.setSelected(false);
                gongXiang.setBackground(null);
                gongFlower.setSelected(false);
                gongFlower.setBackground(null);
                tributeAdapter.setItems(typeThirteenTributes);
            });

            deleteImg.setOnClickListener(new MemorialHallHomeActivityConsecrateDialogCloseListener(this, dialog));

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;//宽度为屏幕宽度
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = width;
                dialogWindow.setAttributes(layoutParams);
            }
            dialog.show();
        } catch (Exception ex) {
            // Unlike most methods here, failures are only printed and not passed to ExCatch.
            ex.printStackTrace();
        }
    }

    /**
     * 根据不同的类型播放动画
     */
    private void playExcessAnimation(int tributeId) {
        try {
            // The image is hidden and event 315 is posted before the new image is chosen.
            excessAnimationIv.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));

            // Only ids 60, 61, 62, 67 and 68 set an image; any other id keeps whatever image was
            // set last, and playBloom still animates it.
            if (tributeId == 60) { //房子
                excessAnimationIv.setImageResource(R.drawable.excess_house);
            } else if (tributeId == 61) { //钱
                excessAnimationIv.setImageResource(R.drawable.money);
            } else if (tributeId == 68) { //金
                excessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (tributeId == 67) { //车
                excessAnimationIv.setImageResource(R.drawable.excess_car);
            } else if (tributeId == 62) { //黄纸
                excessAnimationIv.setImageResource(R.drawable.yellow_paper);
            }
            AnimationManage manage = new AnimationManage();
            manage.playBloom(this, excessAnimationIv);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void playSmokeAnimation() {
        // Each call resets the background and restarts the frame animation from its first frame.
        hallXiangSmoke.setBackgroundResource(R.drawable.smoke_move);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) hallXiangSmoke.getBackground();
        mAnimationDrawable.start();
    }

    /**
     * 申请加入亲友团
     */
    public void showApplyGroupDialog() {
        // Uses the default dialog theme, unlike the other dialogs here, which use R.style.Dialog;
        // the width is 80% of the screen.
        Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_apply_group, null);
        dialog.setContentView(view);
        RelativeLayout relationshipLayout = view.findViewById(R.id.relationship_layout);
        relationshipText = view.findViewById(R.id.relationship_tv);
        TextView closeText = view.findViewById(R.id.close);
        TextView submitText = view.findViewById(R.id.submit);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = (int) (metrics.widthPixels * 0.8);//宽度为屏幕宽度的0.8
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            dialogWindow.setAttributes(lp);
        }

        //选择关系
        showCityDialog();
        // showCityDialog has already run when the dialog is built, before the dialog is shown; the
        // relationship row has its own listener.
        relationshipLayout.setOnClickListener(new MemorialHallHomeActivityRelationshipClickListener(this));

        //关闭
        closeText.setOnClickListener(new MemorialHallHomeActivityApplyGroupCloseListener(this, dialog));

        //提交
        submitText.setOnClickListener(new MemorialHallHomeActivityApplyGroupSubmitListener(this, dialog));
        dialog.show();
    }

    /**
     * 弹出选择框，结果写入关系字段
     */
    final void showCityDialog() {
        // The offset is the title bar height plus the status bar height, e.g. a 150 px bar and a
        // 60 px status bar give 210, which is handed to showRelationshipDialog.
        int bottom = linear.getHeight() + Common.getStatusBarHeight(this);
        cityDialog = new DialogManage().showRelationshipDialog(this, bottom, new MemorialHallHomeActivityRelationshipPickListener(this));
    }

    //<editor-fold desc="网络请求">

    class GetHall extends AsyncTask {

        /**
         * The private constructor still lets the outer activity create the task, because an
         * enclosing class can reach an inner class's private members.
         */
        private GetHall() {
        }

        @Override
        protected Object doInBackground(Object[] integers) {
            // The cast holds because callers pass a new Integer[] as the varargs array, so
            // AsyncTask hands that same array to doInBackground.
            return fetchHall((Integer[]) integers);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onPostExecute(Object o) {
            showHall((DtoMemorialHallBean) o);
        }

        protected DtoMemorialHallBean fetchHall(Integer... params) {
            DtoMemorialHallBean result = null;
            try {
                // The type token tells DataHandle which type to parse the reply into; any failure
                // is logged through ExCatch and null is returned.
                DataHandle handle = new DataHandle<>(new DtoMemorialHallBean()).appCallPost(
                        AppCallPost.GetHall(params[0]), new MemorialHallHomeActivityGetHallTypeToken(this).getType()
                );
                result = (DtoMemorialHallBean) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @SuppressLint("SetTextI18n")
        protected void showHall(DtoMemorialHallBean response) {
            // Calls the empty base onPostExecute before the real work.
            super.onPostExecute(response);
            // A null reply leaves hallBean and the views as they were.
            if (response != null) {
                try {
                    hallBean = response;
                    // The single tombstone shows when the first person is present; the double
                    // branch below runs afterwards and overrides it when both people are present.
                    if (response.getDead1() != null) {
                        singleTombstoneLayout.setVisibility(View.VISIBLE);
                        doubleTombstoneLayout.setVisibility(View.GONE);
                        Glide.with(MemorialHallHomeActivity.this).load(response.getDead1().getPhothoUrl()).into(userImg);
                        userName.setText(response.getDead1().getUserName());
                        String birthDay = response.getDead1().getBirthday();
                        String deadDay = response.getDead1().getDeadDay();

                        birthDay = birthDay.contains("-") ? (response.getDead1().getBirthday().length() > 10 ? TimeUtil.toDotDate(response.getDead1().getBirthday()) : response.getDead1().getBirthday().replace("-", ".")) : TimeUtil.toDotDateFromChinese(response.getDead1().getBirthday());
                        deadDay = deadDay.contains("-") ? (response.getDead1().getDeadDay().length() > 10 ? TimeUtil.toDotDate(response.getDead1().getDeadDay()) : response.getDead1().getDeadDay().replace("-", ".")) : TimeUtil.toDotDateFromChinese(response.getDead1().getDeadDay());
                        // Only the text before the first dot, the year, of each date is shown, so
                        // the label reads birth year, dash, death year.
                        createTime.setText(birthDay.split("\\.")[0] + "-" + deadDay.split("\\.")[0]);
                    }
                    if (response.getDead2() != null && response.getDead1() != null) {
                        singleTombstoneLayout.setVisibility(View.GONE);
                        doubleTombstoneLayout.setVisibility(View.VISIBLE);
                        Glide.with(MemorialHallHomeActivity.this).load(response.getDead1().getPhothoUrl()).into(firstUserImg);
                        Glide.with(MemorialHallHomeActivity.this).load(response.getDead2().getPhothoUrl()).into(secondUserImg);
                        firstUserName.setText(response.getDead1().getUserName());
                        secondUserName.setText(response.getDead2().getUserName());
                        // The double layout splits on dashes directly, so each label again shows
                        // birth year and death year.
                        firstCreateTime.setText(response.getDead1().getBirthday().split("-")[0] + "-" + response.getDead1().getDeadDay().split("-")[0]);
                        secondCreateTime.setText(response.getDead2().getBirthday().split("-")[0] + "-" + response.getDead2().getDeadDay().split("-")[0]);
                    }

                    // The member count with "人" shows when classId is 100 or, otherwise, when
                    // groupClassId is 900; every other case shows the join prompt.
                    if (response.getClassId() == 100) {
                        joinClub.setText(response.getUserNums() + "人");
                    } else {

                        if (response.getGroupClassId() == 900) {
                            joinClub.setText(response.getUserNums() + "人");
                        } else {
                            joinClub.setText(getString(R.string.join_clue));
                        }
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }


    class DelHall extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] integers) {
            return requestDelHall((Integer[]) integers);
        }

        @Override
        protected void onPostExecute(Object o) {
            onDelHallResult((Integer) o);
        }

        protected Integer requestDelHall(Integer... integers) {
            Integer result = null;
            try {
                // The reply is parsed as an Integer; errors are logged and give null.
                DataHandle handle = new DataHandle<>(0).appCallPost(
                        AppCallPost.DelHall(integers[0]), new MemorialHallHomeActivityDelHallTypeToken(this).getType()
                );
                result = (Integer) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onDelHallResult(Integer response) {
            super.onPostExecute(response);
            // Only a positive result closes the screen; null or 0 and below show the failure toast
            // and keep the user here.
            if (response != null && response > 0) {
                Toast.makeText(MemorialHallHomeActivity.this, "删除纪念馆成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(MemorialHallHomeActivity.this, "删除纪念馆失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 查询亲友团成员
     */
    class ListHallUser extends AsyncTask {

        /**
         * Called with the hall id, page 1 and size 10.
         */
        private ListHallUser() {
        }

        @Override
        protected Object doInBackground(Object[] integers) {
            return fetchHallUsers((Integer[]) integers);
        }

        @Override
        protected void onPostExecute(Object o) {
            showHallUsers((List<DtoMemorialGroupUserBean>) o);
        }

        protected List<DtoMemorialGroupUserBean> fetchHallUsers(Integer... integers) {
            List<DtoMemorialGroupUserBean> result = null;
            try {
                DataHandle handle = new DataHandle<>(
                        new ArrayList<DtoMemorialGroupUserBean>()).appCallPost(
                        AppCallPost.ListHallUser(integers[0], integers[1], integers[2]),
                        new MemorialHallHomeActivityListHallUserTypeToken(this).getType()
                );
                result = (List<DtoMemorialGroupUserBean>) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showHallUsers(List<DtoMemorialGroupUserBean> response) {
            super.onPostExecute(response);
            // An empty or null reply leaves the previous faces in place.
            if (response != null && response.size() > 0) {
                // More than four members keep only the first four in a 4-column grid; otherwise
                // the column count equals the size, e.g. 3 members give 3 columns, so the faces
                // fill a single row.
                if (response.size() > 4) {
                    List<DtoMemorialGroupUserBean> userList = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        userList.add(response.get(i));
                    }
                    mRecyclerView.setLayoutManager(new GridLayoutManager(MemorialHallHomeActivity.this, 4));
                    mRecyclerView.setAdapter(clubFaceAdapter);
                    clubFaceAdapter.setItems(userList);
                } else {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(MemorialHallHomeActivity.this, response.size()));
                    mRecyclerView.setAdapter(clubFaceAdapter);
                    clubFaceAdapter.setItems(response);
                }
            }
        }
    }


    class ListMemorialLog extends AsyncTask {

        /**
         * The reply has three lists that are applied in order, each overriding what the earlier
         * one set.
         */
        private ListMemorialLog() {
        }

        @Override
        protected Object doInBackground(Object[] integers) {
            return fetchMemorialLog((Integer[]) integers);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Object o) {
            applyMemorialLog((DtoMemorialLogAllBean) o);
        }

        protected DtoMemorialLogAllBean fetchMemorialLog(Integer... integers) {
            DtoMemorialLogAllBean result = null;
            try {
                DataHandle handle = new DataHandle<>(
                        new DtoMemorialLogAllBean()).appCallPost(
                        AppCallPost.ListMemorialLog(integers[0], integers[1], integers[2]),
                        new MemorialHallHomeActivityListMemorialLogTypeToken(this).getType()
                );
                result = (DtoMemorialLogAllBean) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        @SuppressLint("SetTextI18n")
        protected void applyMemorialLog(DtoMemorialLogAllBean response) {
            super.onPostExecute(response);
            if (response != null) {
                try {
                    //<editor-fold desc="更新全局记录">
                    if (response.getListMemorialLogByTributeType().size() > 0) {
                        // First, the hall-wide records set each slot's image from its tribute id
                        // and set the visible counts to "1"; the counts section below then
                        // replaces those numbers. Type 13 has no slot on the table and is skipped.
                        for (int i = 0; i < response.getListMemorialLogByTributeType().size(); i++) {
                            if (response.getListMemorialLogByTributeType().get(i).getTributeTypeId() == 10) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), incenseBurner);
                                incenseBurnerCount.setText("1");
                                playSmokeAnimation();
                            } else if (response.getListMemorialLogByTributeType().get(i).getTributeTypeId() == 11) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), leftHallFlower);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), rightHallFlower);
                                leftHallFlowerCount.setText("1");
                                rightHallFlowerCount.setText("1");
                                leftHallFlowerCount.setVisibility(View.VISIBLE);
                            } else if (response.getListMemorialLogByTributeType().get(i).getTributeTypeId() == 12) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), leftFruitPanzi);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), rightFruitPanzi);
                                leftFruitPanziCount.setText("1");
                                rightFruitPanziCount.setText("1");
                            } else if (response.getListMemorialLogByTributeType().get(i).getTributeTypeId() == 14) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), leftHallLight);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogByTributeType().get(i).getTributeId(), rightHallLight);
                                leftHallLightCount.setText("1");
                                rightHallLightCount.setText("1");
                            }
                        }
                    }
                    //</editor-fold>
                    //<editor-fold desc="最近的个人记录">
                    if (response.getListMemorialLogMy().size() > 0) {
                        // Next, the user's own records override the hall-wide images for the same
                        // slots, and incense records also restart the smoke.
                        for (int i = 0; i < response.getListMemorialLogMy().size(); i++) {
                            if (response.getListMemorialLogMy().get(i).getTributeTypeId() == 10) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), incenseBurner);
                                playSmokeAnimation();
                            } else if (response.getListMemorialLogMy().get(i).getTributeTypeId() == 11) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), leftHallFlower);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), rightHallFlower);
                            } else if (response.getListMemorialLogMy().get(i).getTributeTypeId() == 12) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), leftFruitPanzi);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), rightFruitPanzi);
                            } else if (response.getListMemorialLogMy().get(i).getTributeTypeId() == 14) {
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), leftHallLight);
                                Utils.setFoxiangImageByIndex(response.getListMemorialLogMy().get(i).getTributeId(), rightHallLight);
                            }
                        }
                    }
                    //</editor-fold>
                    //<editor-fold desc="统计总数">
                    if (response.getListMemorialLogCount().size() > 0) {
                        // Finally, real totals replace the "1" placeholders; paired slots, the two
                        // vases, fruit plates and lights, always show the same number.
                        for (int i = 0; i < response.getListMemorialLogCount().size(); i++) {
                            if (response.getListMemorialLogCount().get(i).getTributeTypeId() == 10) {
                                // Totals above 99 show as "99", e.g. 150 incense offerings display
                                // "99" and 42 display "42".
                                if (response.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    incenseBurnerCount.setText("99");
                                } else {
                                    incenseBurnerCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                }
                            } else if (response.getListMemorialLogCount().get(i).getTributeTypeId() == 11) {
                                if (response.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftHallFlowerCount.setText("99");
                                    rightHallFlowerCount.setText("99");
                                } else {
                                    leftHallFlowerCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                    rightHallFlowerCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                }

                            } else if (response.getListMemorialLogCount().get(i).getTributeTypeId() == 12) {
                                if (response.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftFruitPanziCount.setText("99");
                                    rightFruitPanziCount.setText("99");
                                } else {
                                    leftFruitPanziCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                    rightFruitPanziCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                }
                            } else if (response.getListMemorialLogCount().get(i).getTributeTypeId() == 14) {
                                if (response.getListMemorialLogCount().get(i).getTributeNums() > 99) {
                                    leftHallLightCount.setText("99");
                                    rightHallLightCount.setText("99");
                                } else {
                                    leftHallLightCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                    rightHallLightCount.setText("" + response.getListMemorialLogCount().get(i).getTributeNums());
                                }
                            }
                        }
                    }
                    //</editor-fold>
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    class ListMyMemorialNote extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] integers) {
            // Called with hall id, 0, page and size, in the order ListMemorialNote takes them.
            return fetchMyNotes((Integer[]) integers);
        }

        @Override
        protected void onPostExecute(Object o) {
            showMyNotes((List<DtoMemorialNoteLogBean>) o);
        }

        protected List<DtoMemorialNoteLogBean> fetchMyNotes(Integer... integers) {
            List<DtoMemorialNoteLogBean> result = null;
            try {
                DataHandle handle = new DataHandle<>(
                        new ArrayList<DtoMemorialNoteLogBean>()).appCallPost(
                        AppCallPost.ListMemorialNote(integers[0], integers[1],
                                integers[2], integers[3]),
                        new MemorialHallHomeActivityListMyMemorialNoteTypeToken(this).getType()
                );
                result = (List<DtoMemorialNoteLogBean>) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showMyNotes(List<DtoMemorialNoteLogBean> response) {
            super.onPostExecute(response);
            try {
                // Each page is appended to noteList, and the adapter receives the whole
                // accumulated list.
                noteList.addAll(response);

                if (noteList.size() > 0) {
                    messageRecycler.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    messageAdapter.setItems(noteList);
                } else {
                    messageRecycler.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                // Load-more stays on while a page brings any rows and turns off after an empty
                // page, e.g. pages of 10, 3 and then 0 rows stop at the third.
                if (response.size() > 0) {
                    messageRefresh.setEnableLoadMore(true);
                } else {
                    messageRefresh.setEnableLoadMore(false);
                }

            } catch (Exception e) {

                ExCatch.handle(e);

            }

        }
    }


    class PostNote extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] integers) {
            // The raw Object[] is passed on because the parameters mix an Integer, a String and an
            // Integer, so a cast to Integer[] would fail.
            return requestPostNote(integers);
        }

        @Override
        protected void onPostExecute(Object o) {
            onPostNoteResult((Integer) o);
        }

        protected Integer requestPostNote(Object... integers) {
            Integer resultBeanAppCallHandle = null;
            try {
                DataHandle appCallHandle = new DataHandle<>(0).appCallPost(
                        AppCallPost.PostNote((Integer) integers[0], (String) integers[1], (Integer) integers[2]),
                        new MemorialHallHomeActivityPostNoteTypeToken(this).getType());

                resultBeanAppCallHandle = (Integer) appCallHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return resultBeanAppCallHandle;
        }

        protected void onPostNoteResult(Integer response) {
            super.onPostExecute(response);
            try {
                // A positive result closes the input dialog, shows a toast and posts event 366;
                // any other result keeps the dialog open with the error toast.
                if (response > 0) {
                    inputDialog.dismiss();
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.commit_success), Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(366));
                } else {
                    Toast.makeText(MemorialHallHomeActivity.this, getString(R.string.music_input_music_error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }


    /**
     * 申请加入亲友团
     */
    class ApplyMemorialGroup extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            // Parameters are an Integer, a String and an Integer, cast in that order for
            // AppCallPost.ApplyMemorialGroup.
            return requestApplyGroup(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onApplyGroupResult((Integer) o);
        }

        protected Integer requestApplyGroup(Object... objects) {
            Integer result = null;
            try {
                DataHandle handle = new DataHandle<>(0).appCallPost(
                        AppCallPost.ApplyMemorialGroup((Integer) objects[0], (String) objects[1], (Integer) objects[2]),
                        new MemorialHallHomeActivityApplyMemorialGroupTypeToken(this).getType()

                );
                result = (Integer) handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onApplyGroupResult(Integer response) {
            super.onPostExecute(response);
            // On success the hall and the member list are reloaded by the intent hall's id, so the
            // join button text and the faces update.
            if (response != null && response > 0) {
                Toast.makeText(MemorialHallHomeActivity.this, "加入亲友团成功", Toast.LENGTH_SHORT).show();
                getHallTask = new GetHall().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId()});
                listUserTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{initialHall.getId(), 1, 10});
            } else {
                Toast.makeText(MemorialHallHomeActivity.this, "加入亲友团失败", Toast.LENGTH_SHORT).show();

            }
        }
    }


    //</editor-fold>

    //<editor-fold desc="触摸监听器">
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Submits selectedTribute, whichever tribute is currently chosen, as one offering with
        // count 1, only on ACTION_DOWN and only once the hall is loaded and a tribute has been
        // chosen. Returning false lets the view go on handling the touch, e.g. its click.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 按下时提交当前选中的供品
            if (event.getAction() == MotionEvent.ACTION_DOWN && hallBean != null && selectedTribute != null) {
                addLogTask = new AddMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(),
                        new Integer[]{hallBean.getId(), selectedTribute.getId(), 1});
            }
            return false;
        }
    };
    //</editor-fold>

    /**
     * 新增供奉记录
     */
    class AddMemorialLog extends AsyncTask {
        /**
         * Written on the worker thread in submitMemorialLog and read in onSubmitResult afterwards;
         * it stays empty when the call throws.
         */
        String errorToast = "";

        @Override
        protected Object doInBackground(Object[] integers) {
            return submitMemorialLog((Integer[]) integers);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSubmitResult((Integer) o);
        }

        /**
         * Called with hall id, tribute id and count.
         */
        protected Integer submitMemorialLog(Integer... integers) {
            Integer result = null;
            try {
                DataHandle handle = new DataHandle<>(0).appCallPost(
                        AppCallPost.AddMemorialLog(
                                integers[0], integers[1], integers[2]),
                        new MemorialHallHomeActivityAddMemorialLogTypeToken(this).getType()
                );
                result = (Integer) handle.getResult();
                errorToast = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onSubmitResult(Integer response) {
            super.onPostExecute(response);
            if (response != null && response > 0) {
                // On success the offering logs are reloaded so the table shows the new offering
                // and totals.
                listLogTask = new ListMemorialLog().executeOnExecutor(Executors.newCachedThreadPool(),
                        new Integer[]{hallBean.getId(),
                                pageIndex,
                                pageSize});

                // The type check reads selectedTribute when the reply arrives, not when the
                // request was sent.
                if (selectedTribute.getTributeTypeId() == TYPE_THIRTEEN) {
                    playExcessAnimation(selectedTribute.getId());
                }
            } else {
                // A failure with no server message stays silent; with a message the toast shows
                // it.
                if (!TextUtils.isEmpty(errorToast)) {
                    Toast.makeText(MemorialHallHomeActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                    // If the message contains the balance phrase checked here, the recharge screen
                    // opens after the toast.
                    if (errorToast.contains("用户余额不足")) {
                        startActivity(new Intent(MemorialHallHomeActivity.this, RechargeHomeActivity.class));
                    }
                }
            }
        }
    }

    /**
     * Maps tribute ids 40 to 48 to FoTangConstants image pairs; any other id falls back to
     * hallPinganImagePair, the same pair as 40. The constant array itself is returned, so changing
     * it changes the shared constant.
     */
    private int[] getFoTangImagePairs(TributeBean bean) {
        int[] res;
        switch (bean.getId()) {
            case 40:
                res = FoTangConstants.hallPinganImagePair;
                break;
            case 41:
                res = FoTangConstants.hallXiaozaiImagePair;
                break;
            case 42:
                res = FoTangConstants.hallZengcaiImagePair;
                break;
            case 43:
                res = FoTangConstants.hallFuguiImagePair;
                break;
            case 44:
                res = FoTangConstants.hallZengshouImagePair;
                break;
            case 45:
                res = FoTangConstants.hallChanhuiImagePair;
                break;
            case 46:
                res = FoTangConstants.hallZhihuiImagePair;
                break;
            case 47:
                res = FoTangConstants.hallHaoyunImagePair;
                break;
            case 48:
                res = FoTangConstants.hallQiuziImagePair;
                break;
            default:
                res = FoTangConstants.hallPinganImagePair;
                break;
        }
        return res;
    }
}
