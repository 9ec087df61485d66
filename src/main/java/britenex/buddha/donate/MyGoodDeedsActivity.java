/*
 * Loads the user's consumption records from the server on a background task, groups them by the
 * first ten characters of their creation time and gives the adapter one JSON array per group. The
 * records list is the state the tasks share. LoadRecords replaces it, and DeleteRecord removes
 * rows from it once the server accepts a delete. Both then call show() on the main thread to
 * rebuild the groups and set the empty view. A record is deleted only after the user confirms the
 * dialog.
 */
package britenex.buddha.donate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.donate.adapter.MyGoodFortuneAdapter;
import britenex.buddha.entity.DonateDetailListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 我的功德: the user's donations and good deeds (UserCapital.ListAllConsume), one row per day with
 * that day's records as pictures. A long press on a record deletes it (UserGood.DelLog). The
 * title comes from the "title_name" extra.
 */
public class MyGoodDeedsActivity extends BaseActivity {

    /**
     * Passed as the page size of the single request LoadRecords makes; no later page is requested,
     * so at most this many records can show.
     */
    private static final int PAGE_SIZE = 50;

    private MyGoodFortuneAdapter adapter;
    private TextView emptyView;
    /**
     * Changed only in the onPostExecute methods, so it is only touched on the main thread; show()
     * rebuilds the grouped view from it.
     */
    private final List<DonateDetailListBean> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_list);
        TextView title = (TextView) findViewById(R.id.plain_title);
        String titleName = getIntent().getStringExtra("title_name");
        // An empty or missing extra falls back to the default title.
        title.setText(TextUtils.isEmpty(titleName) ? getString(R.string.my_donate_history) : titleName);
        findViewById(R.id.plain_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = (TextView) findViewById(R.id.plain_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.plain_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGoodFortuneAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The clicked item is treated as the record's id; anything that is not an Integer
                // would throw here.
                confirmDelete((Integer) item);
            }
        });
        list.setAdapter(adapter);
        new LoadRecords().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void confirmDelete(final int id) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.memorial_del_tv1)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new DeleteRecord().executeOnExecutor(Executors.newCachedThreadPool(), id);
                    }
                }).show();
    }

    /**
     * One JSON array per day, in the order the records came.
     */
    private void show() {
        List<String> days = new ArrayList<>();
        List<DonateDetailListBean> day = new ArrayList<>();
        String dayKey = null;
        Gson gson = new Gson();
        for (DonateDetailListBean record : records) {
            String time = record.getCreateTime() == null ? "" : record.getCreateTime();
            // Groups runs of adjacent records that share a key, not all records with that key:
            // keys A, A, B, A give three arrays [A, A], [B], [A]. A null time counts as the empty
            // key, and a time shorter than ten characters is used whole.
            String key = time.length() >= 10 ? time.substring(0, 10) : time;
            if (dayKey != null && !dayKey.equals(key)) {
                days.add(gson.toJson(day));
                day = new ArrayList<>();
            }
            dayKey = key;
            day.add(record);
        }
        // Adds the last group, which the loop never closes; the check keeps an empty records list
        // from producing one empty array.
        if (!day.isEmpty()) {
            days.add(gson.toJson(day));
        }
        adapter.setItems(days);
        emptyView.setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class LoadRecords extends AsyncTask<Void, Void, List<DonateDetailListBean>> {
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        @Override
        protected List<DonateDetailListBean> doInBackground(Void... params) {
            try {
                // Any failure, network errors included, returns null. onPostExecute treats that
                // like an empty result: the list clears and the empty view shows.
                return new DataHandle<List<DonateDetailListBean>>(null).appCallPost(AppCallPost.ListAllConsume(0, 1, PAGE_SIZE),
                        new TypeToken<List<DonateDetailListBean>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DonateDetailListBean> result) {
            try {
                dismissLoading();
                records.clear();
                if (result != null) {
                    records.addAll(result);
                }
                show();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private class DeleteRecord extends AsyncTask<Integer, Void, String> {
        private int id;

        @Override
        protected String doInBackground(Integer... params) {
            // Kept on the task so onPostExecute knows which rows to drop once the server answers.
            id = params[0];
            try {
                return new DataHandle<Object>(null).appCallPost(AppCallPost.DelLog(id), new TypeToken<Object>() {
                }.getType()).getErrorToast();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String errorToast) {
            try {
                // Only an empty, non-null error text counts as success. Null, which doInBackground
                // returns when the call throws, shows the no-network text. Any other text is shown
                // as the server's error, and the list stays as it was.
                if (errorToast == null || !TextUtils.isEmpty(errorToast)) {
                    showToast(TextUtils.isEmpty(errorToast) ? getString(R.string.no_network) : errorToast);
                    return;
                }
                // Walks backwards so remove(i) never shifts an unvisited element into index i;
                // every record with the id is removed, not only the first.
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (records.get(i).getId() == id) {
                        records.remove(i);
                    }
                }
                show();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }
}
