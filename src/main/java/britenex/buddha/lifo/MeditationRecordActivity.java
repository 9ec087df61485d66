/*
 * Lists the user's meditation sign-ups page by page. initList sets up the adapter and list. It
 * disables pull-to-refresh but keeps load-more, then starts ListMyMeditation with the current page
 * number and size. The task fetches one page off the main thread and then appends it to records on
 * the main thread. After each page, either the list or the empty layout is shown. onDestroy
 * cancels the stored task.
 */
package britenex.buddha.lifo;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoTempleActivetySimpleForUserBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.lifo.adapter.MeditationRecordAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 功能：我的禅修记录
 *
 */
public class MeditationRecordActivity extends BaseActivity {

    @Bind(R.id.return_image)
    ImageView returnImage;
    @Bind(R.id.return_btn)
    TextView returnBtn;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.title_right_bg)
    ImageView titleRightBg;
    @Bind(R.id.share_active)
    ImageView shareActive;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.my)
    TextView my;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    private MeditationRecordAdapter adapter;
    private List<DtoTempleActivetySimpleForUserBean> records;
    /**
     * Page number and page size for a request; fetchRecords sends them as its first and second
     * parameter.
     */
    int pageNum = 1;
    int pageSize = 15;
    /**
     * Holds the running request so onDestroy can cancel it.
     */
    AsyncTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation_record);
        ButterKnife.bind(this);
        initViews();
        initList();
    }

    /**
     * 功能：初始化标题栏
     *
     */
    public void initViews() {
        returnBtn.setText(getString(R.string.my_meditation));
        shareActive.setVisibility(View.GONE);
    }

    /**
     * 功能：给列表初始化数据
     *
     */
    public void initList() {
        records = new ArrayList<>();
        adapter = new MeditationRecordAdapter(this, new MeditationRecordActivityItemClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; only the load-more gesture stays active on the refresh layout.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new MeditationRecordActivityLoadMoreListener(this));
        // Running on its own cached pool means this request does not wait behind other AsyncTasks
        // on the default serial executor.
        task = new ListMyMeditation().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
    }

    /**
     * 功能：我的禅修列表
     *
     */
    class ListMyMeditation extends AsyncTask<Integer, Void, List<DtoTempleActivetySimpleForUserBean>> {
        @Override
        protected List<DtoTempleActivetySimpleForUserBean> doInBackground(Integer... params) {
            return fetchRecords(params);
        }

        @Override
        protected void onPostExecute(List<DtoTempleActivetySimpleForUserBean> records) {
            onRecordsLoaded(records);
        }
        /**
         * 功能：请求一页我的禅修记录，参数为页码和每页条数
         *
         */
        protected List<DtoTempleActivetySimpleForUserBean> fetchRecords(Integer... param) {
            // Stays null when the request throws: the exception goes to ExCatch and
            // onRecordsLoaded treats the page as empty.
            List<DtoTempleActivetySimpleForUserBean> records = null;
            try {
                // The TypeToken carries the generic List<DtoTempleActivetySimpleForUserBean> type,
                // which a class literal cannot express. The result is then cast back to that list
                // type.
                records = (List<DtoTempleActivetySimpleForUserBean>) new DataHandle(new ArrayList<DtoTempleActivetySimpleForUserBean>())
                        .appCallPost(AppCallPost.ListMyMeditation(param[0], param[1]), new MeditationRecordActivityMeditationListTypeToken(this).getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return records;
        }

        protected void onRecordsLoaded(List<DtoTempleActivetySimpleForUserBean> records) {
            super.onPostExecute(records);
            // Pages accumulate, and the empty layout depends on the running total. For example, if
            // page 1 returned 15 rows and page 2 returns null, the size is still 15 and the list
            // stays visible.
            if (records != null) {
                MeditationRecordActivity.this.records.addAll(records);
            }
            if (MeditationRecordActivity.this.records.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
                smartRefresh.setVisibility(View.VISIBLE);
                // The whole accumulated list is handed to the adapter each time, not just the
                // newest page.
                adapter.setRecords(MeditationRecordActivity.this.records);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                smartRefresh.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.return_image, R.id.return_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
            case R.id.return_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask does not run onPostExecute, so no result reaches views that are
        // gone. Nulling task makes a second call a no-op.
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
