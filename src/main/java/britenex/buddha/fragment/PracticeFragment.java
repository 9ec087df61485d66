/*
 * Shows the practice tab: a list of practice tiles that open feature screens, plus a monthly
 * report that can be shared as an image. PracticeItemListPresenter fetches two lists, the tiles
 * and per-type report data, and calls back into this fragment. Each callback merges the data into
 * the tiles and reorders them in sortPracticeList. Tapping the report tile opens a dialog, and
 * each share button there renders a separate offscreen card into shareBitmap, then either sends it
 * through ShareManage or saves it and opens the publish screen. onActivityResult later recycles
 * shareBitmap and deletes the file at imagePath.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.PracticeItemBean;
import britenex.buddha.entity.PracticeItemDataBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.fragment.adpter.PracticeListAdapter;
import britenex.buddha.fragment.interf.IPracticeItemListV;
import britenex.buddha.fragment.presenter.PracticeItemListPresenter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;
import britenex.buddha.view.RedDotTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view (IPracticeItemListV) and as the pull-to-refresh listener of the
 * recycler view.
 */
public class PracticeFragment extends BaseFragment implements IPracticeItemListV, SuperRecyclerView.LoadingListener {
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mMainChatmessagered;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mMainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mMainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.super_recyclerview)
    SuperRecyclerView mSuperRecyclerview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyLayout;
    /**
     * Built over presenter.getPracticeItemList(); sortPracticeList edits and reorders that list in
     * place and then calls notifyDataSetChanged on this adapter.
     */
    private PracticeListAdapter adapter;
    /**
     * Card image drawn in shareCapturedView; it stays allocated until onActivityResult recycles it
     * and sets it to null.
     */
    private Bitmap shareBitmap;
    /**
     * Path of the saved card, set only for the publish-dynamic share type; empty means no file was
     * written, and onActivityResult deletes a non-empty one.
     */
    private String imagePath = "";
    /**
     * Kept as a field so the anonymous click listeners built in showPracticeDialog can dismiss the
     * same dialog instance.
     */
    GCDialogNew dialog;
    /**
     * Created in initRecyclerView; the callbacks recreate it when it is still null.
     */
    PracticeItemListPresenter presenter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, null);
        // Bound view fields stay valid until ButterKnife.unbind in onDestroyView.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so events reach this
        // fragment only while its views exist.
        EventBus.getDefault().register(this);
        initTitleBar();
        // Must run before initListeners, because it creates the adapter that initListeners
        // attaches the item click listener to.
        initRecyclerView();
        initListeners();
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.practice_title));
        mTitleBack.setVisibility(View.GONE);
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // Gives the spacer view exactly the status bar height, so the title row starts below the
        // system status bar.
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
    }

    private void initRecyclerView() {
         // The presenter calls back into this fragment, so it needs the fragment as its view
         // before the adapter asks it for the list.
         presenter =new PracticeItemListPresenter(getContext(),this);
        adapter = new PracticeListAdapter(getContext(), presenter.getPracticeItemList());
        mSuperRecyclerview.setLoadingListener(this);
        RecyclerViewManage manage = new RecyclerViewManage(getContext());

        manage.setupRefreshAndLoadMore(mSuperRecyclerview, adapter, manage.createLinearLayoutManager(1));

        // Starts the first fetch; results arrive later through onPracticeListLoaded and
        // onPracticeDataLoaded, which fill and sort the list.
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every return to the fragment, for example after coming back from a screen
        // opened by a tile, so the report data and order stay current.
        try {
            if (presenter !=null) {
                presenter.refreshData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        mEmptyLayout.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // Same rule as onRefresh: refresh when tiles are already present, otherwise
                    // run the full load.
                    if (presenter != null&&presenter.getPracticeItemList()!=null&&presenter.getPracticeItemList().size()>0) {
                        presenter.refreshData();
                    } else {
                        presenter.loadData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                PracticeItemBean bean = (PracticeItemBean) item;
                // Routes on the tile's operation type id; each listed id starts its own activity,
                // type 1014 also passes fotang_type 1, and unknown ids do nothing.
                switch (bean.getOperTypeId()) {
                    case 1052:
                        startActivity(new Intent(getContext(), ChaoDuActivity.class));
                        break;
                    case 1014:
                        startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
                        break;
                    case 1054:
                        startActivity(new Intent(getContext(), YuFoActivity.class));
                        break;
                    case 1056:
                        startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
                        break;
                    case 1006:
                        startActivity(new Intent(getContext(), ZenCenterActivity.class));
                        break;
                    case 1050:
                        ActivityUtil.startActivity(getContext(), NewMusicsActivity.class);
                        break;
                    case 1012:
                        startActivity(new Intent(getContext(), BookHomeActivity.class));
                        break;
                    case 1201:
                        startActivity(new Intent(getContext(), GxListActivity.class));
                        break;
                    case 1003:
                        startActivity(new Intent(getActivity(), TempleActivity.class));
                        break;
                    case 1011:
                        startActivity(new Intent(getContext(), ReleasePoolActivity.class));
                        break;
                    case 1040:
                        startActivity(new Intent(getContext(), NewLightHomeActivity.class));
                        break;
                    case 1058:
                        startActivity(new Intent(getContext(), CalendarActivity.class));
                        break;
                    // The monthly report tile: a logged-in user sees the dialog only once report
                    // data has been merged; otherwise a refresh is triggered, or the user is sent
                    // to login.
                    case 3000:
                        if (UserInfo.isLogin()) {
                            // sortPracticeList copies dataOperTypeId from a matching data row, so
                            // a value above 0 means report data exists for this tile.
                            if (bean.getDataOperTypeId() > 0) {
                                showPracticeDialog(bean);
                            } else {
                                if(presenter!=null){
                                    presenter.refreshData();
                                }
                            }
                        } else {
                            showToast(getString(R.string.no_login));
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        }

                        break;
                    default:

                        break;
                }
            }
        });
    }

    /**
     * 显示修行月报
     */
    final void showPracticeDialog(PracticeItemBean bean) {
        try {
            String nickname = MainApplication.userInfo != null && MainApplication.userInfo.getName() != null ? MainApplication.userInfo.getName() : "";
            // Ranks above 5000 are capped. For example, orders 6000 becomes "5000 +" shown as is,
            // while orders 12 becomes "12" passed through rank_format.
            String rankStr = bean.getDataOrders() > 5000 ? "5000 +" : bean.getDataOrders() + "";
            String rank = bean.getDataOrders() > 5000 ?
                    rankStr : String.format(getString(R.string.rank_format), rankStr);
            // Every share button passes its own share type to sharePracticeImage and then
            // dismisses the dialog; the close button only dismisses.
            dialog = new GCDialogNew(getContext()).loadLayout(R.layout.gcdialog_practice_month)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.practice_name, nickname)
                    .setText(R.id.practice_rank, rank)
                    .setText(R.id.practice_merit_tv, String.format(getString(R.string.merit_new_format_month),
                            !TextUtils.isEmpty(bean.getDataContents()) ? bean.getDataContents() : ""))
                    .setOnClickListener(R.id.practice_dialog_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_wexin, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share does not depend on the dialog's views, because
                            // sharePracticeImage inflates its own card, so dismissing right after
                            // it is fine.
                            sharePracticeImage(1, bean);
                            dialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_wechat_circle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePracticeImage(2, bean);
                            dialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_qq, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePracticeImage(0, bean);
                            dialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_dynamic, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Share type 100 makes shareCapturedView save the image and open the
                            // dynamic publish screen instead of calling ShareManage.
                            sharePracticeImage(100, bean);
                            dialog.dismissDialog();
                        }
                    }).setOnClickListener(R.id.practice_qzone, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sharePracticeImage(3, bean);
                            dialog.dismissDialog();
                        }
                    });
            ImageView iv = (ImageView) dialog.getView(R.id.practice_face_iv);
            // Loads the avatar with a circle transform and uses default_user_image as the
            // placeholder.
            ImageLoadingManage.loadWithTransformAndSize(getContext(), MainApplication.userInfo.getFaceImageCode(),
                    iv, R.drawable.default_user_image, new GlideCircleTransform(getContext()));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享修行修月报
     */
    private void sharePracticeImage(final int shareType, PracticeItemBean bean) {
        try {
            // A separate detached view is built at a fixed layout, so the captured image does not
            // depend on the dialog's on-screen size.
            View practiceView = View.inflate(getContext(), R.layout.view_practice_month_share, null);
            // The view is laid out once before measuring so it has bounds straight away; the real
            // size comes from the measure pass below.
            practiceView.layout(0, 0, Utils.dpToPx(getContext(), 480), Utils.dpToPx(getContext(), 720));
            // The mode is UNSPECIFIED, so 480dp (960px at density 2) is only carried in the spec;
            // the view takes its content size, which is read back through getMeasuredWidth and
            // getMeasuredHeight.
            int wSpect = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 480),
                    View.MeasureSpec.UNSPECIFIED);
            int hSpect = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 720),
                    View.MeasureSpec.UNSPECIFIED);
            practiceView.measure(wSpect, hSpect);
            practiceView.layout(0, 0, practiceView.getMeasuredWidth(), practiceView.getMeasuredHeight());

            ImageView iv = (ImageView) practiceView.findViewById(R.id.practice_face_iv);
            TextView name = (TextView) practiceView.findViewById(R.id.practice_name);
            TextView merit = (TextView) practiceView.findViewById(R.id.practice_merit_tv);
            TextView rank = (TextView) practiceView.findViewById(R.id.practice_rank);
            ImageView qcode = (ImageView) practiceView.findViewById(R.id.practice_qcode);

            String rankStr = bean.getDataOrders() > 5000 ? "5000 +" : bean.getDataOrders() + "";
            // Above 5000 the card shows the practice_month_no_rank text instead of a number, but
            // rankStr is still passed on for the web-link fallback.
            String mRank = bean.getDataOrders() > 5000 ? getString(R.string.practice_month_no_rank) :
                    String.format(getString(R.string.rank_format), rankStr);

            String face = MainApplication.userInfo.getFaceImageCode();
            // The capture happens only inside onResourceReady, so the shared image is drawn after
            // the avatar has been set.
            ImageLoadingManage.loadUrlTargetTransformed(getContext(), face, new GlideCircleTransform(getContext()),
                    new GlideDrawableImageViewTarget(iv) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(drawable, animation);
                            try {
                                iv.setImageDrawable(drawable);
                                // capture the view once the avatar has been drawn
                                mTitleName.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        shareCapturedView(shareType, bean, practiceView, rankStr);
                                    }
                                }, 100);
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    }, R.drawable.default_user_image);


            // Share type 0 gets the qcode_gdrs image; every other share type gets qcode_gongzhong.
            if (shareType == 0) {
                qcode.setImageResource(R.drawable.qcode_gdrs);
            } else {
                qcode.setImageResource(R.drawable.qcode_gongzhong);
            }
            if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
                name.setText(MainApplication.userInfo.getName());
            } else {
                name.setText("");
            }
            merit.setText(String.format(
                    getString(R.string.merit_new_format_month),
                    !TextUtils.isEmpty(bean.getDataContents()) ? bean.getDataContents() : ""));
            rank.setText(mRank);

            // Measured again because the texts set above change the content size, and
            // shareCapturedView sizes its bitmap from these measurements.
            practiceView.measure(wSpect, hSpect);
            practiceView.layout(0, 0, practiceView.getMeasuredWidth(), practiceView.getMeasuredHeight());
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Draws the laid-out card into shareBitmap, then either publishes it as a dynamic (type 100)
     * or hands it to ShareManage.
     */
    final void shareCapturedView(final int shareType, PracticeItemBean bean, View practiceView, String rank) {
        try {
            int w = practiceView.getMeasuredWidth();
            int h = practiceView.getMeasuredHeight();
            // When measurement gave zero width or height, no new bitmap is drawn and shareBitmap
            // keeps whatever it held before.
            if (w > 0 && h > 0) {
                // ARGB_8888 uses 4 bytes per pixel. For example, 960x1440 px takes 5,529,600
                // bytes.
                shareBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shareBitmap);
                practiceView.draw(canvas);
            }
            if (shareType == 100) {
                // Saved as JPEG at quality 80, with a millisecond timestamp in the name so
                // repeated shares do not overwrite each other.
                imagePath = BitmapUtil.saveBitmap(shareBitmap, PathUtil.getDownloadImagePath(),
                        "practice" + System.currentTimeMillis() + ".jpg", 80);
                if (!TextUtils.isEmpty(imagePath)) {
                    // Inserting into MediaStore and broadcasting a scan of the file make the image
                    // visible to gallery apps.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap,
                            imagePath, null);
                    Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(new File(imagePath));
                    intent2.setData(uri);
                    getActivity().sendBroadcast(intent2);
                }
                List<MediasItem> mResult = new ArrayList<>();
                MediasItem item = new MediasItem();
                item.setItemId("practice");
                item.setMediaType(1);
                item.setMediaPath(imagePath);
                item.setThumbnailPath(imagePath);
                item.size = String.valueOf(FileUtil.getFileSize(imagePath));
                mResult.add(item);
                // The publish screen receives the single item under media_result and a null theme.
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("media_result", item);
                mBundle.putSerializable("publish_dynamic_for_theme", null);
                ActivityUtil.startActivity(getContext(), DynamicPulishActivity.class, mBundle);
            } else {
                // When bitmap sharing is enabled for this share id, the image itself is sent;
                // otherwise a web page built from the bean id, with the rank as a title, is
                // shared.
                if (ShareManage.isShareEnabled(getActivity(), 33)) {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareBitmap(
                            getActivity(),
                            shareType,
                            33,
                            shareBitmap,
                            27,
                            0);
                } else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareWebWithTitles(
                            getActivity(),
                            shareType,
                            33,
                            bean.getId(),
                            getString(R.string.practice_month_ran),
                            String.format(getString(R.string.rank_format), rank),
                            27, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind, matching the registration in onViewCreated; the next onViewCreated
        // registers again.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can finish its callback flow.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
        try {
            // Any activity result, including the one that ends a share, frees the card bitmap; a
            // later share draws a new one.
            if (shareBitmap != null) {
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Removes the JPEG written for the publish-dynamic share once a result comes back; the
            // gallery entry inserted through MediaStore is not touched here.
            if (!TextUtils.isEmpty(imagePath)
                    && new File(imagePath).exists()) {
                new File(imagePath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.title_text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_back:
                break;
            case R.id.title_img1:
                break;
            case R.id.title_img2:
                break;
            case R.id.title_text1:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        try {
            // Only message type 80 is handled, and only for a logged-in user; the presenter is
            // created first if the view was never set up.
            if (80 == message.getType()) {
                if (UserInfo.isLogin()) {
                    if(presenter==null){
                        presenter =new PracticeItemListPresenter(getContext(),this);
                    }
                    presenter.refreshData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // A refresh is enough once tiles are present; with an empty list the full load fetches
            // them.
            if (presenter != null&&presenter.getPracticeItemList()!=null&&presenter.getPracticeItemList().size()>0) {
                presenter.refreshData();
            } else {
                presenter.loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {

    }
    /**
     * Merges the report data into the tiles and reorders them; it is synchronized on the fragment
     * because two callbacks invoke it.
     */
    private synchronized void  sortPracticeList(){
        try {
            /**
             * 对修行数据进行排序处理
             */
            if(presenter.getPracticeDataList()!=null&&presenter.getPracticeDataList().size()<=0){
                for (int i = 0; i < presenter.getPracticeItemList().size(); i++) {
                    PracticeItemBean  data= presenter.getPracticeItemList().get(i);
                    data.setDataOrders(0);
                    data.setDataTotalMeritValue(0);
                    data.setDataLastNotDoDays(0);
                    data.setDataContents("");
                    data.setDataDayNums(0);


                }
            }else {
                // Compares every tile with every data row. A row whose operation type id matches
                // overwrites that tile's data fields, so when several rows match, the last one
                // wins.
                for (int j = 0; j < presenter.getPracticeItemList().size(); j++) {
                    PracticeItemBean itemBean= presenter.getPracticeItemList().get(j);
                    for (int i = 0; i < presenter.getPracticeDataList().size(); i++) {
                        PracticeItemDataBean data= presenter.getPracticeDataList().get(i);
                        if(data.getOperTypeId()==itemBean.getOperTypeId()){
                            itemBean.setDataContents(data.getContents());
                            itemBean.setDataDayNums(data.getDayNums());
                            itemBean.setDataLastNotDoDays(data.getLastNotDoDays());
                            itemBean.setDataLastTime(data.getLastTime());
                            itemBean.setDataOperTypeId(data.getOperTypeId());
                            itemBean.setDataTotalMeritValue(data.getTotalMeritValue());
                            itemBean.setDataOrders(data.getOrders());


                        }
                    }
                }

            }

            // Sorts the presenter's list in place, which is the list the adapter was built over.
            Collections.sort(presenter.getPracticeItemList(), new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByLastTime((PracticeItemBean) o1, (PracticeItemBean) o2);
                }

                public int compareByLastTime(PracticeItemBean tiem1, PracticeItemBean time2) {
                    try {
                        // type 3000 goes first, the rest by last time ascending, items without a time last
                        if (tiem1.getOperTypeId() == 3000) {
                            return -1;
                        } else if (time2.getOperTypeId() == 3000) {
                            return 1;
                        } else {
                            String time1Str = tiem1.getDataLastTime();
                            String time2Str = time2.getDataLastTime();
                            if (TextUtils.isEmpty(time1Str)) {
                                return 1;
                            } else if (TextUtils.isEmpty(time2Str)) {
                                return -1;
                            } else {
                                // -c has the same sign as time1Str.compareTo(time2Str), so times
                                // sort ascending as text; for example, "08:00" sorts before
                                // "09:00". Text comparison only matches time order when both
                                // strings share one fixed-width format.
                                int c = time2Str.compareTo(time1Str);
                                return -c;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A comparison that throws treats the first item as later.
                        return 1;
                    }


                }
            });
            adapter.notifyDataSetChanged();
        } catch (Exception E) {
            E.printStackTrace();
        }

    }
    /**
     * 加载修行数据
     * @param data
     * @param hasMore
     */

    @Override
    public void onPracticeListLoaded(List<PracticeItemBean> data, boolean hasMore) {
            try {
                if(presenter==null){
                    presenter =new PracticeItemListPresenter(getContext(),this);
                }
                // A null data list means report data has not been fetched, so loadData is called;
                // otherwise the tiles are merged, sorted and shown.
                if(presenter.getPracticeDataList()==null){
                    presenter.loadData();
                }else {
                    sortPracticeList();
                    adapter.notifyDataSetChanged();
                    // Both indicators are ended, because the list may have been loaded by either a
                    // pull refresh or the load-more path.
                    mSuperRecyclerview.completeRefresh();
                    mSuperRecyclerview.completeLoadMore();
                    mEmptyLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void showNetworkError() {
        try {
            // The empty view's retry listener, set in initListeners, chooses between refresh and a
            // full load.
            mEmptyLayout.showBadNetwork();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showEmptyState() {
        try {
            mEmptyLayout.showEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPracticeDataLoaded(List<PracticeItemDataBean> data, boolean hasMore) {
        try {
            if(presenter==null){
                presenter =new PracticeItemListPresenter(getContext(),this);
            }
            // Once tiles exist, the freshly loaded report data is merged into them and the empty
            // view is hidden.
            if(presenter.getPracticeItemList()!=null||presenter.getPracticeItemList().size()!=0){
                sortPracticeList();
                adapter.notifyDataSetChanged();
                mSuperRecyclerview.completeRefresh();
                mSuperRecyclerview.completeLoadMore();
                mEmptyLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopLoadingIndicators() {
        try {
            // The null check skips these calls when a callback arrives after onDestroyView's
            // unbind has cleared the bound views.
            if(mSuperRecyclerview!=null){
                mSuperRecyclerview.completeRefresh();
                mSuperRecyclerview.completeLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void stopLoadingIndicatorsOnError() {
        try {
            // Same handling as stopLoadingIndicators; the error screen itself is shown separately
            // through showNetworkError or showEmptyState.
            if(mSuperRecyclerview!=null){
                mSuperRecyclerview.completeRefresh();
                mSuperRecyclerview.completeLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
