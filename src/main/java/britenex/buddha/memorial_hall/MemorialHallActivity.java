/*
 * Runs the memorial hall screen: a banner carousel, a flipping feed of recent entries, the user's
 * own halls, public halls and a paged list of messages. Each section is fetched by its own
 * AsyncTask. The background half sends an AppCallPost request through DataHandle, and
 * onPostExecute fills the bound views and adapters. onCreate binds views, registers with EventBus
 * and starts the banner, message and marquee loads; onResume reloads both hall lists. onDestroy
 * stops flipping, cancels the stored tasks and dismisses the popup. The page counter and noteList
 * are shared by load-more, the message task and the EventBus reset.
 */
package britenex.buddha.memorial_hall;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.DtoMemorialLogAllBean;
import britenex.buddha.entity.DtoMemorialMarqueeBean;
import britenex.buddha.entity.DtoMemorialNoteLogBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.activity.EditMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.MemorialHallHomeActivity;
import britenex.buddha.memorial_hall.activity.MyMemorialHallActivity;
import britenex.buddha.memorial_hall.activity.PublicSacrificeActivity;
import britenex.buddha.memorial_hall.adapter.MemorialHallAdapter;
import britenex.buddha.memorial_hall.adapter.MemorialHallMessageAdapter;
import britenex.buddha.memorial_hall.adapter.MyMemorialHallAdapter;
import britenex.buddha.memorial_hall.adapter.RecommendedMemorialHallAdapter;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.ComplexItemEntity;
import britenex.buddha.view.ComplexViewMF;
import britenex.buddha.view.MarqueeFactory;
import britenex.buddha.view.MarqueeView;
import britenex.buddha.view.OnItemClickListener;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView1;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述:纪念馆
 */
