/*
 * Lists the meditation sessions of the user named in the intent and lets the viewer try to join
 * one. onCreate reads the user code and name and fills the title bar. It then starts GetUserData,
 * which fetches the user's full details off the main thread and, on success, binds the meditations
 * to a list adapter. A tapped session is routed by its status: 0, 3 and 9 only show a notice,
 * while 1 and 2 store the session id, ask for the phone-state permission and run IfBlacklist
 * before GxActivity opens. onDestroy cancels whichever of the two tasks it still holds.
 */
package britenex.buddha.talk.activity;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.DtoUserDetail;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.concurrent.Executors;

public class UserEventActivity extends BaseActivity {
    private String userCode;
    private String userName = "";
    private SuperRecyclerView recyclerView;
    private GxRecordAdapter recordAdapter;
    private AsyncTask<Void, Void, DtoUserDetail> loadTask;
    /**
     * Session picked by the last tap; it is written on the main thread before IfBlacklist starts,
     * and that task reads it in the background.
     */
    int gongxiuId;
    AsyncTask<Void,Void,Boolean> blacklistTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_event);
        // initViews must run first because it reads userCode, which the background request needs,
        // and it finds the recycler view that loadUserData then configures.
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
        showLoading();
        loadTask = new GetUserData().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initViews() {
        userCode = getIntent().getStringExtra("user_code");
        userName = getIntent().getStringExtra("user_name");
        recyclerView = (SuperRecyclerView) findViewById(R.id.user_event_recycleview);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        TextView titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(userName+getString(R.string.someone_activity));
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
                dataHandle.getAppcallJson();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return result;
        }

        @Override
        protected void onPostExecute(DtoUserDetail result) {
            super.onPostExecute(result);
            try {
                dismissLoading();
                if (result!=null) {
                    recordAdapter = new GxRecordAdapter(UserEventActivity.this ,
                            result.getMeditations());
                    recyclerView.setAdapter(recordAdapter);
                    recordAdapter.setEndListener(new GxRecordAdapter.EndListener() {
                        @Override
                        public void onEnd(DtoMeditation data) {
                            // Statuses 1 and 2 share the join path. Statuses 0, 3 and 9 show a
                            // one-button notice whose click handler does nothing, and any other
                            // status is ignored.
                            switch (data.getStatus()){
                                case 0:
                                    new DialogManage().showTcbDialog(UserEventActivity.this, getString(R.string.common_tip_title) , getString(R.string.gx_reviewing)
                                            ,getString(R.string.know),new DialogManage.OnBtnListener() {
                                                @Override
                                                public void onClick() {

                                                }
                                            });
                                    break;
                                case 1:
                                case 2:
                                    // Stored before the permission request because the result may
                                    // arrive later, and IfBlacklist reads this field instead of
                                    // taking an argument.
                                    gongxiuId = data.getId();
                                    // IfBlacklist sends a value from Utils.getDeviceId2, and this
                                    // flow asks for the phone-state permission before starting it;
                                    // a denial shows a toast and sends no request.
                                    GCPermission.getInstance().requestPermission(UserEventActivity.this,new GCPermissionCall() {
                                        @Override
                                        public void onResult(boolean granted) {
                                            if (granted) {
                                                blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool());
                                            }else {
                                                Toast.makeText(UserEventActivity.this, getString(R.string.common_permission_phone),Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, Manifest.permission.READ_PHONE_STATE);
                                    break;
                                case 3:
                                    new DialogManage().showTcbDialog(UserEventActivity.this, getString(R.string.common_tip_title) , getString(R.string.gx_has_already_end)
                                            ,getString(R.string.know),new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                                    break;
                                case 9:
                                    new DialogManage().showTcbDialog(UserEventActivity.this, getString(R.string.common_tip_title) , getString(R.string.gx_publishing)
                                            ,getString(R.string.know),new DialogManage.OnBtnListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                                    break;
                            }

                        }
                    });

                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) keeps onPostExecute from running, so neither task touches views or starts
        // an activity once the screen is gone; clearing the fields drops the references.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (blacklistTask!=null) {
            blacklistTask.cancel(true);
            blacklistTask =null;
        }

    }

    class IfBlacklist extends AsyncTask<Void,Void,Boolean> {
        /**
         * Set in the background from the server's error text and read in onPostExecute; it stays
         * empty if the request throws, and then no dialog appears.
         */
        private String errorMsg ="";
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Starts false and is reset to false on any exception, so a failed request counts as
            // not allowed to join.
            Boolean result = false;
            try {
                DataHandle dataHandle = new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.EnterMeditation(gongxiuId ,
                        Utils.getDeviceId2()),  new TypeToken<Boolean>() {}.getType());
                result = (Boolean) dataHandle.getResult();
                errorMsg = dataHandle.getErrorToast();
            } catch (Exception ex) {
                ExCatch.handle(ex);
                result = false;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // True opens the session screen with the stored id; otherwise a dialog shows the
                // server's message, if there is one.
                if (result) {
                    startActivity(new Intent(UserEventActivity.this , GxActivity.class)
                            .putExtra("gongxiu_id" , gongxiuId));
                }else {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        new DialogManage().showMessageDialog(UserEventActivity.this , errorMsg);
                    }

                }

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }
    }

}
