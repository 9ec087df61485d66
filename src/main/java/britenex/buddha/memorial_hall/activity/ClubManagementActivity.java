/*
 * Lists the members of one memorial-hall group page by page and lets the user leave the group,
 * remove a member, or dissolve it. initData reads hallId and groupClassId from the launching
 * intent, sets up the adapter and starts ListHallUser for page one. Each load-more gesture raises
 * pageNum and appends the next page to userList. Tapping a row opens a confirm dialog whose choice
 * starts ExitMemorialGroup or MemorialGroupMod; on success those post an EventBusMessage and
 * finish the activity. The three task fields let onDestroy cancel whatever is still running.
 */
package britenex.buddha.memorial_hall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMemorialGroupUserBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.memorial_hall.adapter.ClubManagementAdapter;
import britenex.buddha.utils.DialogUtil;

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

import org.greenrobot.eventbus.EventBus;

public class ClubManagementActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Bind(R.id.no_data_img)
    ImageView noDataImg;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    /**
     * Accumulates every page fetched so far; each ListHallUser result is appended to it, not
     * swapped in.
     */
    private List<DtoMemorialGroupUserBean> userList;
    int hallId;
    private ClubManagementAdapter adapter;
    /**
     * One-based page sent to the server; only the load-more listener changes it, so requests go
     * for page 1, then 2, then 3, each of pageSize rows.
     */
    int pageNum = 1;
    int pageSize = 15;
    private int groupClassId;
    private DialogUtil dialog;
    private String tipText = "";
    /**
     * Each field holds the most recent task of its kind so onDestroy can cancel it.
     */
    AsyncTask listTask;
    AsyncTask exitTask;
    AsyncTask modTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_management);
        // Binding must run before initTitle and initData, which use title, recyclerView and
        // smartRefresh; until then those fields are null.
        ButterKnife.bind(this);
        initTitle();
        initData();

    }

    public void initTitle() {
        title.setText(getString(R.string.group_manage));

    }

    public void initData() {
       try{
           Intent intent = getIntent();
           if (null!=intent){
               // Missing extras fall back to 0, so the list is then requested for hall 0 and the
               // adapter gets mode 0.
               hallId = intent.getIntExtra("hallId",0);
               groupClassId = intent.getIntExtra("groupClassId",0);
           }
           userList = new ArrayList<>();
           adapter = new ClubManagementAdapter(this, new ItemClickListener() {
               @Override
               public void onItemClick(int i, Object object) {
                   // The listener expects the tapped row's bean as the Object argument and casts
                   // it back here.
                   DtoMemorialGroupUserBean userBean = (DtoMemorialGroupUserBean) object;
                   showMemberDialog(userBean);

               }
           });
           recyclerView.setLayoutManager(new LinearLayoutManager(this));
           recyclerView.setAdapter(adapter);
           adapter.setMode( groupClassId);

           // Each task runs on a fresh cached thread pool, so list, exit and modify requests run
           // in parallel instead of queuing on AsyncTask's shared serial executor. fetchUsers
           // reads the arguments by index as hall id, page and page size.
           listTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(),hallId,pageNum,pageSize);

           // Pull-to-refresh is off; the list only grows through load-more.
           smartRefresh.setEnableRefresh(false);

           smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
               @Override
               public void onLoadMore(RefreshLayout refreshlayout) {
                   // The page number rises before the request, so the first load-more asks for
                   // page 2.
                   pageNum++;
                   listTask = new ListHallUser().executeOnExecutor(Executors.newCachedThreadPool(),hallId,pageNum,pageSize);

                   // The footer closes after a fixed 1000 ms delay, whenever the page request
                   // actually returns.
                   smartRefresh.finishLoadMore(1000);
               }
           });
       }catch (Exception e){
           ExCatch.handle(e);
       }

    }

    public void showMemberDialog(final DtoMemorialGroupUserBean bean){
        // Group class id 900 chooses between leaving and removing: the exit text is shown when the
        // tapped row's code matches the logged-in user's code, and the kick-out text otherwise.
        // Any other class id gets the dissolve text.
        if (bean.getGroupClassId()==900){
            // getCode must not be null here, or equals throws.
            if (bean.getCode().equals(MainApplication.userInfo.getCode())){
                tipText = getString(R.string.exit_group_tip);
            }else {
                tipText = getString(R.string.kicked_out);
            }
        }else {
            tipText = getString(R.string.dissolve_group_tip);
        }
        // The first button only dismisses. The second dismisses and then starts the request chosen
        // by the same branches used for the text above.
        dialog = new DialogUtil(
            this,
            tipText,
            getString(R.string.again_think),
            getString(R.string.sure),
            new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    // Exit sends the hall id, an empty code and -2 through ExitMemorialGroup. Kick
                    // and dissolve send the hall id, code, class id, relation memo and -3 or -5
                    // through MemorialGroupMod.
                    dialog.dismiss();
                    //点击了确定
                    if (bean.getGroupClassId()==900){
                        //退出 删除
                        if (bean.getCode().equals(MainApplication.userInfo.getCode())){
                            //退出
                            exitTask = new ExitMemorialGroup().executeOnExecutor(Executors.newCachedThreadPool(),bean.getHallId(),"",-2);
                        }else {
                            //-3 踢出
                            modTask = new MemorialGroupMod().executeOnExecutor(Executors.newCachedThreadPool(),bean.getHallId(),bean.getCode(),bean.getGroupClassId(),bean.getRelationMemo(),-3);

                        }

                    }else {
                        //-5  解散
                        modTask = new MemorialGroupMod().executeOnExecutor(Executors.newCachedThreadPool(),bean.getHallId(),bean.getCode(),bean.getGroupClassId(),bean.getRelationMemo(),-5);

                    }
                }
            });
    }





    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        // The binder wires only return_image to this method, so the switch has a single case.
        switch (view.getId()) {
          case R.id.return_image:
            finish();
            break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) interrupts a running background call, and AsyncTask then skips
        // onPostExecute, so no toast, list update or finish runs after the activity is destroyed.
        if (null!=listTask) {
            listTask.cancel(true);
            listTask=null;
        }
        if (null!=exitTask) {
            exitTask.cancel(true);
            exitTask=null;
        }
        if (null!=modTask) {
            modTask.cancel(true);
            modTask=null;
        }
    }

    //============================================触发踢出或解散亲友团===============================================
    class MemorialGroupMod extends AsyncTask{

        /**
         * Written in modifyMember on the worker thread and read in showModResult on the main
         * thread, so the message matches the requested operation. -5 selects the dissolve texts;
         * any other value gets the kick texts.
         */
        int operation = 0;

        @Override
        protected Object doInBackground(Object[] objects) {
            return modifyMember(objects);
        }

        @Override
        protected void onPostExecute(Object integer) {
            showModResult((Integer)integer);
        }

        protected Integer modifyMember(Object...objects){
            Integer res = null;;
            try {
                // Arguments arrive as hall id, member code, group class id, relation memo,
                // operation, matching the call in showMemberDialog. A failed cast is caught below
                // and leaves res null.
                operation = (int) objects[4];
                res = (Integer) new DataHandle(0).appCallPost(AppCallPost.MemorialGroupMod((Integer) objects[0], (String)objects[1], (Integer)objects[2],(String)objects[3],(Integer)objects[4]), new TypeToken<Integer>(){}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return res;
        }

        protected void showModResult(Integer integer){
            super.onPostExecute(integer);
            // A null result comes from any exception in modifyMember, so network and parse errors
            // also show the failure toast.
            if (integer != null && integer>0){
                // Finishing first does not stop the rest of this method: the toast still shows,
                // and event 369 is posted for dissolve or 368 for kick.
                ClubManagementActivity.this.finish();
                if (operation==-5){
                    Toast.makeText(ClubManagementActivity.this, "解散亲友团成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(369));
                }else {
                    Toast.makeText(ClubManagementActivity.this, "将该亲友踢出亲友团成功", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new EventBusMessage(368));

                }
            }else {
                if (operation==-5){
                    Toast.makeText(ClubManagementActivity.this, "解散亲友团失败", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ClubManagementActivity.this, "将该亲友踢出亲友团失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //============================================退出亲友团===============================================
    class ExitMemorialGroup extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            return exitGroup(objects);
        }

        @Override
        protected void onPostExecute(Object integer) {
            showExitResult( (Integer) integer);
        }

        protected Integer exitGroup(Object...objects){
            Integer res = null;;
            try {
               // Calls ApplyMemorialGroup with the arguments from showMemberDialog: hall id, an
               // empty code and -2. An exception leaves res null.
               res = (Integer) new DataHandle(0).appCallPost(AppCallPost.ApplyMemorialGroup((Integer) objects[0], (String)objects[1], (Integer)objects[2]), new TypeToken<Integer>(){}.getType()).getResult();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return res;
        }

        protected void showExitResult(Integer integer){
            super.onPostExecute(integer);
            // Success posts event 367 and closes the screen. A null or non-positive result shows
            // the failure toast and keeps the screen open.
            if (integer != null && integer>0){
                Toast.makeText(ClubManagementActivity.this, "退出亲友团成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new EventBusMessage(367));

                ClubManagementActivity.this.finish();
            }else {
                Toast.makeText(ClubManagementActivity.this, "退出亲友团失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //============================================查询亲友团用户列表===============================================
    class ListHallUser extends AsyncTask{

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchUsers(objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showUsers((List<DtoMemorialGroupUserBean>) o);
        }

        protected List<DtoMemorialGroupUserBean> fetchUsers(Object... objects){
            List<DtoMemorialGroupUserBean> userBeans = null;
            try {
                DataHandle<List<DtoMemorialGroupUserBean>> dataHandle = new DataHandle<>(new ArrayList<DtoMemorialGroupUserBean>());
               // Arguments are unboxed in the order hall id, page number, page size given to
               // executeOnExecutor.
               userBeans = dataHandle.appCallPost(AppCallPost.ListHallUser((int)objects[0], (int)objects[1], (int)objects[2]), new TypeToken<List<DtoMemorialGroupUserBean>>(){}.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // Stays null when the request throws, and showUsers treats that like an empty page.
            return userBeans;
        }

        protected void showUsers(List<DtoMemorialGroupUserBean> userBeans){
            super.onPostExecute(userBeans);
            if (userBeans != null) {
                // Appending keeps earlier pages, and the adapter receives the whole accumulated
                // list each time.
                userList.addAll(userBeans);
            }
            // The empty-state layout appears only when nothing has loaded at all. For example, if
            // page 1 returns 15 users and page 2 returns none, userList still holds 15, so the
            // list stays visible.
            if (userList.size()>0){
                adapter.setItems(userList);
                smartRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            }else {
                //显示没数据
                smartRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

    }



}
