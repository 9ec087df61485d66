/*
 * Shows a paged three-column grid of Master entries with a top-right menu popup. Each onResume
 * cancels pending loads, rebuilds the adapter and paging state through initView, and fetches page
 * 1. Pulling up to load more increments pageIndex and fetches the next page. GetMasterList runs
 * the request off the main thread; when it finishes, it removes itself from loadTasks and
 * showMasters appends the results to the shared masters list, switching between the grid and the
 * empty layout. Tapping a master or the join option requires login and otherwise sends the user to
 * LoginActivity.
 */
package britenex.buddha.answeringQuestions;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.answeringQuestions.adapter.AnsweringQuestionsAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.Master;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Description : 有问必答主页
 */
public class AnsweringQuestionsActivity extends BaseActivity {
    @Bind(R.id.temple_top_cloud)
    FrameLayout templeTopCloud;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.no_data_layout)
    FrameLayout noDataLayout;
    private AnsweringQuestionsAdapter adapter;
    /**
     * Accumulates every page received since the last initView; showMasters hands this same list to
     * the adapter.
     */
    private List<Master> masters;
    /**
     * 1-based page number sent as the second request argument; initView resets it to 1 and each
     * load-more increments it before requesting.
     */
    int pageIndex = 1;
    private int pageSize = 15;
    private int listType = 5;//列表类型
    /**
     * Most recently started load; onDestroy also cancels it after cancelLoads.
     */
    private AsyncTask loadTask;
    /**
     * Loads still pending: each GetMasterList removes itself when it completes, and cancelLoads
     * cancels and clears the rest.
     */
    private List<AsyncTask> loadTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answering_questions);
        // Views are only bound here; initView configures them and runs from onResume, so the list
        // is rebuilt each time the screen returns to the foreground.
        ButterKnife.bind(this);
    }

    public void initView() {
        pageIndex = 1;
        pageSize = 15;
        title.setText(getString(R.string.answering_questions));
        //右上角图标显示
        titleImg2.setVisibility(View.VISIBLE);
        // A fresh list on each initView discards pages from the previous visit, so the grid starts
        // again from page 1.
        masters = new ArrayList<>();
        adapter = new AnsweringQuestionsAdapter(AnsweringQuestionsActivity.this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                if (UserInfo.isLogin()) {
                    //点击进入法师详情主页
                    Master master = (Master) data;
                    startActivity(new Intent(AnsweringQuestionsActivity.this, MasterDetailActivity.class).putExtra("data", master));
                } else {
                    Toast.makeText(AnsweringQuestionsActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(AnsweringQuestionsActivity.this, LoginActivity.class));
                }
            }
        });
        // Three columns, so a full page of 15 masters fills five rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Only load-more is used; with pull-to-refresh off, the list is reloaded only through
        // onResume.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first page, pageIndex goes from 1 to 2 and the next request
                // asks for page 2 with 15 per page.
                pageIndex++;
                loadMasters();
                // Closes the load-more indicator after 2000 ms, whether or not the request has
                // returned by then.
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    public void loadMasters() {
        //load data
        loadTask = new GetMasterList().executeOnExecutor(Executors.newCachedThreadPool(), listType, pageIndex, pageSize);
        loadTasks.add(loadTask);
    }

    private void cancelLoads() {
        for (AsyncTask task : loadTasks) {
            task.cancel(true);
        }
        loadTasks.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancelling before initView matters because a cancelled AsyncTask skips onPostExecute, so
        // an earlier visit's results are not appended to the new masters list.
        cancelLoads();
        initView();
        loadMasters();
    }

    @OnClick({R.id.return_image, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
            case R.id.title_img2:
                showMorePopup();
                break;
        }
    }

    PopupWindow popupWindow;

    /**
     * Any exception while building or showing the popup is caught here and passed to ExCatch.handle, so
     * it does not propagate out of the click.
     */
    public void showMorePopup() {
        try {
            View popView = View.inflate(this, R.layout.answering_questions_more_pop, null);
            // 160 dp wide with height wrapping its content; the final true makes the window
            // focusable.
            popupWindow = new PopupWindow(popView, Utils.dpToPx(this, 160), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //设置点外面能够关闭popupWindow
            popupWindow.setOutsideTouchable(true);
            //设置popuWindow可获取焦点
            popupWindow.setFocusable(true);
            //设置外部可点击
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //在控件的正下方偏移
            popupWindow.showAsDropDown(templeTopCloud, templeTopCloud.getWidth(), -templeTopCloud.getHeight());
            LinearLayout settledPlatformLayout = (LinearLayout) popView.findViewById(R.id.settled_platform_layout);
            LinearLayout introduceLayout = (LinearLayout) popView.findViewById(R.id.answering_questions_introduce_layout);
            LinearLayout shareLayout = (LinearLayout) popView.findViewById(R.id.share_layout);
            //入驻平台
            settledPlatformLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupWindow is reassigned on each showMorePopup call, so this dismisses the
                    // popup that owns the tapped row before navigating.
                    popupWindow.dismiss();
                    if (UserInfo.isLogin()) {
                        startActivity(new Intent(AnsweringQuestionsActivity.this, MasterEnterActivity.class));
                    } else {
                        Toast.makeText(AnsweringQuestionsActivity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(AnsweringQuestionsActivity.this, LoginActivity.class));
                    }
                }
            });
            //介绍
            introduceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    //跳转规则页
                    startActivity(new Intent(AnsweringQuestionsActivity.this, CommonHtmlActivity.class)
                            .putExtra("title_name", getString(R.string.rules))
                            .putExtra("url", "https://app.example/dayism.html"));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoads();
        // Cancelling a task that already finished or was cancelled by cancelLoads has no further
        // effect; nulling the field drops the reference.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Takes listType, pageIndex and pageSize as Integer parameters and yields one page of masters,
     * or null when the request failed.
     */
    class GetMasterList extends AsyncTask<Integer, Void, List<Master>> {
        @Override
        protected List<Master> doInBackground(Integer... voids) {
            List<Master> masterList = requestMasters(voids);
            return masterList;
        }

        @Override
        protected void onPostExecute(List<Master> masters) {
            // Runs on the main thread, so views can be updated here; removing itself keeps
            // loadTasks limited to pending tasks.
            loadTasks.remove(this);
            showMasters(masters);
        }

        /**
         * Any exception is passed to ExCatch.handle and becomes a null result, which showMasters
         * treats as an empty page.
         */
        protected List<Master> requestMasters(Integer... params) {
            List<Master> list = null;
            try {
                // Seeded with an empty list; appCallPost returns the handle whose result is read
                // next, given the generic List<Master> type captured by the TypeToken.
                DataHandle<List<Master>> data = new DataHandle<>(new ArrayList<Master>());
                Object[] post = AppCallPost.ListByTypeV2(params[0], params[1], params[2]);
                data = data.appCallPost(post, new TypeToken<List<Master>>() {
                }.getType());
                list = data.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return list;
        }

        protected void showMasters(List<Master> list) {
            //请求失败时按空列表处理
            if (list == null) {
                list = new ArrayList<>();
            }
            super.onPostExecute(list);
            // Appends rather than replaces: after two full pages masters holds 30 entries and the
            // adapter receives all of them.
            masters.addAll(list);
            // The empty layout appears only when no page so far returned anything; an empty later
            // page leaves earlier results visible.
            if (masters.size() > 0) {
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                adapter.setMasters(masters);
            } else {
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            // Load-more stays on after any non-empty page, even a short one. Example: pages of 15
            // then 7 keep it on, and a following page of 0 or a failed request turns it off.
            if (list.size() > 0) {
                smartRefresh.setEnableLoadMore(true);
            } else {
                smartRefresh.setEnableLoadMore(false);
            }
        }
    }
}
