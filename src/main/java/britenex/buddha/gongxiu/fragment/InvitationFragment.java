/*
 * Shows a paged list of Fans records in a SuperRecyclerView, loading either the user's follow list
 * or the fans list depending on type. newInstance stores type and mode in the arguments,
 * onViewCreated reads them back, and initRecyclerView wires the adapter and triggers the first
 * load through onRefresh. onRefresh and onLoadMore set the shared page counter and start an
 * InvitationListPost task. Its background step posts the request, and its onPostExecute clears the
 * list on page 1 and then appends the result. onDestroyView unbinds the views and cancels the task
 * in flight.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.Fans;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.work.adapter.InvitationAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class InvitationFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    private static final String TAG = "InvitationFragment" ;
    /**
     * Chooses the request: 0 for the follow list, anything else for the fans list.
     */
    private int                        type;
    private int                        mode;

    /**
     * The same list instance is handed to the adapter, so it is cleared and appended in place
     * rather than replaced.
     */
    private ArrayList<Fans>          fansList;
    private RecyclerViewManage         recyclerViewManage;
    private int                        pageSize = 15;
    /**
     * 1-based page number, read by the background task when it builds the request and again in
     * onPostExecute to decide whether to clear.
     */
    private int                        page     = 1;
    @Bind(R.id.recyclerview) SuperRecyclerView mRecyclerview;
    private InvitationAdapter adapter;
    /**
     * Holds only the latest task so onDestroyView can cancel it; a task started before it is no
     * longer referenced.
     */
    private AsyncTask                listTask;


    /**
     * Builds the fragment with type and mode kept in its arguments. Type 0 loads the follow list
     * and any other value loads the fans list. Mode is only passed to the adapter.
     */
    public static InvitationFragment newInstance(int type, int mode) {
        InvitationFragment fragment = new InvitationFragment();
        fragment.type=type;
        fragment.mode=mode;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = View.inflate(getContext(), R.layout.fragment_invitation, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The Bundle values take precedence over the fields set in newInstance, which matters when
        // the system recreates the fragment with the no-arg constructor and only the arguments
        // survive.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
            mode = getArguments().getInt("mode", mode);
        }
        initViews();
        initRecyclerView();
        initListeners();

    }

    private void initViews() {

    }

    private void initRecyclerView() {
        fansList = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getContext());
        // The adapter keeps a reference to fansList, so later clear and appendData calls on that
        // list are what it displays.
        adapter = new InvitationAdapter(getActivity(), fansList, mode);
        // The listener is set before onRefresh so that pull-to-refresh and load-more gestures call
        // back into this fragment.
        mRecyclerview.setLoadingListener(this);
        recyclerViewManage.setupRefreshAndLoadMore(mRecyclerview, adapter, recyclerViewManage.createLinearLayoutManager(1));
        // Starts the first page load without waiting for a user gesture.
        onRefresh();
    }


    private void initListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (listTask != null) {
            // With cancel(true), AsyncTask skips onPostExecute, so a late result does not touch
            // the unbound mRecyclerview.
            listTask.cancel(true);
            listTask = null;
        }
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 also makes onPostExecute clear fansList before appending, so a refresh
        // replaces the old rows.
        page = 1;
        listTask = new InvitationListPost().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before the task starts so the request asks for the next page;
        // for example, 1 becomes 2 after the first load.
        page++;
        listTask = new InvitationListPost().executeOnExecutor(Executors.newCachedThreadPool());

    }

    /**
     * 关注/粉丝列表
     */

    class InvitationListPost extends AsyncTask<String, Integer, List<Fans>> {


        @Override
        protected List<Fans> doInBackground(String... params) {

            List<Fans>              list             = null;
            try {
                if(type==0){
                    DataHandle<List<Fans>> dataHandle = new DataHandle<>(new ArrayList<Fans>());
                    // The user's code plus page and pageSize select the batch, and the TypeToken
                    // tells DataHandle to parse a List<Fans>.
                    dataHandle = dataHandle.appCallPost(AppCallPost.GetUserFollowList(MainApplication.userInfo.getCode(), page, pageSize), new TypeToken<List<Fans>>() {}.getType());
                    list = dataHandle.getResult();
                }else {
                    DataHandle<List<Fans>> dataHandle = new DataHandle<>(new ArrayList<Fans>());
                    dataHandle = dataHandle.appCallPost(AppCallPost.GetUserFansList(MainApplication.userInfo.getCode(), page, pageSize), new TypeToken<List<Fans>>() {}.getType());
                    list = dataHandle.getResult();
                }
            } catch (Exception e) {
                // A failure returns null, which onPostExecute treats as nothing to show, leaving
                // the current rows unchanged.
                ExCatch.handle(e);
                list = null;
            }
            return list;
        }


        @Override
        protected void onPostExecute(List<Fans> list) {
            super.onPostExecute(list);
            if (list != null) {
                try {
                    LogUtil.getInstance().logDebug(TAG, "InvitationListPost: "+list);
                    // This runs on the main thread, where changing the adapter's list and the
                    // RecyclerView is allowed.
                    if (page == 1) {
                        fansList.clear();
                    }
                    recyclerViewManage.appendData(list, fansList, mRecyclerview, adapter);

                } catch (Exception e) {
                    ExCatch.handle(e);
                }
            }
        }

    }

}
