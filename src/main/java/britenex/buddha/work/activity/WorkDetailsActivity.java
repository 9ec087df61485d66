/*
 * Shows one lesson: its item list, its streak of days, today's progress and whether the reward can
 * be claimed. The lesson arrives as a MyWork in the launching intent, and its id drives a
 * background fetch. That fetch parses the JSON reply into the items list and into shared fields:
 * days, totals, start time, id, name, reward flag and works. onPostExecute then reads those fields
 * on the main thread to fill the texts. Later clicks read the same fields to open settings, open
 * the operate dialog or claim the reward. A successful claim refetches, and EventBus messages of
 * types 10, 11 and 12 also refetch.
 */
package britenex.buddha.work.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MyWork;
import britenex.buddha.entity.Work;
import britenex.buddha.entity.WorkDetails;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.work.adapter.WorkDetailsAdapter;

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
import org.json.JSONObject;

public class WorkDetailsActivity extends BaseActivity {

	private static final String TAG = "WorkDetailsActivity";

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
	@Bind(R.id.workdetails_text1)
	TextView      mWorkdetailsText1;
	@Bind(R.id.workdetails_ll)
	LinearLayout  mWorkdetailsLl;
	@Bind(R.id.workdetails_text2)
	TextView      mWorkdetailsText2;
	@Bind(R.id.workdetails_text3)
	TextView      mWorkdetailsText3;
	@Bind(R.id.content_ll)
	LinearLayout  mContentLl;

