/*
 * Lists books of one type in pages of 15 and, when one is tapped, sends the host lesson's device
 * id and id with that book's title to the server. The host HomeworkLibraryActivity supplies the
 * lesson and an index in onAttach. GetBookListByType fetches a page off the main thread and
 * appends it, and the load-more listener advances the page only after the previous fetch has
 * finished. A tap runs UpdateCbLession, and a successful reply plays the book's track through
 * BlueToothBroadcast. Both tasks are cancelled in onDestroyView, so their results never reach a
 * released view.
 */
package britenex.buddha.fotang.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.BookBean;
import britenex.buddha.entity.DtoCbLessionBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.HomeworkLibraryActivity;
import britenex.buddha.fotang.adapter.HomeworkLibraryAdapter;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.BlueToothBroadcast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class HomeworkLibraryFragment extends BaseFragment {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private HomeworkLibraryAdapter adapter;
    private List<BookBean> bookList;
    private int type = 0;
    /**
     * page starts at 1 and only grows; pageSize 15 is sent with every request.
     */
    int page = 1;
    private int pageSize = 15;
    private AsyncTask fetchTask;
    AsyncTask updateTask;
    DtoCbLessionBean lession;
    private BlueToothBroadcast bluetoothBroadcast;
    private int activityType;
    BookBean selectedBook;
    private HomeworkLibraryActivity activity;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast requires the host to be a HomeworkLibraryActivity; its index and lessonBean are
        // captured here and used later for playback and the update request.
        this.activity = (HomeworkLibraryActivity) context;
        this.activityType = this.activity.index;
        this.lession = this.activity.lessonBean;
    }

    /**
     * type is set on the field and also stored as an argument, so onCreateView can restore it when
     * the fragment is recreated and the field starts at 0 again.
     */
    public static HomeworkLibraryFragment newInstance(int type) {
        HomeworkLibraryFragment fragment = new HomeworkLibraryFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_homework_library, null);
        ButterKnife.bind(this, v);
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
        }
        initView();
        loadBooks();
        return v;
    }

    private void initView() {
        bookList = new ArrayList<>();
        bluetoothBroadcast = new BlueToothBroadcast(getContext());
        adapter = new HomeworkLibraryAdapter(getContext(), new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                selectedBook = (BookBean) obj;
                // cancel(false) lets a request already in progress keep running but stops its
                // onPostExecute, so only the latest tap's result reaches onUpdateResult, which
                // reads selectedBook.
                if (updateTask != null) {
                    updateTask.cancel(false);
                }
                // The arguments are positional and must match the casts in updateCbLession: device
                // id, title, an empty string, lesson id.
                updateTask = new UpdateCbLession().executeOnExecutor(Executors.newCachedThreadPool(),
                        lession.getDeviceId(), selectedBook.getTitle(), "", lession.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // A new page is requested only when no fetch is running, so page advances by one
                // per completed fetch; either way the load-more footer is closed after a 2000 ms
                // delay.
                if (fetchTask == null || fetchTask.getStatus() == AsyncTask.Status.FINISHED) {
                    page++;
                    loadBooks();
                }
                smartRefresh.finishLoadMore(2000);
            }
        });
    }

    final void loadBooks() {
        // Starts the fetch with type, page and pageSize, in the order fetchBookList reads them as
        // integers[0], [1] and [2].
        fetchTask = new GetBookListByType().executeOnExecutor(Executors.newCachedThreadPool(), type, page, pageSize);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (fetchTask != null) {
            // cancel(true) also interrupts the worker; a cancelled AsyncTask skips onPostExecute,
            // so neither task touches the unbound views or the adapter.
            fetchTask.cancel(true);
            fetchTask = null;
        }
        if (updateTask != null) {
            updateTask.cancel(true);
            updateTask = null;
        }
    }

    class GetBookListByType extends AsyncTask<Integer, Void, List<BookBean>> {
        private GetBookListByType() {}

        @Override
        protected List<BookBean> doInBackground(Integer... integers) {
            return fetchBookList(integers);
        }

        @Override
        protected void onPostExecute(List<BookBean> bookBeans) {
            showBookList(bookBeans);
        }

        /**
         * Returns null when the call throws, and showBookList treats that like an empty page.
         */
        protected List<BookBean> fetchBookList(Integer... integers) {
            List<BookBean> books = null;
            try {
                books = new DataHandle<List<BookBean>>(new ArrayList<>()).
                        appCallPost(AppCallPost.getBookListByType(integers[0], integers[1], integers[2]),
                                new TypeToken<List<BookBean>>() {
                                }.getType())
                        .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return books;
        }

        protected void showBookList(List<BookBean> books) {
            super.onPostExecute(books);
            // A non-empty page is appended and the whole accumulated list is handed back to the
            // adapter; a null or empty page turns load-more off, so the last page stops further
            // requests. For example, pages of 15, 15 and then 0 books leave 30 rows and disable
            // loading.
            if (books != null && books.size() > 0) {
                smartRefresh.setEnableLoadMore(true);
                bookList.addAll(books);
                adapter.setBooks(bookList);
            } else {
                smartRefresh.setEnableLoadMore(false);
            }
        }
    }


    class UpdateCbLession extends AsyncTask<Object, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Object[] objects) {
            return updateCbLession(objects);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            onUpdateResult(aBoolean);
        }

        /**
         * Any exception, including a null result from getResult failing on booleanValue, yields
         * false, so the value is never null when it is unboxed in onUpdateResult.
         */
        protected Boolean updateCbLession(Object... objects) {
            Boolean result;
            try {
                result = new DataHandle<Boolean>(false).
                        appCallPost(AppCallPost.UpdateCbLession((Integer) objects[0], (String) objects[1], (String) objects[2],
                                (Integer) objects[3]), new TypeToken<Boolean>() {
                        }.getType())
                        .getResult().booleanValue();
            } catch (Exception e) {
                ExCatch.handle(e);
                result = false;
            }
            return result;
        }

        protected void onUpdateResult(Boolean result) {
            super.onPostExecute(result);
            // On success the selected book's title is played with the activity index and a fixed
            // 1, and a success toast appears; otherwise a failure toast is shown.
            if (result) {
                bluetoothBroadcast.playTrack(selectedBook.getTitle(), activityType, 1);
                Toast.makeText(getContext(), "替换成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "替换失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
