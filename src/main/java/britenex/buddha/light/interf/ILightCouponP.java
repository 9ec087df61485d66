/*
 * Coupon-list presenter contract: refresh and loadMore fill the list getCoupons returns.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightCouponBean;

import java.util.List;

public interface ILightCouponP {
    /**
     * 获取第一页数据
     */
    void refresh();

    /**
     * 加载更多数据
     */
    void loadMore();

    List<LightCouponBean> getCoupons();
}
