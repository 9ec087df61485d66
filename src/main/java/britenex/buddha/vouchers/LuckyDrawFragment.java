/*
 * Builds a ticket screen: a count text and a recharge button above a TabLayout with four
 * ticket-list pages. 100 ms after onCreateView, the pager is built and GetMyTicketNums is started,
 * but only if the same view is still current. The task fetches a number on a worker thread, then
 * writes it into walletTotalTv and shows walletRechargeBtn on the main thread. The button opens
 * PrizeActivity when logged in and LoginActivity otherwise. onDestroyView unbinds the views and
 * cancels the task.
 */
package britenex.buddha.vouchers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.prize.PrizeActivity;
import britenex.buddha.prize.adapter.MyRaffleTicketPagerAdapter;
import britenex.buddha.prize.fragment.AllTicketFragment;
import britenex.buddha.prize.fragment.AvailableTicketFragment;
import britenex.buddha.prize.fragment.OverdueTicketFragment;
import britenex.buddha.prize.fragment.UseTicketFragment;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 描述：	抽奖卡券
 */

public class LuckyDrawFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.wallet_total_tv)
    TextView walletTotalTv;
    @Bind(R.id.wallet_recharge_btn)
    TextView walletRechargeBtn;
    @Bind(R.id.give_number)
    TextView giveNumber;
    @Bind(R.id.give_detail)
    TextView giveDetail;
    @Bind(R.id.right_into)
    ImageView rightInto;
    @Bind(R.id.music_layout)
    LinearLayout musicLayout;
    /**
     * Child pages in tab order; each initPager call rebuilds them.
     */
    private List<Fragment> fragmentList;
    private AllTicketFragment allTicketFragment;
    private AvailableTicketFragment availableTicketFragment;
    private UseTicketFragment useTicketFragment;
    private OverdueTicketFragment overdueTicketFragment;
    private MyRaffleTicketPagerAdapter pagerAdapter;
    /**
     * Tab labels, which must be in the same order as fragmentList.
     */
    private String[] tabTitles = {"全部", "可用", "已用", "已过期"};//标题
    /**
     * This list outlives view recreation, so initPager clears it before filling it again.
     */
    private List<String> titleList = new ArrayList<>();//标题列表
    /**
     * Holds only the latest started task, which onDestroyView cancels.
     */
    private AsyncTask ticketNumsTask;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_licky_draw, null);
        ButterKnife.bind(this, view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // getView() returns null after onDestroyView and a new view after recreation. A
                // delayed run from an old view is therefore skipped instead of touching unbound or
                // stale fields.
                if (getView() != view) return;
                initPager();
                startTicketNumsTask();
            }
        }, 100);
        return view;
    }

    /**
     * 初始化Tab与Pager
     */
    public void initPager() {
        allTicketFragment = new AllTicketFragment();
        availableTicketFragment = new AvailableTicketFragment();
        useTicketFragment = new UseTicketFragment();
        overdueTicketFragment = new OverdueTicketFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(allTicketFragment);
        fragmentList.add(availableTicketFragment);
        fragmentList.add(useTicketFragment);
        fragmentList.add(overdueTicketFragment);
        // Without clearing, a second initPager call would leave eight titles for four pages.
        titleList.clear();
        for (int i = 0; i < tabTitles.length; ++i) {
            titleList.add(tabTitles[i]);
        }
        pagerAdapter = new MyRaffleTicketPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(pagerAdapter);

        // Keeps two pages on each side of the current one alive. On the first tab, the second and
        // third stay created, and the fourth is created once the second tab is selected.
        viewPager.setOffscreenPageLimit(2);
        // The tabs take their labels from the adapter's page titles and follow the pager's current
        // page.
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * 获取当前用户奖券数量
     */
    public void startTicketNumsTask() {
        // Each call creates a new cached thread pool, so the request runs off the main thread.
        ticketNumsTask = new GetMyTicketNums().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @OnClick({R.id.wallet_recharge_btn})
    public void onViewClicked(View view) {
        // Only the recharge button is wired to this handler, through the binder's debouncing
        // listener.
        switch (view.getId()) {
            case R.id.wallet_recharge_btn:
                if (UserInfo.isLogin())
                    startActivity(new Intent(getActivity(), PrizeActivity.class));
                else
                    startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (ticketNumsTask != null) {
            // Cancelling keeps onPostExecute from running, so showTicketNums does not write to
            // views that unbind has just cleared.
            ticketNumsTask.cancel(true);
            ticketNumsTask = null;
        }
    }

    /**
     * 获取当前用户抽奖卡券数量
     * 异步任务
     */
    class GetMyTicketNums extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            return loadTicketNums(voids);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Integer account) {
            showTicketNums(account);
        }

        /**
         * Runs on the worker thread and reads the result from the DataHandle that appCallPost
         * returns. Any exception, including a missing result, goes to ExCatch and leaves num null.
         */
        protected Integer loadTicketNums(Void[] voids) {
            Integer num = null;
            try {
                DataHandle<Integer> dataHandle = new DataHandle<>(0);
                dataHandle = dataHandle.appCallPost(AppCallPost.GetMyTicketNums(), new TypeToken<Integer>() {
                }.getType());
                num = dataHandle.getResult().intValue();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return num;
        }

        @SuppressLint("SetTextI18n")
        protected void showTicketNums(Integer account) {
            // The base onPostExecute is called first. The text then shows the number as-is; for
            // example, 3 gives "3". The button is made visible here, once a count has come back.
            super.onPostExecute(account);
            try {
                walletTotalTv.setText(account + "");
                walletRechargeBtn.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

}
