/*
 * Bottom-anchored dialog that offers up to three renewal durations for one item, parsed from its
 * price memo, and reports the one the user chose. onCreate looks up the views, then parses the
 * memo into the item's price list and preselects an option, then binds the click handlers. Tapping
 * a tile calls selectPrice, which leaves exactly one price bean in the list flagged as selected
 * and refreshes the tile highlights and the totals. The next button reads that flag back and hands
 * the item, the chosen index and its duration to OnConfirmPayback.
 */
package britenex.buddha.light.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.entity.LightItemInfoBean;
import britenex.buddha.entity.LightItemPriceBean;
import britenex.buddha.exception.ExCatch;

import java.util.ArrayList;

public class LightRenewDialog extends Dialog implements View.OnClickListener {

    private TextView nextButton;
    /**
     * Its price list is filled by parsePriceList, and its beans carry the selection state that the
     * confirm button reads back.
     */
    private LightItemInfoBean itemInfo;
    private OnConfirmPayback callback;
    private TextView totalMoneyDes;
    private TextView totalMoney;
    private TextView activityDes;
    /**
     * Tiles 1 to 3 map to price list indices 0 to 2, and each tile has a duration label and a
     * price label.
     */
    private LinearLayout type3Layout;
    private TextView type3Price;
    private TextView type3Days;
    private LinearLayout type2Layout;
    private TextView type2Price;
    private TextView type2Days;
    private LinearLayout type1Layout;
    private TextView type1Price;
    private TextView type1Days;

    public LightRenewDialog(Context context, LightItemInfoBean itemInfo) {
        super(context, R.style.PoolBottomDialog2);
        this.itemInfo = itemInfo;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_light_renew);
        this.setCanceledOnTouchOutside(true);

        setupWindow();

