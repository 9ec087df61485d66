/*
 * Shows the gifts the user has received in a paged list with pull-to-refresh and load-more, and
 * lets the user pass a gift on through a dialog. On create, MyGiftListDb reads the cached list
 * from giftDao and shows it, then starts MyGiftListPost for page 1 from the server; refresh and
 * load-more change pageIndex and start the same task. A non-empty first page replaces the cache
 * table. An EventBus message of type 51 carries the tapped gift and opens the send dialog, whose
 * choice starts SendGiftPost; a successful send lowers the stored "gift_count" and updates the
 * dialog. onDestroy unregisters from the bus and cancels the tasks.
 */
package britenex.buddha.mygift.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.DtoGetGiftsDao;
import britenex.buddha.db.MyGiftLsitDao;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.DtoMyGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.manage.AnimationManage;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.mygift.adapter.MyGiftListAdapter;
import britenex.buddha.utils.SpUtil;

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

public class MyGiftListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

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


    private MyGiftListAdapter giftAdapter;
    private ArrayList<DtoMyGifts> gifts;
    /**
     * pageIndex is 1-based and is read both on the worker thread and in onPostExecute; each
     * request asks for pageSize (15) items.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    private RecyclerViewManage recyclerManage;
    private GCDialog giftDialog;
    /**
     * The gift from the latest type-51 event; the dialog listener reads it when a send starts.
     */
    DtoMyGifts selectedGift;
    /**
     * Only the most recent task of each kind is kept, so onDestroy cancels the latest fetch, load
     * and send.
     */
    private AsyncTask<Void, Void, List<DtoMyGifts>> postTask;
    private AsyncTask<Void, Void, List<DtoMyGifts>> dbTask;
    private MyGiftLsitDao giftDao;
    AsyncTask<String, Void, Integer> sendTask;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_giftlist);
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initExtras();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts the worker and keeps onPostExecute from running, so no list,
        // toast or dialog update follows the activity's end.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
    }

    private void initExtras() {

    }

    private void initData() {
        // Registration here pairs with unregister in onDestroy.
        EventBus.getDefault().register(this);
        giftDao = new MyGiftLsitDao(this);
        gifts = new ArrayList<>();
        recyclerManage = new RecyclerViewManage(this);
        mGiftlistRecyclerview.setLoadingListener(this);
        giftAdapter = new MyGiftListAdapter(this, gifts);
        recyclerManage.setupRefreshAndLoadMore(mGiftlistRecyclerview, giftAdapter, recyclerManage.createLinearLayoutManager(1));
        // The network fetch is started from this task's onPostExecute, so cached rows appear first
        // and the server's page 1 then replaces them.
        dbTask = new MyGiftListDb().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitleBar() {
        mTitleName.setText(getString(R.string.gift));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mGiftlistNo.setText(getString(R.string.current_no_gift));
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result clear the list and refresh the cache.
        pageIndex = 1;
        postTask = new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // Increments before fetching; if the fetch fails, onPostExecute steps it back, so a failed
        // page 3 leaves pageIndex at 2 and the next load-more asks for page 3 again.
        pageIndex++;
        postTask = new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Only type 51 is handled; content that is not a DtoMyGifts throws on the cast and goes to
        // ExCatch.handle.
        if (51 == message.getType()) {
            try {
                selectedGift = (DtoMyGifts) message.getContent();//获得当前选中的gift实体对象
                // The dialog is built once and reused. The listener reads selectedGift when a gift
                // is chosen, so a reused dialog sends for the latest tapped gift and shows its name.
                if (giftDialog != null) {//弹窗  --初始化赋值整个控件再show弹窗
                    giftDialog.setText(R.id.gcdialog_text1, selectedGift.getName());
                    giftDialog.show();
                } else {
                    // On first use the dialog is built with every locally stored gift and the
                    // remaining count stored under "gift_count".
                    DtoGetGiftsDao giftsDao = new DtoGetGiftsDao(this);
                    List<DtoGetGifts> list = giftsDao.queryAll();
                    int sendCount = SpUtil.getInt(this, "gift_count");
                    giftDialog = new DialogManage().showGivingGiftDialog(selectedGift.getName(), sendCount, list, MyGiftListActivity.this, new DialogManage.OnGiftListener() {
                        @Override
                        public void onGiftSelected(DtoGetGifts dtoGetGifts, int sendCount) {
                            // The received gift's code and the chosen gift's id go to SendGiftPost
                            // as its two string params; the id is parsed back to an int there.
                            final String code = selectedGift.getCode();
                            final String id = Integer.toString(dtoGetGifts.getId());
                            //发送礼品请求
                            sendTask = new SendGiftPost().executeOnExecutor(Executors.newCachedThreadPool(), code, id);
                        }
                    });
                    giftDialog.show();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }


    }


    /**
     * 获得赠送给我的礼品列表 方式
     */
    class MyGiftListPost extends AsyncTask<Void, Void, List<DtoMyGifts>> {

        private MyGiftListPost() {
        }

        @Override
        protected List<DtoMyGifts> doInBackground(Void... params) {
            // This local list is the fetched page, not the gifts field shown on screen.
            List<DtoMyGifts> gifts = null;
            try {
                DataHandle<List<DtoMyGifts>> handle = new DataHandle<>(new ArrayList<DtoMyGifts>());
                handle = handle.appCallPost(AppCallPost.ListMyRecGifts(pageIndex, pageSize), new TypeToken<List<DtoMyGifts>>() {
                }.getType());
                gifts = handle.getResult();
                // Only a non-empty first page rewrites the cache, clearing the table before
                // inserting; empty results and later pages leave it as it was.
                if (pageIndex == 1) {
                    if (gifts != null && gifts.size() != 0) {
                        //清空表,插入数据
                        giftDao.deleteAll();//清除所有数据
                        giftDao.insertAll(gifts);
                    }
                }
            } catch (Exception e) {
                ExCatch.handle(e);
                // Any failure returns null, which onPostExecute treats as a failed fetch.
                gifts = null;
            }
            return gifts;
        }

        @Override
        protected void onPostExecute(List<DtoMyGifts> dtoMyGifts) {
            super.onPostExecute(dtoMyGifts);
            try {
                // Page 1 clears the shown list before appending. A non-null result, even empty, is
                // appended; a failed page 1 just redraws the cleared list; a failed later page
                // steps pageIndex back.
                if (pageIndex == 1) {
                    gifts.clear();
                }
                if (dtoMyGifts != null) {
                    recyclerManage.appendData(dtoMyGifts, gifts, mGiftlistRecyclerview, giftAdapter);
                } else if (pageIndex == 1) {
                    giftAdapter.notifyDataSetChanged();
                } else {
                    pageIndex--;
                }
                // When the list has items, the first gift's giftId is looked up in the local gift
                // table and that gift's picture is played with a scale-fade animation.
                if (gifts.size() != 0) {
                    DtoGetGiftsDao getDao = new DtoGetGiftsDao(MyGiftListActivity.this);
                    List<DtoGetGifts> galleryImgs = getDao.queryByGiftId(gifts.get(0).getGiftId());
                    if (galleryImgs != null && galleryImgs.size() != 0) {
                        ImageLoadingManage.loadUrlImage(galleryImgs.get(0).getPicUrl(), mGiftlistGiftanim);
                        new AnimationManage().playScaleFade(mGiftlistGiftanim);
                    }
                }

                // The no-gift text shows only while the list is empty.
                if (gifts.size() == 0) {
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
     * 发送礼品
     */
    class SendGiftPost extends AsyncTask<String, Void, Integer> {
        /**
         * Set from the server's error toast in doInBackground and shown when the send fails.
         */
        private String errorMessage = "";

        @Override
        protected Integer doInBackground(String... params) {
            Integer ret = null;
            try {
                DataHandle<Integer> handle = new DataHandle<>(new Integer(0));
                // params[0] is the received gift's code and params[1] the chosen gift id; the
                // third argument is always 1.
                handle = handle.appCallPost(AppCallPost.SendGift(params[0], Integer.parseInt(params[1]), 1), new TypeToken<Integer>() {
                }.getType());
                ret = handle.getResult();
                errorMessage = handle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                ret = null;
            }
            return ret;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            try {
                // A non-null, non-zero result counts as success. The stored count drops by one, so
                // 3 becomes 2 and the dialog shows 2; a count of 0 returns here, before the
                // dismiss below, with the dialog text unchanged.
                if (integer != null && integer != 0) {
                    Toast.makeText(MyGiftListActivity.this, getString(R.string.gift_send_out), Toast.LENGTH_SHORT).show();
                    int sendCount = SpUtil.getInt(MyGiftListActivity.this, "gift_count");
                    if (sendCount == 0) {
                        return;
                    }
                    SpUtil.putInt(MyGiftListActivity.this, "gift_count", --sendCount);
                    giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times) + sendCount);
                } else {
                    Toast.makeText(MyGiftListActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                    giftDialog.setText(R.id.gcdialog_text2, getString(R.string.gift_send_times_enghou));

                }
                // Closes the dialog after either outcome, except on the early return above.
                giftDialog.dismiss();

            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    //请求本地数据的异步任务
    private class MyGiftListDb extends AsyncTask<Void, Void, List<DtoMyGifts>> {

        @Override
        protected List<DtoMyGifts> doInBackground(Void... params) {
            List<DtoMyGifts> localGifts = null;
            try {
                // Returns null on error, so onPostExecute skips the display but still starts the
                // network fetch.
                localGifts = giftDao.queryAll();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return localGifts;
        }

        @Override
        protected void onPostExecute(List<DtoMyGifts> dtoMyGifts) {
            super.onPostExecute(dtoMyGifts);
            try {
                // The cached rows replace whatever the list holds; the fetch below is started
                // whether or not any were read.
                if (null != dtoMyGifts) {
                    gifts.clear();
                    recyclerManage.appendData(dtoMyGifts, gifts, mGiftlistRecyclerview, giftAdapter);
                }
                postTask = new MyGiftListPost().executeOnExecutor(Executors.newCachedThreadPool());
            } catch (Exception e) {
                ExCatch.handle(e);
            }

        }
    }
}
