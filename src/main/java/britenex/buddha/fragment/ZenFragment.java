/*
 * Meditation tab showing rotating sitting-posture pictures, a ten-day date strip in both a Gallery
 * and a horizontal RecyclerView, and per-day meditation totals loaded in the background.
 * buildDates fills zenDates with ten entries whose day offsets run from 6 down to -3, with index 6
 * at offset 0. onResume and onHiddenChanged start MeditationTask. Its background step merges
 * server rows into the zenDates entries by matching createTime, and its post step hands a copy of
 * the list to the date adapter. The loading flag is set inside the task and cleared in its post
 * step, and it is checked before another task starts. Selecting a gallery item updates the labels
 * and the recycler's highlighted index.
 */
package britenex.buddha.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.MainActivity;
import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.Meditation;
import britenex.buddha.adapter.GalleyAdapter;
import britenex.buddha.adapter.ImageAdapter;
import britenex.buddha.adapter.commonadapter.CommonAdapter;
import britenex.buddha.adapter.commonadapter.base.ViewHolder;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.SitInMeditation;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.ZenDate;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.ScreenUtils;
import britenex.buddha.widget.CircleFlowIndicator;
import britenex.buddha.widget.ViewFlow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 说明：禅修
 */
public class ZenFragment extends BaseFragment {

    @Bind(R.id.zen_date_text)
    TextView zenDateText;
    @Bind(R.id.zen_count)
    TextView zenCount;
    @Bind(R.id.zen_gallery_date)
    Gallery gallery;
    @Bind(R.id.zen_recycler)
    RecyclerView recycle;
    @Bind(R.id.zen_total_times)
    TextView zenTotalTimes;
    @Bind(R.id.text_today)
    TextView textToday;
    @Bind(R.id.zen_select_time)
    TextView zenSelectTime;
    @Bind(R.id.zen_photo)
    ImageView zenPhoto;

    @Bind(R.id.my_account)
    TextView my_account;
    /**
     * 坐姿图片轮播
     */
    @Bind(R.id.viewFlow)
    ViewFlow viewFlow;
    @Bind(R.id.viewFlowIndic)
    CircleFlowIndicator inDic;


