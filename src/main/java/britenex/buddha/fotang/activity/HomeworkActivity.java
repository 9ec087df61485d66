/*
 * Shows the lesson list for the saved device and lets the user pick one as the Bluetooth channel.
 * onCreate binds views, then initView sets up the adapter, swipe menu, stored channel and EventBus
 * registration before loadData starts a background fetch keyed by deviceId. The fetch result fills
 * both lessons and the adapter. A row tap opens channel position + 1, records it, posts an event
 * and closes the screen, while the row's other click opens its detail page and the swipe menu
 * offers replacement through the lesson library. Type 360 events posted elsewhere update the
 * highlighted channel.
 */
package britenex.buddha.fotang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.HomeworkAdapter;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.BlueToothBroadcast;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功课列表
 */
public class HomeworkActivity extends BaseActivity {

	@Bind(R.id.recycler_view)
	SwipeMenuRecyclerView recyclerView;
	@Bind(R.id.title)
	TextView title;
	HomeworkAdapter adapter;
	BlueToothBroadcast blueToothBroadcast;
	/**
	 * Channel number last saved under blue_tooth_channel, also passed to the adapter as its
	 * selected position; row 0 corresponds to channel 1.
	 */
	private int blueToothChannel = 0;
	private int deviceId;
	DialogUtil dialog;
	/**
	 * Kept so onDestroy can cancel a fetch that is still running.
	 */
	private AsyncTask listTask;
	/**
	 * Mirrors the rows handed to the adapter; the swipe menu indexes it by adapter position to
	 * pick the lesson to replace.
	 */
	List<DtoCbLessionBean> lessons;
	private List<Integer> channelIds;
	private String tag = "HomeworkActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework);
		// Must run before initView, which dereferences the bound title and recyclerView.
		ButterKnife.bind(this);
		initView();
		loadData();
	}

	public void initView() {
		lessons = new ArrayList<>();
		title.setText(getString(R.string.user_center_my_work));
		// Paired with the unregister in onDestroy; from here on onEventMainThread receives channel
		// updates.
		EventBus.getDefault().register(this);
		blueToothBroadcast = new BlueToothBroadcast(this);
		blueToothChannel = SpUtil.getInt(this, "blue_tooth_channel");
		// Falls back to 0 when no device id has been saved; loadData sends this id with the
		// request.
		deviceId = SpUtil.getInt(this, "deviceId", 0);
		adapter = new HomeworkAdapter(this, new OnItemClickListen() {
			@Override
			public void onItemClick(int position, Object bean) {
				DtoCbLessionBean lesson = (DtoCbLessionBean) bean;
				// Channels are 1-based: tapping the first row (position 0) asks for channel 1.
				boolean isok = blueToothBroadcast.openChannel(position + 1);
				if (isok) {
					Toast.makeText(HomeworkActivity.this, ""+blueToothBroadcast.openChannel(position + 1), Toast.LENGTH_SHORT).show();
					// 频道号记录
					SpUtil.putInt(HomeworkActivity.this, "blue_tooth_channel", position + 1);
					// Selection uses the channel number, the same value restored at startup from
					// blue_tooth_channel.
					adapter.setSelectedPosition(position + 1);
					// Posts event type 361 carrying the chosen lesson for other subscribers before
					// this screen closes.
					EventBus.getDefault().post(new EventBusMessage(360+1, lesson));
					finish();
				} else {
					// On failure nothing is stored and the screen stays open so another row can be
					// tried.
					Toast.makeText(HomeworkActivity.this, "命令发送失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onItemOtherClick(int positon, Object bean) {
				DtoCbLessionBean lesson = (DtoCbLessionBean) bean;
				// The lesson goes to the detail screen as the data extra, which
				// HomeworkDetailActivity reads on start.
				startActivity(new Intent(HomeworkActivity.this, HomeworkDetailActivity.class)
						.putExtra("data", lesson));
			}

			@Override
			public void onItemLongClick(int positon, Object bean) {

			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
				// 右侧添加菜单。
				SwipeMenuItem  onLineItem = new SwipeMenuItem(HomeworkActivity.this)
						.setBackgroundColor(Color.parseColor("#CCAD51"))
						.setText("替换").setTextColor(Color.WHITE).setTextSize(16).setHeight(ViewGroup.LayoutParams.MATCH_PARENT).setWidth(Utils.dpToPx(HomeworkActivity.this,60f));
				// Only a right-side menu with a single replace item is added, so every swipe menu
				// click means replace.
				swipeRightMenu.addMenuItem(onLineItem);
			}
		});
		recyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge) {
				menuBridge.closeMenu(); // 关闭侧滑菜单。
				int adapterPosition = menuBridge.getAdapterPosition(); // 菜单在Adapter中的Position。
				// Replacing needs a signed-in user; otherwise the login screen opens instead of
				// the dialog.
				if(UserInfo.isLogin()){
					dialog = new DialogUtil(HomeworkActivity.this, getString(R.string.replace_homework), getString(R.string.cancel), getString(R.string.submit_create_group), new OnItemDialog() {
						@Override
						public void onClick1(Dialog dialog) {
							dialog.dismiss();
						}

						@Override
						public void onClick2(Dialog builder) {
							builder.dismiss();
							// The library screen gets the 1-based index (adapter position 2 sends
							// 3) and the lesson currently at that row.
							startActivity(new Intent(HomeworkActivity.this, HomeworkLibraryActivity.class)
									.putExtra("index", adapterPosition + 1)
									.putExtra("data", (Serializable) lessons.get(adapterPosition)));
						}
					});
				}else {
					Toast.makeText(HomeworkActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					startActivity(new Intent(HomeworkActivity.this, LoginActivity.class));
				}
			}
		});
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new DefaultItemDecoration(Color.parseColor("#f4f4f4"), -1, Utils.dpToPx(HomeworkActivity.this, 8f)));
		// Marks the saved channel before any data arrives, using the same 1-based value the tap
		// handler stores.
		adapter.setSelectedPosition(blueToothChannel);
	}

	public void loadData() {
		// Runs the fetch on a new cached thread pool, passing deviceId as the task's only
		// parameter.
		listTask = new ListCbLession().executeOnExecutor(Executors.newCachedThreadPool(),deviceId);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final EventBusMessage event) {
		try {
			// Type 360 carries an Integer channel number; it is saved and highlighted as a local
			// tap would be, without sending a Bluetooth command.
			if (event.getType() == 360) {
				int channelId = (int) event.getContent();
				SpUtil.putInt(this, "blue_tooth_channel", channelId);
				adapter.setSelectedPosition(channelId);
			} else if (359 == event.getType()) {
			}
		} catch (Exception e) {
			// Content that is not an Integer throws on the cast and lands here, leaving the stored
			// channel and selection unchanged.
			ExCatch.handle(e);
		}
	}

	@OnClick(R.id.return_image)
	public void onViewClicked(View view) {
		// Only the return image is wired to this handler.
		switch (view.getId()) {
			case R.id.return_image:
				finish();
				break;
		}
	}

	//获取课程列表
	class ListCbLession extends AsyncTask<Integer, Void, List<DtoCbLessionBean>> {
		@Override
		protected List<DtoCbLessionBean> doInBackground(Integer... strings) {
			// strings[0] is the deviceId passed by loadData.
			return requestLessons(strings);
		}

		@Override
		protected void onPostExecute(List<DtoCbLessionBean> returnBean) {
			showLessons(returnBean);
		}

		protected List<DtoCbLessionBean> requestLessons(Integer... strings) {
			List<DtoCbLessionBean> returnDto = null;
			try {
				Object[] appCallPost = AppCallPost.ListCbLession(strings[0]);
				returnDto = new DataHandle<List<DtoCbLessionBean>>(new ArrayList<DtoCbLessionBean>()).appCallPost(appCallPost, new TypeToken<List<DtoCbLessionBean>>() {
				}.getType()).getResult();
			} catch (Exception e) {
				// Any failure in the request or parsing is reported here and yields null, which
				// showLessons ignores.
				ExCatch.handle(e);
			}
			return returnDto;
		}

		protected void showLessons(List<DtoCbLessionBean> returnDto) {
			super.onPostExecute(returnDto);
			// A null or empty result leaves lessons and the adapter as they were.
			if (returnDto != null && returnDto.size() > 0) {
				// Both receive the same result, so lessons stays index-aligned with the adapter
				// rows used by the swipe menu.
				lessons.addAll(returnDto);
				adapter.setItems(returnDto);
			}
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(listTask!=null){
			// Cancelling keeps onPostExecute from running on a destroyed activity; true also
			// interrupts the worker thread.
			listTask.cancel(true);
			listTask=null;
		}
		// Stops event delivery to this activity, matching the register in initView.
		EventBus.getDefault().unregister(this);
	}
}
