/*
 * Shows a four-column grid of GD buddha entries that the user can open, built from the beans in
 * GDBuddhaDao after sorting them by order. onViewCreated first creates the adapter around
 * buddhaList. Then loadArguments reads the tab position, the current bean and the ids to exclude,
 * loads and sorts the beans, and populateList fills buddhaList in place. The position decides
 * which order slots are offered, and isSelected drops any bean whose id is already in selectedIds.
 * A tap opens BuddhaDetailsGDActivity with the tapped bean and the bean passed in.
 */
package britenex.buddha.fotang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.adapter.BuddhaSelectGDAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;
import britenex.buddha.utils.PackageJudgeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * GD佛像选择器
 */
public class BuddhaSelectGDFragment extends BaseFragment {

    @Bind(R.id.buddhaselect_superrecyclerbiew)
    SuperRecyclerView mBuddhaselectSuperrecyclerbiew;

    /**
     * Tab index read from the "common_position" argument; populateList uses it to pick which slots
     * to skip, and any value other than 0 to 4 leaves the grid empty.
     */
    private int position;
    private BuddhaSelectGDAdapter adapter;
    GDBuddhaBean buddhaBean;
    /**
     * The same list object the adapter is built with in initView; populateList appends to it
     * afterwards, and click positions index into it.
     */
    List<GDBuddhaBean> buddhaList = new ArrayList<>();
    private GDBuddhaDao dao;
    /**
     * Buddha ids to leave out of the grid; loadArguments replaces this with the
     * "fo_tang_buddha_list" argument.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    private List<GDBuddhaBean> allBuddhas = new ArrayList<>();

    /**
     * Packs the arguments under the keys loadArguments reads back: type becomes the tab position,
     * buddhaBean is passed on to the details screen, and selectedIds lists the ids to hide.
     */
    public static BuddhaSelectGDFragment newInstance(int type, GDBuddhaBean buddhaBean, ArrayList<Integer> selectedIds) {
        BuddhaSelectGDFragment fragment = new BuddhaSelectGDFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fo_tang_buddha_bean", buddhaBean);
        bundle.putInt("common_position", type);
        bundle.putSerializable("fo_tang_buddha_list", selectedIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_buddhaselect, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initView creates the adapter over buddhaList before loadArguments fills
        // that list, and setListeners needs the adapter to exist already.
        initView();
        loadArguments();
        setListeners();
    }

    /**
     * 列表初始化
     */
    private void initView() {

        // Four columns; refresh and load-more are switched off below because the whole list is
        // built once from the local database.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 4);
        mBuddhaselectSuperrecyclerbiew.setLayoutManager(linearLayoutManager);
        adapter = new BuddhaSelectGDAdapter(getContext(), buddhaList);

        mBuddhaselectSuperrecyclerbiew.setRefreshEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setLoadMoreEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setAdapter(adapter);
    }

    private void loadArguments() {
        try {
            position = getArguments().getInt("common_position", 0);

            buddhaBean = (GDBuddhaBean) getArguments().getSerializable("fo_tang_buddha_bean");
            selectedIds = (ArrayList<Integer>) getArguments().getSerializable("fo_tang_buddha_list");
            dao = new GDBuddhaDao(getContext());
            allBuddhas = dao.queryAll();
            // Sorted ascending by getOrder, so index i - 1 holds the bean with the i-th smallest
            // order; populateList relies on this when it maps slot i to allBuddhas.get(i - 1).
            Collections.sort(allBuddhas, new Comparator() {

                @Override
                public int compare(Object lhs, Object rhs) {
                    return compareByOrder((GDBuddhaBean) lhs, (GDBuddhaBean) rhs);
                }

                public int compareByOrder(GDBuddhaBean g1, GDBuddhaBean g2) {
                    return g1.getOrder() - g2.getOrder();
                }

            });
            populateList();
        } catch (Exception e) {
            // Any failure here, such as a failing cast or query, goes to ExCatch.handle, and the
            // grid keeps only what was added before the failure.
            ExCatch.handle(e);
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, Object data, int position) {
                startActivity(new Intent(getContext(), BuddhaDetailsGDActivity.class)
                        .putExtra("type", getString(R.string.lifo_gongqing))
                        .putExtra("buddha_details", (Serializable) buddhaList.get(position))
                        .putExtra("fo_tang_buddha_bean", buddhaBean));
            }

        });

    }

    /**
     * Scans selectedIds in order and stops at the first id equal to the bean's id; an empty list
     * gives false.
     */
    private boolean isSelected(GDBuddhaBean buddhaBean) {
        boolean res = false;
        for (int i = 0; i < selectedIds.size(); i++)
            if (selectedIds.get(i) == buddhaBean.getBuddhaId()) {
                res = true;
                break;
            }
        return res;
    }

    private void populateList() {
        try {
            final String[] names, contents, images;
            // The package check picks the sqy string arrays or the default ones; each array is
            // read at index i up to buddhaImageIds.length - 1, so it needs at least that many
            // entries.
            if (PackageJudgeUtil.isSqyPackage(getContext())) {
                names = getResources().getStringArray(R.array.xiuxing_fo_name_sqy);
                images = getResources().getStringArray(R.array.xiuxing_fo_name_sqy);
                contents = getResources().getStringArray(R.array.buddha_contents_sqy);
            } else {
                names = getResources().getStringArray(R.array.xiuxing_fo_name);
                images = getResources().getStringArray(R.array.xiuxing_fo_name);
                contents = getResources().getStringArray(R.array.buddha_contents);
            }

            // Each case walks slots 1 to buddhaImageIds.length - 1, skips the slots listed for
            // that tab, and appends allBuddhas.get(i - 1) unless its id is already selected. For
            // example, with position 2, slot 15 is skipped, so the bean at index 14 never appears;
            // a bean at slot 3 whose id is in selectedIds is dropped as well.
            switch (position) {
                case 0:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        new GDBuddhaBean(names[i], images[i], contents[i], i, "", 0, "", 0, "", 0, "");
                        // allBuddhas needs at least buddhaImageIds.length - 1 beans; a shorter
                        // list throws IndexOutOfBoundsException, which the catch below hands to
                        // ExCatch.handle after the earlier slots have already been added.
                        if (!isSelected(allBuddhas.get(i - 1))) {
                            buddhaList.add(allBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 1:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 10 || i == 11 || i == 12 || i == 14 || i == 15)
                            continue;
                        new GDBuddhaBean(names[i], images[i], contents[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(allBuddhas.get(i - 1))) {
                            buddhaList.add(allBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 2:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 15)
                            continue;
                        new GDBuddhaBean(names[i], images[i], contents[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(allBuddhas.get(i - 1))) {
                            buddhaList.add(allBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 3:

                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        // Tab 3 drops slots 2 to 4 here and 9, 11, 12 and 15 on the next check,
                        // seven slots in all.
                        if (i >= 2 && i <= 4)
                            continue;
                        if (i == 9 || i == 11 || i == 12 || i == 15)
                            continue;
                        new GDBuddhaBean(names[i], images[i], contents[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(allBuddhas.get(i - 1))) {
                            buddhaList.add(allBuddhas.get(i - 1));
                        }
                    }

                    break;
                case 4:
                    for (int i = 1; i < FoTangConstants.buddhaImageIds.length; i++) {
                        if (i == 14 || i == 15)
                            continue;
                        new GDBuddhaBean(names[i], images[i], contents[i], i, "", 0, "", 0, "", 0, "");
                        if (!isSelected(allBuddhas.get(i - 1))) {
                            buddhaList.add(allBuddhas.get(i - 1));
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView once the view is gone.
        ButterKnife.unbind(this);
    }
}
