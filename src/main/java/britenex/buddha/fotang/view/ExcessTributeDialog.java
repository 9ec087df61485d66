/*
 * Shows the tributes as swipeable ExcessCardView pages and carries out the one the user chooses. A
 * card click calls onRelease, which stores the index, quantity and money and then runs submit.
 * submit confirms a free tribute at once; for a priced one it calls onStart and asks
 * CapitalPayPresenter for the user's balance. onCapitalUserResult either pays or opens
 * RechargeHomeActivity, and onPayResult reports the outcome through ReleaseCallback. The stored
 * fields are shared by these asynchronous steps, so onRelease must set them before submit runs.
 */
package britenex.buddha.fotang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.center.activity.RechargeHomeActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.TributeBean;
import britenex.buddha.exception.ExCatch;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class ExcessTributeDialog extends Dialog implements ICapitalPayV, ExcessCardView.ReleaseClickLisenter {
    private ViewPager viewPager;
    private IndicatorViewPager indicatorViewPager;
    private Indicator indicator;
    private ReleasePagerAdapter pagerAdapter;
    private CapitalPayPresenter payPresenter;
    List<TributeBean> tributes = new ArrayList<>();
    private List<View> views;
    /**
     * startIndex is the page shown first. selectedIndex, quantity and money are overwritten by
     * each onRelease and read later by the payment callbacks.
     */
    private int startIndex = 0;
    String cardSource = "";
    private String orderSource = "";
    private int selectedIndex = 0;//选择的贡品index
    private int quantity = 1;//贡品个数
    private int money = 0;

    public ReleaseCallback getCallback() {
        return callback;
    }

    public void setCallback(ReleaseCallback callback) {
        this.callback = callback;
    }

    private ReleaseCallback callback;

    /**
     * onStart fires only before a paid tribute's balance check. onFinish is sent on the
     * failed-lookup, low-balance, pay-exception and pay-result paths. onConfirm fires for free
     * tributes or a successful payment and is followed by dismiss.
     */
    public interface ReleaseCallback {
        void onStart();

        void onConfirm(int tributeType, int quantity, int money, String orderSource);

        void onFinish();
    }

    public ExcessTributeDialog(@NonNull Context context, int
            themeResId) {
        super(context, themeResId);
    }

    /**
     * initPages iterates tributes directly, so the list must not be null. startIndex picks the
     * opening page.
     */
    public ExcessTributeDialog(@NonNull Context context, List<TributeBean> tributes, String orderSource, int startIndex, String cardSource) {
        super(context, R.style.Dialog_Transparent_Bg);
        this.tributes = tributes;
        this.startIndex = startIndex;
        this.cardSource = cardSource;
        this.orderSource = orderSource;
    }

    protected ExcessTributeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_animl);
        // Tapping outside the dialog closes it without confirming anything.
        setCanceledOnTouchOutside(true);
        initIndicator();
        initPages();
        initPageListener();
    }

    private void initIndicator() {
        indicator = findViewById(R.id.banner_indicator);
        viewPager = findViewById(R.id.release_viewpager);
        Window window = getWindow();
        // Zero padding with MATCH_PARENT width lets the pager span the full window width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    private void initPages() {
        views = new ArrayList<>();
        ExcessCardView cardView;
        // One card per tribute goes into views, and each card reports its clicks back to this
        // dialog. These feed ReleasePagerAdapter, while the indicator pager uses indicatorAdapter,
        // which builds its own cards.
        for (int i = 0; i < tributes.size(); i++) {
            cardView = new ExcessCardView(getContext(), i, tributes.get(i), cardSource);
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cardView.setClickLisenter(this);
            views.add(cardView);
        }
        pagerAdapter = new ReleasePagerAdapter();
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // An offscreen limit equal to the tribute count keeps every page alive while swiping.
        indicatorViewPager.setPageOffscreenLimit(tributes.size());
        indicatorViewPager.setAdapter(indicatorAdapter);
        indicatorViewPager.setCurrentItem(startIndex, false);

        // The presenter is created here. When it is null, submit never reaches onStart or the
        // balance lookup, and onCapitalUserResult skips paying.
        payPresenter = new CapitalPayPresenter(getContext(), this);
    }

    private void initPageListener() {
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {

            }
        });
    }

    private IndicatorViewPager.IndicatorViewPagerAdapter indicatorAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
        @Override
        public int getCount() {
            return tributes == null ? 0 : tributes.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Every tab inflates the same tab_guide layout and carries no data for its position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_guide, container, false);
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            try {
                // A card is built only when no view is recycled. The listener is rebound every
                // time so that a recycled card still reports to this dialog.
                if (convertView == null) {
                    convertView = new ExcessCardView(getContext(), position, tributes.get(position), cardSource);
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                ((ExcessCardView) convertView).setClickLisenter(ExcessTributeDialog.this);
            } catch (Exception e) {
                ExCatch.handle(e);
            }
            return convertView;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the data set changes.
            return PagerAdapter.POSITION_NONE;
        }
    };

    @Override
    public void onRelease(int selectedIndex, int quantity, int money, String releaseId) {
        try {
            this.selectedIndex = selectedIndex;
            this.quantity = quantity;
            this.money = money;
            submit();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void submit() {
        try {
            // A price above 0 takes the paid route: onStart, then the balance lookup, whose answer
            // comes back in onCapitalUserResult. A price of 0 or less confirms at once and closes.
            // An out-of-range index throws in tributes.get, ExCatch handles it, and nothing else
            // happens.
            TributeBean tributeBean = tributes.get(selectedIndex);
            if (tributeBean.getPrice() > 0) {
                if (payPresenter != null) {
                    if (callback != null)
                        callback.onStart();
                    payPresenter.loadCapitalUser();
                }
            } else {//免费的
                if (callback != null)
                    callback.onConfirm(selectedIndex, quantity, money, orderSource);
                dismiss();
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onPayResult(boolean isSuccess, String retMsg, CapitalPayResultBean resultBean) {
        try {
            if (callback != null)
                callback.onFinish();
            if (isSuccess) {
                if (callback != null)
                    callback.onConfirm(selectedIndex, quantity, money, orderSource);
                dismiss();
            } else {
                if (!TextUtils.isEmpty(retMsg)) {
                    Toast.makeText(getContext(), retMsg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    @Override
    public void onResult(boolean isSuccess, String retMsg) {
    }

    @Override
    public void onMeritOwnerResult(boolean isSuccess, String retMsg, MeritOwnerBean meritOwner) {
    }

    @Override
    public void onCapitalUserResult(boolean isSuccess, String retMsg, CapitalUserBean user) {
        if (isSuccess) {
            // For example, a balance of 50 against money 30 pays. A balance of 20 toasts
            // pay_money_not_enough, opens RechargeHomeActivity and sends onFinish while the dialog
            // stays open.
            if (user.getAvailableMoney() >= money) {
                try {
                    if (payPresenter != null) {
                        // Pays with the selected tribute's consume type id, the money, the
                        // quantity and orderSource. If this throws, onFinish is still sent so the
                        // caller isn't left waiting.
                        payPresenter.pay(tributes.get(selectedIndex).getConsumeTypeId(), money, 0, "", quantity, 1, orderSource);
                    }
                } catch (Exception e) {
                    ExCatch.handle(e);
                    if (callback != null)
                        callback.onFinish();
                }
            } else {//余额不足
                Toast.makeText(getContext(), getContext().getString(R.string.pay_money_not_enough), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getContext(), RechargeHomeActivity.class);
                getContext().startActivity(intent);
                if (callback != null)
                    callback.onFinish();
            }
        } else {
            if (callback != null)
                callback.onFinish();
            if (!TextUtils.isEmpty(retMsg)) {
                Toast.makeText(getContext(), retMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Serves pages from the prebuilt views list. instantiateItem attaches the stored card,
     * destroyItem detaches it, and object identity matches a page to its view.
     */
    private class ReleasePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tributes == null ? 0 : tributes.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }
}
