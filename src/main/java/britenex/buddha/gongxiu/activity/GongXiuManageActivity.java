/*
 * Runs the group management screen: it reads the group passed in the intent, then starts three
 * background loads (the admin list, the followed members and the current speaking restriction) and
 * fills two grids, a search list and three switches from their results. The caller's role in the
 * group decides which management sections stay visible. The admin grid gets placeholder entries
 * after the real admins, and the adapter's add and delete callbacks open other screens whose
 * results trigger a reload. The three switches form a ladder of speaking restrictions held as one
 * code (1, 2, 4 or 8), which is sent to the server on each accepted change. Typing in the search
 * box runs a member search on each change, and an event bus message of type 75 reloads both member
 * lists.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.GxPersonBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuManageAdapter;
import britenex.buddha.gongxiu.adapter.GongXiuPersonAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
群组管理
 */

public class GongXiuManageActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    private static final String TAG = "GongXiuManageActivity";
    private final int adminType = 1;//管理群组
    /**
     * Manager type set on the first placeholder that appendPlaceholders adds after the real
     * admins; the other placeholder uses the literal type 3.
     */
    private final int deputyType = 2;//副管理群组
    private ImageView moreImage, switch1, switch2, switch3;
    private TextView adminCountText, followCountText, moreButton;
    //管理
    private SuperRecyclerView managerRecyclerView;//管理列表
    private List<DtoGroupUser> userList;//管理人员的列表
    private GongXiuManageAdapter managerAdapter;//管理人员使用的adapter
    private RecyclerViewManage recyclerViewManage;
    /**
     * Group being managed, read from the intent in initViews. Its id keys every server call, and
     * its user class id decides section visibility and is also handed to the admin adapter.
     */
    private GxData gxData;

    //关注人员
    private SuperRecyclerView personRecyclerView;
    private GongXiuPersonAdapter personAdapter;
    /**
     * Backing list of the admin grid adapter. It holds the fetched admins followed by placeholder
     * entries, and it is the list sent to the add and delete screens.
     */
    List<DtoGroupUser> managerList = new ArrayList<>();

    //搜索框
    EditText searchEdit;
    String searchText, keyword;
    SuperRecyclerView searchRecyclerView;
    /**
     * Rows of the search list. It stays null until the follower list or a search returns, and each
     * result replaces it together with a new adapter instead of refilling it.
     */
    ArrayList<DtoGroupUser> searchResults;
    /**
     * Backing list of the followers grid adapter, cleared and refilled in place when followers
     * load so the adapter keeps the same list object.
     */
    private List<DtoGroupUser> personList = new ArrayList<>();
    /**
     * Page index used by the search and follower loads; nothing in this class changes it, so both
     * requests always ask for page 1.
     */
    private int pageIndex = 1;
    /**
     * Page size for searches only; the follower load passes a fixed 12 instead.
     */
    private int pageSize = 15;
    private String queryText = "";//查询的内容
    private SearchBookAdapter searchAdapter;
    /**
     * Local state of the three restriction switches, where true goes with the closed image;
     * speakClassId, not these flags, is what gets sent to the server.
     */
    private boolean switch1On;
    private boolean switch2On;
    private boolean switch3On;
    /**
     * Task handles kept so onDestroy can cancel them. Each field holds only the latest task
     * started under it; searchend holds the restriction load and spakend holds the follower load.
     */
    private AsyncTask searchend;
    /**
     * Restriction code sent to the server: 1 comes from switch1 on, 2 from switch2 on or switch1
     * off, 4 from switch3 on or switch2 off, and 8 from switch3 off. 8 is also the starting value
     * and the fallback when the load returns nothing.
     */
    private int speakClassId = 8;// 发言状态
    private int speakFlag = 0;
    private AsyncTask groupend;
    private AsyncTask spakend;
    AsyncTask searchListTask;
    private AsyncTask saveSpeakSetTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initViews must run before initData, because initData reads gxData and the views it looks
        // up; listeners are bound last, once adapters and lists exist. Registering here pairs with
        // the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gxmanage);
        EventBus.getDefault().register(this);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops type 75 events from starting reloads after the screen is gone.
        EventBus.getDefault().unregister(this);
        // cancel(true) interrupts a running task, and a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so no result reaches views of the destroyed screen. Each
        // handle is cleared after cancelling.
        if (null != groupend) {
            groupend.cancel(true);
            groupend = null;
        }
        if (null != spakend) {
            spakend.cancel(true);
            spakend = null;
        }
        if (null != searchend) {
            searchend.cancel(true);
            searchend = null;
        }
        if (searchListTask != null) {
            searchListTask.cancel(true);
            searchListTask = null;
        }
        if (saveSpeakSetTask != null) {
            saveSpeakSetTask.cancel(true);
            saveSpeakSetTask = null;
        }
    }

    private void initViews() {
        // The GxData extra is required: the follower count label below and every later step
        // dereference gxData.
        gxData = (GxData) getIntent().getSerializableExtra("GxData");//确定所点击的是哪一个群组
        findViewById(R.id.title_img1).setVisibility(View.GONE);
        findViewById(R.id.title_text1).setVisibility(View.GONE);
        moreImage = (ImageView) findViewById(R.id.title_img2);
        moreImage.setImageResource(R.drawable.gongxiu_more);
        ((TextView) findViewById(R.id.title_name)).setText(getString(R.string.group_manager));

        adminCountText = (TextView) findViewById(R.id.gx_eventguanliyuanrenshu);
        followCountText = (TextView) findViewById(R.id.gx_eventguanzhurenshu);
        // The follower count comes straight from the passed group data, while the admin count
        // label is filled only after the admin list loads.
        followCountText.setText(getString(R.string.at_person) + ":" + gxData.getFollowUsers());

        switch1 = (ImageView) findViewById(R.id.gx_switch1);
        switch2 = (ImageView) findViewById(R.id.gx_switch2);
        switch3 = (ImageView) findViewById(R.id.gx_switch3);

        moreButton = (TextView) findViewById(R.id.gx_personall);

        searchEdit = (EditText) findViewById(R.id.book_edit);
        managerRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_manage_recycleview);
        personRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_person_recycleview);
        searchRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_sousuo_recycleview);

    }

    private void initData() {

        // Each of the three loads gets its own new cached thread pool, so they run in parallel and
        // their results may arrive in any order.
        groupend = new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);//群组管理人员信息
        //邀请关注人
        spakend = new YaoqingListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        //查询禁言状态
        searchend = new GetSpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        //设置界面权限
        updateManageVisibility();

        //初始化管理列表
        managerRecyclerView.setRefreshEnabled(false);//关闭刷新和加载更多
        managerRecyclerView.setLoadMoreEnabled(false);
        managerRecyclerView.setNestedScrollingEnabled(false);
        recyclerViewManage = new RecyclerViewManage(this);
        // The adapter receives managerList itself, so a later clear and addAll on that list
        // followed by notifyDataSetChanged updates the grid.
        managerAdapter = new GongXiuManageAdapter(this, managerList, gxData.getUserClassId(), gxData.getId());
        //gridview
        recyclerViewManage.setupRefreshAndLoadMore(managerRecyclerView, managerAdapter, recyclerViewManage.createGridLayoutManager(1, 4));

        //关注人员
        personRecyclerView.setRefreshEnabled(false);//关闭刷新和加载更多
        personRecyclerView.setLoadMoreEnabled(false);
        personRecyclerView.setNestedScrollingEnabled(false);

        // A fresh RecyclerViewManage replaces the field here; the admin grid was already set up
        // through the earlier one.
        recyclerViewManage = new RecyclerViewManage(this);
        personAdapter = new GongXiuPersonAdapter(this, personList, gxData.getId());
        //gridview
        recyclerViewManage.setupRefreshAndLoadMore(personRecyclerView, personAdapter, recyclerViewManage.createGridLayoutManager(1, 4));

        //搜查列表的加载
        searchRecyclerView.setLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.setRefreshEnabled(false);
        searchRecyclerView.setLoadMoreEnabled(false);
        searchAdapter = new SearchBookAdapter(this, searchResults);
        searchRecyclerView.setAdapter(searchAdapter);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the results list and shows the layout below the search
                // area again.
                if (s.length() == 0) {
                    searchRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.gx_sousuoxialayout).setVisibility(View.VISIBLE);
                } else {
                    // Each non-empty change starts a new search with the trimmed keyword; the
                    // field keeps only the newest task, and whichever search finishes last fills
                    // the list.
                    keyword = searchEdit.getText().toString().trim();
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.gx_sousuoxialayout).setVisibility(View.GONE);
                    searchText = searchEdit.getText().toString().trim();
                    searchListTask = new SousuoListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                }
            }
        });

    }

    /**
     * Shows the loaded restriction by closing switches from that level downward: code 1 closes all
     * three and shows gx_yincang2, 2 closes switch2 and switch3, 4 closes switch3, and 8 or any
     * other code leaves the layout's images. The flags are flipped rather than set, so they match
     * the images only when they start from false, their initial value.
     */
    private void applySpeakState() {
        try {
            switch (speakClassId) {
                case 1:
                    switch1On = !switch1On;
                    switch2On = !switch2On;
                    switch3On = !switch3On;
                    switch1.setImageResource(R.drawable.gx_switch_close);
                    switch2.setImageResource(R.drawable.gx_switch_close);
                    switch3.setImageResource(R.drawable.gx_switch_close);
                    findViewById(R.id.gx_yincang2).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    switch2On = !switch2On;
                    switch3On = !switch3On;
                    switch2.setImageResource(R.drawable.gx_switch_close);
                    switch3.setImageResource(R.drawable.gx_switch_close);
                    break;
                case 4:
                    switch3On = !switch3On;
                    switch3.setImageResource(R.drawable.gx_switch_close);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 设置管理列表的显示与隐藏
     */
    private void updateManageVisibility() {
        try {
            // Role 1 keeps all three management sections, role 2 hides only the first, and any
            // other role hides all three; nothing here makes a hidden section visible again.
            if (gxData.getUserClassId() != 1) {
                if (gxData.getUserClassId() == 2) {
                    findViewById(R.id.gx_manage_item1).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.gx_manage_item1).setVisibility(View.GONE);
                    findViewById(R.id.gx_manage_item2).setVisibility(View.GONE);
                    findViewById(R.id.gx_manage_item3).setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }

    }

    private void bindListeners() {
        moreImage.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        switch1.setOnClickListener(this);
        switch2.setOnClickListener(this);
        switch3.setOnClickListener(this);
        findViewById(R.id.gx_yincang1).setOnClickListener(this);
        findViewById(R.id.gx_yincang2).setOnClickListener(this);


        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case here is ignored.
        switch (v.getId()) {
            case R.id.title_img2://更多按钮
                // The more dialog is given only the group id.
                new DialogManage().showGxManageMoreDialog(this, gxData.getId());
                break;
            case R.id.gx_switch1://全部禁言按钮
                toggleSwitch(switch1);
                break;
            case R.id.gx_switch2://文字禁言按钮
                toggleSwitch(switch2);
                break;
            case R.id.gx_switch3://图片禁言按钮
                toggleSwitch(switch3);
                break;
            case R.id.gx_personall://查看更多
                // The full member list screen gets the same group data extra this screen received.
                startActivity(new Intent(GongXiuManageActivity.this, GxManageMoreActivity.class).putExtra("GxData",gxData));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * 开启和关闭禁言状态
     *
     * @param switchImg
     */
    public void toggleSwitch(ImageView switchImg) {
        // The switches form a ladder where switch1 restricts everything, switch2 text and images,
        // and switch3 images only; a lower switch cannot change while a higher one holds (switch2
        // while the code is 1, switch3 while it is 1 or 2). Each accepted change sets speakClassId
        // and saves it at once.
        switch (switchImg.getId()) {
            case R.id.gx_switch1://全部禁言
                // Turning switch1 on closes all three images and sends 1; turning it off reopens
                // only switch1 and sends 2, so text and image restrictions stay in force. Example:
                // from code 1 a tap gives code 2 with switch2 and switch3 still closed.
                switch1On = !switch1On;
                if (switch1On) {
                    switch2On = true;
                    switch3On = true;
                    switch1.setImageResource(R.drawable.gx_switch_close);
                    switch2.setImageResource(R.drawable.gx_switch_close);
                    switch3.setImageResource(R.drawable.gx_switch_close);
                    speakClassId = 1;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                } else {
                    switchImg.setImageResource(R.drawable.gx_switch_open);
                    speakClassId = 2;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                }

                break;
            case R.id.gx_switch2://文字禁言
                // The lock checks the saved code, not the flags, so a locked switch neither flips
                // nor sends a request; the toast explains why.
                if (speakClassId == 1) {
                    Toast.makeText(GongXiuManageActivity.this, getString(R.string.can_not_open_permission), Toast.LENGTH_SHORT).show();
                    //不能切换时直接return
                    return;
                } else {
                    switch2On = !switch2On;
                }
                // Switch2 on sends 2 and shows switch3 closed too; off reopens only switch2 and
                // sends 4, which keeps the image restriction.
                if (switch2On) {
                    switch2.setImageResource(R.drawable.gx_switch_close);
                    switch3.setImageResource(R.drawable.gx_switch_close);
                    speakClassId = 2;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                } else {
                    switchImg.setImageResource(R.drawable.gx_switch_open);
                    speakClassId = 4;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                }
                break;
            case R.id.gx_switch3://图片禁言
                // Switch3 is locked at codes 1 and 2 because both already include the image
                // restriction.
                if (speakClassId == 1 || speakClassId == 2) {
                    Toast.makeText(GongXiuManageActivity.this, getString(R.string.can_not_open_permission), Toast.LENGTH_SHORT).show();
                    //不能切换时直接return
                    return;
                } else {
                    switch3On = !switch3On;
                }
                // Switch3 on sends 4, and off sends 8, the unrestricted code.
                if (switch3On) {
                    switchImg.setImageResource(R.drawable.gx_switch_close);
                    speakClassId = 4;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);

                } else {
                    switchImg.setImageResource(R.drawable.gx_switch_open);
                    speakClassId = 8;
                    saveSpeakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 获取群组列表后，设置是否需要添加一个占位符。
     */
    public List<DtoGroupUser> appendPlaceholders(List<DtoGroupUser> userList) {
        // Appends placeholder users after the real admins and returns the same list, changed in
        // place: exactly 5 admins get one type 2 entry, 1 to 4 get a type 2 and a type 3 entry,
        // none gets a single type 3 entry, and more than 5 get nothing. Example: 3 admins become 5
        // items. The placeholders carry only a manager type, so what they show depends on the
        // adapter.
        try {
            if (userList.size() == 5) {
                DtoGroupUser gxPerson = new DtoGroupUser();
                gxPerson.setManagerType(deputyType);
                userList.add(gxPerson);
            } else if (userList.size() > 0 && userList.size() < 5) {
                DtoGroupUser gxPerson1 = new DtoGroupUser();
                gxPerson1.setManagerType(deputyType);
                DtoGroupUser gxPerson2 = new DtoGroupUser();
                gxPerson2.setManagerType(3);
                userList.add(gxPerson1);
                userList.add(gxPerson2);
            } else if (userList.size() == 0) {
                DtoGroupUser gxPerson1 = new DtoGroupUser();
                gxPerson1.setManagerType(3);
                userList.add(gxPerson1);
            }
        } catch (Exception ex) {
            ExCatch.handle(ex);
        }
        return userList;
    }

    /**
     * 将传入的人员设为管理人员，并添加占位符。
     */
    public List<DtoGroupUser> fillManagerList(List<DtoGroupUser> userList) {
        managerList.clear();
        for (int i = 0; i < userList.size(); i++) {
            DtoGroupUser gxPerson = userList.get(i);
            gxPerson.setManagerType(adminType);
            managerList.add(gxPerson);
        }
        if (managerList.size() == 5) {
            DtoGroupUser gxPerson = new DtoGroupUser();
            gxPerson.setManagerType(deputyType);
            managerList.add(gxPerson);
        } else if (managerList.size() > 0 && managerList.size() < 5) {
            DtoGroupUser gxPerson1 = new DtoGroupUser();
            gxPerson1.setManagerType(deputyType);
            DtoGroupUser gxPerson2 = new DtoGroupUser();
            gxPerson2.setManagerType(3);
            managerList.add(gxPerson1);
            managerList.add(gxPerson2);
        } else if (managerList.size() == 0) {
            DtoGroupUser gxPerson1 = new DtoGroupUser();
            gxPerson1.setManagerType(3);
            managerList.add(gxPerson1);
        }
        return managerList;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    //管理列表获取数据
    class GetManagerListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
        /**
         * Fetches the admins of gxData's group; any failure is reported to ExCatch and yields
         * null, which onPostExecute treats as nothing to show.
         */
        @Override
        protected List<DtoGroupUser> doInBackground(Void... params) {
            List<DtoGroupUser> userList = null;//返回的数据
            try {
                Object[] post = AppCallPost.ListAdmin(gxData.getId());
                DataHandle<List<DtoGroupUser>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupUser>());
                userList = dataHandle.appCallPost(post, new TypeToken<List<DtoGroupUser>>() {

                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return userList;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> userList) {
            super.onPostExecute(userList);
            if (userList != null) {
                try {
                    // The count is taken before placeholders are appended, so it counts only real
                    // admins.
                    adminCountText.setText(getString(R.string.group_admin) + ":" + userList.size());
                    updateManageVisibility();

                    // The server list is padded first and then copied into managerList, the list
                    // the adapter holds, so the grid sees admins and placeholders together.
                    managerList.clear();
                    managerList.addAll(appendPlaceholders(userList));

                    managerAdapter.notifyDataSetChanged();
                    // A new listener is set on each load. Both callbacks send the current
                    // managerList, placeholders included, and use request codes 1 and 2, which
                    // onActivityResult answers.
                    managerAdapter.setListener(new GongXiuManageAdapter.EndListener() {
                        @Override
                        public void onUp() {
                            Intent intent1 = new Intent(GongXiuManageActivity.this, GongXiuAddManagerActivity.class);
                            intent1.putExtra("managernumper", (Serializable) managerList);
                            intent1.putExtra("gongxiuid", gxData.getId());
                            startActivityForResult(intent1, 1);
                        }

                        @Override
                        public void onDelete() {
                            Intent intent2 = new Intent(GongXiuManageActivity.this, GongXiuDeleteManagerActivity.class);
                            intent2.putExtra("managernumper", (Serializable) managerList);
                            intent2.putExtra("gongxiuid", gxData.getId());
                            startActivityForResult(intent2, 2);
                        }
                    });
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    /**
     * 生成120个空的关注人员对象
     */
    public List<GxPersonBean> buildPersonPlaceholders() {
        List<GxPersonBean> userList = new ArrayList<>();
        for (int i = 0; i < 120; i++) {
            userList.add(new GxPersonBean());
        }
        return userList;
    }

    /**
     * 获取添加后的列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the admin list, but only when the launched screen returned an
        // Intent; a result with no data, such as leaving with back without setting a result, keeps
        // the current list.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    groupend = new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                    break;
                case 2:
                    groupend = new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
                    break;
            }
        }

    }

    private List<DtoGroupUser> removeDuplicateUsers(List<DtoGroupUser> root_list) {
        managerList.clear();
        for (int i = 0; i < root_list.size(); i++) {
            for (int i1 = 0; i1 < managerList.size(); i1++) {
                if (managerList.get(i1).getName().equals(root_list.get(i).getName())) {
                    managerList.remove(i1);//删除同名的对象
                }
            }
        }
        if (managerList.size() == 5) {
            DtoGroupUser gxPerson = new DtoGroupUser();
            gxPerson.setManagerType(deputyType);
            managerList.add(gxPerson);
        } else if (managerList.size() > 0 && managerList.size() < 5) {
            DtoGroupUser gxPerson1 = new DtoGroupUser();
            gxPerson1.setManagerType(deputyType);
            DtoGroupUser gxPerson2 = new DtoGroupUser();
            gxPerson2.setManagerType(3);
            managerList.add(gxPerson1);
            managerList.add(gxPerson2);
        } else if (managerList.size() == 0) {
            DtoGroupUser gxPerson1 = new DtoGroupUser();
            gxPerson1.setManagerType(3);
            managerList.add(gxPerson1);
        }
        return managerList;
    }

    //搜索内容
    class SousuoListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
        /**
         * Searches the group's members for the keyword field as it reads when the task runs, using
         * the shared page index and a page size of 15.
         */
        @Override
        protected List<DtoGroupUser> doInBackground(Void... params) {
            List<DtoGroupUser> result = null; // 定义一个返回结果集合
            try {
                Object[] appcall = AppCallPost.SearchUser(gxData.getId(), keyword, pageIndex, pageSize);
                //此处返回的是一个list集合
                DataHandle<List<DtoGroupUser>> postResult = new DataHandle<>(new ArrayList<DtoGroupUser>());

                result = postResult.appCallPost(appcall, new TypeToken<List<DtoGroupUser>>() {
                }.getType()).getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            // 异步方法运行结束后的返回值。该值会作为参数传递给onPostExecute()方法。
            return result;
        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> result) {
            super.onPostExecute(result);
            if (result != null) {
                try {
                    // The cast goes into the catch below unless the result is an ArrayList; on
                    // success a new adapter replaces the old one rather than refilling it.
                    searchResults = (ArrayList<DtoGroupUser>) result;
                    searchAdapter = new SearchBookAdapter(GongXiuManageActivity.this, searchResults);
                    searchRecyclerView.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                    // The click listener is attached to the new adapter each time, since the
                    // previous adapter and its listener are dropped.
                    searchAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, Object item, int position) {
                            openSearchUser(view, (DtoGroupUser) item, position);
                        }

                        //显示搜索列表
                        public void openSearchUser(View view, DtoGroupUser dtoGroupUser, int position) {
                            // Setting the name in the box fires afterTextChanged, so a search for
                            // that name starts as the user screen opens.
                            searchEdit.setText(dtoGroupUser.getName());
                            Intent intent5 = new Intent(GongXiuManageActivity.this,
                                    GxManageUserActivity.class).putExtra("GongXiuManage_GxManageUser", dtoGroupUser)
                                    .putExtra("gongxiuid", gxData.getId());
                            startActivity(intent5);
                        }

                    });
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }

    }

    /**
     * Adapter for search rows: each row uses item_searchpeople and shows the user's name and face
     * image, whatever its position.
     */
    public class SearchBookAdapter extends SuperBaseAdapter {

        public SearchBookAdapter(Context context, List<DtoGroupUser> models) {
            super(context, models);
        }

        protected int itemLayoutId(int viewType, DtoGroupUser model) {
            return R.layout.item_searchpeople;
        }

        protected void convertUser(BaseViewHolder helper, DtoGroupUser user, int position) {
            helper.setText(R.id.item_search_text, user.getName());
            ImageView imageView = (ImageView) helper.getView(R.id.item_search_img);
            ImageLoadingManage.loadUrlImage(user.getFaceImageCode(), imageView);
        }

        @Override
        protected int getItemViewLayoutId(int pos, Object item) {
            // The position is passed in the view type slot, which itemLayoutId ignores.
            return itemLayoutId(pos, (DtoGroupUser) item);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object model, int pos) {
            // Items are cast to DtoGroupUser, so the list given to this adapter must hold only
            // those.
            convertUser(holder, (DtoGroupUser) model, pos);
        }
    }

    //邀请 关注人列表
    class YaoqingListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
        /**
         * Loads up to 12 followed members of the group for the current page; failures are reported
         * and yield null, which leaves the lists unchanged.
         */
        @Override
        protected List<DtoGroupUser> doInBackground(Void... params) {
            List<DtoGroupUser> userList = null;//返回的数据
            try {
                Object[] post = AppCallPost.MeditationListUser(gxData.getId(), pageIndex, 12);
                DataHandle<List<DtoGroupUser>> dataHandle = new DataHandle<>(new ArrayList<DtoGroupUser>());
                userList = dataHandle.appCallPost(post, new TypeToken<List<DtoGroupUser>>() {

                }.getType()).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return userList;


        }

        @Override
        protected void onPostExecute(List<DtoGroupUser> userList) {
            super.onPostExecute(userList);
            if (userList != null) {
                try {
                    // personList is refilled in place because the followers adapter holds that
                    // list object.
                    personList.clear();
                    personList.addAll(userList);
                    personAdapter.notifyDataSetChanged();

                    // The same result also seeds the search list, so its rows show followers
                    // before anything is typed.
                    searchResults = (ArrayList<DtoGroupUser>) userList;
                    searchAdapter = new SearchBookAdapter(GongXiuManageActivity.this, searchResults);
                    searchRecyclerView.setAdapter(searchAdapter);
                    searchAdapter.notifyDataSetChanged();
                    // A full page of 12 is taken to mean more followers exist, so the see-more
                    // button shows; fewer hides it. Example: 12 results show it, 7 hide it.
                    if (userList.size() >= 12) {
                        moreButton.setVisibility(View.VISIBLE);
                    } else {
                        moreButton.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ExCatch.handle(ex);
                }
            }
        }
    }

    //获取禁言状态
    class GetSpeakSet extends AsyncTask<Void, Void, DtoGroupInfo> {
        /**
         * Reads the group's saved restriction code; any failure is reported and yields null.
         */
        @Override
        protected DtoGroupInfo doInBackground(Void... params) {
            DtoGroupInfo dto = null;//返回的数据
            try {
                Object[] post = AppCallPost.GetSpeakSet(gxData.getId());
                DataHandle<DtoGroupInfo> dataHandle = new DataHandle<>(new DtoGroupInfo());
                dto = dataHandle.appCallPost(post, new TypeToken<DtoGroupInfo>() {

                }.getType()).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return dto;
        }

        @Override
        protected void onPostExecute(DtoGroupInfo data) {
            super.onPostExecute(data);

            try {
                // A failed or empty load falls back to 8, the same code switch3 off sends, so
                // applySpeakState then changes no switch.
                if (data == null) {
                    speakClassId = 8;
                } else {
                    speakClassId = data.getSpeakClassId();
                }
                applySpeakState();

            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    //保存禁言状态
    class SpeakSet extends AsyncTask<Void, Void, Integer> {
        /**
         * Sends speakClassId as read when the background work runs. Without an onPostExecute the
         * returned Integer is not used, and a failure becomes 0 after ExCatch reports it.
         */
        @Override
        protected Integer doInBackground(Void... params) {
            Integer dto = 0;//返回的数据
            try {
                Log.d("devtag", "设置了发言状态为" + speakClassId);
                Object[] post = AppCallPost.SpeakSet(gxData.getId(), speakClassId);
                DataHandle<Integer> dataHandle = new DataHandle<Integer>(new Integer(0));
                dto = dataHandle.appCallPost(post, new TypeToken<Integer>() {

                }.getType()).getResult();

            } catch (Exception ex) {
                ExCatch.handle(ex);
                dto = 0;
            }
            return dto;
        }

    }

    /**
     * 收到类型为75的消息时刷新管理人员和关注人员
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage updateState) {
        // Type 75 reloads admins and followers, replacing the stored task handles; other types are
        // ignored, and the restriction code is not reloaded.
        if (75 == updateState.getType()) {

            groupend = new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);//管理人员
            spakend = new YaoqingListData().executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);//关注人员
        }
    }

}
