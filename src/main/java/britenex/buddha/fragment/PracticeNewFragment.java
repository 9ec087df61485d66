/*
 * Shows the user's practice list, a seven-day sign-in strip, a month rank header and a shareable
 * month rank card. On each resume, loadPracticeData picks a path by login state. Logged-in users
 * run ListMyPracticeItemInfo, which fills myPracticeList and then starts ListPracticeItemData to
 * merge weekly values, sort, and split the 3001 rank item from the rows. Guests run
 * ListPracticeItemInfo instead. The rows shown end up in practiceItems, which the swipe-delete
 * handler indexes. Sharing runs in order from shareMonthRank to buildShareView to
 * shareRenderedView, and onDestroyView cancels any running task.
 */
package britenex.buddha.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.CommonWebActivity;
import britenex.buddha.activity.DayToSignActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.entity.SignBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.ChaoDuActivity;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.fotang.activity.YuFoActivity;
import britenex.buddha.fragment.adpter.PracticeNewListAdapter;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.gongxiu.sendgift.view.GlideCircleTransform;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.lifo.CalendarActivity;
import britenex.buddha.lifo.ZenCenterActivity;
import britenex.buddha.light.activity.NewLightHomeActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.memorial_hall.MemorialHallActivity;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.peifu.PeifuActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.practice.PracticeProjectActivity;
import britenex.buddha.practice.adapter.SignAdapter;
import britenex.buddha.temple.TempleWebActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.GuideDialog;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PathUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.xiyou.WestwardActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;

/******************************************
 ** 类描述：  修行
 ******************************************/
