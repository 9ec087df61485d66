/*
 * Shows one lesson's counters and its day-by-day practice log, paged from the server. The lesson
 * arrives in the intent's data extra. initView shows its counts and sets up paging, then loadData
 * fetches page 1 of 15 entries. Each load-more raises page and fetches again, appending to logs.
 * Tapping a row starts a second task that fetches that day's entries and stores them as JSON on
 * the tapped row, and onDestroy cancels the latest task of each kind.
 */
package britenex.buddha.fotang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.entity.DtoCbLessionLogBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.HomeworkDetailAdapter;
import britenex.buddha.interf.ItemClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 功课详情
 */
public class HomeworkDetailActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.totay_nianfo)
	TextView totayNianfo;
	@Bind(R.id.total_nianfo)
	TextView totalNianfo;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.smart_refresh)
	SmartRefreshLayout smartRefresh;
	private DtoCbLessionBean lesson;
	private AsyncTask listTask;
	AsyncTask logTask;
	private HomeworkDetailAdapter adapter;
	/**
	 * Page number starting at 1. It is raised before each load-more and lowered again when that
	 * page's request fails, so a retry asks for the same page.
	 */
	int page = 1;
	private int pageSize = 15;
	/**
	 * Every page received so far, in order; row positions from the adapter index into this list.
	 */
	private List<DtoCbLessionLogBean> logs;
	/**
	 * Row of the latest tap. Each per-day log task copies it when created and writes its result there.
	 */
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homework_detail);
		ButterKnife.bind(this);
		initView();
		loadData();
	}

	@SuppressLint("SetTextI18n")
	public void initView() {
		logs = new ArrayList<>();
		Intent intent = getIntent();
		if(null!=intent){
			// lesson must arrive here, because the lines below and every loadData call dereference
			// it.
			lesson = (DtoCbLessionBean) intent.getSerializableExtra("data");
		}
		title.setText(lesson.getTitle());
		// Appending an empty string turns the numeric counts into text.
		totayNianfo.setText(lesson.getTodayTimes()+"");
		totalNianfo.setText(lesson.getTotalTimes()+"");
		adapter = new HomeworkDetailAdapter(HomeworkDetailActivity.this, new ItemClickListener() {
			@Override
			public void onItemClick(int position, Object object) {
				DtoCbLessionLogBean log = (DtoCbLessionLogBean) object;
				selectedIndex = position;
				// Each tap starts its own task; only the newest is kept in logTask for cancelling.
				logTask = new ListCbLessionLog().executeOnExecutor(Executors.newCachedThreadPool(), log.getCbLessionId(), log.getCountDate());
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
		// Only loading more is offered; pull-to-refresh stays off.
		smartRefresh.setEnableRefresh(false);
		smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Example: with pages 1 and 2 loaded, the next pull requests page 3.
				page++;
				loadData();
				// Closes the loading indicator after 2000 ms, independent of when the request
				// returns.
				smartRefresh.finishLoadMore(2000);
			}
		});
	}

	public void loadData() {
		// Parameters are lesson id, page and pageSize, read in that order by requestLogsByDay.
		listTask = new ListCbLessionLogByDay().executeOnExecutor(Executors.newCachedThreadPool(),lesson.getId(),page,pageSize);
	}

	@OnClick(R.id.return_image)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.return_image:
				finish();
				break;
		}
	}
	class ListCbLessionLogByDay extends AsyncTask<Integer, Void, List<DtoCbLessionLogBean>> {
		@Override
		protected List<DtoCbLessionLogBean> doInBackground(Integer... strings) {
			return requestLogsByDay(strings);
		}

		@Override
		protected void onPostExecute(List<DtoCbLessionLogBean> returnBean) {
			showLogsByDay(returnBean);
		}

		protected List<DtoCbLessionLogBean> requestLogsByDay(Integer... strings) {
			List<DtoCbLessionLogBean> returnDto = null;
			try {
				Object[] appCallPost = AppCallPost.ListCbLessionLogByDay(strings[0],strings[1],strings[2]);
				returnDto = new DataHandle<List<DtoCbLessionLogBean>>(null).appCallPost(appCallPost, new TypeToken<List<DtoCbLessionLogBean>>() {
				}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return returnDto;
		}

		protected void showLogsByDay(List<DtoCbLessionLogBean> returnDto) {
			super.onPostExecute(returnDto);
			// 请求失败时没有数据
			if (returnDto == null) {
				// A failed request undoes the increment from onLoadMore, so the next pull retries
				// the same page.
				page--;
				return;
			}
			if (returnDto.size() > 0) {
				for(int i = 0; i < returnDto.size(); i++){
					// Each entry is marked unselected and tagged with this lesson's id, which a
					// row tap later sends to the per-day request.
					returnDto.get(i).setIsSelect(0);
					returnDto.get(i).setCbLessionId(lesson.getId());
				}
				logs.addAll(returnDto);
				// The adapter receives the whole accumulated list, not just the new page.
				adapter.setLogs(logs);
			}else{
				// An empty page means no more entries, so further load-more is switched off.
				smartRefresh.setEnableLoadMore(false);
			}
		}
		
	}
	class ListCbLessionLog extends AsyncTask<Object, Void, List<DtoCbLessionLogBean>> {
		int index = selectedIndex;
		@Override
		protected List<DtoCbLessionLogBean> doInBackground(Object... params) {
			return requestLogs(params);
		}

		@Override
		protected void onPostExecute(List<DtoCbLessionLogBean> returnBean) {
			showLogs(returnBean);
		}

		protected List<DtoCbLessionLogBean> requestLogs(Object... params) {
			List<DtoCbLessionLogBean> returnDto = null;
			try {
				// params holds the lesson id as an Integer and the countDate as a String, in the
				// order passed from the row tap.
				Object[] appCallPost = AppCallPost.ListCbLessionLog((int)params[0],(String)params[1]);
				returnDto = new DataHandle<List<DtoCbLessionLogBean>>(new ArrayList<DtoCbLessionLogBean>()).appCallPost(appCallPost, new TypeToken<List<DtoCbLessionLogBean>>() {
				}.getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return returnDto;
		}

		protected void showLogs(List<DtoCbLessionLogBean> returnDto) {
			super.onPostExecute(returnDto);
			// A null or empty result leaves the row unchanged.
			if (returnDto != null && returnDto.size() > 0) {
				// The day's entries are stored on the row as a Gson JSON string for the adapter to
				// show.
				String log = new Gson().toJson(returnDto);
				logs.get(index).setData(log);
				adapter.setLogs(logs);
			}
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling keeps onPostExecute from touching views after destruction; only the most
		// recent list and log tasks are tracked here.
		if(listTask!=null){
			listTask.cancel(true);
			listTask=null;
		}
		if(logTask!=null){
			logTask.cancel(true);
			logTask=null;
		}
	}
}
