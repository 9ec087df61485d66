/*
 * Loads pages of meditation sessions of a given type from the server into a refreshable grid and
 * joins a session when it is tapped. Pull to refresh, the empty view's retry and an EventBus
 * message of type 95 reset pageIndex to 1, while load-more increments it. Each of these starts a
 * ListMeditationPost, whose result replaces (page 1) or extends the shared meditations list that
 * the adapter shows. Tapping a session with status 1 to 3 asks for phone-state permission;
 * EnterMeditationPost then joins it on the server and opens GxActivity. onDestroyView cancels both
 * tasks and unregisters from EventBus.
 */
package britenex.buddha.gongxiu.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxListAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.EmptyTipView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GxListFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    @Bind(R.id.recycleview)
    SuperRecyclerView mRecycleview;
    @Bind(R.id.empty_layout)
    EmptyTipView mEmptyView;

    private GxListAdapter adapter;
    private ArrayList<DtoMeditation> meditations;
    private RecyclerViewManage recyclerViewManage;
    /**
     * pageIndex is 1-based and shared by refresh and load-more; each request asks for pageSize
     * items.
     */
    private int pageSize = 15;
    int pageIndex = 1;
    private int type;

    /**
     * Hold the most recently started tasks so onDestroyView can cancel them; starting a new one
     * overwrites the reference.
     */
    AsyncTask enterTask;
    AsyncTask listTask;
    /**
     * type goes into the arguments as well as the field so a fragment recreated by the system gets
     * it back in onCreateView.
     */
    public static GxListFragment newInstance(int type){
        GxListFragment gxListFragment = new GxListFragment();
        gxListFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        gxListFragment.setArguments(args);
        return gxListFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        View view = View.inflate(getContext(), R.layout.fragment_gxlist, null);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so the view-bound handler
        // never runs after the views are unbound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initRecycler must come before setListeners because it creates the adapter that
        // setListeners uses; it also starts the first load.
        initListeners();
        initRecycler();
        setListeners();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // cancel(true) makes AsyncTask skip onPostExecute, so a late response cannot touch views
        // that were just unbound.
        if(enterTask!=null){
            enterTask.cancel(true);
            enterTask = null;
        }
        if(listTask!=null){
            listTask.cancel(true);
            listTask = null;
        }
    }
    private void initListeners() {
    }


    private void initRecycler() {
        meditations = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        adapter = new GxListAdapter(getContext(), meditations,type);
        mRecycleview.setLoadingListener(this);
        // The layout manager comes from RecyclerViewManage.createGridLayoutManager(1,2), and this
        // fragment is the loading listener, so pull and scroll-end call onRefresh and onLoadMore.
        recyclerViewManage.setupRefreshAndLoadMore(mRecycleview,adapter,recyclerViewManage.createGridLayoutManager(1,2));
        onRefresh();
    }

    private void setListeners() {
        mEmptyView.setOnRefreshlistener(new EmptyTipView.onRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // Unlike onRefresh, the retry path also shows a loading indicator, which
                // onListLoaded dismisses.
                listTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
                showLoading();
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item, int position) {
                handleItemClick(itemView,(DtoMeditation)item,position);
            }
            public void handleItemClick(View itemView, DtoMeditation item, int position) {
                final DtoMeditation meditation = item;
                // Status 0 and 9 only show an info dialog, 1 to 3 try to enter, and any other
                // status does nothing.
                switch (meditation.getStatus()){
                    case 0:
                        new DialogManage().showTcbDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.gx_reviewing), getString(R.string.know), new DialogManage.OnBtnListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                        break;
                    case 1:
                    case 2:
                    case 3:
                        GCPermission.getInstance().requestPermission(getActivity(), new GCPermissionCall() {
                            @Override
                            public void onResult(boolean hasPermission) {
                                if (hasPermission) {
                                    // The tapped item's id is passed to the task as its only
                                    // parameter and read as integers[0].
                                    enterTask = new EnterMeditationPost().executeOnExecutor(Executors.newCachedThreadPool(), meditation.getId());

                                } else {
                                    Toast.makeText(getContext(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, Manifest.permission.READ_PHONE_STATE);
                        break;
                    case 9:
                        new DialogManage().showTcbDialog(getActivity(), getString(R.string.common_tip_title), getString(R.string.gx_publishing), getString(R.string.know), new DialogManage.OnBtnListener() {
                            @Override
                            public void onClick() {
                            }
                        });
                        break;
                }
            }

        });
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        listTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * If this page comes back empty, onListLoaded marks the list as having no more items.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        listTask = new ListMeditationPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage message) {
        // Any message type other than 95 is ignored.
        switch(message.getType()){
            case 95:
                onRefresh();
                break;
        }
    }

    class ListMeditationPost extends AsyncTask<Void,Object,List<DtoMeditation>>{
        /**
         * Shadows the fragment's type field and holds the value sent to the server instead.
         */
        private int type = 0;
        @Override
        protected List<DtoMeditation> doInBackground(Void... voids) {
            return loadMeditations(voids);
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> dtoMeditations) {
            onListLoaded(dtoMeditations);
        }

        protected List<DtoMeditation> loadMeditations(Void... voids){
            List<DtoMeditation> dtoMeditations = null;
            try{
                // Map the fragment's list type to the value the list request expects
                switch (GxListFragment.this.type){
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = -1;
                        break;
                    case 2:
                        type = 1;
                        break;
                }
                // The request uses the current pageIndex and pageSize; any exception makes the
                // result null, which onListLoaded treats like an empty page.
                dtoMeditations = new DataHandle<List<DtoMeditation>>(new ArrayList<DtoMeditation>())
                        .appCallPost(AppCallPost.ListMeditationV2(type,pageIndex,pageSize),new TypeToken<List<DtoMeditation>>(){}.getType())
                        .getResult();
            }catch (Exception e){
                ExCatch.handle(e);
                dtoMeditations = null;
            }
            return dtoMeditations;

        }
        protected void onListLoaded(List<DtoMeditation> result){
            super.onPostExecute(result);
            try{
                // A non-empty page 1 clears the old rows first, so a refresh replaces the list
                // while later pages append.
                if(result!=null&&result.size()>0){
                    if(pageIndex==1){
                        meditations.clear();
                    }
                    mEmptyView.setVisibility(View.GONE);
                    recyclerViewManage.appendData(result,meditations,mRecycleview,adapter);
                }else{
                    // The empty or bad-network tip only appears on page 1 when nothing is listed;
                    // otherwise, for example an empty page 3, the tip stays hidden.
                    if(pageIndex ==1&&(meditations!=null&&meditations.size()<=0) ){
                        if (!Common.isNetworkAvailable(getContext())) {
                            mEmptyView.showBadNetwork();
                        }else {
                            mEmptyView.showEmpty();
                        }
                    }else{
                        mEmptyView.setVisibility(View.GONE);
                    }
                    // Any empty or failed page turns off further load-more; a refresh starts at
                    // page 1 again.
                    mRecycleview.setNoMore(true);
                }
                // Load-more completion and the loading dialog are ended in both branches, so the
                // spinner never stays after a response.
                mRecycleview.completeLoadMore();
                dismissLoading();
            }catch (Exception e){
                ExCatch.handle(e);
            }

        }
    }
    class EnterMeditationPost extends AsyncTask<Integer,Object,Boolean> {

        /**
         * Stays empty unless the server supplies a message; an empty value means a failure is
         * silent.
         */
        private String errorToast = "";
        /**
         * Kept on the task so onEnterResult can put the same id into the Intent.
         */
        private Integer meditationId = 0;
        @Override
        protected Boolean doInBackground(Integer... integers) {
            return enterMeditation(integers);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onEnterResult(aBoolean);
        }

        protected Boolean enterMeditation(Integer ... integers){
            Boolean result = false;
            try{
                meditationId = integers[0];
                // The request carries the session id and this device's id.
                DataHandle<Boolean> dataHandle = new DataHandle<Boolean>(new Boolean(false)).appCallPost(AppCallPost.EnterMeditation(meditationId, Utils.getDeviceId2()), new TypeToken<Boolean>() {
                }.getType());
                result = dataHandle.getResult();
                errorToast = dataHandle.getErrorToast();
            }catch (Exception e){
                ExCatch.handle(e);
                result = false;
            }
            return result;
        }
        protected void onEnterResult(Boolean result){
            super.onPostExecute(result);
            try{
                if (result) {
                    // GxActivity receives the session id under the extra key gongxiu_id.
                    startActivity(new Intent(GxListFragment.this.getContext(), GxActivity.class).putExtra("gongxiu_id", meditationId));
                }else if(!TextUtils.isEmpty(errorToast)){
                    new DialogManage().showMessageDialog(getActivity(), errorToast);
                }
            }catch (Exception e){
                ExCatch.handle(e);
            }
        }
    }
}
