/*
 * Shows a list of practice items and lets the user pick one. onCreate binds the views, attaches
 * the adapter and starts ListPracticeItemInfo. That task requests ListPracticeItemInfoExcludeMy
 * through DataHandle off the main thread, then either fills the list or shows the no-data view.
 * Tapping an item starts UpdateMyPraticeItem with the item's operTypeId and 1, and the screen
 * closes once that request returns. onDestroy cancels whichever of the two tasks is still
 * referenced.
 */
package britenex.buddha.practice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MyPracticeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.practice.adapter.PracticeProjectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class PracticeProjectActivity extends BaseActivity {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private PracticeProjectAdapter adapter;
    private List<MyPracticeBean> practiceItems = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel the load.
     */
    private AsyncTask loadTask;
    /**
     * Each item tap overwrites this, so onDestroy cancels only the latest update.
     */
    AsyncTask updateTask;
    @Bind(R.id.no_data)
    TextView noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_project);
        // Must follow setContentView, because binding looks up recyclerView and noData in the
        // inflated layout. It must precede initRecyclerView, which uses recyclerView.
        ButterKnife.bind(this);
        initRecyclerView();
        loadItems();
    }


    public void initRecyclerView() {

        adapter = new PracticeProjectAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                MyPracticeBean item = (MyPracticeBean) o;
                UpdateMyPraticeItem updatePraticeItem = new UpdateMyPraticeItem();
                // Each tap runs on a new cached thread pool; operTypeId and 1 arrive as params[0]
                // and params[1] of the update request.
                updateTask = updatePraticeItem.executeOnExecutor(Executors.newCachedThreadPool(),
                        item.getOperTypeId(), 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void loadItems() {
        ListPracticeItemInfo pratices = new ListPracticeItemInfo();
        loadTask = pratices.executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick(R.id.return_image)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            // cancel(true) may interrupt the running request, and a cancelled AsyncTask skips
            // onPostExecute, so views are not touched after destroy.
            loadTask.cancel(true);
            loadTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    class ListPracticeItemInfo extends AsyncTask<Void, Void, List<MyPracticeBean>> {

        private ListPracticeItemInfo() {
        }

        @Override
        protected List<MyPracticeBean> doInBackground(Void... params) {
            // Stays null if the call throws, which onPostExecute treats like an empty result.
            List<MyPracticeBean> items = null;
            try {
                items = new DataHandle<List<MyPracticeBean>>(new ArrayList<>()).appCallPost(
                        AppCallPost.ListPracticeItemInfoExcludeMy(),
                        new TypeToken<List<MyPracticeBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<MyPracticeBean> requirements) {
            super.onPostExecute(requirements);
            // A null or empty result hides the list and shows noData; otherwise the list contents
            // are replaced, not appended to.
            if (requirements != null && requirements.size() >0){
                recyclerView.setVisibility(View.VISIBLE);
                noData.setVisibility(View.GONE);
                practiceItems.clear();
                practiceItems.addAll(requirements);
                adapter.setItems(practiceItems);
            }else {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    class UpdateMyPraticeItem extends AsyncTask<Integer, Void, Void> {
        @Override
        protected Void doInBackground(Integer... params) {
            try {
                // The response is parsed as a String and discarded.
                new DataHandle<String>("").appCallPost(
                        AppCallPost.UpdateMyPraticeItem(params[0], params[1]),
                        new TypeToken<String>() {
                        }.getType());
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs whether or not the request succeeded, since doInBackground catches Exception
            // and returns normally.
            finish();
        }
    }
}
