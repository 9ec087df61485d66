/*
 * Shows one day's chanting count, lunar date, lunar festival and the day's 宜 and 忌 texts for the
 * date passed in. After the views are bound, GetChantBuddhaDataByDateDB queries the local database
 * off the main thread. Its result either goes straight to showData or starts
 * GetChantBuddhaDataByDatePost, which fetches the day from the server, normalises it, saves it
 * locally and then shows it. The shared dao is created in loadData before either task runs, and
 * both tasks are cancelled in onDestroyView.
 */
package britenex.buddha.fotang.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.DtoChantBuddhaDayDataDao;
import britenex.buddha.entity.DtoChantBuddhaDayData;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.xuefo.utils.DateUtils;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * 念佛继续
 */
public class NianFoContinuedFragment extends BaseFragment {

    private static final String TAG = "NianFoContinuedFragment";
    private static final String ARG_DATE = "date";
    private TextView todayText;//念佛次数
    private TextView lunarText;//阴历日期
    private TextView lunarFestivalText;//阴历节日
    private TextView yiText;//宜
    private TextView jiText;//忌
    private DtoChantBuddhaDayDataDao dao;
    /**
     * dbTask and postTask are kept so onDestroyView can cancel them; a cancelled task skips
     * onPostExecute and never writes to the text views.
     */
    private AsyncTask dbTask;
    private AsyncTask postTask;
    //日期
    private String date = "";

    /**
     * The date goes into both the field and the arguments; onViewCreated takes the argument, so
     * the value survives recreation of the fragment.
     */
    public static NianFoContinuedFragment newInstance(String date) {
        NianFoContinuedFragment fragment = new NianFoContinuedFragment();
        fragment.date = date;
        Bundle args = new Bundle();
        args.putString(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = ViewGroup.inflate(getContext(), R.layout.fragment_continued_nianfo, null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // date must be set before loadData, because both tasks read the field when they run.
        if (getArguments() != null && getArguments().containsKey(ARG_DATE)) {
            date = getArguments().getString(ARG_DATE);
        }
        loadData();
        init();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (dbTask != null) {
            dbTask.cancel(true);
            dbTask = null;
        }
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }

    private void init() {
    }

    private void loadData() {
        // The dao must exist before the task starts, because the local query and the server task's
        // save both use it.
        dao = new DtoChantBuddhaDayDataDao(getContext());
        dbTask = new GetChantBuddhaDataByDateDB().executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void bindViews(View view) {
        todayText = view.findViewById(R.id.continued_nianfo_today);
        lunarText = view.findViewById(R.id.continued_nianfo_nongli);
        lunarFestivalText = view.findViewById(R.id.continued_nianfo_lunarFestival);
        yiText = view.findViewById(R.id.continued_nianfo_yi);
        jiText = view.findViewById(R.id.continued_nianfo_ji);
    }

    private void showData(DtoChantBuddhaDayData data) {
        try {
            // All five views are filled from the same record: the count is formatted into
            // nianfo_cishu, the lunar and 宜/忌 texts come from curDateTime, and any exception goes
            // to ExCatch.handle.
            todayText.setText(String.format(getString(R.string.nianfo_cishu), data.getCurDayTimes()));
            lunarText.setText(DateUtils.getLunarDate(getContext(), data.getCurDateTime()));
            lunarFestivalText.setText(DateUtils.getLunarFestival(getContext(), data.getCurDateTime()));
            yiText.setText(DateUtils.getYi(data.getCurDateTime()));
            jiText.setText(DateUtils.getJi(data.getCurDateTime()));
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * 根据日期查询服务器
     */
    class GetChantBuddhaDataByDatePost extends AsyncTask<Void, Void, DtoChantBuddhaDayData> {
        private GetChantBuddhaDataByDatePost() {}

        @Override
        protected DtoChantBuddhaDayData doInBackground(Void... voids) {
            return fetchData(voids);
        }

        @Override
        protected void onPostExecute(DtoChantBuddhaDayData data) {
            showResult(data);
        }

        protected DtoChantBuddhaDayData fetchData(Void... voids) {
            try {
                DtoChantBuddhaDayData data = new DataHandle<DtoChantBuddhaDayData>(new DtoChantBuddhaDayData())
                        .appCallPost(AppCallPost.GetChantBuddhaDataByDate(date),
                                new TypeToken<DtoChantBuddhaDayData>() {
                                }.getType())
                        .getResult();
                // A record with no curDateTime is neither saved nor shown. Otherwise its time is
                // parsed and reformatted with DateUtil.dateFormat, the same pattern
                // handleLocalData uses to format today, and then stored through the dao on this
                // worker thread.
                if (data != null && !TextUtils.isEmpty(data.getCurDateTime())) {
                    data.setCurDateTime(DateUtil.formatMillis(
                            DateUtil.parseToMillis(data.getCurDateTime(), DateUtil.dateFormat),
                            DateUtil.dateFormat));
                    dao.saveDayData(data);
                    return data;
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            // null covers both a failed request and an unusable record; showResult then leaves the
            // views unchanged.
            return null;
        }

        protected void showResult(DtoChantBuddhaDayData data) {
            super.onPostExecute(data);
            if (data != null)
                try {
                    showData(data);
                } catch (Exception e) {
                    ExCatch.handle(e);
                }

        }
    }

    /**
     * 根据日期查询本地数据库
     */
    private class GetChantBuddhaDataByDateDB extends AsyncTask<Void, Void, List<DtoChantBuddhaDayData>> {

        @Override
        protected List<DtoChantBuddhaDayData> doInBackground(Void... voids) {
            return queryLocalData(voids);
        }

        @Override
        protected void onPostExecute(List<DtoChantBuddhaDayData> list) {
            handleLocalData(list);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected List<DtoChantBuddhaDayData> queryLocalData(Void... voids) {
            List<DtoChantBuddhaDayData> list = null;
            try {
                // Returns null if the query throws, and handleLocalData then does nothing: it
                // neither shows data nor asks the server.
                list = dao.queryByDate(date);

            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return list;
        }

        protected void handleLocalData(List<DtoChantBuddhaDayData> list) {
            super.onPostExecute(list);
            //当天或本地无数据时查服务器，否则显示本地数据
            if (list != null)
                try {
                    // Today's date always goes to the server even when local rows exist; for an
                    // earlier date with, say, two local rows, list.get(0) is shown and no request
                    // is sent.
                    if (DateUtil.formatNow(DateUtil.dateFormat).equals(date)) {
                        postTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else if (list.size() == 0) {
                        postTask = new GetChantBuddhaDataByDatePost().executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        showData(list.get(0));
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                }
        }
    }
}
