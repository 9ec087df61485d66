/*
 * Hosts a coupon screen: a count text above a four-page ViewPager with a scroll indicator.
 * onCreateView inflates and binds the layout, then sets up the pager 100 ms later through
 * initHandler. Every onResume starts GetLightRankTask, which loads one page of coupons on a worker
 * thread and writes the list size into walletTotalTv on the main thread. onDestroyView removes the
 * pending setup, clears the bound views and cancels the latest task.
 */
package britenex.buddha.vouchers;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.adapter.PagerFragmentAdapter;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.LightCouponBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.light.fragment.LightCouponListFragment;
import britenex.buddha.manage.ViewPagerManage;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 描述：	供灯卡券
 */

public class LightVouchersFragment extends BaseFragment {
    /**
     * Holds only the most recently started task, and that is the one onDestroyView cancels.
     */
    private AsyncTask rankTask;
    private Handler initHandler;
    @Bind(R.id.wallet_total_tv)
    TextView walletTotalTv;
    @Bind(R.id.music_layout)
    LinearLayout musicLayout;
    @Bind(R.id.indicator)
    ScrollIndicatorView mIndicator;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root does not take layout params from
        // the container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_light_voucher, null);
        ButterKnife.bind(this, view);
        initHandler = new Handler();
        // Pager setup runs 100 ms later on the main thread. onDestroyView removes it if the view
        // goes away first, because viewPager would then be null.
        initHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initViewPager();
            }
        }, 100);
        return view;
    }

    /**
     * 初始化滑动指示器
     */
    public void initViewPager() {
        // Four child list fragments are created with arguments -1, 0, 1 and 2. The string array
        // must give the titles in this same order.
        Fragment[] fragments = {LightCouponListFragment.newInstance(-1), LightCouponListFragment.newInstance(0),
                LightCouponListFragment.newInstance(1), LightCouponListFragment.newInstance(2)};
        String titles[] = getResources().getStringArray(R.array.light_coupon_title);
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        ViewPagerManage viewPagerManage = new ViewPagerManage();
        viewPagerManage.initViewPager(getActivity(), viewPager, mIndicator, adapter, 1, 2);
    }

    public void startRankTask() {
        // Each call creates a new cached thread pool, so the request runs off the main thread.
        rankTask = new GetLightRankTask().executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the count every time the fragment comes back to the foreground.
        startRankTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (initHandler != null) {
            initHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
        if (rankTask != null) {
            // A cancelled AsyncTask skips onPostExecute, so showCouponCount never writes to the
            // unbound walletTotalTv.
            rankTask.cancel(true);
            rankTask = null;
        }
    }

    /**
     * 获取供灯卡券数
     */
    class GetLightRankTask extends AsyncTask<Void, Integer, List<LightCouponBean>> {

        @Override
        protected List<LightCouponBean> doInBackground(Void... voids) {
            return loadLightCoupons(voids);
        }

        @Override
        protected void onPostExecute(List<LightCouponBean> lightCouponBeans) {
            showCouponCount(lightCouponBeans);
        }

        /**
         * Runs on the worker thread. Any exception from the request is passed to ExCatch, and null
         * is returned instead of a list.
         */
        protected List<LightCouponBean> loadLightCoupons(Void[] voids) {
            List<LightCouponBean> lightRankBean = null;
            try {
                DataHandle<List<LightCouponBean>> dataHandle
                        = new DataHandle<>(new ArrayList<>());
                dataHandle.appCallPost(AppCallPost.getLightCouponList(0, 1, 20),
                        new TypeToken<List<LightCouponBean>>() {
                        }.getType());
                lightRankBean = dataHandle.getResult();
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
            return lightRankBean;
        }

        protected void showCouponCount(List<LightCouponBean> lightCouponBeans) {
            super.onPostExecute(lightCouponBeans);
            try {
                // A null list from a failed load throws here and goes to ExCatch. An empty list
                // leaves the previous text in place. The shown number is the size of the single
                // page the request returns; for example, 7 coupons gives "7".
                if (lightCouponBeans.size() > 0) {
                    walletTotalTv.setText(lightCouponBeans.size() + "");
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }


}
