/*
 * Shows one page-by-page ranking list for the GxData passed in the intent, with the title picked
 * from its type id. onCreate binds the views, sets the title and builds the list, then calls
 * onRefresh to load the first page. Each refresh or load-more sets pageIndex and starts a
 * GetMeditationDataTopPost task. That task posts the request off the UI thread and passes the
 * returned rows to showResult on the UI thread. showResult adds the rows to the shared dataList,
 * or moves pageIndex back when the page fails or comes back empty. The latest task is kept so
 * onDestroy can cancel it.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditationDataTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.RankingAdapter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Registers itself as the recycler view's loading listener, so the list calls onRefresh and
 * onLoadMore.
 */
public class RankingActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {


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
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    /**
     * The same list instance is given to RankingAdapter and is added to by showResult, so the
     * adapter always shows this list.
     */
    private ArrayList<DtoMeditationDataTop> dataList;
    private RankingAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    /**
     * Rows requested per page; it is sent with every request.
     */
    private int pageSize = 15;
    /**
     * 1-based number of the page being requested; showResult moves it back when a page brings no
     * rows.
     */
    private int pageIndex = 1;
    private GxData gxData;
    /**
     * Holds only the most recently started task, because each refresh or load-more overwrites it.
     */
    private AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        // Must follow setContentView so the bound views exist; initTitle and initList use them at
        // once.
        ButterKnife.bind(this);
        // initTitle has to run before initList, because the adapter and the first request both
        // read gxData.
        initTitle();
        initList();
        initHook();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancelling makes AsyncTask skip onPostExecute, so showResult never touches the views
        // that unbind has just nulled.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initTitle() {
        // The intent must carry a GxData under the key "GxData"; this method and every request use
        // it without a null check.
        gxData = (GxData) getIntent().getSerializableExtra("GxData");

        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);

        // Type id 1 picks the nianfo title string; any other value picks the other string.
        if (gxData.getTypeId() == 1) {
            mTitleName.setText(getString(R.string.nianfo_ranking));
        } else {
            mTitleName.setText(getString(R.string.zuochang_ranking));
        }

    }

    private void initList() {
        dataList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new RankingAdapter(this, dataList, gxData);
        mRecyclerview.setLoadingListener(this);
        recyclerViewManage.setupLoadMoreOnly(mRecyclerview, adapter,
                recyclerViewManage.createLinearLayoutManager(1));

        // Loads page 1 as soon as the screen opens.
        onRefresh();
    }

    private void initHook() {

    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // Both the back icon and the title text close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Each call creates a new task and runs it on a new cached thread pool; executeOnExecutor
        // returns the task, which is kept for onDestroy.
        loadTask = new GetMeditationDataTopPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The page number moves forward before the request. For example, after page 3 a load-more
        // asks for page 4; if that returns null, showResult sets pageIndex back to 3, so the next
        // load-more asks for page 4 again.
        pageIndex += 1;
        loadTask = new GetMeditationDataTopPost().executeOnExecutor(Executors.newCachedThreadPool());
    }


    class GetMeditationDataTopPost extends AsyncTask<Void, Void, List<DtoMeditationDataTop>> {

        @Override
        protected List<DtoMeditationDataTop> doInBackground(Void... params) {
            // Stays null if the call throws, and showResult treats null as a failed page.
            List<DtoMeditationDataTop> result = null;

            try {
                // 连接服务器读取数据
                DataHandle dataHandle = new DataHandle<>(new ArrayList<DtoMeditationDataTop>());
                // appCallPost returns the handle that is used from here on; the TypeToken passes
                // the full generic List type so each item is read as a DtoMeditationDataTop.
                dataHandle = dataHandle.appCallPost(AppCallPost.GetMeditationDataTop(gxData.getId(), pageIndex, pageSize),
                        new TypeToken<List<DtoMeditationDataTop>>() {
                        }.getType());
                String appcall = dataHandle.getAppcall();
                LogUtil.getInstance().logDebug(TAG, "GetLiveMsg: " + appcall);

                // An unchecked cast of the parsed result to the element type given above.
                result = (List<DtoMeditationDataTop>) dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(final List<DtoMeditationDataTop> result) {
            showResult(result);
        }

        /**
         * 填充数据
         */
        protected void showResult(List<DtoMeditationDataTop> result) {
            super.onPostExecute(result);
            try {
                // A null or empty page leaves the list untouched. A failed page is asked for again
                // on the next load-more, and an empty page marks the list as ended.
                if (result != null && result.size() != 0) {
                    // Passes the page to RecyclerViewManage together with the shared list, the
                    // view and the adapter.
                    recyclerViewManage.appendData(result, dataList, mRecyclerview, adapter);
                } else {
                    // The check keeps pageIndex at 1 or above.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    if (result != null) {
                        mRecyclerview.setNoMore(true);
                    } else {
                        mRecyclerview.completeLoadMore();
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }


    }


}
