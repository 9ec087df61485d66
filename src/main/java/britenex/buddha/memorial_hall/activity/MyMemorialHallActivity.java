/*
 * Pages through the current user's own memorial halls from the server, 10 per request, appending
 * each page to memorialHallList and handing the whole list to the adapter. initView requests page
 * 1, and each load-more gesture raises page and starts a new ListMyHall task. Tapping a hall while
 * logged in starts a ClickHall request with the hall id, whose result is not used, and at once
 * opens MemorialHallHomeActivity with the bean as the "data" extra. When not logged in, it shows a
 * toast and opens LoginActivity instead. onDestroy cancels the tasks still held in listTask and
 * clickTask.
 */
package britenex.buddha.memorial_hall.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialHallBean;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.memorial_hall.adapter.MyMemorialHallAdapter;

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

public class MyMemorialHallActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Only the most recent task is held, so onDestroy can cancel only the last request started
     * from each field.
     */
    AsyncTask listTask;
    AsyncTask clickTask;
    private MyMemorialHallAdapter adapter;
    List<DtoMemorialHallBean> memorialHallList;

    /**
     * The page number is 1-based. It is raised before each load-more request and lowered again
     * when a request yields null, so the next gesture asks for the same page.
     */
    int page=1;
    int pageSize=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_memorial_hall);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }


    public void initTitle()
    {
        title.setText(getString(R.string.my_memorial_hall));
    }

    public void initView() {

        memorialHallList=new ArrayList<>();
        adapter = new MyMemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoMemorialHallBean hallBean = (DtoMemorialHallBean) obj;

                if (UserInfo.isLogin())
                {
                    // The click is recorded in the background while the home screen opens without
                    // waiting for its result.
                    clickTask=new ClickHall().executeOnExecutor(Executors.newCachedThreadPool(),hallBean.getId());
                    Intent intent = new Intent(MyMemorialHallActivity.this, MemorialHallHomeActivity.class).putExtra("data", hallBean);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(MyMemorialHallActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MyMemorialHallActivity.this,LoginActivity.class));
                }

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only loading more at the bottom is offered; the list is never reloaded from page 1 in
        // this screen.
        smartRefresh.setEnableRefresh(false);
        listTask=new ListMyHall().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, after the first page has loaded, page goes from 1 to 2 and the
                // request asks for items 11 to 20 at pageSize 10.
                page++;
                listTask=new ListMyHall().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
                // The footer closes after 1000 ms whether or not the request has finished; the
                // result arrives later through showHallList.
                smartRefresh.finishLoadMore(1000);
            }
        });


    }


    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.return_image:
            {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listTask!=null)
        {
            // A cancelled AsyncTask does not reach onPostExecute, so no adapter update runs after
            // the activity is gone.
            listTask.cancel(true);
            listTask=null;
        }
        if (clickTask!=null)
        {
            clickTask.cancel(true);
            clickTask=null;
        }
    }

    class ClickHall extends AsyncTask<Integer,Integer,Integer>{


        @Override
        protected Integer doInBackground(Integer... integers) {
            return requestClickHall(integers);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            handleClickResult(integer);
        }

        protected Integer requestClickHall(Integer...integers)
        {
            try
            {
                // The 0 passed in is the DataHandle's starting value; the returned handle's result
                // is what the task yields.
                DataHandle<Integer> data = new DataHandle<>(0);
                data = data.appCallPost(AppCallPost.ClickHall(integers[0]), new TypeToken<Integer>() {}.getType());
                return data.getResult();
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }
            // A failed call yields null, which handleClickResult passes through without effect.
            return null;
        }

        protected void handleClickResult(Integer integer)
        {
            // Only forwards to the base onPostExecute; the click count or status returned by the
            // server is not shown or stored.
            super.onPostExecute(integer);

        }

    }

    class ListMyHall extends AsyncTask<Integer,Integer,List<DtoMemorialHallBean>>{

        @Override
        protected List<DtoMemorialHallBean> doInBackground(Integer... integers) {
            return requestHallList(integers);
        }

        @Override
        protected void onPostExecute(List<DtoMemorialHallBean> list) {
            showHallList(list);
        }

        protected List<DtoMemorialHallBean> requestHallList(Integer...integers)
        {
            try
            {
                DataHandle<List<DtoMemorialHallBean>> data = new DataHandle<>(null);
                // integers[0] is the page and integers[1] the page size, in the order passed to
                // executeOnExecutor.
                data = data.appCallPost(AppCallPost.ListMyHall(integers[0],integers[1]), new TypeToken<List<DtoMemorialHallBean>>() {}.getType());
                return data.getResult();
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }
            // Null is the failure signal that showHallList checks for to roll the page back.
            return null;
        }

        protected void showHallList(List<DtoMemorialHallBean> list)
        {
            super.onPostExecute(list);
            try
            {
                if (list==null)
                {
                    // Steps back so the failed page number is requested again on the next
                    // load-more.
                    page--;
                }
                // A page with items appends and keeps load-more on. An empty page turns load-more
                // off as the end of the list: pages of 10, 10 and 3 items are shown, then an empty
                // fourth page disables the footer.
                if (list.size()>0)
                {
                    smartRefresh.setEnableLoadMore(true);
                    memorialHallList.addAll(list);
                    // The whole accumulated list is passed each time, not just the new page.
                    adapter.setHallBeans(memorialHallList);
                }
                else {

                    smartRefresh.setEnableLoadMore(false);
                }
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }

        }
    }

}