public class MemorialHallActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.text_banner_view)
    TextBannerView textBannerView;
    @Bind(R.id.marqueeView4)
    MarqueeView marqueeView4;
    @Bind(R.id.carousel_figure_view)
    CarouselFigureView1 mCarouselFigureView;
    @Bind(R.id.recommended_memorial_hall_recycler_view)
    RecyclerView recommendedMemorialHallRecyclerView;
    @Bind(R.id.my_memorial_hall_recycle_view)
    RecyclerView myMemorialHallRecycleView;
    @Bind(R.id.no_memorial_hall_layout)
    RelativeLayout noMemorialHallLayout;
    @Bind(R.id.read_more_my_hall)
    TextView readMoreMyHall;
    @Bind(R.id.read_more_hall)
    TextView readMoreHall;
    @Bind(R.id.memorial_hall_recycle_view)
    RecyclerView memorialHallRecycleView;
    @Bind(R.id.hall_message_recycler_view)
    RecyclerView hallMessageRecyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.right_into_img)
    ImageView rightIntoImg;
    @Bind(R.id.right_into)
    ImageView rightInto;
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private RecommendedMemorialHallAdapter recommendedAdapter;
    private MyMemorialHallAdapter myHallAdapter;
    /**
     * Shows at most the first five public halls; the whole ListHall response goes to
     * recommendedAdapter.
     */
    private MemorialHallAdapter hallAdapter;
    private MemorialHallMessageAdapter messageAdapter;
    /**
     * Messages from every page loaded so far. showNotes appends each page and hands this list to
     * messageAdapter, and the EventBus reset empties it.
     */
    private List<DtoMemorialNoteLogBean> noteList;
    /**
     * Replaced on each showMorePopup call and dismissed in onDestroy.
     */
    PopupWindow popupWindow;
    /**
     * 1-based number of the message page last requested. Load-more raises it, a null result lowers
     * it again, and the type 366 event sets it back to 1.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memorial_hall);
        // Binding must come before initView and initData, which use the bound fields straight
        // away.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so reload events reach the activity for
        // its whole life, including while another screen is on top.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    public void initView() {
        title.setText(getString(R.string.memorial_hall));
        titleImg2.setVisibility(View.VISIBLE);
        mCarouselFigureView.setViewPagerSpeed(200);
    }

    public void initData() {
        noteList = new ArrayList<>();
        // Recommended halls open the hall's home screen directly; unlike the two lists below, no
        // ClickHall request is sent.
        recommendedAdapter = new RecommendedMemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoMemorialHallBean memorialHallBean = (DtoMemorialHallBean) obj;
                // Without a login the user gets a toast and LoginActivity instead of the hall.
                if (UserInfo.isLogin()) {
                    // The hall bean travels under the data key, so DtoMemorialHallBean must be
                    // Serializable or Parcelable for this putExtra overload.
                    startActivity(new Intent(MemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", memorialHallBean));
                } else {
                    Toast.makeText(MemorialHallActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemorialHallActivity.this, LoginActivity.class));
                }
            }
        });
        // Each of the four lists uses a plain vertical LinearLayoutManager.
        recommendedMemorialHallRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recommendedMemorialHallRecyclerView.setAdapter(recommendedAdapter);
        myHallAdapter = new MyMemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoMemorialHallBean memorialHallBean = (DtoMemorialHallBean) obj;
                if (UserInfo.isLogin()) {
                    // Sends the hall's id to the server in the background before opening its home
                    // screen. The returned task replaces clickTask so onDestroy can cancel it.
                    clickTask = new ClickHall().executeOnExecutor(Executors.newCachedThreadPool(), memorialHallBean.getId());
                    startActivity(new Intent(MemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", memorialHallBean));
                } else {
                    Toast.makeText(MemorialHallActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemorialHallActivity.this, LoginActivity.class));
                }
            }
        });
        myMemorialHallRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myMemorialHallRecycleView.setAdapter(myHallAdapter);
        hallAdapter = new MemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoMemorialHallBean dtoMemorialHallBean = (DtoMemorialHallBean) obj;
                if (UserInfo.isLogin()) {
                    clickTask = new ClickHall().executeOnExecutor(Executors.newCachedThreadPool(), dtoMemorialHallBean.getId());
                    startActivity(new Intent(MemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", dtoMemorialHallBean));
                } else {
                    Toast.makeText(MemorialHallActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MemorialHallActivity.this, LoginActivity.class));
                }
            }
        });
        memorialHallRecycleView.setLayoutManager(new LinearLayoutManager(this));
        memorialHallRecycleView.setAdapter(hallAdapter);
        // Message rows do nothing when tapped.
        messageAdapter = new MemorialHallMessageAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {

            }
        });
        hallMessageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        hallMessageRecyclerView.setAdapter(messageAdapter);
        // The banner request takes no arguments; an empty array satisfies the varargs parameter.
        bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
        // Requests page 1 with pageSize 10; the leading 0 and 1 pass through unchanged to
        // AppCallPost.ListMemorialNote.
        noteTask = new ListMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, page, pageSize);
        // Pull-down refresh is off, so the message list restarts from page 1 only through the
        // EventBus handler.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request so ListMemorialNote asks for the next page.
                // If that request returns null, showNotes steps it back: page 2 failing leaves
                // page at 1, and the next pull asks for 2 again.
                page += 1;
                noteTask = new ListMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, page, pageSize);
                // Ends the loading indicator after a fixed 1000 ms delay rather than when the
                // request finishes, so indicator and data can finish in either order.
                smartRefresh.finishLoadMore(1000);
            }
        });
        // 20 passes through unchanged to AppCallPost.ListHallMarquee; the result reaches
        // showMarquee only when it is non-empty.
        marqueeTask = new ListHallMarquee().executeOnExecutor(Executors.newCachedThreadPool(), 20);
    }

    /**
     * Turns each entry into a ComplexItemEntity made of the image path, the name followed directly
     * by the memo, and the create time. It then hands the list to a ComplexViewMF and starts
     * marqueeView4 flipping. Callers pass a non-null list, and any exception goes to ExCatch.
     */
    private void showMarquee(List<DtoMemorialMarqueeBean> list) {
        try {
            List<ComplexItemEntity> listData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String filePath = list.get(i).getFaceImageCode();
                // A bare image code becomes a full address by prepending a fixed media host
                // prefix. Empty values, the literal text null, and values already containing
                // http:, https: or file: are used as they are. For example, a code like abc.jpg
                // gains the prefix, while one starting with https: is kept unchanged.
                if (!TextUtils.isEmpty(list.get(i).getFaceImageCode())
                        && !"null".equals(list.get(i).getFaceImageCode())
                        && !list.get(i).getFaceImageCode().contains("http:")
                        && !list.get(i).getFaceImageCode().contains("https:")
                        && !list.get(i).getFaceImageCode().contains("file:")
                ) {
                    filePath = "http://mediacdn.hall.example/" + list.get(i).getFaceImageCode();
                }
                listData.add(new ComplexItemEntity(filePath, list.get(i).getName() + list.get(i).getMemo(), list.get(i).getCreateTime()));
            }
            MarqueeFactory<RelativeLayout, ComplexItemEntity> friendworksMF = new ComplexViewMF(this);
            friendworksMF.setData(listData);
            // Taps on marquee items are routed to onMarqueeItemClick, which does nothing.
            marqueeView4.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClickListener(View mView, Object mData, int mPosition) {
                    onMarqueeItemClick((RelativeLayout) mView, (ComplexItemEntity) mData, mPosition);
                }

                public void onMarqueeItemClick(RelativeLayout view, ComplexItemEntity data, int position) {

                }
            });
            marqueeView4.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView4.setMarqueeFactory(friendworksMF);
            // Flipping is stopped again in onDestroy.
            marqueeView4.startFlipping();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 接收EventBus发来的消息
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        // Events of any other type are ignored.
        try {
            // reload the message list from the first page
            if (eventBusMessage.getType() == 366) {
                // Cleared before the new request because showNotes appends, so the first page
                // would otherwise land after the old messages.
                noteList.clear();
                page = 1;
                pageSize = 10;
                noteTask = new ListMemorialNote().executeOnExecutor(Executors.newCachedThreadPool(), 0, 1, page, pageSize);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both hall lists reload every time the screen returns to the foreground, so changes made
        // while another screen was on top appear here. The arguments pass through unchanged to
        // AppCallPost.
        myHallTask = new ListMyHall().executeOnExecutor(Executors.newCachedThreadPool(), 1, 10);
        hallTask = new ListHall().executeOnExecutor(Executors.newCachedThreadPool(), 200, 1, 10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (marqueeView4 != null) {
            // Stops the flipping started by showMarquee.
            marqueeView4.stopFlipping();
        }
        if (logTask != null) {
            // cancel(true) interrupts the background request and makes AsyncTask call onCancelled
            // instead of onPostExecute, so a late response does not touch this activity's views.
            // Dropping the reference lets the task be collected.
            logTask.cancel(true);
            logTask = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel(true);
            bannerTask = null;
        }
        if (hallTask != null) {
            hallTask.cancel(true);
            hallTask = null;
        }
        if (myHallTask != null) {
            myHallTask.cancel(true);
            myHallTask = null;
        }
        if (noteTask != null) {
            noteTask.cancel(true);
            noteTask = null;
        }
        if (clickTask != null) {
            clickTask.cancel(true);
            clickTask = null;
        }
        if (popupWindow != null) {
            // Dismissed so the popup's window does not outlive the activity.
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (marqueeTask != null) {
            marqueeTask.cancel(true);
            marqueeTask = null;
        }
    }

    /**
     * read_more_hall and right_into lead to the same screen, as do read_more_my_hall and
     * right_into_img; only edit_hall checks the login.
     */
    @OnClick({R.id.return_image, R.id.read_more_hall, R.id.edit_hall, R.id.read_more_my_hall, R.id.right_into_img, R.id.title_img2, R.id.right_into})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.read_more_hall:
            case R.id.right_into:
                startActivity(new Intent(this, PublicSacrificeActivity.class));
                break;
            case R.id.edit_hall:
                // Opening the editor needs a login; otherwise LoginActivity opens and a toast
                // explains why.
                if (UserInfo.isLogin()) {
                    startActivity(new Intent(this, EditMemorialHallActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.read_more_my_hall:
            case R.id.right_into_img:
                startActivity(new Intent(this, MyMemorialHallActivity.class));
                break;
            case R.id.title_img2:
                showMorePopup();
                break;
        }
    }

    /**
     * Each call inflates a new popup 160 dp wide, converted with Utils.dpToPx, whose height wraps
     * its content, and stores it in popupWindow. Failures go to ExCatch.
     */
    public void showMorePopup() {
        try {
            View morePopupVw = View.inflate(this, R.layout.answering_questions_more_pop, null);
            popupWindow = new PopupWindow(morePopupVw, Utils.dpToPx(this, 160.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // Outside-touchable and focusable, together with the background drawable below, let a
            // tap outside or the back key dismiss the popup. Older platform versions dismiss on an
            // outside touch only when a background is set.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // The offsets move the popup from below the anchor's left edge to its top-right
            // corner. For a 300×100 px templeTopCloud it shifts 300 px right and 100 px up, before
            // the window fits itself to the screen.
            popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), - templeTopCloud.getHeight());
            LinearLayout settledPlatformLayout = (LinearLayout) morePopupVw.findViewById(R.id.settled_platform_layout);
            LinearLayout answeringQuestionsIntroduceLayout = (LinearLayout) morePopupVw.findViewById(R.id.answering_questions_introduce_layout);
            TextView introduce = (TextView) morePopupVw.findViewById(R.id.introduce);
            introduce.setText(getString(R.string.sacrifice_introce));
            // The settled platform row is hidden; only the introduction row gets a click handler.
            settledPlatformLayout.setVisibility(View.GONE);
            answeringQuestionsIntroduceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismissed before launching so the popup is gone when the user comes back.
                    popupWindow.dismiss();
                    startActivity(new Intent(MemorialHallActivity.this, CommonHtmlActivity.class)
                            .putExtra("title_name", getString(R.string.sacrifice_introce))
                            .putExtra("url", "https://m.hall.example/memorialHallsm.html"));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }


    /**
     * Fetches banner entries with AppCallPost.ListByType(5) off the main thread and fills the
     * carousel.
     */
    class GetBannerPost extends AsyncTask<Integer, Void, List<StudyBannerBean>> {

        private GetBannerPost() {
        }

        @Override
        protected List<StudyBannerBean> doInBackground(Integer... integers) {
            return requestBanners(integers);
        }

        @Override
        protected void onPostExecute(List<StudyBannerBean> bannerList) {
            showBanners(bannerList);
        }

        /**
         * Returns whatever the handle yields, or null when the request throws.
         */
        protected List<StudyBannerBean> requestBanners(Integer... integers) {
            List<StudyBannerBean> list = null;
            try {
                DataHandle<List<StudyBannerBean>> handle = new DataHandle(new ArrayList<StudyBannerBean>()).
                        appCallPost(AppCallPost.ListByType(5)
                                , new TypeToken<List<StudyBannerBean>>() {
                                }.getType());
                handle.getAppcallJson();
                handle.getError();
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void showBanners(List<StudyBannerBean> bannerList) {
            // AsyncTask's own onPostExecute does nothing, so this call has no effect; the other
            // tasks repeat the same call.
            super.onPostExecute(bannerList);
            try {
                // Null and empty lists leave the carousel untouched, so it is never given a page
                // count of zero.
                if (bannerList == null) return;
                if (bannerList.size() == 0) return;
                final ScrollPagerAdapter adapter = new ScrollPagerAdapter(MemorialHallActivity.this, bannerList);
                mCarouselFigureView.setCarouselFigureView(adapter, bannerList.size());
            } catch (Exception e) {
                // Unlike the other tasks, a failure here is only printed to the log, not passed to
                // ExCatch.
                e.printStackTrace();
            }
        }
    }

    class ListMyHall extends AsyncTask<Integer, Void, List<DtoMemorialHallBean>> {

        private ListMyHall() {
        }

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... integers) {
            return requestMyHalls(integers);
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> memorialHallBeans) {
            showMyHalls(memorialHallBeans);
        }

        /**
         * Sends the two integers from onResume, 1 and 10, to AppCallPost.ListMyHall; returns null
         * when the request throws.
         */
        protected List<DtoMemorialHallBean> requestMyHalls(Integer... integers) {
            List<DtoMemorialHallBean> list = null;
            try {
                DataHandle<List<DtoMemorialHallBean>> handle = new DataHandle(new ArrayList<DtoMemorialHallBean>()).
                        appCallPost(AppCallPost.ListMyHall(integers[0], integers[1])
                                , new TypeToken<List<DtoMemorialHallBean>>() {
                                }.getType());
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        /**
         * Shows at most five of the user's halls. With 8 halls, the first 5 go to myHallAdapter
         * and the read-more text and arrow appear; with 5 or fewer, all are shown and both are
         * hidden. An empty list swaps the recycler for the no-hall layout. A null list throws
         * inside the try and goes to ExCatch, leaving the section as it was.
         */
        protected void showMyHalls(List<DtoMemorialHallBean> memorialHallBeans) {
            super.onPostExecute(memorialHallBeans);
            try {
                if (memorialHallBeans.size() > 0) {
                    myMemorialHallRecycleView.setVisibility(View.VISIBLE);
                    noMemorialHallLayout.setVisibility(View.GONE);
                    List<DtoMemorialHallBean> memorialHallBeanList = new ArrayList<>();
                    if (memorialHallBeans.size() > 5) {
                        readMoreMyHall.setVisibility(View.VISIBLE);
                        rightIntoImg.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 5; i++) {
                            memorialHallBeanList.add(memorialHallBeans.get(i));
                        }
                        myHallAdapter.setHallBeans(memorialHallBeanList);
                    } else {
                        readMoreMyHall.setVisibility(View.GONE);
                        rightIntoImg.setVisibility(View.GONE);
                        myHallAdapter.setHallBeans(memorialHallBeans);
                    }
                } else {
                    myMemorialHallRecycleView.setVisibility(View.GONE);
                    noMemorialHallLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    class ListHall extends AsyncTask<Integer, Void, List<DtoMemorialHallBean>> {

        private ListHall() {
        }

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... integers) {
            return requestHalls(integers);
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> memorialHallBeans) {
            showHalls(memorialHallBeans);
        }

        /**
         * Passes 200, 1 and 10 from onResume to AppCallPost.ListHall; returns null when the
         * request throws.
         */
        protected List<DtoMemorialHallBean> requestHalls(Integer... integers) {
            List<DtoMemorialHallBean> list = null;
            try {
                DataHandle<List<DtoMemorialHallBean>> handle = new DataHandle(new ArrayList<DtoMemorialHallBean>()).
                        appCallPost(AppCallPost.ListHall(integers[0], integers[1], integers[2])
                                , new TypeToken<List<DtoMemorialHallBean>>() {
                                }.getType());
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        /**
         * Uses the same five-item cut as showMyHalls, but recommendedAdapter first receives the
         * full list. An empty list leaves both lists and both links as they were, and a null list
         * ends in ExCatch.
         */
        protected void showHalls(List<DtoMemorialHallBean> memorialHallBeans) {
            super.onPostExecute(memorialHallBeans);
            try {
                if (memorialHallBeans.size() > 0) {
                    recommendedAdapter.setHallBeans(memorialHallBeans);
                    List<DtoMemorialHallBean> memorialHallBeanList = new ArrayList<>();
                    if (memorialHallBeans.size() > 5) {
                        readMoreHall.setVisibility(View.VISIBLE);
                        rightInto.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 5; i++) {
                            memorialHallBeanList.add(memorialHallBeans.get(i));
                        }
                        hallAdapter.setItems(memorialHallBeanList);
                    } else {
                        readMoreHall.setVisibility(View.GONE);
                        rightInto.setVisibility(View.GONE);
                        hallAdapter.setItems(memorialHallBeans);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Fetches one page of messages; unlike the other requests, its DataHandle is seeded with null.
     */
    class ListMemorialNote extends AsyncTask<Integer, Void, List<DtoMemorialNoteLogBean>> {

        @Override
        protected List<DtoMemorialNoteLogBean> doInBackground(Integer... integers) {
            return requestNotes(integers);
        }

        @Override
        protected void onPostExecute(List<DtoMemorialNoteLogBean> memorialNoteLogBeans) {
            showNotes(memorialNoteLogBeans);
        }

        protected List<DtoMemorialNoteLogBean> requestNotes(Integer... integers) {
            List<DtoMemorialNoteLogBean> list = null;
            try {
                DataHandle<List<DtoMemorialNoteLogBean>> handle = new DataHandle(null).
                        appCallPost(AppCallPost.ListMemorialNote(integers[0], integers[1], integers[2], integers[3])
                                , new TypeToken<List<DtoMemorialNoteLogBean>>() {
                                }.getType());
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void showNotes(List<DtoMemorialNoteLogBean> memorialNoteLogBeans) {
            super.onPostExecute(memorialNoteLogBeans);
            try {
                // A null result means the page did not load, so page steps back and the next
                // load-more asks for it again. An empty list leaves page where it is.
                if (memorialNoteLogBeans == null) {
                    page -= 1;
                } else {
                    noteList.addAll(memorialNoteLogBeans);
                }
                // Results are appended, so the placeholder shows only when no page so far returned
                // anything. An empty or failed later page leaves earlier messages visible.
                if (noteList.size() > 0) {
                    hallMessageRecyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    messageAdapter.setMessages(noteList);
                } else {
                    // Load-more is switched off only when no message has been loaded on any page
                    // so far.
                    smartRefresh.setEnableLoadMore(false);
                    hallMessageRecyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Latest message request, kept so onDestroy can cancel it.
     */
    AsyncTask noteTask;

    /**
     * Posts a hall id through AppCallPost.ClickHall when one of the user's or the public halls is
     * opened. The returned Integer reaches onClickHallDone, which does nothing with it.
     */
    class ClickHall extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected Integer doInBackground(Integer... integers) {
            return requestClickHall(integers);
        }

        @Override
        protected void onPostExecute(Integer i) {
            onClickHallDone(i);
        }

        protected Integer requestClickHall(Integer... integers) {
            Integer i = null;
            try {
                DataHandle<Integer> handle = new DataHandle(0).
                        appCallPost(AppCallPost.ClickHall(integers[0])
                                , new TypeToken<Integer>() {
                                }.getType());
                i = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return i;
        }

        protected void onClickHallDone(Integer i) {
            super.onPostExecute(i);
        }
    }

    /**
     * Holds the latest ClickHall; each tap on a hall replaces it.
     */
    AsyncTask clickTask;

    /**
     * Requests a DtoMemorialLogAllBean with the fixed arguments 0, 1 and 10, whatever is passed to
     * execute; showMemorialLog does nothing with the result.
     */
    class ListMemorialLog extends AsyncTask<Integer, Void, DtoMemorialLogAllBean> {

        private ListMemorialLog() {
        }

        @Override
        protected DtoMemorialLogAllBean doInBackground(Integer... integers) {
            return requestMemorialLog(integers);
        }

        @Override
        protected void onPostExecute(DtoMemorialLogAllBean memorialLogAllBean) {
            showMemorialLog(memorialLogAllBean);
        }

        protected DtoMemorialLogAllBean requestMemorialLog(Integer... integers) {
            DtoMemorialLogAllBean memorialLogAllBean = null;
            try {
                DataHandle<DtoMemorialLogAllBean> handle = new DataHandle(new DtoMemorialLogAllBean()).
                        appCallPost(AppCallPost.ListMemorialLog(0, 1, 10)
                                , new TypeToken<DtoMemorialLogAllBean>() {
                                }.getType());
                memorialLogAllBean = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return memorialLogAllBean;
        }

        protected void showMemorialLog(DtoMemorialLogAllBean memorialLogAllBean) {
            super.onPostExecute(memorialLogAllBean);
        }
    }

    private AsyncTask logTask;

    private AsyncTask<Integer, Void, List<StudyBannerBean>> bannerTask;

    private AsyncTask marqueeTask;

    /**
     * Fetches recent feed entries for the marquee, with the count of 20 passed from initData.
     */
    class ListHallMarquee extends AsyncTask<Integer, Void, List<DtoMemorialMarqueeBean>> {

        private ListHallMarquee() {
        }

        @Override
        protected List<DtoMemorialMarqueeBean> doInBackground(Integer... integers) {
            return requestMarquee(integers);
        }

        @Override
        protected void onPostExecute(List<DtoMemorialMarqueeBean> DtoMemorialMarqueeBeanList) {
            showMarquee(DtoMemorialMarqueeBeanList);
        }

        protected List<DtoMemorialMarqueeBean> requestMarquee(Integer... integers) {
            List<DtoMemorialMarqueeBean> list = null;
            try {
                DataHandle<List<DtoMemorialMarqueeBean>> handle = new DataHandle(new ArrayList<DtoMemorialMarqueeBean>()).
                        appCallPost(AppCallPost.ListHallMarquee(integers[0])
                                , new TypeToken<List<DtoMemorialMarqueeBean>>() {
                                }.getType());
                list = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        /**
         * Only non-null, non-empty lists reach the activity, so the outer showMarquee never
         * iterates a null list. The MemorialHallActivity.this qualifier is needed because the bare
         * name would resolve to this method and recurse.
         */
        protected void showMarquee(List<DtoMemorialMarqueeBean> DtoMemorialMarqueeBeanList) {
            super.onPostExecute(DtoMemorialMarqueeBeanList);
            if (DtoMemorialMarqueeBeanList != null && DtoMemorialMarqueeBeanList.size() > 0) {
                MemorialHallActivity.this.showMarquee(DtoMemorialMarqueeBeanList);
            }
        }
    }

    /**
     * Latest own-hall and public-hall requests from onResume. Each resume replaces them, and
     * onDestroy cancels the stored ones.
     */
    private AsyncTask myHallTask;
    private AsyncTask hallTask;
}
