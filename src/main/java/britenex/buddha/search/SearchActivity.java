/*
 * Keyword search screen: on creation it shows saved history and starts a background load of hot
 * keywords into a three-column grid. A search can start from the search button, a history entry or
 * a hot keyword, and each launches a GetSearchAll task. That task's JSON result is split by
 * top-level key into per-type rows, or the no-data view is shown when the result is empty. Tapping
 * a row opens SearchMoreActivity with that row's data. Both running tasks are kept in fields so
 * onDestroy can cancel them, and history is reread from SaveHistoryUtil after it is cleared.
 */
package britenex.buddha.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoHotSearchSimple;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.search.adapter.HistorySearchAdapter;
import britenex.buddha.search.adapter.SearchAdapter;
import britenex.buddha.search.adapter.SearchTypeAdapter;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SaveHistoryUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.no_data)
    FrameLayout noData;
    @Bind(R.id.history_search_recycler_view)
    RecyclerView historySearchRecyclerView;
    @Bind(R.id.hot_search_recycler_view)
    RecyclerView hotSearchRecyclerView;
    @Bind(R.id.history_search)
    TextView historySearch;
    @Bind(R.id.delete_img)
    ImageView deleteImg;

    /**
     * Held only so onDestroy can cancel the hot-keyword load.
     */
    private AsyncTask hotKeyTask;

    /**
     * Each new search overwrites this, so onDestroy cancels only the most recent search.
     */
    AsyncTask searchTask;
    private SearchAdapter hotSearchAdapter;
    private SearchTypeAdapter searchTypeAdapter;
    /**
     * Top-level result keys that become rows; any other key is dropped. Rows follow the JSON key
     * order, not this array's order.
     */
    private String[] typeIds = new String[]{"2", "3", "7", "10", "11", "23", "31"};
    private HistorySearchAdapter historySearchAdapter;
    private List<String> historyList;
    private DialogUtil dialogUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding has to precede initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Each row's data is the JSON string built in showSearchResult, passed unchanged as the
        // "data" extra.
        searchTypeAdapter = new SearchTypeAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                String key = (String) data;
                startActivity(new Intent(SearchActivity.this, SearchMoreActivity.class).putExtra("data", key));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchTypeAdapter);
        hotSearchAdapter = new SearchAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                showLoading();
                DtoHotSearchSimple dtoHotSearchSimple = (DtoHotSearchSimple) data;
                // The box is filled first so that the history entry saved next records exactly the
                // keyword searched.
                editText.setText(dtoHotSearchSimple.getKeyWords());
                SaveHistoryUtil.addHistory(editText.getText().toString(), SearchActivity.this);
                // A fresh cached pool per search means this task never queues behind the
                // hot-keyword task.
                searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), dtoHotSearchSimple.getKeyWords());
            }
        });
        hotSearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        hotSearchRecyclerView.setAdapter(hotSearchAdapter);
        loadHistory();
        // Results arrive later on the UI thread through showHotKeyWords.
        hotKeyTask = new ListHotKeyWords().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Rereads stored history each call and toggles the header, delete icon and grid together; with
     * an empty list all three become GONE and the existing adapter is left as it was. Unlike a
     * hot-keyword tap, a history tap does not save the keyword again.
     */
    public void loadHistory() {
        historyList = SaveHistoryUtil.getHistory(this);
        if (historyList.size() > 0) {
            historySearch.setVisibility(View.VISIBLE);
            deleteImg.setVisibility(View.VISIBLE);
            historySearchRecyclerView.setVisibility(View.VISIBLE);
            historySearchAdapter = new HistorySearchAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    showLoading();
                    String key = (String) data;
                    editText.setText(key);
                    searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), key);
                }
            });
            historySearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            historySearchRecyclerView.setAdapter(historySearchAdapter);
            historySearchAdapter.setItems(historyList);
        } else {
            historySearch.setVisibility(View.GONE);
            deleteImg.setVisibility(View.GONE);
            historySearchRecyclerView.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.delete_img, R.id.return_img, R.id.search, R.id.delete_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.search:
                // An empty box shows a toast instead of searching; in both cases the text is still
                // passed to addHistory and the keyboard is hidden.
                if (!"".equals(editText.getText().toString())) {
                    showLoading();
                    searchTask = new GetSearchAll().executeOnExecutor(Executors.newCachedThreadPool(), editText.getText().toString());
                } else {
                    Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                SaveHistoryUtil.addHistory(editText.getText().toString(), SearchActivity.this);
                hideSoftInput(SearchActivity.this);
                break;
            // Clears the box and hides the result list, leaving the no-data view in whatever state
            // it had.
            case R.id.delete_et:
                editText.setText("");
                recyclerView.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                showClearHistoryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Cancel (onClick1) only dismisses; delete (onClick2) clears stored history, then calls
     * loadHistory to refresh the section before dismissing.
     */
    private void showClearHistoryDialog() {
        dialogUtil = new DialogUtil(this, getString(R.string.history_search_record),
                getString(R.string.cancel), getString(R.string.delete),
                new OnItemDialog() {
                    @Override
                    public void onClick1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClick2(Dialog dialog) {
                        SaveHistoryUtil.clearHistory(SearchActivity.this);
                        loadHistory();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Acts only when some view has focus, since the window token comes from that view;
     * HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
     */
    public void hideSoftInput(Activity context) {
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * cancel(true) interrupts a running doInBackground and makes AsyncTask skip onPostExecute, so
     * neither task updates this destroyed activity's views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        if (null != hotKeyTask) {
            hotKeyTask.cancel(true);
            hotKeyTask = null;
        }
    }

    /**
     * 访问搜索全部
     */
    class GetSearchAll extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return fetchSearchResult(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showSearchResult(result);
        }

        /**
         * Returns the raw result JSON, or an empty string when the call throws, which
         * showSearchResult treats as no data.
         */
        protected String fetchSearchResult(String... params) {
            String result = "";
            try {
                DataHandle<Object> dataHandle = new DataHandle<>(new Object());
                result = dataHandle.appCallPost(AppCallPost.getSearchAll(params[0]), new TypeToken<Object>() {
                }.getType()).getResultJson();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showSearchResult(String result) {
            // The loading indicator is dismissed on every result before the result is inspected.
            super.onPostExecute(result);
            dismissLoading();

            // Both an empty string from a failed fetch and an empty object mean no results.
            if ("".equals(result) || "{}".equals(result)) {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                try {
                    recyclerView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);
                    List<String> list = new ArrayList<>();
                    List<String> keyList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    // One object is reused for every matched key; each add stores its toString
                    // snapshot, so earlier rows keep their own array and type_id.
                    JSONObject js = new JSONObject();
                    Iterator iterator = jsonObject.keys();
                    while (iterator.hasNext()) {
                        String key = String.valueOf(iterator.next());
                        keyList.add(key);
                    }
                    // Example: keys "3", "5", "10" give two rows, for 3 and 10 in key order,
                    // because 5 is not in typeIds. Each row holds its array as a string. If a
                    // matched key holds no array, getJSONArray throws and the adapter keeps its
                    // previous rows.
                    for (int i = 0; i < keyList.size(); i++) {
                        for (int j = 0; j < typeIds.length; j++) {
                            if (typeIds[j].equals(keyList.get(i))) {
                                js.put("array", jsonObject.getJSONArray(keyList.get(i)).toString());
                                js.put("type_id", keyList.get(i));
                                list.add(js.toString());
                            }
                        }
                    }
                    searchTypeAdapter.setItems(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 列出热门搜索关键字
     */
    class ListHotKeyWords extends AsyncTask<Void, Void, List<DtoHotSearchSimple>> {

        /**
         * Still callable from SearchActivity, the enclosing class.
         */
        private ListHotKeyWords() {
        }

        @Override
        protected List<DtoHotSearchSimple> doInBackground(Void... params) {
            return fetchHotKeyWords(params);
        }

        @Override
        protected void onPostExecute(List<DtoHotSearchSimple> result) {
            showHotKeyWords(result);
        }


        /**
         * Returns null when the call throws, and showHotKeyWords then leaves the grid unchanged.
         */
        protected List<DtoHotSearchSimple> fetchHotKeyWords(Void... params) {
            List<DtoHotSearchSimple> result = null;
            try {
                DataHandle<List<DtoHotSearchSimple>> dataHandle = new DataHandle<>(new ArrayList<>());
                result = dataHandle.appCallPost(AppCallPost.getListHotKeyWords(),
                        new TypeToken<List<DtoHotSearchSimple>>() {
                        }.getType()).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showHotKeyWords(List<DtoHotSearchSimple> result) {
            super.onPostExecute(result);
            if (null != result) {
                hotSearchAdapter.setItems(result);
            }
        }

    }
}
