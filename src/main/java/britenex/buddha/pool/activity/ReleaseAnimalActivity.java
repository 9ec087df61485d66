/*
 * Shows a list of animals whose counts the user can pick, and submits the chosen counts to a
 * server as a release. On creation it starts three background tasks: one asks the server whether
 * releasing is allowed and passes any refusal text to the adapter, one loads the animal list from
 * the server and caches the first non-empty result in the local database, and one reads that
 * database copy. The adapter keeps the per-id counts and running totals, which the activity
 * mirrors in the count and merit labels and reads on release or back. Leaving with a non-zero
 * selection asks for confirmation first.
 */
package britenex.buddha.pool.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.AnimalDao;
import britenex.buddha.entity.AnimalBean;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.pool.adapter.AnimalAdapter;
import britenex.buddha.utils.Common;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 放生
 */
@SuppressWarnings("all")

public class ReleaseAnimalActivity extends BaseActivity {
	private static final String TAG = "ReleaseAnimalActivity";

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
	@Bind(R.id.animal_morals_total)
	TextView mAnimalMoralsTotal;
	@Bind(R.id.animal_swiperefreshlayout)
	SwipeRefreshLayout mAnimalSwipeRefreshLayout;
	@Bind(R.id.animal_listview)
	ListView mAnimalListview;
	@Bind(R.id.animal_count)
	TextView mAnimalCount;
	@Bind(R.id.animal_morals_use)
	TextView mAnimalMoralsUse;
	@Bind(R.id.animal_release)
	TextView mAnimalRelease;

	AnimalAdapter adapter;    //适配器
	List<AnimalBean> animals;    //动物列表
	AsyncTask requestTask;    //动物请求任务
	/**
	 * Only the first non-empty server response overwrites the database cache; later
	 * pull-to-refresh results reach the screen but not the database.
	 */
	private boolean isFirstLoad = true;    //首次加载

	private AnimalDao animalDao;
	/**
	 * Holds the database copy so the list can show something before the server responds, or when
	 * it fails.
	 */
	private List<AnimalBean> cachedAnimals;
	/**
	 * Points at the adapter's countById map of animal id to chosen count. It stays null until
	 * onClick runs and is read by ReleasePost on its worker thread.
	 */
	private Map<Integer, Integer> checkedItems;
	GCDialog dialog;

