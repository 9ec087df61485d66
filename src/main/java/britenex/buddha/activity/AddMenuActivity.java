/*
 * Lets the user choose and order the menus shown in two four-column grids: the upper grid holds
 * the selected menus and the lower grid offers the rest of the full menu list. The selection is
 * stored as JSON under the "menu_array_data" preference key. Each add, removal or drag writes that
 * JSON and then rebuilds both grids through initMenus, which also recomputes the comma-separated
 * id string. onCreate must run initMenuData before initMenus, because the rebuild reads allMenus.
 * Pressing return sends the id string in a background task and closes the screen once the task
 * finishes.
 */
package britenex.buddha.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.adapter.AllMenuAdapter;
import britenex.buddha.adapter.MenuArrayAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.MenuListBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.MenuArrayUtils;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;

public class AddMenuActivity extends BaseActivity {

    @Bind(R.id.index_recycle_view)
    RecyclerView indexRecycleView;
    @Bind(R.id.all_recycle_view)
    RecyclerView allRecycleView;

    private AllMenuAdapter allMenuAdapter;
    private int index = 0;
    List<MenuListBean> allMenus;
    /**
     * Menus from allMenus whose ids are not in the stored selection; this list feeds the lower
     * grid.
     */
    List<MenuListBean> remainingMenus;
    private StringBuffer idBuffer;
    MenuArrayAdapter menuArrayAdapter;
    /**
     * Selected menus in display order; the drag callback reorders this list in place and saves it
     * as JSON.
     */
    List<MenuListBean> selectedMenus;
    /**
     * Last JSON read from preferences; the empty string is treated as nothing stored yet.
     */
    String menuArrayData = "";
    private AsyncTask updateTask;
    @Bind(R.id.title)
    TextView title;
    private MenuArrayUtils menuArrayUtils;
    /**
     * Comma-separated ids of the selected menus, e.g. "3,1,7", sent to the server when the user
     * leaves the screen.
     */
    private String menuIds = "";
    private String tag = "AddMenuActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);
        // Views must be bound before initTitle and initMenus touch title and the recycler views.
        ButterKnife.bind(this);
        initTitle();
        initMenuData();
        initMenus();
    }

    public void initTitle() {
        title.setText(R.string.menu_setting);
    }

    @OnClick({R.id.return_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_image:
                // The task's result handler calls finish(), so the screen stays open until the
                // request returns or fails.
                updateTask = new UpdateModuleSet().executeOnExecutor(Executors.newCachedThreadPool(), menuIds);
                break;
        }
    }

    public void initMenuData() {
        try {
            menuArrayUtils = new MenuArrayUtils(this);
            // If loading fails, the exception is passed to ExCatch and allMenus keeps its previous
            // value.
            allMenus = menuArrayUtils.getMenuList();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    public void initMenus() {
        menuArrayData = SpUtil.getString(this, "menu_array_data");
        Type type1 = new TypeToken<LinkedList<MenuListBean>>() {
        }.getType();
        // Gson returns null for empty input, so menuList is null when nothing is stored; only the
        // no-data branch below checks for that.
        LinkedList<MenuListBean> menuList = new Gson().fromJson(menuArrayData, type1);
        //导航设置
        menuArrayAdapter = new MenuArrayAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                MenuListBean dataListBean = (MenuListBean) obj;
                // Removal is allowed only while more than seven menus are stored, otherwise a
                // toast is shown and nothing changes. For example, with 8 stored a click leaves 7,
                // and the next removal is refused.
                if (!("").equals(menuArrayData)) {
                    if (menuList.size() > 7) {
                        selectedMenus = new ArrayList<>();
                        remainingMenus = new ArrayList<>();
                        remainingMenus.addAll(allMenus);
                        for (int i = 0; i < menuList.size(); i++) {
                            for (int j = 0; j < allMenus.size(); j++) {
                                MenuListBean menuListBean = new MenuListBean();
                                // Entries are rebuilt from allMenus, so names and images come from
                                // the full list and not from the stored JSON.
                                if (menuList.get(i).getId() == allMenus.get(j).getId()) {
                                    menuListBean.setId(allMenus.get(j).getId());
                                    menuListBean.setMenu_name(allMenus.get(j).getMenu_name());
                                    menuListBean.setImage_id(allMenus.get(j).getImage_id());
                                    selectedMenus.add(menuListBean);
                                }
                                // When the stored id is the clicked one, the bean added in this
                                // same inner pass is removed again, which leaves the clicked menu
                                // out of the new list.
                                if (menuList.get(i).getId() == dataListBean.getId()) {
                                    selectedMenus.remove(menuListBean);
                                }
                            }
                        }
                        String menuJson = new Gson().toJson(selectedMenus);
                        SpUtil.putString(AddMenuActivity.this, "menu_array_data", menuJson);
                        // Re-entering initMenus reloads the saved JSON and rebuilds both adapters,
                        // remainingMenus and menuIds.
                        initMenus();
                    } else {
                        Toast.makeText(AddMenuActivity.this, "菜单个数不能小于7个", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        indexRecycleView.setLayoutManager(new GridLayoutManager(AddMenuActivity.this, 4));
        indexRecycleView.setAdapter(menuArrayAdapter);
        // Dragging is attached to the upper grid only; the lower grid responds to clicks alone.
        itemTouchHelper.attachToRecyclerView(indexRecycleView);
        if (!("").equals(menuArrayData)) {
            selectedMenus = new ArrayList<>();
            remainingMenus = new ArrayList<>();
            remainingMenus.addAll(allMenus);
            idBuffer = new StringBuffer();
            // The outer loop walks the stored entries, so selectedMenus and idBuffer follow the
            // saved order, with each matched id followed by a comma.
            for (int i = 0; i < menuList.size(); i++) {
                for (int j = 0; j < allMenus.size(); j++) {
                    if (menuList.get(i).getId() == allMenus.get(j).getId()) {
                        MenuListBean menuListBean = new MenuListBean();
                        menuListBean.setId(allMenus.get(j).getId());
                        menuListBean.setMenu_name(allMenus.get(j).getMenu_name());
                        menuListBean.setImage_id(allMenus.get(j).getImage_id());
                        selectedMenus.add(menuListBean);
                        idBuffer.append(allMenus.get(j).getId()).append(",");
                    }
                }
            }
            // Removes every stored id from the copy of allMenus, leaving the menus offered for
            // adding.
            for (int j = 0; j < menuList.size(); j++) {
                for (int k = 0; k < remainingMenus.size(); k++) {
                    if (menuList.get(j).getId() == remainingMenus.get(k).getId()) {
                        remainingMenus.remove(k);
                    }
                }
            }
            // Strips the trailing comma, e.g. "4,2,9," becomes "4,2,9".
            idBuffer.deleteCharAt(idBuffer.length() - 1);
            menuIds = idBuffer.toString();
            menuArrayAdapter.setMenus(selectedMenus);
            initAllMenus();
        } else {
            idBuffer = new StringBuffer();
            selectedMenus = new ArrayList<>();
            remainingMenus = new ArrayList<>();
            remainingMenus.addAll(allMenus);
            // With nothing stored, the first eleven entries of allMenus become the default
            // selection, so allMenus must hold at least eleven; this default is saved at once
            // further down.
            for (int i = 0; i < 11; i++) {
                MenuListBean menuListBean = new MenuListBean();
                menuListBean.setId(allMenus.get(i).getId());
                menuListBean.setMenu_name(allMenus.get(i).getMenu_name());
                menuListBean.setImage_id(allMenus.get(i).getImage_id());
                selectedMenus.add(menuListBean);
                remainingMenus.remove(menuListBean);
                idBuffer.append(allMenus.get(i).getId()).append(",");
            }
            // menuList is null here when the stored string was empty, hence the guard.
            for (int j = 0; menuList != null && j < menuList.size(); j++) {
                for (int k = 0; k < remainingMenus.size(); k++) {
                    if (menuList.get(j).getId() == remainingMenus.get(k).getId()) {
                        remainingMenus.remove(k);
                    }
                }
            }
            idBuffer.deleteCharAt(idBuffer.length() - 1);
            menuIds = idBuffer.toString();
            menuArrayAdapter.setMenus(selectedMenus);
            String menuJson = new Gson().toJson(selectedMenus);
            SpUtil.putString(AddMenuActivity.this, "menu_array_data", menuJson);
            initAllMenus();
        }
    }

    public void initAllMenus() {
        allMenuAdapter = new AllMenuAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                MenuListBean dataListBean = (MenuListBean) obj;
                // The JSON is read afresh because drags and removals may have saved a new order
                // after this adapter was built.
                menuArrayData = SpUtil.getString(AddMenuActivity.this, "menu_array_data");
                if (!("").equals(menuArrayData)) {
                    Type type = new TypeToken<LinkedList<MenuListBean>>() {
                    }.getType();
                    LinkedList<MenuListBean> menuList = new Gson().fromJson(menuArrayData, type);
                    remainingMenus = new ArrayList<>();
                    remainingMenus.addAll(allMenus);
                    // Adding is allowed only while fewer than eleven menus are stored, which caps
                    // the selection at eleven; at eleven a toast is shown instead.
                    if (menuList.size() < 11) {
                        selectedMenus = new ArrayList<>();
                        for (int i = 0; i < menuList.size(); i++) {
                            for (int j = 0; j < allMenus.size(); j++) {
                                if (menuList.get(i).getId() == allMenus.get(j).getId()) {
                                    MenuListBean menuListBean = new MenuListBean();
                                    menuListBean.setId(allMenus.get(j).getId());
                                    menuListBean.setMenu_name(allMenus.get(j).getMenu_name());
                                    menuListBean.setImage_id(allMenus.get(j).getImage_id());
                                    selectedMenus.add(menuListBean);
                                }
                            }
                        }
                        // The clicked menu is appended after the existing stored order.
                        MenuListBean menuListBean = new MenuListBean();
                        menuListBean.setId(dataListBean.getId());
                        menuListBean.setMenu_name(dataListBean.getMenu_name());
                        menuListBean.setImage_id(dataListBean.getImage_id());
                        selectedMenus.add(menuListBean);
                        remainingMenus.remove(menuListBean);
                        String menuJson = new Gson().toJson(selectedMenus);
                        SpUtil.putString(AddMenuActivity.this, "menu_array_data", menuJson);
                        initMenus();
                    } else {
                        Toast.makeText(AddMenuActivity.this, "菜单个数不能大于11个", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        allRecycleView.setLayoutManager(new GridLayoutManager(AddMenuActivity.this, 4));
        allRecycleView.setAdapter(allMenuAdapter);
        // remainingMenus comes from the initMenus run that called this method.
        allMenuAdapter.setItems(remainingMenus);
    }

    /**
     * 修改菜单设置
     */
    class UpdateModuleSet extends AsyncTask<String, Void, String> {

        private UpdateModuleSet() {
        }

        @Override
        protected String doInBackground(String... params) {
            return requestUpdate(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String requestUpdate(String... parms) {
            String result = null;
            try {
                // parms[0] is the menuIds string passed to executeOnExecutor. Any exception goes
                // to ExCatch and leaves result null.
                Object[] appCallPost = AppCallPost.UpdateModuleSet(parms[0]);
                Type type = new TypeToken<String>() {
                }.getType();
                DataHandle<String> dataHandle = new DataHandle<>(new String());
                result = dataHandle.appCallPost(appCallPost, type).getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return result;
        }

        protected void handleResult(String reault) {
            super.onPostExecute(reault);
            // The result, possibly null, is only logged, and finish() runs whether or not the
            // update succeeded.
            LogUtil.getInstance().logError(tag, reault);
            finish();
        }
    }

    /**
     * This field is created with the other field initialisers, before onCreate, so it already
     * exists when initMenus attaches it.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int flag = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                // In a grid, items may move in all four directions; a linear list allows only
                // vertical moves.
                flag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                flag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // The swipe flags are zero, so swiping is disabled and onSwiped is left empty.
            return makeMovementFlags(flag, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            try {
                int src = viewHolder.getAdapterPosition();
                int target1 = target.getAdapterPosition();
                // Adjacent swaps move the dragged item and shift the items between. For example,
                // src 1 to target 3 swaps (1,2) and then (2,3), so the item ends at 3 and the old
                // items 2 and 3 move up one place.
                if (src < target1) {
                    for (int i = src; i < target1; i++) {
                        Collections.swap(selectedMenus, i, i + 1);
                    }
                } else {
                    for (int i = src; i > target1; i--) {
                        Collections.swap(selectedMenus, i, i - 1);
                    }
                }
                // The adapter moves its own row, and the new order is saved after every step of
                // the drag, not only when it ends.
                menuArrayAdapter.moveItem(src, target1);
                Gson gson = new Gson();
                String menuJson = gson.toJson(selectedMenus);
                SpUtil.putString(AddMenuActivity.this, "menu_array_data", menuJson);
            } catch (Exception e) {
                ExCatch.handle(e);
                // Returning false tells ItemTouchHelper that the move did not happen.
                return false;
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A non-zero state means a drag has started, so the row is highlighted and the device
            // vibrates for 70 ms.
            if (actionState != 0) {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#e2e2e2"));
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            // When the drag ends, both grids are rebuilt from the saved order, which also
            // refreshes menuIds.
            initMenus();
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (updateTask != null) {
            // Cancelling stops onPostExecute from running, so a destroyed activity neither logs
            // the result nor calls finish() again.
            updateTask.cancel(true);
            updateTask = null;
        }
    }
}