    /**
     * The photo and account clicks share one branch, which sends logged-out users to
     * LoginActivity.
     */
    @OnClick({R.id.zen_start_zen, R.id.zen_photo,R.id.my_account})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.zen_start_zen:
                startActivity(new Intent(getActivity(), Meditation.class));
                break;
            case R.id.my_account:
            case R.id.zen_photo:
                if (UserInfo.isLogin()) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            default:
        }
    }



    /**
     * Backed by zenDates and created in onCreateView after the gallery listener that uses it has
     * been registered.
     */
    private CommonAdapter<ZenDate> dateAdapter;
    GalleyAdapter galleyAdapter;
    /**
     * Shared by both date views and by MeditationTask, which updates its entries on a background
     * thread.
     */
    List<ZenDate> zenDates = new ArrayList<>();
    /**
     * Stays 1 until onCreateView reads the real display density, and setSquareSize uses it to
     * convert dp to pixels.
     */
    float density =1;
    private static final String TAG = "ZenFragment";
    private AsyncTask<String,String,String> meditationTask;
    /**
     * Set true when the task's background work begins and false in handleResult or onDestroyView.
     */
    private boolean loading = false;
    void buildDates() {
        zenDates.clear();
        // Loop indices 0 to 9 map to offsets 6 to -3, e.g. i=0 gives 6 and i=6 gives 0. State 0 is
        // later drawn with the gray outline.
        for (int i = 0; i <= 9; i++) {
            ZenDate zenDate = new ZenDate();
            zenDate.setDate(DateUtil.getDayOfMonthAgo(6 - i));
            zenDate.setCreateTime(DateUtil.getDateDaysAgo(6 - i));
            zenDate.setState(0);
            zenDates.add(zenDate);
        }
    }

    void initFlow(){
        viewFlow.setAdapter(new ImageAdapter(getActivity(),new int[]{
                R.drawable.seat_single,
                R.drawable.seat_double,
                R.drawable.seat_sat
        }));
        viewFlow.setFlowIndicator(inDic);
        viewFlow.setTimeSpan(4500);
        viewFlow.setSelection(1000); // 设置初始位置
        viewFlow.startAutoScroll();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_zen, null);
        ButterKnife.bind(this, view);
        density = getResources().getDisplayMetrics().density;
        // Cell width is one seventh of the screen minus 4dp. For example, 1080px at density 3
        // gives 154 - 12 = 142px, so about seven dates fit across.
        final int size = ((ScreenUtils.getScreenWidth(getActivity())) / 7) - (int) (4 * density);
        //设置轮播图的宽度跟系统屏幕一样
        ViewGroup.LayoutParams params = viewFlow.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(getActivity());
        // Converts 149dp to pixels and truncates, e.g. 447px at density 3.
        params.height = (int) (149*density);
        viewFlow.setLayoutParams(params);

        initFlow();

        buildDates();
        galleyAdapter = new GalleyAdapter(getActivity(),density, size);
        gallery.setAdapter(galleyAdapter);
        galleyAdapter.setDates(zenDates);
        // Starts on index 6, the offset-0 entry.
        gallery.setSelection(6);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 6, the offset-0 entry, is labelled as today. Any other position shows the
                // day of month for offset 6 - position.
                if (position == 6) {
                    zenDateText.setText("");
                    textToday.setText(getString(R.string.today));
                } else {
                    zenDateText.setText(String.valueOf(DateUtil.getDayOfMonthAgo(6 - position)) + "号");
                    textToday.setText("");
                }
                if (zenDates == null || zenDates.size() == 0) {
                    return;
                }
                // The gallery position indexes zenDates directly, so both views must keep the same
                // ten-entry order.
                ZenDate zenDate = zenDates.get(position);
                zenSelectTime.setText(zenDate.getTotalMinutes());//时长
                zenCount.setText(String.valueOf(zenDate.getTimes()));//次数
                // Moves the recycler's highlight to the same index as the gallery, then redraws
                // and scrolls to it.
                dateAdapter.setSelectIndexPosition(position);
                dateAdapter.notifyDataSetChanged();
                recycle.smoothScrollToPosition(position);
                }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        dateAdapter = new CommonAdapter<ZenDate>(
                getActivity(), R.layout.item_zen_date, zenDates) {

            @Override
            protected void convert(ViewHolder holder, ZenDate zenDate) {
                // The position comes from the holder rather than the item, because the styling
                // below depends on the slot index.
                int position = holder.getAdapterPosition();
                TextView dateTv = holder.getView(R.id.item_date);
                ImageView dateIv = holder.getView(R.id.item_image);
                // Index 6, today's entry, gets the main colour, 16sp text and a visible marker. All
                // others get dark 10sp text with the marker hidden.
                if (position == 6) {
                    dateTv.setTextColor( getResources().getColor(R.color.main_colour));
                    dateTv.setText(DateUtil.getDayOfMonthAgo(6 - holder.getAdapterPosition()));
                    dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    dateIv.setVisibility(View.VISIBLE);
                } else {
                    dateIv.setVisibility(View.GONE);
                    dateTv.setTextColor(getResources().getColor(R.color.text_color_dark));
                    dateTv.setText(DateUtil.getDayOfMonthAgo(6 - holder.getAdapterPosition()));
                    dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
                // State 0 gets a gray outline and any other state a filled style. The adapter's
                // selectIndex, set from the gallery listener, then overrides this with the
                // highlighted outline.
                holder.setBackgroundRes(R.id.item_date, zenDate.getState() == 0 ? R.drawable.retangle_circle_stroke_gray : R.drawable.retangle_circle_style);
                if (selectIndex == position) {
                    holder.setBackgroundRes(R.id.item_date, R.drawable.retangle_circle_stroke_style);
                }

                // The width set here is replaced by setSquareSize just after, so the date label
                // ends up 26dp square.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dateTv.getLayoutParams();
                params.width = size;
                dateTv.setLayoutParams(params);
                setSquareSize(dateTv, 26);

            }
        };


        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle.setLayoutManager(linearLayoutManager);
        recycle.setAdapter(dateAdapter);
        // Scrolls toward the end of the strip so the latest dates are in view.
        recycle.smoothScrollToPosition(zenDates.size());
        return view;
    }

    /**
     * Sets both sides to size dp in pixels, truncating. For example, 26 at density 2.75 gives
     * 71.5, which becomes 71px.
     */
    final void setSquareSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) (size * density);
        params.height = (int) (size * density);
        view.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels with interruption and clears loading so a later onResume can start a fresh task.
        if (meditationTask !=null){
            meditationTask.cancel(true);
            meditationTask = null;
            loading = false;
        }
    }


    class MeditationTask extends AsyncTask<String, String, String>{

        String errorMessage = "";
        @Override
        protected String doInBackground(String... strings) {
            return fetchMeditation(strings);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        /**
         * Returns "10003" when call.UsePool is set, "success" after merging rows, and "" for a
         * null call, a non-empty Error or any exception. handleResult refreshes on any non-empty
         * value.
         */
        protected String fetchMeditation(String... strings){
            loading = true;
            try {
                MainApplication.cacheKey = PreferencesUtils.getResponseSign(getActivity(), TAG);
                MainApplication.cacheKey="";
                AppCall call = SitInMeditation.sitInMeditationList(1, 10);
                if (call != null){
                    if ("".equals(call.Error)){
                        if (call.UsePool){
                            return "10003";
                        }
                        Gson gson = new Gson();
                        String result = gson.toJson(call.Result);
                        JSONArray jsonArray;
                        // Result is serialised back to JSON so the Rows array can be read as a
                        // JSONArray.
                        jsonArray = new JSONObject(result).getJSONArray("Rows");
                        // The new response sign is stored only after the Rows array has parsed.
                        PreferencesUtils.setResponseSign(getActivity(), TAG, call.ResponseSign);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ZenDate zenDate = gson.fromJson(jsonArray.getString(i), ZenDate.class);
                            for (ZenDate updateDate : zenDates){
                                // The match uses contains, so a server createTime holding the
                                // local string plus extra text still matches. Only the first
                                // matching local entry is updated.
                                if (zenDate.getCreateTime().contains(updateDate.getCreateTime())){
                                    updateDate.setTimes(zenDate.getTimes());
                                    updateDate.setTotalDuration(zenDate.getTotalDuration());
                                    updateDate.setTotalMinutes(zenDate.getTotalMinutes());
                                    break;
                                }
                            }
                        }
                        return "success";
                    }
                    errorMessage = call.Error;
                }

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return "";
        }

        protected void handleResult(String result) {
            super.onPostExecute(result);
            try {
                loading = false;
                // A new list holding the same ZenDate objects is handed to the adapter, so setData
                // gets a separate list instance.
                List<ZenDate> cloneList = new ArrayList<>();
                cloneList.addAll(zenDates);
                // Any non-empty result refreshes the list, including "10003", in which case no
                // rows were merged.
                if (!"".equals(result)) {
                    dateAdapter.setData(cloneList);
                    recycle.smoothScrollToPosition(zenDates.size());
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideUserViews();
        if (!loading) {
            // Each start builds a new cached thread pool for the task.
            meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hideUserViews();
        // Reloads only when the fragment becomes visible and no load is in progress.
        if (!hidden && !loading) meditationTask = new MeditationTask().executeOnExecutor(Executors.newCachedThreadPool(), "");
    }

    /**
     * INVISIBLE keeps the views' space in the layout, so the surrounding layout does not shift.
     */
    public void hideUserViews() {
        zenPhoto.setVisibility(View.INVISIBLE);
        my_account.setVisibility(View.INVISIBLE);
    }
}
