/*
 * Shows one song sheet: a collapsing header with its title, listen count, author and background,
 * and below it a paged list of the sheet's sounds that can be played, shared, edited or managed.
 * The sheet model arrives in the starting intent. SheetMusicListPresenter fetches the sounds page
 * by page and reports back through onSoundsLoaded, onSoundsLoadFailed or onSoundsEmpty, while
 * MusicSheetMinePresenter loads the user's own sheets for the list adapter. Both presenters' lists
 * are handed to MusicListAdapter when it is built, so the callbacks here only notify the adapter
 * rather than passing it new items. EventBus messages posted elsewhere make this screen reload its
 * sounds, reload the user's sheets, rename the header or raise the listen count.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.sendgift.view.BlurTransformation;
import britenex.buddha.gongxiu.sendgift.view.GlideRoundTransform;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.interf.IMusicSheetListV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.SheetMusicListPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 歌单详情
 */
public class SheetDetailActivity extends BaseActivity implements IMusicMySheetV, IMusicSheetAddV, IMusicSheetListV, SuperRecyclerView.LoadingListener {

    @Bind(R.id.sheet_bg)
    ImageView mSheetBg;
    @Bind(R.id.sheet_lisenter_number)
    TextView mSheetLisenterNumber;
    @Bind(R.id.sheet_title_author)
    TextView mSheetTitleAuthor;
    @Bind(R.id.sheet_title_edit)
    TextView mSheetTitleEdit;
    @Bind(R.id.sheet_title_edit_icon)
    ImageView mSheetTitleIcon;
    @Bind(R.id.sheet_title_layout)
    RelativeLayout mSheetTitleLayout;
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
    @Bind(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @Bind(R.id.sheet_play_all)
    ImageView mSheetPlayAll;
    @Bind(R.id.sheet_play_all_tv)
    TextView mSheetPlayAllTv;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mSheetEmptyView;
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlaytAllLayout;
    @Bind(R.id.overlay)
    View mOverlayView;
    @Bind(R.id.sheet_detail_bg)
    ImageView mSheetBarBg;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The sheet being shown, read from the "music_sheet_model" extra. Its id keys the sound
     * presenter, the adapter, playback and sharing, and event messages update its title and listen
     * count in place.
     */
    SoundSheetModel sheet;
    SheetMusicListPresenter sheetMusicListPresenter;
    /**
     * Rows come from sheetMusicListPresenter.getSounds() and sheet choices from
     * mineSheetPresenter.getSheets(), both passed in at construction.
     */
    private MusicListAdapter musicListAdapter;
    private RecyclerViewManage recyclerViewManage;
    private MusicSheetMinePresenter mineSheetPresenter;

    /**
     * Ownership flag from the "isMySheet" extra, false by default. It only seeds the adapter, and
     * the click handlers check the adapter's isMySheet() instead of this field.
     */
    private boolean mySheet;

    private Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {
        @Override
        public void onGenerated(Palette palette) {
            try {
                if (palette != null) {
                    Palette.Swatch vibrant = palette.getVibrantSwatch();//获取到充满活力的这种色调
                    Palette.Swatch vibrantDark = palette.getDarkVibrantSwatch();//获取充满活力的黑
                    Palette.Swatch vibrantLight = palette.getLightVibrantSwatch();//获取充满活力的亮
                    Palette.Swatch muted = palette.getMutedSwatch();//获取柔和的色调

                    Palette.Swatch mutedDark = palette.getDarkMutedSwatch();//获取柔和的黑
                    Palette.Swatch mutedLight = palette.getLightMutedSwatch();//获取柔和的亮
                    Palette.Swatch dominant = palette.getDominantSwatch();//主要的颜色

                    if (mOverlayView != null) {
                        if (muted != null) {
                            // 获取到颜色值。
                            int color = muted.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "muted", color + "Body" + muted.getBodyTextColor() + "Title" + muted.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (mutedLight != null) {
                            int color = mutedLight.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "mutedLight", color + "Body" + mutedLight.getBodyTextColor() + "Title" + mutedLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (mutedDark != null) {
                            int color = mutedDark.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "mutedDark", color + "Body" + mutedDark.getBodyTextColor() + "Title" + mutedDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (vibrant != null) {
                            int color = vibrant.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "vibrant", color + "Body" + vibrant.getBodyTextColor() + "Title" + vibrant.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (vibrantDark != null) {
                            int color = vibrantDark.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "vibrantDark", color + "Body" + vibrantDark.getBodyTextColor() + "Title" + vibrantDark.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (vibrantLight != null) {
                            int color = vibrantLight.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "vibrantLight", color + "Body" + vibrantLight.getBodyTextColor() + "Title" + vibrantLight.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else if (dominant != null) {
                            int color = dominant.getRgb();
                            mOverlayView.setBackgroundColor(color);
                            LogUtil.getInstance().logDebug(TAG + "special", color + "Body" + dominant.getBodyTextColor() + "Title" + dominant.getTitleTextColor());
                            mOverlayView.setAlpha(0.3f);

                        } else {
                            mOverlayView.setBackgroundColor(ContextCompat.getColor(SheetDetailActivity.this, R.color.color_60919191));
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };


    /**
     * Order matters here. Views must be bound before initData, which sets up mRecyclerView.
     * initData must run before initViews and initListeners, which read sheet and attach a listener
     * to musicListAdapter. Registering with EventBus before the first requests start means this
     * screen already receives messages posted while they run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet_detail, false);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initViews();
        initListeners();
    }

    private void initData() {
        // The caller must pass the sheet as a Serializable under "music_sheet_model"; everything
        // below dereferences sheet.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            sheet = (SoundSheetModel) bundle.getSerializable("music_sheet_model");
            mySheet = getIntent().getBooleanExtra("isMySheet", false);
        }

        // The sound presenter is bound to this sheet's id, so each refresh or loadMore fetches
        // this sheet's sounds.
        sheetMusicListPresenter = new SheetMusicListPresenter(this, this, sheet.getId());
        mineSheetPresenter = new MusicSheetMinePresenter(this, this);
        musicListAdapter = new MusicListAdapter(this, sheetMusicListPresenter.getSounds(), mineSheetPresenter.getSheets());
        musicListAdapter.setMySheet(mySheet);
        musicListAdapter.setSheetId(sheet.getId());
        recyclerViewManage = new RecyclerViewManage(this);
        // The recycler gets its adapter and loading listener before refresh() starts the first
        // request.
        initRecyclerView();
        sheetMusicListPresenter.refresh();
        // This is the same call, with the same argument 21, that the event handler repeats after
        // clearing the list for messages 80, 210 and 221.
        mineSheetPresenter.loadSheets(21);
    }

    private void initViews() {
        try {
            mTitleName.setText(getString(R.string.music_sheet_title));
            mTitleImg1.setImageResource(R.drawable.menu_more_white_big);
            mTitleText1.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mSheetTitleEdit.setText(sheet.getTitle());
            // The count is formatted by Utils.formatCount; message 224 re-renders it the same way
            // after incrementing.
            mSheetLisenterNumber.setText(Utils.formatCount(this, sheet.getTotalAudition()));
            //是否为当前登录用户自己的歌单
            if (UserInfo.isLogin() && !TextUtils.isEmpty(sheet.getCode()) && MainApplication.userInfo.getCode().equals(sheet.getCode())) {
                mSheetTitleAuthor.setText(getString(R.string.music_sheet_author) + sheet.getName());
                musicListAdapter.setMySheet(true);
                mSheetTitleIcon.setVisibility(View.VISIBLE);
                // For the user's own sheet, both the blurred header background and the rounded
                // cover come from the bundled music_sheet_bg drawable, not from any image URL.
                ImageLoadingManage.loadResourceBlurred(getApplicationContext(), R.drawable.music_sheet_bg, mSheetBarBg, new BlurTransformation(this, 50, 3), R.drawable.music_sheet_bg);
                ImageLoadingManage.loadResourceCropped(getApplicationContext(), R.drawable.music_sheet_bg, mSheetBg, new GlideRoundTransform(this, 5));
            } else {
                // For another user's sheet the author line keeps its layout text and the edit icon
                // is hidden. The blurred header is loaded from sheet.getBgUrl(), with
                // music_sheet_bg also passed, and the cover still uses the bundled drawable.
                mSheetTitleIcon.setVisibility(View.GONE);
                ImageLoadingManage.loadBlurred(getApplicationContext(), sheet.getBgUrl(), mSheetBarBg, new BlurTransformation(this, 50, 3), R.drawable.music_sheet_bg);
                ImageLoadingManage.loadResourceCropped(getApplicationContext(), R.drawable.music_sheet_bg, mSheetBg, new GlideRoundTransform(this, 5));
            }
            // The loading indicator started here is dismissed by whichever of onSoundsLoaded,
            // onSoundsLoadFailed or onSoundsEmpty answers the first refresh.
            showLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            // Hands the list, adapter and layout manager to RecyclerViewManage. The listener set
            // next sends the list's loading events to onRefresh and onLoadMore below.
            recyclerViewManage.setupLoadMoreOnly(mRecyclerView, musicListAdapter, linearLayoutManager);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initListeners() {
        try {
            // The empty view's retry action, shown after a failed or empty load, reissues the
            // first-page request. The null check covers a retry arriving after onDestroy cleared
            // the presenter.
            mSheetEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (sheetMusicListPresenter != null) {
                        sheetMusicListPresenter.refresh();
                    }
                }
            });
            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // AppBarLayout reports 0 when fully expanded and increasingly negative offsets
                    // while collapsing. At 0 the title bar uses white icons. Once the magnitude
                    // reaches the total scroll range, for example an offset of -400 with a range
                    // of 400, it switches to black icons.
                    if (verticalOffset == 0) {
                        setLightTitleStyle(255);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        setDarkTitleStyle(255);
                    } else {
                        int alpha = 255 - Math.abs(verticalOffset);
                        if (alpha < 0) {

                        }
                    }
                }
            });
            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object o, int position) {
                    // The adapter delivers the row's item as an Object, so it is cast to the sound
                    // type the list holds.
                    DtoSanskritSound dto = (DtoSanskritSound) o;
                    playSoundAt(view, dto, position);
                }

                public void playSoundAt(View view, DtoSanskritSound dto, int position) {
                    // MusicAppraise.playSoundAt decides whether the sound may be played. Only when
                    // it returns true is the whole loaded list queued with the tapped position as
                    // start index, together with this sheet's id and background URL, and the
                    // player screen opened for that sound.
                    if (MusicAppraise.getInstance().playSoundAt(SheetDetailActivity.this, dto, sheet.getId())) {
                        MusicPlayerManage.getInstance(SheetDetailActivity.this).playList(sheetMusicListPresenter.getSounds(), position, sheet.getId(), sheet.getBgUrl());
                        startActivity(new Intent(SheetDetailActivity.this, MusicPlayerActivity.class).putExtra("sanskrit_sound", dto));
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Handles messages posted by other screens; the int type selects the action and unlisted types
     * are ignored. Any exception, including a content value of the wrong type in the cast cases,
     * is passed to ExCatch.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            switch (message.getType()) {
                case 50:
                    // Clearing before notifying shows an empty list and a zero total while the
                    // first page is fetched again.
                    sheetMusicListPresenter.getSounds().clear();
                    musicListAdapter.notifyDataSetChanged();
                    mSheetTotalNumbers.setText(getString(R.string.total_music_0));
                    sheetMusicListPresenter.refresh();
                    break;
                case 80:
                    // The user's sheet list is emptied and then reloaded with the same argument
                    // used in initData; types 80 and 210 do exactly the same.
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.getSheets().clear();
                        mineSheetPresenter.loadSheets(21);
                    }
                    break;
                case 210:
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.getSheets().clear();
                        mineSheetPresenter.loadSheets(21);
                    }
                    break;
                case 221://歌单名称修改
                    String sheetTitle = (String) message.getContent();
                    // An empty title leaves the header unchanged, but the user's sheets are
                    // reloaded either way.
                    if (!TextUtils.isEmpty(sheetTitle)) {
                        sheet.setTitle(sheetTitle);
                        mSheetTitleEdit.setText(sheet.getTitle());
                    }
                    if (mineSheetPresenter != null) {
                        mineSheetPresenter.getSheets().clear();
                        mineSheetPresenter.loadSheets(21);
                    }
                    break;
                case 224://试听累加
                    int soundId = (int) message.getContent();
                    // Only a content value equal to this sheet's id counts. The stored total is
                    // incremented in place, so 99 becomes 100, and then reformatted through
                    // Utils.formatCount.
                    if (sheet != null && sheet.getId() == soundId) {
                        sheet.setTotalAudition(sheet.getTotalAudition() + 1);
                        mSheetLisenterNumber.setText(Utils.formatCount(this, sheet.getTotalAudition()));
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * A refresh from the list re-requests the first page. The null checks here and in onLoadMore
     * cover calls made after onDestroy cleared the presenter.
     */
    @Override
    public void onRefresh() {
        if (sheetMusicListPresenter != null) {
            sheetMusicListPresenter.refresh();
        }
    }

    /**
     * Requests the next page. That result also arrives in onSoundsLoaded, which is why that method
     * completes both the refresh and the load-more states.
     */
    @Override
    public void onLoadMore() {
        if (sheetMusicListPresenter != null) {
            sheetMusicListPresenter.loadMore();
        }
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestEnd() {

    }


    /**
     * Collapsed header: the back arrow, title text and menu icon switch to their black versions.
     */
    public void setDarkTitleStyle(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_black);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleImg1.setImageResource(R.drawable.menu_more_black_big);
    }

    /**
     * Expanded header: the same three views switch back to their white versions.
     */
    public void setLightTitleStyle(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_white);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleImg1.setImageResource(R.drawable.menu_more_white_big);
    }


    /**
     * Unbinds views and EventBus, then calls cancel() on both presenters and clears the fields,
     * which the null checks in the refresh and event paths test.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (sheetMusicListPresenter != null) {
                sheetMusicListPresenter.cancel();
                sheetMusicListPresenter = null;
            }
            if (mineSheetPresenter != null) {
                mineSheetPresenter.cancel();
                mineSheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches super: the screen closes here after posting. The same
        // message is posted by the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If posting or finishing throws, the exception goes to ExCatch and the key falls
            // through to the default handling below.
            try {
                EventBus.getDefault().post(new EventBusMessage(214));
                finish();
                return true;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves all the header buttons. The Bundle is built up front but only the edit
     * and manage cases fill it, and any exception is passed to ExCatch.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.title_img1, R.id.sheet_title_layout, R.id.sheet_manager, R.id.sheet_title_edit_icon, R.id.music_play_layout})
    public void onViewClicked(View view) {
        try {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.title_back: // 返回
                case R.id.title_name:
                    // The title and the back arrow both post message 214 before finishing,
                    // matching the hardware back key in onKeyDown.
                    EventBus.getDefault().post(new EventBusMessage(214));
                    finish();
                    break;
                case R.id.title_img1: // 分享
                    try {
                        ShareManage shareManage = new ShareManage();
                        // Passes the sheet id, its title, the constant 10 and the id again, with
                        // an empty ShareManageAbstr as callback.
                        shareManage.showShareWithText(this, sheet.getId(), sheet.getTitle(), 10, sheet.getId(), new ShareManageAbstr() {

                        });
                    } catch (Exception e) {
                        ExCatch.handle(e);
                    }
                    break;
                case R.id.sheet_title_layout: // 歌单标题/作者
                case R.id.sheet_title_edit_icon: // 编辑
                    // Editing opens CreateSheetActivity with the sheet model only when the adapter
                    // marks this as the user's own sheet; otherwise a tap on the title or icon
                    // does nothing.
                    if (musicListAdapter.isMySheet()) {
                        bundle.putSerializable("music_sheet_model", sheet);
                        ActivityUtil.startActivity(this, CreateSheetActivity.class, bundle);
                    }
                    break;
                case R.id.sheet_manager: // 管理
                    // Management needs at least one loaded sound. It passes the loaded sounds,
                    // list type 12, the sheet id, the ownership flag and the current page index;
                    // with no sounds a toast is shown instead.
                    if (sheetMusicListPresenter != null && sheetMusicListPresenter.getSounds() != null && sheetMusicListPresenter.getSounds().size() > 0) {
                        bundle.putSerializable("music_list_type", 12);
                        // putSerializable needs the list itself to be Serializable, so the cast
                        // requires getSounds() to return such a List; if it does not, the
                        // exception goes to ExCatch.
                        bundle.putSerializable("music_list", (Serializable) sheetMusicListPresenter.getSounds());
                        bundle.putInt("music_sheet_id", sheet.getId());
                        bundle.putBoolean("music_is_my_sheet", musicListAdapter.isMySheet());
                        bundle.putInt("music_page", sheetMusicListPresenter.getPageIndex());
                        ActivityUtil.startActivity(this, MultipleActivity.class, bundle);
                    } else {
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                case R.id.music_play_layout: // 播放
                    if (sheetMusicListPresenter != null && sheetMusicListPresenter.getSounds() != null && sheetMusicListPresenter.getSounds().size() > 0) {
                        MusicPlayerManage.getInstance(this).stop();
                        // If the player's sheet id matches this sheet, playback resumes; otherwise
                        // the loaded list is played from index 0 with this sheet's id and
                        // background URL.
                        if (MusicPlayerManage.getInstance(this).getSheetId() == sheet.getId()) {
                            MusicPlayerManage.getInstance(this).resume();
                        } else {
                            MusicPlayerManage.getInstance(this).playList(sheetMusicListPresenter.getSounds(), 0, sheet.getId(), sheet.getBgUrl());
                        }
                    } else {
                        // The play button does nothing but show this toast until at least one
                        // sound has loaded.
                        showToast(getString(R.string.music_play_all_no_list));
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that results of the sharing screens it
        // launched reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Called for the first page and for later pages alike. The list argument is not read because
     * the adapter was built on getSounds(). completeRefresh and completeLoadMore are both called
     * since either may be pending, and setNoMore passes on whether the presenter reached the end.
     */
    @Override
    public void onSoundsLoaded(List<DtoSanskritSound> list, int totalCount, boolean noMore) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(noMore);
            mSheetEmptyView.setVisibility(View.GONE);
            // The total is written only for page 1, formatted with totalCount, for example 35;
            // loading page 2 leaves that text alone.
            if (sheetMusicListPresenter.getPageIndex() == 1) {
                mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), totalCount));
            }
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * A failure shows the network-error state on the empty view and resets the total to the zero
     * text; the adapter is only notified here, not cleared.
     */
    @Override
    public void onSoundsLoadFailed() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mSheetEmptyView.showBadNetwork();
            musicListAdapter.notifyDataSetChanged();
            mSheetTotalNumbers.setText(getString(R.string.total_music_0));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Does the same clean-up as a failure, but the empty view shows its empty state instead of a
     * network error.
     */
    @Override
    public void onSoundsEmpty() {
        try {
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            musicListAdapter.notifyDataSetChanged();
            mSheetEmptyView.showEmpty();
            mSheetTotalNumbers.setText(getString(R.string.total_music_0));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * The adapter holds mineSheetPresenter.getSheets(), so notifySheetsChanged is all that is
     * needed; the list and flag arguments are not read.
     */
    @Override
    public void onSheetsLoaded(List<SoundSheetModel> list, boolean sold) {
        if (musicListAdapter != null) {
            musicListAdapter.notifySheetsChanged();
        }
    }

    @Override
    public void onAddSheetResult(boolean success, String error) {

    }

    @Override
    public void onActionResult(boolean success, int index, String error) {

    }
}
