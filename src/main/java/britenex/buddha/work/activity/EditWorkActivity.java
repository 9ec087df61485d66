/*
 * Edits the list of works stored under one work id. The list, id, title and screen type arrive as
 * intent extras, and the list is shown through WorkAdapter in a non-refreshing SuperRecyclerView.
 * EventBus messages drive the edits: 3 deletes, 4 then 2 replaces, 5 adds and 91 closes. Each edit
 * runs as an AsyncTask on a fresh cached thread pool that calls the server, then updates workList,
 * which the adapter shares, and notifies it. Fields such as deleteWork, originalWork,
 * replacementWork and pendingWorks carry data from the message handler into the tasks, and leaving
 * through the title bar posts EventBusMessage(11).
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.work.adapter.WorkAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功德簿-编辑
 */
public class EditWorkActivity extends BaseActivity {

	private static final String TAG = "EditWorkActivity";
	@Bind(R.id.title_back)
	ImageView     mTitleBack;
	@Bind(R.id.title_name)
	TextView      mTitleName;
	@Bind(R.id.title_img1)
	ImageView     mTitleImg1;
	@Bind(R.id.title_img2)
	ImageView     mTitleImg2;
	@Bind(R.id.title_text1)
	TextView      mTitleText1;
	@Bind(R.id.work_recyclerview)
	SuperRecyclerView mWorkRecyclerview;
	@Bind(R.id.work_btn)
	TextView      mWorkBtn;
	@Bind(R.id.title_view)
	View          mTitleView;
	@Bind(R.id.work_add)
	ImageView     mWorkAdd;
	/**
	 * Server id of the work being edited, from the EditWorkId extra (0 if absent); it is sent with
	 * each add and each list fetch.
	 */
	private int                         workId;
	private RecyclerViewManage          recyclerViewManage;
	/**
	 * The list given to WorkAdapter, so edits here appear once notifyDataSetChanged or appendData
	 * runs; it is also handed to LocalWorkActivity as AddWorkList.
	 */
	private ArrayList<Work>             workList;
	/**
	 * Holds only the most recently added work, since it is cleared before each add; its string
	 * form is the payload of the add request.
	 */
	private ArrayList<Work>             pendingWorks;
	private WorkAdapter                 adapter;
	/**
	 * Value of the add_work extra; a nonzero value opens LocalWorkActivity at once on create and
	 * makes a successful add close this screen.
	 */
	private int                         addWorkFlag;
	/**
	 * Latest task of each kind, kept so onDestroy can cancel it; starting a new task of the same
	 * kind replaces the handle.
	 */
	private AsyncTask<Integer, ?, ?>    detailsTask;
	/**
	 * Set by a delete message just before DeleteWorkItemPost is built, because the task copies it
	 * at construction.
	 */
	private Work                        deleteWork;
	private AsyncTask<String, ?, ?>     deleteTask;
	/**
	 * Set by a type 4 message and read, together with replacementWork, when ReplaceWork runs.
	 */
	private Work                        originalWork;
	private Work                        replacementWork;
	private AsyncTask<Void, ?, ?>       replaceTask;
	private AsyncTask<Void, ?, ?>       addTask;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_work);
		// Views must be bound before initTitle and initRecyclerView touch them, and workList must
		// exist before handleAddWork passes it on, so this order matters.
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initTitle();
		initRecyclerView();
		initPlaceholder();
		handleAddWork();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// Cancelling keeps a pending task's onPostExecute from running, so no result handler
		// touches views after they are unbound; true also interrupts the background call.
		if (replaceTask!=null)
		{
			replaceTask.cancel(true);
			replaceTask=null;
		}

		if (deleteTask!=null)
		{
			deleteTask.cancel(true);
			deleteTask=null;
		}

		if (addTask!=null)
		{
			addTask.cancel(true);
			addTask=null;
		}
		if (detailsTask!=null)
		{
			detailsTask.cancel(true);
			detailsTask=null;
		}
	}

	/**
	 * 处理添加的功课
	 */
	private void handleAddWork() {
		try {
			addWorkFlag = getIntent().getIntExtra("add_work", 0);
			// Only a nonzero flag opens the picker; the flag is forwarded along with the current
			// list.
			if (addWorkFlag!=0)
			{
				Intent intentWork = new Intent(this, LocalWorkActivity.class)
						.putExtra("AddWorkList", workList).putExtra("add_work", addWorkFlag);
				startActivity(intentWork);
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	private void initPlaceholder() {
	}

	/**
	 * 初始化recyclerview
	 */
	private void initRecyclerView() {
		try {
			workList = new ArrayList<>();
			pendingWorks = new ArrayList<>();
			workId = getIntent().getIntExtra("EditWorkId", 0);
			int type = getIntent().getIntExtra("editwork_type", 0);
			// If the EditWorkType extra is missing, addAll throws and the catch skips both the
			// adapter setup and the button visibility.
			@SuppressWarnings("unchecked") List<Work> workIntextList = (List<Work>) getIntent().getSerializableExtra("EditWorkType");
			workList.addAll(workIntextList);
			recyclerViewManage = new RecyclerViewManage(this);
			// WorkAdapter receives workList, with 2 and the screen type passed through unchanged.
			adapter = new WorkAdapter(this, workList, 2, type);
			recyclerViewManage.setupNoRefreshNoLoadMore(mWorkRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
			// Type 10 shows the add button, while 11 and 12 hide it; any other value leaves the
			// visibility set by the layout.
			switch (type) {
				case 10:
					mWorkBtn.setVisibility(View.VISIBLE);

					break;
				case 11:
					mWorkBtn.setVisibility(View.GONE);

					break;
				case 12:
					mWorkBtn.setVisibility(View.GONE);

					break;

			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}

	}

	private void initTitle() {
		String name = getIntent().getStringExtra("EditWorkNAME");
		mTitleName.setText(name);
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		// The right-hand title text acts as the complete button handled in onViewClicked.
		mTitleText1.setText(getString(R.string.common_complete));
		mWorkBtn.setText(getString(R.string.new_work));
		mWorkAdd.setVisibility(View.GONE);
	}


	/**
	 * 手机返回键&键盘监听
	 *
	 * @param keyCode 键码
	 * @param event   事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isBack;
		// Hardware back closes the screen without animation but, unlike the title back arrow,
		// posts no EventBusMessage(11).
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, 0);
			isBack = true;
		} else {
			isBack = super.onKeyDown(keyCode, event);
		}
		return isBack;
	}

	@OnClick({R.id.title_back, R.id.title_text1, R.id.work_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The back arrow and complete both post message 11 and close with no transition, so
			// they behave the same.
			case R.id.title_back://返回
				EventBus.getDefault().post(new EventBusMessage(11));
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.title_text1://完成
				EventBus.getDefault().post(new EventBusMessage(11));
				finish();
				overridePendingTransition(0, 0);
				break;
			case R.id.work_btn://添加功课
				// This intent carries no add_work flag; whether a later add closes this screen
				// depends only on this activity's own addWorkFlag.
				Intent intentWork=new Intent(this, LocalWorkActivity.class).putExtra("AddWorkList", workList);
				startActivity(intentWork);
				break;
		}
	}

	/**
	 * No thread mode is given, so EventBus calls this on the thread that posts the message.
	 */
	@Subscribe
	public void onEventMainThread(EventBusMessage eventBusMessage) {
		try {
			//删除
			if (3 == eventBusMessage.getType()) {
				// The task reads deleteWork when it is constructed, so the field must be set
				// first; each message starts its own cached thread pool.
				deleteWork = (Work) eventBusMessage.getContent();
				deleteTask = new DeleteWorkItemPost().executeOnExecutor(Executors.newCachedThreadPool());
			}
			//替换
			if (4 == eventBusMessage.getType()) {
				// A replace takes two messages: this type 4 records the work being replaced, and a
				// later type 2 supplies the replacement and starts the task, so 4 must come first.
				originalWork = (Work) eventBusMessage.getContent();
			}
			if (2 == eventBusMessage.getType()) {
				replacementWork = (Work) eventBusMessage.getContent();
				replaceTask = new ReplaceWork().executeOnExecutor(Executors.newCachedThreadPool());
			}
			//添加
			if (5 == eventBusMessage.getType()) {
				// The new work enters workList right away, before the server confirms;
				// pendingWorks is reset so the request sends just this one item.
				Work addWork = (Work) eventBusMessage.getContent();
				pendingWorks.clear();
				pendingWorks.add(addWork);

				workList.add(addWork);
				addTask = new AddLessonsItemPost().executeOnExecutor(Executors.newCachedThreadPool());

			}

			// Type 91 closes the screen without posting message 11.
			if (91 == eventBusMessage.getType()) {
				finish();
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}


	/**
	 * Fetches the logs for the work id given as the first parameter and replaces the shown list
	 * with them; it is started after a successful add.
	 */
	class WorkDetailsPost extends AsyncTask<Integer, Integer, List<Work>> {

		private WorkDetailsPost() {}

		@Override
		protected List<Work> doInBackground(Integer... params) {
			return fetchWorks(params);
		}

		@Override
		protected void onPostExecute(List<Work> works) {
			showWorks(works);
		}

		protected List<Work> fetchWorks(Integer... params) {
			try {
				// This local list shadows the activity's workList field.
				List<Work> workList = new ArrayList<>();
				DataHandle<MyWork> mWorkReturn = new DataHandle<>(new MyWork());
				// The raw response JSON is taken from the reply and parsed by hand below.
				String json = mWorkReturn.appCallPost(AppCallPost.GetMyLessons(params[0]),
						new EditWorkActivityWorkDetailsTypeToken(this).getType()).getAppcallJson();
				try {
					JSONObject jsonObject = new JSONObject(json);
					// Each Logs entry yields one Work from ItemName, TypeId, RId and ItemId, with
					// 0 as the second argument. A missing key throws JSONException, which ends the
					// loop but still returns the entries parsed so far: if the third of five
					// entries lacks ItemId, two works come back.
					JSONArray workArry = jsonObject.getJSONArray("Logs");
					for (int i = 0; i < workArry.length(); i += 1) {
						JSONObject everyObject = workArry.getJSONObject(i);
						String work_name = everyObject.getString("ItemName");//名字
						int work_type = everyObject.getInt("TypeId");//功课类型ID
						int work_count = everyObject.getInt("RId");
						int item_id = everyObject.getInt("ItemId");//功课项id
						Work work = new Work(work_name, 0, work_count, work_type, item_id);
						workList.add(work);
					}
				} catch (JSONException exp) {
					exp.printStackTrace();
				}
				return workList;

			} catch (Exception e) {
				ExCatch.handle(e);
			}
			// Reached only when the request itself throws; showWorks then changes nothing.
			return null;
		}

		protected void showWorks(List<Work> workReturn) {
			super.onPostExecute(workReturn);
			try {
				if (workReturn != null) {
					// A non-empty result clears the shown list before appendData adds the server
					// entries, so it replaces the local list; an empty result leaves the current
					// list in place.
					if (workReturn.size() != 0)
					{
						workList.clear();
					}
					recyclerViewManage.appendData(workReturn, workList, mWorkRecyclerview, adapter);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * @desc: 添加功课
	 */

	class AddLessonsItemPost extends AsyncTask<Void, Integer, Boolean> {

		private AddLessonsItemPost() {}

		@Override
		protected Boolean doInBackground(Void... params) {
			return addLessons(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showAddResult(result);
		}

		protected Boolean addLessons(Void... params) {
			try {
				DataHandle<Boolean> getReturn = new DataHandle<>(new Boolean(false));
				// Sends the work id with the string form of pendingWorks, which holds only the
				// work from the last add message.
				return getReturn.appCallPost(AppCallPost.AddLessonsItem(workId, pendingWorks.toString()),
						new EditWorkActivityAddLessonsItemTypeToken(this).getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
				// Any failure returns false, which leaves the locally added work in workList.
				return false;
			}
		}

		protected void showAddResult(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result) {
					// When the screen was opened for adding, success posts message 11 and
					// finishes, yet the details fetch below is still started.
					if (addWorkFlag !=0) {
						EventBus.getDefault().post(new EventBusMessage(11));
						finish();
						overridePendingTransition(0, 0);
					}
					detailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(), workId);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * @desc: 删除条目
	 */
	class DeleteWorkItemPost extends AsyncTask<String, Integer, Boolean> {

		/**
		 * Copied from the activity field when the task is built, so a later delete message cannot
		 * change which item this task removes.
		 */
		private final Work itemToDelete = deleteWork;

		private DeleteWorkItemPost() {}

		@Override
		protected Boolean doInBackground(String... params) {
			return deleteItem(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			showDeleteResult(result);
		}

		protected Boolean deleteItem(String... params) {
			try {
				DataHandle<Boolean> getReturn = new DataHandle<>(new Boolean(false));
				// Asks the server to delete by item id; any exception, including a null item,
				// returns false.
				return getReturn.appCallPost(AppCallPost.DelLessonsItem(itemToDelete.getItemId()),
						new EditWorkActivityDeleteWorkItemTypeToken(this).getType()).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
				return false;
			}
		}

		protected void showDeleteResult(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result) {
					// The item is removed only after the server confirms. It is taken out of both
					// lists by equals, and then the adapter is notified.
					if (pendingWorks.contains(itemToDelete)) {
						pendingWorks.remove(itemToDelete);
					}
					workList.remove(itemToDelete);
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * @desc: 替换条目
	 */

	class ReplaceWork extends AsyncTask<Void, Integer, Boolean> {

		private ReplaceWork() {}

		@Override
		protected Boolean doInBackground(Void... params) {
			return replaceItem(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			refreshAfterReplace(result);
		}

		/**
		 * Reads originalWork and replacementWork when it runs, not at construction.
		 */
		protected Boolean replaceItem(Void... params) {
			boolean replaceSucess = false;
			try {
				List<Work> works = new ArrayList<Work>();
				works.add(replacementWork);
				DataHandle<Boolean> getReturn = new DataHandle<>(new Boolean(false));
				// Sends the original item id with the string form of a one-element list holding
				// the replacement.
				Boolean result = getReturn.appCallPost(AppCallPost.ReplaceLessonsItem(originalWork.getItemId(), works.toString()),
						new EditWorkActivityReplaceWorkTypeToken(this).getType()).getResult();
				// On success the replacement takes the original's item id and its slot, found with
				// equals. If the original is no longer in workList, false is returned and nothing
				// refreshes. The list changes here in the background, and refreshAfterReplace then
				// notifies the adapter.
				int index = workList.indexOf(originalWork);
				if (result && index != -1) {
					replacementWork.setItemId(originalWork.getItemId());
					workList.set(index, replacementWork);
					replaceSucess = true;
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return replaceSucess;
		}


		protected void refreshAfterReplace(Boolean result) {
			super.onPostExecute(result);
			try {
				if (result) {
					adapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

}
