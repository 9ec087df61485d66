/*
 * Presenter contract for sutra orders, with two ways to create an order and a getter for its
 * result.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderResultBean;

/**
 * Presenter for sutra orders.
 */
public interface IOrderP {

    OrderResultBean getResult();

    void createOrder(String ext);

    void createOrderByIds(int userSutraId, int sutraNumberId, int channelId, String ext);
}
