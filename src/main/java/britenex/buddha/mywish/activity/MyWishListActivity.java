/*
 * Shows the user's wish list from a local database cache first, then from the server, with
 * pull-to-refresh and paged load-more. On create it registers with EventBus, builds the adapter
 * over the shared wishes list and runs DtoWishDb. That task shows the cached rows and then starts
 * ListMyRecBlessPost for page one. A non-empty first page replaces both the cache and the shown
 * list, later pages are appended, and a failed later page rolls pageIndex back. EventBus messages
 * either open a user's blessing screen or delete a wish and refresh, and onDestroy cancels the
 * running tasks.
 */
package britenex.buddha.mywish.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoWishDao;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.mywish.adapter.MyWishListAdapter;
import britenex.buddha.talk.activity.UserZhufuActivity;
import britenex.buddha.utils.LogUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyWishListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {


    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.giftlist_recyclerview)
    SuperRecyclerView mGiftlistRecyclerview;
    @Bind(R.id.giftlist_giftanim)
    ImageView mGiftlistGiftanim;
    @Bind(R.id.giftlist_no)
    TextView mGiftlistNo;

    /**
     * Holds the wish carried by the most recent type 52 or 53 message.
     */
    private DtoWish selectedWish;

    /**
     * Each task field holds only the latest task started, which is the one onDestroy cancels.
     */
    private AsyncTask<Void, Void, List<DtoWish>> listBlessTask;
    private AsyncTask<Integer, Void, Boolean> delBlessTask;
    private RecyclerViewManage recyclerViewManage;

    /**
     * Shared with the adapter as its data. Tasks change it only in onPostExecute, on the main
     * thread.
     */
    private ArrayList<DtoWish> wishes;

    private MyWishListAdapter adapter;

    /**
     * Page numbering starts at 1. After a refresh and two load-mores, pageIndex is 3 and the
     * request asks for page 3 with size 15.
     */
    private int pageSize = 15;
    private int pageIndex = 1;

    private static final String TAG="MyWishListActivity";
    private DtoWishDao wishDao;
    private AsyncTask<Void, Void, List<DtoWish>> loadWishTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_giftlist);
        // Views must be bound before initTitleBar and initData touch them.
        ButterKnife.bind(this);

        initTitleBar();
        initData();
        logUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (delBlessTask != null) {
            delBlessTask.cancel(true);
            delBlessTask = null;
        }
        if (listBlessTask != null) {
            listBlessTask.cancel(true);
            listBlessTask = null;
        }

        if (loadWishTask != null) {
            loadWishTask.cancel(true);
            loadWishTask = null;
        }
    }

    private void logUserInfo() {
        UserInfo userInfo=MainApplication.instance.userInfo;
        // Logs the UserInfo through its string form.
        LogUtil.getInstance().logDebug(TAG,"UserInfo: "+userInfo);
    }

    private void initData() {
        // Registered before the list is set up, so row events are received as soon as rows exist.
        EventBus.getDefault().register(this);
        wishDao = new DtoWishDao(this);
        wishes = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(this);
        // Makes this activity receive onRefresh and onLoadMore from the recycler view.
        mGiftlistRecyclerview.setLoadingListener(this);
        adapter = new MyWishListAdapter(this,wishes);
        recyclerViewManage.setupRefreshAndLoadMore(mGiftlistRecyclerview,adapter, recyclerViewManage.createLinearLayoutManager(1));

        // Starts with the cache read. The server fetch is chained from its onPostExecute, not
        // started here.
        loadWishTask = new DtoWishDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.confretulation));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mGiftlistNo.setText(getString(R.string.no_confretulation));
    }



    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the result clear the list and replace the cache.
        pageIndex = 1;
        listBlessTask = new ListMyRecBlessPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Increments before the request. A failed fetch decrements again, so the same page is
        // asked for next time.
        pageIndex++;
        listBlessTask = new ListMyRecBlessPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Handles row events by type. Any other type is ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        if (52 == message.getType()) {
            selectedWish = (DtoWish) message.getContent();
            // Opens UserZhufuActivity for the selected wish's code.
            Intent intent = new Intent(this, UserZhufuActivity.class);
            intent.putExtra("user_code",selectedWish.getCode());
            startActivity(intent);
        }
        if (53 == message.getType()) {
            selectedWish = (DtoWish) message.getContent();
            // Deletes by the wish's id. A successful delete reloads from page one.
            delBlessTask = new DelBlessPost().executeOnExecutor(Executors.newCachedThreadPool(), selectedWish.getId());
        }
    }

    /**
     * Sends a delete request for one wish id and reports the outcome in a toast.
     */
    class DelBlessPost extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Error text from the server, shown when the delete returns false.
         */
        private String msg = "";

        @Override
        protected Boolean doInBackground(Integer... ids) {
            Boolean result = null;
            try {

                DataHandle ti = new DataHandle<>(false)
                        .appCallPost(AppCallPost.DelBless(ids[0] + ""), new TypeToken<Boolean>() {
                }.getType());
                result = (Boolean) ti.getResult();
                msg = ti.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                // A failed request gives null.
                result = null;
            }
            return result;
        }


        @Override
        protected void onPostExecute(Boolean rtn) {
            super.onPostExecute(rtn);
            try {
                // A null result fails to unbox here. That exception goes to ExCatch.handle, so
                // neither toast is shown.
                if (rtn) {
                    onRefresh();
                    Toast.makeText(MyWishListActivity.this, getString(R.string.common_delete_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyWishListActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Fetches one page, using the pageIndex and pageSize values read when the request is built,
     * and merges it into the shown list.
     */
    class ListMyRecBlessPost extends AsyncTask<Void, Void, List<DtoWish>> {

        @Override
        protected List<DtoWish> doInBackground(Void... params) {
            List<DtoWish> results = null;
            try {
                DataHandle ti = new DataHandle<>(new ArrayList<>())
                        .appCallPost(AppCallPost.ListMyRecBless(pageIndex, pageSize), new TypeToken<List<DtoWish>>() {
                }.getType());
                results = (List<DtoWish>) ti.getResult();
                // the first page replaces the locally cached wishes
                if(pageIndex==1 && results!=null && results.size() != 0) {
                    // Runs only when page one is non-empty. An empty or failed first page leaves
                    // the old cache as it is.
                    wishDao.deleteAll();
                    wishDao.insertList(results);
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                results = null;
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<DtoWish> talks) {
            super.onPostExecute(talks);
            try {
                // Page one clears the list even when the fetch failed. With null results,
                // notifyDataSetChanged then shows an empty list.
                if (pageIndex == 1) {
                    wishes.clear();
                }
                if (talks != null) {
                    recyclerViewManage.appendData(talks, wishes, mGiftlistRecyclerview, adapter);
                } else if (pageIndex == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    // For example, if page 3 fails, pageIndex drops to 2, and the next load-more
                    // asks for page 3 again.
                    pageIndex--;
                }
                // Shows the empty-state text whenever no wishes remain after the merge.
                if (wishes.size() == 0) {
                    mGiftlistNo.setVisibility(View.VISIBLE);
                } else {
                    mGiftlistNo.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    /**
     * Reads the cached wishes off the main thread so the list can be shown before the server
     * answers.
     */
    private class DtoWishDb extends AsyncTask<Void,Void, List<DtoWish>>{
        @Override
        protected List<DtoWish> doInBackground(Void... params) {
            List<DtoWish>  results = null;
            try {
                // Stays null if the query throws.
                results=wishDao.queryAll();
            }
            catch (Exception e){
                ExCatch.handle(e);
            }
            return results;
        }

        @Override
        protected void onPostExecute(List<DtoWish> results) {
            super.onPostExecute(results);
            try {
                // Clears the list first so the cached rows replace whatever is shown.
                wishes.clear();
                recyclerViewManage.appendData(results, wishes, mGiftlistRecyclerview, adapter);

                // Fetches page one only after the cache is displayed, so server data replaces the
                // cached rows when it arrives.
                listBlessTask = new ListMyRecBlessPost().executeOnExecutor(Executors.newCachedThreadPool());
            }
            catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
}
