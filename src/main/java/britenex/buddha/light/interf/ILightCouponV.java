/*
 * Coupon-list view callbacks for results, network errors and the empty state.
 */
package britenex.buddha.light.interf;

import britenex.buddha.entity.LightCouponBean;

import java.util.List;

public interface ILightCouponV {
    void showCoupons(List<LightCouponBean> coupons, boolean noMore);

    void showNetworkError();

    void showEmpty();
}
