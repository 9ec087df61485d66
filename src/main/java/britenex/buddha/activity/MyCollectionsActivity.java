/*
 * Shows the user's saved collections as a paged list. Rows cached in CollectionDao appear at once;
 * GetMyCollection then fetches page 1 from the server, replaces the list and rewrites the cache,
 * and each load-more fetches the next page and appends it. Tapping a row opens a screen chosen by
 * its type id. Long-pressing opens a popup that either shares the item or deletes it on the server
 * through MyCollectionDelete, which then removes the row locally. Both tasks work in the
 * background and update the shared list, the adapter and the empty-state view on the UI thread;
 * onDestroy cancels them.
 */
package britenex.buddha.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCallBackModel;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.db.CollectionDao;
import britenex.buddha.dynamics.activity.DynamicDetailActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.Collection;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.master.adapter.MyCollectionAdapter;
import britenex.buddha.news.NewsDetail;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MyCollectionsActivity extends BaseActivity implements SuperRecyclerView.LoadingListener{
    @Bind(R.id.recycle_collection)
    SuperRecyclerView mSuperRecyclerView;
    /**
     * This list is handed to the adapter at construction. Both tasks change it in place and then
     * call notifyDataSetChanged.
     */
    private List<Collection> collections=new ArrayList<>();
    private MyCollectionAdapter adapter;
    /**
     * One-based page number of the latest request. Each task keeps the page it was started with,
     * and only a successful page-1 result clears the list and rewrites the local cache.
     */
    private int  page=1;
    /**
     * Rows asked for per request, passed to the task as its second argument.
     */
    private int  pageSize=15;
    LinearLayoutManager layoutManager;
    private CollectionDao collectionDao;
    /**
     * Holds only the most recently started fetch, which is the one onDestroy cancels.
     */
    private AsyncTask collectionTask;
    AsyncTask deleteTask;
    @Bind(R.id.no_data)
    RelativeLayout noData;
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
    @Bind(R.id.no_data_img)
    ImageView mNoDataImg;
    @Bind(R.id.no_data_text)
    TextView mNoDataText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding so the views exist, and every later init step
        // reads the bound fields.
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initTitle();
        initData();
        // Uses the adapter that initData creates, so it has to run after initData.
        initListeners();
    }


    private void initTitle() {
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
        mTitleName.setText(getString(R.string.user_center_collection));
    }

    private void initData(){
        try{
            collectionDao=new CollectionDao(this);
            // Cached rows go into the list before any request, so the screen has content while
            // page 1 loads.
            List<Collection> localCollectionList=collectionDao.queryAll();
            collections.addAll(localCollectionList);
            RecyclerViewManage viewManage=new RecyclerViewManage(this);
            adapter=new MyCollectionAdapter(this,collections);
            viewManage.setupRefreshAndLoadMore(mSuperRecyclerView,adapter,viewManage.createLinearLayoutManager(1));
            mSuperRecyclerView.setLoadingListener(this);
            // The two integers arrive in doInBackground as integers[0] (page) and integers[1]
            // (pageSize), here 1 and 15.
            collectionTask=new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
        }catch (Exception ex){ExCatch.handle(ex);}
    }

    @OnClick({R.id.title_back, R.id.title_name})
    public void onClick(View view) {
        // The back arrow and the title text both just close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request starts, so the first load-more asks for page
        // 2 with 15 rows per page and the task appends what comes back.
        page+=1;
        collectionTask=new GetMyCollection().executeOnExecutor(Executors.newCachedThreadPool(),page,pageSize);
    }

    private void initListeners(){
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int itemPosition) {
                try{
                    Collection collection=(Collection)item;
                    // Type 1 does nothing on tap. Type 3 opens NewsDetail with otherId and title,
                    // type 2 opens CollectionLife with otherId, and any other type opens
                    // DynamicDetailActivity with otherId.
                    if(collection.getTypeId()!=1){
                        if(collection.getTypeId()==3 ){
                            Intent intent=new Intent(MyCollectionsActivity.this,NewsDetail.class);
                            intent.putExtra("sanskritSoundTypeId1",collection.getOtherId());
                            intent.putExtra("name",collection.getTitle());
                            startActivity(intent);
                        }else if(collection.getTypeId()==2){
                            Intent intent=new Intent(MyCollectionsActivity.this,CollectionLife.class);
                            intent.putExtra("Id",collection.getOtherId());
                            startActivity(intent);
                        }
                        else{
                            Intent intent=new Intent(MyCollectionsActivity.this,DynamicDetailActivity.class);
                            intent.putExtra("dynamic_id",collection.getOtherId());
                            startActivity(intent);
                        }
                    }
                }catch (Exception ex){ExCatch.handle(ex);}
            }
        });
        adapter.setOnItemLongClickListener(new SuperBaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, Object item, int itemPosition) {
                try{
                    final Collection collection=(Collection) item;
                    PopUpManger popUpManger=new PopUpManger();
                    // The popup is anchored on the row's collection_content text, and that same
                    // text becomes the share title for types 2 and 3.
                    final TextView textView=(TextView) view.findViewById(R.id.collection_content);
                    popUpManger.showDelAndSharePopup(MyCollectionsActivity.this,textView);
                    popUpManger.setCommentListener(new PopUpManger.CommentPopWindowListener() {
                        @Override
                        public void onCommentAction(int action) {
                            // The popup's share sends action 2 and its delete action 1; any other action is ignored.
                            // Sharing branches on type as item clicks do, with types other than 2
                            // and 3 shared as a dynamic.
                            if(action==2){
                                if(collection.getTypeId() ==2){
                                    new ShareManage().shareLife(MyCollectionsActivity.this, DynamicsConstant.getShareUrl(MyCollectionsActivity.this,collection.getOtherId(),textView.getText().toString(),22),collection.getOtherId(), textView.getText().toString(), new ShareManageAbstr() {});
                                }
                                else if(collection.getTypeId() ==3){
                                    new ShareManage().shareNews(MyCollectionsActivity.this, DynamicsConstant.getShareUrl(MyCollectionsActivity.this,collection.getOtherId(),textView.getText().toString(),3),collection.getOtherId(), collection.getContents(),11,0, new ShareManageAbstr() {});
                                }else{
                                    new ShareManage().shareDynamic(MyCollectionsActivity.this, collection.getOtherId(), collection.getContents(), new ShareManageAbstr() {});
                                }
                            } else if(action==1){
                                // The loading indicator shown here is dismissed in
                                // showDeleteResult whether the delete succeeds or fails.
                                showLoading();
                                deleteTask=new MyCollectionDelete().executeOnExecutor(Executors.newCachedThreadPool(),collection);
                            }

                        }
                    });
                }catch (Exception ex){ExCatch.handle(ex);}
            }
        });

    }


    /**
     * Deletes a single collection on the server. The collection is kept in a field so the
     * UI-thread step knows which row to remove.
     */
    class MyCollectionDelete extends AsyncTask<Collection,Integer,Boolean>{
        Collection collection;

        @Override
        protected Boolean doInBackground(Collection... param) {
            return deleteCollection(param);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            showDeleteResult(result);
        }

        protected  Boolean deleteCollection(Collection... param){
           try {
               // A null argument yields false, which leads to the delete-error toast.
               if(param[0]==null){
                   return false;
               }
               this.collection=param[0];
               // The server delete is keyed by the collection's id, whereas navigation, sharing
               // and the stored-id check below use otherId.
               DataHandle<Boolean> dataHandle=new DataHandle<>(new Boolean(false)).appCallPost(AppCallPost.deleteMyCollection(collection.getId()), new TypeToken<AppCallBackModel<Boolean>>() {}.getType());
               return  dataHandle.getResult();
           }catch (Exception ex){
               ExCatch.handle(ex);
               return false;
           }
        }

        protected void showDeleteResult(Boolean tag){
            super.onPostExecute(tag);
            try {
                dismissLoading();
                if(tag){
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_success), Toast.LENGTH_SHORT).show();
                    collections.remove(collection);
                    adapter.notifyDataSetChanged();
                    // The empty-state view is shown once the last row has been deleted.
                    if(collections!=null && collections.size()==0){
                        noData.setVisibility(View.VISIBLE);
                    }else{
                        noData.setVisibility(View.GONE);
                    }
                    // For example, if the deleted item's otherId equals the stored
                    // "CollectionLifoId" value, that value is reset to -1. Any other stored value
                    // is left alone.
                    if(collection!=null && collection.getOtherId()==SpUtil.getInt(MyCollectionsActivity.this,"CollectionLifoId")){
                        SpUtil.putInt(MyCollectionsActivity.this,"CollectionLifoId",-1);
                    }
                }else{
                    Toast.makeText(MyCollectionsActivity.this, getString(R.string.common_delete_error), Toast.LENGTH_SHORT).show();
                }
            }catch (Exception ex){
                ExCatch.handle(ex);
            }
        }
    }


    class GetMyCollection extends AsyncTask<Integer, Integer, List<Collection>> {
        /**
         * Per-task state is written in the background and read in onPostExecute. requestPage
         * records which page this task asked for, independent of later changes to the activity's
         * page.
         */
        String errorToast = "";
        int requestPage;
        boolean failed;
        @Override
        protected List<Collection> doInBackground(Integer... integers) {
            return fetchCollections(integers);
        }
        @Override
        protected void onPostExecute(List<Collection> collections) {
            showCollections(collections);
        }

        protected List<Collection> fetchCollections(Integer... integers){
            try {
                requestPage=integers[0];
                DataHandle<List<Collection>> dataHandle=new DataHandle<List<Collection>>(new ArrayList<Collection>()).appCallPost(AppCallPost.getMyCollection(integers[0],integers[1]), new TypeToken<AppCallBackModel<List<Collection>>>() {}.getType());
                List<Collection> netCollections=dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
                // For example, a null list or a non-empty errorToast counts as failed. An empty
                // list with no toast counts as success and still clears page 1.
                failed=netCollections==null || (errorToast!=null && errorToast.length()>0);
                // On a successful page 1 the cache is wiped even when the response is empty, then
                // refilled, so it only ever holds the latest first page. A failed request or an
                // exception thrown before this point leaves the cache untouched.
                if(requestPage==1 && !failed){
                    collectionDao.deleteAll();
                    if(netCollections!=null && netCollections.size()>0){
                        collectionDao.insertAll(netCollections);
                    }
                }
                return netCollections;
            }catch (Exception ex){
                ExCatch.handle(ex);
                failed=true;
                // A failure returns null; showCollections keeps the rows already shown.
                return null;
            }

        }

        protected void showCollections(List<Collection> result){
            // The base AsyncTask onPostExecute does nothing, so this call has no effect on the
            // result.
            super.onPostExecute(result);
            try {
                // A successful page 1 replaces everything, including the cached rows from initData;
                // later pages append.
                if(requestPage==1 && !failed){
                    collections.clear();
                }
                // The toast appears only for a failure that carries a message. An exception thrown
                // before errorToast is read leaves it "", so nothing is shown.
                if(failed && errorToast!=null && errorToast.length()>0){
                    Toast.makeText(MyCollectionsActivity.this, errorToast, Toast.LENGTH_SHORT).show();
                }
                // For example, a page-3 response with 0 rows, or a null result from a failure,
                // marks the list as having no more pages and leaves the rows unchanged.
                if(result!=null && result.size()>0){
                    collections.addAll(result);
                    mSuperRecyclerView.setNoMore(false);
                }else{
                    mSuperRecyclerView.setNoMore(true);
                }
                adapter.notifyDataSetChanged();
                dismissLoading();
                // The load-more indicator is ended on every outcome, so the next scroll can
                // trigger another request.
                mSuperRecyclerView.completeLoadMore();
                if(collections.size()==0){
                    noData.setVisibility(View.VISIBLE);
                }else{
                    noData.setVisibility(View.GONE);
                }
            }catch (Exception ex){ExCatch.handle(ex);}
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are nulled here. Cancelling with true stops any running task from reaching
        // onPostExecute, since AsyncTask calls onCancelled instead, so no result touches the
        // cleared views.
        ButterKnife.unbind(this);
        if(collectionTask!=null){
            collectionTask.cancel(true);
            collectionTask=null;
        }
        if(deleteTask!=null){
            deleteTask.cancel(true);
            deleteTask=null;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK so that shares launched from the popup
        // can complete their callbacks.
        UMShareAPI.get( this ).onActivityResult( requestCode, resultCode, data);
    }
}
