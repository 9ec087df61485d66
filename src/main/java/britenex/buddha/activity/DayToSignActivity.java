/*
 * Shows a swipeable list of daily-sign news, one fragment per item, loaded in pages of 20 on a
 * background task. Each result is appended to the news list and the fragments are rebuilt from the
 * whole list. The first successful load builds the pager and also asks UserSignPresenter to sign
 * the user in; that outcome comes back through showSignResult. Selecting the last page of what has
 * loaded so far raises page and loads the next batch.
 */
package britenex.buddha.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.activity.fragment.DayToSignPageAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoMeritResult;
import britenex.buddha.entity.NewsBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fragment.DayToSignFragment;
import britenex.buddha.fragment.interf.IUserSignV;
import britenex.buddha.fragment.presenter.UserSignPresenter;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.widget.dialog.TipDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

public class DayToSignActivity extends BaseActivity implements IUserSignV {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.alrealy_sign)
    TextView alrealySign;
    private DayToSignPageAdapter pagerAdapter;
    /**
     * Holds only the most recent task, so onDestroy can cancel only that one.
     */
    private AsyncTask dataTask;
    /**
     * Rebuilt from news on every update, one fragment per item in the same order.
     */
    private List<DayToSignFragment> fragments = new ArrayList<>();
    /**
     * Grows by one page per successful load and is never trimmed, so fragment indexes match item
     * indexes across all pages.
     */
    private List<NewsBean> news = new ArrayList<>();
    /**
     * One-based page number sent to the server; it is stepped back after a failed or empty load.
     */
    int page = 1;

    private int pageSize = 20;
    private UserSignPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_to_sign);
        ButterKnife.bind(this);
        loadData();
    }

    public void loadData() {
        // The Integer array becomes the varargs of doInBackground, read as page[0] = page and
        // page[1] = pageSize. Each call creates a new cached thread pool.
        dataTask = new GetDayToSignData().executeOnExecutor(Executors.newCachedThreadPool(), new Integer[]{page, pageSize});
    }

    private void updatePages() {
        if (fragments != null) {
            // The adapter is notified between clearing and refilling so the pager sees the emptied
            // list before the new fragments arrive.
            fragments.clear();
            if (pagerAdapter != null)
                pagerAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < news.size(); i++) {
            fragments.add(DayToSignFragment.newInstance(news.get(i)));
        }
        // A null adapter means this is the first successful load, so the pager is created instead
        // of updated.
        if (pagerAdapter != null)
            pagerAdapter.replaceFragments(fragments);
        else setupPager();
    }

    private void setupPager() {
        presenter = new UserSignPresenter(this, this);
        // Called once, because setupPager only runs while pagerAdapter is still null.
        presenter.userSign();
        pagerAdapter = new DayToSignPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Load the next page when the last item of the current pages is reached
                if (i == (20 * page - 1)) {
                    page++;
                    loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void showSignResult(DtoMeritResult dtoMeritResult, boolean success, String msg) {
        try {
            if (!success || dtoMeritResult == null) {
                alrealySign.setVisibility(View.GONE);
                // The current time is stored in both branches, so a failed sign-in is recorded as
                // an attempt too.
                SpUtil.putLong(this, "sign_everyday_time_last", System.currentTimeMillis());
                showToast(getString(R.string.sign_everyday_error));
            } else {
                alrealySign.setText(String.format(getString(R.string.alrealy_sign), dtoMeritResult.getOpId()));
                SpUtil.putLong(this, "sign_everyday_time_last", System.currentTimeMillis());
                // On success, getOpId is used both as the number in the status text and as the
                // stored Sign_day value.
                SpUtil.putInt(this, "Sign_day", dtoMeritResult.getOpId());
                TipDialog dialog;
                // A positive merit value picks the message that includes it; zero or less uses the
                // message that shows only the op id.
                if (dtoMeritResult.getMeritValue() > 0) {
                    dialog = new TipDialog(this, "",
                        String.format(getString(R.string.sign_everyday_success_tip),
                            dtoMeritResult.getOpId(), dtoMeritResult.getMeritValue()), getString(R.string.know));
                } else {
                    dialog = new TipDialog(this, "",
                        String.format(getString(R.string.sign_everyday_success_tip_no_merit),
                            dtoMeritResult.getOpId()), getString(R.string.know));
                }
                dialog.show();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Raw AsyncTask: work is typed as Object and cast to Integer[] and List<NewsBean> at the
     * edges.
     */
    class GetDayToSignData extends AsyncTask {
        private GetDayToSignData() {
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return fetchNews((Integer[])objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            onNewsLoaded((List<NewsBean>)o);
        }

        protected List<NewsBean> fetchNews(Integer... page) {
            List<NewsBean> news;

            try {
                DataHandle<List<NewsBean>> data1 = new DataHandle<>(new ArrayList<>());
                // The DataHandle starts with an empty list as its default result. The 702 type and
                // both page values are passed to the list request unchanged.
                news = data1.appCallPost(
                    AppCallPost.ListByType(702, page[0], page[1]),
                    new TypeToken<List<NewsBean>>() {
                    }.getType())
                    .getResult();
            } catch (Exception e) {
                ExCatch.handle(e);
                // Returns null on any exception, which onNewsLoaded handles as a failed load.
                news = null;
            }
            return news;
        }

        /**
         * A failed fetch (null, or the empty default) steps a later page back, so reaching the
         * last item asks for it again.
         */
        protected void onNewsLoaded(List<NewsBean> news) {
            super.onPostExecute(news);
            try {
                if ((news == null || news.size() == 0) && page > 1) {
                    page--;
                }
                // Only non-empty results are appended and rebuild the pages, so a page that comes
                // back empty leaves the pager unchanged.
                if (news.size() > 0) {
                    DayToSignActivity.this.news.addAll(news);
                    updatePages();
                }
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataTask != null) {
            // Passing true allows the running thread to be interrupted. Once cancelled, AsyncTask
            // does not call onPostExecute, so no pages are updated after the activity is gone.
            dataTask.cancel(true);
            dataTask = null;
        }
    }

    @OnClick({R.id. return_image  , R.id.save_pic , R.id.share_pic})
    public void onViewClicked(View view) {
        // Save and share clicks also arrive here but match no case, so only the return view has an
        // effect: it closes the activity.
        switch (view.getId()) {
            case R.id.return_image:
                finish();
                break;
        }
    }
}
