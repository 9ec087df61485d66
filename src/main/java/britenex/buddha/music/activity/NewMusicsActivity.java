/*
 * Shows a list of new music under a collapsing header, with play-all and batch-management actions.
 * onCreate binds the views, then initData creates the presenters and an adapter that reads the
 * presenters' own lists, and starts loading type 15 and the user's sheets with 21. Only after that
 * do initTitle and initListeners configure the views that need that adapter. The presenters report
 * back through the IMusicListV, IMusicMySheetV and IMusicSheetAddV callbacks, EventBus messages
 * 80, 210 and 221 reload the sheets, and leaving the screen posts message 214. onDestroy cancels
 * and nulls the presenters, which is why the refresh paths check them for null.
 */
package britenex.buddha.music.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoSanskritSound;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SoundSheetModel;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.MusicListAdapter;
import britenex.buddha.music.appraise.MusicAppraise;
import britenex.buddha.music.interf.IMusicListV;
import britenex.buddha.music.interf.IMusicMySheetV;
import britenex.buddha.music.interf.IMusicSheetAddV;
import britenex.buddha.music.manage.MusicPlayerManage;
import britenex.buddha.music.presenter.MusicSheetMinePresenter;
import britenex.buddha.music.presenter.MusicSheetPresenter;
import britenex.buddha.music.presenter.NewMusicsPresenter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMusicsActivity extends BaseActivity implements IMusicListV, IMusicMySheetV,
    IMusicSheetAddV, SuperRecyclerView.LoadingListener {
    /**
     * These fields are set by ButterKnife.bind in onCreate and cleared by ButterKnife.unbind in
     * onDestroy; they are null outside that window.
     */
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
    @Bind(R.id.sheet_manager)
    ImageView mSheetManager;
    @Bind(R.id.sheet_total_numbers)
    TextView mSheetTotalNumbers;
    @Bind(R.id.app_bar)
    AppBarLayout mAppBar;
    @Bind(R.id.sheet_music_lists)
    SuperRecyclerView mRecyclerView;
    @Bind(R.id.sheet_empty_view)
    EmptyTipView mSheetEmptyView;
    @Bind(R.id.music_play_layout)
    RelativeLayout mPlayAllLayout;
    @Bind(R.id.toolbar_bg)
    ImageView mToolbarBg;
    @Bind(R.id.overlay)
    View mOverlayView;

    /**
     * Loads pages of new music. Its getList() is the list the adapter displays, the list handed to
     * the player on a tap or play-all, and the list passed to the batch screen. It is nulled in
     * onDestroy.
     */
    NewMusicsPresenter musicsPresenter;
    /**
     * Used in initRecyclerView but created in initData, so initData must run first.
     */
    private RecyclerViewManage recyclerViewManage;

    private MusicListAdapter musicListAdapter;
    /**
     * Supplies the user's sheets to the adapter through getSheets() and is reloaded with
     * loadSheets(21) on start and on EventBus messages 80, 210 and 221.
     */
    private MusicSheetMinePresenter sheetMinePresenter;
    private MusicSheetPresenter sheetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_musics, false);
        // Must follow setContentView, because the binder looks the ids up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; the posted messages arrive in onEventMainThread.
        EventBus.getDefault().register(this);

        // initData must come first, because initTitle's recycler setup and initListeners both use
        // musicListAdapter and recyclerViewManage, which are created there. If initData throws,
        // those fields stay null and the later steps fail into their own ExCatch.handle calls.
        initData();
        initTitle();
        initListeners();
    }

    private void initData() {
        try {
            // Both presenters receive this activity as context and as their view callback.
            musicsPresenter = new NewMusicsPresenter(this, this);
            sheetMinePresenter = new MusicSheetMinePresenter(this, this);
            // The adapter gets the lists returned by the presenters. onMusicsLoaded only notifies
            // the adapter and counts its models argument, so the rows shown are whatever these
            // lists hold.
            musicListAdapter = new MusicListAdapter(this, musicsPresenter.getList(), sheetMinePresenter.getSheets());
            sheetPresenter = new MusicSheetPresenter(this, this);
            recyclerViewManage = new RecyclerViewManage(this);
            // The same type 15 is passed to the batch screen in onViewClicked; refresh starts from
            // the first page.
            musicsPresenter.setType(15);
            musicsPresenter.refresh();
            sheetMinePresenter.loadSheets(21);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initTitle() {
        try {
            // Only the title text stays visible; the two image slots, the text slot and title_view
            // are hidden, though mTitleImg2 is still restyled by the header listener.
            mTitleName.setText(getString(R.string.music_songs_new));
            mTitleImg1.setVisibility(View.GONE);
            mTitleText1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleView.setVisibility(View.GONE);

            initRecyclerView();
            // onMusicsLoaded, showNetworkError and showEmptyState dismiss this indicator.
            showLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initRecyclerView() {
        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);

            // setupLoadMoreOnly receives the adapter built in initData. setLoadingListener(this)
            // then routes the list's refresh and load-more requests to onRefresh and onLoadMore
            // below.
            recyclerViewManage.setupLoadMoreOnly(mRecyclerView, musicListAdapter, layoutManager);
            mRecyclerView.setLoadingListener(this);
            mRecyclerView.setHasFixedSize(true);
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initListeners() {
        try {
            // A tap acts only when MusicAppraise.playSound returns true. The player queue then
            // becomes the presenter's full list, starting at position, and the tapped item is
            // passed to MusicPlayerActivity as the sanskrit_sound extra.
            musicListAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoSanskritSound>() {
                @Override
                public void onItemClick(View view, DtoSanskritSound item, int position) {
                    playSelectedMusic(view, item, position);
                }

                public void playSelectedMusic(View view, DtoSanskritSound item, int position) {
                    if (MusicAppraise.getInstance().playSound(NewMusicsActivity.this, item)) {
                        MusicPlayerManage.getInstance(NewMusicsActivity.this).setPlayList(musicsPresenter.getList(), position);
                        startActivity(new Intent(NewMusicsActivity.this, MusicPlayerActivity.class).putExtra("sanskrit_sound", item));
                    }
                }
            });

            // The empty view's retry reloads the first page; after onDestroy the presenter is null
            // and the retry does nothing.
            mSheetEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
                @Override
                public void onRefresh() {
                    if (musicsPresenter != null) {
                        musicsPresenter.refresh();
                    }
                }
            });

            mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // verticalOffset is 0 when the header is fully expanded and reaches minus
                    // getTotalScrollRange() when it is fully collapsed. With a range of 400, an
                    // offset of 0 applies the light style and -400 applies the dark one. An offset
                    // of -150 changes nothing, so the last style stays until one end is reached.
                    if (verticalOffset == 0) {
                        setLightTitleStyle(255);
                    } else {
                        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                            setDarkTitleStyle(255);
                        } else if (255 - Math.abs(verticalOffset) < 0) {

                        }
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: message 214 is posted, the screen closes and true is returned, so the
        // default back handling runs only if posting throws.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                case 80:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.loadSheets(21);
                    }
                    break;
                case 210:
                case 221:
                    if (sheetMinePresenter != null) {
                        sheetMinePresenter.loadSheets(21);
                    }
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Called by SuperRecyclerView through setLoadingListener; both load methods skip the call once
     * onDestroy has nulled the presenter.
     */
    @Override
    public void onRefresh() {
        if (musicsPresenter != null) {
            musicsPresenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (musicsPresenter != null) {
            musicsPresenter.loadMore();
        }
    }

    /**
     * Applied when the header is fully collapsed (black back icon, title and share icon);
     * setLightTitleStyle is the white counterpart for the fully expanded header.
     */
    public void setDarkTitleStyle(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_black);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitleImg2.setImageResource(R.drawable.share_black_common);
    }

    public void setLightTitleStyle(int alpha) {
        mTitleBack.setImageResource(R.drawable.return_white);
        mTitleName.setTextColor(ContextCompat.getColor(this, R.color.white));
        mTitleImg2.setImageResource(R.drawable.share_white);
    }

    /**
     * Both completeRefresh and completeLoadMore are called because this one callback ends either
     * kind of load. Hiding the empty view on every successful load undoes an earlier
     * showNetworkError or showEmptyState.
     */
    @Override
    public void onMusicsLoaded(List<DtoSanskritSound> models, boolean hasMore) {
        try {
            musicListAdapter.notifyDataSetChanged();
            mRecyclerView.completeRefresh();
            mRecyclerView.completeLoadMore();
            mRecyclerView.setNoMore(hasMore);
            mSheetEmptyView.setVisibility(View.GONE);
            mSheetTotalNumbers.setText(String.format(getString(R.string.total_music), models.size()));
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadEnd() {
    }

    /**
     * Like showEmptyState, this leaves the list untouched and shows a state in the empty view,
     * whose retry calls musicsPresenter.refresh().
     */
    @Override
    public void showNetworkError() {
        mSheetEmptyView.showBadNetwork();
        dismissLoading();
    }

    @Override
    public void showEmptyState() {
        mSheetEmptyView.showEmpty();
        dismissLoading();
    }

    /**
     * models is not read, because the adapter already holds sheetMinePresenter.getSheets() and
     * only needs a notify. The null check covers an initData that threw before the adapter
     * existed.
     */
    @Override
    public void onSheetsLoaded(List<SoundSheetModel> models, boolean hasMore) {
        if (musicListAdapter != null) {
            musicListAdapter.notifySheetsChanged();
        }
    }

    @Override
    public void onActionResult(boolean success, int action, String message) {

    }

    @Override
    public void onAddSheetResult(boolean success, String error) {

    }

    /**
     * super.onDestroy runs first, then unbinding clears the view fields. Each presenter is then
     * cancelled and nulled, so the null checks in onRefresh, onLoadMore, the retry listener and
     * onEventMainThread skip their work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            ButterKnife.unbind(this);
            EventBus.getDefault().unregister(this);
            if (musicsPresenter != null) {
                musicsPresenter.cancel();
                musicsPresenter = null;
            }
            if (sheetMinePresenter != null) {
                sheetMinePresenter.cancel();
                sheetMinePresenter = null;
            }
            if (sheetPresenter != null) {
                sheetPresenter.cancel();
                sheetPresenter = null;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @OnClick({R.id.music_play_layout, R.id.sheet_manager,
        R.id.title_back, R.id.title_img2})
    public void onViewClicked(View view) {
        // music_play_layout and sheet_manager both need a non-empty presenter list; otherwise each
        // shows the same no-list toast.
        try {
        switch (view.getId()) {
            case R.id.music_play_layout:
                if (musicsPresenter != null && musicsPresenter.getList() != null && musicsPresenter.getList().size() > 0) {
                    MusicPlayerManage.getInstance(this).prepare();
                    // After prepare(), a play state of -1 leads to play(); any other state
                    // replaces the queue with the presenter list from index 0 through playList.
                    if (MusicPlayerManage.getInstance(this).getPlayState() == -1) {
                        MusicPlayerManage.getInstance(this).play();
                    } else {
                        MusicPlayerManage.getInstance(this).playList(musicsPresenter.getList(), 0, -1, "");
                    }
                } else {
                    showToast(getString(R.string.music_play_all_no_list));
                }
                break;
            case R.id.sheet_manager:
                if (musicsPresenter != null && musicsPresenter.getList() != null && musicsPresenter.getList().size() > 0) {
                    Bundle bundle = new Bundle();
                    // The batch screen receives list type 15, the presenter's current page and the
                    // list itself. The Serializable cast throws ClassCastException if the list's
                    // class does not implement Serializable, and ExCatch.handle then receives it.
                    bundle.putSerializable("music_list_type", 15);
                    bundle.putInt("music_page", musicsPresenter.getPage());
                    bundle.putSerializable("music_list", (Serializable) musicsPresenter.getList());
                    ActivityUtil.startActivity(this, MultipleActivity.class, bundle);
                } else {
                    showToast(getString(R.string.music_play_all_no_list));
                }
                break;
            // This is the same exit as the back key in onKeyDown: post message 214, then finish.
            case R.id.title_back:
                EventBus.getDefault().post(new EventBusMessage(214));
                finish();
                break;
            default:
                break;
        }
    } catch (Exception e) {
        ExCatch.handle(e);
    }
    }

    /**
     * Colours the overlay from the first swatch found, in this order: muted, light muted, dark
     * muted, vibrant, dark vibrant, light vibrant, then dominant. That swatch's RGB is applied
     * with the overlay at 0.4 alpha and logged under TAG plus the swatch name. If no swatch
     * exists, the fixed R.color.color_60919191 is used and the alpha is left unchanged.
     * mOverlayView is null-checked because unbind clears it in onDestroy.
     */
    private Palette.PaletteAsyncListener paletteListener = new Palette.PaletteAsyncListener() {

        @Override
        public void onGenerated(Palette palette) {
            try {
                if (palette != null) {
                    Palette.Swatch vibrant = palette.getVibrantSwatch();
                    Palette.Swatch vibrantDark = palette.getDarkVibrantSwatch();
                    Palette.Swatch vibrantLight = palette.getLightVibrantSwatch();
                    Palette.Swatch muted = palette.getMutedSwatch();
                    Palette.Swatch mutedDark = palette.getDarkMutedSwatch();
                    Palette.Swatch mutedLight = palette.getLightMutedSwatch();
                    Palette.Swatch special = palette.getDominantSwatch();

                    if (mOverlayView != null) {
                        if (muted != null) {
                            mOverlayView.setBackgroundColor(muted.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "muted", String.valueOf(muted.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (mutedLight != null) {
                            mOverlayView.setBackgroundColor(mutedLight.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "mutedLight", String.valueOf(mutedLight.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (mutedDark != null) {
                            mOverlayView.setBackgroundColor(mutedDark.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "mutedDark", String.valueOf(mutedDark.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (vibrant != null) {
                            mOverlayView.setBackgroundColor(vibrant.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "vibrant", String.valueOf(vibrant.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (vibrantDark != null) {
                            mOverlayView.setBackgroundColor(vibrantDark.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "vibrantDark", String.valueOf(vibrantDark.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (vibrantLight != null) {
                            mOverlayView.setBackgroundColor(vibrantLight.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "vibrantLight", String.valueOf(vibrantLight.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else if (special != null) {
                            mOverlayView.setBackgroundColor(special.getRgb());
                            LogUtil.getInstance().logDebug(TAG + "special", String.valueOf(special.getRgb()));
                            mOverlayView.setAlpha(0.4f);
                        } else {
                            mOverlayView.setBackgroundColor(ContextCompat.getColor(NewMusicsActivity.this, R.color.color_60919191));
                        }
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };
}
