/*
 * Builds the study tab: a title bar and a recycler whose header holds a banner carousel, shortcut
 * buttons, a hot meditation view and an entry image that is shown conditionally. onCreateView
 * binds views, registers with EventBus and starts three parallel AsyncTasks for banners, the hot
 * meditation list and the first news page, plus a switch query whose callback shows or hides the
 * entry image. Each task fetches in the background, then fills the header or appends to the shared
 * news list on the main thread; load-more raises pageIndex and fetches the next page.
 * onDestroyView cancels the stored tasks, unbinds views and unregisters, in that order.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.adapter.StudyAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.book.activity.BookHomeActivity;
import britenex.buddha.center.activity.DonateHomeWebActivity;
import britenex.buddha.center.interf.ISystemSwitchSetV;
import britenex.buddha.center.presenters.SystemSwitchSetPresenter;
import britenex.buddha.chat.MessageHomeActivity;
import britenex.buddha.db.ChatMessageDao;
import britenex.buddha.dynamics.activity.DynamicHomeActivity;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.entity.StudyItemBean;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.activity.GxListActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.activity.NewMusicsActivity;
import britenex.buddha.news.DepthWebActivity;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.news.activity.NewsHomeActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.HotGxTwoView;
import britenex.buddha.view.RedDotTextView;
import britenex.buddha.view.carouselfigure.view.CarouselFigureView;
import britenex.buddha.work.activity.MyWorkActivity;
import britenex.buddha.xuefo.adapter.ScrollPagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修学
 */

public class StudyFragment  extends BaseFragment implements View.OnClickListener, ISystemSwitchSetV, SuperRecyclerView.LoadingListener {

	/**
	 * Filled by the generated ViewBinder when ButterKnife.bind runs in onCreateView, and set back
	 * to null by ButterKnife.unbind in onDestroyView.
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
	@Bind(R.id.news_recyclerview)
	SuperRecyclerView mNewRecycleview;
	@Bind(R.id.main_chatmessagered)
	RedDotTextView mChatTipView;
	@Bind(R.id.status_bar_fix)
	View mStartBarView;
	/**
	 * Sets up refresh and load-more on the recycler, and later appends each fetched page into
	 * news.
	 */
	private RecyclerViewManage recyclerViewManage;

	//新闻组件
	private StudyAdapter adapter;
	/**
	 * Backing list shared with the adapter; every successful news page is appended into it, so it
	 * grows across load-more calls.
	 */
	private List<NewsBean> news;
	private List<StudyItemBean> studyItems;

	private HotGxTwoView hotGxView;
	private ChatMessageDao chatMessageDao;
	private SystemSwitchSetPresenter switchSetPresenter;
	private ImageView xingshanImage;
	CarouselFigureView carouselView;//首页轮播

	/**
	 * Handles of the running loads, kept so onDestroyView can cancel them; starting a new load of
	 * the same kind replaces the stored handle.
	 */
	private AsyncTask bannerTask;
	private AsyncTask meditationTask;
	private AsyncTask<Void, Void, List<NewsBean>> newsTask;
	AsyncTask enterMeditationTask;
	/**
	 * Sent with every news request. For example, the first load asks for page 1 with 15 items, and
	 * the first load-more asks for page 2 because onLoadMore increments pageIndex first.
	 */
	private int pageSize = 15;
	private int pageIndex = 1;
	/**
	 * isOpenPay remembers the last switch result so onHiddenChanged can re-show the entry image;
	 * footerAdded keeps showNews from adding the footer twice.
	 */
	private boolean isOpenPay = false;
	private boolean footerAdded = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so no container layout params are applied to the root.
		View inflate = ViewGroup.inflate(getContext(), R.layout.fragment_xuefo, null);
		// Must come first: initTitleBar uses the bound fields, initData builds the recycler from
		// them, and initListeners needs the adapter and hotGxView that initData creates.
		ButterKnife.bind(this, inflate);
		// Paired with the unregister in onDestroyView, so events are only handled while the view
		// exists.
		EventBus.getDefault().register(this);
		initTitleBar();
		initData();
		initListeners();
		return inflate;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling before unbinding means a task that finishes later runs onCancelled instead of
		// onPostExecute, so no result is pushed into views that unbind is about to clear.
		try {

			if (bannerTask != null) {
				bannerTask.cancel(true);
				bannerTask = null;
			}

			if (meditationTask != null) {
				meditationTask.cancel(true);
				meditationTask = null;
			}
			if (newsTask != null) {
				newsTask.cancel(true);
				newsTask = null;
			}
			if (enterMeditationTask != null) {
				enterMeditationTask.cancel(true);
				enterMeditationTask = null;
			}
			ButterKnife.unbind(this);
			EventBus.getDefault().unregister(this);
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		mTitleBack.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);

