/*
 * Shows the user's paged history of group practice records in a refreshable list, lets them clear
 * the whole history, and opens a record in a way that depends on its status. Each server call runs
 * in an AsyncTask on a new cached thread pool: doInBackground posts through DataHandle, and
 * onPostExecute updates views on the main thread. onRefresh, onLoadMore and the list task share
 * the paging fields mIndex and pageSize. The list task also collects each loaded record id into
 * recordIds, which the delete task sends as one comma-separated string. onDestroy cancels the
 * tasks still held.
 */
package britenex.buddha.gongxiu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoFinishMeditationData;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.GxRecordBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Serves as its own click listener for the title bar and edit-mode buttons, and as the recycler
 * view's listener for pull-to-refresh and load-more.
 */
public class GongXiuRecordActivity extends BaseActivity implements  View.OnClickListener ,SuperRecyclerView.LoadingListener {


	private SuperRecyclerView recyclerView;
	private ImageView backImage;
	private TextView titleName;
	private ImageView deleteImage;
	/**
	 * Flipped only by editMode(); true while the confirm/cancel hint and the click-blocking
	 * overlay are visible.
	 */
	private boolean editMode;  //编辑模式
	private List<DtoMeditation> recordList;  //数据
	private RecyclerViewManage recycleViewManage;
	private GxRecordAdapter recordAdapter;
	/**
	 * Set just before the permission request and read later by IfBlacklist in the background and
	 * in its result, so a second tap before the task ends makes both use the newer id.
	 */
	int meditationId; //开始公修Id
	private GCDialog dialog;
	AsyncTask blacklistTask;
	@Bind(R.id.no_data_img)
	ImageView noDataImg;
	@Bind(R.id.no_data_layout)
	RelativeLayout noDataLayout;
    @Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// initViews must run before initData because initData uses recyclerView, and
		// ButterKnife.bind must come first because the list result toggles noDataLayout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gx_record);
		ButterKnife.bind(this);
		initViews();
		initData();
		initListeners();
	}
	private AsyncTask deleteTask;
	AsyncTask finishDataTask;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling means AsyncTask calls onCancelled instead of onPostExecute, so no result
		// handler touches views after the activity is destroyed.
		if(null!=blacklistTask){
			blacklistTask.cancel(true);
			blacklistTask = null;
		}
		if (listTask != null) { //关闭页面的时候避免线程泄漏
			listTask.cancel(true);
			listTask = null;
		}
		if (deleteTask != null) { //关闭页面的时候避免线程泄漏
			deleteTask.cancel(true);
			deleteTask = null;
		}
		if (finishDataTask != null) { //关闭页面的时候避免线程泄漏
			finishDataTask.cancel(true);
			finishDataTask = null;
		}
	}

	private void initViews() {
		recyclerView = (SuperRecyclerView) findViewById(R.id.gx_record_recycleview);
		backImage = (ImageView) findViewById(R.id.title_back);
		titleName = (TextView) findViewById(R.id.title_name);
		deleteImage = (ImageView) findViewById(R.id.title_img1);
		// title_img1 in the shared title bar becomes the delete button, and the unused image and
		// text slots are hidden.
		findViewById(R.id.title_img2).setVisibility(View.GONE);
		findViewById(R.id.title_text1).setVisibility(View.GONE);
		titleName.setText(getString(R.string.gx_history));
		deleteImage.setImageResource(R.drawable.delete_grey_icon);
	}

	private void initData() {
		try {
			recyclerView.setLoadingListener(this);
			recordList = new ArrayList<>();

			recycleViewManage = new RecyclerViewManage(this);
			// The adapter is given the same recordList instance, so clearing or appending to
			// recordList and then notifying the adapter changes what is shown.
			recordAdapter = new GxRecordAdapter(this, recordList);

			recycleViewManage.setupRefreshAndLoadMore(recyclerView,recordAdapter,recycleViewManage.createLinearLayoutManager(LinearLayoutManager.VERTICAL));
			recordAdapter.setEndListener(new GxRecordAdapter.EndListener() {
				@Override
				public void onEnd(DtoMeditation dto) {

					// Status 0 and 9 only show a notice, 1 and 2 try to enter the practice, and 3
					// shows the completion summary; any other value does nothing.
					switch (dto.getStatus()){
						case 0: //审核中
							//弹出审核中提示框不能观修
							new DialogManage().showTcbDialog(GongXiuRecordActivity.this,getString(R.string.common_tip_title), getString(R.string.gx_reviewing), getString(R.string.know), new DialogManage.OnBtnListener() {
								@Override
								public void onClick() {

								}
							});


							break;
						case 1:
						case 2:
							//继续观修或者前往观修；
							meditationId=dto.getId();
							// The entry check is sent only when READ_PHONE_STATE is granted; if it
							// is refused, only a toast appears.
							GCPermission.getInstance().requestPermission(GongXiuRecordActivity.this, new GCPermissionCall() {
								@Override
								public void onResult(boolean req) {
									if (req) {
										blacklistTask =new IfBlacklist().executeOnExecutor(Executors. newCachedThreadPool());
									} else {
										Toast.makeText(GongXiuRecordActivity.this,getString(R.string.common_permission_phone),Toast.LENGTH_SHORT).show();
									}
								}

							},  Manifest.permission.READ_PHONE_STATE);
							break;
						case 3: //完成
							//弹出公修完成dialog
							finishDataTask=new GetFinishMeditationDataPost().executeOnExecutor(Executors. newCachedThreadPool(),dto.getId());

							break;
						case 9: //发布中
							//在发布中的公修不能打开
							new DialogManage().showTcbDialog(GongXiuRecordActivity.this,getString(R.string.common_tip_title), getString(R.string.gx_publishing), getString(R.string.know), new DialogManage.OnBtnListener() {
								@Override
								public void onClick() {

								}
							});

							break;
					}

				}
			});

                onRefresh(); //更新数据



		} catch (Exception e) {
			ExCatch.catchException(e);
		}
	}
	/**
	 * Asks the server whether this device may enter the practice meditationId; on true it opens
	 * GxActivity.
	 */
	class IfBlacklist extends AsyncTask <Void, Void, Object>{
		private String errorToast="";
		@Override
		protected Object doInBackground(Void... voids) {
			return getBlacklist(voids);
		}

		@Override
		protected void onPostExecute( Object o) {
			getBlacklistRes((Boolean)o);
		}
		protected Boolean getBlacklist(Void... params) {
			Boolean info = null;
			try {
				DataHandle<Boolean> boolHandle = new DataHandle<Boolean>(new Boolean(false));
				boolHandle = boolHandle.appCallPost(AppCallPost.EnterMeditation(meditationId,Utils.getDeviceId2()), new TypeToken<Boolean>() {
				}.getType());
				info = boolHandle.getResult();
				errorToast=boolHandle.getErrorToast();
			} catch (Exception e) {
				ExCatch.catchException(e);
				// Any exception yields false, so the result path opens nothing and shows a dialog
				// only if an error text was already captured.
				info = false;
			}
			return info;
		}

		protected void getBlacklistRes(Boolean boo) {
			super.onPostExecute(boo);
			try {
				// true starts GxActivity with the id under the extra "gongxiu_id"; false shows
				// errorToast in a dialog only when it is non-empty, and otherwise nothing happens.
				if(boo){
						startActivity(new Intent(GongXiuRecordActivity.this, GxActivity.class).putExtra("gongxiu_id",meditationId));
				}else  if(!TextUtils.isEmpty(errorToast)){
					DialogManage dialogManage=new DialogManage();
					dialogManage.showMessageDialog(GongXiuRecordActivity.this,errorToast);

				}
			} catch (Exception e) {
				ExCatch.catchException(e);
			}
		}
	}

	/**
	 * 生成测试数据
	 */
	public List<GxRecordBean> buildFakerRequests() {
		// Returns ten default-constructed beans; nothing here fills their fields.
		List<GxRecordBean> mRequests = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			mRequests.add(new GxRecordBean());
		}
		return mRequests;
	}

	private void initListeners() {
		backImage.setOnClickListener(this);
		deleteImage.setOnClickListener(this);
		findViewById(R.id.gx_record_cancel).setOnClickListener(this);
		findViewById(R.id.gx_record_confirm).setOnClickListener(this);
		// Giving the overlay a listener makes it consume taps on the list below, while onClick has
		// no case for its id and so ignores them.
		findViewById(R.id.gx_dialogview).setOnClickListener(this);//为了拦截点击事件
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back://关闭
				finish();
				break;
			case R.id.title_img1: //删除
				editMode();
				break;

			case R.id.gx_record_cancel: //编辑模式下的取消
				editMode();

				break;
			case R.id.gx_record_confirm: //编辑模式下的确认

				//清除所有数据
				recordList.clear();
				recordAdapter.notifyDataSetChanged();

				// Called while in edit mode, this flips editMode back to false and hides the
				// overlay.
				editMode();
				// Sends every id collected in recordIds, not only the rows currently shown.
				deleteTask = new DeleteRecordListData().executeOnExecutor(Executors. newCachedThreadPool());


				break;
		}
	}

	/**
	 * Each call flips the mode, so cancel and confirm depend on being reached only while the mode
	 * is on.
	 */
	private void editMode(){
		editMode = !editMode;
		//组件状态切换
		if(editMode){
			findViewById(R.id.gx_record_hintview).setVisibility(View.VISIBLE);
			findViewById(R.id.gx_dialogview).setVisibility(View.VISIBLE);//避免误点击
		}else {
			findViewById(R.id.gx_record_hintview).setVisibility(View.GONE);
			findViewById(R.id.gx_dialogview).setVisibility(View.GONE);//避免误点击
		}
	}

	@Override
	public void onRefresh() {
		// Page 1 makes the result handler clear recordList, so a refresh replaces the list instead
		// of appending to it.
		mIndex=1;
		listTask = new EventRecordListData().executeOnExecutor(Executors. newCachedThreadPool());

	}

	/**
	 * pageSize is the number of rows per request, and mIndex is the 1-based page number; after a
	 * refresh and two load-mores mIndex is 3, which asks for the third page of 15.
	 */
	private int pageSize = 15;
	private int mIndex = 1;
	private List<String> recordIds = new ArrayList<>();
	@Override
	public void onLoadMore() {
		// The page number is incremented before the task starts, and the background request reads
		// it when it runs.
		mIndex ++;
		listTask = new EventRecordListData().executeOnExecutor(Executors. newCachedThreadPool());


	}


	/**
	 * 观修记录数据列表
	 */
	private AsyncTask listTask;

	class EventRecordListData extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			return getListData(params);
		}

		@Override
		protected void onPostExecute(Object json) {
			geListDataRes((List<DtoMeditation>) json);
		}

		protected List<DtoMeditation> getListData(Void... params) {
			List<DtoMeditation> infoRes = null;
			DataHandle<List<DtoMeditation>> boolHandle = new DataHandle<List<DtoMeditation>>(new ArrayList<DtoMeditation>());
			boolHandle = boolHandle.appCallPost(AppCallPost.GetGongxiuRecordListData(mIndex, pageSize), new TypeToken<List<DtoMeditation>>() {
			}.getType());
			infoRes=boolHandle.getResult();
			// Ids are added on the background thread as strings, one per returned record.
			for (int i = 0; i < infoRes.size(); i++) {
				recordIds.add(infoRes.get(i).getId() + "");
			}
			return infoRes;
		}

		protected void geListDataRes(List<DtoMeditation> dtos) {
			super.onPostExecute(dtos);
			// Only a page-1 load replaces the list, so a refresh starts over while load-more
			// appends. An empty reply shows the no-data layout only when no records are
			// loaded; otherwise it ends load-more.
			if (mIndex == 1) {
				recordList.clear();

			}
			// For example, a load-more on page 2 that returns 0 rows while 15 are shown takes the
			// last branch and marks the list as having no more.
			if (dtos.size() > 0) {
				//成功返回
				recyclerView.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);
				deleteImage.setVisibility(View.VISIBLE);
				recycleViewManage.appendData(dtos, recordList, recyclerView, recordAdapter);
			} else if (recordList.isEmpty()) {
				recyclerView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				deleteImage.setVisibility(View.GONE);

			} else {
				recyclerView.setNoMore(true);
			}
		}
	}






	/**
	 * 删除公修记录
	 */
	class DeleteRecordListData extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			return getListData(params);
		}

		@Override
		protected void onPostExecute(Object json) {
			geListDataRes((Boolean)json);
		}

		/**
		 * Joins the ids with commas and no leading separator, so "12", "15", "20" become
		 * "12,15,20"; an empty recordIds sends "".
		 */
		protected Boolean getListData(Void... params) {
			Boolean info = null;
			try {
				String ids = "";
				for (int i = 0; i < recordIds.size(); i++) {
					if (TextUtils.isEmpty(ids)) {
						ids = recordIds.get(i);
					} else {
						ids += "," + recordIds.get(i);
					}
				}
				DataHandle<Boolean> boolHandle = new DataHandle<Boolean>(new Boolean(false));
				boolHandle = boolHandle.appCallPost(AppCallPost.GetGongxiuDeletaRecordListData(ids), new TypeToken<Boolean>() {
				}.getType());
				// info stays null on an exception, and the result handler ignores both null and
				// false.
				info = boolHandle.getResult();
			} catch (Exception e) {
				ExCatch.catchException(e);
			}
			return info;
		}

		protected void geListDataRes(Boolean boo) {
			super.onPostExecute(boo);
			try {
				if (null != boo) {
					if (boo) {
						// On success the list is cleared again and reloaded from page 1, so the
						// screen shows whatever records the server still returns.
						recordList.clear();
						recordAdapter.notifyDataSetChanged();
						onRefresh();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 获取公修完成数
	 */
	class GetFinishMeditationDataPost extends AsyncTask<Integer, Void, Object> {
		@Override
		protected Object doInBackground(Integer... params) {
			return getListData(params);
		}

		@Override
		protected void onPostExecute(Object json) {
			geListDataRes((DtoFinishMeditationData) json);
		}

		/**
		 * Returns null on failure, and the result handler then shows no dialog.
		 */
		protected DtoFinishMeditationData getListData(Integer... params) {
			DtoFinishMeditationData info = null;
			try {
				DataHandle<DtoFinishMeditationData> boolHandle = new DataHandle<DtoFinishMeditationData>(new DtoFinishMeditationData());
				boolHandle = boolHandle.appCallPost(AppCallPost.GetFinishMeditationData(params[0]), new TypeToken<DtoFinishMeditationData>() {
				}.getType());
				info = boolHandle.getResult();
			} catch (Exception e) {
				ExCatch.catchException(e);
			}
			return info;
		}

		protected void geListDataRes(DtoFinishMeditationData dto) {
			super.onPostExecute(dto);
			if (dto != null) {
				// Builds four "label: value" lines for the user's count, the current total, the
				// target and the total target, and keeps the returned dialog in the dialog field.
				dialog = new DialogManage().showGxFinishDialog(GongXiuRecordActivity.this, getString(R.string.gx_yinianfo) + "：   " + dto.getMyTimes() + "\n" + getString(R.string.gx_total_nianfo) + "：   " + dto.getCurTotalNums() +
						"\n" + getString(R.string.gx_target) + "：       " + dto.getTargetNums() + "\n" + getString(R.string.gx_total_target) + "：   " + dto.getTotalTargetNums(), new DialogManage.OnBtnTypeListener() {
					@Override
					public void onClick(int type) {
						// Only button type 10 opens the share dialog; other types do nothing here.
						if(type==10){
							//分享
							new ShareManage().showShareDialog(GongXiuRecordActivity.this, new ShareManageAbstr() {
							});
						}
					}
				});

			}
		}
	}




	@Override  //分享需要增加的回调
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to UMShareAPI so the share SDK receives replies from the screens it
		// launched.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
