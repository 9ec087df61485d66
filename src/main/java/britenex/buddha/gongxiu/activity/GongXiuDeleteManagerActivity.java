/*
 * Shows the admins of the group whose id arrives as the "gongxiuid" intent extra and lets the user
 * remove one through a confirm overlay. On start, GetManagerListData loads the admin list in the
 * background and copies it into managers for the adapter. A delete tap in a row stores that user
 * in chosenManager and opens the overlay. Confirming copies the user's code into adminCode and
 * runs SetManagerListData, which sends SetAdmin with that code, gongXiuId and adminRole. On a true
 * result the activity returns result code 1 and finishes. Both tasks are kept in fields so
 * onDestroy can cancel them.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.GxManageBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuDeteleManagerAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GongXiuDeleteManagerActivity extends BaseActivity
        implements View.OnClickListener{


    /**
     * Loop bound for createBeans; nothing shown here assigns it, so it keeps its default of 0.
     */
    private int itemCount;
    /**
     * Read from the "gongxiuid" extra with a default of 0, and sent with both the ListAdmin and
     * the SetAdmin call.
     */
    private int gongXiuId;
    /**
     * Copied from chosenManager when confirm is tapped, because the background task reads this
     * field and not the chosen user.
     */
    private String adminCode;
    /**
     * Sent as the role argument of SetAdmin; it stays 0 in this code.
     */
    private int adminRole =0;
    private TextView hintText;
    private GongXiuDeteleManagerAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private SuperRecyclerView recyclerView;
    @Bind(R.id.gx_record_hint)
    RelativeLayout mGxRecordHint;
    /**
     * Backs the adapter. It holds the loaded admins.
     */
    List<DtoGroupUser> managers = new ArrayList<>();
    /**
     * The user chosen for deletion, which the confirm click reads.
     */
    private DtoGroupUser chosenManager;
    /**
     * Kept so onDestroy can cancel whichever request is still running.
     */
    private AsyncTask setListTask,getListTask;
    /**
     * True while the confirm overlay is visible; toggleConfirmHint flips it on each call.
     */
    private boolean dialogShown;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_addmanager);
        ButterKnife.bind(this);
        // initTitle must run after ButterKnife.bind, since it hides mGxRecordHint, and before
        // initData, since initData configures the recyclerView that initTitle looks up.
        initTitle();
        initData();
        initListeners();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // cancel(true) stops onPostExecute from running after the activity is gone, so neither
        // callback can touch the adapter or call finish on a destroyed screen.
        if(getListTask!=null){
            getListTask.cancel(true);
            getListTask = null;
        }if (setListTask!=null){
            setListTask.cancel(true);
            setListTask=null;
        }
    }


    private void initTitle() {
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_img2).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        TextView ChooseAdminText = (TextView) findViewById(R.id.title_name);
        ChooseAdminText.setText(getString(R.string.choose_admin));

        hintText = (TextView) findViewById(R.id.gx_tishixinxi);
        recyclerView = (SuperRecyclerView) findViewById(R.id.gx_addmanager_recycleview);
        mGxRecordHint.setVisibility(View.GONE);
    }
    private void initData() {
        Intent intent = getIntent();
        gongXiuId = intent.getIntExtra("gongxiuid",0);
        // The task can start before the adapter exists because onPostExecute is delivered on the
        // main thread, and that only happens after onCreate has returned.
        getListTask =new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Refresh and load-more are off because one ListAdmin call returns the whole list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        recyclerViewManage = new RecyclerViewManage(this);
        adapter = new GongXiuDeteleManagerAdapter(this, managers);
        recyclerViewManage.setupRefreshAndLoadMore(
                recyclerView,
                adapter,
                recyclerViewManage.createLinearLayoutManager(1)
        );
        adapter.setListener(new GongXiuDeteleManagerAdapter.DeleteListener() {
            @Override
            public void onDelete(DtoGroupUser dtoGroupUser) {
                // The confirm click reads chosenManager, so it must be set before the dialog opens.
                chosenManager = dtoGroupUser;
                toggleConfirmHint(dtoGroupUser);
            }
        });
    }

    /**
     * 显示/隐藏 删除管理员确认对话框
     */
    final void toggleConfirmHint(DtoGroupUser dtoGroupUser) {
        // A null argument keeps the previous hint text and only flips visibility. A delete tap
        // opens the overlay with the user's name, and the cancel or confirm button passes null to
        // close it again.
        try {
            if (dtoGroupUser != null) {
                hintText.setText(String.format(getString(R.string.delete_admin_confirm), dtoGroupUser.getName()));
            }
            dialogShown = !dialogShown;
            if (dialogShown) {
                findViewById(R.id.gx_record_hintview).setVisibility(View.VISIBLE);
                findViewById(R.id.gx_dialogview).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.gx_record_hintview).setVisibility(View.GONE);
                findViewById(R.id.gx_dialogview).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }
    private void initListeners() {
        findViewById(R.id.title_text1).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.gx_record_cancel).setOnClickListener(this);
        findViewById(R.id.gx_record_confirm).setOnClickListener(this);
        findViewById(R.id.gx_dialogview).setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_back:
                finish();
                break;
            case R.id.gx_record_cancel:
                // The overlay is open whenever this button can be tapped, so the toggle here
                // always hides it.
                toggleConfirmHint(null);
                break;
            case R.id.gx_record_confirm:
                // The code is taken before the task starts, so the request uses the user who was
                // chosen when the dialog opened.
                adminCode = chosenManager.getCode();
                setListTask=new SetManagerListData().executeOnExecutor(Executors.newCachedThreadPool());
                // The overlay closes right away; the request result arrives later in
                // onSetAdminResult.
                toggleConfirmHint(null);
                break;
            // title_text1 and gx_dialogview also have this listener, but their clicks reach this
            // branch and do nothing.
            default:
                break;
        }
    }

    /**
     * Builds itemCount beans whose user names are a fixed prefix followed by the index, for
     * example index 2 gives the prefix plus "2".
     */
    public List<GxManageBean> createBeans(){
        List<GxManageBean> beans=new ArrayList<>();
        for (int i=0;i<itemCount;i++){
            GxManageBean bean=new GxManageBean();
            bean.setUserName("王老" + i);
            beans.add(bean);
        }
        return beans;
    }
    /**
     * Posts the SetAdmin request for adminCode off the main thread and closes the screen when the
     * server returns true.
     */
    class SetManagerListData extends AsyncTask<Void,Void,Boolean> {

        private SetManagerListData() {}

        @Override
        protected Boolean doInBackground(Void... voids) {
            return sendSetAdmin(voids);
        }
        @Override
        protected void onPostExecute(Boolean activityrenResult) {
            onSetAdminResult(activityrenResult);
        }
        protected Boolean sendSetAdmin(Void... voids){
            // Starts at false, so an exception from the call gives false and the screen stays
            // open.
            Boolean result =false;
            try {
                result = new DataHandle<>(Boolean.FALSE)
                        .appCallPost(AppCallPost.SetAdmin(adminCode,gongXiuId,adminRole), new TypeToken<Boolean>(){}.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onSetAdminResult(Boolean result) {
            super.onPostExecute(result);
            try {
                // When the result is true, result code 1 with the "addmanager" extra goes back to
                // the caller before finish. A false result leaves the list and the screen as they
                // are, with no message.
                if(result){
                    Intent intent= new Intent();
                    setResult(1,intent.putExtra("addmanager", "只为了回调"));
                    finish();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Loads the admin list for gongXiuId off the main thread and puts it into the adapter's list
     * on the main thread.
     */
    class GetManagerListData extends AsyncTask<Void,Void, List<DtoGroupUser>> {

        private GetManagerListData() {}

        @Override
        protected List<DtoGroupUser> doInBackground(Void... voids) {
            return fetchAdminList(voids);
        }
        @Override
        protected void onPostExecute(List<DtoGroupUser> activityrenResult) {
            onManagerListLoaded(activityrenResult);
        }
        protected List<DtoGroupUser> fetchAdminList(Void... voids){
            // Stays null if the call throws, and onManagerListLoaded then leaves the current list
            // untouched.
            List<DtoGroupUser> result=null;
            try {

                result = new DataHandle<>(new ArrayList<DtoGroupUser>())
                        .appCallPost(AppCallPost.ListAdmin(gongXiuId), new TypeToken<List<DtoGroupUser>>(){}.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void onManagerListLoaded(List<DtoGroupUser> result) {
            super.onPostExecute(result);
            try {
                if(result!=null){
                    // The list is refilled in place rather than replaced, so managers stays the
                    // same object that was handed to the adapter before notifyDataSetChanged.
                    managers.clear();
                    managers.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

}
