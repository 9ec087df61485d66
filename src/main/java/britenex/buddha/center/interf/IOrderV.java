/*
 * Receives a sutra order's outcome as a success flag, a message and the result.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderResultBean;

/**
 * View for sutra orders.
 */
public interface IOrderV {

    void onOrderResult(boolean success, String msg, OrderResultBean result);
}
