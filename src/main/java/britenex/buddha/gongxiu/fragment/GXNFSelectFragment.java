/*
 * Shows a horizontal list of tribute entries for one category. newInstance stores a category
 * index, and onViewCreated builds the adapter over a shared list, starts a background database
 * query, then installs a click listener. The query turns the index into a database type id and
 * runs on a worker thread. Its result is appended to the list on the main thread and the adapter
 * redraws. onDestroyView unbinds the views and cancels a pending query.
 */
package britenex.buddha.gongxiu.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.TributeBeanDao;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GXNFSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class GXNFSelectFragment extends BaseFragment {

    /**
     * An index from 0 to 4 that loadTributes turns into a database type id; any other value starts
     * no query.
     */
    private int tributeType;
    private GXNFSelectAdapter adapter;
    private List<TributeBean> tributes;
    private AsyncTask<Integer, Void, List<TributeBean>> loadTask;
    private TributeBeanDao dao;

    private static final String TAG = "GXNFSelectFragment";

    @Bind(R.id.gxnfselect_recyclerview) RecyclerView mGxnfselectRecyclerview;

    public static GXNFSelectFragment newInstance(int tributeType) {
        GXNFSelectFragment fragment = new GXNFSelectFragment();
        fragment.tributeType = tributeType;
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = ViewGroup.inflate(getContext(), R.layout.fragment_gxnfselect, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        loadTributes();
        bindAdapterListener();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops onPostExecute from running, so a late result is not added after the
        // views are gone.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Must run before loadTributes, because the query task reads dao and fills tributes. The
     * adapter holds the same list, so appending and then notifying is how rows appear.
     */
    private void initRecyclerView() {
        dao = new TributeBeanDao(getContext());
        tributes = new ArrayList<>();
        adapter = new GXNFSelectAdapter(getContext(), tributes);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGxnfselectRecyclerview.setLayoutManager(layoutManager);
        mGxnfselectRecyclerview.setAdapter(adapter);
    }

    private void loadTributes() {
        // The index maps to a type id: 0 to 5, 1 to 1, 2 to 6, 3 to 4 and 4 to 3. For example,
        // newInstance(2) queries findByTypeId(6); with no matching case loadTask stays null.
        switch (tributeType) {
        case 0:
            loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 5);
            break;
        case 1:
            loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 1);
            break;
        case 2:
            loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 6);
            break;
        case 3:
            loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 4);
            break;
        case 4:
            loadTask = new GetTributesDB().executeOnExecutor(Executors.newCachedThreadPool(), 3);
            break;
        }
    }

    private void bindAdapterListener() {
        adapter.setListener(new GXNFSelectFragmentTributeClickListener(this));
    }

    private class GetTributesDB extends AsyncTask<Integer, Void, List<TributeBean>> {

        @Override protected List<TributeBean> doInBackground(Integer... params) {
            return queryTributes(params);
        }

        /**
         * params[0] is the type id from loadTributes. The method returns null when the query
         * throws, after ExCatch handles it.
         */
        protected List<TributeBean> queryTributes(Integer... params) {
            List<TributeBean> result = null;
            try {
                result = dao.findByTypeId(params[0]);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return result;
        }

        @Override protected void onPostExecute(List<TributeBean> result) {
            onTributesLoaded(result);
        }

        /**
         * A null or empty result leaves the list untouched. Otherwise rows are appended after any
         * existing ones and the whole adapter redraws.
         */
        protected void onTributesLoaded(List<TributeBean> result) {
            super.onPostExecute(result);
            try {
                if (result != null && result.size() != 0) {
                    tributes.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }
}
