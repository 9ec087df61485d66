/*
 * Presenter contract for light orders, with two order-creating calls and getResult for the
 * resulting OrderResultBean.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderLightPostBean;
import britenex.buddha.entity.OrderResultBean;

/**
 * Presenter for light orders.
 */
public interface ILightOrderP {

    OrderResultBean getResult();

    void createOrder(String ext);

    void createLightOrder(int url, int userLightId, OrderLightPostBean bean, String ext);
}