public class PracticeNewFragment extends BaseFragment {
    /**
     * ButterKnife binds these views in onCreateView and releases them in onDestroyView, so they
     * are only usable between those two calls. That is why onDestroyView also cancels the tasks
     * whose results would write to them.
     */
    @Bind(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;
    @Bind(R.id.rank)
    TextView rank;
    @Bind(R.id.practice_merit)
    TextView practiceMerit;
    @Bind(R.id.status_bar_fix)
    View statusBarFix;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.sign_btn)
    TextView signBtn;
    @Bind(R.id.sign_recycler_view)
    RecyclerView signRecyclerView;
    /**
     * This view is shown and hidden together with signLayout in refreshSignState, so guests see
     * neither of them.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.sign_layout)
    LinearLayout signLayout;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.main_chatmessagered)
    RedDotTextView mainChatmessagered;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.main_dynamic_message_tip)
    View mainDynamicMessageTip;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.main_chatmessagered2)
    RedDotTextView mainChatmessagered2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.linear_layout)
    LinearLayout linearLayout;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;
    /**
     * Holds the full server list of the user's items, including any 3001 rank item.
     * ListMyPracticeItemInfo clears and refills it only when a non-empty list arrives.
     * ListPracticeItemData then updates the same objects in place and re-sorts them.
     */
    private List<MyPracticeBean> myPracticeList = new ArrayList<>();
    private PracticeNewListAdapter listAdapter;
    /**
     * These handles are kept so onDestroyView can cancel the tasks. Each new load overwrites its
     * handle, so only the latest task of each kind, including listItemInfoTask, can be cancelled
     * there.
     */
    private AsyncTask listMyPracticeTask;
    AsyncTask updateTask;
    private AsyncTask listItemDataTask;
    private SignAdapter signAdapter;
    GuideDialog guideDialog;
    /**
     * Holds the 3001 item from the last merged load. It feeds the rank header and shareMonthRank,
     * and it stays null until a logged-in load returns such an item.
     */
    private MyPracticeBean monthRankBean;
    /**
     * Hold the last rendered share card and, for type 100, the file it was saved to. Each share
     * overwrites both.
     */
    private Bitmap shareBitmap;
    private String sharePath = "";
    GCDialogNew shareDialog;
    /**
     * Stays null until the first non-empty load. Each later load replaces it with a new list
     * rather than editing the old one.
     */
    List<MyPracticeBean> practiceItems;
    PopupWindow morePopup;
    private AsyncTask listItemInfoTask;
    /**
     * Total sign-in count, read from SpUtil key "Sign_day" in refreshSignState. updateSignButton
     * reads it, so it must be set before that call.
     */
    private int signDays;
    DialogUtil deleteDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_practice, null);
        // The binding must run before initViews, because initViews uses the bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /**
     * Sets up the title bar, pull-to-refresh, the list with its tap routing and swipe-delete menu,
     * and the sign grid. It loads no data itself; onResume does that.
     */
    public void initViews() {
        titleName.setText(getString(R.string.practice_title));
        // The back arrow shows only when PackageJudgeUtil.isShowBack allows it. Its click handler
        // in onViewClicked calls finish.
        if (PackageJudgeUtil.isShowBack(getContext())) {
            titleBack.setVisibility(View.VISIBLE);
        } else {
            titleBack.setVisibility(View.GONE);
        }
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // Only pull-down refresh is enabled; the list has no paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Starts a new load and closes the refresh indicator after 1000 ms, whenever the
                // tasks finish. Rows change only when their onPostExecute runs.
                loadPracticeData();
                smartRefresh.finishRefresh(1000);
            }
        });
        // statusBarFix takes the status bar's height so the content below starts under it.
        statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity())));
        listAdapter = new PracticeNewListAdapter(getActivity(), new OnItemClickListen() {
            @Override
            public void onItemClick(int position, Object item) {
                // The row's operTypeId chooses the screen to open, and ids not listed here do
                // nothing on tap. Only 1260 checks login; guests get a toast and LoginActivity
                // instead.
                MyPracticeBean bean = (MyPracticeBean) item;
                switch (bean.getOperTypeId()) {
                    case 1003:
                        startActivity(new Intent(getActivity(), TempleActivity.class));
                        break;
                    case 1006:
                        startActivity(new Intent(getContext(), ZenCenterActivity.class));
                        break;
                    case 1011:
                        startActivity(new Intent(getContext(), ReleasePoolActivity.class));
                        break;
                    case 1012:
                        startActivity(new Intent(getContext(), BookHomeActivity.class));
                        break;
                    case 1014:
                        startActivity(new Intent(getActivity(), FoTangActivity.class).putExtra("fotang_type", 1));
                        break;
                    case 1040:
                        startActivity(new Intent(getContext(), NewLightHomeActivity.class));
                        break;
                    case 1050:
                        ActivityUtil.startActivity(getContext(), NewMusicsActivity.class);
                        break;
                    case 1052:
                        startActivity(new Intent(getContext(), ChaoDuActivity.class));
                        break;
                    case 1054:
                        startActivity(new Intent(getContext(), YuFoActivity.class));
                        break;
                    case 1056:
                        startActivity(new Intent(getContext(), DonateHomeWebActivity.class));
                        break;
                    case 1058:
                        startActivity(new Intent(getContext(), CalendarActivity.class));
                        break;
                    case 1201:
                        startActivity(new Intent(getContext(), GxListActivity.class));
                        break;
                    case 1240:
                        startActivity(new Intent(getContext(), PeifuActivity.class));
                        break;
                    case 1250:
                        startActivity(new Intent(getContext(), WestwardActivity.class));
                        break;
                    case 1260:
                        if (UserInfo.isLogin()) {
                            startActivity(new Intent(getActivity(), MemorialHallActivity.class));
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                            ActivityUtil.startActivity(getContext(), LoginActivity.class);
                        }
                        break;
                    default:
                        break;

                }
            }

            // Long clicks and other clicks on rows are ignored.
            @Override
            public void onItemLongClick(int position, Object item) {

            }

            @Override
            public void onItemOtherClick(int position, Object item) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Adds one red delete button, 80 dp wide, to the right-hand menu. viewType is not
                // read, so every row gets the same menu.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setBackgroundColor(Color.parseColor("#FF0000"))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setHeight(Color.WHITE)
                        .setWidth(Utils.dpToPx(getContext(), 80));// 各种文字和图标属性设置.
                rightMenu.addMenuItem(deleteItem); // 添加右侧的，如果不添加，则右侧不会出现菜单。
            }
        });
        // The position comes from the swiped row and indexes practiceItems, the list that
        // was last given to the adapter. Deleting requires login. Confirming sends
        // the item's operTypeId together with 0.
        recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // Closing the menu first puts the row back in place, whichever dialog button is
                // chosen next.
                menuBridge.closeMenu(); // 首先关闭菜单。
                final int position = menuBridge.getAdapterPosition();
                if (UserInfo.isLogin()) {
                    // The first button only closes the dialog. The second closes it and starts
                    // UpdateMyPraticeItem, whose completion calls loadPracticeData, so the list
                    // changes only after both the server call and the reload return.
                    deleteDialog = new DialogUtil(getActivity(), getString(R.string.delete_practice), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
                        @Override
                        public void onClick1(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClick2(Dialog dialog) {
                            dialog.dismiss();
                            updateTask = new UpdateMyPraticeItem().executeOnExecutor(Executors.newCachedThreadPool(), practiceItems.get(position).getOperTypeId(), 0);
                        }
                    });
                } else {
                    // Guests get a toast and LoginActivity instead of the confirm dialog.
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
        // Separates rows with an 8 dp gap in a light grey colour.
        recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#f4f4f4"), -1, Utils.dpToPx(getContext(), 8)));
        // Taps on sign cells are ignored; the grid only displays state.
        signAdapter = new SignAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
            }
        });
        // Seven columns, one for each day of the week that refreshSignState builds.
        signRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        signRecyclerView.setAdapter(signAdapter);
    }


    /**
     * Logged-in users get ListMyPracticeItemInfo, which chains into ListPracticeItemData; guests
     * get ListPracticeItemInfo. Each call runs its task on a newly created cached thread pool.
     */
    public void loadPracticeData() {
        if (UserInfo.isLogin()) {
            listMyPracticeTask = new ListMyPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            listItemInfoTask = new ListPracticeItemInfo().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Checks whether the saved "sign_everyday_time_last" time (default 0) falls today. If it does,
     * signDays 3 shows sign_merit and signDays 6 or more shows sing_merit_vouchers, both on the
     * sign drawable. Otherwise the button shows the sign text on shape_no_sign.
     */
    public void updateSignButton() {
        if (DateUtil.isToday(SpUtil.getLong(getContext(), "sign_everyday_time_last", 0l))) {
            if (signDays < 6) {
                signBtn.setText(getString(R.string.sign_merit));
                signBtn.setBackground(getResources().getDrawable(R.drawable.sign));
            } else {
                signBtn.setText(getString(R.string.sing_merit_vouchers));
                signBtn.setBackground(getResources().getDrawable(R.drawable.sign));
            }
        } else {
            signBtn.setText(getString(R.string.sign));
            signBtn.setBackground(getResources().getDrawable(R.drawable.shape_no_sign));
        }
    }

    /**
     * Both calls run on every resume, so coming back from another screen re-reads the list from
     * the server and the sign count from SpUtil.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPracticeData();
        refreshSignState();
    }

    /**
     * Guests see neither the strip nor the view above it. Logged-in users get seven cells built
     * from the saved count.
     */
    public void refreshSignState() {
        if (UserInfo.isLogin()) {
            view.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.VISIBLE);
            signDays = SpUtil.getInt(getContext(), "Sign_day", 0);
            // a full week of signing shows as day 7 of that week, not day 0 of the next
            int week = signDays / 7;
            int day = signDays % 7;
            if (day == 0 && signDays != 0) {
                week = (signDays / 7) - 1;
                day = 7;
            }
            // Example: signDays 10 gives week 1 and day 3, so the cells are 8 to 14 with 8, 9 and
            // 10 marked. signDays 14 takes the branch above and marks all of 8 to 14. signDays 0
            // gives cells 1 to 7 with none marked.
            List<SignBean> list = new ArrayList<>();
            for (int i = 1; i < 8; i++) {
                SignBean signBean = new SignBean();
                signBean.setDay(week * 7 + i);
                signBean.setStatus(0);
                list.add(signBean);
            }
            // Status 1 marks a day as done and status 0 leaves it open. day is never above 7, so
            // the loop stays within the seven cells.
            for (int i = 0; i < day; i++) {
                list.get(i).setStatus(1);
            }
            // The button is updated after the grid because updateSignButton reads the signDays
            // value set above.
            signAdapter.setItems(list);
            updateSignButton();
        } else {
            view.setVisibility(View.GONE);
            signLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the user's own practice items, then their weekly data.
     */
    class ListMyPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {

        @Override
        protected List<MyPracticeBean> doInBackground(Void... voids) {
            // An exception from the call or from parsing goes to ExCatch and leaves null.
            // onPostExecute treats null the same as an empty list.
            List<MyPracticeBean> MainPracticeList = null;
            try {
                DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.MyPracticeList(), new TypeToken<List<MyPracticeBean>>() {
                }.getType());
                MainPracticeList = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return MainPracticeList;
        }

        @Override
        protected void onPostExecute(List<MyPracticeBean> list) {

            super.onPostExecute(list);
            // Only a non-empty result replaces myPracticeList and starts the weekly merge. A null
            // or empty result keeps the rows already shown and skips ListPracticeItemData. The
            // list is refilled before the merge task starts, so the merge always works on this
            // newest list.
            if (list != null && list.size() > 0) {
                myPracticeList.clear();
                myPracticeList.addAll(list);
                listItemDataTask = new ListPracticeItemData().executeOnExecutor(Executors.newCachedThreadPool());
            }


        }
    }

    /**
     * Updates a practice item of the user, then reloads the list.
     */
    class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {

        @Override
        protected Void doInBackground(Integer... integers) {
            try {
                DataHandle<String> dataHandle = new DataHandle<>("");
                dataHandle.appCallPost(AppCallPost.UpdateMyPraticeItem(integers[0], integers[1]), new TypeToken<String>() {
                }.getType());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The reload runs even when the call failed, because failures only reach ExCatch.
            loadPracticeData();
        }
    }

    /**
     * Merges the weekly data into the user's practice items and splits off the month rank item (3001).
     */
    class ListPracticeItemData extends AsyncTask<Void, Void, List<MyPracticeBean>> {
        @Override
        protected List<MyPracticeBean> doInBackground(Void... voids) {
            // Failures are handled as in ListMyPracticeItemInfo: ExCatch gets the exception and
            // null comes back.
            List<MyPracticeBean> MainPracticeList = null;
            try {
                DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.ListPracticeItemDataByWeek(), new TypeToken<List<MyPracticeBean>>() {
                }.getType());
                MainPracticeList = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return MainPracticeList;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(List<MyPracticeBean> list) {
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                // Each item takes contents, last-not-done days, total merit, last time and orders
                // from every weekly entry with the same operTypeId. If there are duplicates, the
                // last match wins. Weekly entries with no matching item are ignored, and items
                // with no match keep their previous values.
                for (int i = 0; i < myPracticeList.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (myPracticeList.get(i).getOperTypeId() == list.get(j).getOperTypeId()) {
                            myPracticeList.get(i).setDataContents(list.get(j).getContents());
                            myPracticeList.get(i).setLastNotDoDays(list.get(j).getLastNotDoDays());
                            myPracticeList.get(i).setTotalMeritValue(list.get(j).getTotalMeritValue());
                            myPracticeList.get(i).setLastTime(list.get(j).getLastTime());
                            myPracticeList.get(i).setOrders(list.get(j).getOrders());
                        }
                    }
                }
                // Sort order: 3001 goes ahead of the other items, and items with an empty lastTime
                // go after those that have one. The rest follow ascending string order of
                // lastTime, since the negated time2.compareTo(time1) has the sign of
                // time1.compareTo(time2). For example, "A" sorts before "B".
                Collections.sort(myPracticeList, new Comparator<MyPracticeBean>() {
                    @Override
                    public int compare(MyPracticeBean o1, MyPracticeBean o2) {
                        try {
                            if (o1.getOperTypeId() != 3001) {
                                if (o2.getOperTypeId() == 3001) {
                                    return 1;
                                }
                                String time1 = o1.getLastTime();
                                String time2 = o2.getLastTime();
                                if (TextUtils.isEmpty(time1)) {
                                    return 1;
                                } else if (TextUtils.isEmpty(time2)) {
                                    return -1;
                                }
                                return -(time2.compareTo(time1));
                            }
                            return -1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 1;
                    }
                });
                // The 3001 item goes to monthRankBean and every other item to practiceItems,
                // keeping the sorted order. If there are several 3001 items, the last one is kept.
                practiceItems = new ArrayList<>();
                for (int i = 0; i < myPracticeList.size(); i++) {
                    if (myPracticeList.get(i).getOperTypeId() != 3001) {
                        practiceItems.add(myPracticeList.get(i));
                    } else {
                        monthRankBean = myPracticeList.get(i);
                    }
                }
                // If no rows remain, the no-data layout is shown and the adapter is not given the
                // empty list.
                if (practiceItems.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    listAdapter.updateBeans(practiceItems);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // monthRankBean is read here on every successful load once a 3001 item has been
                // seen, including when this load had no 3001 item.
                if (monthRankBean != null) {
                    // Example: orders 12 and totalMeritValue 300 display as "12名" and "+300功德值".
                    rank.setText(monthRankBean.getOrders() + "名");
                    practiceMerit.setText("+" + monthRankBean.getTotalMeritValue() + "功德值");
                }
            }
        }
    }

    /**
     * Loads the general practice items for users who are not logged in.
     */
    class ListPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {

        @Override
        protected List<MyPracticeBean> doInBackground(Void... voids) {
            List<MyPracticeBean> MainPracticeList = null;
            try {
                DataHandle<List<MyPracticeBean>> dataHandle = new DataHandle<>(new ArrayList<MyPracticeBean>());
                dataHandle = dataHandle.appCallPost(AppCallPost.getPracticeItemList(), new TypeToken<List<MyPracticeBean>>() {
                }.getType());
                MainPracticeList = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return MainPracticeList;
        }

        /**
         * Items with operTypeId 3000 are left out of the logged-out list. An empty or failed
         * result keeps what is already shown. This path sets practiceItems to the shown list, but
         * not monthRankBean or the rank header.
         */
        @Override
        protected void onPostExecute(List<MyPracticeBean> list) {
            super.onPostExecute(list);
            if (list != null && list.size() > 0) {
                List<MyPracticeBean> practiceList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOperTypeId() != 3000) {
                        practiceList.add(list.get(i));
                    }
                }
                listAdapter.updateBeans(practiceList);
                practiceItems = practiceList;
            }
        }
    }

    /**
     * add_practice, share and sign_btn send guests to LoginActivity. sign_rules, title_right_bg,
     * title_back and rank_layout work without login.
     */
    @OnClick({R.id.add_practice, R.id.title_right_bg, R.id.share, R.id.sign_btn, R.id.sign_rules, R.id.title_back, R.id.rank_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_practice:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getActivity(), PracticeProjectActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rank_layout:
                // For logged-in users, the URL-encoded user code is appended after "uc="; for
                // guests nothing follows it. The same string is passed twice to launch.
                String path = "https://m.app.example/h5/gdy/gdy.html?uc=";
                if (UserInfo.isLogin()) {
                    path += URLEncoder.encode(MainApplication.userInfo.getCode());
                }
                CommonWebActivity.launch(getContext(), getString(R.string.month_rank), path, path, false, true);
                break;
            case R.id.share:
                if (UserInfo.isLogin()) {
                    // monthRankBean is only set by a logged-in merge load that returned a 3001
                    // item.
                    shareMonthRank(monthRankBean);
                } else {
                    showToast(getString(R.string.no_login));
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.sign_btn:
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(getContext(), DayToSignActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.sign_rules:
                // The rules page opens in CommonHtmlActivity, with its title and address passed as
                // the extras "title_name" and "url".
                startActivity(new Intent(getContext(), CommonHtmlActivity.class).putExtra("title_name", getString(R.string.rules)).putExtra("url", "https://m.app.example/signsm.html"));
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.title_right_bg:
                showMorePopup();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new popup on every call, 160 dp wide and focusable. It is shown below
     * templeTopCloud, offset by that view's width and height. The map row is hidden and the intro
     * row is relabelled with the practice rules text. Any exception goes to ExCatch.
     */
    private void showMorePopup() {
        try {
            View view = View.inflate(getActivity(), R.layout.active_more_pop, null);
            morePopup = new PopupWindow(view, Utils.dpToPx(getActivity(), 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            morePopup.setContentView(view);
            morePopup.setOutsideTouchable(true);
            morePopup.setFocusable(true);
            // A background drawable is set alongside the outside-touch flag, which PopupWindow
            // needs on older platforms for a touch outside to dismiss it.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            LinearLayout myActive = (LinearLayout) view.findViewById(R.id.my_active);
            LinearLayout map = (LinearLayout) view.findViewById(R.id.map);
            TextView lifoIntroduce = (TextView) view.findViewById(R.id.lifo_introduce);
            map.setVisibility(View.GONE);
            lifoIntroduce.setText(getString(R.string.practice_rules));
            morePopup.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), templeTopCloud.getHeight());
            // Logged-in users see the popup dismissed and TempleWebActivity opened with the rules
            // title. Guests get LoginActivity and a toast, and the popup stays open.
            myActive.setOnClickListener((v) -> {
                if (UserInfo.isLogin()) {
                    // Here view is the popup's inflated content, not the fragment's field; it is
                    // hidden before the popup is dismissed.
                    view.setVisibility(View.GONE);
                    morePopup.dismiss();
                    startActivity(new Intent(getActivity(), TempleWebActivity.class).putExtra("titleName", getString(R.string.practice_rules)));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Fills the dialog with the user's name (empty when there is none), the rank text and the
     * month's contents. Each share button calls buildShareView with its own type, then closes the
     * dialog: 1 for practice_wexin, 2 for practice_wechat_circle, 0 for practice_qq, 100 for
     * practice_dynamic and 3 for practice_qzone. Any exception is only printed.
     */
    private void shareMonthRank(MyPracticeBean bean) {
        try {
            String name = (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) ? MainApplication.userInfo.getName() : "";
            // Example: orders 42 shows as rank_format filled with "42". Orders of 6000 shows "5000
            // +" as it stands, without rank_format.
            String order = bean.getOrders() > 5000 ? "5000 +" : String.valueOf(bean.getOrders());
            String rank = bean.getOrders() > 5000 ? order : String.format(getString(R.string.rank_format), order);
            shareDialog = new GCDialogNew(getContext()).loadLayout(R.layout.gcdialog_practice_month).setGCCanceledOnTouchOutside(true).setText(R.id.practice_name, name).setText(R.id.practice_rank, rank).setText(R.id.practice_merit_tv, String.format(getString(R.string.merit_new_format_month), (!TextUtils.isEmpty(bean.getDataContents()) ? bean.getDataContents() : ""))).setOnClickListener(R.id.practice_dialog_close, (View view) -> shareDialog.dismissDialog()).setOnClickListener(R.id.practice_wexin, (View view) -> {
                buildShareView(1, bean);
                shareDialog.dismissDialog();
            }).setOnClickListener(R.id.practice_wechat_circle, (View view) -> {
                buildShareView(2, bean);
                shareDialog.dismissDialog();
            }).setOnClickListener(R.id.practice_qq, (View view) -> {
                buildShareView(0, bean);
                shareDialog.dismissDialog();
            }).setOnClickListener(R.id.practice_dynamic, (View view) -> {
                buildShareView(100, bean);
                shareDialog.dismissDialog();
            }).setOnClickListener(R.id.practice_qzone, (View view) -> {
                buildShareView(3, bean);
                shareDialog.dismissDialog();
            });
            ImageView faceIv = (ImageView) shareDialog.getView(R.id.practice_face_iv);
            // The avatar is loaded with a circle transform, with default_user_image as the
            // fallback image.
            ImageLoadingManage.loadBlurUrl(getContext(), MainApplication.userInfo.getFaceImageCode(), faceIv, new GlideCircleTransform(getContext()), R.drawable.default_user_image);
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders the card off screen. It lays the view out once so its children have a size, fills in
     * the content, and lays it out again. It leaves drawing to shareRenderedView, which runs on a
     * delayed post. Any exception goes to ExCatch.
     */
    final void buildShareView(int type, MyPracticeBean practice) {
        try {
            View shareView = View.inflate(getContext(), R.layout.view_practice_month_share, null);
            shareView.layout(0, 0, Utils.dpToPx(getContext(), 480), Utils.dpToPx(getContext(), 720));
            // With UNSPECIFIED, the view sizes itself from its content, so the 480 by 720 dp
            // values act at most as hints.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 480), View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Utils.dpToPx(getContext(), 720), View.MeasureSpec.UNSPECIFIED);
            shareView.measure(widthMeasureSpec, heightMeasureSpec);
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
            ImageView imageView = shareView.findViewById(R.id.practice_face_iv);
            TextView name = shareView.findViewById(R.id.practice_name);
            TextView merit = shareView.findViewById(R.id.practice_merit_tv);
            TextView rank = shareView.findViewById(R.id.practice_rank);
            ImageView qCode = shareView.findViewById(R.id.practice_qcode);
            String order = practice.getOrders() > 5000 ? "5000 +" : String.valueOf(practice.getOrders());
            // Above 5000, the card shows practice_month_no_rank instead of a number, unlike the
            // dialog. order, which is "5000 +" in that case, is still passed on for the web share
            // title.
            String rankText = practice.getOrders() > 5000 ? getString(R.string.practice_month_no_rank) : String.format(getString(R.string.rank_format), order);
            // the view is drawn into a bitmap only once the avatar is set
            if (MainApplication.userInfo.getFaceImageCode() != null && !"".equals(MainApplication.userInfo.getFaceImageCode())) {
                // Glide loads the avatar through a circle transform into imageView. When it is
                // ready, drawing is posted 100 ms later on titleName, which runs it on the main
                // thread after the layout below.
                ImageLoadingManage.loadUrlTargetTransformed(getContext(), MainApplication.userInfo.getFaceImageCode(), new GlideCircleTransform(getContext()), new GlideDrawableImageViewTarget(imageView){
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        try {
                            imageView.setImageDrawable(resource);
                            titleName.postDelayed(() -> shareRenderedView(type, practice, shareView, order), 100);
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    }
                },R.drawable.default_user_image);
            } else {
                imageView.setImageResource(R.drawable.default_user_image);
                // Without an avatar code the default image is used. The post only runs after this
                // method returns, so the texts and QR image set below are already in place when
                // the bitmap is drawn.
                titleName.postDelayed(() -> shareRenderedView(type, practice, shareView, order), 100);

            }
            // Type 0 uses qcode_gdrs, and every other type uses qcode_gongzhong.
            if (type == 0) {
                qCode.setImageResource(R.drawable.qcode_gdrs);
            } else {
                qCode.setImageResource(R.drawable.qcode_gongzhong);
            }
            if (MainApplication.userInfo != null && MainApplication.userInfo.getName() != null) {
                name.setText(MainApplication.userInfo.getName());
            } else {
                name.setText("");
            }
            merit.setText(String.format(getString(R.string.merit_new_format_month), (!TextUtils.isEmpty(practice.getDataContents()) ? practice.getDataContents() : "")));
            rank.setText(rankText);
            // The view is measured and laid out again because the texts and images set above can
            // change its size. shareRenderedView sizes the bitmap from these measured values.
            shareView.measure(widthMeasureSpec, heightMeasureSpec);
            shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Draws the laid-out view into an ARGB_8888 bitmap of its measured size. If either size is 0,
     * no bitmap is made and shareBitmap keeps its previous value.
     */
    final void shareRenderedView(int type, MyPracticeBean practice, View shareView, String order) {
        try {
            int w = shareView.getMeasuredWidth();
            int h = shareView.getMeasuredHeight();
            if (w > 0 && h > 0) {
                shareBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                shareView.draw(new Canvas(shareBitmap));
            }
            // 100 publishes the image as a dynamic, other types go to the share channels
            if (type == 100) {
                // The file is saved under the download image path, named "practice" plus the
                // current millis and ".jpg". On success it is inserted into MediaStore and a
                // media-scanner broadcast is sent, so gallery apps can see it.
                sharePath = BitmapUtil.saveBitmap(shareBitmap, PathUtil.getDownloadImagePath(), "practice" + System.currentTimeMillis() + ".jpg", 80);
                if (!TextUtils.isEmpty(sharePath)) {
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), shareBitmap, sharePath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(Uri.fromFile(new File(sharePath)));
                    getActivity().sendBroadcast(intent);
                }
                // The saved path becomes a MediasItem with media type 1 and its size from
                // FileUtil. The item is passed to DynamicPulishActivity under "media_result", with
                // "publish_dynamic_for_theme" set to null.
                List<MediasItem> list = new ArrayList<>();
                MediasItem item = new MediasItem();
                item.setItemId("practice");
                item.setMediaType(1);
                item.setMediaPath(sharePath);
                item.setThumbnailPath(sharePath);

                item.size = String.valueOf(FileUtil.getFileSize(sharePath));
                list.add(item);
                Bundle bundle = new Bundle();
                bundle.putSerializable("media_result", item);
                bundle.putSerializable("publish_dynamic_for_theme", null);
                ActivityUtil.startActivity(getContext(), DynamicPulishActivity.class, bundle);
            } else {
                // When ShareManage.isShareEnabled returns true, the rendered bitmap is shared.
                // Otherwise a web share is sent with the practice id, the practice_month_ran title
                // and the formatted rank.
                if (ShareManage.isShareEnabled(getActivity(), 33)) {
                    new ShareManage().shareBitmap(getActivity(), type, 33, shareBitmap, 27, 0);
                } else {
                    new ShareManage().shareWebWithTitles(getActivity(), type, 33, practice.getId(), getString(R.string.practice_month_ran), String.format(getString(R.string.rank_format), order), 27, 0);
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the views and then cancels the four tasks with interruption. A cancelled
        // AsyncTask runs onCancelled instead of onPostExecute, so none of them reach the unbound
        // views afterwards.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (listMyPracticeTask != null) {
            listMyPracticeTask.cancel(true);
            listMyPracticeTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
        if (listItemDataTask != null) {
            listItemDataTask.cancel(true);
            listItemDataTask = null;
        }
        if (listItemInfoTask != null) {
            listItemInfoTask.cancel(true);
            listItemInfoTask = null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if ((Boolean) SpUtil.getBoolean(getContext(), "practice_guide", true)) {
                linearLayout.postDelayed(() -> {
                    guideDialog = new GuideDialog(getActivity(), linearLayout.getHeight() + Common.getStatusBarHeight(getActivity()));
                    guideDialog.showPracticeGuide();
                    SpUtil.putBoolean(getActivity(), "practice_guide", false);
                }, 100);
            }
        }
    }
}
