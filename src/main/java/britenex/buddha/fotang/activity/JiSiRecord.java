/*
 * Lists the user's sacrifice (ancestor-worship) records one page at a time and lets the user
 * delete them. `initList` sets up the adapter and a load-more-only refresh layout, then starts the
 * first page load. `GetAncestorWorship` fetches a page in the background and appends it to the
 * shared `records` list, then either shows the list or the empty-state layout. A long press asks
 * for confirmation and runs `DelAncestorWorshipLog`, which on success clears the list and reloads
 * from page 1. A tap opens `JiSiActivity` at that position and closes this page. `onDestroy`
 * cancels whichever load and delete tasks are held.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoAncestorWorshipResultBean;
import britenex.buddha.entity.ExcessItemBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.JiSiRecordAdapter;
import britenex.buddha.interf.OnItemClickListen;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 祭祀记录页
 */
public class JiSiRecord extends BaseActivity {


    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private JiSiRecordAdapter adapter;
    /**
     * The accumulated rows of every page loaded so far; each result is appended here and the whole
     * list is handed to the adapter.
     */
    private List<ExcessItemBean> records;
    /**
     * Holds the 1-based number of the last page requested; load-more raises it before asking the
     * server for the next page.
     */
    int pageIndex = 1;
    int pageSize = 15;
    /**
     * Only the most recent load and delete tasks are kept, so they can be cancelled in
     * `onDestroy`.
     */
    AsyncTask loadTask, deleteTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jisi_record);
        ButterKnife.bind(this);
        initTitle();
        initList();
    }


    public void initTitle() {
        titleName.setText(getString(R.string.sacrifice_record));
    }


    public void initList() {
        records = new ArrayList<>();
        adapter = new JiSiRecordAdapter(this, new OnItemClickListen() {
            @Override
            public void onItemLongClick(int index, Object object) {
                // The adapter passes the row's bean as a plain `Object`, so it is cast back here.
                final ExcessItemBean bean = (ExcessItemBean) object;
                ConfirmDialog dialog = new ConfirmDialog(JiSiRecord.this,
                        "",
                        getString(R.string.confirm_delete_tip),
                        getString(R.string.sure),
                        getString(R.string.cancel));
                dialog.setConfirmClickListener(new ConfirmClicklistener() {
                    @Override
                    public void onConfirm(boolean isCancel) {
                        try {
                            // `isCancel` is false only for the confirm button; the record's id is
                            // the only argument the delete task needs.
                            if (!isCancel) {
                                if (bean != null) {
                                    deleteTask = new DelAncestorWorshipLog().executeOnExecutor(Executors.newCachedThreadPool(), bean.getId());
                                }
                            }
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    }

                });
                dialog.show();
            }

            @Override
            public void onItemClick(int index, Object object) {
                //去供奉页
                Intent intent = new Intent(JiSiRecord.this, JiSiActivity.class);
                // Passes the tapped row's index to `JiSiActivity` as "position". Finishing here
                // means that page opens in place of this list rather than on top of it.
                intent.putExtra("position", index);
                startActivity(intent);
                finish();
            }

            @Override
            public void onItemOtherClick(int index, Object object) {

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only load-more at the bottom fetches data.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with page 2 loaded, a pull asks for page 3. If that request yields
                // null, `onRecordsLoaded` drops the index back to 2 so the next pull tries page 3
                // again.
                pageIndex++;
                loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                // Closes the load-more indicator after a fixed 2000 ms, whether or not the request
                // has finished.
                smartRefresh.finishLoadMore(2000);
            }
        });
        // First load, requesting page 1 with 15 rows per page.
        loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
    }


    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;

        }
    }

    //获取供奉列表的异步请求
    class GetAncestorWorship extends AsyncTask<Integer, Void, List<ExcessItemBean>> {

        @Override
        protected List<ExcessItemBean> doInBackground(Integer... params) {
            // `params` is (page, size), in the order passed to `executeOnExecutor`.
            return requestRecords(params);
        }

        @Override
        protected void onPostExecute(List<ExcessItemBean> records) {
            onRecordsLoaded(records);
        }

        protected List<ExcessItemBean> requestRecords(Integer... params) {
            List<ExcessItemBean> records = null;
            try {
                DataHandle<List<ExcessItemBean>> handle = new DataHandle<List<ExcessItemBean>>(null);
                Object[] appCallPost = AppCallPost.GetAncestorWorship(params[0], params[1]);
                // An anonymous `TypeToken` subclass keeps the generic `List` element type, which
                // Gson needs in order to build `ExcessItemBean` objects.
                Type type = new TypeToken<List<ExcessItemBean>>() {
                }.getType();
                handle = handle.appCallPost(appCallPost, type);
                records = handle.getResult();
            } catch (Exception e) {
                // Any failure is passed to `ExCatch` and null is returned, which the UI step
                // treats as a failed page.
                ExCatch.handle(e);
            }
            return records;
        }

        protected void onRecordsLoaded(List<ExcessItemBean> records) {
            // Runs on the UI thread, so it may touch the views directly.
            super.onPostExecute(records);
            if (records != null) {
                // An empty but non-null list appends nothing, yet the page index stays advanced.
                JiSiRecord.this.records.addAll(records);
            } else {
                pageIndex--;
            }
            // The check uses the accumulated list, not this page's result, so a failed later page
            // still leaves earlier rows on screen.
            if (JiSiRecord.this.records.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.setItems(JiSiRecord.this.records);
            } else {
                //没有获取到资料
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * 删除供奉记录
     */
    class DelAncestorWorshipLog extends AsyncTask<Integer, Void, DtoAncestorWorshipResultBean> {

        @Override
        protected DtoAncestorWorshipResultBean doInBackground(Integer... params) {
            return requestDelete(params);
        }

        @Override
        protected void onPostExecute(DtoAncestorWorshipResultBean bean) {
            onDeleteResult(bean);
        }

        protected DtoAncestorWorshipResultBean requestDelete(Integer... params) {
            DtoAncestorWorshipResultBean resultBean = null;
            try {
                DtoAncestorWorshipResultBean empty = new DtoAncestorWorshipResultBean();
                // `DataHandle` is seeded with an empty bean, unlike the load task, which passes
                // null.
                DataHandle<DtoAncestorWorshipResultBean> handle = new DataHandle<>(empty);
                // `params[0]` is the record id taken from the long-pressed row.
                Object[] appCallPost = AppCallPost.DelAncestorWorshipLog(params[0]);
                Type type = new TypeToken<DtoAncestorWorshipResultBean>() {
                }.getType();
                handle = handle.appCallPost(appCallPost, type);
                resultBean = handle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return resultBean;
        }

        /**
         * A null result shows no toast. On "success" the list is emptied and loading starts again
         * from page 1.
         */
        protected void onDeleteResult(DtoAncestorWorshipResultBean bean) {
            super.onPostExecute(bean);
            if (bean != null) {
                if (bean.getResultMsg().equals("success")) {
                    Toast.makeText(JiSiRecord.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // A new empty list replaces the old one, so the reload's results start a fresh
                    // list instead of being appended to stale rows.
                    records = new ArrayList<>();
                    pageIndex = 1;
                    loadTask = new GetAncestorWorship().executeOnExecutor(Executors.newCachedThreadPool(), pageIndex, pageSize);
                } else {
                    Toast.makeText(JiSiRecord.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled `AsyncTask` skips `onPostExecute`, so results arriving after destruction
        // never reach the released views.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }


}
