/*
 * Lists public memorial halls page by page and opens a hall's home screen on tap. Each ListHall
 * request sends 200, the page and the page size to AppCallPost.ListHall, then appends the returned
 * items to hallList and passes the whole list to the adapter. initView requests page 1, and each
 * load-more gesture raises page and starts another task. Opening a hall requires a login;
 * otherwise a toast is shown and LoginActivity starts. onDestroy cancels the last list task.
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
import britenex.buddha.memorial_hall.adapter.MemorialHallAdapter;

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

public class PublicSacrificeActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.memorial_hall_recycle_view)
    RecyclerView memorialHallRecycleView;

    private MemorialHallAdapter adapter;
    AsyncTask listTask;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Created in initTitle, which onCreate runs before initView, so the list exists before the
     * first request can return.
     */
    private List<DtoMemorialHallBean> hallList;
    /**
     * The page number is 1-based, raised on each load-more and lowered when a request returns
     * null.
     */
    int page=1;
    int pageSize=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_sacrifice);
        ButterKnife.bind(this);
        initTitle();
        initView();
    }

    public void initTitle() {
        title.setText(getString(R.string.public_hall));
        hallList=new ArrayList<>();
    }

    public void initView()
    {
        adapter=new MemorialHallAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                DtoMemorialHallBean hallBean = (DtoMemorialHallBean) obj;

                if (UserInfo.isLogin())
                {
                    // The bean is passed as the "data" extra, the same key MyMemorialHallActivity
                    // uses for the same target screen.
                    Intent intent = new Intent(PublicSacrificeActivity.this, MemorialHallHomeActivity.class).putExtra("data", hallBean);
                    startActivity(intent);
                }
                else
                {
                    Toast.makeText(PublicSacrificeActivity.this,getString(R.string.no_login),Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(PublicSacrificeActivity.this,LoginActivity.class));
                }
            }
        });
        memorialHallRecycleView.setLayoutManager(new LinearLayoutManager(this));
        memorialHallRecycleView.setAdapter(adapter);

        // Arguments arrive in doInBackground as integers[0] = 200, integers[1] = page and
        // integers[2] = pageSize, in that order.
        listTask=new ListHall().executeOnExecutor(Executors.newCachedThreadPool(),200,page,pageSize);
        // Pull-to-refresh is off; new items only come from load-more at the bottom.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                // For example, the second gesture after the first page raises page from 2 to 3 and
                // asks for the third block of 10 halls.
                listTask=new ListHall().executeOnExecutor(Executors.newCachedThreadPool(),200,page,pageSize);
                // The footer closes after 1000 ms regardless of when the response arrives.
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
            // Cancelling keeps onPostExecute from running, so the adapter is not touched after the
            // screen closes.
            listTask.cancel(true);
            listTask=null;
        }
    }

    class ListHall extends AsyncTask<Integer,Integer,List<DtoMemorialHallBean>>{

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
                // Starts from an empty list, so a successful call with no result gives an empty
                // page rather than null.
                DataHandle<List<DtoMemorialHallBean>> data = new DataHandle<>(new ArrayList<DtoMemorialHallBean>());
                data = data.appCallPost(AppCallPost.ListHall(integers[0],integers[1],integers[2]), new TypeToken<List<DtoMemorialHallBean>>() {}.getType());
                return data.getResult();
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }
            // Null is returned only on an exception, and showHallList treats it as a failed page.
            return null;
        }

        protected void showHallList(List<DtoMemorialHallBean> list)
        {
            super.onPostExecute(list);
            try
            {
                if (list==null)
                {
                    // Rolls back the page so the next load-more retries the same page number.
                    page--;
                }
                // A non-empty page keeps load-more on and grows the shared list; 10 items on page
                // 1 and 4 on page 2 leave 14 rows.
                if (list.size()>0)
                {
                    smartRefresh.setEnableLoadMore(true);
                    hallList.addAll(list);
                    // The adapter always gets the full accumulated list, not just the new items.
                    adapter.setItems(hallList);
                }
                else
                {
                    // An empty page is read as the end of the data, so the footer stops offering
                    // more.
                    smartRefresh.setEnableLoadMore(false);
                }
            }catch (Exception e)
            {
                ExCatch.handle(e);
            }
        }
    }

}
