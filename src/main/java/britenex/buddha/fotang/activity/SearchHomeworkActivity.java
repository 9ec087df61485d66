/*
 * Lets the user search books by keyword and pick one to replace the lesson passed in through the
 * launching intent. Tapping search runs SearchBookRequest in the background, which posts the first
 * page of matches to the adapter. Tapping a result stores it in book and runs UpdateCbLession with
 * the lesson's device id, the book title and the lesson id. On a true result the title is played
 * through the Bluetooth broadcast at the stored index. Both tasks are kept in fields so onDestroy
 * can cancel them.
 */
package britenex.buddha.fotang.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.adapter.SearchHomeworkAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class SearchHomeworkActivity extends BaseActivity {

    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.delete_et)
    ImageView deleteEt;
    @Bind(R.id.search)
    TextView search;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private SearchHomeworkAdapter adapter;
    /**
     * Only page 1 of up to 15 results is ever requested, because page is never advanced in this
     * class.
     */
    private int page = 1;
    private int pageSize = 15;
    private AsyncTask searchTask;
    AsyncTask updateTask;
    BookBean book;
    DtoCbLessionBean lessonBean;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_homework);
        // Binding must run after setContentView so the generated binder can find the views by id.
        // initData then relies on recyclerView being bound.
        ButterKnife.bind(this);
        initData();
        initEvents();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent!=null){
            // Without an intent, lessonBean stays null and index stays 0, yet the item click
            // handler reads the lesson's device id and id.
            lessonBean = (DtoCbLessionBean)intent.getSerializableExtra("data");
            index = intent.getIntExtra("index", 0);
        }
        bluetoothBroadcast = new BlueToothBroadcast(this);
        adapter = new SearchHomeworkAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                // The clicked book is kept in a field because showUpdateResult later reads its
                // title for playback.
                book = (BookBean)object;
                // Parameters travel by position: device id, book title, empty string, lesson id.
                // This order matches the casts in updateLesson.
                updateTask = new UpdateCbLession().executeOnExecutor(Executors.newCachedThreadPool(), lessonBean.getDeviceId(), book.getTitle(), "",
                        lessonBean.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void initEvents() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the references means a task's onPostExecute is not delivered
        // after the activity is destroyed.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    @OnClick({R.id.return_img, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.search:
                // An empty field shows a prompt toast instead of sending a request. Text made only
                // of whitespace still triggers a search.
                if (!"".equals(editText.getText().toString())) {
                    searchTask = new SearchBookRequest().executeOnExecutor(Executors.newCachedThreadPool(), editText.getText().toString());
                }else {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * This is a raw AsyncTask. doInBackground returns the list, and onPostExecute casts the Object
     * back to List<BookBean>.
     */
    class SearchBookRequest extends AsyncTask {

        @Override
        protected List<BookBean> doInBackground(Object[] params) {
            return requestBooks((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object object) {
            List<BookBean> list = (List<BookBean>) object;
            showBooks(list);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected List<BookBean> requestBooks(String... params) {
            List<BookBean> list;
            try {
                DataHandle<List<BookBean>> handle = new DataHandle<>(new ArrayList<BookBean>());
                // The TypeToken captures List<BookBean> so the response can be parsed into the
                // generic type that erasure would otherwise hide.
                Type type = new TypeToken<List<BookBean>>() {
                }.getType();
                list = handle.appCallPost(AppCallPost.searchBook(params[0], page, pageSize), type).getResult();
            } catch (Exception e) {
                // Any failure yields null, which showBooks passes unchanged to adapter.setBooks.
                list = null;
                ExCatch.handle(e);
            }
            return list;
        }

        protected void showBooks(List<BookBean> list) {
            super.onPostExecute(list);
            try {
                adapter.setBooks(list);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    private BlueToothBroadcast bluetoothBroadcast;

    class UpdateCbLession extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            return updateLesson(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showUpdateResult((Boolean) o);
        }

        protected Boolean updateLesson(Object... p) {
            boolean result;
            try {
                result = new DataHandle<>(false).appCallPost(AppCallPost.UpdateCbLession((Integer) p[0], (String) p[1], (String) p[2],
                        (Integer) p[3]), new TypeToken<Boolean>() {
                }.getType()).getResult();
            } catch (Exception e) {
                // Any exception in the request is reported as a false result, so the user sees the
                // failure toast.
                result = false;
                ExCatch.handle(e);
            }
            return result;
        }

        protected void showUpdateResult(Boolean result) {
            super.onPostExecute(result);
            // On success, the chosen title is played through the Bluetooth broadcast at the
            // intent's index with a final argument of 1, and a success toast is shown. Otherwise
            // only a failure toast appears.
            if (result) {
                bluetoothBroadcast.playTrack(book.getTitle(), index, 1);
                Toast.makeText(SearchHomeworkActivity.this, "替换成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SearchHomeworkActivity.this, "替换失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
