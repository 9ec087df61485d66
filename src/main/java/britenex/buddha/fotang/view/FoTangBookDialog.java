/*
 * Shows a centred dialog that lists books in a vertical, non-refreshing list, with a title and a
 * close button. The constructor only stores the context. onCreate then looks up the views, sizes
 * the window to 80% of the screen width, wires the close button to dismiss, and creates the book
 * list and its adapter. The setters and getters for the title and books work only after onCreate
 * has run, because the views and the list are created there.
 */
package britenex.buddha.fotang.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.BookBean;
import britenex.buddha.fotang.adapter.FoTangBookAdapter;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FoTangBookDialog extends AlertDialog {
    /**
     * Kept for setupWindow, which casts it to Activity, so the dialog must be built with an
     * Activity context or onCreate fails with a ClassCastException.
     */
    private Context context;

    private ImageView closeView;
    private TextView titleView;


    private SuperRecyclerView recyclerView;

    private FoTangBookAdapter adapter;

    /**
     * Created in initRecyclerView and handed to the adapter in the same step, so it is null until
     * onCreate has run.
     */
    private List<BookBean> books;

    public interface ItemClickListener {
        void onItemClick(View view, Object posion, int postion);
    }


    /**
     * Clears first and then copies, so passing the list returned by getBooks empties it and leaves
     * it empty.
     */
    public void setBooks(List<BookBean> books) {
        this.books.clear();
        this.books.addAll(books);
    }

    public List<BookBean> getBooks() {
        return books;
    }

    public FoTangBookAdapter getAdapter() {
        return adapter;
    }

    public void setCloseView(ImageView closeView) {
        this.closeView = closeView;
    }

    /**
     * titleView is assigned in findViews during onCreate, so calling this before the dialog is
     * first shown throws a NullPointerException.
     */
    public void setTitleText(String titleText) {
        this.titleView.setText(titleText);
    }

    public ImageView getCloseView() {
        return closeView;
    }

    public String getTitleText() {
        return titleView.getText().toString();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * @param context 上下文
     */
    public FoTangBookDialog(Context context) {
        // The dialog's appearance comes from the PoolMoreDialog style resource rather than from
        // the default AlertDialog theme.
        super(context, R.style.PoolMoreDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fotang_book);
        setCanceledOnTouchOutside(true);
        // findViews has to run first, because the three steps after it use the views it assigns.
        findViews();
        setupWindow();
        bindListeners();
        initRecyclerView();
    }

    private void bindListeners() {

        // Tapping the close button and tapping outside the dialog (enabled in onCreate) both
        // dismiss it.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置窗口显示
     */
    private void setupWindow() {
        Window mWindow = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // The width is 80% of the screen width, truncated to an int; for example, 1080 px gives
        // 864 px.
        int dialogWidth = (int) (dm.widthPixels * 0.8);
        params.width = dialogWidth;
        mWindow.setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initRecyclerView() {
        books = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layout);
        // Pull-to-refresh and load-more are both turned off, so the list shows only the books that
        // are passed in.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter = new FoTangBookAdapter(context, books);
        recyclerView.setAdapter(adapter);
    }

    private void findViews() {
        closeView = (ImageView) findViewById(R.id.dialog_fotang_book_close);
        titleView = (TextView) findViewById(R.id.dialog_fotang_book_title);
        recyclerView = (SuperRecyclerView) findViewById(R.id.dialog_fotang_book_superrecyclerview);
    }


}
