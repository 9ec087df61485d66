/*
 * Shows a paged list of release notes fetched from the network, either the user's own notes or all
 * notes depending on type. When the view is created, initData builds the adapter and starts a
 * NotesRequest for page 1. Swipe-to-refresh cancels the running request, resets to page 1 and
 * clears the list; load-more asks for the next page. Each result is appended to notes, which the
 * adapter shares and which decides whether the list or the no-data layout shows. NotesDb can fill
 * the adapter from notes cached in ReleaseNoteDao for the same type.
 */
package britenex.buddha.pool.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.ReleaseNoteDao;
import britenex.buddha.entity.ReleaseNoteBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.pool.activity.ReleaseDetailActivity;
import britenex.buddha.pool.adapter.NotesAdapter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 发布信息
 */
@SuppressLint("ValidFragment")
public class ReleaseNotesFragment extends BaseFragment {
	@Bind(R.id.notes_swiperefreshlayout)
	SwipeRefreshLayout mNotesSwiperefreshlayout;
	@Bind(R.id.notes_listview)
	ListView mNotesListview;
	@Bind(R.id.no_data_layout)
	RelativeLayout noDataLayout;

	private int type; //0:自己发布的 1：全部
	private NotesAdapter adapter;
	/**
	 * Copy of the notes read from the database by NotesDb, kept apart from the network list in
	 * notes.
	 */
	private List<ReleaseNoteBean> cachedNotes;
	private ReleaseNoteDao releaseNoteDao;
	private AsyncTask dbTask;
	private int pageSize = 15;
	/**
	 * Page requested by the next NotesRequest; it starts at 1, is reset to 1 on refresh and goes
	 * up by one on each load-more.
	 */
	int pageIndex = 1;
	/**
	 * Every page loaded so far, in order; the adapter is given this same list.
	 */
	List<ReleaseNoteBean> notes;
	/**
	 * The one network request in flight; it is cancelled on refresh and on view destroy, and
	 * checked before a load-more.
	 */
	AsyncTask requestTask;

