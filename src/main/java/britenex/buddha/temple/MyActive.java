/*
 * Lists the user's activities page by page and opens a feedback screen for a tapped one. onCreate
 * binds the views, then builds the adapter and the load-more listener in initView, then requests
 * the first page. loadData and each load-more gesture start a GetMyActiveList task: it fetches one
 * page in the background, then on the UI thread appends it to dataList and hands the whole
 * accumulated list to the adapter. pageIndex and dataList are shared with these tasks, and the
 * adapter must exist before the first task finishes, which is why initView runs before loadData.
 */
package britenex.buddha.temple;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.FeedBackBean;
import britenex.buddha.entity.MyActiveBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.temple.adapter.MyActiveAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MyActive extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    FrameLayout noData;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private String tag = "MyActive";
    private AsyncTask listTask;
    /**
     * Page number sent with each request; it starts at 1 and only grows, by one per load-more
     * gesture.
     */
    int pageIndex = 1;
    private MyActiveAdapter adapter;
    /**
     * Every page received so far, in arrival order; pages are only appended, never replaced, so
     * the adapter always receives the full history.
     */
    private List<MyActiveBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_active);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        adapter = new MyActiveAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(int type, Object o) {
                MyActiveBean bean = (MyActiveBean) o;
                Intent i = new Intent(MyActive.this, ActiveFeedBack.class);
                List<Object> listFeedback = new ArrayList<>();
                JSONObject kv = new JSONObject();
                try {
                    if (bean.getListFeedback() != null) {
                        for (int j = 0; j < bean.getListFeedback().size(); j++) {
                            kv.put("Contents", bean.getListFeedback().get(j).getContents());
                            kv.put("PicUrl", bean.getListFeedback().get(j).getPicUrl());
                            kv.put("InfoTypeId", bean.getListFeedback().get(j).getInfoTypeId());
                            listFeedback.add(kv.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // List.toString joins the JSON object strings as "[{...}, {...}]", so the extra
                // reads as a JSON array text; with no feedback it is "[]".
                i.putExtra("ListFeedback", listFeedback.toString());
                startActivity(i);
            }
        }, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only load-more is enabled; pull-to-refresh is off, so the list can grow here but is
        // never reloaded from page 1.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadData();
                // The loading indicator is closed after a fixed 1000 ms delay, independent of when
                // the request actually returns.
                smartRefresh.finishLoadMore(1000);
            }

        });
    }

    final void loadData() {
        // Passes {page, 20}: the first value is pageIndex itself and the second is the page size;
        // the running task is kept in listTask.
        listTask = new GetMyActiveList().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{pageIndex * 1, 20});
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.return_btn, R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
            case R.id.return_image:
                finish();
                break;
        }
    }

    class GetMyActiveList extends AsyncTask {

        /**
         * Filled from the task parameters on the background thread before the request is built.
         */
        private int page;
        private int pageSize;

        @Override
        protected Object doInBackground(Object[] objects) {
            return requestList((Integer[]) objects);
        }

        @Override
        protected void onPostExecute(Object result) {
            List<MyActiveBean> mList = (List<MyActiveBean>) result;
            updateList(mList);
        }

        protected List<MyActiveBean> requestList(Integer... param) {
            List<MyActiveBean> mList = null;
            try {
                page = param[0];
                pageSize = param[1];
                // The TypeToken supplies the full generic type List<MyActiveBean> so the result
                // can be read as a typed list; any exception goes to ExCatch and mList stays null.
                DataHandle<List<MyActiveBean>> dataHandle = new DataHandle(new ArrayList<MyActiveBean>());
                mList = dataHandle.appCallPost(AppCallPost.GetMyActiveList(page, pageSize), new TypeToken<List<MyActiveBean>>() {
                }.getType()).getResult();
                Log.e(tag, "" + mList);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return mList;
        }


        protected void updateList(List<MyActiveBean> mList) {
            super.onPostExecute(mList);
            try {
                // A null result makes addAll throw, which lands in the catch below, so neither the
                // list nor the visibility changes.
                dataList.addAll(mList);
                // While the accumulated list is still empty the refresh layout is hidden and the
                // no-data view shown; once any row exists, the full list is rebound.
                if (dataList.size() > 0) {
                    smartRefresh.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    adapter.setData(dataList);
                } else {
                    smartRefresh.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
