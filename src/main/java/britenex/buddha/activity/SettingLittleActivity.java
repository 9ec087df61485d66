/*
 * Lets the user choose one of three modes, stored as an int under "little_say_type": default 0,
 * once 1 and forbid -1. The list marks the current mode. onCreate binds the views, hides the
 * unused title controls, builds the three rows and the adapter, and then registers the row click
 * listener, which needs that adapter. The shared sayType field, compared with each Item.type in
 * convert, decides which row shows its marker; the click listener updates it and refreshes the
 * list.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SettingLittleActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout mAppTitleLayout;
    @Bind(R.id.little_recyclerview)
    SuperRecyclerView mLittleRecyclerview;
    @Bind(R.id.little_default_layout)
    RelativeLayout mLittleDefaultLayout;
    @Bind(R.id.little_once_layout)
    RelativeLayout mLittleOnceLayout;
    @Bind(R.id.little_forbid_layout)
    RelativeLayout mLittleForbidLayout;
    /**
     * Backing list for the adapter, filled once in initData.
     */
    private List<Item> items = new ArrayList<>();


    /**
     * One row: type is the stored mode value, and text is the label shown and posted when the row
     * is tapped.
     */
    static class Item {
        public int type;
        public String text;
        public boolean selected;
    }

    LittleAdapter adapter;
    /**
     * Current mode (0, 1 or -1), matched against Item.type. It is package-private so the click
     * listener can set it.
     */
    int sayType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_little);
        ButterKnife.bind(this);
        initTitle();
        initData();
        setListeners();
    }

    private void initTitle() {
        mTitleName.setText(getString(R.string.setting_little));
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initData() {
        // Stored values other than 0 and 1 all fall to -1. For example, a saved -1 or an
        // unexpected 5 both select the forbid row.
        int littleType = SpUtil.getInt(this, "little_say_type", 0);
        if (littleType == 0) {
            sayType = 0;
        } else if (littleType == 1) {
            sayType = 1;
        } else {
            // same value as the forbid item's type, so that item shows as selected
            sayType = -1;
        }
        // The rows are added in the order default, once, forbid. Their type values must match the
        // values initData maps sayType to, or no row is marked.
        Item item = new Item();
        item.text = getString(R.string.setting_little_default);
        item.selected = false;
        item.type = 0;
        items.add(item);
        item = new Item();
        item.text = getString(R.string.setting_little_once);
        item.selected = false;
        item.type = 1;
        items.add(item);
        item = new Item();
        item.text = getString(R.string.setting_little_forbid);
        item.selected = false;
        item.type = -1;
        items.add(item);
        adapter = new LittleAdapter(this, items);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(this);
        recyclerViewManage.setupNoRefreshNoLoadMore(
                mLittleRecyclerview,
                adapter,
                recyclerViewManage.createLinearLayoutManager(LinearLayout.VERTICAL)
        );
        adapter.notifyDataSetChanged();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new SettingLittleActivityItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * All three option layouts are registered, but only title_back has a case and closes the
     * screen. The others fall through with no effect.
     */
    @OnClick({R.id.title_back, R.id.little_default_layout, R.id.little_once_layout, R.id.little_forbid_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    class LittleAdapter extends SuperBaseAdapter<Item> {

        public LittleAdapter(Context context, List<Item> data) {
            super(context, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Item item, int position) {
            try {
                holder.setText(R.id.item_music_time, item.text);
                // The marker shows when sayType equals the row's type. For example, a stored 1
                // marks only the "once" row.
                holder.setVisible(R.id.item_music_time_state, sayType == item.type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected int getItemViewLayoutId(int position, Item item) {
            return R.layout.item_music_time_task;
        }
    }
}