	/**
	 * type is kept in this field and in the arguments; 0 selects the user's own notes and 1 selects
	 * all notes, as used by requestNotes.
	 */
	public static ReleaseNotesFragment newInstance(int type) {
		ReleaseNotesFragment fragment = new ReleaseNotesFragment();
		fragment.type = type;
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads type back from the arguments so a fragment re-created by the system without
		// newInstance keeps its mode; the current field value is the fallback.
		if (getArguments() != null) {
			type = getArguments().getInt("type", type);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent; ButterKnife must bind the views before initData uses
		// mNotesListview.
		View view = ViewGroup.inflate(getContext(), R.layout.fragment_releasenotes, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData must run before initListeners, because the listeners are attached to the
		// adapter it creates.
		initData();
		initListeners();
	}

	private void initData() {
		releaseNoteDao = new ReleaseNoteDao(getContext());
		notes = new ArrayList<>();
		cachedNotes = new ArrayList<>();
		adapter = new NotesAdapter(getContext(), type);
		mNotesListview.setAdapter(adapter);
		// Starts loading page 1; each request gets its own new cached thread pool.
		requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
	}

	/**
	 * 设置事件侦听
	 */
	private void initListeners() {
		//刷新
		mNotesSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (Common.isNetworkAvailable(getContext())) {
					if (requestTask != null) {
						// Cancelling first stops an older request from appending its page after
						// the list is cleared.
						requestTask.cancel(true);
					}
					pageIndex = 1;
					notes.clear();
					adapter.notifyDataSetChanged();
					requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
				}
			}
		});
		adapter.setOnLoadMoreListener(new NotesAdapter.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Ignores load-more while a request is pending or running, so pageIndex rises only
				// once per finished page; for example, page 1 done, then pageIndex 2 is requested
				// with pageSize 15.
				if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
					return;
				}
				if (Common.isNetworkAvailable(getContext())) {
					pageIndex += 1;
					requestTask = new NotesRequest().executeOnExecutor(Executors.newCachedThreadPool());
				}
			}
		});
		// Item clicks are wired only for the user's own notes (type 0), and the detail screen
		// opens only for a note whose Price is above zero.
		if (type == 0) {
			adapter.setOnItemClickListener(new NotesAdapter.OnItemOnClickListener() {
				@Override
				public void onItemClick(int position, ReleaseNoteBean bean) {
					if(bean.Price>0) {
						Bundle data = new Bundle();
						data.putSerializable("release_detail", bean);
						ActivityUtil.startActivity(getContext(), ReleaseDetailActivity.class, data);
					}
				}
			});
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinding clears the bound view fields; the cancelled request then no longer reaches
		// onPostExecute.
		ButterKnife.unbind(this);
		if (requestTask != null) {
			requestTask.cancel(true);
			requestTask = null;
		}
	}

	/**
	 * 查询数据库的具体方法
	 */
	private class NotesDb extends AsyncTask<Void, Void, List<ReleaseNoteBean>> {

		@Override
		protected List<ReleaseNoteBean> doInBackground(Void... params) {
			return loadFromDb(params);
		}

		@Override
		protected void onPostExecute(List<ReleaseNoteBean> resp) {
			onDbNotesLoaded(resp);
		}

		/**
		 * Returns null if the query throws, after ExCatch handles the exception.
		 */
		protected List<ReleaseNoteBean> loadFromDb(Void... voids) {
			List<ReleaseNoteBean> list = null;
			try {
				list = releaseNoteDao.queryByType(type);
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return list;
		}

		protected void onDbNotesLoaded(List<ReleaseNoteBean> resp) {
			super.onPostExecute(resp);
			try {
				if (resp != null) {
					// The cached list is replaced only by a non-empty result, so an empty or
					// failed query leaves the adapter as it was.
					if (resp.size() > 0) {
						cachedNotes.clear();
						cachedNotes.addAll(resp);
						adapter.setNotes(cachedNotes);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	class NotesRequest extends AsyncTask<Void, Void, List<ReleaseNoteBean>> {
		@Override
		protected List<ReleaseNoteBean> doInBackground(Void... params) {
			return requestNotes(params);
		}

		@Override
		protected void onPostExecute(List<ReleaseNoteBean> prodCateBeans) {
			onNotesLoaded(prodCateBeans);
		}

		/**
		 * 网络请求
		 */
		protected List<ReleaseNoteBean> requestNotes(Void... voids) {
			try {
				// type picks the endpoint, ListMy for 0 and ListAll for 1, each called with the
				// current pageIndex and pageSize; any other type gives null.
				switch (type) {
					case 0:
						return (List<ReleaseNoteBean>) new DataHandle(new ArrayList<ReleaseNoteBean>())
								.appCallPost(AppCallPost.ListMy(pageIndex, pageSize), new TypeToken<List<ReleaseNoteBean>>() {
								}.getType())
								.getResult();
					case 1:
						return (List<ReleaseNoteBean>) new DataHandle(new ArrayList<ReleaseNoteBean>())
								.appCallPost(AppCallPost.ListAll(pageIndex, pageSize), new TypeToken<List<ReleaseNoteBean>>() {
								}.getType())
								.getResult();
				}

				return null;
			} catch (Exception e) {
				// A failed request returns null, which onNotesLoaded treats as no new notes.
				ExCatch.handle(e);
				return null;
			}
		}

		protected void onNotesLoaded(List<ReleaseNoteBean> list) {
			super.onPostExecute(list);
			try {
				// A null page adds nothing, but the spinner is still stopped and the empty state
				// is still updated below.
				if (list != null) {
					notes.addAll(list);
					adapter.setNotes(notes);
					adapter.notifyDataSetChanged();
				}

				if (mNotesSwiperefreshlayout != null) {
					mNotesSwiperefreshlayout.setRefreshing(false);
				}
				// The list or the no-data layout is chosen by the total across all pages, not by
				// this page alone.
				if (notes.size() > 0) {
					mNotesSwiperefreshlayout.setVisibility(View.VISIBLE);
					noDataLayout.setVisibility(View.GONE);
				} else {
					mNotesSwiperefreshlayout.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}
}
