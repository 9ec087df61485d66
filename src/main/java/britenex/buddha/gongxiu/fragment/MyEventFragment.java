/*
 * Lists meditation events (DtoMeditation) page by page: type 1 loads the Mysponsor list and any
 * other type loads the Myattention list. onViewCreated finds the views, then setupRecycler wires
 * the adapter and calls onRefresh. onRefresh and onLoadMore set the shared page counter and start
 * the matching AsyncTask, whose onPostExecute clears records on page 1, appends the batch and
 * switches between the list and the no-data layout. The adapter's end action stores eventId,
 * requests READ_PHONE_STATE and, once it is granted, runs IfBlacklist, which posts EnterMeditation
 * and either opens GxActivity or shows the returned message. onDestroyView cancels all three
 * tasks.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.DtoMeditation;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.gongxiu.activity.GxActivity;
import britenex.buddha.gongxiu.adapter.GxRecordAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.Utils;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class MyEventFragment extends BaseFragment implements SuperRecyclerView.LoadingListener {

    private View rootView;
    /**
     * 1 selects the Mysponsor list; any other value selects Myattention.
     */
    private int  type;
    private SuperRecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Shared with GxRecordAdapter and cleared and appended in place, so the adapter sees each
     * change.
     */
    private List<DtoMeditation>   records;
    private RecyclerViewManage    recyclerViewManage;
    private GxRecordAdapter       adapter;
    /**
     * Set by the end listener on the main thread, then read by IfBlacklist both in the background
     * request and in the intent extra.
     */
    int eventId;
    AsyncTask blacklistTask;
    private AsyncTask eventTask;
    private AsyncTask myTask;
    /**
     * Collects every batch received for its list type; only its size decides whether the
     * empty-state layout is shown.
     */
    private List<DtoMeditation> eventRecords;
    private List<DtoMeditation> myRecords;
    private int                   pageSize = 15;
    private int                   page     = 1;

    public static MyEventFragment newInstance(int type) {
        MyEventFragment fragment = new MyEventFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reading type from the arguments restores it when the system recreates the fragment
        // through the no-arg constructor, where the field set by newInstance is lost.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        rootView = View.inflate(getContext(), R.layout.fragment_myevent, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // initViews must run first: setupRecycler uses recyclerView, and the tasks started by
        // onRefresh use noDataLayout and the two record lists that initViews creates.
        initViews();
        setupRecycler();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // With cancel(true), AsyncTask never calls onPostExecute, so a late result cannot update
        // the destroyed views or start GxActivity.
        if (blacklistTask != null) {
            blacklistTask.cancel(true);
            blacklistTask = null;
        }
        if (eventTask != null) {
            eventTask.cancel(true);
            eventTask = null;
        }
        if (myTask != null) {
            myTask.cancel(true);
            myTask = null;
        }
    }



    private void setupRecycler() {

        // The listener is set before the first load so that refresh and load-more gestures reach
        // onRefresh and onLoadMore.
        recyclerView.setLoadingListener(this);
        records = new ArrayList<>();
        recyclerViewManage = new RecyclerViewManage(getActivity());
        adapter = new GxRecordAdapter(getActivity(), records);
        recyclerViewManage.setupRefreshAndLoadMore(
                recyclerView, adapter, recyclerViewManage.createLinearLayoutManager(1));

        adapter.setEndListener(new GxRecordAdapter.EndListener(){

            @Override
            public void onEnd(final DtoMeditation bean) {

                // Stored in a field because the permission callback and IfBlacklist read eventId
                // rather than bean.
                eventId = bean.getId();
                // The enter request is sent only after READ_PHONE_STATE is granted; a refusal
                // shows a toast and sends nothing.
                GCPermission.getInstance().requestPermission(getActivity(), new GCPermissionCall() {
                    @Override
                    public void onResult(boolean isGranted) {
                        if (isGranted) {
                            blacklistTask = new IfBlacklist().executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.common_permission_phone), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
        // Starts the first page load as soon as the adapter is attached.
        onRefresh();
    }


    private void initViews(){
        recyclerView = (SuperRecyclerView) rootView.findViewById(R.id.gx_record_recycleview);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.no_data_layout);
        eventRecords = new ArrayList<>();
        myRecords = new ArrayList<>();

    }

    @Override
    public void onRefresh() {
        // Setting page to 1 makes onPostExecute clear records before appending, so a refresh
        // replaces the old rows.
        page = 1;
        if (type == 1){
            myTask = new MyRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }else {
            eventTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page (for example, 2 after the initial load) and starts the same
        // task type that onRefresh chooses.
        page++;
        if (type == 1){
            myTask = new MyRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }else {
            eventTask = new EventRecordListData().executeOnExecutor(Executors.newCachedThreadPool());
        }
    }


    class MyRecordListData extends AsyncTask<Void,Integer,List<DtoMeditation>> {

        @Override
        protected List<DtoMeditation> doInBackground(Void... params) {
            List<DtoMeditation> list = null;
            try {
                DataHandle<List<DtoMeditation>> dataHandle = new DataHandle<>(new ArrayList<DtoMeditation>());
                // page and pageSize pick the batch, and the TypeToken gives DataHandle the
                // List<DtoMeditation> target type.
                dataHandle = dataHandle.appCallPost(AppCallPost.Mysponsor(page, pageSize), new TypeToken<List<DtoMeditation>>() {
                }.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                // A null result makes onPostExecute skip every update, including the visibility
                // switch.
                ExCatch.handle(e);
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> dtoMeditations) {
            super.onPostExecute(dtoMeditations);

            if (dtoMeditations != null) {
                if (page == 1) {
                    records.clear();
                }
                myRecords.addAll(dtoMeditations);
                recyclerViewManage.appendData(dtoMeditations, records, recyclerView, adapter);
                // The empty state follows myRecords, not records: the list is hidden only while
                // myRecords holds no item.
                if (myRecords.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    class EventRecordListData extends AsyncTask<Void,Integer,List<DtoMeditation>> {

        @Override
        protected List<DtoMeditation> doInBackground(Void... params) {
            List<DtoMeditation> list = null;
            try {
                DataHandle<List<DtoMeditation>> dataHandle = new DataHandle<>(new ArrayList<DtoMeditation>());
                dataHandle = dataHandle.appCallPost(AppCallPost.Myattention(page, pageSize), new TypeToken<List<DtoMeditation>>() {
                }.getType());
                list = dataHandle.getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                list = null;
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<DtoMeditation> dtoMeditations) {
            super.onPostExecute(dtoMeditations);

            if (dtoMeditations != null) {
                try {
                    if (page == 1) {
                        records.clear();
                    }
                    eventRecords.addAll(dtoMeditations);
                    recyclerViewManage.appendData(dtoMeditations, records, recyclerView, adapter);
                    // Same rule as the sponsor list, applied to eventRecords: the no-data layout
                    // shows only when it is empty.
                    if (eventRecords.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    ExCatch.handle(e);
                }
            }
        }
    }

    class IfBlacklist extends AsyncTask<Void,Integer, Boolean>{

        /**
         * Filled from DataHandle.getErrorToast after the request; it stays empty if the call
         * throws first, so no dialog appears then.
         */
        private String message = "";
        @Override
        protected Boolean doInBackground(Void... params) {
            Boolean result;
            try {
                DataHandle<Boolean> dataHandle = new DataHandle<>(new Boolean(false));
                // eventId and the value from Utils.getDeviceId2 are posted, and a true result lets
                // the user enter the event.
                dataHandle = dataHandle.appCallPost(AppCallPost.EnterMeditation(eventId, Utils.getDeviceId2()), new
                        TypeToken<Boolean>(){}.getType());
                result = dataHandle.getResult();
                message = dataHandle.getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
                // An exception maps to false, so onPostExecute takes the message branch instead of
                // opening the activity.
                result = false;
            }
            return result;

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            try {
                // On true, GxActivity starts with the "gongxiu_id" extra carrying eventId; on
                // false, a dialog appears only when message is non-empty.
                if (aBoolean){
                    startActivity(new Intent(getActivity(), GxActivity.class).putExtra
                            ("gongxiu_id", eventId));

                }else {
                    if (!TextUtils.isEmpty(message)){
                        new DialogManage().showMessageDialog(getActivity(), message);
                    }
                }
            }catch (Exception e) {
                // Any exception from starting the activity or showing the dialog goes to ExCatch
                // instead of propagating on the main thread.
                ExCatch.handle(e);
            }
        }
    }

}
