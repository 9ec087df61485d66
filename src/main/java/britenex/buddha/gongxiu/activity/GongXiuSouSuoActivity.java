/*
 * Runs a search screen for meditation sessions, where a keyword box drives two lists: a suggestion
 * list of titles and a result grid, next to panels of hot and history keyword tags. Every server
 * call is an AsyncTask started on its own new cached thread pool. Each task posts through
 * AppCallPost and DataHandle in the background and touches views only in onPostExecute. Typing
 * starts a mode-0 search that fills the suggestion list, while the search button, onRefresh and
 * onLoadMore start mode-1 searches that fill the result grid, and each successful search reloads
 * the history tags. The tasks share the keyword, pageIndex, listMode and gongxiuId fields, and
 * tapping a result asks the server through IfBlacklist before GxActivity opens.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.book.view.StreamLayout;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GxListAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Registered on gxRecyclerView in initList as its LoadingListener, so that list's refresh and
 * load-more callbacks land in onRefresh and onLoadMore.
 */
public class GongXiuSouSuoActivity extends BaseActivity implements
        SuperRecyclerView.LoadingListener {

    /**
     * Each start overwrites its field, so onDestroy can cancel only the most recent task of each
     * kind.
     */
    private AsyncTask                  hotListTask;
    private AsyncTask                  oldListTask;
    AsyncTask                          submitTask;
    AsyncTask                          blacklistTask;
    private static final String        TAG                = "GongXiuSouSuoActivity";
    /**
     * Page sent with each search. onRefresh resets it to 1 and onLoadMore adds one, so two
     * load-mores after a refresh request page 3; the search button and the text box leave it
     * unchanged.
     */
    private int                        pageIndex          = 1;
    private int                        pageSize           = 20;

    private StreamLayout               hotLayout;
    StreamLayout                       oldLayout;
    EditText                           searchEdit;
    SuperRecyclerView                  bookRecyclerView;
    private SearchBookAdapter          searchBookAdapter;
    String                             keyword            = "";
    //历史搜索关键字数据
    private List<DtoHotSearchSimple>   oldKeywords        = new ArrayList<>();
    // 搜索后的列表数据
    SuperRecyclerView                  gxRecyclerView;
    /**
     * Has no initializer, so it is null when initList builds both adapters with it; later it holds
     * the list from whichever search last finished its background work.
     */
    ArrayList<DtoMeditation>           meditations;
    private RecyclerViewManage         recyclerViewManage;
    private GxListAdapter              gxListAdapter;
    int                                gongxiuId;
    /**
     * SubmitListData copies this into its mode field when constructed, so it must be set before
     * the task is created.
     */
    int                                listMode           = 0;           // 0：显示搜索提示列表，1：显示搜索后列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gx_sousuo);

        // Views must be bound before initList and initListeners use them.
        bindViews();
        initList();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so these four cannot
        // redraw views after destroy. DeleteOldListData is not kept in a field and is not
        // cancelled here.
        if (oldListTask != null) {
            oldListTask.cancel(true);
            oldListTask = null;
        }
        if (submitTask != null) {
            submitTask.cancel(true);
            submitTask = null;
        }
        if (hotListTask != null) {
            hotListTask.cancel(true);
            hotListTask = null;
        }
        if (blacklistTask != null) {
            blacklistTask.cancel(true);
            blacklistTask = null;
        }

    }

    private void initList() {
        // 获取热门搜索列表  
        hotListTask = new HotListData().executeOnExecutor(Executors.newCachedThreadPool(),
                new Void[] {});
        // 搜索提示列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The suggestion list is a vertical list with refresh and load-more turned off.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookRecyclerView.setLayoutManager(layoutManager);
        bookRecyclerView.setRefreshEnabled(false);
        bookRecyclerView.setLoadMoreEnabled(false);
        searchBookAdapter = new SearchBookAdapter(this, meditations);
        bookRecyclerView.setAdapter(searchBookAdapter);
        //项目绑定监听
        searchBookAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj,
                                    int position)
            {
                // This listener lasts only until the first mode-0 search finishes and installs a
                // new adapter and listener. Setting the text fires the TextWatcher below, which
                // searches again for that title.
                searchEdit.setText(meditations.get(position).getTitle());

            }
        });
        // 共修列表
        gxRecyclerView.setLoadingListener(this);
        recyclerViewManage = new RecyclerViewManage(this);
        // This adapter is replaced by a new GxListAdapter each time a mode-1 search finishes.
        gxListAdapter = new GxListAdapter(this,
                meditations, 1);
        recyclerViewManage.setupNoRefreshNoLoadMore(gxRecyclerView, gxListAdapter, recyclerViewManage
                .createGridLayoutManager(1, 2));
        // Loads page 1 of the grid at once; keyword is still "" here, so the first request carries
        // an empty keyword.
        onRefresh();

        // 输入框实时监听
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after)
            {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count)
            {
                
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides both lists and shows gx_sousuo_layout again; other text shows
                // the suggestion list and searches the trimmed text. Each edit starts its own
                // task, so typing two characters starts two. Each sends whatever keyword holds
                // when its background work runs, and whichever finishes last sets the suggestion
                // adapter.
                if (s.length() == 0) {
                    bookRecyclerView.setVisibility(View.GONE);
                    gxRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.gx_sousuo_layout).setVisibility(View.VISIBLE);
                }
                else {
                    // 显示搜索提示列表
                    bookRecyclerView.setVisibility(View.VISIBLE);
                    gxRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.gx_sousuo_layout).setVisibility(View.GONE);
                    keyword = searchEdit.getText()
                            .toString()
                            .trim();
                    listMode = 0;
                    submitTask = new SubmitListData().executeOnExecutor(Executors
                            .newCachedThreadPool(), new Void[] {});
                }
            }
        });
    }

    private void initListeners() {
        //历史搜索数据
        oldListTask = new OldListData().executeOnExecutor(Executors.newCachedThreadPool(),
                new Void[] {});
        // A tapped hot or history tag only fills the box; the TextWatcher then starts the
        // suggestion search.
        hotLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(TextView tv) {
                searchEdit.setText(tv.getText()
                        .toString());
            }
        });

        oldLayout.setOnTabClickLitener(new StreamLayout.OnTabClickLitener() {
            @Override
            public void onTabClick(TextView tv) {
                searchEdit.setText(tv.getText()
                        .toString());
            }
        });
        // 清空历史搜索数据
        findViewById(R.id.gx_qingkongsousuo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags vanish at once, before the server answers; if the delete call returns a
                // list, DeleteOldListData draws it back into the panel.
                oldLayout.removeAllViews();
                new DeleteOldListData().executeOnExecutor(Executors.newCachedThreadPool(),
                        new Void[] {});
            }
        });
        // 搜索功能
        findViewById(R.id.btn_search_shape).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the TextWatcher this keyword is not trimmed, so " abc " is sent with its
                // spaces. The request uses the current pageIndex, which only onRefresh resets to
                // 1.
                keyword = searchEdit.getText()
                        .toString();
                Log.d("searchdebug", "按钮提交的数据是" + keyword);
                listMode = 1;
                bookRecyclerView.setVisibility(View.GONE);
                gxRecyclerView.setVisibility(View.VISIBLE);
                submitTask = new SubmitListData().executeOnExecutor(Executors.newCachedThreadPool
                        (), new Void[] {});
            }
        });

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindViews() {
        hotLayout = (StreamLayout) findViewById(R.id.gx_hotsousuo);//热门搜索
        oldLayout = (StreamLayout) findViewById(R.id.gx_oldsousuo);//历史搜索

        // 文字搜索列表
        searchEdit = (EditText) findViewById(R.id.book_edit);//搜索框
        bookRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_sousuo_recycleview);//搜索列表

        // 搜索完的共修列表布局
        gxRecyclerView = (SuperRecyclerView) findViewById(R.id.gx_sousuo_recycleview2);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Resets to page 1 and forces grid mode, reusing whatever keyword is current.
        pageIndex = 1;
        listMode = 1;
        submitTask = new SubmitListData().executeOnExecutor(Executors.newCachedThreadPool(),
                new Void[] {});
    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // Asks for the next page with the current keyword.
        pageIndex++;
        listMode = 1;
        submitTask = new SubmitListData().executeOnExecutor(Executors.newCachedThreadPool(),
                new Void[] {});
    }

    // 检查是否有黑名单
    class IfBlacklist extends AsyncTask<Void, Void, Boolean> {

        private String errorMessage = "";

        /**
         * Posts gongxiuId, read here on the background thread, with the device id and returns the
         * server's Boolean. The handle's error toast is kept for onPostExecute. An exception goes
         * to ExCatch and gives false, possibly with errorMessage still empty.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                DataHandle<Boolean> handle = new DataHandle<Boolean>(false).appCallPost(
                        AppCallPost.EnterMeditation(gongxiuId, Utils.getDeviceId2()), new TypeToken<Boolean>() {}
                                .getType());
                Boolean data = handle.getResult();
                errorMessage = handle.getErrorToast();
                return data;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean canEnter) {
            super.onPostExecute(canEnter);
            try {
                // True opens GxActivity with the id under "gongxiu_id". False shows a dialog only
                // when the server sent a message. A null result makes this unboxing throw, which
                // the catch hands to ExCatch, so nothing opens.
                if (canEnter) {
                    startActivity(new Intent(GongXiuSouSuoActivity.this, GxActivity
                            .class).putExtra(
                            "gongxiu_id", gongxiuId));
                }
                else {
                    if (!TextUtils.isEmpty(errorMessage)) {
                        new DialogManage().showMessageDialog(GongXiuSouSuoActivity.this, errorMessage);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    // 删除历史搜索关键字列表
    class DeleteOldListData extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... voids) {
            try {
                // An exception returns null, which onPostExecute treats as nothing to redraw.
                DataHandle<List<DtoHotSearchSimple>> handle = new DataHandle<List<DtoHotSearchSimple>>(new ArrayList<DtoHotSearchSimple>
                        ()).appCallPost(
                        AppCallPost.DeleteOldKeyWords(), new TypeToken<List<DtoHotSearchSimple>>() {}
                                .getType());
                List<DtoHotSearchSimple> data = handle.getResult();
                return data;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> oldKeyWords) {
            super.onPostExecute(oldKeyWords);
            try {
                if (oldKeyWords != null) {
                    oldLayout.removeAllViews();
                    oldLayout.setOldData(oldKeyWords);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    // 历史搜索关键字列表
    class OldListData extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... voids) {
            try {
                // The result is also stored in oldKeywords on this background thread, before
                // onPostExecute runs on the UI thread.
                DataHandle<List<DtoHotSearchSimple>> handle = new DataHandle<List<DtoHotSearchSimple>>(new ArrayList<DtoHotSearchSimple>
                        ()).appCallPost(
                        AppCallPost.GetGongxiuOldSousuoListData(), new TypeToken<List<DtoHotSearchSimple>>() {}.getType());
                List<DtoHotSearchSimple> data = handle.getResult();
                oldKeywords = data;
                return data;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> oldKeyWords) {
            super.onPostExecute(oldKeyWords);
            try {
                if (oldKeyWords != null) {
                    oldLayout.removeAllViews();
                    // Draws the oldKeywords field, not the parameter. They are the same list
                    // unless another OldListData stored its list in between, in which case the
                    // newer one is drawn.
                    oldLayout.setOldData(oldKeywords);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    // 热门关键字
    class HotListData extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... voids) {
            try {
                DataHandle<List<DtoHotSearchSimple>> handle = new DataHandle<List<DtoHotSearchSimple>>(new ArrayList<DtoHotSearchSimple>
                        ()).appCallPost(
                        AppCallPost.GetGongxiuHotKeyWords(), new TypeToken<List<DtoHotSearchSimple>>() {}.getType());
                List<DtoHotSearchSimple> data = handle.getResult();
                return data;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> hotKeyWords) {
            super.onPostExecute(hotKeyWords);
            try {
                if (hotKeyWords != null) {
                    // Hot tags are added without removeAllViews, unlike the history panel; this
                    // task starts only from initList.
                    hotLayout.setHotData(hotKeyWords);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Each DtoMeditation becomes one item_booksearch row showing only its title.
     */
    public class SearchBookAdapter extends SuperBaseAdapter<DtoMeditation> {

        public SearchBookAdapter(Context context, List<DtoMeditation> list) {
            super(context, list);
        }

        @Override
        protected void convert(BaseViewHolder holder,
                               DtoMeditation bookData, int position)
        {

            holder.setText(R.id.item_book_searchtext, bookData.getTitle());

        }

        @Override
        protected int getItemViewLayoutId(int position,
                                          DtoMeditation o)
        {

            return R.layout.item_booksearch;
        }

    }

    // 搜索列表
    class SubmitListData extends AsyncTask<Void, Void, List<DtoMeditation>> {
        List<DtoMeditation> results;
        /**
         * The list mode at the time this task was created.
         */
        final int mode = listMode;

        /**
         * keyword, pageIndex and pageSize are read here when the background work runs, not when
         * the task was made, so a change in between alters what is sent. The list is also stored
         * in meditations, cast to ArrayList, and in results.
         */
        @Override
        protected List<DtoMeditation> doInBackground(Void... voids) {
            try {
                DataHandle<List<DtoMeditation>> handle = new DataHandle<List<DtoMeditation>>(new ArrayList<DtoMeditation>
                        ()).appCallPost(
                        AppCallPost.GetGongxiuSousuoListData(keyword, pageIndex, pageSize),
                        new TypeToken<List<DtoMeditation>>() {}.getType());
                List<DtoMeditation> data = handle.getResult();
                meditations = (ArrayList<DtoMeditation>) data;
                results = data;
                return data;
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> list) {
            super.onPostExecute(list);
            try {
                // A null list, from an exception in doInBackground, leaves both lists and the pull
                // states untouched.
                if (list != null) {
                    // The mode is the value listMode had when this task started, not the last
                    // value set by any caller.
                    if (mode == 0) {//显示搜索提示选项
                        // A fresh adapter and listener replace the old ones on every suggestion
                        // result; the click handler uses the item passed in rather than a field.
                        searchBookAdapter = new SearchBookAdapter(GongXiuSouSuoActivity.this,
                                list);
                        bookRecyclerView.setAdapter(searchBookAdapter);
                        searchBookAdapter.notifyDataSetChanged();

                        searchBookAdapter.setOnItemClickListener(new SuperBaseAdapter
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object obj, int position) {
                                onMeditationClick(view, (DtoMeditation) obj, position);
                            }

                            public void onMeditationClick(View v,
                                                          DtoMeditation meditation, int pos)
                            {
                                // Filling the box fires the TextWatcher, which starts a new
                                // suggestion search for this title.
                                searchEdit.setText(meditation.getTitle());
                            }
                        });

                        // Both branches reload the history tags after each successful search.
                        oldListTask = new OldListData().executeOnExecutor(
                                Executors.newCachedThreadPool(), new Void[] {});
                    }
                    else {
                        // The grid shows only this response's list, so a load-more result replaces
                        // the earlier page on screen instead of adding to it.
                        GxListAdapter adapter = new GxListAdapter(GongXiuSouSuoActivity.this,
                                (ArrayList<DtoMeditation>) list, 1);
                        // 设置数据
                        gxRecyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // 结束刷新和加载状态
                        gxRecyclerView.completeRefresh();
                        // Both pull states are ended whichever one started this search.
                        gxRecyclerView.completeLoadMore();

                        adapter.setOnItemClickListener(new SuperBaseAdapter
                                .OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object obj, int position) {
                                onMeditationSelected(view, (DtoMeditation) obj, position);

                            }

                            public void onMeditationSelected(View v,
                                                             DtoMeditation meditation, int pos)
                            {

                                // The id travels through the shared gongxiuId field. IfBlacklist
                                // reads it in doInBackground and again when it opens GxActivity.
                                gongxiuId = meditation.getId();
                                //点击检查是否有拉黑
                                blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool(), new Void[] {});
                            }
                        });

                        oldListTask = new OldListData().executeOnExecutor(
                                Executors.newCachedThreadPool(), new Void[] {});
                    }
                }
            } catch (Exception e) {
                // Errors while rebinding the lists go to ExCatch instead of propagating on the UI
                // thread.
                ExCatch.handle(e);
            }
        }
    }
}