		mTitleImg1.setImageResource(R.drawable.study_work);
		mTitleImg1.setVisibility(View.GONE);

		mTitleImg2.setImageResource(R.drawable.gongxiu_more);
		mTitleImg2.setVisibility(View.GONE);
		mTitleName.setText(getResources().getString(R.string.study_buddha));

		//沉浸式状态栏占位
		LinearLayout.LayoutParams fixL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(getActivity()));
		mStartBarView.setLayoutParams(fixL);
	}
	
	private void initData(){
		// The recycler, adapter and header must exist before the tasks start, because their
		// results are written into them.
		initRecyclerView();
		// Each task gets its own new cached thread pool, so the three requests run in parallel
		// instead of queuing on AsyncTask's serial executor.
		bannerTask = new GetBannerPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
		// Argument 2 selects the hot list: ListMeditationPost maps it to API type 1, and only
		// request type 2 is rendered, into hotGxView.
		meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
		newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
		chatMessageDao = new ChatMessageDao(getContext());
		switchSetPresenter = new SystemSwitchSetPresenter(getContext(), this);
		// The answer arrives through onSwitchSetResult, which decides whether xingshanImage is
		// shown.
		switchSetPresenter.refresh();
	}
	
	private void initRecyclerView(){
		recyclerViewManage = new RecyclerViewManage(getContext());
		news = new ArrayList<>();
		adapter = new StudyAdapter(getContext(), news);
		footerAdded = false;
		recyclerViewManage.setupRefreshAndLoadMore(mNewRecycleview,adapter,recyclerViewManage.createLinearLayoutManager(1));
		mNewRecycleview.setNestedScrollingEnabled(false);
		// This fragment receives the recycler's refresh and load-more callbacks.
		mNewRecycleview.setLoadingListener(this);
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.study_header_layout, null);
		// The header is added first, and its children are then looked up directly in headerView.
		adapter.addHeaderView(headerView);
		initHeaderView(headerView);
	}
	
	private void initHeaderView(View view){
		xingshanImage = view.findViewById(R.id.home_xingshan_iv);
		// Hidden until onSwitchSetResult reports that pay is open.
		xingshanImage.setVisibility(View.GONE);
		carouselView = view.findViewById(R.id.carousel_figure_view);
		carouselView.setViewPagerSpeed(200);
		// All of these header clicks, and the one on xingshanImage, go to onClick, which switches
		// on the view id.
		view.findViewById(R.id.study_title2_news).setOnClickListener(this);
		view.findViewById(R.id.study_title2_music).setOnClickListener(this);
		view.findViewById(R.id.study_title2_book).setOnClickListener(this);
		view.findViewById(R.id.study_title2_dynamic).setOnClickListener(this);
		// Its item listener is attached later, in initListeners.
		hotGxView = view.findViewById(R.id.hotgxtwoview);
		view.findViewById(R.id.study_hot).setOnClickListener(this);
		view.findViewById(R.id.news_more_layout).setOnClickListener(this);
		xingshanImage.setOnClickListener(this);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		try {
			if (!hidden) {
				// When the fragment becomes visible again, the entry is re-shown only if the last
				// switch result opened it and the image is currently hidden, so the GIF is not
				// reloaded on every show.
				if (isOpenPay && xingshanImage.getVisibility() == View.GONE) {
					xingshanImage.setVisibility(View.VISIBLE);
					Glide.with(getContext()).load(R.drawable.xingshan_entry).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(xingshanImage);
				}
			}
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}
	
	/**
	 * Adds a footer that opens the news home screen when tapped; showNews calls this at most once,
	 * guarded by footerAdded.
	 */
	private void addFooterView(){
		View headerView = LayoutInflater.from(getContext()).inflate(R.layout.study_footer_layout, null);
		adapter.addFooterView(headerView);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getContext(), NewsHomeActivity.class));
			}
		});
		
	}
	
	private void initListeners(){
		// A tapped news row opens a screen chosen by the item's type id; any exception while
		// building the intent goes to ExCatch.
		adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<NewsBean>() {
			@Override
            public void onItemClick(View view, NewsBean news, int position) {
				showNewsDetail(view, news, position);

            }
            private void showNewsDetail(View v, NewsBean item, int position){
                try {
                    // Type 2001 opens DepthWebActivity with a built URL, its title and its id. For
                    // example, an item with id 42 gets a URL ending in id=42 with the p parameter
                    // filled by PackageJudgeUtil's code. Any other type opens NewsDetail with id,
                    // type id and title as extras.
                    if (item.getNewsTypeId() == 2001) {
                        String newsUrl = "http://m.site.example/h5/life.html?p=&uc=&id=" + item.getId();
                        newsUrl = newsUrl.replace("p=", "p=" + PackageJudgeUtil.getPackageCode(getContext()));
                        startActivity(new Intent(getContext(), DepthWebActivity.class).putExtra("new_title_name", item.getTitle()).putExtra("new_load_url", newsUrl).putExtra("new_load_id", item.getId()));
                    } else {
                        startActivity(new Intent(getContext(), NewsDetail.class).putExtra("sanskritSoundTypeId1", item.getId()).putExtra("sanskritSoundTypeId2", item.getNewsTypeId()).putExtra("name", item.getTitle()));
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }

        });
        // Opening a hot meditation first requests READ_PHONE_STATE; the enter request then sends
        // Utils.getDeviceId2() along with the meditation id.
        hotGxView.setOnItemClickListener(new HotGxTwoView.OnItemClickListener() {
            @Override
            public void onItemClick(final DtoMeditation resultBean) {
                GCPermission.getInstance().requestPermission(getActivity(), new GCPermissionCall() {
                    @Override
                    public void onResult(boolean b) {
                        if (b) {
                            // The id is passed as the single element that EnterMeditationPost
                            // reads as params[0].
                            enterMeditationTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{resultBean.getId()});
                        }else {
                            Toast.makeText(getContext() , getString(R.string.common_permission_phone) , Toast.LENGTH_SHORT).show();
                        }
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Ids without a case fall through with no action.
		switch (view.getId()) {
			case R.id.home_xingshan_iv://星善基金
				intent = new Intent(getContext(), DonateHomeWebActivity.class);
				startActivity(intent);
				break;
			case R.id.study_title2_news://深度
				intent = new Intent(getContext(), NewsHomeActivity.class);
				startActivity(intent);
				break;
			case R.id.study_title2_music://讲区
				intent = new Intent(getContext(), NewMusicsActivity.class);
				startActivity(intent);
				break;
			case R.id.study_title2_book://号系
				intent = new Intent(getContext(), BookHomeActivity.class);
				startActivity(intent);
				break;
			case R.id.study_title2_dynamic://启程
				intent = new Intent(getContext(), DynamicHomeActivity.class);
				startActivity(intent);
				break;
			case R.id.study_hot:
				// Opens GxListActivity with gx_list_viewpager set to 2.
				intent = new Intent(getContext(), GxListActivity.class).putExtra("gx_list_viewpager", 2);
				startActivity(intent);
				break;

			case R.id.news_more_layout:
				startActivity(new Intent(getContext(), NewsHomeActivity.class));
				break;
		}
	}


	/**
	 * Wired by the generated ViewBinder for the back button and both title images. In each handled
	 * branch, a user who is not logged in is sent to LoginActivity with a toast.
	 */
	@OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				if (!UserInfo.isLogin()) {
					ActivityUtil.startActivity(getContext(), LoginActivity.class);
					Toast.makeText(getContext(), getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				} else {
					ActivityUtil.startActivity(getContext(), MessageHomeActivity.class);
				}
				break;
			case R.id.title_img1:
				if (!UserInfo.isLogin()) {// 判断是否登录
					startActivity(new Intent(getContext(), LoginActivity.class));
					Toast.makeText(getContext(), getString(R.string.no_login), Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(getContext(), MyWorkActivity.class));
				}
				break;
		}
	}
	
	 //处理EventBus消息
    @Subscribe
    public void onEventMainThread(EventBusMessage event) {
        // Types 80 and 95 both reload the hot meditation list, 83 calls onRefreshEvent, and every
        // other type is ignored.
        switch (event.getType()) {
        case 80:
			// Only the newest handle is kept, so onDestroyView cancels this task and not any
			// earlier one still running.
			meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
			break;

		case 83:
			onRefreshEvent();
			break;

			case 95:
				meditationTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{2});
				break;
            default:
                break;
        }
    }
    
    private void onRefreshEvent() {
	}
    
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Incremented before the task starts, and loadNews reads it on the background thread; for
		// example, a value of 1 becomes 2 and page 2 is requested.
		pageIndex++;
		newsTask = new ListByTypePost().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
	}
	
	@Override
	public void onSwitchSetResult(boolean isOK, SystemSwitchSetBean bean, String msg) {
        try {
            // The entry is shown only if the call succeeded, the bean is present, getIsOpenPay()
            // is exactly 1 and the image exists; any other outcome hides it and clears isOpenPay.
            if (isOK && bean != null && bean.getIsOpenPay() == 1 && xingshanImage != null) {
                xingshanImage.setVisibility(View.VISIBLE);
                isOpenPay = true;
				// asGif keeps the drawable animated, and DiskCacheStrategy.SOURCE caches the
				// source data on disk.
				Glide.with(getContext()).load(R.drawable.xingshan_entry).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(xingshanImage);
            } else {
                xingshanImage.setVisibility(View.GONE);
                isOpenPay = false;
            }
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }
	
	/**
	 * Sends the enter request for one meditation off the main thread, then opens the session
	 * screen or shows the returned error.
	 */
	@SuppressLint("StaticFieldLeak")
    class EnterMeditationPost extends AsyncTask {

        /**
         * Written in the background step and read in onPostExecute; AsyncTask guarantees these
         * writes are visible to the main thread.
         */
        private String errorToast = "";
        private Integer meditationId = 0;

        @Override
        protected Object doInBackground(Object[] params) {
            // Raw AsyncTask, so params is cast to Integer[]; callers must pass an Integer array
            // whose first element is the meditation id.
            return enterMeditation((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object obj) {
            handleEnterResult((Boolean) obj);
        }

        protected Boolean enterMeditation(Integer... params) {
            Boolean result = false;
            try {
                meditationId = params[0];
                DataHandle<Boolean> data = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                        }.getType());
                result = data.getResult();
                errorToast = data.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                result = false;
            }
            return result;
        }

        protected void handleEnterResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // On success, GxActivity opens for the same meditationId. On failure, a dialog
                // appears only if errorToast is non-empty; otherwise nothing is shown.
                if (result) {
                    startActivity(new Intent(getActivity(), GxActivity.class).putExtra("gongxiu_id", meditationId));
                } else if (!TextUtils.isEmpty(errorToast))
                    new DialogManage().showMessageDialog(getActivity(), errorToast);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


	/**
	 * Loads a meditation list for the request type given as the first parameter, and on the main
	 * thread hands type 2 results to hotGxView.
	 */
	@SuppressLint("StaticFieldLeak")
	class ListMeditationPost extends AsyncTask {

		/**
		 * Derived from requestType: 0 stays 0, 1 becomes -1, 2 becomes 1. Any other value leaves
		 * apiType at its initial 0.
		 */
		private int apiType = 0;
		private Integer requestType = 0;

		private ListMeditationPost() {
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadMeditations((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showMeditations((List<DtoMeditation>) obj);
		}

		protected List<DtoMeditation> loadMeditations(Integer... params) {
			List<DtoMeditation> result = null;
			try {

				requestType = params[0];
				switch (requestType) {
					case 0: {
						apiType = 0;
						break;
					}
					case 1: {
						apiType = -1;
						break;
					}
					case 2: {
						apiType = 1;
						break;
					}
					default:
						break;
				}
				// Calls ListMeditationV2 with the derived apiType and the fixed arguments 1 and 2.
				DataHandle<List<DtoMeditation>> data = new DataHandle<List<DtoMeditation>>(new ArrayList<DtoMeditation>())
						.appCallPost(AppCallPost.ListMeditationV2(apiType, 1, 2), new TypeToken<List<DtoMeditation>>() {
						}.getType());
				result = data.getResult();
				data.getAppcall();
			} catch (Exception ex) {
				ExCatch.handle(ex);
				// A failure returns null, which showMeditations treats the same as an empty list.
				result = null;
			}
			return result;
		}

		protected void showMeditations(List<DtoMeditation> data) {
			super.onPostExecute(data);
			try {
				if (data != null && data.size() != 0) {

					// Only request type 2 is rendered; lists fetched for other types are dropped.
					switch (requestType) {
						case 2:
							hotGxView.refData(data);
							break;
					}
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}

	}

	/**
	 * Fetches the banner list with ListByType(1) in the background and installs it in the header
	 * carousel on the main thread.
	 */
	@SuppressLint("StaticFieldLeak")
	class GetBannerPost extends AsyncTask {

		private GetBannerPost() {
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return loadBanners((Integer[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showBanners((List<StudyBannerBean>) obj);
		}

		protected List<StudyBannerBean> loadBanners(Integer... params) {
			List<StudyBannerBean> result = null;
			try {
				DataHandle<List<StudyBannerBean>> data = new DataHandle<List<StudyBannerBean>>(new ArrayList<StudyBannerBean>())
						.appCallPost(AppCallPost.ListByType(1), new TypeToken<List<StudyBannerBean>>() {
						}.getType());
				data.getAppcallJson();
				data.getError();
				result = data.getResult();
			} catch (Exception ex) {
				ExCatch.handle(ex);
				// Failure yields null, so showBanners leaves the carousel untouched.
				result = null;
			}
			return result;
		}

		protected void showBanners(List<StudyBannerBean> data) {
			super.onPostExecute(data);
			try {
				// A null or empty result leaves the carousel as it was.
				if (data != null && data.size() != 0) {
					//设置首页轮播
					ScrollPagerAdapter carouselFigureAdapter = new ScrollPagerAdapter(getContext(), data);
					// Each successful load builds a new adapter over the fetched list and passes
					// its size as the page count.
					carouselView.setCarouselFigureView(carouselFigureAdapter, data.size());
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}

	/**
	 * Fetches one page of recommended news using the current pageIndex and pageSize, then appends
	 * it to the shared list on the main thread.
	 */
	public class ListByTypePost extends AsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return loadNews((Void[]) params);
		}

		@Override
		protected void onPostExecute(Object obj) {
			showNews((List<NewsBean>) obj);
		}

		protected List<NewsBean> loadNews(Void... params) {
			List<NewsBean> result = null;
			try {
				// Calls ListTodayIsRecommand with the fixed first argument 100 and the page fields
				// as read when the task runs.
				DataHandle<List<NewsBean>> data = new DataHandle<List<NewsBean>>(new ArrayList<NewsBean>())
						.appCallPost(AppCallPost.ListTodayIsRecommand(100,pageIndex, pageSize), new TypeToken<List<NewsBean>>() {
						}.getType());
				result = data.getResult();
				String j = data.getAppcall();
				LogUtil.getInstance().logDebug(TAG, "ListByTypePost: " + j);
			} catch (Exception ex) {
				ExCatch.handle(ex);
				// On failure, null is returned and showNews appends nothing; pageIndex keeps the
				// value onLoadMore gave it.
				result = null;
			}
			return result;
		}

		protected void showNews(List<NewsBean> data) {
			super.onPostExecute(data);
			try {
				if (data != null && data != null) {
					// A footer is added once, the first time a page returns items. An empty page
					// still goes through updateList.
					if (data.size() > 0 && !footerAdded) {
						footerAdded = true;
						addFooterView();
					}
					// The page, the shared news list, the recycler and the adapter are handed to
					// appendData together, so the adapter's data stays the same news list
					// instance.
					recyclerViewManage.appendData(data, news, mNewRecycleview, adapter);
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}

	
}