        // 初始化view
        initViews();
        // Must run after initViews, because parsing preselects an option, and that writes into the
        // tiles and the totals.
        initPrices();
        // 绑定事件
        bindListeners();
    }

    private void initViews() {
        // 初始化各个view
        nextButton = (TextView) findViewById(R.id.next_btn);

        totalMoneyDes = (TextView) findViewById(R.id.light_total_money_des);
        totalMoney = (TextView) findViewById(R.id.light_total_money);
        activityDes = (TextView) findViewById(R.id.light_activity_des);

        type3Layout = (LinearLayout) findViewById(R.id.light_type3);
        type3Price = (TextView) findViewById(R.id.light_type_price3);
        type3Days = (TextView) findViewById(R.id.light_type_days3);

        type2Layout = (LinearLayout) findViewById(R.id.light_type2);
        type2Price = (TextView) findViewById(R.id.light_type_price2);
        type2Days = (TextView) findViewById(R.id.light_type_days2);

        type1Layout = (LinearLayout) findViewById(R.id.light_type1);
        type1Price = (TextView) findViewById(R.id.light_type_price1);
        type1Days = (TextView) findViewById(R.id.light_type_days1);

    }

    /**
     * 价格选择 数据初始化
     */
    private void initPrices() {
        // 解析、根据
        parsePriceList();
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        type1Layout.setOnClickListener(this);
        type2Layout.setOnClickListener(this);
        type3Layout.setOnClickListener(this);

    }

    /**
     * Entries in the memo are separated by ';' and the fields of an entry by ','. For example,
     * '30,100;90,270,promo' yields two beans: lightTime 30 with price 100, and lightTime 90 with
     * price 270 and description 'promo'. A non-numeric first or second field makes Integer.valueOf
     * throw; ExCatch then handles the exception and the rest of the setup is skipped.
     */
    private void parsePriceList() {
        try {
            if (itemInfo != null) {
                if (itemInfo.getPriceList() == null) {
                    // The parsed beans are appended to whatever list is already there rather than
                    // replacing it.
                    itemInfo.setPriceList(new ArrayList<>());
                }
                String priceMemo = itemInfo.getPriceMemo();

                String[] priceStrs = priceMemo.split(";");
                for(int j = 0; j< priceStrs.length; j++) {
                    String str = priceStrs[j];
                    String[] propArray = str.split(",");
                    if (propArray != null && propArray.length > 0) {
                        LightItemPriceBean priceBean = new LightItemPriceBean();
                        for (int i = 0; i < propArray.length; i++) {
                            if (i == 0) {
                                priceBean.setLightTime(Integer.valueOf(propArray[i]));
                            } else if (i == 1) {
                                priceBean.setPrice(Integer.valueOf(propArray[i]));
                            } else {
                                // Every field past the second overwrites the description, so for
                                // '30,100,a,b' the description ends up as 'b'.
                                priceBean.setDes(propArray[i]);
                            }
                        }
                        itemInfo.getPriceList().add(priceBean);
                    }

                }

                // 如果有 1 个option 就显示1个， 2个 显示2个。3个显示3个
                if (itemInfo.getPriceList().size() == 1) {

                    // With one option, that option becomes the selection. The other two tiles are
                    // hidden with INVISIBLE rather than GONE, so they keep their space in the
                    // layout.
                    selectPrice(0);

                    type2Layout.setVisibility(View.INVISIBLE);
                    type3Layout.setVisibility(View.INVISIBLE);

                } else if (itemInfo.getPriceList().size() == 2) {

                    // With two options, the second is preselected, which fills tile 2. Tile 1's
                    // labels are filled here and the tile is left unhighlighted.
                    selectPrice(1);
                    type3Layout.setVisibility(View.INVISIBLE);
                    // 第一个
                    type1Days.setText(String.format(getContext().getString(R.string.light_price_type_format), itemInfo.getPriceList().get(0).getLightTime()));
                    type1Price.setText(itemInfo.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                    type1Layout.setSelected(false);

                } else {

                    // With three or more options, the second is preselected, and tiles 1 and 3 are
                    // filled here. Entries past index 2 have no tile.
                    selectPrice(1);
                    // 第一个
                    type1Days.setText(String.format(getContext().getString(R.string.light_price_type_format), itemInfo.getPriceList().get(0).getLightTime()));
                    type1Price.setText(itemInfo.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                    type1Layout.setSelected(false);
                    // 第三个
                    type3Days.setText(String.format(getContext().getString(R.string.light_price_type_format), itemInfo.getPriceList().get(2).getLightTime()));
                    type3Price.setText(itemInfo.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));
                    type3Layout.setSelected(false);


                }


            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Clears every bean's flag and then flags the bean at index, so only one bean is selected
     * afterward. An index past the end falls back to 0; for example, with two options
     * selectPrice(2) selects the first. An empty list leaves everything unchanged.
     */
    private void selectPrice(int index) {
        try {
            if (itemInfo.getPriceList() == null) {
                itemInfo.setPriceList(new ArrayList<>());
            }
            if (itemInfo.getPriceList().size() > 0) {
                if (index >= itemInfo.getPriceList().size()) {
                    selectPrice(0);
                } else {
                    LightItemPriceBean priceBean = itemInfo.getPriceList().get(index);
                    if (priceBean != null) {
                        for(int i = 0; i < itemInfo.getPriceList().size(); i ++) {
                            itemInfo.getPriceList().get(i).setSelected(false);
                        }

                        priceBean.setSelected(true);

                        // 显示具体的描述
                        if (!TextUtils.isEmpty(priceBean.getDes())) {
                            activityDes.setText(priceBean.getDes());
                        }


                        // 修改各个选择器状态
                        if (index == 0) {
                            type1Layout.setSelected(true);
                            type2Layout.setSelected(false);
                            type3Layout.setSelected(false);

                            type1Days.setText(String.format(getContext().getString(R.string.light_price_type_format), priceBean.getLightTime()));
                            type1Price.setText(itemInfo.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));

                            totalMoney.setText(itemInfo.getPriceList().get(0).getPrice() + getContext().getString(R.string.yuan));
                            totalMoneyDes.setText(itemInfo.getPriceList().get(0).getPrice() + getContext().getString(R.string.offer_light_num));
                        } else if (index == 1) {
                            type1Layout.setSelected(false);
                            type2Layout.setSelected(true);
                            type3Layout.setSelected(false);

                            type2Days.setText(String.format(getContext().getString(R.string.light_price_type_format), priceBean.getLightTime()));
                            type2Price.setText(itemInfo.getPriceList().get(1).getPrice() + getContext().getString(R.string.yuan));

                            totalMoney.setText(itemInfo.getPriceList().get(1).getPrice() + getContext().getString(R.string.yuan));
                            totalMoneyDes.setText(itemInfo.getPriceList().get(1).getPrice() + getContext().getString(R.string.offer_light_num));
                        } else {
                            type1Layout.setSelected(false);
                            type2Layout.setSelected(false);
                            type3Layout.setSelected(true);

                            type3Days.setText(String.format(getContext().getString(R.string.light_price_type_format), priceBean.getLightTime()));
                            type3Price.setText(itemInfo.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));

                            totalMoney.setText(itemInfo.getPriceList().get(2).getPrice() + getContext().getString(R.string.yuan));
                            totalMoneyDes.setText(itemInfo.getPriceList().get(2).getPrice() + getContext().getString(R.string.offer_light_num));
                        }

                    }
                }
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.donate_close:
                dismiss();
                break;
            case R.id.light_type1:
                selectPrice(0);
                break;
            case R.id.light_type2:
                selectPrice(1);
                break;
            case R.id.light_type3:
                selectPrice(2);
                break;
            case R.id.next_btn:
                // 获取选中的损功德时长;
                int promiseTime=0,checkItemIndex = 0;
                // The null check sits in the loop condition, so a null itemInfo skips the scan
                // entirely. If several beans were flagged, the last one would win, but after
                // selectPrice only one is flagged. With none flagged, the callback gets index 0
                // and time 0.
                for (int i = 0; itemInfo != null && i < itemInfo.getPriceList().size(); i++) {
                    if (itemInfo.getPriceList().get(i).isSelected()) {
                        promiseTime = itemInfo.getPriceList().get(i).getLightTime();
                        checkItemIndex=i;
                    }

                }
                // The dialog is not dismissed here; what happens next is left to the callback.
                if (callback != null) {
                    callback.onConfirm(itemInfo,checkItemIndex, promiseTime);
                }

                break;
        }

    }


    public void setupWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width with no decor padding, anchored to the bottom of the screen.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    public void setOnConfirmPayback(OnConfirmPayback callback) {
        this.callback = callback;
    }

    public interface OnConfirmPayback {
        void onConfirm(LightItemInfoBean itemInfo,int promiseIndex, int promiseTime);
    }
}