	private AsyncTask canPostTask;
	private AsyncTask animalDbTask;
	private AsyncTask releaseTask;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_animal);
		// Views must be bound before initTitle and initData touch them, and initData must run
		// before initListeners because the listeners are attached to the adapter it creates.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initTitle();
		initData();
		initListeners();
		initExtras();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// cancel(true) interrupts a running worker and keeps onPostExecute from running, so none
		// of the four results is delivered to the destroyed screen.
		if (canPostTask != null) {
			canPostTask.cancel(true);
			canPostTask = null;
		}
		if (requestTask != null) {
			requestTask.cancel(true);
			requestTask = null;
		}
		if (animalDbTask != null) {
			animalDbTask.cancel(true);
			animalDbTask = null;
		}
		if (releaseTask != null) {
			releaseTask.cancel(true);
			releaseTask = null;
		}
	}
	private void initTitle() {
		mTitleName.setText(getString(R.string.choose_animals));
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
	}

	private void initListeners() {
		mAnimalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing first matters because AnimalRequest appends to this list; without it
				// each refresh would add a second copy of every animal.
				animals.clear();
				requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
			}
		});

		adapter.setOnAddListener(new AnimalAdapter.OnAddListener() {
			@Override
			public void onAdd() {
				// Both listeners copy the adapter's selectedCount and totalMerit into the labels,
				// so the labels show whatever the adapter computed after the change.
				mAnimalCount.setText(String.valueOf(adapter.selectedCount));
				mAnimalMoralsUse.setText(String.valueOf(adapter.totalMerit));
			}
		});

		adapter.setOnSubtractListener(new AnimalAdapter.OnSubtractListener() {
			@Override
			public void onSubtract() {
				mAnimalCount.setText(String.valueOf(adapter.selectedCount));
				mAnimalMoralsUse.setText(String.valueOf(adapter.totalMerit));
			}
		});
	}

	private void initData() {
		//数据库
		animalDao = new AnimalDao(this);
		cachedAnimals = new ArrayList<>();

		//初始化
		animals = new ArrayList<>();
		adapter = new AnimalAdapter(this);

		mAnimalListview.setAdapter(adapter);
		mAnimalListview.setDivider(null);
		mAnimalListview.setEnabled(false);
		//是否能放生
		canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
		//请求数据
		requestTask = new AnimalRequest().executeOnExecutor(Executors.newCachedThreadPool());
		// AnimalRequest and AnimalDb run in parallel and each replaces the adapter's list on
		// success, so whichever finishes later decides what is shown.
		animalDbTask = new AnimalDb().executeOnExecutor(Executors.newCachedThreadPool());
	}

	private void initExtras() {
	}


	@OnClick({R.id.title_back, R.id.animal_release})
	public void onClick(View view) {
		if (adapter != null) {
			checkedItems = adapter.countById;
			// num counts ids whose count is zero; a real selection exists only when the map is
			// non-empty and not every entry is zero. Example: {4:0, 7:2} gives num 1 against size
			// 2, so there is a selection.
			int num = 0;
			for (Integer aInteger : checkedItems.keySet()) {
				if (checkedItems.get(aInteger) == 0) {
					num++;
				}
			}

			switch (view.getId()) {
				case R.id.title_back:
					if (checkedItems != null && checkedItems.size() != 0 && num != checkedItems.size()) {
						showCancelDialog();
					} else {
						finish();

					}
					break;
				case R.id.animal_release:
					// A logged-out user is sent to LoginActivity with a toast, and no request is
					// made.
					if (!UserInfo.isLogin()) {
						startActivity(new Intent(this, LoginActivity.class));
						Toast.makeText(this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					} else {
						if (checkedItems == null || checkedItems.size() == 0 || num == checkedItems.size()) {
							Toast.makeText(this, getString(R.string.please_choose_animals), Toast.LENGTH_SHORT).show();

						} else {
							// Without a network connection the release is skipped and no message
							// is shown.
							if (Common.isNetworkAvailable(this)){
								releaseTask= new ReleasePost().executeOnExecutor(Executors.newCachedThreadPool());
							}

						}
					}
					break;
			}
		}
	}



	@Override
	protected void onStart() {
		super.onStart();


	}
	@Subscribe
	public void onEventMainThread(EventBusMessage eventBusMessage){
		// Message type 80 re-runs the permission check so the limit hint reflects the latest
		// server answer.
		if(eventBusMessage.getType()==80){
			canPostTask = new IsCanPost().executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	private class AnimalDb extends AsyncTask<Void,Void,List<AnimalBean>>{

		@Override
		protected List<AnimalBean> doInBackground(Void... params) {
			List<AnimalBean> result = null;
			try {
				result = animalDao.queryAll();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(List<AnimalBean> result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					// An empty or failed database read leaves the adapter as it was, so it never
					// blanks a list already delivered by AnimalRequest.
					if (result.size() > 0) {
						cachedAnimals.clear();
						cachedAnimals.addAll(result);
						adapter.setAnimals(cachedAnimals);
						adapter.notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}

	}

	/**
	 * 动物放生
	 */
	class ReleasePost extends AsyncTask<Void, Void, DtoMeritResult> {
		private String errorMessage = "";
		private String selectedData;

		@Override
		protected DtoMeritResult doInBackground(Void... params) {
			DtoMeritResult result = null;
			try {
				// 拼接为 key:value,key:value
				StringBuilder sb = new StringBuilder();
				// Every entry is sent, zero counts included. Example: {4:0, 7:2} builds "4:0,7:2,"
				// and the substring drops the trailing comma to give "4:0,7:2". onClick only
				// starts this task when the map holds a non-zero entry, so the builder is not
				// empty here.
				for (Integer aInteger : checkedItems.keySet()) {
					Integer number = checkedItems.get(aInteger);
					sb.append(aInteger).append(":").append(number).append(",");
				}
				selectedData = sb.toString().substring(0, sb.length() - 1);
				DataHandle dataHandle = new DataHandle(new DtoMeritResult()).appCallPost(AppCallPost.PostNew(selectedData), new TypeToken<DtoMeritResult>() {
				}.getType());
				result = (DtoMeritResult) dataHandle.getResult();
				// The error text is kept for the toast shown when no result comes back.
				errorMessage = dataHandle.getErrorToast();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(DtoMeritResult result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					// On success two events go out, type 34 with the server result and type 90
					// with the id:count string. The activity then returns result code 11 with the
					// adapter's countByName text under "animalData" before closing.
					EventBus.getDefault().post(new EventBusMessage(34,result));
					String animalData = adapter.countByName.toString();
					setResult(11, getIntent().putExtra("animalData", animalData));
					EventBus.getDefault().post(new EventBusMessage(90,selectedData));

					finish();
				} else {
					Toast.makeText(ReleaseAnimalActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}


	/**
	 * 动物请求
	 */
	class AnimalRequest extends AsyncTask<Void, Void, List<AnimalBean>> {

		@Override
		protected List<AnimalBean> doInBackground(Void... params) {
			List<AnimalBean> animals = null;
			try {
				DataHandle dataHandle = new DataHandle(new ArrayList<AnimalBean>()).appCallPost(AppCallPost.ListAnimal(), new TypeToken<List<AnimalBean>>() {
				}.getType());
				animals = (List<AnimalBean>) dataHandle.getResult();
				// The database is replaced only when the response has data, so an empty or failed
				// response keeps the previous cache.
				if (isFirstLoad && animals != null && animals.size() != 0) {
					animalDao.deleteAll();
					animalDao.insertAll(animals);
					isFirstLoad = false;
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return animals;
		}

		@Override
		protected void onPostExecute(List<AnimalBean> result) {
			super.onPostExecute(result);
			try {
				if (result != null && result.size() != 0) {
					animals.addAll(result);
					adapter.setAnimals(animals);
					adapter.notifyDataSetChanged();
				}
				// The spinner is stopped whether or not data arrived, ending any pull-to-refresh.
				mAnimalSwipeRefreshLayout.setRefreshing(false);
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}


	/**
	 * 是否能放生
	 */
	class IsCanPost extends AsyncTask<Void, Void, String> {


		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				DataHandle dataHandle = new DataHandle(false).appCallPost(AppCallPost.IsCanPost(), new TypeToken<Boolean>() {
				}.getType());
				// The request's error text serves as the answer. An empty string clears the
				// adapter's limit hint; any other text becomes the hint and is later shown as a
				// toast.
				result = dataHandle.getErrorToast();
				if ("".equals(result)) {
					if (adapter != null) {
						adapter.setLimitHint("");
					}
					result = "";
				}else {
					if(adapter != null){
						adapter.setLimitHint(result);
					}
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A null result, left by an exception in the request, shows nothing.
				if(result != null){
					if(!TextUtils.isEmpty(result)){
						Toast.makeText(ReleaseAnimalActivity.this, result, Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}


	/**
	 * The dialog's onCancel closes it and finishes the activity, discarding the selection;
	 * onConfirm only closes it and keeps the user on the screen.
	 */
	private void showCancelDialog() {
		dialog = new DialogManage().showDeleteShowDialog(ReleaseAnimalActivity.this,
				getString(R.string.common_tip_title),
				getString(R.string.release_animal_cancel),
				getString(R.string.release_animal_giveup),
				getString(R.string.release_animal_continue),
				0, new DialogManage.OnBtn2Listener() {
					@Override
					public void onCancel() {
						if (dialog != null) {
							dialog.dismissCancel();
							dialog = null;
						}
						finish();
					}

					@Override
					public void onConfirm() {
						if (dialog != null) {
							dialog.dismissCancel();
							dialog = null;

						}
					}
				});
		// show is called only when the manager returned a dialog that is not already visible.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This check runs only after onClick has assigned checkedItems. super.onKeyDown is
		// called afterwards unless the dialog is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK && adapter != null && checkedItems != null) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Re-reads the adapter's map so that counts changed since the last onClick are
				// taken into account. The same zero-count rule as in onClick decides whether to
				// ask for confirmation.
				checkedItems = adapter.countById;
				int num = 0;
				for (Integer aInteger : checkedItems.keySet()) {
					if (checkedItems.get(aInteger) == 0) {
						num++;
					}
				}
				if (checkedItems != null && checkedItems.size() != 0 && num != checkedItems.size()) {
					showCancelDialog();
					return true;
				} else {
					finish();

				}

			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