	/**
	 * The adapter holds this same list, so showWorkDetails can refresh the display by clearing and
	 * appending to it, without building a new adapter.
	 */
	private ArrayList<WorkDetails>workDetailsList;
	private RecyclerViewManage recyclerViewManage;
	private WorkDetailsAdapter adapter;
	private MyWork             myWork;
	private int                continueDays;
	private String             startTime;
	private int                lessonId;
	private String             lessonName;
	/**
	 * In showWorkDetails and the claim click, 0 together with itemTotal equal to finishItemTotal
	 * is the one state that allows claiming the reward.
	 */
	private int                isGetReward;
	private int                itemTotal;
	private int                finishItemTotal;
	/**
	 * Built in step with the parsed items during each fetch, and handed to the operate dialog. It
	 * stays null until the first fetch starts.
	 */
	private List<Work> works;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters. Views are bound before readIntentAndInitTitle touches them, and
		// myWork is read from the intent before loadWorkDetails uses its id.
		setContentView(R.layout.acticity_workdetails);
		ButterKnife.bind(this);
		// Registration lets onEventMainThread receive messages. onDestroy unregisters it.
		EventBus.getDefault().register(this);
		readIntentAndInitTitle();
		loadWorkDetails();
		initListeners();
	}

	private void initListeners() {
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so cancelling keeps a
		// late result from writing to views that ButterKnife.unbind has already nulled.
		if (workDetailsTask != null) {
			workDetailsTask.cancel(true);
			workDetailsTask = null;
		}
		if (finishLessonTask != null) {
			finishLessonTask.cancel(true);
			finishLessonTask = null;
		}
	}

	/**
	 * Creates the adapter with the shared list and a one-column linear layout with neither refresh
	 * nor load-more, then starts the first fetch. Each fetch runs on a new cached thread pool.
	 */
	private void loadWorkDetails() {
		workDetailsList =new ArrayList<>();
		recyclerViewManage=new RecyclerViewManage(this);
		adapter=new WorkDetailsAdapter(this,workDetailsList);
		recyclerViewManage
				.setupNoRefreshNoLoadMore(mWorkRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
		// The lesson id travels as the task's single parameter and is read back as integers[0] in
		// fetchWorkDetails.
		workDetailsTask = new WorkDetailsPost().executeOnExecutor(Executors.newCachedThreadPool(),myWork.getId());

	}

	private void readIntentAndInitTitle() {
		// The launcher must put a MyWork under the key "WorkDetails". The lines below and
		// loadWorkDetails dereference it, so without the extra they throw.
		myWork = (MyWork) getIntent().getSerializableExtra("WorkDetails");
		mTitleText1.setVisibility(View.GONE);
		mTitleImg1.setImageResource(R.drawable.addwork_setting);
		mTitleName.setText(myWork.getLessonName());
	}

	/**
	 * Types 10, 11 and 12 each start a fresh fetch for the same lesson id, and any other type is
	 * ignored. Exceptions go to ExCatch, so a failed refetch leaves the screen as it was.
	 */
	@Subscribe public void onEventMainThread(EventBusMessage message) {
		try {
			if (10 == message.getType()) {
				workDetailsTask = new WorkDetailsPost()
						.executeOnExecutor(Executors.newCachedThreadPool(), myWork.getId());

			}
			if (11 == message.getType()) {
				workDetailsTask = new WorkDetailsPost()
						.executeOnExecutor(Executors.newCachedThreadPool(), myWork.getId());

			}
			if (12 == message.getType()) {
				workDetailsTask = new WorkDetailsPost()
						.executeOnExecutor(Executors.newCachedThreadPool(), myWork.getId());

			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	/**
	 * One handler serves the five clickable views bound in the ViewBinder and picks the action by
	 * view id.
	 */
	@OnClick({ R.id.title_back, R.id.title_img1, R.id.title_img2, R.id.workdetails_ll, R.id.workdetails_text3})
	public void onViewClicked(View view) {
		try {
			switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.title_img1:
				// Name, start time and id come from the last completed fetch. Before that they are
				// still null or 0.
				startActivity(
						new Intent(this, SetWorkActivity.class).putExtra("SetworkName", lessonName)
								.putExtra("SetworkDate", startTime).putExtra("SetworkId", lessonId));
				break;
			case R.id.title_img2:
				DialogManage dialogManage=new DialogManage();
				dialogManage.showWorkOperateDialog(this,works ,lessonName,lessonId);
				break;
				case R.id.workdetails_ll:
				startActivity(new Intent(this,ContinuedActivity.class)
						.putExtra("WorkContinued",myWork)
						.putExtra("ContinueDays",continueDays));
				break;
			case R.id.workdetails_text3:
				// This is the same test that paints the reward text in the accent colour, so a
				// claim is posted only in that state. For example, with 5 of 5 items done and
				// isGetReward 0 it posts, but with 3 of 5 done it does nothing.
				if(  isGetReward == 0&&itemTotal==finishItemTotal){
					finishLessonTask = new FinishLessonPost()
							.executeOnExecutor(Executors.newCachedThreadPool());
				}

				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}


	private AsyncTask workDetailsTask;
	/**
	 * Runs on a background thread and takes the lesson id. It fills the activity's fields and
	 * returns the items, and the UI update runs on the main thread after it finishes.
	 */
	class WorkDetailsPost extends AsyncTask<Integer, Void, List<WorkDetails>> {

		private WorkDetailsPost() {
		}

		@Override protected List<WorkDetails> doInBackground(Integer... integers) {
			return fetchWorkDetails(integers);
		}

		@Override protected void onPostExecute(List<WorkDetails> workDetailsList) {
			showWorkDetails(workDetailsList);
		}

		/**
		 * Returns null on any exception, such as a missing JSON key read with getInt or getString,
		 * so showWorkDetails leaves the screen unchanged. An empty reply gives an empty list, not
		 * null, so the list is cleared and the texts are redrawn from the field values already
		 * held.
		 */
		protected List<WorkDetails> fetchWorkDetails(Integer... integers) {
			List<WorkDetails> list = null;
			try {
				list = new ArrayList<WorkDetails>();
				// works is replaced at the start of every fetch, so the operate dialog never sees
				// items from an earlier response mixed with new ones.
				works = new ArrayList<>();
				String netJson = new DataHandle<MyWork>(new MyWork())
						.appCallPost(AppCallPost.GetMyLessons(integers[0]),
								new WorkDetailsActivityWorkDetailsTypeToken(this).getType()).getAppcallJson();
				LogUtil.getInstance().logDebug(TAG, "WorkDetailsPost: " + netJson);
				JSONObject jsonObject;
				if (!TextUtils.isEmpty(netJson)) {
					jsonObject = new JSONObject(netJson);
					continueDays = jsonObject.getInt("ContinueDays");
					itemTotal = jsonObject.getInt("ItemTotal");
					finishItemTotal = jsonObject.getInt("FinishItemTotal");
					startTime = jsonObject.getString("StartTime");
					lessonId = jsonObject.getInt("Id");
					lessonName = jsonObject.getString("LessonName");
					isGetReward = jsonObject.getInt("IsGetReward");
					JSONArray jsonArray = jsonObject.getJSONArray("Logs");
					for (int j = 0; j < jsonArray.length(); j++) {
						// Reuses jsonObject for each element of "Logs". The top-level object is no
						// longer needed because its fields were read above.
						jsonObject = jsonArray.getJSONObject(j);
						String       ItemName    = jsonObject.getString("ItemName");
						int          IsFinish    = jsonObject.getInt("IsFinish");
						int          TypeId      = jsonObject.getInt("TypeId");
						int          RId         = jsonObject.getInt("RId");
						int          ItemId      = jsonObject.getInt("ItemId");
						String       RObj        = "";
						// only item types 100 and 101 carry an RObj payload
						if (TypeId == 100 || TypeId == 101) {
							try {
								RObj = jsonObject.optString("RObj");
							} catch (Exception e) {
								ExCatch.handle(e);
							}
						}
						// RId goes only into the Work entry for the dialog. WorkDetails gets the
						// item's name, finish flag, type, item id and RObj.
						WorkDetails workDetails = new WorkDetails(ItemName, IsFinish, TypeId, ItemId, RObj);
						list.add(workDetails);
						works.add(new Work(ItemName, 0, RId, TypeId, ItemId));
					}
				}
				LogUtil.getInstance().logDebug(TAG, ": ");
			} catch (Exception e) {
				list = null;
				ExCatch.handle(e);
			}
			return list;
		}

		/**
		 * Does nothing when the fetch returned null. There are three reward states. With
		 * isGetReward 0 and 5/5 done, the text shows the claim string in the accent colour. With
		 * isGetReward non-zero and 5/5 done, it shows the already-claimed string in grey. Any
		 * unfinished count, such as 3/5, shows the claim string in grey.
		 */
		protected void showWorkDetails(List<WorkDetails> workDetailsList) {
			super.onPostExecute(workDetailsList);
			try {
				if (workDetailsList != null) {
					mTitleName.setText(lessonName);
					mWorkdetailsText1.setText(continueDays + getString(R.string.tian));
					mWorkdetailsText2.setText(
							getString(R.string.today_complete_work) + ": (" + finishItemTotal + "/" + itemTotal + ")");
					LogUtil.getInstance().logDebug(TAG, "onPostExecute: " + isGetReward);
					LogUtil.getInstance().logDebug(TAG,  "onPostExecute: " + itemTotal);
					if (isGetReward == 0&&itemTotal==finishItemTotal) {
						mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffccad52));
						mWorkdetailsText3.setText(getString(R.string.get_work_reward));
					} else if (isGetReward != 0&&itemTotal==finishItemTotal) {
						mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
						mWorkdetailsText3.setText(getString(R.string.already_get_reward));
					}else {
						mWorkdetailsText3.setTextColor(getResources().getColor(R.color.color_ffc4c2be));
						mWorkdetailsText3.setText(getString(R.string.get_work_reward));
					}
					// Clearing first makes a refetch replace the rows instead of adding duplicates
					// after the old ones.
					WorkDetailsActivity.this.workDetailsList.clear();
					recyclerViewManage
							.appendData(workDetailsList, WorkDetailsActivity.this.workDetailsList, mWorkRecyclerview, adapter);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}
	private AsyncTask finishLessonTask;
	/**
	 * Posts the finish request for the current lessonId in the background and returns the merit
	 * result, or null on failure.
	 */
	class FinishLessonPost extends AsyncTask<Void, Void, DtoMeritResult> {

		private FinishLessonPost() {
		}

		@Override protected DtoMeritResult doInBackground(Void... voids) {
			return requestFinishLesson(voids);
		}

		@Override protected void onPostExecute(DtoMeritResult dtoMeritResult) {
			showMeritResult(dtoMeritResult);
		}

		/**
		 * lessonId comes from the last fetch, and the claim click only starts this task after a
		 * fetch has filled the reward fields.
		 */
		protected DtoMeritResult requestFinishLesson(Void... voids) {
			DtoMeritResult result = null;
			try {
				result = new DataHandle<DtoMeritResult>(new DtoMeritResult())
						.appCallPost(AppCallPost.FinishLesson(lessonId),
								new WorkDetailsActivityFinishLessonTypeToken(this).getType()).getResult();
			} catch (Exception e) {
				result = null;
				ExCatch.handle(e);
			}
			return result;
		}

		/**
		 * A null result means the request failed, so it neither shows a toast nor refetches.
		 * Otherwise a positive merit value is shown in a short toast through the formatted string.
		 * A refetch then runs either way so the reward text reflects the new state.
		 */
		protected void showMeritResult(DtoMeritResult dtoMeritResult) {
			super.onPostExecute(dtoMeritResult);
			if (dtoMeritResult != null) {
				try {
					if (dtoMeritResult.getMeritValue()>0) {
						Toast.makeText(WorkDetailsActivity.this,
								String.format(getString(R.string.get_gongdezhis),
										(Integer) dtoMeritResult.getMeritValue()), Toast.LENGTH_SHORT).show();
					}
					workDetailsTask = new WorkDetailsPost()
							.executeOnExecutor(Executors.newCachedThreadPool(), myWork.getId());
				} catch (Exception e) {
					ExCatch.handle(e);
				}
			}
		}
	}
}
