/*
 * A bottom dialog lists GDBuddhaBean entries in a grid and reports the picked index to a callback.
 * onCreate sets the content and sizes the window. It then builds the views and adapter before
 * wiring the listeners, since the item click listener is set on that adapter. Tapping an item
 * reports its position and closes the dialog. The next button, which starts hidden, reports the
 * first entry marked selected without closing. refresh redraws the grid after the caller changes
 * the data.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.fotang.adapter.BuddhaChooseListAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ExcessChooseBuddhaDialog extends Dialog implements View.OnClickListener {
    private SuperRecyclerView recyclerView;
    private ImageView closeButton;
    private BuddhaChooseListAdapter adapter;
    private TextView nextButton;
    /**
     * Passed to the adapter when initViews builds it; nothing else in the dialog reads it.
     */
    private int maxSelect = 9;


    private List<GDBuddhaBean> buddhaList = new ArrayList<>();
    /**
     * May stay null; every place that calls it checks for null first.
     */
    OnNextCallback callback;


    public ExcessChooseBuddhaDialog(Context context, List<GDBuddhaBean> buddhaList, int maxSelect) {
        super(context, R.style.PoolBottomDialog2);
        this.buddhaList = buddhaList;
        this.maxSelect = maxSelect;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up views from this layout.
        setContentView(R.layout.dialog_light_choose);
        setCanceledOnTouchOutside(true);
        setupWindow();
        initViews();
        bindListeners();
    }


    private void bindListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                try {
                    if (callback != null) {
                        callback.onNext(position);
                    }
                    // The dialog closes after the callback, even when no callback is set. If the
                    // callback throws, the exception is printed and the dialog stays open.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void refresh() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:
                // First selected entry, or 0 when none is selected
                int selectIndex = 0;
                for (int i = 0; i < buddhaList.size(); i++) {
                    if (buddhaList.get(i).isSelected()) {
                        selectIndex = i;
                        break;
                    }
                }
                if (callback != null) {
                    // Unlike an item tap, this path leaves the dialog open.
                    callback.onNext(selectIndex);
                }
                break;

        }
    }


    private void initViews() {
        adapter = new BuddhaChooseListAdapter(getContext(), buddhaList, maxSelect);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        closeButton = (ImageView) findViewById(R.id.donate_close);
        nextButton = (TextView) findViewById(R.id.next_btn);
        // Hidden from the start, so tapping an item is the visible way to choose.
        nextButton.setVisibility(View.GONE);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        recyclerView.setHasFixedSize(true);
        recyclerViewManage.setupNoRefreshNoLoadMore(recyclerView, adapter, recyclerViewManage.createGridLayoutManager(1, 2));
    }


    public void setupWindow() {

        Window window = getWindow();
        // Removing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM | Gravity.CENTER;
        window.setAttributes(wl);
    }


    public void setCallback(OnNextCallback callback) {
        this.callback = callback;

    }


    public interface OnNextCallback {
        void onNext(int position);
    }

}
