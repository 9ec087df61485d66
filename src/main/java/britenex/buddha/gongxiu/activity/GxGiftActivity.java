/*
 * Shows a paged list of gift entries for one GxData item and opens a user's page when an entry is
 * tapped. initRecycleView reads the GxData extra, builds the adapter over the gifts list and calls
 * onRefresh to load the first page. onRefresh resets pageNum to 1 and onLoadMore advances it. Each
 * starts an EventRecordListData task that requests that page in the background. On the main thread
 * the task clears gifts for page 1 and appends the results through RecyclerViewManage. pageNum,
 * gifts and loadTask are shared between the list callbacks and the task.
 */
package britenex.buddha.gongxiu.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGiftTop;
import britenex.buddha.entity.GxData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GxGiftAdapter;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GxGiftActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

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
    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;

    private GxGiftAdapter adapter;
    /**
     * The adapter is built over this same list, so changes made to it by appendData show up in the
     * view.
     */
    private ArrayList<DtoGiftTop> gifts;
    private RecyclerViewManage recyclerManager;
    private AsyncTask loadTask;
    /**
     * Page numbers start at 1; pageSize is sent with each request as the number of entries per
     * page.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Supplies the code sent with each request; set from the "GxData" extra in initRecycleView.
     */
    private GxData gxData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxgift);
        ButterKnife.bind(this);
        initTitle();
        initRecycleView();
        // Must follow initRecycleView, which creates adapter.
        setItemClickListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Only the most recently started task is held, so only that one is cancelled.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void initTitle() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getResources().getString(R.string.gx_gifts));
    }

    private void initRecycleView() {
        try {
            gxData = (GxData) getIntent().getSerializableExtra("GxData");
            mRecycleview.setLoadingListener(this);
            gifts = new ArrayList<>();
            recyclerManager = new RecyclerViewManage(this);
            adapter = new GxGiftAdapter(this, gifts);
            // A linear layout manager; the setup turns on pull-to-refresh and load-more, which
            // call back into onRefresh and onLoadMore.
            recyclerManager.setupRefreshAndLoadMore(mRecycleview, adapter, recyclerManager.createLinearLayoutManager(1));
            // Loads the first page right away instead of waiting for a pull.
            onRefresh();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                // Each item's data is a DtoGiftTop; its code selects the user page to open.
                DtoGiftTop top = (DtoGiftTop) data;
                Utils.openUserCenter(GxGiftActivity.this, top.getCode());
            }
        });
    }

    @Override
    public void onRefresh() {
        this.pageNum = 1;
        // Each call replaces loadTask, so an earlier task still running is no longer referenced
        // here.
        loadTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // After a refresh and two load-mores, pageNum is 3.
        this.pageNum += 1;
        loadTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }

    class EventRecordListData extends AsyncTask<Void, Void, List<DtoGiftTop>> {
        @Override
        protected void onPostExecute(List<DtoGiftTop> aVoid) {
            showGifts(aVoid);
        }

        @Override
        protected List<DtoGiftTop> doInBackground(Void... voids) {
            return loadGifts(voids);
        }

        protected List<DtoGiftTop> loadGifts(Void... voids) {
            // Stays null when the request throws, which showGifts reads as a failure.
            List<DtoGiftTop> tops = null;
            try {
                DataHandle<List<DtoGiftTop>> handle = new DataHandle<>(new ArrayList<DtoGiftTop>());
                // The TypeToken gives Gson the full generic type List<DtoGiftTop> for parsing,
                // which a plain class literal cannot express.
                tops = handle.appCallPost(AppCallPost.ListUserGiftsTop(gxData.getCode(), pageNum, pageSize),
                        new TypeToken<List<DtoGiftTop>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return tops;
        }

        protected void showGifts(List<DtoGiftTop> tops) {
            super.onPostExecute(tops);
            // A failed load leaves the current list as it was.
            if (tops != null) {
                // Page 1 replaces the list and later pages add to it: a refresh returning 15
                // entries leaves 15, and a following page of 15 brings it to 30.
                if (pageNum == 1) {
                    gifts.clear();
                }
                recyclerManager.appendData(tops, gifts, mRecycleview, adapter);
            }
        }
    }
}
