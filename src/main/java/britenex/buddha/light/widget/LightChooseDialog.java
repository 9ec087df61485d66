/*
 * Bottom-anchored, full-width dialog that shows the given items in a recycler list and reports
 * which one the user picked. onCreate sets up the window, then builds the adapter and looks up the
 * views, then attaches click handlers, so every view exists before a listener is bound. The close
 * icon dismisses the dialog. The next button scans the items for the first selected one and passes
 * its index to the registered OnNextCallback.
 */
package britenex.buddha.light.widget;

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
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.light.adapter.LightChooseListAdapter;
import britenex.buddha.manage.RecyclerViewManage;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LightChooseDialog extends Dialog implements View.OnClickListener {

    private TextView nextButton;
    private SuperRecyclerView recyclerView;
    private LightChooseListAdapter adapter;
    private ImageView closeButton;
    /**
     * Replaced by the list given to the constructor; the next button reads the selection flags
     * from it.
     */
    private List<LightItemInfoBean> items = new ArrayList<>();
    private OnNextCallback callback;

    public LightChooseDialog(Context context, List<LightItemInfoBean> items) {
        super(context, R.style.PoolBottomDialog2);
        this.items = items;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_choose);
        this.setCanceledOnTouchOutside(true);

        setupWindow();
        initViews();

        bindListeners();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        // adapter is only created in onCreate, so this must not be called before the dialog has
        // been created.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.next_btn:// 确认
                // Starts at 0, so with no item selected the callback still receives index 0. With
                // several selected, the lowest index wins because the loop stops at the first
                // match.
                int gongDeIndex=0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        gongDeIndex=i;
                        break;
                    }

                }
                // Without a registered callback the button does nothing and the dialog stays open.
                if(callback!=null) {
                    callback.onNext(gongDeIndex);
                }
                break;
        }

    }

    private void initViews() {
        adapter = new LightChooseListAdapter(getContext(), items);
        recyclerView = (SuperRecyclerView) findViewById(R.id.recyclerview);
        closeButton = (ImageView) findViewById(R.id.donate_close);
        nextButton = (TextView) findViewById(R.id.next_btn);

        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(getContext());
        recyclerView.setHasFixedSize(true);

        recyclerViewManage.setupNoRefreshNoLoadMore(recyclerView, adapter,
                recyclerViewManage.createGridLayoutManager(1, 2));

    }

    public void setupWindow() {
        Window window = getWindow();
        // Zeroing the decor view's padding together with a MATCH_PARENT width lets the content
        // reach both screen edges, and the gravity pins it to the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    public void setOnNextCallback(OnNextCallback callback) {
        this.callback = callback;
    }

    public interface OnNextCallback {
        void onNext(int gongDeIndex);
    }


}
