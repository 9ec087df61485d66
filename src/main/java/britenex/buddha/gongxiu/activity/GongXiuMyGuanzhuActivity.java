/*
 * Lists the meditation sessions the user follows in a pull-to-refresh, load-more recycler, fetched
 * page by page on background AsyncTasks. onRefresh and onLoadMore set pageIndex and start an
 * EventRecordListData task. That task posts ListMyFollowMeditation and then, on the UI thread,
 * replaces or extends the shared meditations list behind the adapter. When the adapter reports
 * onEnd for an item, the code branches on its status: statuses 0, 3 and 9 show a tip dialog, while
 * 1 and 2 request READ_PHONE_STATE and then run IfBlacklist. IfBlacklist posts EnterMeditation and
 * opens GxActivity on a true result. onDestroy cancels both tasks.
 */
package britenex.buddha.gongxiu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GongXiuMyGuanzhuActivity extends BaseActivity
        implements SuperRecyclerView.LoadingListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_woguanzhu);
        // Order matters: initTitle assigns recyclerView, initRecycler needs it and creates
        // recordAdapter, and initListeners then attaches to that adapter.
        initTitle();
        initRecycler();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes AsyncTask call onCancelled instead of onPostExecute, so neither task
        // updates the list or starts GxActivity after the screen is gone.
        if (blacklistTask != null) {
            blacklistTask.cancel(true);
            blacklistTask = null;
        }
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;
        }
    }

    private void initListeners() {
        recordAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o, int i) {
                // Shows the dianji_jilu string followed by the zero-based position of the clicked
                // item.
                Toast.makeText(GongXiuMyGuanzhuActivity.this,
                        getString(R.string.dianji_jilu) +i, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTitle() {
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        titleText= (TextView) findViewById(R.id.title_name);
        titleText.setText(getString(R.string.my_focus));
        recyclerView= (SuperRecyclerView) findViewById(R.id.gx_record_recycleview);
    }

    private void initRecycler() {
        try {
            recyclerView.setLoadingListener(this);
            // This list is handed both to the adapter here and to recyclerManager.appendData in
            // showList; showList clears it in place when loading page 1.
            meditations=new ArrayList<>();
            recyclerManager = new RecyclerViewManage(this);
            recordAdapter = new GxRecordAdapter(this, meditations);
            recyclerManager.setupRefreshAndLoadMore(recyclerView,
                    recordAdapter, recyclerManager.createLinearLayoutManager(1));
            recordAdapter.setEndListener(new GxRecordAdapter.EndListener() {
                @Override
                public void onEnd(DtoMeditation meditation) {
                    // Any status other than 0, 1, 2, 3 or 9 does nothing.
                    switch (meditation.getStatus()) {
                        case 0:
                            // Status 0 shows a tip with the gx_reviewing text; the button callback
                            // is empty, as in the other two dialogs below.
                            new DialogManage().showTcbDialog(GongXiuMyGuanzhuActivity.this,
                                    getString(R.string.common_tip_title),
                                    getString(R.string.gx_reviewing),
                                    getString(R.string.know),
                                    new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                            break;
                        case 1:
                        case 2:
                            // Stored before the permission request because IfBlacklist reads
                            // gongxiuId later, both on its worker thread and when starting
                            // GxActivity.
                            gongxiuId=meditation.getId();
                            GCPermission.getInstance().requestPermission(GongXiuMyGuanzhuActivity.this, new GCPermissionCall() {
                                @Override
                                public void onResult(boolean isPermissionGranted) {
                                    if (isPermissionGranted) {
                                        // Each launch creates a new cached thread pool; the task
                                        // is kept in blacklistTask so onDestroy can cancel it.
                                        blacklistTask = new IfBlacklist().executeOnExecutor(
                                                Executors.newCachedThreadPool());
                                    } else {
                                        // Without the permission no entry request is sent; only a
                                        // toast with common_permission_phone appears.
                                        Toast.makeText(GongXiuMyGuanzhuActivity.this,
                                                getString(R.string.common_permission_phone),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, Manifest.permission.READ_PHONE_STATE);
                            break;
                        case 3:
                            new DialogManage().showTcbDialog(GongXiuMyGuanzhuActivity.this,
                                    getString(R.string.common_tip_title),
                                    getString(R.string.gx_has_already_end),
                                    getString(R.string.know),
                                    new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                            break;
                        case 9:
                            new DialogManage().showTcbDialog(GongXiuMyGuanzhuActivity.this,
                                    getString(R.string.common_tip_title),
                                    getString(R.string.gx_publishing),
                                    getString(R.string.know),
                                    new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                            break;
                    }
                }
            });
            // Loads page 1 straight away; any exception in the setup above goes to ExCatch.handle
            // instead of escaping onCreate.
            onRefresh();
        }catch (Exception e){
            ExCatch.handle(e);
        }
    }
    /** recyclerView刷新 */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes showList clear the old rows before adding the fresh first page.
        pageIndex = 1;
        listTask = new EventRecordListData().executeOnExecutor(
                Executors.newCachedThreadPool());
    }
    /** recyclerView加载 */
    @Override
    public void onLoadMore() {
        // Advanced before the task starts, so the request built in fetchList asks for the next
        // page.
        pageIndex++;
        listTask = new EventRecordListData().executeOnExecutor(
                Executors.newCachedThreadPool());
    }
    /** 获取列表 */
    class EventRecordListData extends AsyncTask<Void, Void, List<DtoMeditation>> {
        @Override
        protected List<DtoMeditation> doInBackground(Void... voids) {
            // Runs on a worker thread; pageIndex and pageSize are read here when the request is
            // built.
            return fetchList(voids);
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> result) {
            showList(result);
        }

        protected List<DtoMeditation> fetchList(Void... voids) {
            // Stays null if the call throws, and showList then skips the update entirely.
            List<DtoMeditation> result = null;
            try {
                DataHandle<List<DtoMeditation>> handel = new DataHandle<>(
                        new ArrayList<DtoMeditation>());
                // The anonymous TypeToken subclass carries the full List<DtoMeditation> type,
                // which Gson cannot recover from a generic parameter at runtime.
                Type token = new TypeToken<List<DtoMeditation>>() {
                }.getType();
                result = handel.appCallPost(AppCallPost.ListMyFollowMeditation(pageIndex, pageSize), token).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showList(List<DtoMeditation> result) {
            // This calls AsyncTask's own onPostExecute, not the override above.
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // A pageIndex of 1 means a refresh, so existing rows are dropped; later pages
                    // are appended after them.
                    if (pageIndex == 1) {
                        meditations.clear();
                    }
                    recyclerManager.appendData(
                            result, meditations, recyclerView, recordAdapter);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }
    }
    /** 进入功修判断 */
    class IfBlacklist extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays empty unless the call returns normally; an empty value suppresses the error dialog
         * in onPostExecute.
         */
        private String errorToast = "";

        @Override
        protected Boolean doInBackground(Void... voids) {
            Boolean result;
            try {
                // The handle starts with false as its default result.
                DataHandle<Boolean> handel = new DataHandle<>(false);
                Type token = new TypeToken<Boolean>() {
                }.getType();
                handel = handel.appCallPost(AppCallPost.EnterMeditation(gongxiuId, Utils.getDeviceId2()), token);
                result = handel.getResult();
                // Kept for onPostExecute, which shows it only when the result is not true.
                errorToast = handel.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any failure is treated as entry refused; errorToast stays empty in that case, so
                // no dialog appears.
                result = false;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                if (result) {
                    /* 进入功修界面 */
                    Intent intent = new Intent(GongXiuMyGuanzhuActivity.this,
                            GxActivity.class);
                    // GxActivity receives the session id under the gongxiu_id extra key.
                    intent.putExtra("gongxiu_id", gongxiuId);
                    startActivity(intent);
                } else {
                    /* 弹出错误提示 */
                    if (!TextUtils.isEmpty(errorToast)) {
                        // A refusal with no message shows nothing at all.
                        new DialogManage().showMessageDialog(GongXiuMyGuanzhuActivity.this, errorToast);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * One-based page number sent with each list request; the value 1 marks a refresh in showList.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page.
     */
    private int pageSize = 15;
    private TextView titleText;
    private TextView titleSubText;
    private ImageView titleImage;
    private ImageView titleImageRight;
    private SuperRecyclerView recyclerView;
    private RecyclerViewManage recyclerManager ;
    private boolean isLoading;
    private List<DtoMeditation> meditations;
    private GxRecordAdapter recordAdapter;
    /**
     * Session picked in onEnd for statuses 1 and 2, then read by IfBlacklist.
     */
    int gongxiuId;
    AsyncTask blacklistTask;
    /**
     * Only the most recently started list task is kept, so onDestroy can cancel just that one.
     */
    private AsyncTask listTask;
}
