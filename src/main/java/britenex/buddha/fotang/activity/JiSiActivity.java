/*
 * Shows a user's ancestor-worship records as swipeable pages and lets the user add, edit,
 * illustrate and share them. onResume starts GetAncestorWorship, whose result replaces
 * ancestorWorships and rebuilds the ViewPager through setupViewPager: one JiSiFragment per record,
 * plus an empty placeholder page while fewer than 20 records exist. showAddDialog builds a record
 * from its form, using a picUrl filled in beforehand by the UpImage task, and sends it through
 * AddAncestorWorship or UpdateAncestorWorship; on success each of these runs the fetch again.
 * Tributes from the local database fill a horizontal strip whose dialog triggers playAnimation,
 * and the share menu snapshots the page area in SetWallPaperTask. ancestorWorships stays null
 * until the first fetch finishes, and setupViewPager and showAddDialog both read it.
 */
package britenex.buddha.fotang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.Http;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.DtoAncestorWorshipResultBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.ExcessCommitBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.JiSiPagerAdapter;
import britenex.buddha.fotang.fragment.JiSiFragment;
import britenex.buddha.fotang.view.ExcessTributeDialog;
import britenex.buddha.fragment.adpter.ExcessTributeAdapter;
import britenex.buddha.gc.GCMedia;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCMediaCall;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.view.MasterImageDialog;
import britenex.buddha.recyclerviewmanger.RefreshRecyclerView;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EditTextWithDel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class JiSiActivity extends BaseActivity {

    /**
     * Tribute lists read by loadTributes from TributeBeanDao by type ids 1, 3, 4 and 8. Being
     * public and static, they are shared by every instance and outlive this activity. Only
     * excessTributes feeds the strip and the tribute dialog here.
     */
    public static List<TributeBean> excessTributes, flowerTributes, fruitTributes, lampTributes;
    @Bind(R.id.view_pager)          ViewPager viewPager;
    @Bind(R.id.title_name)          TextView titleName;
    @Bind(R.id.ll_more)             LinearLayout llMore;
    @Bind(R.id.jisi_top_cloud)      FrameLayout jisiTopCloud;
    @Bind(R.id.frame_layout)        FrameLayout frameLayout;
    @Bind(R.id.recycler_view)       public RecyclerView recyclerView;
    @Bind(R.id.add_sacrifice)       TextView addSacrifice;
    @Bind(R.id.frame_layout_top)    FrameLayout frameLayoutTop;
    @Bind(R.id.excess_animation_iv) ImageView excessAnimationIv;
    @Bind(R.id.right_slide)         ImageView rightSlide;
    @Bind(R.id.left_slide_img)      ImageView leftSlideImg;
    @Bind(R.id.status_bar_fix)      View      mStatusBarView;
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView photoView;
    private JiSiPagerAdapter pagerAdapter;
    /**
     * Copy of frameLayout's drawing taken by SetWallPaperTask. It is what gets saved and shared,
     * and onDestroy recycles it.
     */
    private Bitmap frameBitmap;
    /**
     * File written by SetWallPaperTask. It stays null until a save returns a path, and onDestroy
     * deletes that file.
     */
    private String wallPaperPath;
    private List<ExcessItemBean> excessItemCache;
    private TributeBeanDao tributeDao;
    private ExcessTributeAdapter tributeAdapter;
    /**
     * Page opened first after each rebuild, read from the "position" intent extra and defaulting
     * to 0.
     */
    private int currentPosition = 0;
    PopupWindow popupMenu;
    MasterImageDialog imageDialog;
    private AsyncTask<String, String, String> upImageTask;
    /**
     * Remote URL returned by the upload server for the last photo. showAddDialog resets it to "",
     * so an empty value at confirm means no photo was uploaded while that dialog was open.
     */
    String picUrl = "";
    /**
     * Local path of the last taken or picked photo. It is previewed in photoView only after its
     * upload succeeds.
     */
    private String imagePath = "";
    /**
     * Records shown as pages. Each fetch replaces this list, and setupViewPager may then append a
     * placeholder entry, so page index and list index always match.
     */
    List<ExcessItemBean> ancestorWorships;
    /**
     * Every fetch asks for page 1 with 20 items, and 20 is also the count setupViewPager tests
     * before adding the placeholder page.
     */
    private int pageNum  = 1;
    private int pageSize = 20;
    /**
     * Handles of the running server tasks, kept so onDestroy can cancel them.
     */
    private AsyncTask getTask, addTask, updateTask;
    ExcessTributeDialog tributeDialog;
    GuideDialog guideDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisi,false);
        ButterKnife.bind(this);
        initView();
        // The tribute strip is set up here, once, while the records arrive later from the fetch
        // started in onResume.
        loadTributes();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes setupViewPager read the "position" extra of the latest
        // launch. The fetch that onResume starts next rebuilds the pages with it.
        setIntent(intent);
    }

    public void  initView(){
        titleName.setText(getString(R.string.sacrifice));
        llMore.setVisibility(View.VISIBLE);
        // Sizes the spacer view to the status bar height so the title bar sits below the status
        // bar.
        mStatusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
        frameLayoutTop.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    }

    /**
     * Rebuilds every page from ancestorWorships and must run only after that list is set. It
     * appends the placeholder to the same list, so showAddDialog and the page listener see it as
     * the last item.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setupViewPager(){

        // set guide for tribute
        if (SpUtil.getBoolean(this, "ji_si_tribute_guide", true)) {
            // The guide is shown only while the "ji_si_tribute_guide" preference is still true,
            // and that flag is cleared right after. The 100 ms delay lets frameLayout be laid out,
            // so its height, plus the status bar height, gives the guide a real offset.
            frameLayout.postDelayed(() -> {
                guideDialog = new GuideDialog(JiSiActivity.this,
                        frameLayout.getHeight() + Common.getStatusBarHeight(JiSiActivity.this));
                guideDialog.showJisiTributeGuide();
                SpUtil.putBoolean(JiSiActivity.this, "ji_si_tribute_guide", false);
            }, 100);
        }

        // Clears the fragments of an earlier fetch and notifies the old adapter first, so stale
        // pages are dropped before the new adapter replaces it.
        if (fragments != null) {
            fragments.clear();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }

        // A blank record is appended as the page for adding a new entry. Example: 3 fetched
        // records give 4 pages, with page 3 blank; 20 records add nothing, so the last page is a
        // real record.
        if (ancestorWorships.size() < 20) {
            ExcessItemBean bean = new ExcessItemBean();
            bean.setBuddhaId(10);
            bean.setFromUserName("");
            bean.setToUserName("");
            bean.setCityId(-1);
            bean.setAddress("");
            bean.setPicUrl("");
            ancestorWorships.add(bean);
        }

        for (int i = 0; i < ancestorWorships.size(); i++) {
            Fragment fragment = JiSiFragment.newInstance(ancestorWorships.get(i));
            fragments.add(fragment);
        }

        pagerAdapter = new JiSiPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {

            }
            @Override public void onPageSelected(int i) {

                // On the last page, the tribute strip is hidden and the add button shown only when
                // that page is the placeholder (fewer than 20 records). Every other page shows the
                // strip.
                if (i == ancestorWorships.size() - 1) {
                    if (ancestorWorships.size() == 20) {
                        recyclerView.setVisibility(View.VISIBLE);
                        addSacrifice.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        addSacrifice.setVisibility(View.VISIBLE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    addSacrifice.setVisibility(View.GONE);
                }
                // Hides the recycler_view inside the view of the adapter's currentFragment. This
                // relies on the adapter being a JiSiPagerAdapter whose currentFragment already has
                // a view.
                RefreshRecyclerView view = (RefreshRecyclerView) ((JiSiFragment) ((JiSiPagerAdapter) viewPager.getAdapter()).currentFragment).getView()
                    .findViewById(R.id.recycler_view);
                view.setVisibility(View.GONE);
                // Arrow rule: page 0 shows only left_slide_img, the last page shows only
                // right_slide, and middle pages show both. left_slide_img moves forward and
                // right_slide moves back.
                if (i == 0) {
                    rightSlide.setVisibility(View.GONE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                } else if (i == ancestorWorships.size() - 1){
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.GONE);
                } else {
                    rightSlide.setVisibility(View.VISIBLE);
                    leftSlideImg.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {

            }

        });

        currentPosition = getIntent().getIntExtra("position", 0);
        viewPager.setCurrentItem(currentPosition);

        // Sets the arrows for page 0 here, where the pager already sits on that item and the
        // listener may not fire.
        if (viewPager.getCurrentItem() == 0) {
            rightSlide.setVisibility(View.GONE);
            leftSlideImg.setVisibility(View.VISIBLE);
        }
        // A size of 1 means the fetch returned no records and only the placeholder exists, so the
        // add button replaces the strip.
        if (ancestorWorships.size() == 1){
            recyclerView.setVisibility(View.GONE);
            addSacrifice.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            addSacrifice.setVisibility(View.GONE);
        }
    }

    /**
     * Adding requires a logged-in user; otherwise LoginActivity opens with a toast and no dialog
     * is shown. The slide arrows step the pager by one page in opposite directions.
     */
    @OnClick({ R.id.return_image, R.id.ll_more, R.id.add_sacrifice, R.id.right_slide,
                R.id.left_slide_img })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_sacrifice:
                if (UserInfo.isLogin()) {
                    showAddDialog(true);
                } else {
                    startActivity(new Intent(JiSiActivity.this, LoginActivity.class));
                    Toast.makeText(JiSiActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.left_slide_img:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.right_slide:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.return_image:
                finish();
                break;
            case R.id.ll_more:
                showMenu();
                break;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the pages when the screen returns to the front, for
        // example after login or after viewing JiSiRecord.
        getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{pageNum, pageSize});
    }

    public void showAddDialog(final Boolean isAdd) {

        // On the last page the dialog is forced into add mode whatever isAdd says. On other pages
        // isAdd decides. Example: with 3 records plus the placeholder, page 3 adds and page 1
        // edits when isAdd is false.
        final Boolean isAAdd = viewPager.getCurrentItem() == ancestorWorships.size() - 1 ? Boolean.TRUE : isAdd;
        // Cleared so that an upload from an earlier dialog is not sent with this one.
        picUrl = "";
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_sacrifice, null);
        dialog.setContentView(view);
        ImageView close = view.findViewById(R.id.excess_close_btn);
        EditText excesserEdit = view.findViewById(R.id.excesser_edit);
        EditText personEdit = view.findViewById(R.id.excess_person_edit);
        EditText relationEdit = view.findViewById(R.id.excesser_releationship);
        EditTextWithDel huixiangEdit = view.findViewById(R.id.excesser_huixiang);
        photoView = view.findViewById(R.id.excess_add_photo_btn);
        TextView okBtn = view.findViewById(R.id.excess_start_btn);

        // Edit mode pre-fills the form from the current page's record and loads its picture only
        // when that record has a non-empty URL.
        if (!isAAdd) {
            excesserEdit.setText(ancestorWorships.get(viewPager.getCurrentItem()).getFromUserName());
            personEdit.setText(ancestorWorships.get(viewPager.getCurrentItem()).getToUserName());
            relationEdit.setText(ancestorWorships.get(viewPager.getCurrentItem()).getRelationMemo());
            if (!"".equals(ancestorWorships.get(viewPager.getCurrentItem()).getPicUrl())) {
                Picasso.with(this).load(ancestorWorships.get(viewPager.getCurrentItem()).getPicUrl()).into(photoView);
            }
            huixiangEdit.setText(ancestorWorships.get(viewPager.getCurrentItem()).getMeritToContents());
        }

        Window window = dialog.getWindow();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        // The dialog takes 90% of the screen width, so a 1080 px wide screen gives 972 px.
        int width = (int) (d.widthPixels * 0.90);   //宽度设置为屏幕的0.9
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            p.width = width;    //宽度设置为屏幕的0.9
            window.setAttributes(p);
        }

        close.setOnClickListener(v -> dialog.dismiss());
        okBtn.setOnClickListener(v -> {
            String excesser = excesserEdit.getText().toString().trim();
            String person = personEdit.getText().toString().trim();
            String huixiang = huixiangEdit.getText().toString().trim();
            String relationship = relationEdit.getText().toString().trim();
            // Both names are required. If either is blank, the click does nothing and the dialog
            // stays open.
            if (!TextUtils.isEmpty(excesser) && !TextUtils.isEmpty(person)) {
                if (TextUtils.isEmpty(huixiang)) {
                    huixiang = "";
                }
                if (TextUtils.isEmpty(relationship)) {
                    relationship = "";
                }
                ExcessCommitBean bean = new ExcessCommitBean();
                bean.setAddress("");
                bean.setCityId(0);
                bean.setFromUserName(excesser);
                bean.setMeritToContents(huixiang);
                bean.setMobile("");
                bean.setToUserSex(0);
                bean.setId(0);
                // In edit mode with no new upload, the record's existing picture URL is kept. In
                // add mode picUrl is sent as is, which is "" when nothing was uploaded.
                bean.setPicUrl(TextUtils.isEmpty(picUrl) && !isAAdd
                    ? ancestorWorships.get(viewPager.getCurrentItem()).getPicUrl() : picUrl);
                bean.setRelationMemo(relationship);
                bean.setToUserName(person);
                // Add sends id 0, while edit copies the current record's id so the server updates
                // that record. Both serialize the bean to JSON with Gson before the task posts it.
                if (isAAdd) {
                    bean.setId(0);
                    Gson gson = new Gson();
                    String dataJson = gson.toJson(bean);
                    addTask = new AddAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), dataJson);
                } else {
                    bean.setId(ancestorWorships.get(viewPager.getCurrentItem()).getId());
                    Gson gson = new Gson();
                    String dataJson = gson.toJson(bean);
                    updateTask = new UpdateAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), dataJson);
                }
                // The dialog closes as soon as the task starts, and the outcome is reported later
                // by a toast from that task.
                dialog.dismiss();
            }
        });
        // The upload sets picUrl on completion. Confirming before the upload finishes sends
        // whatever picUrl holds at that moment.
        photoView.setOnClickListener(v -> showMasterImageDialog());
        dialog.show();
    }

    private void showMenu() {
        try {
            View view = View.inflate(this, R.layout.gcdialog_excess_menu, null);
            // The popup is 160 dp wide. Focusable with a background drawable set, it closes when
            // the user touches outside it.
            popupMenu = new PopupWindow(view, Utils.dpToPx(this, 160), LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupMenu.setContentView(view);
            popupMenu.setOutsideTouchable(true);
            popupMenu.setFocusable(true);
            popupMenu.setBackgroundDrawable(new BitmapDrawable());
            TextView btn_sort_name = view.findViewById(R.id.gcdialog_btn1);
            TextView btn_add_date = view.findViewById(R.id.gcdialog_btn2);
            TextView btn_cancel = view.findViewById(R.id.gcdialog_btn3);
            TextView share_buddha = view.findViewById(R.id.gcdialog_btn4);
            // These labels replace the layout's text. The handlers below follow the labels
            // (introduction, record, share, add), not the variable names.
            btn_sort_name.setText(getString(R.string.sacrifice_introce));
            btn_add_date.setText(getString(R.string.sacrifice_record));
            btn_cancel.setText(getString(R.string.sacrifice_share));
            share_buddha.setText(getString(R.string.add_sacrifice));
            LinearLayout gcdialog_btn1 = view.findViewById(R.id.gcdialog_btn1_layout);
            LinearLayout gcdialog_btn2 = view.findViewById(R.id.gcdialog_btn2_layout);
            LinearLayout gcdialog_btn3 = view.findViewById(R.id.gcdialog_btn3_layout);
            LinearLayout gcdialog_btn4 = view.findViewById(R.id.gcdialog_btn4_layout);
            // Anchors the menu below jisiTopCloud, shifted right by the anchor's width and down by
            // its height.
            popupMenu.showAsDropDown(jisiTopCloud, jisiTopCloud.getWidth(), jisiTopCloud.getHeight());
            // The record screen requires login. Without it the popup stays open while
            // LoginActivity starts.
            gcdialog_btn2.setOnClickListener(v -> {
                if (UserInfo.isLogin()) {
                    view.setVisibility(View.GONE);
                    popupMenu.dismiss();
                    startActivity(new Intent(JiSiActivity.this, JiSiRecord.class));
                } else {
                    startActivity(new Intent(JiSiActivity.this, LoginActivity.class));
                    Toast.makeText(JiSiActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            });
            // Opens the introduction page in CommonHtmlActivity, passing its address and a title.
            gcdialog_btn1.setOnClickListener(v -> {
                view.setVisibility(View.GONE);
                popupMenu.dismiss();
                startActivity(new Intent(JiSiActivity.this, CommonHtmlActivity.class).putExtra("url", "https://m.app.example/jisism.html").putExtra("title_name", getString(R.string.sacrifice_introce)));
            });
            gcdialog_btn3.setOnClickListener(v -> {
                view.setVisibility(View.GONE);
                popupMenu.dismiss();
                showShareDialog();
            });
            // Same login rule as the add button. A logged-in user gets the add dialog.
            gcdialog_btn4.setOnClickListener(v -> {
                if (UserInfo.isLogin()) {
                    view.setVisibility(View.GONE);
                    popupMenu.dismiss();
                    showAddDialog(true);
                } else {
                    startActivity(new Intent(JiSiActivity.this, LoginActivity.class));
                    Toast.makeText(JiSiActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any failure while building or showing the menu goes to ExCatch instead of crashing
            // the screen.
            ExCatch.handleException(e);
        }
    }

    /**
     * 点击分享
     */
    private void showShareDialog() {
        DialogManage dialogManage = new DialogManage();
        dialogManage.showShareDialog(this, new ShareDialogInterf() {
            @Override public void onShare(int position) {
                // When ShareManage reports sharing enabled for source 30, the snapshot route in
                // SetWallPaperTask is used with the chosen position. Otherwise a web share is made
                // with ids only.
                if (ShareManage.isShareEnabled(JiSiActivity.this, 30))
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), position, 30);
                else {
                    ShareManage shareManage = new ShareManage();
                    shareManage.shareWebWithIdsOnly(JiSiActivity.this, position, 30, -1, 32, 0);
                }
            }

            @Override public void onCancel() {

            }
        }, true);
    }

    /**
     * load tributes from local db
     */

    public void loadTributes() {
        // The DAO is created once and reused on later calls.
        if (tributeDao == null) {
            tributeDao = new TributeBeanDao(this);
        }

        // Each list is queried by its type id. Only excessTributes is given to the adapter below.
        flowerTributes = tributeDao.findSortedByTypeId(1, null);
        lampTributes = tributeDao.findSortedByTypeId(3, null);
        fruitTributes = tributeDao.findSortedByTypeId(4, null);
        excessTributes = tributeDao.findSortedByTypeId(8, null);
        // Tapping a tribute opens ExcessTributeDialog with the whole excessTributes list and the
        // tapped position. Its callback shows loading on start and hides it on finish or confirm.
        tributeAdapter = new ExcessTributeAdapter(this, (ItemClickListener) (position, obj) -> {
            TributeBean tributeBean = (TributeBean) obj;
            tributeDialog = new ExcessTributeDialog(JiSiActivity.this, excessTributes, "", position, "");
            tributeDialog.setCallback(new ExcessTributeDialog.ReleaseCallback() {
                @Override public void onConfirm(int tyId, int payType, int position, String price) {
                    dismissLoading();
                    // tyId is used as an index into excessTributes, and the id of the tribute at
                    // that index selects the animation image.
                    playAnimation(excessTributes.get(tyId).getId());
                }

                @Override public void onStart() {
                    showLoading();
                }

                @Override public void onFinish() {
                    dismissLoading();
                }
            });
            tributeDialog.show();

        });

        // Horizontal layout, so the tribute strip scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(tributeAdapter);

        tributeAdapter.updateTributes(excessTributes);
    }

    /**
     * Hides the strip and posts message 315, plays a bloom animation, then after 4700 ms shows the
     * strip again and posts 316.
     */
    private void playAnimation(int tyId) {
        try {
            recyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusMessage(315));
            // Ids 33 to 36 each pick their own drawable, and any other id falls through to
            // excess_house. Example: 35 shows excess_gold; 40 shows excess_house.
            if (tyId == 33) {
                excessAnimationIv.setImageResource(R.drawable.yellow_paper);
            } else if (tyId == 34) {
                excessAnimationIv.setImageResource(R.drawable.money);
            } else if (tyId == 35) {
                excessAnimationIv.setImageResource(R.drawable.excess_gold);
            } else if (tyId == 36) {
                excessAnimationIv.setImageResource(R.drawable.excess_car);
            } else {
                excessAnimationIv.setImageResource(R.drawable.excess_house);
            }
            new AnimationManage().playBloom(this, excessAnimationIv);
            // The delayed step restores what the first lines hid, pairing message 316 with the 315
            // posted earlier.
            new Handler().postDelayed(() -> {
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new EventBusMessage(316));
                }
            }, 4700L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Dismisses an open menu so its window is not left attached to the finished activity.
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        try {
            // Recycles the snapshot to free its pixel memory.
            if (frameBitmap != null) {
                frameBitmap.recycle();
                frameBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Deletes the saved snapshot file from the download folder, if one was written.
            if (!TextUtils.isEmpty(wallPaperPath) && new File(wallPaperPath).exists()) {
                new File(wallPaperPath).delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A cancelled AsyncTask skips onPostExecute, so late results do not rebuild pages or show
        // toasts for a destroyed activity.
        if (addTask != null) {
            addTask.cancel(true);
            addTask = null;
        }
        if (getTask != null) {
            getTask.cancel(true);
            getTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    /**
     * Both the camera and the album choices end in uploadImage with the path of the resulting
     * file.
     */
    public void showMasterImageDialog() {
        try {
            imageDialog = new MasterImageDialog(this);
            imageDialog.setClickListener(new MasterImageDialog.OnClickListener() {
                @Override public void onPhotoClick() {
                    // check camera permission
                    GCPermission.getInstance().requestPermission(JiSiActivity.this, new GCPermissionCall() {
                        @Override public void onResult(boolean granted) {
                            if (granted == true) {
                                GCMedia.getInstance().takePhoto(JiSiActivity.this, new GCMediaCall() {
                                    @Override public void onMediaResult(String path) {
                                        uploadImage(path);
                                    }
                                });

                            } else {
                                showToast(getString(R.string.user_forbid_camera_permission));
                            }
                        }
                    }, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
                    // The chooser closes right after the permission request is made, without
                    // waiting for the answer.
                    imageDialog.dismiss();
                }

                @Override public void onAlbumsClick() {
                    GCMedia.getInstance().pickPhoto(JiSiActivity.this, new GCMediaCall() {
                        @Override public void onMediaResult(String path) {
                            uploadImage(path);
                        }
                    });
                    imageDialog.dismiss();
                }

                @Override public void onCancelClick() {
                    imageDialog.dismiss();
                }
            });
            imageDialog.show();
        } catch (Exception e) {
            ExCatch.handleException(e);
        }
    }

    /**
     * Records the local path for the later preview, then uploads the file in the background.
     */
    public void uploadImage(String path) {
        this.imagePath = path;
        upImageTask = new UpImage().executeOnExecutor(Executors.newCachedThreadPool(), path);
    }

    /**
     * Raw AsyncTask. execute passes an Integer array of page number and page size, which
     * doInBackground casts back.
     */
    class GetAncestorWorship extends AsyncTask {
        /**
         * 在后台程序中执行的方法
         *
         * @param params 调用Execute时传递的参数
         *
         * @return 返回在后台程序中处理的结果
         */
        @Override protected Object doInBackground(Object[] params) {
            return getAncestorWorship((Integer[]) params);
        }

        /**
         * 在后台程序执行结束后，在UI线程中执行的方法
         *
         * @param result doInBackground方法返回的结果
         */
        @Override protected void onPostExecute(Object result) {
            showAncestorWorships((List<ExcessItemBean>) result);
        }

        /**
         * 加载数据
         */
        protected List<ExcessItemBean> getAncestorWorship(Integer... params) {
            // Stays null when the request throws, which showAncestorWorships treats like an empty
            // result.
            List<ExcessItemBean> list = null;
            try {
                DataHandle<List<ExcessItemBean>> dataHandle = new DataHandle<>(new ArrayList<>());
                Object[] appCallPost = AppCallPost.GetAncestorWorship(params[0], params[1]);
                // TypeToken keeps the generic List type so DataHandle can deserialize the list of
                // ExcessItemBean.
                list = dataHandle.appCallPost(appCallPost, new TypeToken<List<ExcessItemBean>>() {
                    }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return list;
        }

        protected void showAncestorWorships(List<ExcessItemBean> list) {
            super.onPostExecute(list);

            // A fresh list drops the placeholder appended by the previous build before the new
            // records are copied in.
            ancestorWorships = new ArrayList<>();
            // Both branches call setupViewPager. A null or empty result still yields the single
            // placeholder page.
            if (list != null && list.size() > 0) {
                ancestorWorships.addAll(list);
                setupViewPager();

            }
            else {
                setupViewPager();
            }
        }
    }

    /**
     * Uploads a photo file and reports a result code string: 10001 for success, and 10002, 10003
     * or 10004 for failures with a message in errorMsg.
     */
    class UpImage extends AsyncTask<String, String, String> {
        String errorMsg = "";

        @Override protected String doInBackground(String... strings) {
            return uploadImage(strings);
        }

        @Override protected void onPostExecute(String s) {
            onImageUploaded(s);
        }

        /**
         * 上传图片
         */
        protected String uploadImage(String... params) {
            String result = "";
            try {
                // Reads the whole file into memory and posts it as the body of the upload request,
                // with the session id in the query.
                byte[] data = FileUtil.readBytes(params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                LogUtil.getInstance().logDebug("doInBackground", ": " + data.length);
                String json = Http.httpImgUrlConnection("https://resx.app.example:9010/?t=18&id=" + MainApplication.sessionId
                    + "&f=.jpg", data, false);
                LogUtil.getInstance().logDebug("doInBackground", ": " + params[0]);
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    // The response carries succeed and msg. On success msg becomes picUrl; on
                    // failure it is the error text shown to the user.
                    boolean succeed = obj.getBoolean("succeed");
                    String msg = obj.getString("msg");
                    if (succeed) {
                        result = "10001";
                        picUrl = msg;
                    } else {
                        result = "10002";
                        errorMsg = msg;
                    }
                } else {
                    // An empty response is treated as no data.
                    result = "10003";
                    errorMsg = getString(R.string.no_data_error);
                }
            } catch (Exception e) {
                // Any exception, including malformed JSON, maps to the service-error message.
                result = "10004";
                ExCatch.handleException(e);
                errorMsg = getString(R.string.no_data_error_service);
            }
            return result;
        }

        protected void onImageUploaded(String result) {
            LogUtil.getInstance().logDebug("onPostExecute", ": " + result);
            super.onPostExecute(result);
            try {
                // On success the preview shows the local file at imagePath, not the remote URL, in
                // the photoView of the dialog opened last.
                if ("10001".equals(result)) {
                    ImageLoadingManage.loadPlaceholder(JiSiActivity.this, imagePath, photoView,
                        R.drawable.default_image);
                } else {
                    Toast.makeText(JiSiActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }
    }

    /**
     * Sends the edited record as JSON and refetches the records when the server answers Success.
     */
    class UpdateAncestorWorship extends AsyncTask<String, String, DtoAncestorWorshipResultBean> {
        @Override protected DtoAncestorWorshipResultBean doInBackground(String... strings) {
            return updateAncestorWorship(strings);
        }

        @Override protected void onPostExecute(DtoAncestorWorshipResultBean bean) {
            onUpdateResult(bean);
        }

        protected DtoAncestorWorshipResultBean updateAncestorWorship(String... params) {
            DtoAncestorWorshipResultBean resultBean = null;
            try {
                DataHandle<DtoAncestorWorshipResultBean> dataHandle = new DataHandle<>(new DtoAncestorWorshipResultBean());
                Object[] appCallPost = AppCallPost.UpdateAncestorWorship(params[0]);
                // Returns null when the call throws, and onUpdateResult then shows nothing.
                resultBean = dataHandle.appCallPost(appCallPost,
                    new TypeToken<DtoAncestorWorshipResultBean>() {
                    }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return resultBean;
        }

        protected void onUpdateResult(DtoAncestorWorshipResultBean resultBean) {
            super.onPostExecute(resultBean);
            if (resultBean != null) {
                try {
                    // Only the exact text "Success" counts as done. Refetching rebuilds the pages
                    // so the edit appears.
                    if (resultBean.getResultMsg().equals("Success")) {
                        Toast.makeText(JiSiActivity.this, "更新成功", Toast.LENGTH_SHORT).show();

                        getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(),
                            new Integer[]{pageNum, pageSize});
                    } else {
                        Toast.makeText(JiSiActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ExCatch.handleException(e);
                }
            }
        }
    }

    /**
     * Sends a new record as JSON and refetches on success, so the new record becomes a page.
     */
    class AddAncestorWorship extends AsyncTask<String, String, DtoAncestorWorshipResultBean> {
        @Override protected DtoAncestorWorshipResultBean doInBackground(String... strings) {
            return addAncestorWorship(strings);
        }

        @Override protected void onPostExecute(DtoAncestorWorshipResultBean bean) {
            onAddResult(bean);
        }

        protected DtoAncestorWorshipResultBean addAncestorWorship(String... params) {
            DtoAncestorWorshipResultBean resultBean = null;
            try {
                DataHandle<DtoAncestorWorshipResultBean> dataHandle = new DataHandle<>(new DtoAncestorWorshipResultBean());
                Object[] appCallPost = AppCallPost.AddAncestorWorship(params[0]);
                resultBean = dataHandle.appCallPost(appCallPost,
                    new TypeToken<DtoAncestorWorshipResultBean>() {
                    }.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handleException(e);
            }
            return resultBean;
        }

        protected void onAddResult(DtoAncestorWorshipResultBean resultBean) {
            super.onPostExecute(resultBean);
            // A null result, from a thrown request, shows no toast.
            if (resultBean != null) {
                if (resultBean.getResultMsg().equals("Success")) {
                    Toast.makeText(JiSiActivity.this, "添加成功", Toast.LENGTH_SHORT).show();

                    getTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(),
                        new Integer[]{pageNum, pageSize});
                } else {
                    Toast.makeText(JiSiActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Snapshots frameLayout, saves it as a JPEG, adds it to the media store, then either opens the
     * publish screen or shares the bitmap.
     */
    public class SetWallPaperTask extends AsyncTask<Integer, String, Boolean> {

        /**
         * Overwritten from the task's parameters. saved carries the outcome of doInBackground to
         * onPostExecute.
         */
        private int    shareType   = 0;
        private int    shareSource = 30;
        private boolean saved = true;

        /**
         * Runs on the UI thread, which the drawing-cache calls on frameLayout require.
         */
        @Override protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                Bitmap bitmap = frameLayout.getDrawingCache();
                // copy to new bitmap
                frameBitmap = Bitmap.createBitmap(bitmap);
                frameLayout.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }

        /**
         * Parameters arrive as share type then share source, matching the order passed in
         * showShareDialog.
         */
        @Override protected Boolean doInBackground(Integer... params) {
            Boolean result = false;
            try {
                shareType = params[0];
                shareSource = params[1];
                // Without a snapshot nothing is saved and the task reports false.
                if (frameBitmap == null) {
                    saved = false;
                    result = saved;
                } else {
                    String folder = PathUtil.getDownloadImagePath();
                    // The millisecond timestamp makes each file name unique, in the form "excess"
                    // plus the millis plus ".jpg".
                    String fileName = "excess" + System.currentTimeMillis() + ".jpg";
                    // Saved at JPEG quality 80. An empty returned path skips the media-store
                    // steps, though saved is still true.
                    wallPaperPath = BitmapUtil.saveBitmap(frameBitmap, folder, fileName, 80);
                    saved = true;

                    // Inserts the bitmap into MediaStore and broadcasts a scan of the saved file
                    // so gallery apps pick it up.
                    if (!TextUtils.isEmpty(wallPaperPath)) {
                        // add the image to the media store and scan it
                        MediaStore.Images.Media.insertImage(getContentResolver(), frameBitmap, wallPaperPath, null);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(wallPaperPath)));
                        sendBroadcast(intent);
                    }
                    result = saved;
                }
            } catch (Exception e) {
                ExCatch.handleException(e);
                // On any failure the snapshot is recycled and the task reports false.
                if (frameBitmap != null) {
                    frameBitmap.recycle();
                }
                saved = false;
                result = saved;
            }
            return result;
        }

        @Override protected void onPostExecute(Boolean aBoolean) {
            try {
                dismissLoading();
                // Reads saved rather than aBoolean, but both hold the same outcome.
                if (saved) {
                    // A negative share type publishes the image as a dynamic: one media item whose
                    // path, thumbnail and size come from the saved file.
                    if (shareType < 0) {
                        List<MediasItem> list = new ArrayList<>();
                        MediasItem item = new MediasItem();
                        item.setItemId("certificate");
                        item.setMediaType(1);
                        item.setMediaPath(wallPaperPath);
                        item.setThumbnailPath(wallPaperPath);
                        item.size = String.valueOf(FileUtil.getFileSize(wallPaperPath));
                        list.add(item);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", item);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivity(JiSiActivity.this, DynamicPulishActivity.class, bundle);
                    } else {
                        // Non-negative types share the in-memory bitmap directly through
                        // ShareManage.
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareBitmap(JiSiActivity.this, shareType, shareSource, frameBitmap, 32, 0);
                    }


                }
            } catch (Exception e) {
                ExCatch.handleException(e);
            }
        }

    }

}
