/*
 * Lists the lessons of the user named in the intent. onCreate puts the user's name in the title
 * bar. loadUserData then sets up a vertical list with refresh and paging turned off and starts
 * GetUserData, which fetches the user's full details off the main thread. On success the lessons,
 * the user's name and the user's code go to UserWork2Adapter; on failure the list stays empty.
 * onDestroy cancels the task so its result never reaches a finished screen.
 */
package britenex.buddha.talk.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.entity.MyWork;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.talk.adapter.UserWork2Adapter;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.concurrent.Executors;

public class UserWorkActivity extends BaseActivity {
    private String userCode;
    private String userName;
    private SuperRecyclerView recyclerView;
    private AsyncTask<Void, Void, DtoUserDetail> loadTask;
    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_work);
        // The order matters: initViews reads userCode for the request and finds the recycler view
        // that loadUserData configures.
        initViews();
        loadUserData();

    }

    private void loadUserData() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        // 下拉刷新下拉加载属性设置
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        // 数据获取

        loadTask = new GetUserData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        userCode = getIntent().getStringExtra("user_code");
        userName = getIntent().getStringExtra("user_name");
        recyclerView = (SuperRecyclerView) findViewById(R.id.user_work_recycleview);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(userName+getString(R.string.someone_work));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    class GetUserData extends AsyncTask<Void, Void, DtoUserDetail> {

        @Override
        protected DtoUserDetail doInBackground(Void... voids) {
            DtoUserDetail result = null;
            try {
                DataHandle<DtoUserDetail> dataHandle = new DataHandle<>(new DtoUserDetail())
                        .appCallPost(AppCallPost.GetUserInfoAll(userCode) , new TypeToken<DtoUserDetail>() {
                        }.getType());
                result = dataHandle.getResult();
                String appcallJson = dataHandle.getAppcallJson();

                Log.d("daleita" , appcallJson);

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoUserDetail result) {
            super.onPostExecute(result);
            try {
                if (result!=null) {
                    // Logs each lesson name for debugging only; the adapter below is created even
                    // when the lesson list is empty.
                    if (result.getLessons()!=null && result.getLessons().size()!=0){
                      for (int i=0;i<result.getLessons().size();i++){
                          Log.d("daleita" , "aaaaa"+result.getLessons().get(i).getLessonName());
                      }
                    }

                    // A null result skips this line, so the list gets no adapter.
                    recyclerView.setAdapter(new UserWork2Adapter(UserWorkActivity.this , result.getLessons() , userName , userCode));
                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from touching the destroyed views, and clearing the
        // field drops the reference.
        if (loadTask!=null) {
            loadTask.cancel(true);
            loadTask =null;
        }
    }
}
